/*
 * Shows the detail screen of a series from one of two sources: an Asset, whose episodes are
 * grouped by season display name, or a Content, whose episodes are grouped by season number.
 * setupDetail reads the element given to newInstance, asks the presenter to load the series and
 * fills the header. Presenter callbacks then fill the detail line, build the season maps and open
 * one season through showSeasonByName or showSeasonNumber. For assets, onSeasonsLoaded must run
 * before onEpisodesLoaded, because episodes are only added to season keys that already exist.
 * Favorite clicks store the anchor, progress bar and item, which onFavoriteUpdated and onError
 * read later.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.Parent;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.DetailActivity;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.BaseEpisodeAdapter;
import unnamed.EpisodeAdapter;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.RatingFormatter;
import unnamed.SerieDetailPresenter;
import unnamed.wa2;

public class SerieDetailFragment
        extends BaseAssetFragment<SerieDetailPresenter.View, SerieDetailPresenter>
        implements SerieDetailPresenter.View, NestedScrollView.OnScrollChangeListener {

    /**
     * Bundle key under which newInstance stores the element and setupDetail reads it back.
     */
    private static final String EXTRA_ELEMENT = "EXTRA_ELEMENT";

    @BindView(R.id.mLinearLayoutSeason)
    public LinearLayout mLinearLayoutSeason;
    @BindView(R.id.mTextViewSeason)
    public TextView mTextViewSeason;
    @BindView(R.id.mScrollViewMain)
    public NestedScrollView mScrollViewMain;
    @BindView(R.id.mTextViewTitle)
    public TextView mTextViewTitle;
    @BindView(R.id.mTextViewDescription)
    public TextView mTextViewDescription;
    @BindView(R.id.mRelativeContainer)
    public RelativeLayout mRelativeContainer;
    @BindView(R.id.mImagenAsset)
    public ImageView mImagenAsset;
    @BindView(R.id.mTextViewDetail)
    public TextView mTextViewDetail;
    @BindView(R.id.mTextViewCast)
    public TextView mTextViewCast;
    @BindView(R.id.mTextViewDirector)
    public TextView mTextViewDirector;
    @BindView(R.id.mLinearLayoutFav)
    public LinearLayout mLinearLayoutFav;
    @BindView(R.id.mLinearLayoutShare)
    public LinearLayout mLinearLayoutShare;
    @BindView(R.id.mLinearLayoutSeasonDetail)
    public LinearLayout mLinearLayoutSeasonDetail;
    @BindView(R.id.mRecyclerViewSeason)
    public GridRecyclerView mRecyclerViewSeason;
    @BindView(R.id.mImageViewFav)
    public ImageView mImageViewFav;
    @BindView(R.id.mImageViewNetwork)
    public ImageView mImageViewNetwork;
    @BindView(R.id.mImageViewSeaso)
    public ImageView mImageViewSeaso;
    @BindView(R.id.mViewBg)
    public View mViewBg;

    /**
     * Action bar height in pixels, used as the top margin of the content container; stays 0 if the
     * theme attribute cannot be resolved.
     */
    public int actionBarHeight;
    /**
     * Item currently shown. It starts as the argument, is set to null when that argument is a
     * Season asset, and is replaced by the loaded asset in onAssetLoaded.
     */
    public Object element;
    /**
     * First asset returned by onAssetLoaded. It is read by the favorite check, the favorite click
     * listener and sharing, so it is null until that callback runs.
     */
    public Asset asset;
    /**
     * Season display name to episode list. onSeasonsLoaded creates every key with an empty list
     * and onEpisodesLoaded fills the lists.
     */
    public HashMap<String, ArrayList<Asset>> assetsBySeason;
    /**
     * Season number to episode list, rebuilt from scratch on each onContentsLoaded.
     */
    public HashMap<Integer, ArrayList<Content>> contentsBySeason;
    /**
     * Hit rectangle whose bottom is the scroll distance over which the header fades. It is null
     * until the first posted measurement runs, so onScrollChange does nothing before layout.
     */
    public Rect visibleRect;

    /**
     * Holds a Season asset passed in as the argument, so onEpisodesLoaded opens that season
     * instead of the first one.
     */
    public Object seasonElement;

    /**
     * The cast requires the element to be Serializable; any other object throws ClassCastException
     * here, before the fragment is created.
     */
    public static SerieDetailFragment newInstance(Object element) {
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_ELEMENT, (Serializable) element);

        SerieDetailFragment fragment = new SerieDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_serie;
    }

    @Override
    public SerieDetailPresenter createPresenter() {
        return new SerieDetailPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFavoriteIcon();
    }

    /**
     * Sets the heart to one of two drawables. For an Asset it checks the profile favorites by the
     * loaded asset's id, so it changes nothing before onAssetLoaded. For a Content it uses the
     * toolbox favorites, and an episode is checked by its series id, so an episode and its series
     * show the same state. With a null element, as after a Season argument, the icon is left as it
     * is.
     */
    public final void updateFavoriteIcon() {
        if (element != null) {
            boolean isFavorite = false;
            if (element instanceof Asset && asset != null) {
                isFavorite = GigyaProfileManager.isFavourite(asset.getId());

                mImageViewFav.setImageResource(isFavorite ?
                        2131231137 : 2131231138);
            }
            if (element instanceof Content) {
                final Content content = (Content) element;
                if (content.getContentType().equalsIgnoreCase("EPISODE")) {
                    isFavorite = ToolboxUtils.isFavorite(content.getSerie().getId());
                } else {
                    isFavorite = ToolboxUtils.isFavorite(content.getId());
                }

                mImageViewFav.setImageResource(isFavorite ?
                        2131231137 : 2131231138);
            }
        }
    }

    /**
     * Runs once the views are bound: it sets the layout, reads the argument, starts the presenter
     * load and fills whatever the Content argument already provides. Asset data arrives later
     * through onAssetLoaded.
     */
    @Override
    public void setupDetail() {
        TypedValue tv = new TypedValue();
        // The resolved value is a complex dimension and must be converted with the display metrics
        // before it can be used as pixels.
        if (o3().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        RelativeLayout.LayoutParams parentParam = (RelativeLayout.LayoutParams) mRelativeContainer.getLayoutParams();
        parentParam.setMargins(0, actionBarHeight, 0, 0);
        mRelativeContainer.setLayoutParams(parentParam);

        mScrollViewMain.setOnScrollChangeListener(this);

        // The title's hit rectangle is only valid after layout, so it is measured in a posted
        // runnable; the null check covers views unbound before the runnable runs.
        mTextViewTitle.post(new Runnable() {
            @Override
            public void run() {
                visibleRect = new Rect();
                if (mTextViewTitle != null) {
                    mTextViewTitle.getHitRect(visibleRect);
                }
            }
        });

        element = s3().getSerializable(EXTRA_ELEMENT);

        // Share starts hidden; only onAssetLoaded shows it, and only for shareable assets.
        mLinearLayoutShare.setVisibility(View.GONE);

        if (element instanceof Asset) {
            Asset asset = (Asset) element;

            // An asset with parents loads its first parent, so opening an episode or season shows
            // the series it belongs to rather than the item itself.
            if (asset.getParents() != null && asset.getParents().size() > 0) {
                Parent p = asset.getParents().get(0);
                presenter.loadAsset(p.getId());
            } else {
                presenter.loadAsset(asset.getId());
            }

            // A Season argument is moved to seasonElement and element is cleared, so the Content
            // branch and the favorite check skip it until onAssetLoaded stores the series as
            // element.
            if (asset.getType().equalsIgnoreCase("Season")) {
                seasonElement = element;
                element = null;
            }

            // Only Placeholder assets with a network id get a provider logo at this point.
            if (asset.getType().equalsIgnoreCase("Placeholder") && asset.getMetadata() != null) {
                if (asset.getMetadata().getNetworkId() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, asset.getMetadata().getNetworkId());
                }
            }
        }

        // Content arguments fill the header right away; onContentsLoaded later appends the season
        // count and opens a season.
        if (element instanceof Content) {
            final Content content = (Content) element;
            ImageLoader.loadContentByOrientation(content, mImagenAsset);
            // The favorite click passes no progress bar, so onFavoriteClick treats this header
            // heart by its tag alone.
            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClick(mImageViewFav, null, content);
                }
            });
            mLinearLayoutFav.setVisibility(View.VISIBLE);

            // For an episode, both the loaded contents and the title come from its series, so the
            // screen always describes the whole series.
            if (content.getContentType().equalsIgnoreCase("EPISODE")) {
                presenter.loadContent(content.getSerie().getId());
                mTextViewTitle.setText(content.getSerie().getTitle());
            } else {
                presenter.loadContent(content.getId());
                mTextViewTitle.setText(content.getTitle());
            }

            // Parts are joined with five spaces. A missing or zero release and an empty ratings
            // list are skipped, so the detail line may start directly with the genres.
            String detail = "";
            if (content.getRelease() != null && content.getRelease() > 0) {
                detail += content.getRelease() + "     ";
            }
            if (content.getRatings() != null && !content.getRatings().isEmpty()) {
                detail += RatingFormatter.format(AppUtils.joinNames(content.getRatings())) + "     ";
            }

            detail += AppUtils.joinNames(content.getGenres());
            mTextViewDetail.setText(detail);
            mTextViewDescription.setText(content.getDescription());

            // Missing participants, or empty cast or director lists, show the "not available" text
            // after the label rather than an empty value.
            if (content.getParticipants() != null) {
                if (content.getParticipants().getCast() != null && content.getParticipants().getCast().size() > 0) {
                    mTextViewCast.setText(U3(R.string.detail_movie_cast) + " " + AppUtils.joinNames(content.getParticipants().getCast()));
                } else {
                    mTextViewCast.setText(U3(R.string.detail_movie_cast) + " " + U3(R.string.detail_not_available));
                }

                if (content.getParticipants().getDirector() != null && content.getParticipants().getDirector().size() > 0) {
                    mTextViewDirector.setText(U3(R.string.detail_movie_creator) + " " + AppUtils.joinNames(content.getParticipants().getDirector()));
                } else {
                    mTextViewDirector.setText(U3(R.string.detail_movie_creator) + " " + U3(R.string.detail_not_available));
                }

            } else {
                mTextViewCast.setText(U3(R.string.detail_movie_cast) + " " + U3(R.string.detail_not_available));
                mTextViewDirector.setText(U3(R.string.detail_movie_creator) + " " + U3(R.string.detail_not_available));
            }

            // Only the first network's logo is shown.
            if (content.getNetworks() != null && content.getNetworks().size() > 0) {
                Network n = content.getNetworks().get(0);
                if (n.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, n.getNetwork());
                }
            }
        }

        // Width and height get the same value, so the network logo is square: the larger dimension
        // on tablets and the smaller one otherwise.
        if (mImageViewNetwork != null) {
            ViewGroup.LayoutParams lp = mImageViewNetwork.getLayoutParams();
            lp.width = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources()
                    .getDimensionPixelSize(R.dimen.dimen_60);
            lp.height = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources()
                    .getDimensionPixelSize(R.dimen.dimen_60);
            mImageViewNetwork.setLayoutParams(lp);

        }
    }

    /**
     * Builds the season picker from the map that matches the element type. Copying into a TreeMap
     * lists seasons in key order: numeric order for content seasons, string order for asset season
     * names (for example "Season 10" before "Season 2"). Asset mode needs onSeasonsLoaded to have
     * filled assetsBySeason first.
     */
    @OnClick(R.id.mLinearLayoutSeason)
    public void chancheSeason() {
        wa2 popup = new wa2(getContext(), mLinearLayoutSeason);

        if (element instanceof Asset) {
            Map<String, ArrayList<Asset>> treeMap = new TreeMap<String, ArrayList<Asset>>(assetsBySeason);
            popup.a().clear();
            Set<Map.Entry<String, ArrayList<Asset>>> set = treeMap.entrySet();
            Iterator<Map.Entry<String, ArrayList<Asset>>> i = set.iterator();
            while (i.hasNext()) {
                Map.Entry<String, ArrayList<Asset>> me = i.next();
                popup.a().add(me.getKey());
            }

            // The chosen title is the season display name itself, so it can be used directly as
            // the map key.
            popup.d(new wa2.d() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    showSeasonByName(item.getTitle().toString());
                    return true;
                }
            });
            // The final popup step is only called when more than one season is mapped, so a
            // single-season series offers no choice.
            if (assetsBySeason.size() > 1) {
                popup.e();
            }
        }

        if (element instanceof Content) {
            Map<Integer, ArrayList<Content>> tree = new TreeMap<Integer, ArrayList<Content>>(contentsBySeason);
            popup.a().clear();
            Set<Map.Entry<Integer, ArrayList<Content>>> set =
                    tree.entrySet();
            Iterator<Map.Entry<Integer, ArrayList<Content>>> i = set.iterator();

            while (i.hasNext()) {
                Map.Entry<Integer, ArrayList<Content>> me = i.next();
                // Each entry is the season string followed by a space and the number; the click
                // listener below parses this format back.
                popup.a().add(U3(R.string.detail_serie_season) + " "
                        + me.getKey());
            }

            popup.d(new wa2.d() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Splitting on spaces and taking index 1 assumes the season string is a single
                    // word: "Season 3" gives 3. A label with more words would place text at index
                    // 1, and parseInt would throw.
                    showSeasonNumber(Integer.parseInt(item.getTitle().toString().split(" ")[1].trim()));
                    return true;
                }
            });

            if (contentsBySeason.size() > 1) {
                popup.e();
            }
        }
    }

    /**
     * Shows the episodes of the season with this display name; unknown names and a null map are
     * ignored and leave the list unchanged. Each call builds a new layout manager and adapter
     * rather than updating the existing ones.
     */
    public final void showSeasonByName(final String s) {
        if (assetsBySeason != null && assetsBySeason.containsKey(s)) {
            mLinearLayoutSeasonDetail.setVisibility(View.VISIBLE);
            mTextViewSeason.setText(s);

            // A GridLayoutManager with one column lays items out as a single vertical list; nested
            // scrolling is off so the outer NestedScrollView scrolls the page.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(o3(), 1);
            gridLayoutManager.J2(LinearLayoutManager.VERTICAL);
            mRecyclerViewSeason.setHasFixedSize(true);
            mRecyclerViewSeason.setNestedScrollingEnabled(false);
            mRecyclerViewSeason.setLayoutManager(gridLayoutManager);

            // The map's list is copied before sorting, so the stored order is never changed. The
            // comparator requires every episode to have metadata.
            List<Asset> items = new ArrayList<>(assetsBySeason.get(s));

            Collections.sort(items, new Comparator<Asset>() {
                @Override
                public int compare(Asset o1, Asset o2) {
                    return Integer.compare(o1.getMetadata().getEpisodeNumber(), o2.getMetadata().getEpisodeNumber());
                }
            });

            BaseEpisodeAdapter mEpisodeAdapter = new EpisodeAdapter(SerieDetailFragment.this);
            mEpisodeAdapter.setItems(new ArrayList<>(items));
            mRecyclerViewSeason.setAdapter(mEpisodeAdapter);

            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(o3(), R.anim.grid_layout_animation_from_bottom);
            mRecyclerViewSeason.setLayoutAnimation(controller);

            // On tablets the fade distance is measured again from the season list after layout,
            // replacing the title-based rectangle.
            if (AppUtils.isTablet()) {
                mRecyclerViewSeason.post(new Runnable() {
                    @Override
                    public void run() {
                        visibleRect = new Rect();
                        if (mRecyclerViewSeason != null) {
                            mRecyclerViewSeason.getHitRect(visibleRect);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same steps as showSeasonByName, for content seasons keyed by number and sorted by each
     * content's episode field; a missing number is ignored.
     */
    public final void showSeasonNumber(final int number) {
        if (contentsBySeason != null && contentsBySeason.containsKey(number)) {
            mLinearLayoutSeasonDetail.setVisibility(View.VISIBLE);
            // The header uses the same "season string, space, number" format that the picker
            // parses back.
            mTextViewSeason.setText(U3(R.string.detail_serie_season) + " " + number);

            LinearLayoutManager gridLayoutManager = new GridLayoutManager(o3(), 1);
            gridLayoutManager.J2(LinearLayoutManager.VERTICAL);
            mRecyclerViewSeason.setHasFixedSize(true);
            mRecyclerViewSeason.setNestedScrollingEnabled(false);
            mRecyclerViewSeason.setLayoutManager(gridLayoutManager);

            List<Content> items = new ArrayList<>(contentsBySeason.get(number));

            Collections.sort(items, new Comparator<Content>() {
                @Override
                public int compare(Content o1, Content o2) {
                    return Integer.compare(o1.getEpisode(), o2.getEpisode());
                }
            });

            BaseEpisodeAdapter mEpisodeAdapter = new EpisodeAdapter(SerieDetailFragment.this);
            mEpisodeAdapter.setItems(new ArrayList<>(items));
            mRecyclerViewSeason.setAdapter(mEpisodeAdapter);

            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(o3(), R.anim.grid_layout_animation_from_bottom);
            mRecyclerViewSeason.setLayoutAnimation(controller);

            if (AppUtils.isTablet()) {
                mRecyclerViewSeason.post(new Runnable() {
                    @Override
                    public void run() {
                        visibleRect = new Rect();
                        if (mRecyclerViewSeason != null) {
                            mRecyclerViewSeason.getHitRect(visibleRect);
                        }
                    }
                });
            }
        }
    }

    /**
     * A limit of exactly 3 lines counts as collapsed; any other limit, including the layout's
     * initial one, switches to the collapsed 3-line, end-ellipsized form.
     */
    @OnClick(R.id.mTextViewDescription)
    public void onClickOpenCloseDescription() {
        if (mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        } else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Most user callbacks below do nothing when the fragment is not resumed, so no dialog or
     * navigation starts from a hidden screen.
     */
    @Override
    public void onRetry() {
        if (!resumed) return;
        showAssetMenu();
    }

    @Override
    public void onItemSelected(Object element) {
        if (!resumed) return;
        openDetail(element);
    }

    /**
     * A lastPosition of -1 means no stored position, so playback starts normally; any other value
     * resumes at that position.
     */
    @Override
    public void onPlayRequested(Object element) {
        if (!resumed) return;
        if (DetailActivity.lastPosition != -1) {
            playAssetAtTime(DetailActivity.lastPosition, element);
        } else {
            playContent(element);
        }
    }

    /**
     * A load start calls hideToolbar; a load end dismisses the progress indicator.
     */
    @Override
    public void setLoading(boolean loadagin) {
        if (loadagin) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * Restores a favorite anchor hidden by onFavoriteClick and hides its spinner before showing
     * the offline dialog.
     */
    @Override
    public void showOfflineError() {
        if (!resumed) return;
        dismissProgressIndicator();
        if (assetAnchor != null) assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        showDialog(U3(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    /**
     * Stores the clicked view, progress bar and item in inherited fields that onFavoriteUpdated
     * and onError read later, so this must run before those callbacks. An untagged view uses
     * hideToolbar; a tagged view is hidden and its progress bar shown until the result arrives.
     * The presenter refresh call is chosen by the item type.
     */
    @Override
    public void onFavoriteClick(View view, ProgressBar progressBar, Object element) {
        if (!resumed) return;
        this.assetAnchor = view;
        this.progressBar = progressBar;
        this.item = element;

        if (view.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }

        if (element instanceof Asset) {
            presenter.refreshAsset();
        }

        if (element instanceof Content) {
            presenter.refreshContent();
        }
    }

    /**
     * Fades the header image and passes a 0–255 shadow value to showLoading, both measured against
     * visibleRect.bottom.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (visibleRect != null) {
            float alpha = getScrollAlpha(scrollY);
            mImagenAsset.setAlpha(alpha);
            int shadowColor = (int) getScrollShadow(scrollY);
            showLoading(shadowColor);
        }
    }

    /**
     * Returns 1 minus the scroll fraction, clamped to 0..1. Example: bottom 400 and scrollY 100
     * give 0.25, so alpha is 0.75; scrollY 600 clamps to 1, so alpha is 0. With bottom 0 and a
     * positive scroll, the division gives infinity, which also clamps to 1.
     */
    public final float getScrollAlpha(int minScroll) {
        float scrollFactor = (minScroll / (float) visibleRect.bottom);
        if (scrollFactor > 1f) scrollFactor = 1f;
        if (scrollFactor < 0) scrollFactor = 0;

        return 1f - scrollFactor;
    }

    /**
     * The same fraction scaled to 0..255: bottom 400 and scrollY 100 give 63.75, which
     * onScrollChange truncates to 63.
     */
    public final float getScrollShadow(int minScroll) {
        float scrollFactor = ((minScroll * 255f) / (float) visibleRect.bottom);
        if (scrollFactor > 255) scrollFactor = 255;
        if (scrollFactor < 0) scrollFactor = 0;

        return scrollFactor;
    }

    /**
     * The favorite spinner and anchor are restored before the resumed check, so a failed favorite
     * request still clears the loading state even when the screen is in the background.
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressIndicator();
        if (assetAnchor != null) assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (!resumed) return;

        if ((e instanceof ConnectException)) {
            // Connection errors are not reported here.
        } else if (e instanceof HttpStatusException) {
            HttpStatusException es = (HttpStatusException) e;
            switch (es.getStatusCode()) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                // Not found shows a dialog whose button leaves the screen; onEpisodesLoaded also
                // raises a 404 for an empty episode list.
                case 404:
                    showDialog(U3(R.string.error_invalid_file), R.string.dialogs_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            o3().onBackPressed();
                        }
                    });
                    break;
                default:
                    showErrorMessage(e.getMessage());
            }
        } else if (e.getMessage() != null && e.getMessage().contains("hostname")) {
            showDialog(U3(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
        } else {
            showSnackbarError(e.getMessage());
        }
    }

    /**
     * Groups the loaded contents by season number, appends the season count to the detail line and
     * opens one season. The cast below requires element to be a Content.
     */
    @Override
    public void onContentsLoaded(ResponseContent response) {
        if (!resumed) return;
        if (response.getContents() != null && response.getContents().size() > 0) {
            contentsBySeason = new HashMap<>();
            ArrayList<Content> epi = new ArrayList<>(response.getContents());
            for (Content _content : epi) {
                // An existing season's list is copied, extended and put back; a new season gets a
                // one-item list. Contents with the same season number therefore end up in one
                // list.
                if (hasSeason(_content.getSeason())) {
                    ArrayList<Content> _episodes = new ArrayList<>(contentsBySeason.get(_content.getSeason()));
                    _episodes.add(_content);
                    contentsBySeason.put(_content.getSeason(), _episodes);
                } else {
                    ArrayList<Content> _episodes = new ArrayList<>();
                    _episodes.add(_content);
                    contentsBySeason.put(_content.getSeason(), _episodes);
                }
            }

            Map<Integer, ArrayList<Content>> treeMap =
                    new TreeMap<Integer, ArrayList<Content>>(contentsBySeason);
            Object[] list = treeMap.keySet().toArray();

            String detail = mTextViewDetail.getText().toString();
            detail = detail + "     ";

            // Counts distinct season numbers: three seasons append "3" plus the plural string, and
            // one season appends "1" plus the singular. The trim removes the leading spaces when
            // the detail line was empty.
            detail += list.length > 1 ? list.length + " " + U3(R.string.detail_serie_seasons) : "1 "
                    + U3(R.string.detail_serie_season);
            mTextViewDetail.setText(detail.trim());

            mImageViewSeaso.setVisibility(list.length > 1 ? View.VISIBLE : View.INVISIBLE);

            // An episode opens its own season; any other content opens the lowest season number,
            // the first key of the TreeMap.
            Content content = (Content) element;
            if (content.getContentType().equalsIgnoreCase("EPISODE")) {
                showSeasonNumber(content.getSeason());
            } else {
                showSeasonNumber((int) list[0]);
            }
        }
    }

    /**
     * These selection callbacks only forward the id or item to the presenter; the fragment keeps
     * no state for them.
     */
    @Override
    public void onToolboxIdSelected(String toolboxId) {
        presenter.selectToolboxId(toolboxId);
    }

    @Override
    public void onPlayIdSelected(String playId) {
        presenter.selectPlayId(playId);
    }

    @Override
    public void onAssetIdSelected(String assetId) {
        presenter.selectAssetId(assetId);
    }

    @Override
    public void onAssetSelected(Asset asset) {
        presenter.selectAsset(asset);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.selectContent(content);
    }

    /**
     * The Ole callbacks are part of the view contract and do nothing on this screen.
     */
    @Override
    public void onOleListLoaded(List<OleAsset> assets) {
    }

    @Override
    public void onOleResponse(ResponseOleAsset response) {
    }

    @Override
    public void onOleAssetLoaded(ResponseOleAsset response) {
    }

    /**
     * Ignores empty responses. Otherwise it stores the first asset as both asset and element, so
     * later callbacks, including a Season argument's, treat it as the series.
     */
    @Override
    public void onAssetLoaded(ResponseAsset response) {
        if (!resumed || response.getAssets() == null || response.getAssets().size() <= 0) {
            return;
        }

        asset = response.getAssets().get(0);
        element = asset;

        ImageLoader.loadAssetByOrientation(asset, mImagenAsset);

        // The detail line is year, rating and labels in that order, each added only when present,
        // with five spaces before every part except the first.
        String text = "";
        if (asset.getMetadata() != null && asset.getMetadata().getYear() > 0) {
            text += asset.getMetadata().getYear() + "";
        }

        if (asset.getMetadata() != null && asset.getMetadata().getRating() != null && !asset.getMetadata().getRating()
                .isEmpty()) {
            text += (text.isEmpty() ? RatingFormatter.format(asset.getMetadata().getRating()) :
                    ("     " + RatingFormatter.format(asset.getMetadata().getRating())));
        }

        if (asset.getLabels() != null && asset.getLabels().size() > 0) {
            // Label names are joined with ", ": labels A and B give "A, B".
            String labels = null;
            for (Label l : asset.getLabels()) {
                if (labels == null) {
                    labels = l.getDisplayName();
                    continue;
                }
                labels += ", " + l.getDisplayName();
            }
            if (labels != null && !labels.isEmpty()) {
                text += (!text.isEmpty() ?
                        ("     " + labels) : labels);
            }
        }

        mTextViewDetail.setText(text);
        mTextViewCast.setText(
                U3(R.string.detail_movie_cast) + " " +
                        (asset.getMetadata() != null && asset.getMetadata().getActor() != null ?
                                AppUtils.joinNames(asset.getMetadata().getActor()) :
                                U3(R.string.detail_not_available))
        );

        mTextViewDirector.setText(
                U3(R.string.detail_movie_creator) + " " +
                        (asset.getMetadata() != null && asset.getMetadata().getDirector() != null ?
                                AppUtils.joinNames(asset.getMetadata().getDirector()) :
                                U3(R.string.detail_not_available))
        );

        mTextViewTitle.setText(asset.getDisplayName());
        mTextViewDescription.setText(asset.getMetadata() != null ? asset.getMetadata().getDescription() : null);
        mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoriteClick(mImageViewFav, null, asset);
            }
        });

        // Share is only shown when the asset is shareable and shares the field asset, the series
        // just loaded.
        mLinearLayoutShare.setOnClickListener(this::onShareClick);
        mLinearLayoutShare.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);

        // Runs again now that asset is set, because the Asset branch of the favorite check needs
        // it.
        updateFavoriteIcon();
    }

    /**
     * Appends the season count to the detail line and creates an empty episode list for each
     * season name. Assets with the same display name share one key, but the count uses the
     * response size, so two equal names still count as two.
     */
    @Override
    public void onSeasonsLoaded(ResponseAsset response) {
        if (!resumed) return;
        if (response.getAssets() != null && response.getAssets().size() > 0) {

            String detail = mTextViewDetail.getText().toString();
            detail = detail + "     ";

            detail += response.getAssets().size() > 1 ? response.getAssets().size() + " " + U3(R.string.detail_serie_seasons) : "1 " + U3(R.string.detail_serie_season);
            mTextViewDetail.setText(detail.trim());

            boolean showIcon = response.getAssets().size() > 1;

            mImageViewSeaso.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);

            assetsBySeason = new HashMap<>();
            for (Asset _titler : response.getAssets()) {
                if (!assetsBySeason.containsKey(_titler.getDisplayName())) {
                    assetsBySeason.put(_titler.getDisplayName(), new ArrayList<Asset>());
                }
            }
        }
    }

    /**
     * Keeps only assets with a non-empty type, fills in missing episode numbers, sorts by episode
     * number, adds each episode to its seasons and then opens one season. An empty response is
     * reported as a 404 through onError.
     */
    @Override
    public void onEpisodesLoaded(ResponseAsset response) {
        if (!resumed) return;
        if (response.getAssets() != null && response.getAssets().size() > 0) {
            List<Asset> episodes = new ArrayList<>();
            for (Asset _e : response.getAssets()) {
                if (_e.getType() != null && !_e.getType().isEmpty()) {
                    // Without an episode number, take it from the display name
                    try {
                        // A zero episode number is taken from the lowercased display name: "Name,
                        // Episodio 5" splits into parts whose second part, trimmed, parses to 5.
                        // Parse or index failures are ignored and leave 0.
                        if (_e.getMetadata() != null && _e.getMetadata().getEpisodeNumber() == 0 && _e.getDisplayName() != null
                                && _e.getDisplayName().toLowerCase().contains(", episodio")) {
                            String[] parts = _e.getDisplayName().toLowerCase()
                                    .split(", episodio");
                            _e.getMetadata().setEpisodeNumber(Integer.parseInt(parts[1].trim()));
                        }
                    } catch (Exception ex) {
                    }

                    // The same fallback for ", episode" names; it is skipped once the previous
                    // step has set a non-zero number.
                    try {
                        if (_e.getMetadata() != null && _e.getMetadata().getEpisodeNumber() == 0 && _e.getDisplayName() != null
                                && _e.getDisplayName().toLowerCase().contains(", episode")) {
                            String[] parts = _e.getDisplayName().toLowerCase()
                                    .split(", episode");
                            _e.getMetadata().setEpisodeNumber(Integer.parseInt(parts[1].trim()));
                        }
                    } catch (Exception ex) {
                    }

                    episodes.add(_e);
                }
            }

            // Sorting before grouping keeps each season's list in episode order, with unnumbered
            // episodes (0) first.
            Collections.sort(episodes, new Comparator<Asset>() {
                @Override
                public int compare(Asset o1, Asset o2) {
                    return Integer.compare(o1.getMetadata().getEpisodeNumber(), o2.getMetadata().getEpisodeNumber());
                }
            });

            for (Iterator<Asset> iterator = episodes.iterator(); iterator.hasNext(); ) {
                Asset _e = iterator.next();

                // An episode is added to every parent that is of type Season and already exists as
                // a key; other parents are ignored.
                if (_e.getParents() != null && _e.getParents().size() > 0) {
                    for (Parent parent : _e.getParents()) {
                        if (assetsBySeason.containsKey(parent.getDisplayName())
                                && "Season".equalsIgnoreCase(parent.getType())) {
                            assetsBySeason.get(parent.getDisplayName()).add(_e);
                        }
                    }
                }
            }

            Map<String, ArrayList<Asset>> treeMap =
                    new TreeMap<String, ArrayList<Asset>>(assetsBySeason);
            Object[] list = treeMap.keySet().toArray();
            Asset asset = (Asset) element;
            // A Season argument opens that season by name; an episode opens its first parent's
            // season; anything else opens the first name in string order. String.valueOf turns a
            // null parent name into "null", which is ignored unless a key with that name exists.
            if (seasonElement != null && seasonElement instanceof Asset) {
                Asset a = (Asset) seasonElement;
                showSeasonByName(a.getDisplayName());
            } else if (asset.getType().equalsIgnoreCase("EPISODE")) {
                if (asset.getParents() != null && asset.getParents().size() > 0) {
                    showSeasonByName(String.valueOf(asset.getParents().get(0).getDisplayName()));
                } else {
                    showSeasonByName(String.valueOf(list[0]));
                }
            } else {
                showSeasonByName(String.valueOf(list[0]));

            }

        } else {
            this.onError(new HttpStatusException(null, 404));
        }
    }

    @Override
    public void onUrlLoaded(ResponseUrlToolbox response) {
        if (!resumed) return;
        onUrlResponse(response);
    }

    /**
     * The inherited isPlaceholder flag selects add or remove, the drawable and the snackbar text.
     * Only Asset items update the profile favorites here. The anchor is read without a null check,
     * so onFavoriteClick must have stored it first.
     */
    @Override
    public void onFavoriteUpdated() {
        if (!resumed) return;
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
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? 2131231137 : 2131231138);
        }

        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);

        // A REFRESH_FAVORITE flag is saved through LocalStorage after every favorite change.
        LocalStorage.put("REFRESH_FAVORITE", true, true);
        if (assetAnchor != null) assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        if (assetAnchor instanceof ImageView) {
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? 2131231137 : 2131231138);
        }
    }

    /**
     * Checks whether the number is already a key by scanning every entry. It requires
     * contentsBySeason to exist, which onContentsLoaded ensures by creating the map before the
     * loop.
     */
    public final boolean hasSeason(int season) {
        Set<Map.Entry<Integer, ArrayList<Content>>> set =
                contentsBySeason.entrySet();
        Iterator<Map.Entry<Integer, ArrayList<Content>>> i = set.iterator();
        while (i.hasNext()) {
            Map.Entry<Integer, ArrayList<Content>> me = i.next();
            if (season == (int) me.getKey()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shares the asset loaded by onAssetLoaded, not the original argument.
     */
    private void onShareClick(View view) {
        shareAsset(asset);
    }
}
