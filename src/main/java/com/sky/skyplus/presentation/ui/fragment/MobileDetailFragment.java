/*
 * Shows the detail screen for one catalogue element, which may be an Asset, Content, OleAsset,
 * VixAsset, PrimeAsset, or a String id that a search load resolves first. initViews reads the
 * element from the arguments, starts a recommendations load keyed by the element's type, and calls
 * populateDetails, which redraws title, image, metadata, credits, schedule and buttons for that
 * type. The presenter answers through the view callbacks. The My List and record toggles set a
 * flag and reload state, and onFavoritesLoaded or showRecordings continues the toggle while that
 * flag is set. Playback leaves through openItem, onPlayVOD, countdown autoplay or the external-app
 * dialogs.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.CloudDVRAsset;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.Credit;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.data.model.prime.ShortDescription;
import com.sky.skyplus.presentation.exceptions.CloudDvrException;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.BrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.ErrorDialogFragment;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.LocalizedText;
import unnamed.RatingFormatter;
import unnamed.ReminderManager;
import unnamed.RecommendationPresenter;
import unnamed.RelatedAssetAdapter;
import unnamed.ActionDispatcher;
import unnamed.AssetErrorHandler;

/**
 * Serves as the presenter's RecommendationView, so every presenter answer arrives through the
 * overridden callbacks below. It is also the scroll listener of the detail scroll view, which
 * initViews registers.
 */
public class MobileDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter>
        implements RecommendationPresenter.RecommendationView, NestedScrollView.OnScrollChangeListener {
    /**
     * The element currently on screen. populateDetails, the tap handlers and the presenter
     * callbacks all dispatch on its runtime type. It starts as the argument stored by newInstance
     * and is replaced by showAssets and showItem, so any code that casts it must check the type
     * first.
     */
    public Object assetElement;
    /**
     * Set by populateDetails only for Asset, VixAsset and PrimeAsset elements. It is the element
     * handed to the analytics tracker in the external-launch paths, and it stays null until one of
     * those types has been shown.
     */
    public Object detailElement;
    /**
     * Holds the dialog most recently built by showError; each call replaces it.
     */
    public ErrorDialogFragment errorDialog;
    public boolean pendingUrlLoad = false;
    /**
     * Created by the first showItems call that has items and reused afterwards, so later related
     * lists only swap its items and view type.
     */
    public RelatedAssetAdapter relatedAdapter;

    /**
     * Each flag is set by its tap handler and cleared by the matching result callback. While a
     * flag is true, further taps return at once, and the next load answer continues the toggle
     * instead of only redrawing the button.
     */
    public boolean myListInProgress = false, recordInProgress = false;
    /**
     * dateTimeFormat is rebuilt each time an Asset is shown, and the Content schedule row creates
     * it lazily when it is still null.
     */
    public SimpleDateFormat dateTimeFormat, timeFormat;
    /**
     * Created lazily at the start of populateDetails from the fragment's context. Every metadata,
     * separator and schedule view is inflated through it.
     */
    public LayoutInflater layoutInflater;
    /**
     * Read once when the fragment is constructed. populateDetails only re-reads it while it is
     * true and the device is in portrait, so once it becomes false nothing here sets it back.
     */
    public boolean useLandscapeImage = AppUtils.isLandscapeLayout();
    /**
     * Only one schedule countdown is kept. populateDetails cancels the previous timer before
     * starting another, and onPause cancels and clears it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Filled in initViews from the profile manager. It stays null when there is no user or the
     * user has no data.
     */
    public String skyAccountId;
    public UserGigya userGigya;
    /**
     * The Content waiting for a playback URL. openItem and onPlayVOD set it before asking for
     * toolbox details, and onUrlResponse launches it and clears it again.
     */
    public Content pendingUrlContent = null;

    /**
     * Each BindView field holds the view with the given id once Butterknife binds this fragment to
     * the layout named by getLayoutId.
     */
    @BindView(R.id.ivAsset)
    public ImageView mAssetImage;
    @BindView(R.id.btnPlayVod)
    public LinearLayout mPlayVOD;
    @BindView(R.id.imageview_detail_my_list)
    public ImageView mImageViewMyList;
    @BindView(R.id.progressbar_detail_my_list)
    public ProgressBar mProgressMyList;
    @BindView(R.id.tvAssetTitle)
    public TextView mAssetTitle;
    @BindView(R.id.tvAssetDescription)
    public TextView mAssetDescription;
    /**
     * The table that holds the read-more icon and label. It stays hidden until the layout listener
     * in initViews finds an ellipsized description, and onClickMoreText is the handler that
     * changes its icon and text.
     */
    @BindView(R.id.tableDescription)
    public TableLayout mReadMoreBtn;
    @BindView(R.id.btnMoreText)
    public ImageView mReadMoreIv;
    @BindView(R.id.tvtMoreText)
    public TextView mReadMoreTv;
    @BindView(R.id.detail_scroll_view_wrapper)
    public NestedScrollView mScrollViewDetail;
    @BindView(R.id.layout_detail_my_list_container)
    public RelativeLayout mAddToMyList;
    @BindView(R.id.imageview_detail_network)
    public ImageView mImageViewNetwork;
    @BindView(R.id.layout_asset_detail_metadata_container)
    public LinearLayout mMedatataContainer;
    @BindView(R.id.shareAsset)
    public ImageView mShareAsset;
    @BindView(R.id.textview_detail_my_list)
    public TextView mTextviewMyList;
    @BindView(R.id.btnAddRec)
    public ViewGroup btnDetailRec;
    @BindView(R.id.ivRec)
    public ImageView btnDetailRecIcon;
    @BindView(R.id.tvDuration)
    public TextView tvDuration;
    @BindView(R.id.tvMetadata)
    public TextView tvMetadata;
    @BindView(R.id.tvCast)
    public TextView tvCast;
    @BindView(R.id.tvRec)
    public TextView tvRec;
    @BindView(R.id.progressbar_detail_rec)
    public ProgressBar progressRec;
    @BindView(R.id.layout_related_container)
    public LinearLayout mRelatedContainer;
    @BindView(R.id.layout_schedule_container)
    public LinearLayout mScheduleContainer;
    @BindView(R.id.linear_schedule)
    public LinearLayout mSchedule;
    @BindView(R.id.ivDolby)
    public ImageView ivDolby;
    @BindView(R.id.recycler_related)
    public RecyclerView mRecyclerViewRelated;
    @BindView(R.id.tvRelatedRowTitle)
    public TextView tvRelatedRowTitle;
    @BindView(R.id.ivNotification)
    public ImageView ivNotification;
    @BindView(R.id.ivHD)
    public ImageView ivHD;
    @BindView(R.id.iv4k)
    public ImageView iv4k;
    @BindView(R.id.divider1)
    public View divider1;
    @BindView(R.id.divider2)
    public View divider2;
    @BindView(R.id.btnStartApp)
    public View btnStartApp;
    @BindView(R.id.appTextView)
    public TextView appTextView;
    @BindView(R.id.appIcon)
    public ImageView appIcon;
    @BindView(R.id.tvJornada)
    public TextView tvJornada;
    @BindView(R.id.tvTeam1)
    public TextView tvTeam1;
    @BindView(R.id.tvTeam2)
    public TextView tvTeam2;

    /**
     * Inflated into mSchedule the first time a schedule row is needed and reused after that.
     * Repeated populateDetails calls therefore update one text view instead of stacking new ones
     * in the schedule layout.
     */
    public TextView scheduleCountdownText;

    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    /**
     * Runs when the exit dialog is accepted. If no launch intent exists for packageId, the store
     * page opens and nothing is tracked. Otherwise the app is launched and the presenter is told
     * of the external launch. A playback is recorded only when the tracker exists and reports no
     * active session. The btnStartApp parameter receives the dialog's clicked view and is not
     * read.
     */
    private void launchExternalApp(final String packageId, final Asset asset, final View btnStartApp) {
        if (AppUtils.getLaunchIntent(getContext(), packageId) == null) {
            AppUtils.openStore(getContext(), packageId);
            return;
        }
        AppUtils.launchApp(getContext(), asset.getName());
        if (AnalyticsTracker.getInstance() != null && !AnalyticsTracker.getInstance().isSessionActive()) {
            AnalyticsTracker.getInstance().setupPlayback(null, detailElement, "Normal", getActivity());
            AnalyticsTracker.getInstance().trackPlayback();
        }
        presenter.trackExternalLaunch(asset);
    }

    /**
     * Asks for confirmation before leaving for another app. Accepting calls launchExternalApp with
     * the same package id and asset. Cancelling only runs onCancelClick, which does nothing.
     */
    private void showExternalAppDialog(final String packageId, final Asset asset, final View btnStartApp) {
        final ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(getString(R.string.exit_app));
        errorDialogFragment.setPositiveButton(getString(R.string.dialogs_accept),
                view -> launchExternalApp(packageId, asset, view));
        errorDialogFragment.setNegativeButton(getString(R.string.dialogs_cancel),
                view -> onCancelClick(view));
        errorDialogFragment.show(getParentFragmentManager(), null);
    }


    /**
     * Plays the VixAsset through playContent and then reports the external launch. Unlike
     * launchExternalApp, it does no installed-app check and records a playback whenever the
     * tracker instance exists, whatever the session state.
     */
    private void startVixApp(final VixAsset asset, final View app){
        playContent(asset);
        presenter.trackExternalLaunch(asset);
        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.getInstance().setupPlayback(null, detailElement, "Normal", getActivity());
            AnalyticsTracker.getInstance().trackPlayback();
        }
    }

    /**
     * Same confirmation pattern as showExternalAppDialog. Accepting routes to startVixApp, and
     * cancelling routes to the empty onVixCancelClick.
     */
    private void showVixStartDialog(VixAsset asset, final View app){
        final ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(getString(R.string.exit_app));
        errorDialogFragment.setPositiveButton(getString(R.string.dialogs_accept),
                view -> startVixApp(asset, view));
        errorDialogFragment.setNegativeButton(getString(R.string.dialogs_cancel),
                view -> onVixCancelClick(view));
        errorDialogFragment.show(getParentFragmentManager(), null);
    }

    /**
     * Follows the same steps as startVixApp for a PrimeAsset: playContent first, then the
     * presenter's external-launch report, then analytics when the tracker exists.
     */
    private void startPrimeApp(final PrimeAsset asset, final View app){
        playContent(asset);
        presenter.trackExternalLaunch(asset);
        if (AnalyticsTracker.getInstance() != null) {
            AnalyticsTracker.getInstance().setupPlayback(null, detailElement, "Normal", getActivity());
            AnalyticsTracker.getInstance().trackPlayback();
        }
    }

    /**
     * Confirmation dialog for PrimeAsset playback. Accepting calls startPrimeApp, and cancelling
     * calls the empty onPrimeCancelClick.
     */
    private void showPrimeStartDialog(PrimeAsset asset, final View app){
        final ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(getString(R.string.exit_app));
        errorDialogFragment.setPositiveButton(getString(R.string.dialogs_accept),
                view -> startPrimeApp(asset, view));
        errorDialogFragment.setNegativeButton(getString(R.string.dialogs_cancel),
                view -> onPrimeCancelClick(view));
        errorDialogFragment.show(getParentFragmentManager(), null);
    }



    /**
     * Stores the element under EXTRA_ELEMENT, the key initViews reads back. The cast requires a
     * Serializable element; anything else throws ClassCastException here. Passing a String makes
     * initViews treat it as an id to resolve through the search load.
     */
    public static MobileDetailFragment newInstance(Object element) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable) element);

        MobileDetailFragment instance = new MobileDetailFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Starts a My List toggle in three presenter round-trips. The favourites are reloaded first.
     * onFavoritesLoaded then sees myListInProgress set and calls the next step. onFavoriteChanged
     * finally clears the flag and flips the entry. Assets that are not favourite-able are ignored,
     * and any non-Asset element goes through the toolbox favourites load. The view and progress
     * parameters are not read; the fragment's own views are used.
     */
    public void toggleMyList(View view, ProgressBar progress, Object element) {
        boolean isAsset = element instanceof Asset;
        if (isAsset && !((Asset) element).isFavoriteAble()) {
            return;
        }
        // myListInProgress blocks a second tap while a request runs. It must be set before the
        // load call, because onFavoritesLoaded reads it to decide between flipping the entry and
        // only redrawing the button.
        if (myListInProgress) {
            return;
        }
        myListInProgress = true;
        // The spinner takes the icon's place until onFavoriteChanged, or a non-toggle
        // onFavoritesLoaded answer, restores the icon.
        mProgressMyList.setVisibility(View.VISIBLE);
        mImageViewMyList.setVisibility(View.INVISIBLE);
        if (isAsset) {
            presenter.loadFavoriteRecommendations();
        } else {
            presenter.loadToolboxFavorites();
        }
    }

    /**
     * Reads the user's account id, registers the scroll listener, starts a load keyed by the
     * element's type, and fills the screen at once with populateDetails. It also attaches the
     * read-more detector to the description view.
     */
    @Override
    public void initViews() {
        UserGigya gigya = GigyaProfileManager.getGigyaUser();
        userGigya = gigya;
        if (gigya != null && gigya.getData() != null) {
            skyAccountId = userGigya.getData().getSkyAccountId();
        }
        mScrollViewDetail.setOnScrollChangeListener(this);
        // initViews relies on newInstance having stored the element under this exact key.
        Serializable element = getArguments().getSerializable("EXTRA_ELEMENT");
        assetElement = element;
        // A String element is an id still to be fetched. Loading starts, the play button stays
        // hidden, and showAssets later replaces assetElement with the fetched Asset.
        if (element instanceof String) {
            setLoading(true);
            mPlayVOD.setVisibility(View.GONE);
            presenter.loadSearchRecommendations((String) assetElement);
        } else if (element instanceof Asset) {
            presenter.loadRecommendationsForContent(((Asset) element).getName());
        } else if (element instanceof Content) {
            presenter.loadRecommendationsForContent(((Content) element).getId());
        } else if (element instanceof OleAsset) {
            presenter.loadRecommendationsForContent(((OleAsset) element).getAssetId());
        } else if (element instanceof VixAsset) {
            presenter.loadRecommendationsForContent(((VixAsset) element).getId());
        } else if (element instanceof PrimeAsset) {
            presenter.loadRecommendationsForContent(((PrimeAsset) element).getProgramId());
        }
        // For a String element no type branch of populateDetails matches, so only the record and
        // My List buttons are hidden until showAssets supplies the Asset.
        populateDetails();

        // Show the read-more button once the description gets ellipsized
        final ViewTreeObserver observer = mAssetDescription.getViewTreeObserver();
        // The listener stays attached while the description view exists, so it runs on every
        // global layout pass. It only ever makes the read-more button visible; it never hides it
        // again.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Returns early when the fragment is no longer added.
                if (!isAdded()) {
                    return;
                }
                TextView description = mAssetDescription;
                if (description == null) {
                    if (observer != null && observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
                Layout layout = description.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    // Only the last laid-out line can carry the ellipsis under a line limit. For
                    // example, with three lines allowed and a long text, lineCount is 3 and line
                    // index 2 reports a positive ellipsis count, which shows the button.
                    if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        mReadMoreBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_mobile;
    }

    /**
     * Hands the resume to ActionDispatcher together with this fragment. onPlayVOD calls it when
     * AssetDetailActivity holds a saved position.
     */
    @Override
    public void playAssetAtTime(double time, Object element) {
        ActionDispatcher.resumePlayback(this, time, element);
    }

    /**
     * Presenter answer that is handled the same way as onUrlResponse.
     */
    @Override
    public void showToolboxUrl(ResponseUrlToolbox response) {
        onUrlResponse(response);
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Requests toolbox details for the id. Both callers set pendingUrlContent first, so
     * onUrlResponse has a Content to launch when the URL arrives.
     */
    @Override
    public void onPlayIdSelected(String contentId) {
        presenter.loadToolboxDetails(contentId);
    }

    /**
     * Answer to the search load started for a String element. Only the first returned asset is
     * used: it becomes assetElement, the screen is refilled, and recommendations are loaded by its
     * name. A null or empty result raises the invalid-file error, whose message showError
     * recognises so that it can finish the activity.
     */
    @Override
    public void showAssets(ResponseAsset response) {
        if (response != null && response.getAssets() != null && !response.getAssets().isEmpty()) {
            assetElement = response.getAssets().get(0);
            populateDetails();
            presenter.loadRecommendationsForContent(((Asset) assetElement).getName());
        } else {
            String message = getString(R.string.error_invalid_file);
            showError(new Exception(message));
        }
    }

    @Override
    public void onUrlResponse(ResponseUrlToolbox response) {
        // Playback starts only when openItem or onPlayVOD queued a Content. The pending item and
        // the loading state are cleared even on a null response, so a late second answer cannot
        // play again.
        if (response != null && pendingUrlContent != null) {
            ToolboxUtils.launchFromFragment(response, pendingUrlContent, this);
        }
        pendingUrlContent = null;
        setLoading(false);
    }

    /**
     * Leaves every outcome, success or throwable, to AssetErrorHandler together with this
     * fragment.
     */
    @Override
    public void onAssetLoaded(Asset asset, Throwable throwable) {
        AssetErrorHandler.handleAssetError(this, asset, throwable);
    }

    /**
     * Routes a selection by type and by name prefix. Content waits for a URL through
     * onPlayIdSelected with loading shown. Asset names starting with EXTD or EXTS open their
     * mapped app when a package is known. Other EXT names and non-playable assets open a new
     * detail activity, and playable assets go to the player. Ole, Vix and Prime assets always open
     * a detail activity, and any other type goes to the player.
     */
    @Override
    public void openItem(Object element) {
        if (element instanceof Content) {
            setLoading(true);
            pendingUrlContent = (Content) element;
            onPlayIdSelected(pendingUrlContent.getId());
        } else if (element instanceof Asset) {
            Asset asset = (Asset) element;
            // The prefix checks go through toUpperCase, so they ignore case: a name such as
            // extd_show matches both EXT and EXTD.
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTD") || asset.getName().toUpperCase().startsWith("EXTS")) {
                    String packageId = AppUtils.getAppPackage(asset.getName());
                    if (packageId != null) {
                        AppUtils.openApp(getContext(), packageId);
                    } else {
                        Intent intentProgram = new Intent(getActivity(), AssetDetailActivity.class);
                        intentProgram.putExtra("EXTRA_ELEMENT", asset);
                        startActivity(intentProgram);
                    }
                } else {
                    Intent intentProgram = new Intent(getActivity(), AssetDetailActivity.class);
                    intentProgram.putExtra("EXTRA_ELEMENT", asset);
                    startActivity(intentProgram);
                }
            } else if (asset.isPlayable()) {
                // The continuous-playback flag is copied from this activity's own intent and
                // defaults to false. REORDER_TO_FRONT brings an existing player activity in the
                // task forward instead of starting a second one.
                Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                intent.putExtra("BUNDLE_ASSET", (Serializable) element);
                intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK",
                        getActivity().getIntent().getBooleanExtra("BUNDLE_CONTINUOUS_PLAYBACK", false));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                Intent intentProgram = new Intent(getActivity(), AssetDetailActivity.class);
                intentProgram.putExtra("EXTRA_ELEMENT", asset);
                startActivity(intentProgram);
            }
        } else if (element instanceof OleAsset) {
            Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
            intent.putExtra("EXTRA_ELEMENT", (Serializable) element);
            startActivity(intent);
        } else if (element instanceof VixAsset) {
            Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
            intent.putExtra("EXTRA_ELEMENT", (Serializable) element);
            startActivity(intent);
        } else if (element instanceof PrimeAsset) {
            Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
            intent.putExtra("EXTRA_ELEMENT", (Serializable) element);
            startActivity(intent);
        } else  {
            Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
            intent.putExtra("BUNDLE_ASSET", (Serializable) element);
            intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK",
                    getActivity().getIntent().getBooleanExtra("BUNDLE_CONTINUOUS_PLAYBACK", false));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Only recordable Assets start a toggle; other types and non-recordable assets return at once.
     * As in toggleMyList, the recordings are loaded first, and showRecordings chooses between add
     * and delete. The view and progress parameters are not read.
     */
    public void startRecording(final View view, ProgressBar progress, final Object element) {
        if (element instanceof Asset) {
            final Asset asset = (Asset) element;
            if (!asset.isRecordable()) {
                return;
            }

            // recordInProgress marks a toggle started by the user. showRecordings reads it to
            // decide between adding or removing and only refreshing the button.
            if (recordInProgress) {
                return;
            }
            recordInProgress = true;
            progressRec.setVisibility(View.VISIBLE);
            btnDetailRecIcon.setVisibility(View.INVISIBLE);
            presenter.loadRecordings();
        }
    }

    /**
     * Answer to presenter.startRecording. It always clears the flag and restores the icon. A
     * non-null asset switches the button to its remove state; otherwise a toast explains the
     * failure. The throwable must be null or a CloudDvrException for the cast to succeed.
     */
    @Override
    public void onRecordingResult(Object assetAdded, Exception throwable) {
        recordInProgress = false;
        progressRec.setVisibility(View.GONE);
        btnDetailRecIcon.setVisibility(View.VISIBLE);

        if (assetAdded != null) {
            tvRec.setText(R.string.rec_remove);
            btnDetailRecIcon.setImageResource(R.drawable.ic_action_rec_delete);
        } else {
            Toast.makeText(getContext(), recordingErrorMessage(getContext(), (CloudDvrException) throwable), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The message of a failed recording, also shown by the player's Recordar.
     */
    public static String recordingErrorMessage(Context context, CloudDvrException ex) {
            // Only service-type errors map their code to a specific string, and a null exception
            // or any other error type gets the fixed text. For example, code 406201 gives the
            // short exceeded-quota message, while an unlisted code such as 500000 falls to the
            // unknown-add message.
            String message;
            if (ex != null && ex.getErrorType() == CloudDvrException.TYPE_SERVICE) {
                switch (ex.getErrorCode()) {
                    case 400001:
                        message = context.getString(R.string.rec_error_missing_parameters_400001);
                        break;
                    case 400002:
                        message = context.getString(R.string.rec_error_param_wrong_format_400002);
                        break;
                    case 400010:
                        message = context.getString(R.string.rec_error_duplicate_recording_400010);
                        break;
                    case 403002:
                        message = context.getString(R.string.rec_error_invalid_token_403002_add_short);
                        break;
                    case 406201:
                        message = context.getString(R.string.rec_error_exceeded_quota_406201_short);
                        break;
                    case 406202:
                        message = context.getString(R.string.rec_error_forbidden_chanel_406202);
                        break;
                    default:
                        message = context.getString(R.string.rec_error_unknown_add);
                        break;
                }

            } else {
                message = "Ocurrió un problema al grabar este contenido.";
            }
            return message;
    }

    /**
     * Answer to presenter.deleteRecording. It clears the flag and spinner in every case. A
     * non-null result returns the button to its add state, and null shows a fixed failure toast.
     */
    @Override
    public void showRecordingResult(Object assetRemoved) {
        recordInProgress = false;
        progressRec.setVisibility(View.GONE);
        btnDetailRecIcon.setVisibility(View.VISIBLE);

        if (assetRemoved != null) {
            tvRec.setText(R.string.rec_add);
            btnDetailRecIcon.setImageResource(R.drawable.ic_action_rec);
        } else {
            String message = "Ocurrió un problema al eliminar la grabación.";
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The element counts as recorded when any returned recording id equals its id, ignoring case.
     * With recordInProgress set, this continues the user's toggle: recorded leads to delete,
     * otherwise to add, and the flag stays set until a result callback clears it. With the flag
     * clear, the answer only ends the spinner and draws the matching icon and label. Recordings
     * are only requested for Asset elements, which is why assetElement is cast to Asset here.
     */
    @Override
    public void showRecordings(RecordingListResponse response) {
        boolean recorded = false;
        if (response != null && response.getAssets() != null && !response.getAssets().isEmpty()) {
            for (CloudDVRAsset asset : response.getAssets()) {
                if (asset.getId().equalsIgnoreCase(((Asset) assetElement).getId())) {
                    recorded = true;
                    break;
                }
            }
        }

        if (recordInProgress) {
            if (recorded) {
                presenter.deleteRecording((Asset) assetElement);
            } else {
                presenter.startRecording((Asset) assetElement);
            }
        } else {
            progressRec.setVisibility(View.GONE);
            btnDetailRecIcon.setVisibility(View.VISIBLE);
            btnDetailRecIcon.setImageResource(recorded ? R.drawable.ic_action_rec_delete : R.drawable.ic_action_rec);
            tvRec.setText(recorded ? R.string.rec_remove : R.string.rec_add);
        }
    }

    @Override
    public void onItemSelected(Object element) {
    }

    /**
     * Shows another element in this detail screen.
     */
    @Override
    public void showItem(Object element) {
        // Rerunning populateDetails redraws every type-specific part for the new element;
        // recommendations are not reloaded here.
        assetElement = element;
        populateDetails();
    }

    /**
     * A non-Throwable error is wrapped with its string form, so a null error becomes an exception
     * whose message is the text null.
     */
    @Override
    public void onError(Object error) {
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }

    /**
     * Fills the related row. For an Asset element, AssetRelatedLoader receives the asset and the
     * list. For a Content element, ToolboxUtils.removeContent receives the element and the list.
     * The row title is Más como followed by the element's name, or by esto for other types. A null
     * or empty list hides the whole row.
     */
    @Override
    public void showItems(List<Object> items) {
        if (items != null && !items.isEmpty()) {
            String relatedText = "esto";
            if (assetElement instanceof Asset) {
                relatedText = ((Asset) assetElement).getDisplayName();
                AssetRelatedLoader.loadRelated((Asset) assetElement, items);
            } else if (assetElement instanceof Content) {
                relatedText = ((Content) assetElement).getTitle();
                ToolboxUtils.removeContent((Content) assetElement, items);
            }
            tvRelatedRowTitle.setText(String.format("%s %s", "Más como", relatedText));
            mRelatedContainer.setVisibility(View.VISIBLE);

            // A Content whose type is Serie, ignoring case, is rewritten to Series in place before
            // the adapter sees it; items.set stores back the same object.
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof Content) {
                    final Content content = (Content) items.get(index);
                    if (content.getContentType().equalsIgnoreCase("Serie")) {
                        content.setContentType("Series");
                        items.set(index, content);
                    }
                }
            }

            mRecyclerViewRelated.setHasFixedSize(true);
            mRecyclerViewRelated.setNestedScrollingEnabled(false);
            // The related row scrolls horizontally. Nested scrolling is turned off so the outer
            // NestedScrollView handles vertical drags.
            mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            // The adapter receives a new array built from a copy of the list, so later edits to
            // items do not reach it.
            List<Object> data = new ArrayList<>();
            data.addAll(items);

            if (relatedAdapter == null) {
                relatedAdapter = new RelatedAssetAdapter(this, -2);
            }
            relatedAdapter.setViewType(8);
            relatedAdapter.setItems(data.toArray());
            mRecyclerViewRelated.setAdapter(relatedAdapter);
        } else {
            mRelatedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemLongPressed(Object element) {
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void onItemViewed(Object element, View sharedView) {
    }

    @Override
    public void onItemClicked(Object element, View view, ProgressBar pbDownload) {
    }

    /**
     * Passes the favourite change to ActionDispatcher along with this fragment.
     */
    public void onFavoriteToggle(Object element, Boolean state) {
        ActionDispatcher.updateFavorite(this, element, state);
    }

    /**
     * Butterknife click handler for the My List container. It passes the current element so
     * toggleMyList can check its type.
     */
    @OnClick({R.id.layout_detail_my_list_container})
    public void onClickMyList() {
        toggleMyList(mAddToMyList, mProgressMyList, assetElement);
    }

    /**
     * Chooses the bell's on or off drawable from whether ReminderManager holds a reminder for the
     * element's id. Only Asset and Content elements are handled, and the bell's visibility is left
     * unchanged.
     */
    public final void updateNotificationIcon() {
        if (assetElement != null) {
            if (assetElement instanceof Asset) {
                final Asset asset = (Asset) assetElement;
                ivNotification.setImageResource(ReminderManager.hasReminder(asset.getId()) ? R.drawable.ic_action_notifications : R.drawable.ic_action_no_notify);
            }

            if (assetElement instanceof Content) {
                final Content content = (Content) assetElement;
                if (ReminderManager.hasReminder(content.getId())) {
                    ivNotification.setImageResource(!ReminderManager.hasReminder(content.getId()) ? R.drawable.ic_action_no_notify : R.drawable.ic_action_notifications);
                } else {
                    ivNotification.setImageResource(!ReminderManager.hasReminder(content.getId()) ? R.drawable.ic_action_no_notify : R.drawable.ic_action_notifications);
                }
            }
        }
    }

    /**
     * The feature flag takes precedence: while My List is disabled, the button stays GONE whatever
     * visibility the caller asks for.
     */
    public final void setMyListButtonVisibility(int visibility) {
        mAddToMyList.setVisibility(!FeatureFlags.myListEnabled ? View.GONE : visibility);
    }

    /**
     * Same rule for the record button: the recording feature flag forces GONE whatever visibility
     * is requested.
     */
    public final void setRecordButtonVisibility(int visibility) {
        btnDetailRec.setVisibility(!FeatureFlags.recordingEnabled ? View.GONE : visibility);
    }

    /**
     * Answer to both favourite loads. In the Asset case with a toggle pending, an id that is
     * already a favourite leads to loadContentRecommendations, and any other id to
     * loadSimilarAssets. The Content case makes the same choice with the toolbox calls. Without a
     * pending toggle, it ends the spinner and shows remove for a favourite and add otherwise.
     * myListInProgress is not cleared here.
     */
    @Override
    public void onFavoritesLoaded() {
        if (assetElement instanceof Asset) {
            String assetId = ((Asset) assetElement).getId();
            if (myListInProgress) {
                if (GigyaProfileManager.isFavourite(assetId)) {
                    presenter.loadContentRecommendations(assetId);
                } else {
                    presenter.loadSimilarAssets((Asset) assetElement);
                }
            } else {
                mProgressMyList.setVisibility(View.GONE);
                mImageViewMyList.setVisibility(View.VISIBLE);

                boolean containsFavorite = GigyaProfileManager.isFavourite(assetId);
                mImageViewMyList.setImageResource(containsFavorite ? R.drawable.removemylist : R.drawable.addmylist);
                mTextviewMyList.setText(containsFavorite ? R.string.my_list_remove : R.string.my_list_add);
            }
        } else if (assetElement instanceof Content) {
            String assetContentId = ((Content) assetElement).getId();
            if (myListInProgress) {
                if (ToolboxUtils.isFavorite(assetContentId)) {
                    presenter.loadToolboxTagRecommendations(assetContentId);
                } else {
                    presenter.loadToolboxSimilar((Content) assetElement);
                }
            } else {
                mProgressMyList.setVisibility(View.GONE);
                mImageViewMyList.setVisibility(View.VISIBLE);

                boolean containsFavorite = ToolboxUtils.isFavorite(assetContentId);
                mImageViewMyList.setImageResource(containsFavorite ? R.drawable.removemylist : R.drawable.addmylist);
                mTextviewMyList.setText(containsFavorite ? R.string.my_list_remove : R.string.my_list_add);
            }
        }
    }

    /**
     * Final step of a toggle. It clears the flag, restores the icon, and flips the local favourite
     * record for the element's id. A favourite is removed and shows the add state, and a
     * non-favourite is added and shows remove.
     */
    @Override
    public void onFavoriteChanged() {
        myListInProgress = false;
        mProgressMyList.setVisibility(View.GONE);
        mImageViewMyList.setVisibility(View.VISIBLE);
        String asset_id = null;
        if (assetElement instanceof Asset) {
            asset_id = ((Asset) assetElement).getId();
        } else if (assetElement instanceof Content) {
            asset_id = ((Content) assetElement).getId();
        }

        if (GigyaProfileManager.isFavourite(asset_id)) {
            GigyaProfileManager.removeFavourite(asset_id);
            mImageViewMyList.setImageResource(R.drawable.addmylist);
            mTextviewMyList.setText(R.string.my_list_add);
        } else {
            GigyaProfileManager.addFavourite(asset_id);
            mImageViewMyList.setImageResource(R.drawable.removemylist);
            mTextviewMyList.setText(R.string.my_list_remove);
        }
    }

    /**
     * true hides the toolbar and false dismisses the progress indicator; both are inherited
     * helpers.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        dismissProgressIndicator();

        // Returns without a dialog when isDetached() is true; the loading state is cleared before this
        // check either way.
        if (isDetached()) {
            return;
        }

        // A fresh dialog is built from the throwable on every call and stored in errorDialog
        // before the fragment manager is checked.
        errorDialog = new ErrorDialogFragment(throwable);
        // No dialog is shown when getFragmentManager() gives no fragment manager.
        final FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // The invalid-file case is recognised by comparing the message with the same string
            // resource used in showAssets. The dialog then finishes the activity on accept and
            // cannot be cancelled. Changing either message source breaks this match.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().equals(getString(R.string.error_invalid_file))) {
                errorDialog.setPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                errorDialog.setCancelable(false);
            }
            errorDialog.show(fm, null);
        }
    }

    /**
     * Redraws the bell and the whole screen on every resume, so reminders or favourites changed
     * elsewhere appear. For a recordable or favourite-able Asset, this also reissues the
     * recordings and favourites loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNotificationIcon();
        populateDetails();
    }

    /**
     * Rebuilds the screen from assetElement. It is called from initViews, showAssets, showItem and
     * onResume, so each type branch clears the metadata row before adding to it. Each type has its
     * own if statement keyed on the runtime type, and a String element matches none of them.
     */
    public final void populateDetails() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }

        // Button visibility is set for every type before the type branches run. A branch may set
        // it again, as the Asset branch does for the record button after starting the recordings
        // load.
        setRecordButtonVisibility((assetElement instanceof Asset) && ((Asset) assetElement).isRecordable() ? View.VISIBLE : View.GONE);
        // A new listener is installed on each call. It reads assetElement at click time, so it
        // acts on whichever element is current when tapped.
        btnDetailRec.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording(btnDetailRec, progressRec, assetElement);
            }
        });

        // Here Content always asks for a visible My List button, and an Asset only when it is
        // favourite-able; the feature flag still decides in the end.
        setMyListButtonVisibility(assetElement instanceof Content || (assetElement instanceof Asset && ((Asset) assetElement).isFavoriteAble()) ? View.VISIBLE : View.GONE);

        if (assetElement instanceof Asset) {
            // These formats are created when an Asset is shown; the Content date row creates
            // dateTimeFormat itself when it is missing. dateTimeFormat renders
            // something like "05 / Mar • 08:30 PM" in an English default locale.
            dateTimeFormat = new SimpleDateFormat("dd' / 'MMM' • 'hh:mm a");
            timeFormat = new SimpleDateFormat("hh:mm a");
            final Asset asset = (Asset) assetElement;
            detailElement = assetElement;
            mAssetTitle.setText(asset.getDisplayName());
            showMessage("");
            mAssetDescription.setText(asset.getDescription());

            // Inside a BrightcovePlayerActivity the hero image is hidden, and the same check later
            // keeps the play button hidden there.
            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                // Update orientation to use the correct image
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && useLandscapeImage) {
                    // Re-read only while the flag is still true and the device is in portrait;
                    // once false, every later image load here uses the portrait path.
                    useLandscapeImage = AppUtils.isLandscapeLayout();
                }
                if (useLandscapeImage) {
                    // Image choice falls through in order. If the ratio loader reports false, the
                    // clean landscape cover is used when the asset has one, and the plain
                    // landscape cover otherwise. The portrait side follows the same order.
                    if (!ImageLoader.loadAssetLandscapeRatio(asset, mAssetImage)) {
                        if (asset.containsLandscapeImageClean()) {
                            ImageLoader.loadAssetLandscapeCoverLc(asset, mAssetImage);
                        } else {
                            ImageLoader.loadAssetLandscapeCover(asset, mAssetImage);
                        }
                    }
                } else {
                    if (!ImageLoader.loadAssetPortraitLargeFlag(asset, mAssetImage)) {
                        if (asset.containsPortraitImageClean()) {
                            ImageLoader.loadAssetPortraitCover(asset, mAssetImage);
                        } else {
                            ImageLoader.loadAssetPortraitLargeFallback(asset, mAssetImage);
                        }
                    }
                }
            } else {
                mAssetImage.setVisibility(View.GONE);
            }
            // Clear the container
            mMedatataContainer.removeAllViews();

            // Everything up to the cast line needs metadata. An asset without metadata gets no
            // metadata row, no duration, no credits and no start-app button.
            if (asset.getMetadata() != null) {
                // Managed applications
                if (asset.getName().toUpperCase().startsWith("EXT")) {
                    String packageId = AppUtils.getAppPackage(asset.getName());
                    if (packageId != null) {
                        btnStartApp.setVisibility(View.VISIBLE);
                        appTextView.setText("Iniciar en ");
                        ImageLoader.loadOttLogoByCode(asset.getName(), appIcon);

                        btnStartApp.setOnClickListener(view -> showExternalAppDialog(packageId, asset, view));
                    }
                }

                // Each property row follows one pattern: a separator is inflated only when the
                // container already has a child, so separators never lead the row. For example,
                // year 2019 followed by genre Drama gives 2019, separator, Drama.
                if (asset.getMetadata().getYear() > 0) {
                    if (mMedatataContainer.getChildCount() > 0) {
                        final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, mMedatataContainer, false);
                        mMedatataContainer.addView(separatorView);
                    }
                    final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                    view.setText(String.valueOf(asset.getMetadata().getYear()));
                    view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                    mMedatataContainer.addView(view);
                }

                // Live items with both start and end times show a start - end range in twelve-hour
                // time, such as 08:00 PM - 10:00 PM, instead of a duration.
                if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    Date startTime = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    Date endTime = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm a");

                    if (mMedatataContainer.getChildCount() > 0) {
                        final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                        mMedatataContainer.addView(separatorView);
                    }
                    final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                    view.setText(format.format(startTime) + " - " + format.format(endTime));
                    view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                    mMedatataContainer.addView(view);
                } else {
                    /* Duration of the asset */
                    if (asset.getRenditions() != null && !asset.getRenditions().isEmpty() && asset.getDuration() != null) {
                        // Values under 1,000,000 are divided as seconds: 5,400 gives _seconds 90,
                        // so hours 1 and minutes 30. Larger values are read as milliseconds
                        // through TimeUnit: 5,400,000 also gives 1 h 30 min with 0 s left over.
                        long fullTime = asset.getDuration();
                        long hours, minutes, seconds;

                        if ((fullTime / 1000) < 1000) {
                            int _seconds = (int) (fullTime / 60);
                            hours = _seconds / 60;
                            minutes = _seconds % 60;

                            seconds = _seconds;
                        } else {
                            hours = TimeUnit.MILLISECONDS.toHours(fullTime);
                            minutes = TimeUnit.MILLISECONDS.toMinutes(fullTime - TimeUnit.HOURS.toMillis(hours));
                            seconds = TimeUnit.MILLISECONDS.toSeconds(fullTime - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
                        }

                        // The label is set only when hours, minutes or seconds come out non-zero.
                        // In the millisecond branch 7,200,000 yields 2 h 0 min 0 s, shown as 2 h.
                        if (hours > 0 || seconds > 0 || minutes > 0) {
                            // Only the hour and minute parts reach the text, each followed by a
                            // space, so 1 h 30 min is built as "1 h 30 min ".
                            String duration = "";

                            if (hours > 0) {
                                duration += hours + " h ";
                            }
                            if (minutes > 0) {
                                duration += minutes + " min ";
                            }
                            tvDuration.setVisibility(View.VISIBLE);
                            tvDuration.setText(duration);
                        }
                    }

                }

                // Sport, genre and rating follow the year or time in that order, and each is
                // skipped when blank or null.
                String strValue = asset.getMetadata().getSport();
                if (strValue != null && !strValue.trim().isEmpty()) {
                    if (mMedatataContainer.getChildCount() > 0) {
                        final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                        mMedatataContainer.addView(separatorView);
                    }
                    final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                    view.setText(strValue);
                    view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                    mMedatataContainer.addView(view);
                }

                strValue = AppUtils.join(asset.getMetadata().getGenre());
                if (strValue != null && !strValue.trim().isEmpty()) {
                    if (mMedatataContainer.getChildCount() > 0) {
                        final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, mMedatataContainer, false);
                        mMedatataContainer.addView(separatorView);
                    }
                    final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                    // A joined value that starts with a comma loses that first character, so
                    // ,Drama is shown as Drama.
                    view.setText(strValue.startsWith(",") ? strValue.substring(1) : strValue);
                    view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                    mMedatataContainer.addView(view);
                }

                strValue = RatingFormatter.format(asset.getMetadata().getRating());
                if (strValue != null && !strValue.trim().isEmpty()) {
                    if (mMedatataContainer.getChildCount() > 0) {
                        final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, mMedatataContainer, false);
                        mMedatataContainer.addView(separatorView);
                    }
                    final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                    // The formatted rating is trimmed and wrapped in parentheses, so a value PG
                    // shows as (PG).
                    view.setText("(" + strValue.trim() + ")");
                    view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                    mMedatataContainer.addView(view);
                }

                // The container is only made visible here, once at least one row has been added.
                if (mMedatataContainer.getChildCount() > 0) {
                    mMedatataContainer.setVisibility(View.VISIBLE);
                }

                String directors = AppUtils.join(asset.getMetadata().getDirector());
                // The director and cast lines are skipped when the joined text contains NA
                // anywhere; the check is case-sensitive.
                if (directors != null && !directors.trim().isEmpty() && !directors.contains("NA")) {
                    tvMetadata.setVisibility(View.VISIBLE);
                    SpannableString hexText = new SpannableString("Dirección: " + directors);
                    hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMetadata.setText(hexText);
                }

                // Pipes in the joined actor list become comma-space, so A|B reads A, B.
                String cast = AppUtils.join(asset.getMetadata().getActor()).replace("|", ", ");
                if (cast != null && !cast.trim().isEmpty() && !cast.contains("NA")) {
                    tvCast.setVisibility(View.VISIBLE);
                    SpannableString hexText = new SpannableString("Elenco: " + cast);
                    hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCast.setText(hexText);
                }
            }
            // It has to be playable and NOT BrightcovePlayerActivity
            if (asset.isPlayable() && !(getActivity() instanceof BrightcovePlayerActivity)) {
                mPlayVOD.setVisibility(View.VISIBLE);
            } else {
                mPlayVOD.setVisibility(View.GONE);
            }

            // A spinner replaces the record icon until showRecordings answers. recordInProgress
            // is false at this point, so that answer only redraws the button.
            if (asset.isRecordable()) {
                // Check if the asset is recorded
                presenter.loadRecordings();
                setRecordButtonVisibility(View.VISIBLE);
                btnDetailRecIcon.setVisibility(View.INVISIBLE);
                progressRec.setVisibility(View.VISIBLE);
            } else {
                setRecordButtonVisibility(View.GONE);
            }

            // The My List check needs both a favourite-able asset and a logged-in user. Without
            // login, the button keeps the visibility set at the top of populateDetails, and the
            // spinner is not shown.
            if (asset.isFavoriteAble() && AppUtils.isLoggedIn(getActivity())) {
                // Check if the asset is in my list
                presenter.loadFavoriteRecommendations();
                setMyListButtonVisibility(View.VISIBLE);
                mImageViewMyList.setVisibility(View.INVISIBLE);
                mProgressMyList.setVisibility(View.VISIBLE);
            }

            ivDolby.setVisibility(asset.hasDolby() ? View.VISIBLE : View.GONE);

            // Only the first channel's logo is loaded. EXT-prefixed assets with no channels fall
            // back to the provider logo, and any other asset leaves the network image untouched.
            if (asset.getChannels() != null && !asset.getChannels().isEmpty()) {
                // We support just one channel here
                ImageLoader.loadAssetById(asset.getChannels().get(0).getId(), mImageViewNetwork);
            } else if (asset.getName().toUpperCase().startsWith("EXT")) {
                ImageLoader.loadProviderLogo(asset, mImageViewNetwork);
            }

            mShareAsset.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);

            // The bell is made visible for an upcoming live start. It is not hidden here, so it
            // keeps any visibility it already had.
            if (asset.getMetadata() != null && DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {
                ivNotification.setVisibility(View.VISIBLE);
            }

            // Tapping toggles the reminder. When a newly added reminder starts within a day, the
            // message includes the remaining time: a start 8,100 s away gives hours 2 and minutes
            // 15, so the text is 2 h 15 min. Match assets use the event wording and others the
            // program wording. The listener keeps the asset captured at this call.
            ivNotification.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReminderManager.hasReminder(asset.getId())) {
                        ReminderManager.removeReminder(asset);
                        ivNotification.setImageResource(R.drawable.ic_action_no_notify);
                        showSnackbar(R.string.not_delete_item);
                    } else {
                        ReminderManager.addReminder(asset);
                        ivNotification.setImageResource(R.drawable.ic_action_notifications);
                        if (DateUtils.isWithinDay(asset.getMetadata().getLiveStartTime())) {
                            Date startTime = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                            long startTimeMilis = startTime.getTime() / 1000;
                            Calendar cal = Calendar.getInstance();
                            long currentTime = cal.getTimeInMillis() / 1000;
                            long remaining = startTimeMilis - currentTime;

                            long hours = remaining / 3600;
                            long minutes = (remaining % 3600) / 60;

                            String timeRemaining = "";
                            if (hours > 0) {
                                timeRemaining += hours + " h ";
                            }
                            if (minutes > 0) {
                                timeRemaining += minutes + " min ";
                            }

                            String message = getString(R.string.not_add_item_24, timeRemaining, asset.getType().equalsIgnoreCase("Match") ? getString(R.string.notification_event) : getString(R.string.notification_program), asset.getDisplayName());
                            showSnackbarError(message);
                        } else {
                            showSnackbar(R.string.not_add_item);
                        }
                    }
                }
            });

            // The schedule row is hidden first and only shown again by the branches below.
            mScheduleContainer.setVisibility(View.GONE);

            if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                // A schedule row needs a live window that is not on air and an asset that is not
                // playable.
                if (!DateUtils.isOnAir(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime()) && !asset.isPlayable()) {
                    if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                        Date startTime = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                        Long startTimeMilis = startTime.getTime() / 1000;
                        Long currentTime = System.currentTimeMillis() / 1000;
                        Long remaining = startTimeMilis - currentTime;

                        //Define if countdown timer to schedule event or to start playing content
                        if (remaining > 0 && DateUtils.timeUntil(DateUtils.parseDate(asset.getMetadata().getLiveStartTime())) <= 720) {
                            mScheduleContainer.setVisibility(View.VISIBLE);
                            long hours = remaining / 3600;
                            long minutes = (remaining % 3600) / 60;
                            // For example, remaining 3,725 s gives 1 h, 2 min and 5 s, shown as
                            // Inicia en 01 hrs 02 min 05 seg.
                            long seconds = (remaining % 60);

                            if (scheduleCountdownText == null) {
                                scheduleCountdownText = (TextView) layoutInflater.inflate(R.layout.item_asset_detail_schedule_property_text, mScheduleContainer, false);
                                mSchedule.addView(scheduleCountdownText);
                            }
                            scheduleCountdownText.setText("Inicia en " + String.format("%02d hrs %02d min %02d seg", hours, minutes, seconds));

                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // The timer lasts exactly the remaining time and ticks every second.
                            // Each tick recomputes from the clock rather than from
                            // millisUntilFinished, so the text stays tied to the actual start
                            // time.
                            countDownTimer = new CountDownTimer(remaining * 1000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Calendar cal = Calendar.getInstance();
                                    long currentTime = cal.getTimeInMillis() / 1000;
                                    long localRemaining = startTimeMilis - currentTime;

                                    long localHours = localRemaining / 3600;
                                    long localMinutes = (localRemaining % 3600) / 60;
                                    long localSeconds = (localRemaining % 60);

                                    if (scheduleCountdownText != null) {
                                        scheduleCountdownText.setText("Inicia en " + String.format("%02d hrs %02d min %02d seg", localHours, localMinutes, localSeconds));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Autoplay is skipped when isAdded() is false at the moment the
                                    // countdown ends.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // When the countdown reaches zero, the current element is
                                    // played automatically and the row is hidden.
                                    playContent(assetElement);
                                    mScheduleContainer.setVisibility(View.GONE);
                                }
                            }.start();
                        } else {
                            mScheduleContainer.setVisibility(View.VISIBLE);
                            mSchedule.setBackground(getContext().getResources().getDrawable(R.drawable.bg_detail_date));
                            if (scheduleCountdownText == null) {
                                scheduleCountdownText = (TextView) layoutInflater.inflate(R.layout.item_asset_detail_schedule_property_text, mScheduleContainer, false);
                                mSchedule.addView(scheduleCountdownText);
                            }
                            // The start is formatted with the dateTimeFormat created at the top of
                            // this branch and then passed through LocalizedText.localize before
                            // display.
                            scheduleCountdownText.setText(LocalizedText.localize(dateTimeFormat.format(startTime)));
                        }

                    }
                } else {
                    mScheduleContainer.setVisibility(View.GONE);
                }
            }

        }
        // Content branch. Title, description and metadata come from the toolbox model. Unlike the
        // Asset branch, the play button depends only on the player-activity check, and the record
        // button is left as set at the top.
        if (assetElement instanceof Content) {
            final Content asset = (Content) assetElement;
            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                // Update orientation to use the correct image
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && useLandscapeImage) {
                    useLandscapeImage = AppUtils.isLandscapeLayout();
                }
                if (useLandscapeImage) {
                    ImageLoader.loadContentLandscape(asset, mAssetImage);
                } else {
                    ImageLoader.loadContentPortrait(asset, mAssetImage);
                }
            } else {
                mAssetImage.setVisibility(View.GONE);
            }
            mAssetTitle.setText(asset.getTitle());
            showMessage("");
            mAssetDescription.setText(asset.getDescription());

            // Clear the container
            mMedatataContainer.removeAllViews();

            // The release value goes through String.valueOf and is trimmed before the blank check
            // and before display.
            String strValue = String.valueOf(asset.getRelease());
            if (!strValue.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(strValue.trim());
                view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                mMedatataContainer.addView(view);
            }

            strValue = AppUtils.join(asset.getGenres());
            if (strValue != null && !strValue.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(strValue.startsWith(",") ? strValue.substring(1) : strValue);
                view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                mMedatataContainer.addView(view);
            }

            // Ratings are joined before formatting. Unlike the Asset branch, the formatted text is
            // not trimmed inside the parentheses.
            strValue = RatingFormatter.format(AppUtils.join(asset.getRatings()));
            if (strValue != null && !strValue.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText("(" + strValue + ")");
                view.setTextAppearance(getActivity(), R.style.AssetMetadata);
                mMedatataContainer.addView(view);
            }

            if (mMedatataContainer.getChildCount() > 0) {
                mMedatataContainer.setVisibility(View.VISIBLE);
            }

            // Unlike the Asset branch, no NA filter applies to Content credits.
            String directors = AppUtils.join(asset.getParticipants().getDirector());
            if (directors != null && !directors.trim().isEmpty()) {
                tvMetadata.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Dirección: " + directors);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMetadata.setText(hexText);
            }

            String cast = AppUtils.join(asset.getParticipants().getCast()).replace("|", ", ");
            if (cast != null && !cast.trim().isEmpty()) {
                tvCast.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Elenco: " + cast);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCast.setText(hexText);
            }

            if (asset.getDuration() != null) {
                // The duration passes through double to long, dropping any fraction. The same
                // seconds-or-milliseconds split as the Asset branch follows: 2,700 gives _seconds
                // 45, hours 0 and minutes 45, shown as 45 min.
                Double tmpDuration = asset.getDuration().doubleValue();
                long fullTime = tmpDuration.longValue();
                long hours, minutes;

                if ((fullTime / 1000) < 1000) {
                    int _seconds = (int) (fullTime / 60);
                    hours = _seconds / 60;
                    minutes = _seconds % 60;
                } else {
                    hours = TimeUnit.MILLISECONDS.toHours(fullTime);
                    minutes = TimeUnit.MILLISECONDS.toMinutes(fullTime - TimeUnit.HOURS.toMillis(hours));
                    TimeUnit.MILLISECONDS.toSeconds(fullTime - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
                }

                String duration = "";

                if (hours > 0) {
                    duration += hours + " h ";
                }
                if (minutes > 0) {
                    duration += minutes + " min ";
                }
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(duration);
            }

            // It has to be playable and NOT BrightcovePlayerActivity
            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                mPlayVOD.setVisibility(View.VISIBLE);
            } else {
                mPlayVOD.setVisibility(View.GONE);
            }

            // For Content the favourites check needs no login, unlike the Asset branch.
            if (asset.isFavoriteAble()) {
                // Check if the asset is in my list
                presenter.loadFavoriteRecommendations();
                setMyListButtonVisibility(View.VISIBLE);
                mImageViewMyList.setVisibility(View.INVISIBLE);
                mProgressMyList.setVisibility(View.VISIBLE);
            }

            ivDolby.setVisibility(asset.hasDolby() ? View.VISIBLE : View.GONE);

            // Only the first network's logo is loaded, and only when its network name is present.
            if (asset.getNetworks() != null && asset.getNetworks().size() > 0) {
                final Network network = asset.getNetworks().get(0);
                if (network.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, network.getNetwork());
                }
            }

            // Without a flight group holding at least one flight, no bell is shown. The reminder
            // bell appears only for a start that is both upcoming and within a day; it is never
            // hidden here.
            if (asset.getFlights() != null && !asset.getFlights().isEmpty() && asset.getFlights().get(0).getFlights() != null && !asset.getFlights().get(0).getFlights().isEmpty()
                    && DateUtils.isFlightUpcoming(asset.getFlights().get(0).getFlights().get(0).getStart()) && DateUtils.isFlightWithinDay(asset.getFlights().get(0).getFlights().get(0).getStart())) {
                ivNotification.setVisibility(View.VISIBLE);
            }

            // The tap handler takes the start time from the first flight of the first group. The
            // reminder is added before the timed message is built. Any exception while building
            // the message, for example from missing flights, falls back to the plain added
            // message. Content messages always use the event wording.
            ivNotification.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReminderManager.hasReminder(asset.getId())) {
                        ReminderManager.removeReminderById(asset.getId());
                        ivNotification.setImageResource(R.drawable.ic_action_no_notify);
                        showSnackbar(R.string.not_delete_item);
                    } else if (ReminderManager.hasReminder(asset.getId())) {
                        ReminderManager.removeReminder(asset);
                        ivNotification.setImageResource(R.drawable.ic_action_no_notify);
                        showSnackbar(R.string.not_delete_item);
                    } else {
                        ReminderManager.addReminder(asset);
                        ivNotification.setImageResource(R.drawable.ic_action_notifications);
                        try {
                            if (DateUtils.isFlightWithinDay(asset.getFlights().get(0).getFlights().get(0).getStart())) {
                                Date startTime = DateUtils.parseFlightDate(asset.getFlights().get(0).getFlights().get(0).getStart());
                                long startTimeMilis = startTime.getTime() / 1000;
                                Calendar cal = Calendar.getInstance();
                                long currentTime = cal.getTimeInMillis() / 1000;
                                long remaining = startTimeMilis - currentTime;

                                long hours = remaining / 3600;
                                long minutes = (remaining % 3600) / 60;

                                String timeRemaining = "";
                                if (hours > 0) {
                                    timeRemaining += hours + " h ";
                                }
                                if (minutes > 0) {
                                    timeRemaining += minutes + " min ";
                                }
                                String message = getString(R.string.not_add_item_24, timeRemaining, getString(R.string.notification_event), asset.getTitle());
                                showSnackbarError(message);
                            } else {
                                showSnackbar(R.string.not_add_item);
                            }
                        } catch (Exception e) {
                            showSnackbar(R.string.not_add_item);
                        }
                    }
                }
            });

            mScheduleContainer.setVisibility(View.GONE);

            // Only live Content that is not on air gets a schedule row. Without a flight group
            // holding at least one flight, no schedule row is shown.
            if (asset.getLive() != null && asset.getFlights() != null && !asset.getFlights().isEmpty() && asset.getFlights().get(0).getFlights() != null && !asset.getFlights().get(0).getFlights().isEmpty()
                    && !DateUtils.isFlightOnAir(asset.getFlights().get(0).getFlights().get(0).getStart(), asset.getFlights().get(0).getFlights().get(0).getEnd())) {
                // The countdown and date for Content both come from the first flight's start,
                // parsed with parseFlightDate.
                Date startTime = DateUtils.parseFlightDate(asset.getFlights().get(0).getFlights().get(0).getStart());
                Long startTimeMilis = startTime.getTime() / 1000;
                Long currentTime = System.currentTimeMillis() / 1000;
                Long remaining = startTimeMilis - currentTime;

                // Any exception while choosing or drawing the schedule row is caught and ignored,
                // so the row keeps whatever was drawn before the exception.
                try {
                    // isFlightStartingSoon selects the live countdown. Otherwise the start date is
                    // shown on the date background.
                    if (DateUtils.isFlightStartingSoon(asset.getFlights().get(0).getFlights().get(0).getStart())) {
                        long hours = remaining / 3600;
                        long minutes = (remaining % 3600) / 60;
                        long seconds = (remaining % 60);

                        if (scheduleCountdownText == null) {
                            scheduleCountdownText = (TextView) layoutInflater.inflate(R.layout.item_asset_detail_schedule_property_text, mScheduleContainer, false);
                            mSchedule.addView(scheduleCountdownText);
                        }
                        scheduleCountdownText.setText("Inicia en " + String.format("%02d:%02d:%02d", hours, minutes, seconds));

                        // This is the same countdown as in the Asset branch, formatted as hh:mm:ss
                        // instead: 3725 s gives "Inicia en 01:02:05". The onFinish here also
                        // skips autoplay when isAdded() is false.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownTimer(remaining * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                Calendar cal = Calendar.getInstance();
                                long currentTime = cal.getTimeInMillis() / 1000;
                                long localRemaining = startTimeMilis - currentTime;

                                long localHours = localRemaining / 3600;
                                long localMinutes = (localRemaining % 3600) / 60;
                                long localSeconds = (localRemaining % 60);

                                if (scheduleCountdownText != null) {
                                    scheduleCountdownText.setText("Inicia en " + String.format("%02d:%02d:%02d", localHours, localMinutes, localSeconds));
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (!isAdded()) {
                                    return;
                                }
                                playContent(assetElement);
                                mScheduleContainer.setVisibility(View.GONE);
                            }
                        }.start();
                        mScheduleContainer.setVisibility(View.VISIBLE);
                    } else {
                        if (scheduleCountdownText == null) {
                            scheduleCountdownText = (TextView) layoutInflater.inflate(R.layout.item_asset_detail_schedule_property_text, mScheduleContainer, false);
                            mSchedule.addView(scheduleCountdownText);
                        }
                        // dateTimeFormat is created here only when no Asset has been shown yet; an
                        // earlier Asset display leaves one behind that is reused.
                        if (dateTimeFormat == null) {
                            dateTimeFormat = new SimpleDateFormat("dd' / 'MMM' • 'hh:mm a");
                        }
                        scheduleCountdownText.setText(LocalizedText.localize(dateTimeFormat.format(startTime)));
                        mSchedule.setBackground(getContext().getResources().getDrawable(R.drawable.bg_detail_date));
                        mScheduleContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }

        }
        // OleAsset branch. It shows image, year, genres, the first rating and a synopsis chosen by
        // asset type, and the network logo comes from loadOleLogo. No duration is shown, and the
        // play button depends only on the player-activity check.
        if (assetElement instanceof OleAsset) {
            final OleAsset asset = (OleAsset) assetElement;
            if (asset.getAssetType().equalsIgnoreCase("at_episode")) {
                mAssetTitle.setText(asset.getTitle());
                showMessage("");
            } else {
                mAssetTitle.setText(asset.getTitle());
                showMessage("");
            }

            ImageLoader.loadOleLogo(asset, mImageViewNetwork);

            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                // Update orientation to use the correct image
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && useLandscapeImage) {
                    useLandscapeImage = AppUtils.isLandscapeLayout();
                }
                if (useLandscapeImage) {
                    ImageLoader.loadOleLandscape(asset, mAssetImage);
                } else {
                    ImageLoader.loadOlePortrait(asset, mAssetImage);
                }
            } else {
                mAssetImage.setVisibility(View.GONE);
            }

            int year = asset.getReleaseYear();
            String genres = AppUtils.join(asset.getGenres());
            // Only the first rating is used; a null ratings list gives an empty string, which the
            // blank check then skips.
            String rating = asset.getRatings() != null ? asset.getRatings().get(0) : "";
            rating = RatingFormatter.format(rating);

            // Seasons use the plain description, while movies, shows and episodes use the long
            // synopsis. Any other type leaves it empty, and the description view is then hidden.
            String synopsis = "";

            if (asset.getAssetType().equalsIgnoreCase("at_season")) {
                synopsis = asset.getDescription();
            } else if (asset.getAssetType().equalsIgnoreCase("at_movie") || asset.getAssetType().equalsIgnoreCase("at_show") || asset.getAssetType().equalsIgnoreCase("at_episode")) {
                synopsis = asset.getSynopsisLong();
            }

            // Clear the container
            mMedatataContainer.removeAllViews();

            // Ole, Vix and Prime rows always use the property separator and get no AssetMetadata
            // text appearance, unlike most Asset rows.
            if (year > 0) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(String.valueOf(year));
                mMedatataContainer.addView(view);
            }

            if (genres != null && !genres.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(genres);
                mMedatataContainer.addView(view);
            }

            if (rating != null && !rating.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText("(" + rating.trim() + ")");
                mMedatataContainer.addView(view);
            }

            if (mMedatataContainer.getChildCount() > 0) {
                mMedatataContainer.setVisibility(View.VISIBLE);
            }

            // A blank synopsis hides the description view instead of setting empty text.
            if (synopsis != null && !synopsis.trim().isEmpty()) {
                mAssetDescription.setText(synopsis);
            } else {
                mAssetDescription.setVisibility(View.GONE);
            }

            String directors = AppUtils.join(asset.getDirectors());
            if (directors != null && !directors.trim().isEmpty()) {
                tvMetadata.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Dirección: " + directors);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMetadata.setText(hexText);
            }

            String cast = AppUtils.join(asset.getCast()).replace("|", ", ");
            if (cast != null && !cast.trim().isEmpty()) {
                tvCast.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Elenco: " + cast);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCast.setText(hexText);
            }

            tvDuration.setVisibility(View.GONE);

            // It has to be playable and NOT BrightcovePlayerActivity
            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                mPlayVOD.setVisibility(View.VISIBLE);
            } else {
                mPlayVOD.setVisibility(View.GONE);
            }
        }

        // VixAsset branch. The play button is hidden, and playback goes through the start-app
        // button, which asks for confirmation and then calls startVixApp. detailElement is set so
        // that the tracker call there receives this element.
        if (assetElement instanceof VixAsset){
            final VixAsset asset = (VixAsset)assetElement;
            detailElement = assetElement;
            mAssetTitle.setText(asset.getTitle());
            showMessage("");

            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && useLandscapeImage) {
                    useLandscapeImage = AppUtils.isLandscapeLayout();
                }
                if (useLandscapeImage) {
                    ImageLoader.loadVixLandscape(asset, mAssetImage);
                } else {
                    ImageLoader.loadVixPortrait(asset, mAssetImage);
                }
            } else {
                mAssetImage.setVisibility(View.GONE);
            }

            int year = asset.getReleaseYear();
            String genres = AppUtils.join(asset.getGenres());
            // A null age rating becomes the empty string before formatting, so no rating row
            // appears unless the formatter returns text.
            String rating = asset.getAgeRating() != null ? asset.getAgeRating() : "";
            rating = RatingFormatter.format(rating);
            String synopsis = asset.getDescription();

            // Clear the container
            mMedatataContainer.removeAllViews();

            if (year > 0) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(String.valueOf(year));
                mMedatataContainer.addView(view);
            }

            if (genres != null && !genres.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(genres);
                mMedatataContainer.addView(view);
            }

            if (rating != null && !rating.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText("(" + rating.trim() + ")");
                mMedatataContainer.addView(view);
            }

            if (mMedatataContainer.getChildCount() > 0) {
                mMedatataContainer.setVisibility(View.VISIBLE);
            }

            if (synopsis != null && !synopsis.trim().isEmpty()) {
                mAssetDescription.setText(synopsis);
            } else {
                mAssetDescription.setVisibility(View.GONE);
            }

            String directors = AppUtils.join(asset.getDirectors());
            if (directors != null && !directors.trim().isEmpty() && !directors.contains("NA")) {
                tvMetadata.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Dirección: " + directors);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMetadata.setText(hexText);
            }

            String cast = AppUtils.join(asset.getCast()).replace("|", ", ");
            if (cast != null && !cast.trim().isEmpty() && !cast.contains("NA")) {
                tvCast.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Elenco: " + cast);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCast.setText(hexText);
            }

            // Duration is always hidden for this type.
            tvDuration.setVisibility(View.GONE);

            ImageLoader.loadProviderLogo(asset, mImageViewNetwork);

            mPlayVOD.setVisibility(View.GONE);

            // The start-app button shows a fixed provider drawable instead of a logo loaded by
            // name as in the Asset branch.
            btnStartApp.setVisibility(View.VISIBLE);
            appTextView.setText("Iniciar en ");
            appIcon.setImageResource(R.drawable.ott_provider_poster_vix_land);

            btnStartApp.setOnClickListener(view -> showVixStartDialog(asset, view));
        }

        // PrimeAsset branch. Like the VixAsset branch, it hides the play button and launches
        // through a confirmation dialog. Its metadata comes from the release date, the first
        // genre, the first rating, and descriptions and credits filtered by locale.
        if(assetElement instanceof PrimeAsset){
            final PrimeAsset asset = (PrimeAsset)assetElement;
            detailElement = assetElement;
            String title = asset.getDisplayTitle();
            mAssetTitle.setText(title);
            if (!(getActivity() instanceof BrightcovePlayerActivity)) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && useLandscapeImage) {
                    useLandscapeImage = AppUtils.isLandscapeLayout();
                }
                if (useLandscapeImage) {
                    ImageLoader.loadPrimeLandscape(asset, mAssetImage);
                } else {
                    ImageLoader.loadPrimePortrait(asset, mAssetImage);
                }
            } else {
                mAssetImage.setVisibility(View.GONE);
            }

            String releaseDate = asset.getReleaseDate();
            // The year is the first four characters of the release date parsed as an int, so
            // 2021-06-04 gives 2021. A shorter string throws StringIndexOutOfBoundsException, and
            // non-digits throw NumberFormatException.
            int releaseY = Integer.parseInt(releaseDate.substring(0,4));
            String genre = asset.getGenres().get(0);
            String rating = asset.getRatings() != null ? asset.getRatings().get(0).getValue() : "";
            rating = RatingFormatter.format(rating);
            String synopsis = "";

            // The synopsis prefers a description whose locale contains es-419, then one containing
            // es-ES. If neither exists, it stays empty and the description view is hidden.
            if (asset.getShortDescription() != null && !asset.getShortDescription().isEmpty()) {
                for (ShortDescription short_description : asset.getShortDescription()) {
                    if (short_description.getLocale().contains("es-419")) {
                        synopsis = short_description.getValue();
                        break;
                    }
                }

                if(synopsis.length() == 0){
                    for (ShortDescription short_description : asset.getShortDescription()) {
                        if (short_description.getLocale().contains("es-ES")) {
                            synopsis = short_description.getValue();
                            break;
                        }
                    }
                }
            }else{
                synopsis = "";
            }

            // Clear the container
            mMedatataContainer.removeAllViews();

            if (releaseY > 0) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(String.valueOf(releaseY));
                mMedatataContainer.addView(view);
            }

            if (genre != null && !genre.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText(genre);
                mMedatataContainer.addView(view);
            }

            if (rating != null && !rating.trim().isEmpty()) {
                if (mMedatataContainer.getChildCount() > 0) {
                    final TextView separatorView = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, mMedatataContainer, false);
                    mMedatataContainer.addView(separatorView);
                }
                final TextView view = (TextView) layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, mMedatataContainer, false);
                view.setText("(" + rating.trim() + ")");
                mMedatataContainer.addView(view);
            }

            if (mMedatataContainer.getChildCount() > 0) {
                mMedatataContainer.setVisibility(View.VISIBLE);
            }

            if (synopsis != null && !synopsis.trim().isEmpty()) {
                mAssetDescription.setText(synopsis);
            } else {
                mAssetDescription.setVisibility(View.GONE);
            }

            String directors = "";
            String cast = "";
            // Only credits whose locale equals es-419, ignoring case, count. Actors and directors
            // are joined with comma-space in list order, so actor A then actor B gives A, B.
            if (asset.getCredits() != null && !asset.getCredits().isEmpty()) {
                for (Credit credit : asset.getCredits()) {
                    if (credit.getLocale().equalsIgnoreCase("es-419")) {
                        if (credit.getRole().equalsIgnoreCase("actor")) {
                            cast += (cast.trim().length() > 0 ? (", " + credit.getName()) : credit.getName());
                        } else if (credit.getRole().equalsIgnoreCase("director")) {
                            directors += (directors.trim().length() > 0 ? (", " + credit.getName()) : credit.getName());
                        }
                    }
                }
            }

            if (directors != null && !directors.trim().isEmpty() && !directors.contains("NA")) {
                tvMetadata.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Dirección: " + directors);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMetadata.setText(hexText);
            }

            cast = cast.replace("|", ", ");
            if (cast != null && !cast.trim().isEmpty() && !cast.contains("NA")) {
                tvCast.setVisibility(View.VISIBLE);
                SpannableString hexText = new SpannableString("Elenco: " + cast);
                hexText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCast.setText(hexText);
            }

            tvDuration.setVisibility(View.GONE);

            mPlayVOD.setVisibility(View.GONE);

            // The network image is made visible explicitly before the provider logo loads into it.
            mImageViewNetwork.setVisibility(View.VISIBLE);
            ImageLoader.loadProviderLogo(asset, mImageViewNetwork);

            btnStartApp.setVisibility(View.VISIBLE);
            appTextView.setText("Iniciar en ");
            appIcon.setImageResource(R.drawable.ott_provider_poster_prime_land);

            btnStartApp.setOnClickListener(view -> showPrimeStartDialog(asset, view));
        }
    }

    /**
     * Only Asset elements are shared; for every other type the tap does nothing.
     */
    @OnClick(R.id.iv_share)
    public void onClickShare() {
        if (assetElement instanceof Asset) {
            shareAsset(assetElement);
        }
    }

    /**
     * A saved playback position other than -1 on AssetDetailActivity takes priority and resumes
     * there for any type. Otherwise Assets go through openItem, and Content waits for its URL as
     * in openItem but without setLoading. VixAsset and OleAsset elements play directly. PrimeAsset
     * and String elements do nothing.
     */
    @OnClick(R.id.ll_play_vod)
    public void onPlayVOD() {
        if (AssetDetailActivity.playbackPosition != -1) {
            playAssetAtTime(AssetDetailActivity.playbackPosition, assetElement);
        } else {
            if (assetElement instanceof Asset) {
                openItem(assetElement);
            } else if (assetElement instanceof Content) {
                pendingUrlContent = (Content) assetElement;
                onPlayIdSelected(pendingUrlContent.getId());
            } else if (assetElement instanceof VixAsset) {
                playContent((VixAsset) assetElement);
            }else if(assetElement instanceof OleAsset){
                playContent((OleAsset)assetElement);
            }
        }
    }

    /**
     * Toggles between a three-line ellipsized description and the full text. The current max-lines
     * value is the state: exactly 3 counts as collapsed and expands, and any other value collapses
     * back to three lines with an end ellipsis.
     */
    @OnClick(R.id.tl_more_text)
    public void onClickMoreText() {

        if (mAssetDescription.getMaxLines() == 3) {
            mAssetDescription.setMaxLines(Integer.MAX_VALUE);
            mAssetDescription.setEllipsize(null);
            mReadMoreIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.netclose));
            mReadMoreTv.setText(getActivity().getResources().getString(R.string.read_close));
        } else {
            mAssetDescription.setMaxLines(3);
            mAssetDescription.setEllipsize(TextUtils.TruncateAt.END);
            mReadMoreIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.net));
            mReadMoreTv.setText(getActivity().getResources().getString(R.string.read_more));
        }
    }

    /**
     * The countdown is cancelled and dropped so it cannot tick or autoplay while paused.
     * onResume's populateDetails starts a fresh timer when the schedule still applies. Any
     * exception from cancelling is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static negative-button handlers for the three confirmation dialogs; each one does nothing
     * with the clicked view.
     */
    public static void onCancelClick(View view) {

    }

    public static void onVixCancelClick(View view){}

    public static void onPrimeCancelClick(View view){}
}
