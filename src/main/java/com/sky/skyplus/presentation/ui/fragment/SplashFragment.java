/*
 * Runs the splash screen and decides which screen comes next. initViews sends a login with the
 * stored credentials when storage marks the user as logged in, checks the app version on
 * non-television devices, and starts the presenter. Failed or rejected logins and failed profile
 * updates end in onFinishSplash. That method either navigates at once or starts a countdown
 * leading to navigation or sign-in. The static launchAsset is passed as an extra to whichever
 * activity opens, and versionInvalid holds off sign-in and the main screen while the update dialog
 * is showing.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.CreateEditProfileActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.activity.SignInActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.ChannelsLockHandler;
import unnamed.ErrorDialogFragment;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.ParentalControlService;
import unnamed.BaseRequest;
import unnamed.SplashPresenter;

public class SplashFragment extends BaseAssetFragment<SplashPresenter.SplashView, SplashPresenter> implements SplashPresenter.SplashView
{
    @BindView(R.id.bg_splash) public ImageView mImageSplash;

    /**
     * Timer lengths in milliseconds: a user stored as logged in waits 5000 ms and a guest waits
     * 1500 ms before the timer fires.
     */
    public final int loggedInDelayMs = 5000;
    public final int guestDelayMs = 1500;

    public CountDownTimer splashTimer;

    /**
     * Read once when the fragment is constructed. onFinishSplash reads storage again instead, so
     * it sees a login flag written later.
     */
    public boolean loggedIn = LocalStorage.get(boolean.class, "LOGIN", Boolean.FALSE);
    /**
     * Static, so the value set by the last factory call applies to every instance until another
     * factory call changes it.
     */
    public static Asset launchAsset = null;
    public static boolean useDefaultAsset = true;
    /**
     * True while the invalid-version dialog is open. While it is true, openSignIn and the last
     * branch of navigateAfterSplash do nothing.
     */
    public boolean versionInvalid = false;

    /**
     * Passed to the sign-in screen as an extra and set through setCreateNewAccountPermission.
     */
    public boolean createNewAccountPermission = false;
    /**
     * Non-null while an error dialog is showing, which keeps showErrorDialog from stacking a
     * second one.
     */
    public ErrorDialogFragment errorDialog;

    public static SplashFragment newInstance()
    {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArgumentsBundle(args);
        // Clears any asset left by an earlier factory call, because the field is static.
        launchAsset = null;

        return fragment;
    }

    public static SplashFragment newInstanceWithAsset(Object  asset)
    {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        // A non-Asset argument, including null, leaves launchAsset as an earlier call set it.
        if(asset instanceof Asset)
        {
            launchAsset = (Asset) asset;
            useDefaultAsset = false;
        }

        fragment.setArgumentsBundle(args);
        return fragment;
    }

    public static SplashFragment newInstanceFromJson(JSONObject assetJson)
    {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArgumentsBundle(args);
        launchAsset = null;
        // launchAsset is reset before parsing, so a null object or any parse exception leaves it
        // null.
        try
        {
            if (assetJson != null)
            {
                launchAsset = AppUtils.fromJson(assetJson.toString(), Asset.class);
            }
        }
        catch (Exception e)
        {
            //do nothing
        }

        return fragment;
    }

    @Override
    public SplashPresenter createPresenter()
    {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_splash;
    }

    @Override
    public void initViews()
    {
        // Sends the stored-credential login, or for a guest starts the countdown to sign-in.
        loginWithStoredCredentials();

        // Television devices skip the version check, so versionInvalid stays false there.
        if (!AppUtils.isTelevision())
        {
            presenter.checkVersion("android", getStringRes(R.string.version_code));
        }

        presenter.start();
    }

    @Override
    public void onVersionChecked(boolean success)
    {
        // The result can arrive after the activity has gone away, and in that case nothing is
        // shown.
        if(getHostActivity() == null || getHostActivity().isFinishing())
        {
            return;
        }

        if(!success)
        {
            // Set before the dialog appears, so openSignIn and the MainActivity launch are held
            // off while it is up.
            versionInvalid = true;
            showConfirmDialog(getStringRes(R.string.splash_invalidate_version),R.string.dialogs_download, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    versionInvalid = false;
                    final String package_name = getHostActivity().getPackageName();
                    // Tries the store app's market scheme first. If that throws
                    // ActivityNotFoundException, the web store page is opened instead, and the
                    // host activity finishes in either case.
                    try
                    {
                        startActivityIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)) );
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        startActivityIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
                    }
                    finally
                    {
                        getHostActivity().finish();
                    }
                }
            }, R.string.dialogs_cancel ,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling also finishes the host, so an outdated version cannot continue
                    // past the splash.
                    versionInvalid = false;
                    getHostActivity().finish();
                }
            });
        }
    }


    @Override
    public void navigateAfterSplash()
    {
        if (getHostActivity() != null)
        {
           // Profiles present but the current one not listed leads to profile selection, and no
           // profiles at all leads to profile creation. An expired profile logs out. Otherwise the
           // expiry is pushed forward and the main screen opens.
           FeatureFlags.applyFlags();

            if (GigyaProfileManager.hasProfiles() && !GigyaProfileManager.isCurrentProfileListed())
            {
                Intent intent = new Intent();
                intent.setClass(getHostActivity(), ProfilesActivity.class);
                intent.putExtra("EXTRA_ELEMENT", launchAsset);
                // NEW_TASK with CLEAR_TASK makes the new activity the only one in the task, so
                // back does not return to the splash. The data URI the splash was opened with is
                // passed on.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(getHostActivity().getIntent().getData());
                startActivityIntent(intent);
            }
            else if (!GigyaProfileManager.hasProfiles())
            {
                Intent intent = new Intent();
                intent.setClass(getHostActivity(), CreateEditProfileActivity.class);
                intent.putExtra("EXTRA_ELEMENT", launchAsset);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(getHostActivity().getIntent().getData());
                startActivityIntent(intent);
            }
            else if (GigyaProfileManager.isProfileExpired())
            {
                AppUtils.logout(getContext());
            }
            else
            {
                // Each pass through this branch stores an expiry 30 calendar days from now, in
                // epoch milliseconds.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 30);
                LocalStorage.put("GIGYA_PROFILE_TIME_EXPIRE", calendar.getTimeInMillis(), true);

                // Only this branch checks versionInvalid; the profile branches above navigate
                // regardless of it.
                if (!versionInvalid)
                {
                    MainActivity.launch(getHostActivity(), launchAsset);
                }
            }
        }
    }

    @Override
    public void loadUserProfiles()
    {
        presenter.loadProfiles(GigyaProfileManager.getUserProfiles() );
    }

    @Override
    public void onChannelsLockReceived(ChannelsLockResponse response)
    {
        ChannelsLockHandler.applyChannelsLock(this, response);
    }

    @Override
    public void setCreateNewAccountPermission(final Boolean value)
    {
        // Unboxed from Boolean, so a null argument throws NullPointerException.
        this.createNewAccountPermission = value;
    }

    @Override
    public void onFinishSplash(Throwable error)
    {
        // Read fresh from storage rather than from the field, so a login flag stored after
        // construction is seen. The error argument is not consulted.
        final boolean loggedIn = LocalStorage.get(boolean.class, "LOGIN", Boolean.FALSE);

        if (loggedIn)
        {
            navigateAfterSplash();
        }
        else
        {
            startSplashTimer();
        }
    }

    public final void loginWithStoredCredentials()
    {
        // Uses the login flag read at construction; a guest goes straight to the countdown.
        if (loggedIn)
        {
            // Missing credentials come back as null and are passed to the login call unchanged.
            final String user = LocalStorage.get(String.class, "GIGYA_USER", null);
            final String password = LocalStorage.get(String.class, "GIGYA_PASS", null);

            ParentalControlService.login(user, password, new BaseRequest.ResponseCallback()
            {
                @Override
                public void onFailure(final Object response, final Throwable error, final long reqId)
                {
                    // On failure the splash continues with whatever login state is already stored.
                    presenter.hideProgress();
                    presenter.showLoading();
                    onFinishSplash(null);
                }

                @Override
                public void onSuccess(final Object response, final long reqId)
                {
                    try
                    {
                        // A response of another type throws ClassCastException here, and the catch
                        // below turns that into onFinishSplash.
                        final UserGigya userGigya = (UserGigya) response;
                        if (userGigya != null)
                        {
                            // Storage is updated only when the response is a user object. A null
                            // response also skips both checks below.
                            LocalStorage.put("GIGYA", userGigya, true);
                            LocalStorage.put("GIGYA_USER", user, true);
                            LocalStorage.put("GIGYA_PASS", password, true);
                            LocalStorage.put("LOGIN", Boolean.TRUE, true);
                            FeatureFlags.applyFlags();
                        }

                        presenter.hideProgress();
                        presenter.showLoading();

                        final Context context = getContext();

                       // An unsupported locality stops here with a non-cancelable dialog whose
                       // only button logs out. Without a context no dialog appears, but the method
                       // still returns.
                       if (userGigya != null && !GigyaProfileManager.isSupportedLocality(userGigya.getData().getLocalityCode()))
                       {
                           if (context != null)
                           {
                               AlertDialog.Builder builder = new AlertDialog.Builder(context);
                               builder.setCancelable(false);
                               builder.setMessage(R.string.error_invalid_locality_code);
                               builder.setPositiveButton(R.string.dialogs_accept, new DialogInterface.OnClickListener()
                               {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which)
                                   {
                                       AppUtils.logout(context);
                                   }
                               });
                               builder.show();
                           }
                           return;
                       }

                       // Handled the same way as the locality check. When both checks pass, this
                       // callback ends without navigating itself.
                       if(userGigya != null && !GigyaProfileManager.isSkyOrBtgUuid(userGigya.getData().getSkyUuid()))
                       {
                           if (context != null)
                           {
                               AlertDialog.Builder builder = new AlertDialog.Builder(context);
                               builder.setCancelable(false);
                               builder.setMessage(R.string.error_invalid_user_type);
                               builder.setPositiveButton(R.string.dialogs_accept, new DialogInterface.OnClickListener()
                               {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which)
                                   {
                                       AppUtils.logout(context);
                                   }
                               });
                               builder.show();
                           }
                           return;
                       }
                    }
                    catch (Exception e)
                    {
                        // Any exception, including a user object without data, falls back to
                        // onFinishSplash.
                        onFinishSplash(null);
                    }
                }

                @Override
                public void onAuthError(final Object response, final Throwable error, final long reqId)
                {
                    // A structured error response shows a mapped error dialog that finishes the
                    // activity; any other response continues the same way as a failure.
                    if (response instanceof GigyaErrorResponse)
                    {
                        handleGigyaError((GigyaErrorResponse) response);
                    }
                    else
                    {
                        presenter.hideProgress();
                        presenter.showLoading();
                        onFinishSplash(null);
                    }
                }
            });
        }
        else
        {
            startSplashTimer();
        }
    }

    public void handleGigyaError(final GigyaErrorResponse response)
    {
        // The manager converts the response into the Throwable that the dialog shows.
        showErrorDialog(GigyaProfileManager.mapErrorResponse(response));
    }

    public final void startSplashTimer()
    {
        // The construction-time flag picks the delay: true gives 5000 ms and false gives 1500 ms.
        // The interval equals the total, so onTick does nothing and only onFinish matters.
        long millis = loggedIn ? loggedInDelayMs : guestDelayMs;
        splashTimer = new CountDownTimer(millis, millis)
        {
            @Override
            public void onTick(long l)
            {

            }

            @Override
            public void onFinish()
            {
                // The timer can outlive the screen, so the activity is checked before navigating.
                if (getHostActivity() != null && !getHostActivity().isFinishing())
                {
                    if (loggedIn)
                    {
                        navigateAfterSplash();
                    }
                    else
                    {
                        openSignIn();
                    }
                }
            }
        };
        splashTimer.start();
    }

    public final void openSignIn()
    {
        // Does nothing while the invalid-version dialog is up; the dialog's buttons finish the
        // activity instead.
        if (getHostActivity() != null && !versionInvalid)
        {
            Intent intent = new Intent(getHostActivity(), SignInActivity.class);
            intent.setData(getHostActivity().getIntent().getData());
            intent.putExtra("EXTRA_ELEMENT", launchAsset);
            intent.putExtra("EXTRA_CREATE_NEW_ACCOUNT_PERMISSION", createNewAccountPermission);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityIntent(intent);
        }
    }

    public final void showErrorDialog(final Throwable error)
    {
        // Only one dialog at a time: later errors are dropped while one is showing.
        if (errorDialog == null)
        {
            String acceptButton = "Aceptar";
            errorDialog = new ErrorDialogFragment(error);
            errorDialog.setPositiveButton(acceptButton, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Accepting clears the guard and finishes the host activity.
                    errorDialog = null;
                    getHostActivity().finish();
                }
            });
            errorDialog.show(getFragmentManagerCompat(), null);
            // Non-cancelable, so the button is the only way to dismiss it.
            errorDialog.setCancelable(false);
        }
    }

    @Override
    public void onProfilesLoaded(final ArrayList<UserProfile> profiles)
    {
        // The current profile's index must fall inside profiles, because get is called without a
        // bounds check. That profile is stored as JSON before the update request is sent.
        final int currentIndex = GigyaProfileManager.indexOfCurrentProfile();
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(profiles.get(currentIndex)), true);
        ParentalControlService.updateProfiles(GigyaProfileManager.buildUpdateProfilesBody(profiles), new BaseRequest.ResponseCallback()
        {
            // Success navigates. An exception while navigating, or any failure, falls back to
            // onFinishSplash, which navigates at once when storage says logged in and otherwise
            // starts the countdown.
            @Override
            public void onSuccess(final Object response, final long reqId)
            {
                try
                {
                    navigateAfterSplash();
                }
                catch (Exception e)
                {
                    onFinishSplash(e);
                }
            }

            @Override
            public void onFailure(final Object response, final Throwable error, final long reqId)
            {
                onFinishSplash(null);
            }

            @Override
            public void onAuthError(final Object response, final Throwable error, final long reqId)
            {
                onFinishSplash(null);
            }
        });
    }
}
