/*
 * Detail screen whose layout, lifecycle, menu and error handling are all native methods; the Java
 * side holds only state and wiring. It keeps a DetailPresenter, an AlertDialog.Builder and a bound
 * toolbar. presenterListener gives the presenter a Callback whose four methods, for loading,
 * content, failure with a message and failure with a code, are native as well.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sky.skyplus.R;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

import java.lang.invoke.MethodHandles;

import unnamed.DetailPresenter;

public class DetailActivity extends BaseActivity {

    /**
     * Static, so every DetailActivity instance shares it within the process; it starts at -1.0.
     */
    public static double lastPosition = -1.0;

    /**
     * Kept on the activity so one builder can be reused for its dialogs.
     */
    public AlertDialog.Builder dialogBuilder;

    public DetailPresenter presenter;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Created with each activity instance, before onCreate runs; the anonymous class runs
     * Keys.onInitialize for itself when it loads.
     */
    public DetailPresenter.Callback presenterListener = new DetailPresenter.Callback() {
        static {
            Keys.onInitialize(MethodHandles.lookup().lookupClass());
        }

        @Override
        public native void onLoading(boolean success);

        @Override
        public native void onContentLoaded(String value);

        @Override
        public native void onFailure(Throwable error, String message);

        @Override
        public native void onFailureCode(Throwable error, int code);
    };

    static {
        // Runs once when DetailActivity loads, before the first instance is created.
        Keys.onInitialize(DetailActivity.class);
    }

    /**
     * b4 and c4 take the same Throwable-plus-message and Throwable-plus-code pairs as e4, d4 and
     * the listener's onFailure and onFailureCode.
     */
    public static native void b4(DetailActivity activity, Throwable error, String message);

    public static native void c4(DetailActivity activity, Throwable error, int code);

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();

    public final native void d4(Throwable error, int code);

    public final native void e4(Throwable error, String message);

    public final native void f4();

    public final native void g4();

    public native void h4();

    public final native void i4();

    public native String j4(String key);

    @Override
    public native void onBackPressed();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onCreateOptionsMenu(Menu menu);

    @Override
    public native void onDestroy();

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);
}
