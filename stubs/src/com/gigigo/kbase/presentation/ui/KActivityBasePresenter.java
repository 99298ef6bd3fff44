package com.gigigo.kbase.presentation.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Gigigo kbase's KActivityBasePresenter (not served): an AppCompatActivity that makes
 * its presenter with createPresenter() at the start of onCreate. Its subclasses set their content
 * view and call getLayoutId() and initViews() themselves after super.onCreate, so this class calls
 * neither (that is why it does not extend KActivityBase).
 *
 * @param <V> the view type the presenter serves
 * @param <P> the presenter type
 */
public abstract class KActivityBasePresenter<V, P> extends AppCompatActivity {

    public P presenter;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }
}
