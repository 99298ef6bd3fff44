package com.gigigo.kbase.presentation.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Gigigo kbase's KActivityBase (not served): an AppCompatActivity whose onCreate sets
 * the content view from getLayoutId() (when not 0), then calls setupViews() and initViews().
 * It binds no views itself.
 */
public abstract class KActivityBase extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        setupViews();
        initViews();
    }
}
