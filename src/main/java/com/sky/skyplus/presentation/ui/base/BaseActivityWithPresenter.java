/*
 * Same screen scaffolding as the plain base activity, built on KActivityBasePresenter so that a
 * presenter of type P drives a view of type V. onCreate first attaches this activity to the
 * inherited presenter when there is one. It then pins the font scale, inflates getLayoutId, binds
 * views, creates the dialogs and the keyboard service, and calls initViews, the optional login
 * check and initData in that order. onDestroy dismisses the progress dialog, destroys the
 * presenter and unbinds the views. toggleKeyboard shows or hides the soft keyboard for a given
 * view.
 */
package com.sky.skyplus.presentation.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gigigo.kbase.presentation.ui.KActivityBasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogProgressIndicator;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogSearch;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BackPressHandler;
import unnamed.BaseRequest;
import unnamed.BasePresenter;
import unnamed.ColorMixer;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.MvpView;
import unnamed.ParentalControlService;
import unnamed.ToolbarHandler;

public abstract class BaseActivityWithPresenter<V extends MvpView, P extends BasePresenter<V>> extends KActivityBasePresenter<V, P> {

    /**
     * Target for home/up taps; it is read without a null check in onOptionsItemSelected.
     */
    public ToolbarHandler navigationHandler;

    /**
     * Bound in onCreate after setContentView and unbound at the end of onDestroy.
     */
    public Unbinder unbinder;

    public Toolbar toolbar;
    public TabLayout tabLayout;

    /**
     * Created in onCreate once views are bound; show and dismiss helpers check for null first.
     */
    public CustomDialogProgressIndicator progressIndicator;
    public CustomDialogSearch searchDialog;
    /**
     * Fetched in onCreate; toggleKeyboard uses it directly, so it needs onCreate to have run.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Inflated by onCreate after the presenter has been attached.
     */
    @Override
    public abstract int getLayoutId();

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ToolbarHandler getNavigationHandler() {
        return navigationHandler;
    }

    @Override
    public abstract void initViews();

    /**
     * Runs last in onCreate and receives the Bundle passed to it, null on a fresh start.
     */
    public abstract void initData(Bundle savedInstanceState);

    // Pins the font scale to 1 so the system font size does not affect layouts
    private void fixFontScale() {
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float fontScale = 1;
        float density = fontScale * displayMetrics.density;

        // The resources are updated only when the scale or the density is off, so later calls
        // change nothing.
        if (configuration.fontScale != fontScale || displayMetrics.scaledDensity != density) {
            configuration.fontScale = fontScale;
            displayMetrics.scaledDensity = density;

            getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
        }
    }

    public void dismissProgressIndicator(){
        if (progressIndicator!=null && progressIndicator.isShowing()){
            progressIndicator.dismiss();
        }
    }

    /**
     * A null toolbar or tab strip is skipped; both get the same ColorMixer result of black and the
     * given colour.
     */
    public void setHeaderBackground(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ColorMixer.mix(
                    Color.BLACK, color));
        }
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(ColorMixer.mix(Color.BLACK, color));
        }
    }

    /**
     * The action bar is used without a null check, so one must already be installed, for example
     * through setToolbar.
     */
    public void setHomeButtonEnabled(boolean enable) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        getSupportActionBar().setHomeAsUpIndicator(2131231082);
    }

    /**
     * Stored for the colour helpers as well as set as the action bar.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    @Override
    public void onBackPressed() {
        // The first fragment that implements BackPressHandler takes the press and stops the
        // default behaviour; with none, or with a null list, super.onBackPressed runs.
        boolean isIntercept = false;
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments != null) {

            for (Fragment fragment : fragments) {
                if (fragment instanceof BackPressHandler) {
                    isIntercept = true;
                    ((BackPressHandler) fragment).handleBackPress();
                    break;
                }
            }

            if (!isIntercept) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checked in onCreate to decide whether the saved login is checked.
     */
    public abstract boolean requiresGigyaLogin();


    /**
     * When show is true the keyboard is toggled with SHOW_FORCED on the view's application window
     * token, so a keyboard already visible may be hidden; when false it is hidden using the view's
     * own window token.
     */
    public void toggleKeyboard(View v, boolean show){
        if (show) {
            inputMethodManager.toggleSoftInputFromWindow(
                    v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        }
    }

    public void setActivityTitle(String title) {
        this.setTitle(title);
    }



    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A showing dialog is left alone, so repeated calls show it once.
     */
    public void showProgressIndicator() {
        if (progressIndicator != null && !progressIndicator.isShowing()) {
            progressIndicator.show();
        }
    }


    /**
     * Only runs when LocalStorage holds LOGIN as true, sending the saved GIGYA_USER and GIGYA_PASS
     * to ParentalControlService.login.
     */
    public void checkGigyaLogin() {
        if (LocalStorage.get(boolean.class, "LOGIN", Boolean.FALSE).booleanValue()) {
            ParentalControlService.login(LocalStorage.get(String.class, "GIGYA_USER", null)
                    , LocalStorage.get(String.class, "GIGYA_PASS", null)
                    , new BaseRequest.ResponseCallback() {
                @Override
                public void onFailure(Object o, Throwable throwable, long l) {
                    if (o instanceof GigyaErrorResponse) {
                        GigyaErrorResponse gigyaErrorResponse = (GigyaErrorResponse) o;
                        if (gigyaErrorResponse.getErrorCode() != null) {
                            // Codes 400020 through 400029 log out, as do the six exact codes
                            // listed next; for example 400029 logs out while 400019 is ignored,
                            // and a null code or a payload of another type is also ignored.
                            if (gigyaErrorResponse.getErrorCode() >= 400020 && gigyaErrorResponse.getErrorCode() < 400030) {
                                AppUtils.logout(BaseActivityWithPresenter.this);
                            } else if (gigyaErrorResponse.getErrorCode() == 403041 ||
                                    gigyaErrorResponse.getErrorCode() == 401030 ||
                                    gigyaErrorResponse.getErrorCode() == 403007 ||
                                    gigyaErrorResponse.getErrorCode() == 403005 ||
                                    gigyaErrorResponse.getErrorCode() == 403042 ||
                                    gigyaErrorResponse.getErrorCode() == 403120
                                    ) {
                                AppUtils.logout(BaseActivityWithPresenter.this);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(Object o, long l) {
                    // The user is saved under GIGYA only when non-null; the profile checks run
                    // either way.
                    UserGigya mUser = (UserGigya) o;
                    if (mUser != null)
                        LocalStorage.put("GIGYA", mUser, true);

                    // Re-check the stored profile after a successful login
                    UserProfile user = GigyaProfileManager.getCurrentProfile();
                    if (user == null) {
                        return;
                    }
                    // Unverified users go to handleUnverifiedUser; otherwise, with toolbox
                    // enabled, a toolbox id that is not "null" and has no local profile leads to
                    // refreshProfile.
                    if (!GigyaProfileManager.isUserVerified()) {
                        GigyaProfileManager.handleUnverifiedUser();
                    } else if (ToolboxUtils.isToolboxEnabled()) {

                        if (!user.getToolboxId().equalsIgnoreCase("null") && !ToolboxUtils.hasProfile(user.getToolboxId())) {
                            GigyaProfileManager.refreshProfile(null);
                        }
                    }
                }

                @Override
                public void onAuthError(Object o, Throwable throwable, long l) {
                    // Authentication errors follow the same logout rules as onFailure.
                    if (o instanceof GigyaErrorResponse) {
                        GigyaErrorResponse gigyaErrorResponse = (GigyaErrorResponse) o;
                        if (gigyaErrorResponse.getErrorCode() != null) {
                            if (gigyaErrorResponse.getErrorCode() >= 400020 && gigyaErrorResponse.getErrorCode() < 400030) {
                                AppUtils.logout(BaseActivityWithPresenter.this);
                            } else if (gigyaErrorResponse.getErrorCode() == 403041 ||
                                    gigyaErrorResponse.getErrorCode() == 401030 ||
                                    gigyaErrorResponse.getErrorCode() == 403007 ||
                                    gigyaErrorResponse.getErrorCode() == 403005 ||
                                    gigyaErrorResponse.getErrorCode() == 403042 ||
                                    gigyaErrorResponse.getErrorCode() == 403120
                                    ) {
                                AppUtils.logout(BaseActivityWithPresenter.this);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            // The cast assumes the subclass implements V; attaching happens before setContentView
            // and binding, so bound view fields are still null during attachView.
            presenter.attachView((V) this);
        }
        // Pinned before the layout is inflated so the inflated views use the fixed scale.
        fixFontScale();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        progressIndicator = new CustomDialogProgressIndicator(this);
        searchDialog=new CustomDialogSearch(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();

        // The check starts after initViews and before initData.
        if (requiresGigyaLogin()) {
            checkGigyaLogin();
        }

        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy; afterwards the presenter is
        // destroyed and the bindings are released.
        dismissProgressIndicator();
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pinned again on each resume.
        fixFontScale();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home/up item is handled locally, by navigationHandler, and reported as
        // consumed.
        if (id != android.R.id.home) return super.onOptionsItemSelected(item);
        navigationHandler.onHomeSelected(this);
        return true;
    }
}
