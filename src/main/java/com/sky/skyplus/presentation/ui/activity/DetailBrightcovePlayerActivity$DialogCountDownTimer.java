/*
 * CountDownTimer tied to a DetailBrightcovePlayerActivity. The caller passes the total time and
 * the tick interval, both in milliseconds, to the Android timer, and the native onTick and
 * onFinish receive its callbacks.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.CountDownTimer;

public class DetailBrightcovePlayerActivity$DialogCountDownTimer extends CountDownTimer
{
    public final DetailBrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(DetailBrightcovePlayerActivity$DialogCountDownTimer.class);
    }

    public DetailBrightcovePlayerActivity$DialogCountDownTimer(DetailBrightcovePlayerActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisUntilFinished);
}
