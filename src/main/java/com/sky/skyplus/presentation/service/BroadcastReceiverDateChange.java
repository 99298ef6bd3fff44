package com.sky.skyplus.presentation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives changes of the device date, time or time zone and passes the intent action on to the
 * observers of {@link #observable}, so a player can re-check live windows.
 */
public class BroadcastReceiverDateChange extends BroadcastReceiver {

    public final BroadcastReceiverNetwork.ChangeObservable observable = new BroadcastReceiverNetwork.ChangeObservable();

    @Override
    public void onReceive(Context context, Intent intent) {
        observable.publish(intent.getAction());
    }
}
