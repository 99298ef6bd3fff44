/*
 * Presenter-driven base activity on KActivityBase, in which subclasses supply the presenter
 * through createPresenter. onCreate builds the presenter, rejects null, attaches this activity as
 * its view, initializes it and pins the font scale, all before super.onCreate. After that, it
 * starts the saved-login check when requiresGigyaLogin says so. Views are bound in setupViews with
 * ButterKnife, and onDestroy destroys the presenter after the parent's own teardown.
 */
package com.sky.skyplus.presentation.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.gigigo.kbase.presentation.ui.KActivityBase;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BasePresenter;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.MvpView;
import unnamed.ParentalControlService;

public abstract class CustomKActivityBase<V extends MvpView, P extends BasePresenter> extends KActivityBase {

    /**
     * Set in onCreate from createPresenter and guaranteed non-null afterwards by the
     * requireNonNull check.
     */
    public P presenter;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * A null return makes onCreate throw NullPointerException with the message given there.
     */
    public abstract P createPresenter();

    public abstract boolean requiresGigyaLogin();

    // Pins the font scale to 1 so the system font size does not affect layouts
    private void fixFontScale() {
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float fontScale = 1;
        float density = fontScale * displayMetrics.density;

        if (configuration.fontScale != fontScale || displayMetrics.scaledDensity != density) {
            configuration.fontScale = fontScale;
            displayMetrics.scaledDensity = density;

            getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
        }
    }

    public void checkGigyaLogin() {
        // Does nothing unless LocalStorage holds LOGIN as true; otherwise the stored GIGYA_USER
        // and GIGYA_PASS are sent to ParentalControlService.login.
        if (LocalStorage.get(boolean.class, "LOGIN", Boolean.FALSE).booleanValue()) {
            ParentalControlService.login(LocalStorage.get(String.class, "GIGYA_USER", null)
                    , LocalStorage.get(String.class, "GIGYA_PASS", null)
                    , new BaseRequest.ResponseCallback() {
                @Override
                public void onFailure(Object o, Throwable throwable, long l) {
                    if (o instanceof GigyaErrorResponse) {
                        GigyaErrorResponse gigyaErrorResponse = (GigyaErrorResponse) o;
                        if (gigyaErrorResponse.getErrorCode() != null) {
                            // The range check covers 400020 through 400029, so 400020 logs out but
                            // 400030 does not; 401030 and the other listed codes log out by exact
                            // match.
                            if (gigyaErrorResponse.getErrorCode() >= 400020 && gigyaErrorResponse.getErrorCode() < 400030) {
                                AppUtils.logout(CustomKActivityBase.this);
                            } else if (gigyaErrorResponse.getErrorCode() == 403041 ||
                                    gigyaErrorResponse.getErrorCode() == 401030 ||
                                    gigyaErrorResponse.getErrorCode() == 403007 ||
                                    gigyaErrorResponse.getErrorCode() == 403005 ||
                                    gigyaErrorResponse.getErrorCode() == 403042 ||
                                    gigyaErrorResponse.getErrorCode() == 403120
                                    ) {
                                AppUtils.logout(CustomKActivityBase.this);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(Object o, long l) {
                    // The payload is cast to UserGigya; a null result skips the save but still
                    // runs the profile checks.
                    UserGigya mUser = (UserGigya) o;
                    if (mUser != null)
                        LocalStorage.put("GIGYA", mUser, true);

                    // Re-check the stored profile after a successful login
                    UserProfile user = GigyaProfileManager.getCurrentProfile();
                    if (user == null) {
                        return;
                    }
                    // Unverified users are handled first; only verified users with toolbox enabled
                    // reach the toolbox id check, where the literal text "null" counts as no id.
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
                    // Authentication errors use the same logout rules as onFailure.
                    if (o instanceof GigyaErrorResponse) {
                        GigyaErrorResponse gigyaErrorResponse = (GigyaErrorResponse) o;
                        if (gigyaErrorResponse.getErrorCode() != null) {
                            if (gigyaErrorResponse.getErrorCode() >= 400020 && gigyaErrorResponse.getErrorCode() < 400030) {
                                AppUtils.logout(CustomKActivityBase.this);
                            } else if (gigyaErrorResponse.getErrorCode() == 403041 ||
                                    gigyaErrorResponse.getErrorCode() == 401030 ||
                                    gigyaErrorResponse.getErrorCode() == 403007 ||
                                    gigyaErrorResponse.getErrorCode() == 403005 ||
                                    gigyaErrorResponse.getErrorCode() == 403042 ||
                                    gigyaErrorResponse.getErrorCode() == 403120
                                    ) {
                                AppUtils.logout(CustomKActivityBase.this);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Creating, checking, attaching and initializing the presenter all happen before
        // super.onCreate, so the presenter is ready before the parent runs its setup.
        presenter = createPresenter();

        Objects.requireNonNull(presenter, "The presenter must not be null.");

        // The cast assumes the subclass implements MvpView; if it does not, this throws
        // ClassCastException.
        presenter.attachView((MvpView)this);

        if (presenter!=null){
            presenter.initialize();
        }
        // Pinned before super.onCreate so the parent's setup already sees the fixed font scale.
        fixFontScale();

        super.onCreate(savedInstanceState);



        // The login check starts only after super.onCreate returns.
        if (requiresGigyaLogin()) {
            checkGigyaLogin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the parent's teardown.
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        fixFontScale();
    }

    @Override
    public void setupViews() {
        ButterKnife.bind(this);
    }
}
