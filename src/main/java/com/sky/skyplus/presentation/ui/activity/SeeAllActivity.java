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

public class SeeAllActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    public AlertDialog.Builder dialogBuilder;
    public DetailPresenter presenter;
    /**
     * Created with every instance. As an anonymous inner class it keeps a reference to this
     * activity for as long as the callback is held.
     */
    public DetailPresenter.Callback presenterCallback = new DetailPresenter.Callback() {
        static {
            Keys.onInitialize(MethodHandles.lookup().lookupClass());
        }

        @Override
        public native void onLoading(boolean isLoading);

        @Override
        public native void onContentLoaded(String content);

        @Override
        public native void onFailure(Throwable throwable, String message);

        @Override
        public native void onFailureCode(Throwable throwable, int code);
    };

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SeeAllActivity.class);
    }

    /**
     * Static forms that take the activity explicitly, paired with the instance methods
     * onErrorMessage and onErrorCode.
     */
    public static native void handleErrorMessage(SeeAllActivity activity, Throwable throwable, String message);

    public static native void handleErrorCode(SeeAllActivity activity, Throwable throwable, int code);

    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    public final native void onErrorMessage(Throwable throwable, String message);

    /**
     * The second argument is an int, matching the code passed to onFailureCode.
     */
    public final native void onErrorCode(Throwable throwable, int message);

    public final native void loadContent();

    @Override
    public native boolean onCreateOptionsMenu(Menu menu);

    public final native void showContent();

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);

    public native void refreshContent();

}
