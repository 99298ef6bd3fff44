/*
 * Shows the details of the element playing beside a player: either an Asset or a Content, read
 * from the "EXTRA_ELEMENT" argument in initViews and kept in currentElement. bindDetail fills the
 * title, detail line, description, cast, director, favourite, reminder and share buttons and
 * network logo, and asks the presenter for related items. Presenter callbacks such as showItems,
 * showError, showEmpty and onFavoriteChanged then update the views, and most return early unless
 * the fragment is resumed. Favourite actions store the anchor view, progress bar and item in
 * inherited fields before calling the presenter, so the later callback can restore them. On
 * tablets, orientation changes hide the header while the host player activity reports its info
 * panel as visible.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.DetailActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.SeeAllActivity;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.AssetErrorHandler;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import unnamed.RatingFormatter;
import unnamed.RecommendationPresenter;
import unnamed.ReminderManager;
import unnamed.RelatedContentAdapter;

/**
 * Acts both as the RecommendationView that receives presenter callbacks and as the owner of the
 * RecommendationPresenter it creates in createPresenter.
 */
public class PlayerDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter> implements RecommendationPresenter.RecommendationView {

    /**
     * Set in initViews, so it points at the most recently initialised instance only. Being weak,
     * it does not keep a destroyed fragment alive.
     */
    public static WeakReference<PlayerDetailFragment> instanceRef;

    @BindView(R.id.main_container_header) public LinearLayout mLinearHeader;
    @BindView(R.id.main_container_bg) public ViewGroup mBgContainer;
    @BindView(R.id.main_relative_container) public RelativeLayout mRelativeContainer;
    @BindView(R.id.player_detail_scroll) public ScrollView mScrollViewMain;
    @BindView(R.id.player_detail_mask) public View mViewBg;
    @BindView(R.id.player_detail_mask2) public View mViewBg2;
    @BindView(R.id.player_detail_image_asset) public ImageView mImagenAsset;
    @BindView(R.id.player_detail_textview_title) public TextView mTextViewTitle;
    @BindView(R.id.player_detail_textview_detail) public TextView mTextViewDetail;
    @BindView(R.id.player_detail_textview_description) public TextView mTextViewDescription;
    @BindView(R.id.player_detail_textview_cast) public TextView mTextViewCast;
    @BindView(R.id.player_detail_textview_director) public TextView mTextViewDirector;
    @BindView(R.id.player_detail_linearlayout_favourite) public LinearLayout mLinearLayoutFav;
    @BindView(R.id.player_detail_imageview_favourite) public ImageView mImageViewFav;
    @BindView(R.id.player_detail_recyclerview_related) public RecyclerView mRecyclerViewRelated;
    @BindView(R.id.player_detail_linearlayout_related) public LinearLayout mLinearLayoutRelated;
    @BindView(R.id.player_detail_linearlayout_not) public LinearLayout mLinearLayoutNot;
    @BindView(R.id.player_detail_imageview_not) public ImageView mImageViewNot;
    @BindView(R.id.player_detail_linearlayout_seemore) public LinearLayout mLinearLayoutSeeMore;
    @BindView(R.id.player_detail_imageview_network) public ImageView mImageViewNetwork;
    @BindView(R.id.player_detail_linearlayout_share) public LinearLayout mLinearLayoutShare;

    /**
     * Holds an Asset or a Content. bindDetail fills the detail views only for these two types.
     * setDetailElement replaces it.
     */
    public Object currentElement;
    /**
     * Non-null once the related row has been built. showItems builds the row only while this is
     * null, so later result lists for the same element are ignored until setDetailElement clears
     * it.
     */
    public RelatedContentAdapter relatedAdapter;

    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_player;
    }

    @Override
    public void onAssetSelected(Asset item) {
        presenter.loadSimilarAssets(item);
    }

    @Override
    public void playAssetAtTime(double position, Object element) {
        // showItem calls this when DetailActivity holds a saved position, so playback resumes
        // there instead of starting through playContent.
        ActionDispatcher.resumePlayback(this, position, element);
    }

    @Override
    public void onContentSelected(Content item) {
        presenter.loadToolboxSimilar(item);
    }

    @Override
    public void onAssetIdSelected(String id) {
        presenter.loadContentRecommendations(id);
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
    public void onRecordingResult(Object card, Exception exception) {
        AssetErrorHandler.handleLoadError(this, card, exception);
    }

    @Override
    public void onItemLongPressed(Object item) {
        shareAsset(item);
    }

    @Override
    public void onAssetLoaded(Asset item, Throwable t) {
        AssetErrorHandler.handleAssetError(this, item, t);
    }

    @Override
    public void showError(Throwable t) {
        // Loading state, anchor and progress bar are restored before the resumed check, so a
        // spinner is never left running even when no dialog can be shown.
        setLoading(false);
        if(assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (!resumed) {
            return;
        }
        // Connection failures end here with no dialog or snackbar.
        if (t instanceof ConnectException) {
            return;
        }
        // Only 404 and 401 get dialogs. Any other status code falls through to the snackbar with
        // the exception's message.
        if (t instanceof HttpStatusException) {
            int statusCode = ((HttpStatusException) t).getStatusCode();
            switch (statusCode) {
                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    return;
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    return;
            }
        } else if (t.getMessage() != null && t.getMessage().contains("hostname")) {
            showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            return;
        }
        showSnackbarError(t.getMessage());
    }

    public void onFavoriteResult(Object card, Boolean exists) {
        ActionDispatcher.updateFavorite(this, card, exists);
    }

    @Override
    public void showAssets(ResponseAsset response) {
        AssetErrorHandler.handleAssetResponse(this, response);
    }

    @Override
    public void showRecordingResult(Object object) {
        AssetErrorHandler.handleObjectReceived(this, object);
    }

    @Override
    public void showRecordings(RecordingListResponse response) {
        AssetErrorHandler.handleRecordings(this, response);
    }

    @Override
    public void showItems(List<Object> related) {
        new StringBuilder().append("fragment.onRelated() - ").append(this);
        if (!resumed) {
            return;
        }
        // The list is first handed, together with the current element, to the matching helper,
        // which may change it before it is shown.
        Object currentItem = currentElement;
        if (currentItem instanceof Asset) {
            AssetRelatedLoader.loadRelated((Asset) currentItem, related);
        } else if (currentItem instanceof Content) {
            ToolboxUtils.removeContent((Content) currentItem, related);
        }
        // The row is built only for a non-empty list and only when no adapter exists yet.
        // Otherwise the existing row stays as it is.
        if (related != null && related.size() > 0 && relatedAdapter == null) {
            mLinearLayoutRelated.setVisibility(View.VISIBLE);
            // Content items whose type is "Serie" (any case) are rewritten to "Series" in place,
            // so the adapter copy and the See All list both carry the rewritten type.
            for (int i = 0; i < related.size(); i++) {
                if (related.get(i) instanceof Content) {
                    Content relatedContent = (Content) related.get(i);
                    if (relatedContent.getContentType().equalsIgnoreCase("Serie")) {
                        relatedContent.setContentType("Series");
                        related.set(i, relatedContent);
                    }
                }
            }
            mRecyclerViewRelated.setHasFixedSize(true);
            mRecyclerViewRelated.setNestedScrollingEnabled(false);
            mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter gets its own copy, so later changes to the passed list do not alter the
            // rows already shown.
            List<Object> newRelated = new ArrayList<>();
            newRelated.addAll(related);
            relatedAdapter = new RelatedContentAdapter(this);
            relatedAdapter.setItems(newRelated);
            mRecyclerViewRelated.setAdapter(relatedAdapter);

            mLinearLayoutSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click serialises the related list, as it stood when the row was built,
                    // to JSON under "SEEALL_VALUES" in LocalStorage, then opens SeeAllActivity
                    // with the related title.
                    LocalStorage.put("SEEALL_VALUES",
                            AppUtils.toJson(new ArrayList<Object>(related)),
                            true);
                    Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                    intent.putExtra("EXTRA_TITLE", getString(R.string.detail_related));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Clearing relatedAdapter lets the next showItems rebuild the row for the new
     * element.
     */
    public void setDetailElement(Object element) {
        currentElement = element;
        relatedAdapter = null;
        // Rebinds every detail view and, through bindDetail, requests fresh related items for the
        // new element.
        bindDetail();
    }

    public final void updateLayoutForOrientation(Configuration newConfig) {
        if (newConfig == null) return;
        // Phones keep their layout unchanged. Only tablets switch between the two arrangements
        // below.
        if (!AppUtils.isTablet()) return;
        // Stays false when the host is not DetailBrightcovePlayerActivity, so the full header
        // arrangement in the else branch is used.
        boolean isPlayerInfoVisible = false;
        if (getActivity() instanceof DetailBrightcovePlayerActivity) {
            isPlayerInfoVisible = ((DetailBrightcovePlayerActivity) getActivity()).isPlayerInfoVisible();
        }
        // Landscape with the player info visible makes the background invisible (it keeps its
        // space), removes the header and pushes the related row down 50dp. Any other case shows
        // both and resets that margin to 0.
        if (isPlayerInfoVisible && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBgContainer.setVisibility(View.INVISIBLE);
            mLinearHeader.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLinearLayoutRelated.getLayoutParams();
            // Without an activity the margin keeps its previous value, though the params are still
            // reapplied.
            if (getActivity() != null) {
                layoutParams.topMargin = (int) AppUtils.dpToPx(50, getActivity());
            }
            mLinearLayoutRelated.setLayoutParams(layoutParams);
        } else {
            mBgContainer.setVisibility(View.VISIBLE);
            mLinearHeader.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLinearLayoutRelated.getLayoutParams();
            if (getActivity() != null) {
                layoutParams.topMargin = (int) AppUtils.dpToPx(0, getActivity());
            }
            mLinearLayoutRelated.setLayoutParams(layoutParams);
        }
    }

    public final void bindDetail() {
        // Visibility is reset first because the branches below only hide views. Without this, a
        // view hidden for a previous element would stay hidden after setDetailElement. The logo is
        // cleared so an old network image does not linger.
        mLinearLayoutShare.setVisibility(View.GONE);
        mTextViewDetail.setVisibility(View.VISIBLE);
        mTextViewDescription.setVisibility(View.VISIBLE);
        mTextViewCast.setVisibility(View.VISIBLE);
        mTextViewDirector.setVisibility(View.VISIBLE);
        mImageViewNetwork.setImageDrawable(null);
        if (currentElement instanceof Asset) {
            final Asset asset = (Asset) currentElement;
            ImageLoader.loadAssetByOrientation(asset, this.mImagenAsset);
            this.mViewBg2.setVisibility(View.VISIBLE);
            this.mTextViewTitle.setText(asset.getDisplayName());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd' / 'MMM'-a las 'hh:mm a");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            this.mLinearLayoutNot.setVisibility(View.GONE);
            try {
                // With both live times present, the detail line becomes the formatted rating, five
                // spaces and the start and end times, for example "... 08:00 PM - 10:00 PM".
                if (asset.getMetadata() != null &&
                        asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    Date startDate = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    Date endDate = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());
                    String sourceString = asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty() ? RatingFormatter.format(asset.getMetadata().getRating()) : "";
                    this.mTextViewDetail.setText(sourceString + "     " + timeFormat.format(startDate) + " - " + timeFormat.format(endDate));
                } else if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                    this.mLinearLayoutNot.setVisibility(View.GONE);
                    // The duration is divided by 60 and then split into hours and minutes. For
                    // example 7500 gives 125, so hours 2 and mins 5, shown as "2 h 5 min". Zero
                    // parts are left out.
                    double tmp = asset.getDuration() / 60;
                    int hours = (int) tmp / 60;
                    int mins = (int) tmp % 60;
                    String duration = (hours > 0 ? hours + " h " : "") + (mins > 0 ? mins + " min " : "");
                    String sourceString = (asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty() ? RatingFormatter.format(asset.getMetadata().getRating()) + "     " : "")
                            + (duration != null && !duration.isEmpty() ? duration.trim() + " " : "");
                    // The text is set only when the rating or duration produced something
                    // non-blank. Otherwise the view keeps whatever text it already had.
                    if (sourceString != null && !sourceString.trim().isEmpty())
                        this.mTextViewDetail.setText(sourceString);
                    this.mLinearLayoutNot.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                this.mTextViewDetail.setVisibility(View.GONE);
            }

            // The description view is hidden when the metadata or its description is missing or
            // empty.
            if (asset.getMetadata() != null && asset.getMetadata().getDescription() != null && !asset.getMetadata().getDescription().isEmpty()) {
                this.mTextViewDescription.setText(asset.getMetadata().getDescription());
            } else {
                this.mTextViewDescription.setVisibility(View.GONE);
            }
            // Label ids are joined with commas, for example labels "a" and "b" give "a,b", and
            // sent to loadRecommendationsForContent. Without labels no request is made and the
            // related row is hidden.
            if (asset.getLabels() != null && asset.getLabels().size() > 0) {
                String contents = null;
                for (Label label : asset.getLabels()) {
                    if (contents == null)
                        contents = label.getId();
                    else
                        contents += "," + label.getId();
                }
                presenter.loadRecommendationsForContent(contents);
            } else
                this.mLinearLayoutRelated.setVisibility(View.GONE);

            if (asset.getMetadata() != null && asset.getMetadata().getActor() != null) {
                this.mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + AppUtils.joinNames(asset.getMetadata().getActor()));
            } else
                this.mTextViewCast.setVisibility(View.GONE);
            if (asset.getMetadata() != null && asset.getMetadata().getDirector() != null) {
                this.mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + AppUtils.joinNames(asset.getMetadata().getDirector()));
            } else
                this.mTextViewDirector.setVisibility(View.GONE);

            // Counts as live only when metadata exists and DateUtils reports the current time
            // within the live start and end.
            boolean isLive = asset.getMetadata() != null && DateUtils.isLive(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime());

            // The favourite button shows only when the type is neither "Program" nor "Match", the
            // name does not start with "cons3skyln", and the asset is not live.
            this.mLinearLayoutFav.setVisibility(!asset.getType().equalsIgnoreCase("Program") && !asset.getType().equalsIgnoreCase("Match") && !asset.getName().startsWith("cons3skyln") && !isLive ? View.VISIBLE : View.GONE);
            // The icon reflects the asset's current favourite state as held by
            // GigyaProfileManager.
            this.mImageViewFav.setImageResource(GigyaProfileManager.isFavourite(asset.getId()) ? R.drawable.ic_favourite_19 : R.drawable.ic_add_favourite_19);
            this.mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClick(mImageViewFav, null, asset);
                }
            });
            // The reminder button is visible only for notifiable assets. This overrides the
            // earlier GONE settings in this branch.
            this.mLinearLayoutNot.setVisibility(asset.isNotifiable() ? View.VISIBLE : View.GONE);
            this.mImageViewNot.setImageResource(ReminderManager.hasReminder(asset.getId()) ? R.drawable.ic_notafied_19 : R.drawable.ic_add_not_19);
            this.mLinearLayoutShare.setOnClickListener(v -> this.onShareClick(asset, v));
            this.mLinearLayoutShare.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);
            // Each click toggles the reminder in ReminderManager and swaps the icon to match.
            // Adding also reports how long until the start when that start is in the future.
            this.mLinearLayoutNot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReminderManager.hasReminder(asset.getId())) {
                        ReminderManager.removeReminder(asset);
                        mImageViewNot.setImageResource(R.drawable.ic_add_not_19);
                        showSnackbar(R.string.not_delete_item);
                    } else {
                        ReminderManager.addReminder(asset);
                        mImageViewNot.setImageResource(R.drawable.ic_notafied_19);
                        if (DateUtils.isFuture(asset.getMetadata().getLiveStartTime())) {
                            Date date = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                            long timeStart = date.getTime() / 1000;
                            long now = Calendar.getInstance().getTimeInMillis() / 1000;

                            // The seconds left are split into hours and minutes. For example 5400
                            // gives "1 h 30 min", and under a minute gives an empty string.
                            long expDiff = timeStart - now;
                            long hours = expDiff / 3600;
                            long minutes = (expDiff % 3600) / 60;

                            String expiration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");

                            String format = getString(R.string.not_add_item_24,
                                    expiration,
                                    getString(asset.getType().equalsIgnoreCase("Match") ? R.string.notification_event : R.string.notification_program),
                                    asset.getDisplayName());

                            showSnackbarError(format);
                        } else
                            showSnackbar(R.string.not_add_item);
                    }
                }
            });
            // Only Placeholder assets show a network logo, loaded from the network id in the
            // metadata.
            if (asset.getType().equalsIgnoreCase("Placeholder")) {
                // Verificando logo network
                if (asset.getMetadata() != null && asset.getMetadata().getNetworkId() != null)
                    ToolboxUtils.loadProviderLogo(getContext(),
                            this.mImageViewNetwork,
                            asset.getMetadata().getNetworkId());
            }
        }
        if (currentElement instanceof Content) {
            final Content content = (Content) currentElement;
            ImageLoader.loadContentByOrientation(content, this.mImagenAsset);
            this.mViewBg2.setVisibility(View.VISIBLE);
            this.mTextViewTitle.setText(content.getTitle());
            String duration = null;
            // duration stays null when the content has no duration, and the detail line then shows
            // R.string.nothing in its place.
            if (content.getDuration() != null) {
                double tmp = content.getDuration() / 60;
                int hours = (int) tmp / 60;
                int mins = (int) tmp % 60;
                duration = (hours > 0 ? hours + " h " : "") + (mins > 0 ? mins + " min " : "");
            }
            // The detail line joins release, rating, duration and genres with five spaces each and
            // is trimmed, so missing leading or trailing parts leave no outer padding.
            String sourceString = (content.getRelease() != null ? content.getRelease() + "     " : "");
            sourceString += RatingFormatter.format(AppUtils.joinNames(content.getRatings())) + "     ";
            sourceString += (duration != null ? duration + "     " : getString(R.string.nothing));
            sourceString += AppUtils.joinNames(content.getGenres());
            this.mTextViewDetail.setText(sourceString.trim());
            this.mTextViewDescription.setText(content.getDescription());
            // A toolbox content request is made on every bind of a Content, unlike assets, which
            // only request related items when they have labels.
            presenter.loadToolboxContent(content.getId());

            if (content.getParticipants() != null) {
                // Cast and director are each hidden when their list is null or empty, and both are
                // hidden when there are no participants.
                if (content.getParticipants().getCast() != null && content.getParticipants().getCast().size() > 0)
                    this.mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + AppUtils.joinNames(content.getParticipants().getCast()));
                else
                    this.mTextViewCast.setVisibility(View.GONE);
                if (content.getParticipants().getDirector() != null && content.getParticipants().getDirector().size() > 0)
                    this.mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + AppUtils.joinNames(content.getParticipants().getDirector()));
                else
                    this.mTextViewDirector.setVisibility(View.GONE);
            } else {
                this.mTextViewCast.setVisibility(View.GONE);
                this.mTextViewDirector.setVisibility(View.GONE);
            }
            this.mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClick(mImageViewFav, null, content);
                }
            });
            // Live content gets no favourite button, and content never shows the reminder button.
            this.mLinearLayoutFav.setVisibility(content.getLive() ? View.GONE : View.VISIBLE);
            this.mLinearLayoutNot.setVisibility(View.GONE);
            // Verificando logo network
            if (content.getNetworks() != null && content.getNetworks().size() > 0) {
                // Only the first network's logo is shown.
                Network n = content.getNetworks().get(0);
                if (n.getNetwork() != null)
                    ToolboxUtils.loadProviderLogo(getContext(), this.mImageViewNetwork, n.getNetwork());
            }
        }
        if (this.mImageViewNetwork != null) {
            // The logo is resized on each bind: dimen_80 on tablets and dimen_60 on phones, for
            // both width and height.
            ViewGroup.LayoutParams layoutParams = this.mImageViewNetwork.getLayoutParams();
            layoutParams.width = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            layoutParams.height = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            this.mImageViewNetwork.setLayoutParams(layoutParams);
        }
        // Reapplies the orientation arrangement, since the resets above made the header and
        // background visible again.
        updateLayoutForOrientation(getResources().getConfiguration());
    }

    @Override
    public void initViews() {
        // Every initialisation replaces the static reference. bindDetail dereferences the bound
        // views, so they must be bound before this runs.
        instanceRef = new WeakReference<>(this);
        this.currentElement = getArguments().getSerializable("EXTRA_ELEMENT");
        this.bindDetail();
    }

    @Override
    public void setLoading(boolean visible) {
        // The host's progress is shown or dismissed only when hosted by
        // DetailBrightcovePlayerActivity. Under any other host this does nothing.
        if (visible) {
            if (getActivity() instanceof DetailBrightcovePlayerActivity)
                ((DetailBrightcovePlayerActivity) getActivity()).showProgress();
        } else {
            if (getActivity() instanceof DetailBrightcovePlayerActivity)
                ((DetailBrightcovePlayerActivity) getActivity()).dismissProgress();
        }
    }

    @Override
    public void onFavoriteChanged() {
        if (!resumed) {
            return;
        }
        this.setLoading(false);
        // For Asset items the inherited isPlaceholder flag decides between adding and removing the
        // favourite. The snackbar text and icons below follow the same flag.
        if (item instanceof Asset) {
            final Asset asset = (Asset) item;
            if (this.isPlaceholder) {
                GigyaProfileManager.addFavourite(asset.getId());
            } else
                GigyaProfileManager.removeFavourite(asset.getId());
        }
        // Untagged anchors went through setLoading in onFavoriteClick. Tagged anchors had been
        // hidden behind a progress bar, which the lines below undo.
        if (this.assetAnchor.getTag() == null) {
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.ic_favourite_19 : R.drawable.ic_add_favourite_19);
        }
        this.showSnackbar(this.isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);
        // Stores true under "REFRESH_FAVORITE" in LocalStorage after each change.
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if (this.assetAnchor != null)
            this.assetAnchor.setVisibility(View.VISIBLE);
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        // The icon is set again for any ImageView anchor, tagged or not.
        if (this.assetAnchor instanceof ImageView)
            ((ImageView) this.assetAnchor).setImageResource(!isPlaceholder ? R.drawable.ic_add_favourite_19 : R.drawable.ic_favourite_19);
    }

    /**
     * Saves the anchor, progress bar and item for the later callbacks that restore them, such as
     * onFavoriteChanged, showError and showEmpty.
     */
    public void onFavoriteClick(View pinView, ProgressBar progress, Object item) {
        if (!resumed) {
            return;
        }
        this.assetAnchor = pinView;
        this.progressBar = progress;
        this.item = item;
        // An untagged anchor uses the host activity's progress. A tagged anchor is hidden and the
        // given progress bar, if any, is shown in its place.
        if (this.assetAnchor.getTag() == null) {
            this.setLoading(true);
        } else {
            this.assetAnchor.setVisibility(View.GONE);
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Assets and contents use different presenter requests. The answer comes back through
        // onFavoriteChanged, showError or showEmpty.
        if (item instanceof Asset) {
            presenter.loadFavoriteRecommendations();
        }
        if (item instanceof Content) {
            presenter.loadToolboxFavorites();
        }
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox response) {
        if (!resumed) {
            return;
        }
        onUrlResponse(response);
    }

    @Override
    public void showEmpty() {
        if (!resumed) {
            return;
        }
        // Restores the loading state, anchor and progress bar, then shows the offline dialog.
        this.setLoading(false);
        if (this.assetAnchor != null)
            this.assetAnchor.setVisibility(View.VISIBLE);
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        this.showDialog(this.getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void showItem(Object item) {
        if (!resumed) {
            return;
        }
        double lastPosition = DetailActivity.lastPosition;
        // -1 marks no saved position in DetailActivity. Any other value resumes playback at that
        // time.
        if (lastPosition != -1) {
            playAssetAtTime(lastPosition, item);
        } else {
            playContent(item);
        }
    }

    @Override
    public void onFavoritesLoaded() {
        if (!resumed) {
            return;
        }
        // Runs only once favourites have loaded and the fragment is resumed.
        showAssetMenu();
    }

    @OnClick(R.id.player_detail_linearlayout_mask)
    public void onClickOpenCloseDescription() {
        // Toggles between three lines with an end ellipsis and unlimited lines. Any max other than
        // 3 collapses back to three.
        if (mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        } else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onItemClicked(Object asset, View pinView, ProgressBar assetProgress) {
        // Unlike onFavoriteClick, this has no resumed check and shows assetProgress directly, so
        // assetProgress must be non-null.
        this.assetAnchor = pinView;
        this.progressBar = assetProgress;
        this.item = asset;
        this.assetAnchor.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.addToFavorites(asset);
    }

    @Override
    public void openItem(Object loadingElement) {
        if (!resumed) {
            return;
        }
        // Reopening the element already shown is skipped: assets compare by name and contents by
        // id. Mixed types always open a new detail.
        if (currentElement instanceof Asset && loadingElement instanceof Asset) {
            Asset oldAsset = (Asset) currentElement;
            Asset newAsset = (Asset) loadingElement;
            if (oldAsset.getName().equals(newAsset.getName())) {
                return;
            }
        } else if (currentElement instanceof Content && loadingElement instanceof Content) {
            Content oldContent = (Content) currentElement;
            Content newContent = (Content) loadingElement;
            if (oldContent.getId().equals(newContent.getId()))
                return;
        }
        openDetail(loadingElement);
    }

    @Override
    public void onItemViewed(Object item, View addButton) {
        // The button is stored in the inherited iconView before toggleNotification, which works on
        // that field.
        this.iconView = addButton;
        toggleNotification(item);
    }

    @Override
    public void onItemSelected(Object item) {
        // Swaps the shown element in place rather than opening a new screen as openItem does.
        setDetailElement(item);
    }

    @Override
    public void onError(Object error) {
        // Non-Throwable errors are wrapped in an Exception whose message is String.valueOf(error),
        // so a null error becomes "null" and showError always receives a Throwable.
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the tablet layout for the new orientation.
        updateLayoutForOrientation(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the layout on resume, since the player info panel may have changed while the
        // fragment was paused.
        updateLayoutForOrientation(getResources().getConfiguration());
    }

    private void onShareClick(Asset asset, View view) {
        // Called by the share button listener set in bindDetail, which ignores the clicked view.
        shareAsset(asset);
    }
}
