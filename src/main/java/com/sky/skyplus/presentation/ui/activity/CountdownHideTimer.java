package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.CountDownTimer;

public class CountdownHideTimer extends CountDownTimer {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(CountdownHideTimer.class);
    }

    /**
     * Creates a timer bound to the given Activity.
     *
     * @param millisInFuture    total countdown duration in milliseconds
     * @param countDownInterval interval between onTick callbacks in milliseconds
     */
    public CountdownHideTimer(BrightcovePlayerActivity activity, long millisInFuture, long countDownInterval) {
        // CountDownTimer posts to the Looper of the thread that builds it, so build this on a
        // thread that has one.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public native void onFinish();

    /**
     * With 3000 ms and a 1000 ms interval, ticks come at about 3000, 2000 and 1000 ms left.
     */
    @Override
    public native void onTick(long millisUntilFinished);
}
