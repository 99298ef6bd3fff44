/*
 * Shows the detail screen for a concert element that arrives as a Serializable argument. initViews
 * reads the element and, when it is an Asset, fills the image, title, a schedule or duration line,
 * description, place and genres, sets up the favourite, share and play actions, and asks the
 * presenter for recommendations for the joined label ids. The RecommendationPresenter answers
 * through the view callbacks here. showItems fills the horizontal related list once, showItem
 * starts playback, the favourite callbacks update the heart icon and the profile favourites, and
 * showError picks a dialog or snackbar by error type. Many callbacks return early while the
 * inherited resumed flag is false. Several of them share the inherited assetAnchor, progressBar
 * and item fields, which onFavoriteClick and onItemClicked set before the presenter answers.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import unnamed.LocalizedText;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.RecommendationPresenter;
import unnamed.RelatedContentAdapter;

/**
 * The fragment is its own presenter view and is also the scroll listener that initViews registers
 * on the main scroll view.
 */
public class ConcertDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter> implements RecommendationPresenter.RecommendationView, NestedScrollView.OnScrollChangeListener {

    //<editor-fold desc="Click listeners et al.">
    @Override
    public void onAssetSelected(Asset asset) {
        presenter.loadSimilarAssets(asset);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.loadToolboxSimilar(content);
    }

    /**
     * The id goes to loadContentRecommendations, while onToolboxIdSelected sends its id to
     * loadToolboxTagRecommendations.
     */
    @Override
    public void onAssetIdSelected(String toolboxId) {
        presenter.loadContentRecommendations(toolboxId);
    }

    @Override
    public void onToolboxIdSelected(String toolboxId) {
        presenter.loadToolboxTagRecommendations(toolboxId);
    }

    @Override
    public void onPlayIdSelected(String playId) {
        presenter.loadToolboxDetails(playId);
    }
    //</editor-fold>

    @BindView(R.id.img_asset)
    public ImageView mImagenAsset;
    @BindView(R.id.layout_header)
    public LinearLayout mLinearHeader;
    @BindView(R.id.relative_container)
    public RelativeLayout mRelativeContainer;
    @BindView(R.id.scrollview_main)
    public NestedScrollView mScrollViewMain;
    @BindView(R.id.linear_share)
    public LinearLayout mLinearLayoutShare;
    @BindView(R.id.linear_fav)
    public LinearLayout mLinearLayoutFav;
    @BindView(R.id.linear_not)
    public LinearLayout mLinearLayoutNot;
    @BindView(R.id.img_fav)
    public ImageView mImageViewFav;
    @BindView(R.id.text_title)
    public TextView mTextViewTitle;
    @BindView(R.id.text_details)
    public TextView mTextViewDetail;
    @BindView(R.id.text_description)
    public TextView mTextViewDescription;
    @BindView(R.id.linear_more)
    public LinearLayout mLinearLayoutSeeMore;
    @BindView(R.id.recycler_similar)
    public RecyclerView mRecyclerViewRelated;
    @BindView(R.id.linear_similar)
    public LinearLayout mLinearLayoutRelated;
    @BindView(R.id.text_time)
    public TextView mTextViewTime;
    @BindView(R.id.text_time_remaining)
    public TextView mTextViewTimeRemaining;
    @BindView(R.id.place_text)
    public TextView mTextViewPlace;
    @BindView(R.id.gender_text)
    public TextView mTextViewGender;

    /**
     * This is the pixel height of the actionBarSize theme attribute. It stays 0 when the attribute
     * does not resolve, and the container then gets no top margin.
     */
    public int toolbarHeight;
    //<editor-fold desc="Variables">
    public Object detailElement;
    /**
     * A non-null adapter means the related list has already been filled, so showItems ignores
     * later results.
     */
    public RelatedContentAdapter relatedAdapter;
    /**
     * This stays null until the posted runnable in initViews runs after layout.
     */
    public Rect titleHitRect;

    /**
     * The element must be Serializable, or the cast throws. initViews reads it back from
     * "EXTRA_ELEMENT".
     */
    public static ConcertDetailFragment newInstance(Object element) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable) element);
        ConcertDetailFragment newFragment = new ConcertDetailFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    //</editor-fold>

    public void onFavoriteClick(View iconView, ProgressBar pb, Object element) {
        // The icon, progress bar and element are stored in inherited fields so that
        // onFavoriteChanged, showEmpty and showError can restore the icon and hide the progress
        // bar later.
        if (!resumed) return;

        this.assetAnchor = iconView;
        progressBar = pb;
        item = element;

        // An icon without a tag takes the hideToolbar path. A tagged icon is hidden and replaced
        // by the progress bar, if one was given; the heart in initViews passes null.
        if (iconView.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        if (element instanceof Asset) {
            presenter.loadFavoriteRecommendations();
        }
    }

    @OnClick(R.id.text_description)
    public void onClickOpenCloseDescription() {
        // Only exactly three lines counts as collapsed. Any other value, including the
        // Integer.MAX_VALUE set here, counts as expanded, so the next tap collapses the text to
        // three lines with an end ellipsis.
        if (mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        } else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void showRecordings(RecordingListResponse recordingsResponse) {
        AssetErrorHandler.handleRecordings(this, recordingsResponse);
    }

    @Override
    public void showItems(List<Object> relatedContent) {
        if (!resumed) return;

        // The list first goes to a helper chosen by the element's type, and only then is its size
        // checked.
        if (detailElement instanceof Asset)
            AssetRelatedLoader.loadRelated((Asset) detailElement, relatedContent);
        else if (detailElement instanceof Content)
            ToolboxUtils.removeContent((Content) detailElement, relatedContent);

        // Only the first non-empty result builds the section. A null or empty list leaves the
        // section as it is.
        if (relatedContent != null && relatedContent.size() > 0 && relatedAdapter == null) {
            // The adapter and the See all listener both use this copy.
            final ArrayList<Object> list = new ArrayList<>();
            list.addAll(relatedContent);

            mLinearLayoutRelated.setVisibility(View.VISIBLE);

            mRecyclerViewRelated.setHasFixedSize(true);
            // With nested scrolling off, the horizontal list does not take part in the vertical
            // scrolling of the surrounding NestedScrollView.
            mRecyclerViewRelated.setNestedScrollingEnabled(false);
            mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            relatedAdapter = new RelatedContentAdapter(this);
            relatedAdapter.setItems(list);
            mRecyclerViewRelated.setAdapter(relatedAdapter);

            mLinearLayoutSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The items go to SeeAllActivity through LocalStorage as JSON under
                    // SEEALL_VALUES; only the title travels as an intent extra.
                    LocalStorage.put("SEEALL_VALUES", AppUtils.toJson(new ArrayList<Object>(list)), true);
                    Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                    intent.putExtra("EXTRA_TITLE", ConcertDetailFragment.this.getString(R.string.detail_related));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showAssets(ResponseAsset asset) {
        AssetErrorHandler.handleAssetResponse(this, asset);
    }

    @Override
    public void showRecordingResult(Object item) {
        AssetErrorHandler.handleObjectReceived(this, item);
    }

    @Override
    public void onAssetLoaded(Asset item, Throwable throwable) {
        AssetErrorHandler.handleAssetError(this, item, throwable);
    }

    public final void updateFavoriteIcon() {
        // The instanceof test alone already rejects null, so only an Asset element changes the
        // icon. Calling this from onResume keeps the heart in step with the profile's favourites.
        if (detailElement != null && detailElement instanceof Asset) {
            Asset asset = (Asset) detailElement;
            int resourceId = GigyaProfileManager.isFavourite(asset.getId()) ? R.drawable.bt_detail_heartmarked : R.drawable.bt_detail_heartunmark;
            mImageViewFav.setImageResource(resourceId);
        }
    }

    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_concert;
    }

    @Override
    public void initViews() {
        TypedValue tv = new TypedValue();
        // The resolved height becomes the container's top margin below.
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mRelativeContainer.getLayoutParams();
        containerParams.setMargins(0, toolbarHeight, 0, 0);
        mRelativeContainer.setLayoutParams(containerParams);

        mScrollViewMain.setOnScrollChangeListener(this);

        // Posting waits until the title has been laid out, so the hit rect has real bounds. The
        // null check covers the field being cleared before the runnable runs.
        mTextViewTitle.post(new Runnable() {
            @Override
            public void run() {
                titleHitRect = new Rect();
                if (mTextViewTitle != null)
                    mTextViewTitle.getHitRect(titleHitRect);
            }
        });

        // Other callbacks use detailElement, so it must be read here before they run.
        detailElement = getArguments().getSerializable("EXTRA_ELEMENT");

        // Share stays hidden unless the element is an Asset whose isShareable is true.
        mLinearLayoutShare.setVisibility(View.GONE);

        if (detailElement instanceof Asset) {
            final Asset asset = (Asset) detailElement;

            ImageLoader.loadAssetByOrientation(asset, mImagenAsset);

            mTextViewTitle.setText(asset.getDisplayName());

            // Both patterns format with the default locale. The first gives two-digit day, " / ",
            // short month, "-a las " and 12-hour time with the AM/PM marker. The second gives only
            // the time, for example "08:30 PM".
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd' / 'MMM'-a las 'hh:mm a");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

            try {
                // Both live times must be present. A start today shows "start - end" as times; any
                // other day shows only the start date and time.
                if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    Date start = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    Date end = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());

                    if (DateUtils.isToday(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDetail.setText(timeFormat.format(start) + " - " + timeFormat.format(end));
                    } else {
                        mTextViewDetail.setText(dateFormat.format(start));
                    }

                } else if (asset.getDuration() != null) {
                    // The duration is divided by 60 twice, so it is read as seconds. For example,
                    // 5400 gives 90, which is 1 h and 30 min, so the text is the label followed by
                    // " 1 h 30 min ". Under 60 seconds both parts are empty and only the label and
                    // one space remain.
                    int secCnt = (int) (asset.getDuration() / 60L);
                    int hours = secCnt / 60;
                    int minutes = secCnt % 60;
                    String hour = "";
                    String minute = "";

                    if (hours > 0) {
                        hour = hours + " h ";
                    }

                    if (minutes > 0) {
                        minute = minutes + " min ";
                    }

                    String duration = hour + minute;

                    String finalDuration = getString(R.string.detail_concert_duration) + " " + ((duration != null && !duration.isEmpty()) ? duration.trim() + " " : "");

                    // Because the label is always prefixed, the INVISIBLE branch is reached only
                    // when the label string itself is blank.
                    if (finalDuration != null && !finalDuration.trim().isEmpty()) {
                        mTextViewDetail.setText(finalDuration);
                    } else {
                        mTextViewDetail.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mTextViewDetail.setText(LocalizedText.localize(asset.getType()));
                }

            } catch (Exception e) {
                mTextViewDetail.setVisibility(View.INVISIBLE);
            }

            if (asset.getMetadata() != null) {
                mTextViewDescription.setText(asset.getMetadata().getDescription());
                mTextViewPlace.setText(getString(R.string.detail_concert_place) + " " + asset.getMetadata().getCountry());
            }

            if (asset.getLabels() != null && asset.getLabels().size() > 0) {

                String genre = null;
                String genreId = null;

                // Names are joined with ", " and ids with "," and no space. For example, labels A
                // (id 1) and B (id 2) give "A, B" and "1,2", and the id string is what
                // loadRecommendationsForContent receives.
                for(Label l : asset.getLabels()) {
                    if(genre == null) {
                        genre = l.getDisplayName();
                        genreId = l.getId();
                    } else {
                        genre += ", " + l.getDisplayName();
                        genreId += "," + l.getId();
                    }
                }

                mTextViewGender.setText(getString(R.string.detail_concert_gender) + " " + genre);

                presenter.loadRecommendationsForContent(genreId);
            } else {
                // Without labels, no recommendations are requested, so the related section is
                // hidden here.
                mTextViewGender.setVisibility(View.GONE);
                mLinearLayoutRelated.setVisibility(View.GONE);
            }

            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFavoriteClick(mImageViewFav, null, asset);
                }
            });
            mLinearLayoutFav.setVisibility(View.VISIBLE);

            mLinearLayoutNot.setVisibility(View.GONE);


            mLinearLayoutShare.setOnClickListener(view -> onShareClicked(asset, view));

            mLinearLayoutShare.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);

            mTextViewTime.setText(R.string.home_text_inlive);

            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This plays detailElement, the element from the arguments, so it follows the
                    // resume rules in showItem.
                    showItem(detailElement);
                }
            });
        }
    }

    private void onShareClicked(Asset asset, View view) {
        shareAsset(asset);
    }

    @Override
    public void setLoading(boolean isVisible) {
        if (isVisible) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
    }

    @Override
    public void openItem(Object item) {
        if (!resumed) return;

        openDetail(item);
    }

    @Override
    public void onItemClicked(Object item, View iconView, ProgressBar pb) {
        // iconView and pb are used without null checks. They are stored so that onFavoriteChanged,
        // showEmpty and showError can show the icon again and hide the progress bar.
        assetAnchor = iconView;
        progressBar = pb;

        this.item = item;

        assetAnchor.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        addToFavorites(item);
    }

    @Override
    public void onItemViewed(Object aw, View iconView) {
        // The view is stored in the inherited iconView field before toggleNotification runs.
        this.iconView = iconView;
        toggleNotification(aw);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFavoriteIcon();
    }

    @Override
    public void onFavoriteChanged() {
        if (!resumed) return;

        dismissProgressIndicator();
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            // The inherited isPlaceholder flag decides whether the asset id is added to or removed
            // from the profile favourites. This happens only when the stored item is an Asset.
            final boolean favorite = isPlaceholder;
            final String assetId = asset.getId();
            if (favorite)
                GigyaProfileManager.addFavourite(assetId);
            else
                GigyaProfileManager.removeFavourite(assetId);
        }
        // An untagged anchor is treated as an ImageView and given the heart that matches
        // isPlaceholder.
        if (assetAnchor.getTag() == null) {
            ((ImageView) assetAnchor).setImageResource(this.isPlaceholder ? R.drawable.bt_detail_heartmarked : R.drawable.bt_detail_heartunmark);
        }
        showSnackbar(this.isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);

        // The flag in LocalStorage records that favourites changed.
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // Tagged ImageView anchors are given the same heart here, after being made visible again.
        if (assetAnchor instanceof ImageView)
            ((ImageView)assetAnchor).setImageResource(this.isPlaceholder ? R.drawable.bt_detail_heartmarked : R.drawable.bt_detail_heartunmark);
    }

    @Override
    public void showEmpty() {
        if (!resumed) return;

        // The icon and progress bar go back to their normal state before the offline message is
        // shown.
        dismissProgressIndicator();
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        final String message = getString(R.string.error_toolboxid_offline);
        showDialog(message, R.string.dialogs_accept, null);
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox url) {
        if (!resumed) return;

        onUrlResponse(url);
    }

    @Override
    public void showItem(Object item) {
        if (!resumed) return;

        // -1 indica que no hay posición guardada
        double lastPosition = DetailActivity.lastPosition;
        // DetailActivity.lastPosition is a static shared with the activity. Any value other than
        // -1.0, including 0.0, takes the playAssetAtTime path.
        if (lastPosition != -1.0) {
            playAssetAtTime(lastPosition, item);
        } else {
            playContent(item);
        }
    }

    @Override
    public void onFavoritesLoaded() {
        if (!resumed) return;

        showAssetMenu();
    }

    @Override
    public void onPlayAtTime(double lastPosition, Object item) {
        ActionDispatcher.resumePlayback(this, lastPosition, item);
    }

    @Override
    public void showError(Throwable throwable) {
        // The indicator, icon and progress bar are restored before the resumed check, so they are
        // reset even when no message is shown afterwards.
        dismissProgressIndicator();
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (!resumed) return;

        // Connection failures only restore the controls above.
        if (throwable instanceof ConnectException) {
            // Sin aviso para errores de conexión
        } else if (throwable instanceof HttpStatusException) {
            String message;
            final int idCode = ((HttpStatusException) throwable).getCode();
            // A 401 shows the authorization dialog, a 404 shows the invalid id dialog, and any
            // other status shows the exception message in a snackbar.
            switch (idCode) {
                case 401: {
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                }
                case 404: {
                    message = getString(R.string.error_toolboxid_invalid);
                    showDialog(message, R.string.dialogs_accept, null);
                    break;
                }
                default: {
                    showSnackbarError(throwable.getMessage());
                    break;
                }
            }
        } else {
            final String text = throwable.getMessage();
            // Errors that are not HTTP status errors and whose message contains "hostname" get the
            // offline dialog; all others go to a snackbar.
            if (text != null && text.contains("hostname")) {
                String message = getString(R.string.error_toolboxid_offline);
                showDialog(message, R.string.dialogs_accept, null);
            } else {
                showSnackbarError(throwable.getMessage());
            }
        }
    }

    @Override
    public void onRecordingResult(Object item, Exception exception) {
        AssetErrorHandler.handleLoadError(this, item, exception);
    }

    public void onFavoriteResult(Object object, Boolean deleteFavourite) {
        ActionDispatcher.updateFavorite(this, object, deleteFavourite);
    }

    @Override
    public void onItemLongPressed(Object asset) {
        shareAsset(asset);
    }

    @Override
    public void onItemSelected(Object item) {
        openItem(item);
    }

    @Override
    public void onError(Object error) {
        // A non-Throwable error is wrapped in an Exception whose message is String.valueOf of it,
        // so null becomes the message "null".
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }
}
