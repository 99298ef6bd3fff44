package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Build;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

/**
 * Countdown that turns the remaining milliseconds into elapsed progress on
 * activity.mProgressCountDown.
 */
public class ProductDetailActivityProgressTimer extends CountDownTimer {

    public final ProductDetailActivity activity;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ProductDetailActivityProgressTimer.class);
    }

    public ProductDetailActivityProgressTimer(ProductDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks are ignored while the activity has no progress bar.
        if (activity.mProgressCountDown == null)
            return;

        // Progress is the maximum minus the time left. With a maximum of 10000 and 3000 ms left,
        // progress is 7000.
        int progress = (int) (activity.mProgressCountDown.getMax() - millisUntilFinished);
        // The SDK level that enables the animated update is picked through a runtime key.
        int key = Keys.get(62);
        // ProgressBar.setProgress(int, boolean) exists only from API 24. Older levels take the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= (key >= 0 ? (key != 0 ? 24 : 928) : 120)) {
            activity.mProgressCountDown.setProgress(Math.min(progress, activity.mProgressCountDown.getMax()), true);
        } else {
            activity.mProgressCountDown.setProgress(Math.min(progress, activity.mProgressCountDown.getMax()));
        }
    }

    /**
     * The countdown has run out: the bar is full.
     */
    @Override
    public void onFinish() {
        if (activity.mProgressCountDown == null)
            return;

        activity.mProgressCountDown.setProgress(activity.mProgressCountDown.getMax());
    }
}
