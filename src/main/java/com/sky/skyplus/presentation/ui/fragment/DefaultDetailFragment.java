/*
 * Shows the detail screen for one item passed in as either an Asset or a Content. initViews fills
 * the title, image, schedule, description, credits and provider logo, and wires the favourite,
 * reminder, share and play actions. The presenter loads related items, favourites and playback
 * data. Its results come back through the view callbacks such as showItems, onFavoriteChanged,
 * showError and showToolboxUrl, most of which return early unless the inherited resumed flag is
 * set. A favourite change keeps its anchor view, progress bar and item in inherited fields from
 * start to finish, and a same-day upcoming start runs a one-second CountDownTimer that
 * onDestroyView cancels.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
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
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.DetailActivity;
import com.sky.skyplus.presentation.ui.activity.SeeAllActivity;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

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
import unnamed.HttpStatusException;
import unnamed.ImageLoader;
import unnamed.LocalizedText;
import unnamed.LocalStorage;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.RatingFormatter;
import unnamed.ReminderManager;
import unnamed.RecommendationPresenter;
import unnamed.RelatedContentAdapter;
import unnamed.GigyaProfileManager;

public class DefaultDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter> implements RecommendationPresenter.RecommendationView, NestedScrollView.OnScrollChangeListener {
    /**
     * Pixel height resolved from the theme's actionBarSize in initViews and used as the
     * container's top margin; it stays 0 if the attribute does not resolve.
     */
    public int actionBarHeight;
    @BindView(R.id.tv_title)
    public TextView mTextViewTitle;
    @BindView(R.id.tv_detalle)
    public TextView mTextViewDetail;
    @BindView(R.id.tv_description)
    public TextView mTextViewDescription;
    @BindView(R.id.tv_cast)
    public TextView mTextViewCast;
    @BindView(R.id.tv_director)
    public TextView mTextViewDirector;
    @BindView(R.id.iv_asset)
    public ImageView mImagenAsset;
    @BindView(R.id.iv_network)
    public ImageView mImageViewNetwork;
    @BindView(R.id.iv_fav)
    public ImageView mImageViewFav;
    @BindView(R.id.tv_time)
    public TextView mTextViewTime;
    @BindView(R.id.tv_time_remaining)
    public TextView mTextViewTimeRemaining;
    @BindView(R.id.iv_not)
    public ImageView mImageViewNot;
    @BindView(R.id.ll_not)
    public LinearLayout mLinearLayoutNot;
    @BindView(R.id.ll_fav)
    public LinearLayout mLinearLayoutFav;
    @BindView(R.id.ll_header)
    public LinearLayout mLinearHeader;
    @BindView(R.id.scroll_view_main)
    public NestedScrollView mScrollViewMain;
    @BindView(R.id.relative_container)
    public RelativeLayout mRelativeContainer;
    @BindView(R.id.ll_share)
    public LinearLayout mLinearLayoutShare;
    @BindView(R.id.ll_related)
    public LinearLayout mLinearLayoutRelated;
    @BindView(R.id.rv_related)
    public RecyclerView mRecyclerViewRelated;
    @BindView(R.id.ll_seemore)
    public LinearLayout mLinearLayoutSeeMore;

    /**
     * The Asset or Content read from the arguments in initViews; the rest of the class switches on
     * its runtime type, so an object of any other type leaves the texts and actions unset.
     */
    public Object element;
    /**
     * Created on the first non-empty showItems call; while it is non-null, later calls do not
     * rebuild the related list.
     */
    public RelatedContentAdapter relatedAdapter;
    /**
     * Set only when an Asset's start falls within the day; cancelCountDown stops and clears it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_default;
    }

    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    /**
     * The element must be Serializable or the cast fails here; initViews reads it back under
     * the same key.
     */
    public static DefaultDetailFragment newInstance(Object element) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable) element);
        DefaultDetailFragment fragment = new DefaultDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores the clicked view and shares the asset captured when the listener was set.
     */
    private void onShareClick(Asset item, View v) {
        shareAsset(item);
    }

    /**
     * Starts a favourite toggle by storing the anchor, progress bar and item in inherited fields
     * so the completion callbacks can restore them. It then asks the presenter for the favourites
     * list matching the item's type. An anchor without a tag triggers hideToolbar, which
     * setLoading also uses when loading starts, while a tagged anchor is hidden in favour of its
     * progress bar, if one was given. Data that is neither Asset nor Content requests nothing.
     */
    public void onFavoriteStart(View anchor, ProgressBar progressBar, Object data) {
        if (!resumed) return;
        assetAnchor = anchor;
        this.progressBar = progressBar;
        item = data;

        if (anchor.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        if (data instanceof Asset) {
            presenter.loadFavoriteRecommendations();
        }
        if (data instanceof Content) {
            presenter.loadToolboxFavorites();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer ticks after the views it writes to are released.
        cancelCountDown();
    }

    @Override
    public void showItems(List<Object> related) {
        if (!resumed) return;
        if (this.element instanceof Asset) {
            AssetRelatedLoader.loadRelated((Asset) this.element, related);
        } else if (this.element instanceof Content) {
            ToolboxUtils.removeContent((Content) this.element, related);
        }

        if (related != null && related.size() > 0) {
            if (relatedAdapter == null) {
                mLinearLayoutRelated.setVisibility(View.VISIBLE);
                for (int i = 0; i < related.size(); i++) {
                    if (related.get(i) instanceof Content) {
                        Content content = (Content) related.get(i);
                        if (content.getContentType().equalsIgnoreCase("Serie")) {
                            content.setContentType("Series");
                            related.set(i, content);
                        }
                    }
                }
                mRecyclerViewRelated.setHasFixedSize(true);
                // Nested scrolling is turned off so the outer NestedScrollView handles vertical
                // drags while this list scrolls sideways.
                mRecyclerViewRelated.setNestedScrollingEnabled(false);
                mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(
                        getContext(), RecyclerView.HORIZONTAL, false));

                // A separate list is handed to the adapter rather than related itself.
                List<Object> items = new ArrayList<>();
                items.addAll(related);

                relatedAdapter = new RelatedContentAdapter(this);
                relatedAdapter.setItems(items);
                mRecyclerViewRelated.setAdapter(relatedAdapter);

                mLinearLayoutSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The related list, as it stands at tap time, is stored as JSON under
                        // SEEALL_VALUES before SeeAllActivity starts; the intent itself carries
                        // only the title.
                        LocalStorage.put("SEEALL_VALUES", AppUtils.toJson(new ArrayList<>(related)), true);
                        Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                        intent.putExtra("EXTRA_TITLE", getString(R.string.detail_related));
                        startActivity(intent);
                    }
                });
            }

        }

    }

    /**
     * Sets the favourite and reminder icons from the stored state and does nothing while element
     * is null. It is called from onResume, so the icons reflect the state each time the fragment
     * returns to the foreground.
     */
    public final void updateIcons() {
        if (element != null) {
            if (element instanceof Asset) {
                Asset asset = (Asset) element;
                // Assets read favourites from the profile and reminders from ReminderManager;
                // Content reads favourites from ToolboxUtils and has no reminder icon.
                mImageViewFav.setImageResource(GigyaProfileManager.isFavourite(asset.getId()) ? R.drawable.ic_favorite2 : R.drawable.ic_favorite);
                mImageViewNot.setImageResource(ReminderManager.hasReminder(asset.getId()) ? R.drawable.ic_notification2 : R.drawable.ic_notification);
            }
            if (element instanceof Content) {
                Content asset = (Content) element;
                mImageViewFav.setImageResource(!ToolboxUtils.isFavorite(asset.getId()) ? R.drawable.ic_favorite : R.drawable.ic_favorite2);
            }
        }
    }

    public final void cancelCountDown() {
        // Cancels and clears the timer; a second call finds null and does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initViews() {

        // Resolves the theme's action bar height so the content container starts below the
        // toolbar. The margin is applied even when resolution fails, using whatever value
        // actionBarHeight already holds.
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelativeContainer.getLayoutParams();
        params.setMargins(0, actionBarHeight, 0, 0);
        mRelativeContainer.setLayoutParams(params);

        // The scroll listener is attached only when the host is a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            mScrollViewMain.setOnScrollChangeListener(this);
        }

        // Posted so the title's hit rectangle is read after layout, when it has real bounds; the
        // null check covers a view already unbound when the runnable runs.
        mTextViewTitle.post(new Runnable() {
            @Override
            public void run() {
                titleHitRect = new Rect();
                if (mTextViewTitle != null) {
                    mTextViewTitle.getHitRect(titleHitRect);
                }
            }
        });
        // The element comes back under the key newInstance used; share stays hidden unless the
        // Asset branch finds the asset shareable.
        element = getArguments().getSerializable("EXTRA_ELEMENT");
        mLinearLayoutShare.setVisibility(View.GONE);
        if (element instanceof Asset) {
            Asset asset = (Asset) element;
            ImageLoader.loadAssetLandscape(asset, mImagenAsset);
            mTextViewTitle.setText(asset.getDisplayName());
            // sdfFull embeds the literal "-a las " so its output can be split on the dash into a
            // date part and a time part; both formats use the default locale.
            SimpleDateFormat sdfFull = new SimpleDateFormat("dd' / 'MMM'-a las 'hh:mm a");
            SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a");
            try {
                // Assets with both live times get a schedule, otherwise an asset with renditions
                // gets its duration. An exception anywhere in this block lands in the catch below.
                if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    Date dateStart = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    Date dateEnd = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());
                    // The detail line is the formatted rating (or nothing), five spaces, then the
                    // start and end times; in an English locale, 18:00 to 19:30 gives "06:00 PM -
                    // 07:30 PM" after the spacing.
                    mTextViewDetail.setText(((asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty()) ? RatingFormatter.format(asset.getMetadata().getRating()) : "") + "     " + sdfTime.format(dateStart) + " - " + sdfTime.format(dateEnd));

                    // Three states follow. Live now shows the live label and hides the reminder
                    // row; upcoming shows either a countdown or a date; anything else clears both
                    // labels and hides the reminder row.
                    if (DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                        mTextViewTime.setText(R.string.home_text_inlive);
                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                        mLinearLayoutNot.setVisibility(View.GONE);
                    } else if (DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {
                        if (DateUtils.isWithinDay(asset.getMetadata().getLiveStartTime())) {
                            // unixTimeMillis holds the start in whole seconds, and now is in
                            // seconds too, so seconds is the gap to the start. Example: 3725 gives
                            // 3725/3600 = 1 hour, then 125/60 = 2 minutes and 125%60 = 5 seconds,
                            // shown as 01:02:05.
                            long time = dateStart.getTime();
                            final long unixTimeMillis = time / 1000L;
                            final long now = Calendar.getInstance().getTimeInMillis() / 1000L;

                            long seconds = unixTimeMillis - now;
                            long hours = seconds / (60 * 60);
                            long minutes = (seconds % (60 * 60)) / 60;
                            long remaining = (seconds % (60 * 60)) % 60;

                            mTextViewTime.setText(String.format("%02d:%02d:%02d", hours, minutes, remaining));
                            mTextViewTimeRemaining.setText(R.string.detail_match_remaining);

                            // Counts down every second until the broadcast starts
                            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                                @Override
                                public void onTick(long millis) {
                                    // Each tick recomputes the gap from the clock instead of using
                                    // millis, so the display follows real time; the null check
                                    // skips updates once the views are unbound.
                                    final long now = Calendar.getInstance().getTimeInMillis() / 1000L;
                                    long seconds = unixTimeMillis - now;
                                    long hours = seconds / (60 * 60);
                                    long minutes = (seconds % (60 * 60)) / 60;
                                    long remaining = (seconds % (60 * 60)) % 60;
                                    if (mTextViewTime != null)
                                        mTextViewTime.setText(String.format("%02d:%02d:%02d", hours, minutes, remaining));
                                }

                                @Override
                                public void onFinish() {
                                    // When the timer runs out the item is shown as live, with the
                                    // same label, empty remaining text and hidden reminder row as
                                    // the live-now branch.
                                    if (mTextViewTime != null && mTextViewTimeRemaining != null && mLinearLayoutNot != null) {
                                        mTextViewTime.setText(R.string.home_text_inlive);
                                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                                        mLinearLayoutNot.setVisibility(View.GONE);
                                    }
                                }
                            }.start();
                        } else {

                            // Used for starts beyond the day. In an English locale, 5 March 09:30
                            // formats to "05 / Mar-a las 09:30 AM", which splits into "05 / Mar"
                            // and "a las 09:30 AM". The first part is lower-cased with dots
                            // stripped, which covers month abbreviations ending in a dot, and each
                            // part goes through LocalizedText.
                            String dates[] = sdfFull.format(dateStart).split("-");
                            mTextViewTime.setText(LocalizedText.localize(dates[0].toLowerCase().replace(".", "")));
                            mTextViewTimeRemaining.setText(LocalizedText.localize(dates[1].toLowerCase()));
                        }
                    } else {
                        mTextViewTime.setText(R.string.home_text_empty);
                        mTextViewTimeRemaining.setText(R.string.home_text_empty);
                        mLinearLayoutNot.setVisibility(View.GONE);
                    }
                } else if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                    mTextViewTime.setText(R.string.home_text_inlive);
                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                    mLinearLayoutNot.setVisibility(View.GONE);

                    // Duration is divided by 60 and split into hours and minutes. For example,
                    // 5400 gives 90 and is shown as "1 h 30 min", 3600 gives "1 h", and values
                    // under 60 give an empty string.
                    int duration = (int) (asset.getDuration() / 60);
                    int hours = duration / 60;
                    int minutes = duration % 60;
                    String niceDuration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min" : "");
                    String detail = (asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty() ? RatingFormatter.format(asset.getMetadata().getRating()) : "") + "     " + (niceDuration != null && !niceDuration.isEmpty() ? niceDuration.trim() + " " : "");
                    // The detail always holds the five-space separator, so this trim check is what
                    // keeps the previous text when there is neither rating nor duration.
                    if (detail != null && !detail.trim().isEmpty()) {
                        mTextViewDetail.setText(detail);
                    }
                    mTextViewTime.setText(R.string.home_text_empty);
                    mTextViewTimeRemaining.setText(R.string.home_text_empty);
                    mLinearLayoutNot.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // Any exception in the schedule block hides the detail line, clears both time
                // labels and hides the reminder row.
                mTextViewDetail.setVisibility(View.GONE);
                mTextViewTime.setText(R.string.home_text_empty);
                mTextViewTimeRemaining.setText(R.string.home_text_empty);
                mLinearLayoutNot.setVisibility(View.GONE);
            }

            if (asset.getMetadata() != null && asset.getMetadata().getDescription() != null && !asset.getMetadata().getDescription().isEmpty()) {
                mTextViewDescription.setText(asset.getMetadata().getDescription());
            } else {
                mTextViewDescription.setVisibility(View.GONE);
            }

            // Label ids are joined with commas, so labels a, b and c give "a,b,c", and sent as one
            // presenter request. With no labels the related section is hidden instead.
            if (asset.getLabels() != null && asset.getLabels().size() > 0) {
                String ids = null;
                for (Label label : asset.getLabels()) {
                    if (ids == null) {
                        ids = label.getId();
                    } else {
                        ids = ids + "," + label.getId();
                    }
                }
                presenter.loadRecommendationsForContent(ids);
            } else {
                mLinearLayoutRelated.setVisibility(View.GONE);
            }

            // Actor and director lines are prefixed with their string resource and hidden when the
            // metadata or the list is null.
            if (asset.getMetadata() != null && asset.getMetadata().getActor() != null) {
                mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + AppUtils.joinNames(asset.getMetadata().getActor()));
            } else {
                mTextViewCast.setVisibility(View.GONE);
            }
            if (asset.getMetadata() != null && asset.getMetadata().getDirector() != null) {
                mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + AppUtils.joinNames(asset.getMetadata().getDirector()));
            } else {
                mTextViewDirector.setVisibility(View.GONE);
            }

            // Favourites are offered for every Asset type except Program and Match. The click
            // passes the favourite icon as anchor and no progress bar to onFavoriteStart.
            mLinearLayoutFav.setVisibility(asset.getType().equalsIgnoreCase("Program") || asset.getType().equalsIgnoreCase("Match") ? View.GONE : View.VISIBLE);
            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteStart(mImageViewFav, null, asset);
                }
            });
            // startTime falls back to 0 without metadata or a parsed date, so now < startTime is
            // false and a Match with no start hides the reminder row. Program always shows the row
            // and any other type hides it, overriding what the schedule block set.
            Date date = asset.getMetadata() != null ? DateUtils.parseDate(asset.getMetadata().getLiveStartTime()) : null;
            long startTime = date != null ? date.getTime() : 0;
            long now = System.currentTimeMillis();
            mLinearLayoutNot.setVisibility((asset.getType().equalsIgnoreCase("Program") || (asset.getType().equalsIgnoreCase("Match") && now < startTime)) ? View.VISIBLE : View.GONE);
            mLinearLayoutShare.setOnClickListener(v -> onShareClick(asset, v));
            mLinearLayoutShare.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);
            mLinearLayoutNot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a reminder resets the icon and confirms. Adding one sets the icon
                    // and, when the start falls within the day, reports the time left, worded as
                    // event for Match and as program otherwise.
                    if (ReminderManager.hasReminder(asset.getId())) {
                        ReminderManager.removeReminder(asset);
                        mImageViewNot.setImageResource(R.drawable.ic_notification);
                        showSnackbar(R.string.not_delete_item);
                    } else {
                        ReminderManager.addReminder(asset);
                        mImageViewNot.setImageResource(R.drawable.ic_notification2);
                        if (asset.getMetadata() != null && DateUtils.isWithinDay(asset.getMetadata().getLiveStartTime())) {
                            Date dateStart = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                            long time = dateStart.getTime();
                            final long unixTimeMillis = time / 1000L;
                            final long now = Calendar.getInstance().getTimeInMillis() / 1000L;

                            // Same seconds-to-hours split as the countdown, without seconds; a gap
                            // of 7500 gives 2 hours and 5 minutes, so time_remaining reads "2 h 5
                            // min ".
                            long seconds = unixTimeMillis - now;
                            long hours = seconds / (60 * 60);
                            long minutes = (seconds % (60 * 60)) / 60;
                            String time_remaining = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
                            showSnackbarError(getString(R.string.not_add_item_24, time_remaining, asset.getType().equalsIgnoreCase("Match") ? getString(R.string.notification_event) : getString(R.string.notification_program), asset.getDisplayName()));
                        } else {
                            showSnackbar(R.string.not_add_item);
                        }
                    }
                }
            });
            // Only assets without both live times get the live label here; text the schedule
            // block set is kept.
            if (asset.getMetadata() == null || asset.getMetadata().getLiveStartTime() == null || asset.getMetadata().getLiveEndTime() == null)
                mTextViewTime.setText(R.string.home_text_inlive);
            // Tapping the time label goes to showItem, which resumes from
            // DetailActivity.lastPosition when that is not -1.
            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItem(asset);
                }
            });
            // Only Placeholder assets load a provider logo, keyed by the metadata network id.
            if (asset.getType().equalsIgnoreCase("Placeholder")) {
                if (asset.getMetadata() != null && asset.getMetadata().getNetworkId() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, asset.getMetadata().getNetworkId());
                }
            }
        }

        if (element instanceof Content) {
            // Content has no schedule: favourites are always shown, the reminder row is always
            // hidden, and the time label always reads live and plays on tap.
            Content content = (Content) element;
            ImageLoader.loadContentCover(content, mImagenAsset);
            mTextViewTitle.setText(content.getTitle());
            // Same minutes split as assets, with a trailing space. Without a duration, the
            // R.string.nothing text takes its place, and the pieces are joined with five spaces,
            // so trim removes separators only at the ends.
            int duration = 0;
            String niceDuration = null;
            if (content.getDuration() != null) {
                duration = (int) (content.getDuration() / 60);
                int hours = duration / 60;
                int minutes = duration % 60;
                niceDuration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
            }
            String detail = (content.getRelease() != null ? content.getRelease() + "     " : "") +
                    RatingFormatter.format(AppUtils.joinNames(content.getRatings())) + "     " +
                    (niceDuration != null ? niceDuration + "     " : getString(R.string.nothing)) +
                    AppUtils.joinNames(content.getGenres());
            mTextViewDetail.setText(detail.trim());
            mTextViewDescription.setText(content.getDescription());
            presenter.loadToolboxContent(content.getId());
            if (content.getParticipants() != null) {
                if (content.getParticipants().getCast() != null && content.getParticipants().getCast().size() > 0) {
                    mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + AppUtils.joinNames(content.getParticipants().getCast()));
                } else {
                    mTextViewCast.setVisibility(View.GONE);
                }
                if (content.getParticipants().getDirector() != null && content.getParticipants().getDirector().size() > 0) {
                    mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + AppUtils.joinNames(content.getParticipants().getDirector()));
                } else {
                    mTextViewDirector.setVisibility(View.GONE);
                }
            } else {
                mTextViewCast.setVisibility(View.GONE);
                mTextViewDirector.setVisibility(View.GONE);
            }
            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteStart(mImageViewFav, null, content);
                }
            });
            mLinearLayoutFav.setVisibility(View.VISIBLE);
            mLinearLayoutNot.setVisibility(View.GONE);
            mTextViewTime.setText(R.string.home_text_inlive);
            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItem(element);
                }
            });

            // Only the first network's logo is loaded; an empty list or a null network name leaves
            // the image unchanged.
            if (content.getNetworks() != null && content.getNetworks().size() > 0) {
                Network network = content.getNetworks().get(0);
                if (network.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, network.getNetwork());
                }
            }

        }
        // The logo box is resized for both item types, to dimen_80 on tablets and dimen_60
        // otherwise.
        if (mImageViewNetwork != null) {
            ViewGroup.LayoutParams layoutParams = mImageViewNetwork.getLayoutParams();
            layoutParams.width = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            layoutParams.height = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            mImageViewNetwork.setLayoutParams(layoutParams);
        }
    }

    @OnClick(R.id.tv_description)
    public void onClickOpenCloseDescription() {
        // Toggles between a three-line ellipsized preview and the full text; any max line count
        // other than 3 collapses to three lines.
        if (mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        } else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onFavoriteChanged() {
        // Finishes a favourite toggle begun in onFavoriteStart or onItemClicked. It dismisses the
        // progress indicator, updates the profile for Assets only, sets the icon and snackbar from
        // isPlaceholder, and raises REFRESH_FAVORITE in LocalStorage. The anchor and progress bar
        // are restored last, and an ImageView anchor ends with the icon that matches
        // isPlaceholder.
        if (!resumed)
            return;
        dismissProgressIndicator();
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            // isPlaceholder decides whether the favourite was added or removed. Only Assets update
            // the profile's favourites here.
            boolean addedToFavorites = isPlaceholder;
            String assetId = asset.getId();
            if (addedToFavorites) {
                GigyaProfileManager.addFavourite(assetId);
            } else {
                GigyaProfileManager.removeFavourite(assetId);
            }
        }
        if (assetAnchor.getTag() == null) {
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.ic_favorite2 : R.drawable.ic_favorite);
        }
        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (assetAnchor instanceof ImageView)
            ((ImageView) assetAnchor).setImageResource(!isPlaceholder ? R.drawable.ic_favorite : R.drawable.ic_favorite2);
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox response) {
        if (!resumed) return;
        // Hands the response to the inherited onUrlResponse, only while resumed.
        onUrlResponse(response);
    }

    @Override
    public void showEmpty() {
        if (!resumed)
            return;
        // Restores the anchor and progress bar a favourite toggle may have hidden, then shows the
        // offline dialog.
        dismissProgressIndicator();
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void showItem(Object data) {
        if (!resumed)
            return;
        // A lastPosition of -1 means nothing to resume, so playback starts with playContent; any
        // other value resumes through playAssetAtTime.
        double last_position = DetailActivity.lastPosition;
        if (last_position != -1) {
            playAssetAtTime(last_position, data);
        } else {
            playContent(data);
        }
    }

    @Override
    public void onFavoritesLoaded() {
        if (!resumed)
            return;
        showAssetMenu();
    }

    @Override
    public void onItemClicked(Object data, View anchor, ProgressBar progressBar) {
        // Favourite toggle from a related item. It hides the given anchor, shows its progress bar
        // and calls addToFavorites, and the progress bar must be non-null here, unlike in
        // onFavoriteStart. onFavoriteChanged, showEmpty or showError restore both.
        this.assetAnchor = anchor;
        this.progressBar = progressBar;
        this.item = data;
        this.assetAnchor.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        addToFavorites(data);

    }

    @Override
    public void openItem(Object element) {
        if (!resumed)
            return;
        openDetail(element);
    }

    @Override
    public void onItemViewed(Object data, View icon) {
        // Stores the icon in the inherited iconView field before toggling the notification for
        // data.
        this.iconView = icon;
        toggleNotification(data);
    }

    @Override
    public void showError(Throwable t) {
        // Indicators are restored before the resumed check, so a failed toggle does not leave the
        // anchor hidden even when no message is shown. Connection failures stay silent. HTTP 401
        // shows the authorization error, 404 the invalid-id dialog, and other codes the message.
        // Other errors mentioning "hostname" show the offline dialog.
        dismissProgressIndicator();
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (!resumed)
            return;
        if (t instanceof ConnectException) {
            return;
        } else if (t instanceof HttpStatusException) {
            HttpStatusException ex = (HttpStatusException) t;
            switch (ex.getStatusCode()) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                case 404: {
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;
                }
                default:
                    showSnackbarError(t.getMessage());
                    break;
            }
        } else {
            String message = t.getMessage();
            if (message != null && message.contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(t.getMessage());
            }
        }
    }

    @Override
    public void onAssetSelected(Asset asset) {
        // Each related-list selection callback forwards to one presenter request.
        presenter.loadSimilarAssets(asset);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.loadToolboxSimilar(content);
    }

    @Override
    public void onAssetIdSelected(String id) {
        presenter.loadContentRecommendations(id);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading start reuses hideToolbar as its signal; loading end dismisses the progress
        // indicator.
        if (loading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onToolboxIdSelected(String id) {
        presenter.loadToolboxTagRecommendations(id);
    }

    @Override
    public void onPlayIdSelected(String id) {
        presenter.loadToolboxDetails(id);
    }

    @Override
    public void onItemLongPressed(Object data) {
        shareAsset(data);
    }

    @Override
    public void onItemSelected(Object item) {
        openItem(item);
    }

    @Override
    public void onError(Object error) {
        // A non-Throwable error is wrapped in an Exception whose message is String.valueOf(error),
        // so showError's message checks still apply.
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }

    @Override
    public void onAssetLoaded(Asset asset, Throwable error) {
        // Asset, response and recording results are all handed to AssetErrorHandler together with
        // this fragment.
        AssetErrorHandler.handleAssetError(this, asset, error);
    }

    @Override
    public void showAssets(ResponseAsset response) {
        AssetErrorHandler.handleAssetResponse(this, response);
    }

    @Override
    public void showRecordingResult(Object response) {
        AssetErrorHandler.handleObjectReceived(this, response);
    }

    @Override
    public void onRecordingResult(Object response, Exception exception) {
        AssetErrorHandler.handleLoadError(this, response, exception);
    }

    @Override
    public void showRecordings(RecordingListResponse response) {
        AssetErrorHandler.handleRecordings(this, response);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up favourite or reminder changes made while the fragment was
        // paused.
        updateIcons();
    }

    /**
     * Stays null until the posted runnable in initViews has run.
     */
    public Rect titleHitRect;
}
