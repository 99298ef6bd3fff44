/*
 * Shows the detail screen for one match or program, which arrives either as an Ooyala Asset or a
 * Toolbox Content through the fragment arguments. initViews reads that element, fills the image,
 * title, description and network logo, wires the play, reminder and share controls, and asks the
 * presenter for related items. The presenter answers through the RecommendationView callbacks, and
 * showItems builds the horizontal related row from the first non-empty result. onResume runs
 * updateScheduleInfo and updateFavoriteIcon, which derive the live, countdown, upcoming or empty
 * state from the current clock, and onPause stops any countdown started there. The inherited
 * fields assetAnchor, progressBar and item remember which row started a favourite or item action,
 * so later callbacks can restore that row's icon and hide its spinner.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Child;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.DetailActivity;
import com.sky.skyplus.presentation.ui.activity.SeeAllActivity;

import java.io.Serializable;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AssetErrorHandler;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import unnamed.LocalizedText;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.RatingFormatter;
import unnamed.ReminderManager;
import unnamed.RecommendationPresenter;
import unnamed.RelatedContentAdapter;
import unnamed.ActionDispatcher;

/**
 * The fragment is its own presenter view and scroll listener, and the presenter from
 * createPresenter reports every load result back through the RecommendationView methods below.
 */
public class MatchDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter>
        implements RecommendationPresenter.RecommendationView, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.scrollViewMain)
    public NestedScrollView mScrollViewMain;

    @BindView(R.id.main_content)
    public RelativeLayout mRelativeContainer;

    @BindView(R.id.imageViewAsset)
    public ImageView mImagenAsset;

    @BindView(R.id.recyclerViewRelated)
    public RecyclerView mRecyclerViewRelated;

    @BindView(R.id.textViewTitle)
    public TextView mTextViewTitle;

    @BindView(R.id.textViewDescription)
    public TextView mTextViewDescription;

    @BindView(R.id.textViewDetail)
    public TextView mTextViewDetail;

    @BindView(R.id.textViewTime)
    public TextView mTextViewTime;

    @BindView(R.id.linearLayoutHighlights)
    public LinearLayout mLinearLayoutHighlights;

    @BindView(R.id.linearLayoutReplay)
    public LinearLayout mLinearLayoutReplay;

    @BindView(R.id.linearLayoutNot)
    public LinearLayout mLinearLayoutNot;

    @BindView(R.id.linearLayoutRelated)
    public LinearLayout mLinearLayoutRelated;

    @BindView(R.id.linearLayoutSeeMore)
    public LinearLayout mLinearLayoutSeeMore;

    @BindView(R.id.linearLayoutShare)
    public LinearLayout mLinearLayoutShare;

    @BindView(R.id.timeRemainingTextView)
    public TextView mTextViewTimeRemaining;

    @BindView(R.id.imageViewLiveBroadcastMatch)
    public ImageView mImageViewInLive;

    @BindView(R.id.imageViewNot)
    public ImageView mImageViewNot;

    @BindView(R.id.imageViewNetwork)
    public ImageView mImageViewNetwork;

    @BindView(R.id.linearLayoutHeader)
    public LinearLayout mLinearHeader;

    /**
     * Title bounds relative to the parent, filled only after the first layout pass by the runnable
     * posted in initViews, and null until then.
     */
    public Rect titleHitRect;
    /**
     * Toolbar height in pixels, resolved from the theme's actionBarSize. It stays 0 if the
     * attribute does not resolve, which leaves the content with no top margin.
     */
    public int actionBarHeight;
    /**
     * The Asset or Content being shown, read from the arguments in initViews. Every type check in
     * this class branches on it, and an element of any other type fills no views.
     */
    public Object element;
    /**
     * Non-null only while an upcoming-start countdown is running. cancelCountdown stops the timer
     * and clears the field.
     */
    public CountDownTimer countdownTimer;  // Timer para actualización en tiempo real

    /**
     * Set the first time showItems gets a non-empty list. While it is non-null, later related
     * results are ignored.
     */
    public RelatedContentAdapter relatedAdapter;

    /**
     * The element is passed through the arguments under "EXTRA_ELEMENT" and read back in
     * initViews.
     */
    public static MatchDetailFragment newInstance(Object element) {
        // The cast needs the element to implement Serializable. Any other object throws
        // ClassCastException here, before the fragment is created.
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable) element);

        MatchDetailFragment fragment = new MatchDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_match;
    }

    @Override
    public RecommendationPresenter createPresenter() {
        // Every load requested below, from initViews or the selection callbacks, reports back
        // through this fragment's RecommendationView methods.
        return new RecommendationPresenter();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {}

    @Override
    public void initViews() {
        // Resolves the theme's actionBarSize and uses it as the top margin of the main container,
        // so the content starts below the toolbar.
        TypedValue tv = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();

        if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelativeContainer.getLayoutParams();
        params.setMargins(0, actionBarHeight, 0, 0);
        mRelativeContainer.setLayoutParams(params);

        mScrollViewMain.setOnScrollChangeListener(this);
        // Posting defers the measurement until after layout, when getHitRect returns real bounds.
        // The null check covers a view that was unbound before the runnable ran.
        mTextViewTitle.post(new Runnable() {
            @Override
            public void run() {
                titleHitRect = new Rect();

                if (mTextViewTitle != null)
                    mTextViewTitle.getHitRect(titleHitRect);
            }
        });
        element = (Object) getArguments().getSerializable("EXTRA_ELEMENT");

        // Share starts hidden and only the Asset block can make it visible again, so Content never
        // offers sharing.
        mLinearLayoutShare.setVisibility(View.GONE);
        // OOYALA - ASSETS
        if (element instanceof Asset) {
            final Asset asset = (Asset) element;

            ImageLoader.loadAssetLandscape(asset, mImagenAsset);
            mTextViewTitle.setText(asset.getDisplayName());

            // A null or empty description hides the text view instead of leaving an empty block.
            if (asset.getMetadata().getDescription() == null || asset.getMetadata().getDescription().isEmpty()) {
                mTextViewDescription.setVisibility(View.GONE);
            } else {
                mTextViewDescription.setText(asset.getMetadata().getDescription());
            }

            // Label ids are joined with commas into one request, so labels x and y give "x,y".
            // With no labels the related section is hidden and no request is made.
            if (asset.getLabels() != null && asset.getLabels().size() > 0) {
                String labels = null;
                for (Label label : asset.getLabels()) {
                    if (labels == null) {
                        labels = label.getId();
                    } else {
                        labels += "," + label.getId();
                    }
                }
                presenter.loadRecommendationsForContent(labels);
            } else {
                mLinearLayoutRelated.setVisibility(View.GONE);
            }

            // Highlights and Replay are each shown only when some child has that type, compared
            // ignoring case. With no children both stay hidden.
            boolean hasHighlights = false;
            if (asset.getChildren() != null && asset.getChildren().size() > 0) {
                for (Child child : asset.getChildren()) {
                    if (child.getType().equalsIgnoreCase("Highlights")) {
                        hasHighlights = true;
                        break;
                    }
                }
            }
            mLinearLayoutHighlights.setVisibility(hasHighlights ? View.VISIBLE : View.GONE);

            boolean hasReplay = false;
            if (asset.getChildren() != null && asset.getChildren().size() > 0) {
                for (Child child : asset.getChildren()) {
                    if (child.getType().equalsIgnoreCase("Replay")) {
                        hasReplay = true;
                        break;
                    }
                }
            }
            mLinearLayoutReplay.setVisibility(hasReplay ? View.VISIBLE : View.GONE);

            // A tap plays the asset while it is in its live window, or when it has already started
            // and has renditions. In any other case the tap does nothing.
            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (asset != null && asset.getMetadata() != null && DateUtils.isLive(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                        showItem(asset);
                    } else if (asset != null && asset.getRenditions() != null && asset.getRenditions().size() > 0 && asset.getMetadata() != null && DateUtils.hasStarted(asset.getMetadata().getLiveStartTime())) {
                        showItem(asset);
                    }
                }
            });

            // The live badge plays only inside the live window.
            mImageViewInLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DateUtils.isLive(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                        showItem(asset);
                    }
                }
            });

            // Highlights and Replay both start the same asset through showItem, which chooses
            // between resuming and playing from the start.
            mLinearLayoutHighlights.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showItem(asset);
                }
            });

            mLinearLayoutReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showItem(asset);
                }
            });

            // Toggles the reminder and its bell icon. When a reminder is added within the
            // starting-soon window, the snackbar states the wait: 5430 seconds gives 1 hour and
            // (5430 % 3600) / 60 = 30 minutes, so the text is "1 h 30 min ". Under a minute both
            // parts drop and the time text is empty.
            mLinearLayoutNot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReminderManager.hasReminder(asset.getId())) {
                        ReminderManager.removeReminder(asset);
                        mImageViewNot.setImageResource(R.drawable.ic_notification_off_grey);
                        showSnackbar(R.string.not_delete_item);
                    } else {
                        ReminderManager.addReminder(asset);
                        mImageViewNot.setImageResource(R.drawable.ic_notification_on_grey);

                        if (DateUtils.isStartingSoon(asset.getMetadata().getLiveStartTime())) {

                            Date dateStart = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());

                            // Both instants are truncated to whole seconds, so the difference and
                            // the hour and minute split below are in seconds.
                            long timeStart = dateStart.getTime() / 1000;
                            long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;

                            long diff = timeStart - nowTime;

                            long hours = diff / 3600;
                            long minutes = (diff % 3600) / 60;

                            String time = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");

                            // The type "Match", compared ignoring case, picks the event wording.
                            // Every other type picks the program wording.
                            String type = asset.getType().equalsIgnoreCase("Match") ?
                                    getString(R.string.notification_event) : getString(R.string.notification_program);

                            String message = getString(R.string.not_add_item_24,
                                    time,
                                    type,
                                    asset.getDisplayName());

                            showSnackbarError(message);

                        } else {
                            showSnackbar(R.string.not_add_item);
                        }
                    }
                }
            });

            mLinearLayoutShare.setOnClickListener(view -> onShareClick(asset, view));
            // The share button is shown only when the asset reports itself shareable.
            mLinearLayoutShare.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);

            // Only Placeholder assets load a network logo, and only when their metadata holds a
            // network id.
            if (asset.getType().equalsIgnoreCase("Placeholder")) {
                if (asset.getMetadata() != null && asset.getMetadata().getNetworkId() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork,
                            asset.getMetadata().getNetworkId());
                }
            }

        }

        // TOOLBOX - CONTENT
        if (element instanceof Content) {
            // Toolbox Content has no Highlights or Replay children, so both buttons are hidden,
            // and related items are requested by the content id.
            final Content content = (Content) element;

            ImageLoader.loadContentCover(content, mImagenAsset);
            mTextViewTitle.setText(content.getTitle());
            mTextViewDescription.setText(content.getDescription());

            presenter.loadRecommendationsForContent(content.getId());

            mLinearLayoutHighlights.setVisibility(View.GONE);
            mLinearLayoutReplay.setVisibility(View.GONE);

            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Schedules come from the first flight of the first flight group. A tap plays
                    // when that flight is live now, or when its start or end is missing, so an
                    // unscheduled item plays on any tap.
                    if (DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())) {
                        showItem(content);
                    } else if (content.getFlights().get(0).getFlights().get(0).getStart() == null || content.getFlights().get(0).getFlights().get(0).getEnd() == null) {
                        showItem(content);
                    }
                }
            });

            // As for assets, the live badge plays only while the flight is live.
            mImageViewInLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())) {
                        showItem(content);
                    }
                }
            });

            // Removing goes by id. Adding saves the reminder first and then reports the wait as in
            // the Asset case, always with the event wording. Any exception while computing the
            // wait, such as a missing flight or an unparsable start, falls back to the plain
            // "added" snackbar, and the reminder stays saved.
            mLinearLayoutNot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReminderManager.hasReminder(content.getId())) {
                        ReminderManager.removeReminderById(content.getId());
                        mImageViewNot.setImageResource(R.drawable.ic_notification_off_grey);
                        showSnackbar(R.string.not_delete_item);
                    } else {
                        if (ReminderManager.hasReminder(content.getId())) {
                            ReminderManager.removeReminder(content);
                            mImageViewNot.setImageResource(R.drawable.ic_notification_off_grey);
                            showSnackbar(R.string.not_delete_item);
                        } else {
                            ReminderManager.addReminder(content);
                            mImageViewNot.setImageResource(R.drawable.ic_notification_on_grey);

                            try {

                                if (DateUtils.isFlightStartingSoon(content.getFlights().get(0).getFlights().get(0).getStart())) {

                                    Date date = DateUtils.parseFlightDate(content.getFlights().get(0).getFlights().get(0).getStart());

                                    long timeStart = date.getTime() / 1000;
                                    long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;

                                    long diff = timeStart - nowTime;

                                    long hours = diff / 3600;
                                    long minutes = (diff % 3600) / 60;

                                    String time = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");

                                    String message = getString(R.string.not_add_item_24,
                                            time,
                                            getString(R.string.notification_event),
                                            content.getTitle());

                                    showSnackbarError(message);

                                } else {
                                    showSnackbar(R.string.not_add_item);
                                }
                            } catch (Exception e) {
                                showSnackbar(R.string.not_add_item);
                            }
                        }
                    }
                }
            });

            // The first network entry supplies the logo. With no networks the image is left as it
            // was laid out.
            if (content.getNetworks() != null && content.getNetworks().size() > 0) {
                Network network = content.getNetworks().get(0);
                if (network.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, network.getNetwork());
                }
            }

        }

        // Network logo size depends on tablet or phone
        if (mImageViewNetwork != null) {
            // Width and height use the same dimension, dimen_80 on tablets and dimen_60 otherwise,
            // so the logo box is square.
            ViewGroup.LayoutParams layoutParams = mImageViewNetwork.getLayoutParams();
            int w = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            int h = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            layoutParams.width = w;
            layoutParams.height = h;

            mImageViewNetwork.setLayoutParams(layoutParams);
        }

    }

    /**
     * Delegates to the inherited shareAsset with the asset captured in initViews.
     */
    private void onShareClick(Asset asset, View view) {
        shareAsset(asset);
    }

    @OnClick(R.id.linearLayoutSplit)
    public void onClickOpenCloseDescription() {
        // Three lines is the collapsed state. A count of exactly three expands to unlimited lines
        // with no ellipsis, and any other count collapses to three lines ending in an ellipsis.
        if (mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        } else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }


    @Override
    public void onPlayAtTime(double seconds, Object element) {
        ActionDispatcher.resumePlayback(this, seconds, element);
    }

    /**
     * Each selection callback here forwards to exactly one presenter load, and the results come
     * back through the view callbacks further down.
     */
    @Override
    public void onAssetSelected(Asset asset) {
        presenter.loadSimilarAssets(asset);
    }

    @Override
    public void onToolboxIdSelected(String toolboxId) {
        presenter.loadToolboxTagRecommendations(toolboxId);
    }

    @Override
    public void onAssetIdSelected(String assetId) {
        presenter.loadContentRecommendations(assetId);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.loadToolboxSimilar(content);
    }

    @Override
    public void onPlayIdSelected(String playId) {
        presenter.loadToolboxDetails(playId);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading hides the toolbar; finishing calls dismissProgressIndicator.
        if (loading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void showError(Throwable e) {
        dismissProgressIndicator();

        if (this.assetAnchor != null) {
            this.assetAnchor.setVisibility(View.VISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

        // Dialogs and snackbars are skipped while the fragment is not resumed.
        if (!resumed) return;

        // Connection failures stay silent. HTTP 401 opens the authorization error, 404 opens the
        // invalid-id dialog, and any other code shows its message in a snackbar. A non-HTTP error
        // whose message contains "hostname" opens the offline dialog, and the rest show their
        // message.
        if (e instanceof ConnectException) {
            // Connection errors are not reported
        } else if (e instanceof HttpStatusException) {
            int code = ((HttpStatusException) e).getStatusCode();
            switch (code) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;

                default:
                    showSnackbarError(e.getMessage());
                    break;
            }
        } else {
            if (e.getMessage() != null && e.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(e.getMessage());
            }
        }
    }

    @Override
    public void onRecordingResult(Object element, Exception e) {
        AssetErrorHandler.handleLoadError(this, element, e);
    }

    @Override
    public void onAssetLoaded(Asset asset, Throwable e) {
        AssetErrorHandler.handleAssetError(this, asset, e);
    }

    @Override
    public void showAssets(ResponseAsset responseAsset) {
        AssetErrorHandler.handleAssetResponse(this, responseAsset);
    }

    @Override
    public void showRecordingResult(Object response) {
        AssetErrorHandler.handleObjectReceived(this, response);
    }

    @Override
    public void showRecordings(RecordingListResponse response) {
        AssetErrorHandler.handleRecordings(this, response);
    }

    @Override
    public void onResume() {
        // The schedule state depends on the current clock, so the schedule and the reminder icon
        // are recomputed every time the fragment resumes.
        super.onResume();
        updateScheduleInfo();
        updateFavoriteIcon();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown so it no longer ticks while the fragment is paused. The next
        // onResume starts a fresh one if it is still needed.
        cancelCountdown();
    }

    /**
     * Picks one of the live, countdown, upcoming-date, playable, finished or empty states for the
     * time text, remaining text, reminder button and live badge. Any exception, such as an
     * unparsable date, lands in the catch, which hides the detail line and clears every state.
     */
    public final void updateScheduleInfo() {
        if (element == null) return;

        // Splitting time1's output on its dash separates the day and month from the text that
        // follows it, which become the time and remaining texts of the upcoming state.
        SimpleDateFormat time1 = new SimpleDateFormat("dd' / 'MMM'-a las 'hh:mm a");
        SimpleDateFormat time2 = new SimpleDateFormat("hh:mm a");

        if (element instanceof Asset) {
            Asset asset = (Asset) element;

            try {

                // Both live times are needed for the range and the live and upcoming checks.
                // Without them, renditions alone decide between the live and empty states.
                if (asset != null && asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    Date dateStart = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    Date dateEnd = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());

                    // The detail line is the formatted rating, five spaces, then the start and end
                    // clock times. With no rating it holds only the spaces and the times.
                    String detail = asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty() ?
                            RatingFormatter.format(asset.getMetadata().getRating()) : "";

                    mTextViewDetail.setText(detail + "     " + time2.format(dateStart) + " - " + time2.format(dateEnd));

                    if (DateUtils.isLive(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                        mTextViewTime.setText(R.string.home_text_inlive);
                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                        mLinearLayoutNot.setVisibility(View.GONE);

                        mImageViewInLive.setVisibility(View.VISIBLE);

                    } else if (DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {

                        // Within the starting-soon window a ticking countdown replaces the date.
                        // For example, diff 5430 shows "01:30:30". Further ahead, the split date
                        // text is shown instead.
                        if (DateUtils.isStartingSoon(asset.getMetadata().getLiveStartTime())) {

                            long timeStart = dateStart.getTime() / 1000;
                            long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
                            long diff = timeStart - nowTime;

                            long hours = diff / 3600;
                            long minutes = (diff % 3600) / 60;
                            long seconds = diff % 60;

                            mLinearLayoutNot.setVisibility(View.VISIBLE);
                            mTextViewTime.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                            mTextViewTimeRemaining.setText(R.string.detail_match_remaining);

                            long finalTimeStart = timeStart;

                            // Runs for diff seconds and ticks once per second. Each tick
                            // recomputes the gap from the clock and finalTimeStart instead of
                            // millisUntilFinished, so the display follows real time. onFinish
                            // switches the views to the live state, and the null checks cover
                            // views unbound after the fragment's view is gone.
                            countdownTimer = new CountDownTimer(diff * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
                                    long diff = finalTimeStart - nowTime;
                                    long hours = diff / 3600;
                                    long minutes = (diff % 3600) / 60;
                                    long seconds = diff % 60;

                                    if (mTextViewTime != null) {
                                        mTextViewTime.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (mTextViewTime != null && mTextViewTimeRemaining != null && mLinearLayoutNot != null && mImageViewInLive != null) {
                                        mTextViewTime.setText(R.string.home_text_inlive);
                                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                                        mLinearLayoutNot.setVisibility(View.GONE);

                                        mImageViewInLive.setVisibility(View.VISIBLE);
                                    }
                                }
                            }.start();
                        } else {
                            // parts[0] is the day and month with any periods removed, and parts[1]
                            // is the text after the dash. Both are lowercased before localizing.
                            String[] parts = time1.format(dateStart).split("-");
                            mTextViewTime.setText(LocalizedText.localize(parts[0].toLowerCase().replace(".", "")));
                            mTextViewTimeRemaining.setText(LocalizedText.localize(parts[1].toLowerCase()));
                        }

                    } else if (asset == null || asset.getRenditions() == null || asset.getRenditions().size() <= 0) {
                        mTextViewTime.setText(R.string.home_text_empty);
                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                        mLinearLayoutNot.setVisibility(View.GONE);

                        mImageViewInLive.setVisibility(View.GONE);

                    } else {
                        // With renditions the asset is still playable, so the time shows the live
                        // text while the badge stays hidden.
                        showMessage(LocalizedText.localize("Programa".toLowerCase()));

                        mTextViewTime.setText(R.string.home_text_inlive);
                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                        mLinearLayoutNot.setVisibility(View.GONE);

                        mImageViewInLive.setVisibility(View.GONE);
                    }

                } else if (asset != null && asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                    mTextViewTime.setText(R.string.home_text_inlive);
                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                    mLinearLayoutNot.setVisibility(View.GONE);

                    mImageViewInLive.setVisibility(View.VISIBLE);

                } else {
                    mTextViewTime.setText(R.string.home_text_empty);
                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                    mLinearLayoutNot.setVisibility(View.GONE);

                    mImageViewInLive.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                mTextViewDetail.setVisibility(View.GONE);
                mTextViewTime.setText(R.string.home_text_empty);
                mTextViewTimeRemaining.setText(R.string.home_text_empty);
                mLinearLayoutNot.setVisibility(View.GONE);

                mImageViewInLive.setVisibility(View.GONE);
            }
        }

        // Content reads the first flight of the first group, and its time range overwrites the
        // description set in initViews.
        if (element instanceof Content) {
            Content content = (Content) element;

            try {
                Date dateStart = DateUtils.parseFlightDate(content.getFlights().get(0).getFlights().get(0).getStart());
                Date dateEnd = DateUtils.parseFlightDate(content.getFlights().get(0).getFlights().get(0).getEnd());

                if (dateStart != null && dateEnd != null) {
                    mTextViewDescription.setText(time2.format(dateStart) + " - " + time2.format(dateEnd));
                } else {
                    // With one end missing only the known time is shown. If both are missing the
                    // description is left unchanged.
                    if (dateStart != null) {
                        mTextViewDescription.setText(time2.format(dateStart));
                    }
                    if (dateEnd != null) {
                        mTextViewDescription.setText(time2.format(dateEnd));
                    }
                }

                if (DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())) {
                    mTextViewTime.setText(R.string.home_text_inlive);
                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                    mLinearLayoutNot.setVisibility(View.GONE);

                    mImageViewInLive.setVisibility(View.VISIBLE);

                } else if (DateUtils.isFlightUpcoming(content.getFlights().get(0).getFlights().get(0).getStart())) {

                    // The countdown and date logic matches the Asset branch, using flight dates.
                    if (DateUtils.isFlightStartingSoon(content.getFlights().get(0).getFlights().get(0).getStart())) {

                        long timeStart = dateStart.getTime() / 1000;
                        long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
                        long diff = timeStart - nowTime;

                        long hours = diff / 3600;
                        long minutes = (diff % 3600) / 60;
                        long seconds = diff % 60;

                        mLinearLayoutNot.setVisibility(View.VISIBLE);
                        mTextViewTime.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                        mTextViewTimeRemaining.setText(R.string.detail_match_remaining);

                        long finalTimeStart = timeStart;

                        // The same timer as the Asset branch: each tick recomputes from the clock,
                        // and onFinish switches to the live state.
                        countdownTimer = new CountDownTimer(diff * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
                                long diff = finalTimeStart - nowTime;

                                long hours = diff / 3600;
                                long minutes = (diff % 3600) / 60;
                                long seconds = diff % 60;

                                if (mTextViewTime != null) {
                                    mTextViewTime.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (mTextViewTime != null && mTextViewTimeRemaining != null && mLinearLayoutNot != null && mImageViewInLive != null) {
                                    mTextViewTime.setText(R.string.home_text_inlive);
                                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                                    mLinearLayoutNot.setVisibility(View.GONE);

                                    mImageViewInLive.setVisibility(View.VISIBLE);
                                }
                            }
                        }.start();
                    } else {
                        String[] parts = time1.format(dateStart).split("-");
                        mTextViewTime.setText(LocalizedText.localize(parts[0].toLowerCase().replace(".", "")));
                        mTextViewTimeRemaining.setText(LocalizedText.localize(parts[1].toLowerCase()));
                    }

                    // This concatenation is never null, so the branch actually turns on whether
                    // ratings is empty. A null ratings list falls back to the genres.
                    String releaseAndRatings = (content.getRelease() != null ? content.getRelease() + "     " : "") + content.getRatings();

                    // When ratings are present they are joined, formatted and followed by spaces
                    // that trim then removes. Otherwise the genre names fill the detail line.
                    String info;
                    if (releaseAndRatings != null && content.getRatings() != null && !content.getRatings().isEmpty()) {
                        info = RatingFormatter.format(AppUtils.joinNames(content.getRatings())) + "     ";
                    } else {
                        info = "" + AppUtils.joinNames(content.getGenres());
                    }

                    mTextViewDetail.setText(info.trim());

                } else {
                    // A flight that is neither live nor upcoming clears the time fields, hides the
                    // reminder button and hides the badge.
                    mTextViewTime.setText(R.string.home_text_empty);
                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                    mLinearLayoutNot.setVisibility(View.GONE);

                    mImageViewInLive.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mTextViewDetail.setVisibility(View.GONE);
                mTextViewTime.setText(R.string.home_text_empty);
                mTextViewTimeRemaining.setText(R.string.home_text_empty);
                mLinearLayoutNot.setVisibility(View.GONE);

                mImageViewInLive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clearing the field makes a repeated call do nothing.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void showItems(List<Object> related) {
        // Results that arrive while the fragment is not resumed are dropped.
        if (!resumed) return;

        // Depending on the element type, the list goes with the current element to
        // AssetRelatedLoader or ToolboxUtils.removeContent before the emptiness check.
        if (element instanceof Asset) {
            Asset asset = (Asset) element;
            AssetRelatedLoader.loadRelated(asset, related);
        } else if (element instanceof Content) {
            Content content = (Content) element;
            ToolboxUtils.removeContent(content, related);
        }

        // A null or empty result leaves the section as initViews set it. Once an adapter exists,
        // later lists are ignored, so the row is built only once.
        if (related == null || related.size() <= 0 || relatedAdapter != null)
            return;

        mLinearLayoutRelated.setVisibility(View.VISIBLE);

        // Related Content typed "Serie", compared ignoring case, is renamed "Series" in place
        // before display.
        for (int i = 0; i < related.size(); i++) {
            if (related.get(i) instanceof Content) {
                Content content = (Content) related.get(i);

                if (content.getContentType().equalsIgnoreCase("Serie")) {
                    content.setContentType("Series");
                    related.set(i, content);
                }
            }
        }

        // Nested scrolling is turned off on the horizontal list, so vertical drags scroll the
        // outer NestedScrollView.
        mRecyclerViewRelated.setHasFixedSize(true);
        mRecyclerViewRelated.setNestedScrollingEnabled(false);
        mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter gets its own copy of the list, while the See More listener keeps the
        // original related list.
        List<Object> elements = new ArrayList<>();
        elements.addAll(related);

        relatedAdapter = new RelatedContentAdapter(this);
        relatedAdapter.setItems(elements);

        mRecyclerViewRelated.setAdapter(relatedAdapter);

        mLinearLayoutSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // See More stores the related list as JSON under SEEALL_VALUES, then opens
                // SeeAllActivity titled with the related string.
                LocalStorage.put("SEEALL_VALUES", AppUtils.toJson(new ArrayList<>(related)), true);
                Intent intent = new Intent(MatchDetailFragment.this.getActivity(), SeeAllActivity.class);
                intent.putExtra("EXTRA_TITLE", MatchDetailFragment.this.getString(R.string.detail_related));
                MatchDetailFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClicked(Object element, View assetAnchor, ProgressBar progressBar) {
        // Stores the row and the element in inherited fields so onFavoriteChanged or showError can
        // restore the row, then swaps the row's icon for its spinner.
        this.assetAnchor = assetAnchor;
        this.progressBar = progressBar;
        this.item = element;
        this.assetAnchor.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        addToFavorites(element);
    }

    public void onFlagChanged(Object element, Boolean isPlaceholder) {
        // Forwards the element and the flag to ActionDispatcher along with this fragment.
        ActionDispatcher.updateFavorite(this, element, isPlaceholder);
    }

    @Override
    public void onFavoriteChanged() {
        if (!resumed) return;

        // The inherited isPlaceholder flag decides the direction. When true, an Asset's id is
        // added to GigyaProfileManager favourites, the icon turns on and the "added" snackbar
        // shows. When false, the id is removed and the removed wording is used.
        dismissProgressIndicator();

        if (item instanceof Asset) {
            Asset a = (Asset) item;

            if (isPlaceholder)
                GigyaProfileManager.addFavourite(a.getId());
            else
                GigyaProfileManager.removeFavourite(a.getId());
        }

        // The icon is set here when the anchor has no tag, and again below whenever the anchor is
        // an ImageView.
        if (assetAnchor.getTag() == null) {
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.ic_favorites_on_grey : R.drawable.ic_favorites_off_grey);
        }

        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);

        // REFRESH_FAVORITE is stored as true after every change.
        LocalStorage.put("REFRESH_FAVORITE", true, true);

        if (assetAnchor != null) assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        if (assetAnchor instanceof ImageView)
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.ic_favorites_on_grey : R.drawable.ic_favorites_off_grey);
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox toolbox) {
        // The URL response is handled by the inherited onUrlResponse, and only while resumed.
        if (!resumed) return;

        onUrlResponse(toolbox);
    }

    @Override
    public void showEmpty() {
        if (!resumed) return;

        // An empty response restores the originating row like an error, then shows the offline
        // dialog.
        dismissProgressIndicator();

        if (assetAnchor != null) assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void showItem(Object element) {
        if (!resumed) return;

        // A lastPosition other than -1 resumes the element at that offset. A value of -1 plays it
        // from the start.
        if (DetailActivity.lastPosition != -1) {
            playAssetAtTime(DetailActivity.lastPosition, element);
        } else {
            playContent(element);
        }
    }

    @Override
    public void onFavoritesLoaded() {
        if (!resumed) return;

        // The asset menu is shown once favourites have loaded, and only while resumed.
        showAssetMenu();
    }

    public void onAssetFavoriteClicked(View assetAnchor, ProgressBar progressBar, Object element) {
        if (!resumed) return;

        this.assetAnchor = assetAnchor;
        this.progressBar = progressBar;
        this.item = element;

        // An untagged anchor hides the toolbar instead of showing a spinner. A tagged anchor is
        // hidden, and the progress bar is shown if there is one.
        if (assetAnchor.getTag() == null) {
            hideToolbar();
        } else {
            this.assetAnchor.setVisibility(View.GONE);
            if (this.progressBar != null)
                this.progressBar.setVisibility(View.VISIBLE);
        }

        // The favourites request matches the element type: Asset uses the recommendations
        // favourites and Content the Toolbox favourites. Any other type requests nothing.
        if (element instanceof Asset)
            presenter.loadFavoriteRecommendations();

        if (element instanceof Content)
            presenter.loadToolboxFavorites();
    }

    @Override
    public void openItem(Object element) {
        if (!resumed) return;

        openDetail(element);
    }

    @Override
    public void onItemViewed(Object element, View iconNot) {
        // The notification icon is kept in the inherited iconView so toggleNotification can update
        // it.
        iconView = iconNot;
        toggleNotification(element);
    }

    @Override
    public void onItemLongPressed(Object element) {
        // A long press shares the pressed element, not the one on this screen.
        shareAsset(element);
    }

    @Override
    public void onItemSelected(Object element) {
        openItem(element);
    }

    @Override
    public void onError(Object error) {
        // A non-Throwable error is wrapped in an Exception carrying its string form, so a null
        // error gets the message "null" and showError handles a single type.
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }

    /**
     * Sets the reminder bell: on when ReminderManager holds a reminder for the element's id, off
     * otherwise. For Content, both branches give that same result.
     */
    public final void updateFavoriteIcon() {
        if (element == null) return;

        if (element instanceof Asset) {
            Asset a = (Asset) element;

            mImageViewNot.setImageResource(ReminderManager.hasReminder(a.getId()) ? R.drawable.ic_notification_on_grey : R.drawable.ic_notification_off_grey);
        }

        if (element instanceof Content) {
            Content c = (Content) element;

            if (ReminderManager.hasReminder(c.getId())) {
                mImageViewNot.setImageResource((!ReminderManager.hasReminder(c.getId()) ? R.drawable.ic_notification_off_grey : R.drawable.ic_notification_on_grey));
            } else {
                mImageViewNot.setImageResource((!ReminderManager.hasReminder(c.getId()) ? R.drawable.ic_notification_off_grey : R.drawable.ic_notification_on_grey));
            }
        }
    }

}
