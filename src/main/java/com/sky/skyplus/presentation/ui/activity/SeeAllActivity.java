/*
 * Shows the see-all list for an item. It sets the toolbar title from EXTRA_TITLE, reads
 * SEEALL_VALUES from LocalStorage and, through presenterCallback, puts a fresh SeeAllFragment in
 * the container. A DetailPresenter is created and attached to that callback in onCreate and
 * detached in onDestroy. The callback also toggles the progress indicator and turns failures into
 * a retry/cancel dialog. Retry re-runs loadContent through refreshContent, and cancel finishes the
 * activity.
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
import com.sky.skyplus.presentation.ui.fragment.SeeAllFragment;

import java.lang.invoke.MethodHandles;

import unnamed.DetailPresenter;
import unnamed.LocalStorage;

public class SeeAllActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    /**
     * Holds the builder of the last error dialog shown.
     */
    public AlertDialog.Builder dialogBuilder;
    public DetailPresenter presenter;
    /**
     * Both the presenter and loadContent report through this one callback, so direct loads and
     * presenter events share the same UI handling.
     */
    public DetailPresenter.Callback presenterCallback = new DetailPresenter.Callback() {
        static {
            Keys.onInitialize(MethodHandles.lookup().lookupClass());
        }

        @Override
        public void onLoading(boolean isLoading) {
            if (isLoading) {
                showProgressIndicator();
            } else {
                dismissProgressIndicator();
            }
        }

        @Override
        public void onContentLoaded(String content) {
            showContent();
        }

        @Override
        public void onFailure(Throwable throwable, String message) {
            handleErrorMessage(SeeAllActivity.this, throwable, message);
        }

        @Override
        public void onFailureCode(Throwable throwable, int code) {
            handleErrorCode(SeeAllActivity.this, throwable, code);
        }
    };

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SeeAllActivity.class);
    }

    /**
     * The static relays let the anonymous callback reach the final error methods through an
     * explicit activity argument.
     */
    public static void handleErrorMessage(SeeAllActivity activity, Throwable throwable, String message) {
        activity.onErrorMessage(throwable, message);
    }

    public static void handleErrorCode(SeeAllActivity activity, Throwable throwable, int code) {
        activity.onErrorCode(throwable, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_all;
    }

    /**
     * The title the detail gives (EXTRA_TITLE) on the toolbar.
     */
    @Override
    public void initViews() {
        setToolbar(mToolbar);
        setHomeButtonEnabled(true);
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadContent();
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before super.onCreate, so it is in place before any base-class
        // setup that runs during creation.
        presenter = new DetailPresenter();
        presenter.attachView(presenterCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Detaches the callback that onCreate attached, closing the pair at the other end of the
        // lifecycle.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * A failure offers to try again (SeeAllActivityRetryListener) or to leave (SeeAllActivityCancelListener).
     */
    public final void onErrorMessage(Throwable throwable, String message) {
        // The spinner is dismissed before the dialog appears. Because the dialog cannot be
        // cancelled, the user must pick retry or leave.
        dismissProgressIndicator();
        dialogBuilder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.player_retry, new SeeAllActivityRetryListener(this))
                .setNegativeButton(R.string.dialogs_cancel, new SeeAllActivityCancelListener(this));
        dialogBuilder.show();
    }

    public final void onErrorCode(Throwable throwable, int message) {
        // The int here is a string resource id; getString turns it into text, so both error paths
        // end in the same dialog.
        onErrorMessage(throwable, getString(message));
    }

    /**
     * The list to show is the one the detail stored under SEEALL_VALUES.
     */
    public final void loadContent() {
        // A missing key yields null, which still leads to showContent.
        presenterCallback.onContentLoaded(LocalStorage.get(String.class, "SEEALL_VALUES", null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public final void showContent() {
        // commitNow replaces any earlier SeeAllFragment at once, so a retry swaps in a new
        // fragment instead of stacking another.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SeeAllFragment.newInstance(null))
                .commitNow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void refreshContent() {
        // Retry comes through here, so it repeats the LocalStorage read rather than asking the
        // presenter.
        loadContent();
    }

}
