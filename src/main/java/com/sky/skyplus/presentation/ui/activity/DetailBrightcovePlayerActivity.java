/*
 * Player screen that adds an info panel under the Brightcove video: title, description, year and
 * genres, cast, director, a landscape image, a PlayerInfoFragment, and the Favorito, Recordar and
 * Compartir rows. initViews, showAsset, showAssetById and onNewIntent all lead to showAssetInfo,
 * which sets infoAsset and, through showAssetActions, chooses which rows show and asks
 * RecordingFavoritePresenter for their state. A row is disabled while its request runs and is
 * re-enabled by the matching callback. My List membership is read from GigyaProfileManager and
 * reminders from ReminderManager, and isFavorite and isNotified mirror the marks on screen.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brightcove.player.event.Event;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Metadata;
import com.sky.skyplus.presentation.exceptions.CloudDvrException;
import com.sky.skyplus.presentation.ui.fragment.MobileDetailFragment;
import com.sky.skyplus.presentation.ui.fragment.PlayerInfoFragment;

import java.util.Observable;

import unnamed.AppUtils;
import unnamed.BasePresenter;
import unnamed.DateUtils;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.PlayerPresenter;
import unnamed.RecordingFavoritePresenter;
import unnamed.ReminderManager;

/**
 * Also serves as the presenter's RecordingFavoriteView, and as a SensorEventListener whose two
 * callbacks are native.
 */
public class DetailBrightcovePlayerActivity extends BrightcovePlayerActivity implements SensorEventListener,
        RecordingFavoritePresenter.RecordingFavoriteView {

    /**
     * Set in the static block to the class's simple name, after Keys.onInitialize.
     */
    public static final String TAG;

    public BroadcastReceiver networkReceiver2;

    public PlayerInfoFragment playerInfoFragment;

    public CountDownTimer countDownTimer;

    public DisplayMetrics displayMetrics;

    public int currentOrientation;

    @BindView(R.id.img_fav)
    public ImageView mImageViewFav;

    @BindView(R.id.img_not)
    public ImageView mImageViewNot;

    @BindView(R.id.imagen_asset)
    public ImageView mImagenAsset;

    @BindView(R.id.ll_fav)
    public LinearLayout mLinearLayoutFav;

    @BindView(R.id.ll_notification)
    public LinearLayout mLinearLayoutNot;

    @BindView(R.id.ll_share)
    public LinearLayout mLinearLayoutShare;

    @BindView(R.id.player_info_section)
    public ViewGroup mPlayerInfoSection;

    @BindView(R.id.tv_cast)
    public TextView mTextViewCast;

    @BindView(R.id.tv_description)
    public TextView mTextViewDescription;

    @BindView(R.id.tv_detail)
    public TextView mTextViewDetail;

    @BindView(R.id.tv_director)
    public TextView mTextViewDirector;

    @BindView(R.id.tv_title)
    public TextView mTextViewTitle;

    @BindView(R.id.statistics_button)
    public Button statisticsButton;

    @BindView(R.id.statistics_button_container)
    public RelativeLayout statisticsButtonContainer;

    @BindView(R.id.statistics_details_view)
    public FrameLayout statisticsDetailsView;

    /**
     * Starts as TRUE before anything loads; showFavoriteMark overwrites it each time the mark is
     * drawn.
     */
    public Boolean isFavorite = Boolean.TRUE;

    /**
     * showRecordingStatus draws the new mark as the opposite of this value, so it must track what
     * the screen shows.
     */
    public Boolean isNotified = Boolean.FALSE;

    public float aspectRatio;

    /**
     * The asset shown under the video (a locked one too, before its NIP).
     */
    public Asset infoAsset;

    static {
        Keys.onInitialize(DetailBrightcovePlayerActivity.class);
        TAG = DetailBrightcovePlayerActivity.class.getSimpleName();
    }

    public DetailBrightcovePlayerActivity() {
        // The ratio is picked by a value read at runtime.
        int flag = Keys.get(25);
        // A negative flag gives 0.56251425F, zero gives 0.5625F and a positive flag gives
        // 0.5625103F.
        aspectRatio = flag >= 0 ? flag != 0 ? 0.5625103F : 0.5625F : 0.56251425F;
    }

    /**
     * These static helpers take the activity as their first argument. onActionClick has the same
     * View parameter as the private onActionClick.
     */
    public static void onActionClick(DetailBrightcovePlayerActivity activity, View view) {
        // DetailBrightcovePlayerActivity$ClickListener calls this, and it reaches the private
        // handler.
        activity.onActionClick(view);
    }

    public static native Boolean W6(DetailBrightcovePlayerActivity activity);

    public static native Boolean X6(DetailBrightcovePlayerActivity activity, Boolean value);

    public static native Object Y6(DetailBrightcovePlayerActivity activity);

    public static native Object Z6(DetailBrightcovePlayerActivity activity);

    public static native BasePresenter a7(DetailBrightcovePlayerActivity activity);

    /**
     * A tap on Favorito or Recordar (DetailBrightcovePlayerActivity$ClickListener). A button waits,
     * disabled, for the answer of its last request.
     */
    private void onActionClick(View view) {
        // A null infoAsset means no asset has reached showAssetInfo yet; a disabled row still has
        // a request waiting.
        if (infoAsset == null || !view.isEnabled()) {
            return;
        }
        // Views are compared by identity, so only the two bound rows act and any other view is
        // ignored.
        if (view == mLinearLayoutFav) {
            toggleFavorite();
        } else if (view == mLinearLayoutNot) {
            toggleReminderOrRecording();
        }
    }

    /**
     * The answer to Recordar on a programme that is recorded: an error body comes as a success
     * with its exception.
     */
    @Override
    public void showRecordingStatus(boolean isInFavorites, CloudDvrException error) {
        // The row is re-enabled on both outcomes, so a failed request does not leave it stuck.
        mLinearLayoutNot.setEnabled(true);
        if (isInFavorites && error == null) {
            // The mark flips from isNotified rather than from a returned state; for example,
            // isNotified false and a success turn the mark on.
            showNotifiedMark(!isNotified);
        } else {
            // This branch also runs when isInFavorites is false with a null error, and
            // recordingErrorMessage receives that null as it is.
            Toast.makeText(this, MobileDetailFragment.recordingErrorMessage(this, error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public native void C6(boolean isContentInFavorites);

    @Override
    public native void D6();


    @Override
    public native void G6();



    @Override
    public native void Q6();


    @Override
    public native void showEpgAsset(Asset asset);

    /**
     * Here createPresenter returns a BasePresenter, and a7 also returns one for a given activity.
     */

    @Override
    public native void onMessage(String value);

    @Override
    public native void showSingleAsset(Asset asset);

    @Override
    public void showFavorites() {
        // The mark is read from GigyaProfileManager's local list, not from the presenter's answer.
        mLinearLayoutFav.setEnabled(true);
        showFavoriteMark(isInMyList());
    }

    /**
     * Favorito: adds the asset to My List or takes it out; onFavoritesUpdated follows the answer.
     */
    public void toggleFavorite() {
        // Disabled before the request, so onActionClick drops further taps until
        // onFavoritesUpdated or showFavoritesError runs.
        mLinearLayoutFav.setEnabled(false);
        if (isInMyList()) {
            // Removal sends only the id; adding sends the whole asset.
            getRecordingFavoritePresenter().removeFavorite(infoAsset.getId());
        } else {
            getRecordingFavoritePresenter().addFavorite(infoAsset);
        }
    }


    @Override
    public void showFavoritesError() {
        // After an error the local list is unchanged, so the row comes back with the mark it had
        // before the tap.
        showFavorites();
    }

    public final native void d7(BrightcoveMediaController controller, Object data);


    /**
     * My List changed as asked: the kept list and the mark follow, as on the detail.
     */
    @Override
    public void onFavoritesUpdated() {
        mLinearLayoutFav.setEnabled(true);
        // isInMyList still shows the state from before the request, so true here means a removal
        // succeeded. For example, an asset in the list is tapped, removeFavorite succeeds, this
        // branch removes the id locally, and the mark turns off.
        if (isInMyList()) {
            GigyaProfileManager.removeFavourite(infoAsset.getId());
        } else {
            GigyaProfileManager.addFavourite(infoAsset.getId());
        }
        showFavoriteMark(isInMyList());
    }

    /**
     * Recordar: an upcoming programme's reminder is set or removed with its message, as on the
     * detail; a programme that can be recorded is recorded or its recording deleted through the
     * presenter (showRecordingStatus).
     */
    public final void toggleReminderOrRecording() {
        // infoAsset is not null here, because onActionClick returns early when it is null.
        Asset asset = infoAsset;
        Metadata metadata = asset.getMetadata();
        String start = metadata != null ? metadata.getLiveStartTime() : null;
        // With no metadata, or a start time that is not upcoming, the recording path runs and the
        // row waits disabled for showRecordingStatus. An upcoming programme uses the local
        // reminder path, with no request, and the row stays enabled.
        if (metadata == null || !DateUtils.isUpcoming(start)) {
            mLinearLayoutNot.setEnabled(false);
            getRecordingFavoritePresenter().toggleRecording(asset);
        } else if (ReminderManager.hasReminder(asset.getId())) {
            ReminderManager.removeReminder(asset);
            showNotifiedMark(false);
            Toast.makeText(this, R.string.not_delete_item, Toast.LENGTH_SHORT).show();
        } else {
            ReminderManager.addReminder(asset);
            showNotifiedMark(true);
            // Seconds left until the start. For example, 7530 s gives 7530 / 3600 = 2, so "2 h ",
            // and 7530 % 3600 = 330, then 330 / 60 = 5, so "5 min "; under one minute both parts
            // are empty.
            long left = (DateUtils.parseDate(start).getTime() - System.currentTimeMillis()) / 1000;
            String timeRemaining = (left / 3600 > 0 ? left / 3600 + " h " : "") + (left % 3600 / 60 > 0 ? left % 3600 / 60 + " min " : "");
            // The type is compared with "Match" ignoring case; any other type uses the programme
            // wording.
            String kind = getString(asset.getType().equalsIgnoreCase("Match") ? R.string.notification_event : R.string.notification_program);
            // The detailed message with the time, kind and name is used only when the start is
            // within a day; otherwise the plain not_add_item text shows.
            Toast.makeText(this, DateUtils.isWithinDay(start) ? getString(R.string.not_add_item_24, timeRemaining, kind, asset.getDisplayName()) : getString(R.string.not_add_item), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether the asset under the video is in the profile's My List, as last loaded or changed.
     */
    public boolean isInMyList() {
        // Reads only the local list. The answer is false when no asset is shown.
        return infoAsset != null && GigyaProfileManager.isFavourite(infoAsset.getId());
    }

    public void showFavoriteMark(boolean enabled) {
        isFavorite = enabled;
        mImageViewFav.setImageResource(enabled ? R.drawable.ic_fav_active : R.drawable.ic_fav_disable);
    }

    public void showNotifiedMark(boolean enabled) {
        isNotified = enabled;
        mImageViewNot.setImageResource(enabled ? R.drawable.ic_notification2 : R.drawable.ic_notification);
    }





    public native void n7();

    @Override
    public native void onAccuracyChanged(Sensor sensor, int accuracy);





    @Override
    public native void onSensorChanged(SensorEvent sensorEvent);


    @Override
    public void showRecordedState(boolean enabled) {
        // Callback for checkRecording; it re-enables the row and sets the mark directly from the
        // answer.
        mLinearLayoutNot.setEnabled(true);
        showNotifiedMark(enabled);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_brightcove_player;
    }

    @Override
    public BasePresenter createPresenter() {
        // This one presenter serves the base player through getPlayerPresenter and this screen
        // through getRecordingFavoritePresenter, which casts it. createPresenter must therefore
        // keep returning a RecordingFavoritePresenter.
        return new RecordingFavoritePresenter();
    }

    public RecordingFavoritePresenter getRecordingFavoritePresenter() {
        return (RecordingFavoritePresenter) presenter;
    }

    @Override
    public PlayerPresenter getPlayerPresenter() {
        return getRecordingFavoritePresenter();
    }

    @Override
    public void initViews() {
        // super runs first, so the bound views and the base player state exist before the
        // listeners are attached.
        super.initViews();
        // One listener instance serves both rows; onActionClick tells them apart.
        View.OnClickListener click = new DetailBrightcovePlayerActivity$ClickListener(this);
        mLinearLayoutFav.setOnClickListener(click);
        mLinearLayoutNot.setOnClickListener(click);
        // A locked asset is not current until the parental NIP is given.
        showAssetInfo(currentAsset != null ? currentAsset : (Asset) pendingMedia);
    }

    @Override
    public void showAsset(Asset asset) {
        // The base player handles the asset first, then the info panel follows it.
        super.showAsset(asset);
        showAssetInfo(asset);
    }

    /**
     * The asset looked up by its id (BUNDLE_ASSET_ID, from the guide) shows as one handed in.
     */
    @Override
    public void showAssetById(Asset asset) {
        super.showAssetById(asset);
        showAssetInfo(asset);
    }

    /**
     * Shows the asset's details under the video, and its detail page (related, favourite,
     * reminder, share) in the player info fragment.
     */
    public void showAssetInfo(Asset asset) {
        // A null asset changes nothing, so the panel keeps the previous asset.
        if (asset == null) {
            return;
        }
        mTextViewTitle.setText(asset.getDisplayName());
        mTextViewDescription.setText(asset.getDescription());
        Metadata metadata = asset.getMetadata();
        if (metadata != null) {
            // The year is shown only when it is positive, followed by two spaces and the joined
            // genres; a year of 0 shows the genres alone.
            mTextViewDetail.setText(metadata.getYear() > 0 ? metadata.getYear() + "  " + AppUtils.joinNames(metadata.getGenre()) : AppUtils.joinNames(metadata.getGenre()));
            mTextViewCast.setText(AppUtils.joinNames(metadata.getActor()));
            mTextViewDirector.setText(AppUtils.joinNames(metadata.getDirector()));
        }
        ImageLoader.loadAssetLandscape(asset, mImagenAsset);
        showAssetActions(asset);
        // The first asset creates the fragment and commits it into fragment_container. Later
        // assets reuse it through setAsset, so only one instance is kept.
        if (playerInfoFragment == null) {
            playerInfoFragment = PlayerInfoFragment.newInstance(asset);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, playerInfoFragment).commit();
        } else {
            playerInfoFragment.setAsset(asset);
        }
    }

    /**
     * Favorito, Recordar and Compartir for the asset, each shown only where the detail shows its
     * action, with its mark once the answer comes.
     */
    public void showAssetActions(Asset asset) {
        // Set first, so onActionClick and isInMyList see the new asset even while requests for it
        // are still running.
        infoAsset = asset;
        // The row needs the feature flag, an asset that allows it and a logged-in user. It stays
        // disabled until showFavorites or showFavoritesError runs.
        boolean myList = FeatureFlags.myListEnabled && asset.isFavoriteAble() && AppUtils.isLoggedIn(this);
        mLinearLayoutFav.setVisibility(myList ? View.VISIBLE : View.GONE);
        if (myList) {
            mLinearLayoutFav.setEnabled(false);
            getRecordingFavoritePresenter().loadFavorites();
        }
        Metadata metadata = asset.getMetadata();
        boolean upcoming = metadata != null && DateUtils.isUpcoming(metadata.getLiveStartTime());
        // record requires !upcoming, so the two cases are exclusive. Upcoming shows the row with
        // its reminder mark; recordable shows it disabled until checkRecording answers; otherwise
        // the row is hidden, but its mark is still set from ReminderManager.
        boolean record = FeatureFlags.recordingEnabled && asset.isRecordable() && !upcoming;
        mLinearLayoutNot.setVisibility(record || upcoming ? View.VISIBLE : View.GONE);
        if (record) {
            mLinearLayoutNot.setEnabled(false);
            getRecordingFavoritePresenter().checkRecording(asset);
        } else {
            showNotifiedMark(ReminderManager.hasReminder(asset.getId()));
        }
        setShareVisible(asset.isShareable());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // currentAsset may be null here, and showAssetInfo then returns without changes.
        showAssetInfo(currentAsset);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void processEvent(Event event) {
        super.processEvent(event);
    }

    @Override
    public void setUpControls(BaseVideoView videoView, BrightcoveMediaController mediaController) {
        super.setUpControls(videoView, mediaController);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigChanged(newConfig);
    }

    /**
     * In landscape the video takes the screen and the info under it is hidden.
     */
    public void onConfigChanged(Configuration config) {
        // Any orientation other than landscape shows the info section again.
        mPlayerInfoSection.setVisibility(config.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
    }

    public void enterFullscreen() {
        setFullscreen(true);
    }

    public boolean isPlayerInfoVisible() {
        // True only when the section is VISIBLE; both GONE and INVISIBLE give false.
        return mPlayerInfoSection.getVisibility() == View.VISIBLE;
    }

    public void setShareVisible(boolean visible) {
        mLinearLayoutShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
