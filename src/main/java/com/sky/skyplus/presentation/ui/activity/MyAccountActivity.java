package com.sky.skyplus.presentation.ui.activity;

import guard.ClassLoader;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * Activity with one toolbar bound from R.id.toolbar. Every overridden hook is native.
 */
public class MyAccountActivity extends BaseActivity
{
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    static
    {
        ClassLoader.onInitialize(MyAccountActivity.class);
    }


    @Override
    public native int N3();


    @Override
    public native void Q3();

    @Override
    public native void R3(Bundle savedInstanceState);

    @Override
    public native boolean X3();

}
