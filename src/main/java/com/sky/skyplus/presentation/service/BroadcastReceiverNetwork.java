package com.sky.skyplus.presentation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Observable;

/**
 * Receives connectivity changes and passes them on to the observers of {@link #observable}
 * (the player activity is one): the argument is Boolean.TRUE when a network is connected.
 */
public class BroadcastReceiverNetwork extends BroadcastReceiver {

    public static class ChangeObservable extends Observable {
        public void publish(Object value) {
            setChanged();
            notifyObservers(value);
        }
    }

    public final ChangeObservable observable = new ChangeObservable();

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        observable.publish(info != null && info.isConnected());
    }
}
