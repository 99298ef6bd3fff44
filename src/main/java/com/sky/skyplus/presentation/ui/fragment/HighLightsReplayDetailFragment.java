/*
 * Shows the detail screen for the item passed in under the EXTRA_ELEMENT argument. When that item
 * is an Asset, initViews fills in the poster, title, a rating-and-duration line, the description
 * and the replay or highlights button, then asks the presenter for related items using the asset's
 * label ids. The presenter answers through the RecommendationView callbacks here, and most of them
 * return early unless the inherited resumed flag is set. The shared fields assetAnchor,
 * progressBar and item record which control started a favourite request, so that
 * onFavoriteChanged, showEmpty and showError can restore it afterwards.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.DetailActivity;
import com.sky.skyplus.presentation.ui.activity.SeeAllActivity;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AssetErrorHandler;
import unnamed.AssetRelatedLoader;
import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.RatingFormatter;
import unnamed.RecommendationPresenter;
import unnamed.RelatedContentAdapter;

/**
 * Serves as the presenter's view and also as the scroll listener registered on the main scroll
 * view.
 */
public class HighLightsReplayDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter> implements RecommendationPresenter.RecommendationView, NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.iv_asset_poster)
    public ImageView mImagenAsset;
    @BindView(R.id.rl_container)
    public RelativeLayout mRelativeContainer;
    @BindView(R.id.scrollView_main)
    public NestedScrollView mScrollViewMain;
    @BindView(R.id.ll_header)
    public LinearLayout mLinearHeader;
    /**
     * Action bar height in pixels, resolved in initViews and used as the container's top margin;
     * it stays 0 if the theme does not resolve actionBarSize.
     */
    public int toolbarHeight;
    @BindView(R.id.tv_title)
    public TextView mTextViewTitle;
    @BindView(R.id.tv_detail)
    public TextView mTextViewDetail;
    @BindView(R.id.tv_description)
    public TextView mTextViewDescription;
    @BindView(R.id.ll_replay)
    public LinearLayout mLinearLayoutReplay;
    @BindView(R.id.ll_highlights)
    public LinearLayout mLinearLayoutHighlights;
    @BindView(R.id.ll_fav)
    public LinearLayout mLinearLayoutFav;
    @BindView(R.id.ll_share)
    public LinearLayout mLinearLayoutShare;
    @BindView(R.id.img_fav)
    public ImageView mImageViewFav;
    @BindView(R.id.ll_related)
    public LinearLayout mLinearLayoutRelated;
    @BindView(R.id.ll_see_more)
    public LinearLayout mLinearLayoutSeeMore;
    @BindView(R.id.recyclerview_related)
    public RecyclerView mRecyclerViewRelated;
    /**
     * Created by the first showItems call that receives a non-empty list; once it is non-null,
     * later showItems calls leave the list unchanged.
     */
    public RelatedContentAdapter relatedAdapter;
    /**
     * Title bounds in its parent's coordinates, filled only after the first layout pass.
     */
    public Rect hitRect;
    /**
     * The item read from the arguments; initViews renders only an Asset, but showItems also
     * filters for a Content.
     */
    public Object element;

    /**
     * The argument must be Serializable or the cast throws ClassCastException; initViews reads it
     * back under the same key.
     */
    public static HighLightsReplayDetailFragment newInstance(Object param1) {
        HighLightsReplayDetailFragment fragment = new HighLightsReplayDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable)param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_highlight_replay;
    }

    @Override
    public void initViews() {
        TypedValue tv = new TypedValue();
        // With resolveRefs true the attribute is followed to its final dimension, which
        // complexToDimensionPixelSize converts using the screen's display metrics.
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
        {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mRelativeContainer.getLayoutParams();
        // The top margin equals the toolbar height, so the container starts below a toolbar-sized
        // strip.
        params.setMargins(0,(int) toolbarHeight,0,0 );
        mRelativeContainer.setLayoutParams(params);
        mScrollViewMain.setOnScrollChangeListener(this);
        // Posting defers getHitRect until after layout, when the title has real bounds; the null
        // check covers the view being unbound before the runnable runs.
        mTextViewTitle.post(new Runnable() {
            @Override
            public void run() {
                hitRect = new Rect();
                if (mTextViewTitle != null) {
                    mTextViewTitle.getHitRect(hitRect);
                }
            }
        });

        element = getArguments().getSerializable("EXTRA_ELEMENT");
        // Share stays hidden unless an Asset is shown and isShareable returns true.
        mLinearLayoutShare.setVisibility(View.GONE);
        if (element instanceof Asset){
            Asset asset = (Asset)element;
            ImageLoader.loadAssetLandscape(asset, mImagenAsset);
            mTextViewTitle.setText(asset.getDisplayName());
            // Duration is read as seconds: 5400 gives 90 minutes, hours 1 and minsLeft 30, so "1 h
            // 30 min "; 3600 gives "1 h "; anything under 60 gives "" because both parts are zero.
            String duration = null;
            if (asset.getDuration() != null){
                int minutes = (int) (asset.getDuration() / 60);
                int hours = minutes / 60;
                int minsLeft = minutes % 60;
                if (hours > 0 ){
                    duration = hours+ " h ";
                }else {
                    duration = "";
                }
                if (minsLeft > 0 ){
                    duration = duration + minsLeft+ " min ";
                }
            }

            // Normalises the text to either "" or the trimmed text plus one trailing space, e.g.
            // "1 h 30 min ".
            if (duration ==null || duration.isEmpty()){
                duration = "";
            }else {
                duration = duration.trim()+" ";
            }
            // Joins the formatted rating and five spaces with the duration label and duration;
            // each part is dropped when it is empty, so a missing rating and a zero duration leave
            // the line blank.
            mTextViewDetail.setText((asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty() ? RatingFormatter.format(asset.getMetadata().getRating()) + "     ": "") + (!duration.trim().isEmpty() ? getString(R.string.detail_concert_duration) + " " + duration.trim(): "") );
            if (asset.getMetadata().getDescription() != null && !asset.getMetadata().getDescription().isEmpty()){
                mTextViewDescription.setText(asset.getMetadata().getDescription());
            }else {
                mTextViewDescription.setVisibility(View.GONE);
            }

            // Label ids are joined with commas, e.g. ids a, b and c become "a,b,c", and sent as a
            // single request; with no labels the related section is hidden and no request is made.
            if ( asset.getLabels() != null && asset.getLabels().size() > 0){
                String toolboxContentId = null;
                for (Label dt : asset.getLabels()){
                    if (toolboxContentId ==null){
                        toolboxContentId = dt.getId();
                    }else {
                        toolboxContentId = toolboxContentId+ ","+dt.getId();
                    }
                }
                presenter.loadRecommendationsForContent(toolboxContentId);
            }else {
                mLinearLayoutRelated.setVisibility(View.GONE);
            }

            // Any type other than Replay, ignoring case, shows the highlights button instead; both
            // buttons start playback of the same asset through showItem.
            if (asset.getType().equalsIgnoreCase("Replay")){
                mLinearLayoutReplay.setVisibility(View.VISIBLE);
                mLinearLayoutHighlights.setVisibility(View.GONE);
            }else {
                mLinearLayoutReplay.setVisibility(View.GONE);
                mLinearLayoutHighlights.setVisibility(View.VISIBLE);
            }

            mLinearLayoutReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showItem(asset);
                }
            });
            mLinearLayoutHighlights.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showItem(asset);
                }
            });
            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No progress bar is passed, so onFavoriteClick either calls hideToolbar or
                    // only hides the icon, depending on whether the icon has a tag.
                    onFavoriteClick(mImageViewFav,null,asset);
                }
            });
            mLinearLayoutFav.setVisibility(View.VISIBLE);
            mLinearLayoutShare.setOnClickListener(view -> onShareClicked(asset, view));
            mLinearLayoutShare.setVisibility(asset.isShareable()? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Toggles between three lines ending in an ellipsis and unlimited lines; any max-lines value
     * other than 3 switches to the three-line form.
     */
    @OnClick(R.id.tv_description)
    public void onClickOpenCloseDescription() {
        if ( mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        }else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {


    }

    /**
     * Called on every resume, so the icon follows GigyaProfileManager's current favourite state
     * for the asset id; non-Asset elements are left as they are.
     */
    public final void updateFavoriteIcon() {
        if (element !=null && element instanceof Asset){
            Asset asset = (Asset)element;
            // drawable ids of the favourite and the not-favourite icon
            if (GigyaProfileManager.isFavourite(asset.getId())){
                mImageViewFav.setImageResource(2131231137);
            } else {
                mImageViewFav.setImageResource(2131231138);
            }
        }
    }

    private void onShareClicked(Asset asset, View view){
        shareAsset(asset);
    }

    public void onStateChanged(Object item, Boolean state) {
        ActionDispatcher.updateFavorite(this, item, state);
    }

    /**
     * A DetailActivity.lastPosition of -1.0 sends the item to playContent; any other value is
     * passed to playAssetAtTime as the position.
     */
    @Override
    public void showItem(Object item) {
        if (!resumed) {
            return;
        }
        double position = DetailActivity.lastPosition;
        if (position != -1.0) {
            playAssetAtTime(position, item);
        } else {
            playContent(item);
        }
    }

    @Override
    public void showAssets(ResponseAsset response) {
        AssetErrorHandler.handleAssetResponse(this, response);
    }

    /**
     * This and the following selection callbacks only forward to the matching presenter load; the
     * results come back through showItems, showToolboxUrl and the other view methods.
     */
    @Override
    public void onToolboxIdSelected(String toolboxUrl) {
        presenter.loadToolboxTagRecommendations(toolboxUrl);
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox response) {
        if (!resumed) {
            return;
        }
        onUrlResponse(response);
    }

    @Override
    public void onAssetIdSelected(String assetId) {
        presenter.loadContentRecommendations(assetId);
    }

    @Override
    public void onAssetSelected(Asset asset) {
        presenter.loadSimilarAssets(asset);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.loadToolboxSimilar(content);
    }

    @Override
    public void onPlayIdSelected(String video_id) {
        presenter.loadToolboxDetails(video_id);
    }

    /**
     * The related items are filtered through AssetRelatedLoader or ToolboxUtils, depending on the
     * element's type, before they are displayed.
     */
    @Override
    public void showItems(List<Object> related) {
        if (!resumed) {
            return;
        }
        if (element instanceof Asset){
            AssetRelatedLoader.loadRelated((Asset) element, related);
        } else if (element instanceof Content){
            ToolboxUtils.removeContent((Content) element, related);
        }
        // A null or empty result leaves the section with the visibility initViews gave it.
        if (related != null && related.size() > 0 && relatedAdapter == null){
            mLinearLayoutRelated.setVisibility(View.VISIBLE);
            mRecyclerViewRelated.setHasFixedSize(true);
            // Nested scrolling is turned off so the horizontal list does not take part in the
            // enclosing NestedScrollView's vertical scrolling.
            mRecyclerViewRelated.setNestedScrollingEnabled(false);
            mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ArrayList items = new ArrayList();
            items.addAll(related);
            relatedAdapter = new RelatedContentAdapter(this);
            relatedAdapter.setItems(items);
            mRecyclerViewRelated.setAdapter(relatedAdapter);
            mLinearLayoutSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The related items are stored as JSON in LocalStorage under SEEALL_VALUES,
                    // and only the title travels in the intent.
                    LocalStorage.put("SEEALL_VALUES", AppUtils.toJson(new ArrayList<>(related)), true);
                    Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                    intent.putExtra("EXTRA_TITLE",getString(R.string.detail_related));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showRecordings(RecordingListResponse recordings) {
        AssetErrorHandler.handleRecordings(this, recordings);
    }

    /**
     * Restores the anchor and spinner saved by the last favourite request, then shows the offline
     * message dialog.
     */
    @Override
    public void showEmpty() {
        if (!resumed) {
            return;
        }
        dismissProgressIndicator();
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    /**
     * The anchor and view must be non-null here, because both are used without a check.
     */
    @Override
    public void onItemClicked(Object item, View anchor, ProgressBar view) {
        assetAnchor = anchor;
        progressBar = view;
        this.item = item;
        assetAnchor.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        addToFavorites(item);
    }

    @Override
    public void openItem(Object item) {
        if (!resumed) {
            return;
        }
        openDetail(item);
    }

    @Override
    public void showRecordingResult(Object response) {
        AssetErrorHandler.handleObjectReceived(this, response);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onRecordingResult(Object item, Exception e) {
        AssetErrorHandler.handleLoadError(this, item, e);
    }

    @Override
    public void onItemViewed(Object item, View iconView) {
        this.iconView = iconView;
        toggleNotification(item);
    }

    @Override
    public void onItemLongPressed(Object asset) {
        shareAsset(asset);
    }

    @Override
    public void onFavoritesLoaded() {
        if (!resumed) {
            return;
        }
        showAssetMenu();
    }

    @Override
    public void onAssetLoaded(Asset asset, Throwable error) {
        AssetErrorHandler.handleAssetError(this, asset, error);
    }

    /**
     * Saves the anchor, progress bar and item for onFavoriteChanged and showError to restore. An
     * untagged anchor only triggers hideToolbar, while a tagged one is hidden and its progress bar
     * shown. Only an Asset item starts the add-to-favourites request.
     */
    public void onFavoriteClick(View anchor, ProgressBar progress, Object item) {
        if (!resumed) {
            return;
        }
        assetAnchor = anchor;
        progressBar = progress;
        this.item = item;
        if (anchor.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (item instanceof Asset) {
            addToFavorites(item);
        }
    }

    @Override
    public void onPlayAtTime(double progress, Object item) {
        ActionDispatcher.resumePlayback(this, progress, item);
    }

    /**
     * When isPlaceholder is true the asset id is added to GigyaProfileManager's favourites,
     * otherwise it is removed; then the icon is set to the matching drawable, a snackbar confirms
     * the change and REFRESH_FAVORITE is stored as true in LocalStorage.
     */
    @Override
    public void onFavoriteChanged() {
        if (!resumed) {
            return;
        }
        dismissProgressIndicator();
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            if (isPlaceholder) {
                GigyaProfileManager.addFavourite(asset.getId());
            } else {
                GigyaProfileManager.removeFavourite(asset.getId());
            }
        }
        if (assetAnchor.getTag() == null) {
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ?
                    2131231137 : 2131231138);
        }
        showSnackbar(isPlaceholder ?
                R.string.fav_add_item : R.string.fav_delete_item);
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (assetAnchor instanceof ImageView) {
            ImageView imageView = (ImageView) assetAnchor;
            imageView.setImageResource(isPlaceholder ? 2131231137 : 2131231138);
        }
    }

    /**
     * The saved anchor and spinner are restored even when the fragment is not resumed, but dialogs
     * and snackbars appear only while it is resumed.
     */
    @Override
    public void showError(Throwable e) {
        dismissProgressIndicator();
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!resumed) {
            return;
        }
        // connection errors are not reported here
        if (!(e instanceof ConnectException)) {
            // Status 401 and 404 get their own dialogs; any other status code shows the exception
            // message in a snackbar.
            if (e instanceof HttpStatusException) {
                int code = ((HttpStatusException) e).getStatusCode();
                switch (code) {
                    case 401:
                        showErrorDialog(R.string.error_player_authorization_failed);
                        break;
                    case 404:
                        showDialog(
                                getString(R.string.error_toolboxid_invalid),
                                R.string.dialogs_accept,
                                null
                        );
                        break;
                    default:
                        showSnackbarError(e.getMessage());
                        break;
                }
            } else if (e.getMessage() != null && e.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(e.getMessage());
            }
        }
    }

    @Override
    public void onItemSelected(Object item) {
        openItem(item);
    }

    @Override
    public void onError(Object error) {
        // A non-Throwable error is wrapped so its string form becomes the message, e.g. an error
        // value of 500 gives the message "500".
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFavoriteIcon();
    }
}
