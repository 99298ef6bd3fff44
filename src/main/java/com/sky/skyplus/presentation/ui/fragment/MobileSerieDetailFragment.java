/*
 * Shows a series detail page for an element passed in as an Asset, a Content or an OleAsset:
 * artwork, metadata, a season chooser, one season's episodes and a my-list toggle. initViews reads
 * the element from the arguments, fills in what it already has and asks the presenter to load the
 * rest. The presenter answers through the show* callbacks, which group episodes by season and give
 * one season's episodes to a DetailSeasonAdapter. A season element is held in savedSeasonElement
 * while its show loads, so the callbacks can reopen that season. A my-list tap sets myListPending
 * and reloads favourites; onFavoritesLoaded then adds or removes the item instead of only drawing
 * its state, and onMyListUpdated clears the flag and flips the icon.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.BTGApp;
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
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import unnamed.DetailSeasonAdapter;
import unnamed.SerieDetailPresenter;
import unnamed.SeasonNameAdapter;
import unnamed.RatingFormatter;
import unnamed.BaseAssetFragment;
import unnamed.HttpStatusException;
import unnamed.ErrorDialogFragment;
import unnamed.AppUtils;
import unnamed.FeatureFlags;
import unnamed.MapSorter;
import unnamed.ContentSeasonAdapter;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.OleSeasonAdapter;

/**
 * Acts as the presenter's view and as the listener for the three season adapters. The runtime type
 * of currentElement picks which of three data paths runs in initViews, changeSeason,
 * onFavoritesLoaded and onMyListUpdated.
 */
public class MobileSerieDetailFragment extends BaseAssetFragment<SerieDetailPresenter.DetailView, SerieDetailPresenter> implements SerieDetailPresenter.DetailView, NestedScrollView.OnScrollChangeListener, SeasonNameAdapter.Listener, ContentSeasonAdapter.Listener, OleSeasonAdapter.Listener {
    @BindView(R.id.btn_play)
    public LinearLayout llPlayButton;
    /**
     * The element on screen. Its type (Asset, Content or OleAsset) selects the branch in most
     * methods. It is null while a season's parent is loading, and showAsset or showOleParent then
     * replace it with the loaded show.
     */
    public Object currentElement;
    /**
     * The first asset returned to showAsset. It is the item that the share button shares.
     */
    public Asset currentAsset;
    @BindView(R.id.scrollview_detail_serie)
    public NestedScrollView mScrollViewMain;
    @BindView(R.id.tv_scrollview_detail_serie_title)
    public TextView mAssetTitle;
    @BindView(R.id.iv_scrollview_detail_serie_cover)
    public ImageView mAssetImage;
    @BindView(R.id.textview_chapter)
    public TextView mTextViewChapter;
    @BindView(R.id.textview_season)
    public TextView mTextViewSeason;
    @BindView(R.id.recyclerview_detail_episodes)
    public RecyclerView mRecyclerViewEpisode;
    @BindView(R.id.recyclerview_detail_serie_season)
    public RecyclerView mRecyclerViewSeason;
    @BindView(R.id.linearlayout_detail_serie_season)
    public LinearLayout mLinearLayoutSeason;
    @BindView(R.id.linearlayout_detail_serie_season_detail)
    public LinearLayout mLinearLayoutSeasonDetail;
    @BindView(R.id.imageview_detail_serie_season)
    public ImageView mImageViewSeason;
    @BindView(R.id.btn_menu_share)
    public ImageView mShareAsset;
    @BindView(R.id.btn_media_route)
    public ImageView mImageViewNetwork;
    @BindView(R.id.iv_detail_serie_logo_4k)
    public ImageView iv4k;
    @BindView(R.id.iv_detail_serie_logo_hd)
    public ImageView ivHD;
    @BindView(R.id.iv_detail_serie_logo_dolby)
    public ImageView ivDolby;
    @BindView(R.id.iv_detail_serie_logo_notification)
    public ImageView ivNotification;
    @BindView(R.id.tv_mobile_detail_asset_description)
    public TextView mAssetDescription;
    @BindView(R.id.image_my_list)
    public ImageView mImageViewMyList;
    @BindView(R.id.layout_my_list)
    public RelativeLayout mAddToMyList;
    @BindView(R.id.text_view_my_list)
    public TextView mTextviewMyList;
    @BindView(R.id.progress_layout_my_list)
    public ProgressBar mProgressMyList;
    @BindView(R.id.layout_mobile_detail_time)
    public TableLayout mReadMoreBtn;
    @BindView(R.id.text_view_time_video)
    public TextView mReadMoreTv;
    @BindView(R.id.image_view_time)
    public ImageView mReadMoreIv;
    @BindView(R.id.metadata_container)
    public LinearLayout mMedatataContainer;
    @BindView(R.id.tv_serie_metadata)
    public TextView tvMetadata;
    @BindView(R.id.tv_serie_cast)
    public TextView tvCast;
    @BindView(R.id.tv_serie_duration)
    public TextView tvDuration;
    /**
     * True from a my-list tap until onMyListUpdated. It blocks repeat taps, and it tells
     * onFavoritesLoaded to toggle the favourite instead of only drawing the current state.
     */
    public boolean myListPending = false;
    /**
     * Created in initViews before any presenter call, so the callbacks that inflate metadata items
     * can rely on it.
     */
    public LayoutInflater layoutInflater;
    /**
     * Keys are the trimmed text after the first comma of a season display name, so "Serie X,
     * Temporada 2" gives "Temporada 2". showAssetSeasons creates the empty lists, and
     * showAssetEpisodes fills them.
     */
    public HashMap<String, ArrayList<Asset>> assetsBySeasonName;
    /**
     * Keyed by the full season display name. The value is that season's child count as text, e.g.
     * "12".
     */
    public HashMap<String, String> chapterCountBySeasonName;
    public List<OleAsset> oleSeasons;
    public List<OleAsset> oleEpisodes;
    /**
     * Season number mapped to its contents, in response order. sortedContentsBySeason is a TreeMap
     * copy ordered by ascending season number, and the tablet season list uses it.
     */
    public HashMap<Integer, ArrayList<Content>> contentsBySeason;
    public SeasonNameAdapter seasonNameAdapter;
    public ContentSeasonAdapter contentSeasonAdapter;
    public OleSeasonAdapter oleSeasonAdapter;
    public DetailSeasonAdapter episodeAdapter;
    public ErrorDialogFragment errorDialog;
    public TreeMap<Integer, ArrayList<Content>> sortedContentsBySeason;
    /**
     * Read once at construction. initViews sets it to false in portrait so that portrait artwork
     * loads. Other methods call AppUtils.isTablet() directly and ignore this field.
     */
    public boolean isTablet = AppUtils.isTablet();
    public GridLayoutManager episodeLayoutManager;
    /**
     * The season that was opened. It is kept while its parent show loads, so that
     * showAssetEpisodes or showOleSeasons can select it instead of the first season.
     */
    public Object savedSeasonElement;

    /**
     * Handler for the error dialog's button. It leaves the screen with a back press, and it drops
     * the dialog reference only when an activity is attached.
     */
    private void closeErrorDialog(View view) {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
            this.errorDialog = null;
        }
    }

    /**
     * The element must be Serializable, otherwise the cast throws ClassCastException. initViews
     * reads it back under the same "EXTRA_ELEMENT" key.
     */
    public static MobileSerieDetailFragment newInstance(Object element) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable)element);
        MobileSerieDetailFragment fragment = new MobileSerieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMyListClick(View view, ProgressBar progressBar, Object element) {
        if (element instanceof Asset && !((Asset)element).isFavoriteAble()) {
            return;
        }
        if (this.myListPending) {
            return;
        }
        this.myListPending = true;
        this.mProgressMyList.setVisibility(View.VISIBLE);
        this.mImageViewMyList.setVisibility(View.INVISIBLE);
        if (element instanceof Asset) {
            presenter.loadAssetFavorites();
        } else {
            presenter.loadContentFavorites();
        }
    }

    /**
     * Scans the keys for a matching season number. contentsBySeason must already be set, which
     * showContents does before calling this.
     */
    public final boolean hasSeason(int season) {
        for (Map.Entry<Integer, ArrayList<Content>> element : this.contentsBySeason.entrySet()) {
            if (season != element.getKey().intValue()) continue;
            return true;
        }
        return false;
    }

    /**
     * Shows the season header and prepares the episode list layout. The episodes themselves arrive
     * later in showOleEpisodes, after loadOleEpisodes with this season's asset id. The season
     * label is set only on phones, because tablets use the season list instead.
     */
    public final void showOleSeason(OleAsset item) {
        this.mLinearLayoutSeasonDetail.setVisibility(View.VISIBLE);
        // For example, an item with 8 episodes gives "8 Capítulos".
        this.mTextViewChapter.setText(item.getEpisodesCount() + " Capítulos");
        if (!AppUtils.isTablet()) {
            this.mTextViewSeason.setText("Temporada " + item.getNumber());
            // On phones episodes stack in one vertical column. Tablets use the grid from
            // setupEpisodeGrid instead.
            LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
            manager.setOrientation(OrientationHelper.VERTICAL);
            this.mRecyclerViewEpisode.setLayoutManager(manager);
            this.mRecyclerViewEpisode.setHasFixedSize(true);
        } else {
            this.setupEpisodeGrid();
        }
        presenter.loadOleEpisodes(item.getAssetId());
    }

    /**
     * Opens one season of the Asset path by its short name, such as "Temporada 2". Unknown names
     * and a missing map return with no change. Episodes are copied and sorted by episode number,
     * and a new adapter is created on each call.
     */
    public final void showSeasonByName(String item) {
        if (this.assetsBySeasonName == null) return;
        if (!this.assetsBySeasonName.containsKey(item)) return;
        this.mLinearLayoutSeasonDetail.setVisibility(View.VISIBLE);
        // Copies the chapter counts into pairs so that each full display name can be matched
        // against the short season name.
        ArrayList<Pair<String, String>> arrMap = new ArrayList<>(this.chapterCountBySeasonName.size());
        for (String k : this.chapterCountBySeasonName.keySet()) {
            arrMap.add(new Pair<String, String>(k, this.chapterCountBySeasonName.get(k)));
        }
        for (Pair<String, String> m : arrMap) {
            // Chapter counts are keyed by the full display name and matched by the trimmed part
            // after the first comma. For item "Temporada 2", the key "Serie X, Temporada 2"
            // matches. If several keys match, the last one iterated sets the text.
            if (m.first.split(",").length <= 1 || !m.first.split(",")[1].trim().equals(item)) continue;
            this.mTextViewChapter.setText(m.second + " Capítulos");
        }
        // Only phones show the season name as text. Tablets show the horizontal season list set up
        // in setupSeasonNameList.
        if (!AppUtils.isTablet()) {
            this.mTextViewSeason.setText(item);
            LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
            manager.setOrientation(OrientationHelper.VERTICAL);
            this.mRecyclerViewEpisode.setLayoutManager(manager);
            this.mRecyclerViewEpisode.setHasFixedSize(true);
        } else {
            this.setupEpisodeGrid();
        }
        // Copies the list so that the sort does not reorder the map's stored list. Every episode
        // needs non-null metadata for the comparator.
        ArrayList<Asset> episodes = new ArrayList<Asset>(this.assetsBySeasonName.get(item));
        Collections.sort(episodes, new Comparator<Asset>() {
            @Override
            public int compare(Asset e1, Asset e2) {
                return Integer.compare(e1.getMetadata().getEpisodeNumber(), e2.getMetadata().getEpisodeNumber());
            }
        });
        this.episodeAdapter = new DetailSeasonAdapter(this);
        ArrayList<Asset> elements = new ArrayList<Asset>(episodes);
        this.episodeAdapter.setElements(elements);
        this.mRecyclerViewEpisode.setAdapter(this.episodeAdapter);
    }

    @Override
    public void showAssetSeasons(ResponseAsset responseAsset) {
        if (responseAsset.getAssets() == null) return;
        if (responseAsset.getAssets().size() <= 0) return;
        // 8 is View.GONE. The season arrow is hidden when there is only one season, or on tablets,
        // which use the list instead.
        this.mImageViewSeason.setVisibility(responseAsset.getAssets().size() <= 1 || AppUtils.isTablet() ? 8 : View.VISIBLE);
        this.chapterCountBySeasonName = new HashMap<String, String>();
        for (Asset season : responseAsset.getAssets()) {
            // When several seasons share a display name, the first one's child count is kept.
            if (this.chapterCountBySeasonName.containsKey(season.getDisplayName())) continue;
            this.chapterCountBySeasonName.put(season.getDisplayName(), Integer.toString(season.getChildren().size()));
        }
        this.assetsBySeasonName = new HashMap<String, ArrayList<Asset>>();
        for (Asset season : responseAsset.getAssets()) {
            if (this.assetsBySeasonName.containsKey(season.getDisplayName())) continue;
            // A display name without a comma has no short name, so that season gets no entry and
            // cannot be chosen.
            if (season.getDisplayName().split(",").length <= 1) continue;
            // For example, "Serie X, Temporada 2" becomes the key "Temporada 2" with an empty
            // list. The containsKey check above compares full names, while the keys are short
            // names, so a repeated short name replaces its earlier list.
            this.assetsBySeasonName.put(season.getDisplayName().split(",")[1].trim(), new ArrayList<Asset>());
        }
        if (AppUtils.isTablet()) {
            this.setupSeasonNameList();
        }
    }

    /**
     * The Content-path counterpart of showSeasonByName. It looks up a season number, sets the
     * chapter count from the sorted map, and shows that season's contents sorted by episode number
     * in a new adapter. If the map is missing or the season is unknown, it does nothing.
     */
    public final void showContentSeason(int season) {
        if (this.contentsBySeason == null) return;
        if (!this.contentsBySeason.containsKey(season)) return;
        this.mLinearLayoutSeasonDetail.setVisibility(View.VISIBLE);
        // The loop finds at most one match, because the TreeMap keys are unique. For example,
        // season 3 with 10 contents sets "10 Capítulos".
        for (Map.Entry<Integer, ArrayList<Content>> element : this.sortedContentsBySeason.entrySet()) {
            if (!element.getKey().equals(season)) continue;
            this.mTextViewChapter.setText(element.getValue().size() + " Capítulos");
        }
        if (!AppUtils.isTablet()) {
            this.mTextViewSeason.setText("Temporada " + season);
            LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
            manager.setOrientation(OrientationHelper.VERTICAL);
            this.mRecyclerViewEpisode.setLayoutManager(manager);
            this.mRecyclerViewEpisode.setHasFixedSize(true);
        } else {
            this.setupEpisodeGrid();
        }
        ArrayList<Content> episodes = new ArrayList<Content>(this.contentsBySeason.get(season));
        Collections.sort(episodes, new Comparator<Content>() {

            @Override
            public int compare(Content e1, Content e2) {
                return Integer.compare(e1.getEpisode(), e2.getEpisode());
            }
        });
        this.episodeAdapter = new DetailSeasonAdapter(this);
        ArrayList<Content> elements = new ArrayList<Content>(episodes);
        this.episodeAdapter.setElements(elements);
        this.mRecyclerViewEpisode.setAdapter(this.episodeAdapter);
    }

    @Override
    public void initViews() {
        this.mScrollViewMain.setOnScrollChangeListener(this);
        this.currentElement = this.getArguments().getSerializable("EXTRA_ELEMENT");
        this.llPlayButton.setVisibility(View.GONE);
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(this.getContext());
        }
        // 0 is View.VISIBLE and 8 is View.GONE. Content is always shown, and an Asset is shown
        // only if it is favourite-able. setMyListVisibility can still hide it through the feature
        // flag.
        this.setMyListVisibility(this.currentElement instanceof Content || this.currentElement instanceof Asset && ((Asset)this.currentElement).isFavoriteAble() ? 0 : 8);
        if (this.currentElement instanceof Asset) {
            Asset asset = (Asset)this.currentElement;
            // A season opens its first parent, so the whole show is loaded. A season without
            // parents loads itself.
            if (asset.getType().equalsIgnoreCase("Season")) {
                if (asset.getParents() != null && asset.getParents().size() > 0) {
                    presenter.loadAsset(asset.getParents().get(0).getId());
                } else {
                    presenter.loadAsset(asset.getId());
                }
            } else {
                presenter.loadAsset(asset.getId());
            }
            // The season is held and currentElement is cleared. showAsset later sets
            // currentElement to the loaded show, and showAssetEpisodes reopens the held season.
            if (asset.getType().equalsIgnoreCase("Season")) {
                this.savedSeasonElement = this.currentElement;
                this.currentElement = null;
            }
            // The favourites load runs only with a network connection. The icon stays hidden
            // behind the progress bar until onFavoritesLoaded.
            if (asset.isFavoriteAble() && AppUtils.isNetworkConnected(this.getActivity())) {
                presenter.loadAssetFavorites();
                this.setMyListVisibility(0);
                this.mImageViewMyList.setVisibility(View.INVISIBLE);
                this.mProgressMyList.setVisibility(View.VISIBLE);
            }
            // Only channels whose name starts with this prefix get a network logo. The network id
            // from the metadata is used when present, otherwise the channel's own image.
            if (asset.getChannels() != null && asset.getChannels().size() != 0 && asset.getChannels().get(0).getName().startsWith("cons3skyln")) {
                if (asset.getMetadata().getNetworkId() != null) {
                    ToolboxUtils.loadProviderLogo(this.getContext(), this.mImageViewNetwork, asset.getMetadata().getNetworkId());
                } else {
                    ImageLoader.loadAssetById(asset.getChannels().get(0).getId(), this.mImageViewNetwork);
                }
                this.mImageViewNetwork.setVisibility(View.VISIBLE);
            }
        }
        if (this.currentElement instanceof Content) {
            Content content = (Content)this.currentElement;
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. A tablet held in portrait loads
            // portrait artwork like a phone.
            if (this.getResources().getConfiguration().orientation == 1 && this.isTablet) {
                this.isTablet = false;
            }
            if (this.isTablet) {
                ImageLoader.loadContentLandscape(content, this.mAssetImage);
            } else {
                ImageLoader.loadContentPortrait(content, this.mAssetImage);
            }
            // An episode loads its whole series, so showContents can group every season. Otherwise
            // the element's own id is loaded and its title is shown right away.
            if (content.getContentType().equalsIgnoreCase("EPISODE")) {
                presenter.loadContents(content.getSerie().getId());
                this.showMessage("");
            } else {
                presenter.loadContents(content.getId());
                this.mAssetTitle.setText(content.getTitle());
            }
            if (content.getDescription() == null || content.getDescription().isEmpty()) {
                this.mAssetDescription.setVisibility(View.GONE);
            } else {
                this.mAssetDescription.setText(content.getDescription());
            }
            // String.valueOf turns a null release into the text "null". That text is excluded, and
            // so is blank text.
            String contentYear = String.valueOf(content.getRelease());
            if (!contentYear.trim().isEmpty() && !contentYear.equalsIgnoreCase("null")) {
                TextView metadata;
                TextView separator;
                // A separator is added only when the container already has an item, so separators
                // sit between items and never before the first.
                if (this.mMedatataContainer.getChildCount() > 0) {
                    separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, this.mMedatataContainer, false);
                    this.mMedatataContainer.addView(separator);
                }
                metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
                metadata.setText(contentYear.trim());
                this.mMedatataContainer.addView(metadata);
            }
            String contentGenres = AppUtils.joinNames(content.getGenres());
            if (contentGenres != null && !contentGenres.trim().isEmpty()) {
                TextView separator;
                if (this.mMedatataContainer.getChildCount() > 0) {
                    separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, this.mMedatataContainer, false);
                    this.mMedatataContainer.addView(separator);
                }
                TextView metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
                // A leading comma from the joined names is dropped, e.g. ",Drama" becomes "Drama".
                if (contentGenres.startsWith(",")) {
                    contentGenres = contentGenres.substring(1);
                }
                metadata.setText(contentGenres);
                metadata.setTextAppearance(this.getActivity(), R.style.AssetMetadata);
                this.mMedatataContainer.addView(metadata);
            }
            String ratingString = RatingFormatter.format(AppUtils.joinNames(content.getRatings()));
            if (ratingString != null && !ratingString.trim().isEmpty()) {
                TextView separator;
                if (this.mMedatataContainer.getChildCount() > 0) {
                    separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, this.mMedatataContainer, false);
                    this.mMedatataContainer.addView(separator);
                }
                TextView metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
                metadata.setText("(" + ratingString + ")");
                metadata.setTextAppearance(this.getActivity(), R.style.AssetMetadata);
                this.mMedatataContainer.addView(metadata);
            }
            // getParticipants() must be non-null here, because both the director and cast lookups
            // dereference it.
            String directors = AppUtils.joinNames(content.getParticipants().getDirector());
            if (directors != null && !directors.trim().isEmpty()) {
                this.tvMetadata.setVisibility(View.VISIBLE);
                SpannableString directorText = new SpannableString("Dirección: " + directors);
                // The span covers characters 0 to 10, which is exactly "Dirección:" (10
                // characters), so only the label is greyed. 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                directorText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                this.tvMetadata.setText(directorText);
            }
            String actors = AppUtils.joinNames(content.getParticipants().getCast());
            // Pipe-separated names become comma-separated, e.g. "A|B" becomes "A, B".
            actors = actors.replace("|", ", ");
            if (actors != null && !actors.trim().isEmpty()) {
                this.tvCast.setVisibility(View.VISIBLE);
                SpannableString actorText = new SpannableString("Elenco: " + actors);
                // Characters 0 to 7 are "Elenco:", so only the label is greyed.
                actorText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                this.tvCast.setText(actorText);
            }
            // Unlike the Asset path, this load does not check the network.
            if (content.isFavoriteAble()) {
                presenter.loadContentFavorites();
                this.setMyListVisibility(0);
                this.mImageViewMyList.setVisibility(View.GONE);
                this.mProgressMyList.setVisibility(View.VISIBLE);
            }
            if (content.hasDolby()) {
                this.ivDolby.setVisibility(View.VISIBLE);
            } else {
                this.ivDolby.setVisibility(View.GONE);
            }
            if (content.getNetworks() != null && content.getNetworks().size() > 0) {
                Network firstNetwork = content.getNetworks().get(0);
                if (firstNetwork.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(this.getContext(), this.mImageViewNetwork, firstNetwork.getNetwork());
                }
            }
        }
        // OleAsset path. A season with a parent id is held and its parent loaded. Anything else
        // loads its own seasons. The title, metadata and credits are filled from this element in
        // both cases.
        if (this.currentElement instanceof OleAsset) {
            OleAsset asset = (OleAsset)this.currentElement;
            if (this.getResources().getConfiguration().orientation == 1 && this.isTablet) {
                this.isTablet = false;
            }
            if (this.isTablet) {
                ImageLoader.loadOleLandscape(asset, this.mAssetImage);
            } else {
                ImageLoader.loadOlePortrait(asset, this.mAssetImage);
            }
            ImageLoader.loadOleLogo(asset, this.mImageViewNetwork);
            // showOleParent receives the parent and then loads its seasons. showOleSeasons matches
            // the held season by asset id.
            if (asset.getAssetType().equalsIgnoreCase("at_season") && asset.getParentId() != null) {
                this.savedSeasonElement = this.currentElement;
                this.currentElement = null;
                presenter.loadOleParent(asset.getParentId());
                this.showMessage("");
            } else {
                presenter.loadOleSeasons(asset.getAssetId());
            }
            this.mAssetTitle.setText(asset.getTitle());
            int year = asset.getReleaseYear();
            String genres = AppUtils.joinNames(asset.getGenres());
            // Only the first rating is formatted. With no ratings, an empty string is passed
            // instead.
            String ratingCode = RatingFormatter.format((String)(asset.getRatings() != null && !asset.getRatings().isEmpty() ? asset.getRatings().get(0) : ""));
            if (asset.getAssetType().equalsIgnoreCase("at_season")) {
                asset.getDescription();
            } else if (asset.getAssetType().equalsIgnoreCase("at_movie") || asset.getAssetType().equalsIgnoreCase("at_show") || asset.getAssetType().equalsIgnoreCase("at_episode")) {
                asset.getSynopsisLong();
            }
            // The container is cleared first, so running this path again does not stack duplicate
            // items.
            this.mMedatataContainer.removeAllViews();
            if (year > 0) {
                TextView metadata;
                TextView separator;
                if (this.mMedatataContainer.getChildCount() > 0) {
                    // This path uses a different separator layout from the Asset and Content
                    // paths.
                    separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, this.mMedatataContainer, false);
                    this.mMedatataContainer.addView(separator);
                }
                metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
                metadata.setText(String.valueOf(year));
                this.mMedatataContainer.addView(metadata);
            }
            if (genres != null && !genres.trim().isEmpty()) {
                TextView separator;
                if (this.mMedatataContainer.getChildCount() > 0) {
                    separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, this.mMedatataContainer, false);
                    this.mMedatataContainer.addView(separator);
                }
                TextView metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
                metadata.setText(genres);
                this.mMedatataContainer.addView(metadata);
            }
            if (ratingCode != null && !ratingCode.trim().isEmpty()) {
                TextView separator;
                if (this.mMedatataContainer.getChildCount() > 0) {
                    separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_separator, this.mMedatataContainer, false);
                    this.mMedatataContainer.addView(separator);
                }
                TextView metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
                metadata.setText("(" + ratingCode.trim() + ")");
                this.mMedatataContainer.addView(metadata);
            }
            // The container is made visible only when at least one of year, genres or rating was
            // added.
            if (this.mMedatataContainer.getChildCount() > 0) {
                this.mMedatataContainer.setVisibility(View.VISIBLE);
            }
            // Seasons use their description, while shows and episodes use the long synopsis. For
            // other asset types, including at_movie, the description view is left as it was.
            if (asset.getAssetType().equalsIgnoreCase("at_season")) {
                if (asset.getDescription() == null || asset.getDescription().isEmpty()) {
                    this.mAssetDescription.setVisibility(View.GONE);
                } else {
                    this.mAssetDescription.setText(asset.getDescription());
                }
            } else if (asset.getAssetType().equalsIgnoreCase("at_show") || asset.getAssetType().equalsIgnoreCase("at_episode")) {
                if (asset.getSynopsisLong() == null || asset.getSynopsisLong().isEmpty()) {
                    this.mAssetDescription.setVisibility(View.GONE);
                } else {
                    this.mAssetDescription.setText(asset.getSynopsisLong());
                }
            }
            String directors = AppUtils.joinNames(asset.getDirectors());
            if (directors != null && !directors.trim().isEmpty()) {
                this.tvMetadata.setVisibility(View.VISIBLE);
                SpannableString directorText = new SpannableString("Dirección: " + directors);
                directorText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                this.tvMetadata.setText(directorText);
            }
            // Cast names joined with "|" are shown separated by ", ", as in the Content path.
            String actors = AppUtils.joinNames(asset.getCast()).replace("|", ", ");
            if (actors != null && !actors.trim().isEmpty()) {
                this.tvCast.setVisibility(View.VISIBLE);
                SpannableString actorText = new SpannableString("Elenco: " + actors);
                actorText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                this.tvCast.setText(actorText);
            }
        }
        // Ellipsis is known only after layout, so the check runs in a global layout listener. The
        // listener stays registered and runs on every layout pass. It can only show the read-more
        // button, never hide it.
        ViewTreeObserver vto = this.mAssetDescription.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            // Show the "read more" button when the last line of the description is ellipsized
            @Override
            public void onGlobalLayout() {
                Layout text;
                int lines;
                Layout layout = MobileSerieDetailFragment.this.mAssetDescription.getLayout();
                // The button appears when the last visible line of the description has ellipsized
                // characters, meaning the text was cut at the line limit.
                if (layout != null && (lines = layout.getLineCount()) > 0 && (text = MobileSerieDetailFragment.this.mAssetDescription.getLayout()).getEllipsisCount(text.getLineCount() - 1) > 0) {
                    MobileSerieDetailFragment.this.mReadMoreBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs from showOleEpisodes only once episodes have arrived. It rebuilds the horizontal season
     * strip from oleSeasons with a new adapter each time.
     */
    public final void setupOleSeasonList() {
        if (this.oleEpisodes == null) return;
        this.mRecyclerViewSeason.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        ((LinearLayoutManager)this.mRecyclerViewSeason.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        this.oleSeasonAdapter = new OleSeasonAdapter(this.getActivity(), this, this.oleSeasons);
        this.mRecyclerViewSeason.setAdapter(this.oleSeasonAdapter);
    }

    /**
     * Tablet season strip for the Asset path. The adapter receives the chapter counts, keyed by
     * full display names and ordered by MapSorter.sortMap. Selecting an item arrives in
     * onSeasonNameSelected.
     */
    public final void setupSeasonNameList() {
        if (this.assetsBySeasonName == null) return;
        this.mRecyclerViewSeason.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        ((LinearLayoutManager)this.mRecyclerViewSeason.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        this.seasonNameAdapter = new SeasonNameAdapter(this, MapSorter.sortMap(this.chapterCountBySeasonName));
        this.mRecyclerViewSeason.setAdapter(this.seasonNameAdapter);
    }

    /**
     * Tablet season strip for the Content path. It is fed the season-ordered TreeMap, and
     * selections arrive in onContentSeasonSelected.
     */
    public final void setupContentSeasonList() {
        if (this.contentsBySeason == null) return;
        this.mRecyclerViewSeason.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        ((LinearLayoutManager)this.mRecyclerViewSeason.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        this.contentSeasonAdapter = new ContentSeasonAdapter(this.getActivity(), this, this.sortedContentsBySeason);
        this.mRecyclerViewSeason.setAdapter(this.contentSeasonAdapter);
    }

    /**
     * Orientation comes from the application context. Landscape (2, ORIENTATION_LANDSCAPE) gets 5
     * columns, and any other orientation gets 3. It replaces the episode layout manager on each
     * call, which is why onResume and onConfigurationChanged call it again on tablets.
     */
    public final void setupEpisodeGrid() {
        Configuration configuration = BTGApp.getContext().getResources().getConfiguration();
        int orientation = configuration.orientation;
        int spanCount = orientation == 2 ? 5 : 3;
        this.episodeLayoutManager = new GridLayoutManager(this.getActivity(), spanCount);
        this.episodeLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        this.mRecyclerViewEpisode.setLayoutManager(this.episodeLayoutManager);
        this.mRecyclerViewEpisode.setHasFixedSize(true);
    }

    @Override
    public void showOleSeasons(ResponseOleAsset responseOleAsset) {
        // Null or empty data is ignored. Otherwise the saved season is opened when it is in the
        // list, else the first season in response order.
        if (responseOleAsset.getData() == null) return;
        if (responseOleAsset.getData().size() <= 0) return;
        this.mImageViewSeason.setVisibility(responseOleAsset.getData().size() <= 1 || AppUtils.isTablet() ? 8 : View.VISIBLE);
        this.oleSeasons = responseOleAsset.getData();
        OleAsset season = this.oleSeasons.get(0);
        // The held season is matched by asset id with Objects.equals, which also handles null ids.
        // If nothing matches, the first season stays selected.
        if (this.savedSeasonElement instanceof OleAsset) {
            for (OleAsset s : this.oleSeasons) {
                if (Objects.equals(s.getAssetId(), ((OleAsset)this.savedSeasonElement).getAssetId())) {
                    season = s;
                    break;
                }
            }
        }
        this.showOleSeason(season);
    }

    @Override
    public void showOleParent(ResponseOleAsset response) {
        // A null response or empty data leaves currentElement null, so the Ole branches of
        // changeSeason and the my-list handlers do nothing.
        if (response == null) return;
        if (response.getData() == null || response.getData().isEmpty()) return;
        // Only the first entry is used as the show. Its seasons are loaded next, and
        // showOleSeasons opens the saved season or the first one.
        this.currentElement = response.getData().get(0);
        presenter.loadOleSeasons(((OleAsset)this.currentElement).getAssetId());
    }

    @Override
    public void showAssetEpisodes(ResponseAsset response) {
        if (response.getAssets() == null || response.getAssets().size() <= 0) {
            this.showError(new HttpStatusException(null, 404));
            return;
        }
        ArrayList<Asset> episodes = new ArrayList<Asset>();
        for (Asset item : response.getAssets()) {
            // Items without a type are dropped and never appear in any season.
            if (item.getType() == null || item.getType().isEmpty()) continue;
            // Without an episode number in the metadata, take it from the display name
            try {
                if (item.getMetadata() != null && item.getMetadata().getEpisodeNumber() == 0 && item.getDisplayName() != null && item.getDisplayName().contains(", Episodio")) {
                    String[] episodeInfo = item.getDisplayName().split(", Episodio");
                    item.getMetadata().setEpisodeNumber(Integer.parseInt(episodeInfo[1].trim()));
                }
            }
            catch (Exception ignored) {
            }
            // A second pass handles the English marker. For example, "Show, Temporada 1, Episode
            // 7" splits into ["Show, Temporada 1", " 7"] and sets 7. A parse failure leaves the
            // number at 0, and such items sort first.
            try {
                if (item.getMetadata() != null && item.getMetadata().getEpisodeNumber() == 0 && item.getDisplayName() != null && item.getDisplayName().contains(", Episode")) {
                    String[] episodeInfo = item.getDisplayName().split(", Episode");
                    item.getMetadata().setEpisodeNumber(Integer.parseInt(episodeInfo[1].trim()));
                }
            }
            catch (Exception ignored) {
            }
            episodes.add(item);
        }
        // Sorting before distribution means each season list fills in ascending episode-number
        // order.
        Collections.sort(episodes, new Comparator<Asset>() {
            @Override
            public int compare(Asset e1, Asset e2) {
                return Integer.compare(e1.getMetadata().getEpisodeNumber(), e2.getMetadata().getEpisodeNumber());
            }
        });
        // Each parent of type Season adds the episode to the list under the short name taken from
        // the parent's display name. Episodes whose season has no key are skipped.
        for (Asset e : episodes) {
            if (e.getParents() == null || e.getParents().size() <= 0) continue;
            for (Parent p : e.getParents()) {
                if (!"Season".equalsIgnoreCase(p.getType())) continue;
                String[] parts = p.getDisplayName().split(",");
                String seasonKey = p.getDisplayName();
                if (parts.length > 1) {
                    seasonKey = parts[1].trim();
                }
                if (!this.assetsBySeasonName.containsKey(seasonKey)) continue;
                if (p.getDisplayName().split(",").length <= 1) continue;
                this.assetsBySeasonName.get(p.getDisplayName().split(",")[1].trim()).add(e);
            }
        }
        // The TreeMap orders season names as strings, so "Temporada 10" comes before "Temporada
        // 2". seasonKeys[0] is the first name in that order.
        TreeMap<String, ArrayList<Asset>> seasons = new TreeMap<>(this.assetsBySeasonName);
        Object[] seasonKeys = seasons.keySet().toArray();
        Asset element = (Asset)this.currentElement;
        // A held season wins. If its display name has no comma, the method returns without opening
        // any season.
        if (this.savedSeasonElement != null && this.savedSeasonElement instanceof Asset) {
            if (((Asset)this.savedSeasonElement).getDisplayName().split(",").length <= 1) return;
            this.showSeasonByName(((Asset)this.savedSeasonElement).getDisplayName().split(",")[1].trim());
        } else if (element.getType().equalsIgnoreCase("EPISODE")) {
            if (element.getParents() != null && element.getParents().size() > 0) {
                // The part of the parent's display name after the first comma is passed, as for
                // the season keys. showSeasonByName returns early for a name that is not a key.
                String parentName = String.valueOf(element.getParents().get(0).getDisplayName());
                String[] parentParts = parentName.split(",");
                this.showSeasonByName(parentParts.length > 1 ? parentParts[1].trim() : parentName);
            } else {
                this.showSeasonByName(String.valueOf(seasonKeys[0]));
            }
        } else {
            this.showSeasonByName(String.valueOf(seasonKeys[0]));
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            this.hideToolbar();
        } else {
            this.dismissProgressIndicator();
        }
    }

    @Override
    public void onMyListUpdated() {
        this.myListPending = false;
        this.mProgressMyList.setVisibility(View.GONE);
        this.mImageViewMyList.setVisibility(View.VISIBLE);
        String id = null;
        if (this.currentElement instanceof Asset) {
            id = ((Asset)this.currentElement).getId();
        } else if (this.currentElement instanceof Content) {
            id = ((Content)this.currentElement).getId();
        }
        // The local state is flipped to match the change just made: a favourite is removed and
        // shows the add label, otherwise it is added and shows the remove label.
        if (GigyaProfileManager.isFavourite(id)) {
            GigyaProfileManager.removeFavourite(id);
            this.mImageViewMyList.setImageResource(2131231228);
            this.mTextviewMyList.setText(R.string.my_list_add);
        } else {
            GigyaProfileManager.addFavourite(id);
            this.mImageViewMyList.setImageResource(2131231232);
            this.mTextviewMyList.setText(R.string.my_list_remove);
        }
    }

    @Override
    public void showOleEpisodes(List<OleAsset> episodes) {
        if (episodes == null || episodes.isEmpty()) {
            this.showError(new Exception(this.getString(R.string.error_invalid_file)));
            if (this.oleEpisodes != null) {
                this.oleEpisodes.clear();
            }
            if (this.episodeAdapter != null) {
                this.episodeAdapter.notifyDataSetChanged();
            }
            return;
        }
        Collections.sort(episodes, new Comparator<OleAsset>() {
            @Override
            public int compare(OleAsset e1, OleAsset e2) {
                return Integer.compare(e1.getNumber(), e2.getNumber());
            }
        });
        // oleEpisodes is created once and then reused, so the season strip guard in
        // setupOleSeasonList passes from the first successful load on.
        if (this.oleEpisodes == null) {
            this.oleEpisodes = new ArrayList<OleAsset>(episodes);
        } else {
            this.oleEpisodes.clear();
            this.oleEpisodes.addAll(episodes);
        }
        // The adapter is created only when none exists. An adapter already made by another path is
        // reused and gets the Ole elements.
        if (this.episodeAdapter == null) {
            this.episodeAdapter = new DetailSeasonAdapter(this);
            this.mRecyclerViewEpisode.setAdapter(this.episodeAdapter);
        }
        OleAsset[] elements = new OleAsset[this.oleEpisodes.size()];
        this.oleEpisodes.toArray(elements);
        this.episodeAdapter.setOleElements(elements);
        this.episodeAdapter.notifyDataSetChanged();
        this.setupOleSeasonList();
    }

    @OnClick(value={R.id.layout_mobile_detail_serie_season_container, R.id.imageview_detail_serie_season})
    public void changeSeason() {
        PopupMenu seasonNamePopup = new PopupMenu(this.getContext(), this.mLinearLayoutSeason);
        if (this.currentElement instanceof Asset) {
            // Sorted copy, so the menu lists short season names in string order.
            TreeMap<String, ArrayList<Asset>> sorted = new TreeMap<>(this.assetsBySeasonName);
            seasonNamePopup.getMenu().clear();
            for (Map.Entry<String, ArrayList<Asset>> e : sorted.entrySet()) {
                seasonNamePopup.getMenu().add((CharSequence)e.getKey());
            }
            seasonNamePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    MobileSerieDetailFragment.this.showSeasonByName(item.getTitle().toString());
                    return true;
                }
            });
            if (this.assetsBySeasonName.size() > 1) {
                seasonNamePopup.show();
            }
        }
        if (this.currentElement instanceof Content) {
            TreeMap<Integer, ArrayList<Content>> sorted = new TreeMap<>(this.contentsBySeason);
            seasonNamePopup.getMenu().clear();
            for (Map.Entry<Integer, ArrayList<Content>> e : sorted.entrySet()) {
                // Titles look like "<season label> 3". The click handler parses the second
                // space-separated word back to the number, so the label string must be one word.
                seasonNamePopup.getMenu().add(this.getString(R.string.detail_serie_season) + " " + e.getKey());
            }
            seasonNamePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // For example, "Temporada 3" splits into ["Temporada", "3"] and opens season
                    // 3.
                    MobileSerieDetailFragment.this.showContentSeason(Integer.parseInt(item.getTitle().toString().split(" ")[1].trim()));
                    return true;
                }
            });
            if (this.contentsBySeason.size() > 1) {
                seasonNamePopup.show();
            }
        }
        if (this.currentElement instanceof OleAsset) {
            seasonNamePopup.getMenu().clear();
            for (OleAsset season : this.oleSeasons) {
                seasonNamePopup.getMenu().add(this.getString(R.string.detail_serie_season) + " " + season.getNumber());
            }
            seasonNamePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The clicked item is found by identity. Its position equals its index in
                    // oleSeasons, because the items were added in that order, even when two titles
                    // are the same.
                    int idx = -1;
                    for (int i = 0; i < seasonNamePopup.getMenu().size(); ++i) {
                        if (seasonNamePopup.getMenu().getItem(i) != item) continue;
                        idx = i;
                        break;
                    }
                    if (idx >= 0 && idx < MobileSerieDetailFragment.this.oleSeasons.size()) {
                        MobileSerieDetailFragment.this.showOleSeason(MobileSerieDetailFragment.this.oleSeasons.get(idx));
                    }
                    return true;
                }
            });
            if (this.oleSeasons.size() > 1) {
                seasonNamePopup.show();
            }
        }
    }

    @Override
    public void showUrl(ResponseUrlToolbox response) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onEpisodeClick(Object element) {
        openDetail(element);
    }

    @Override
    public void onFavoritesLoaded() {
        String id;
        if (this.currentElement instanceof Asset) {
            id = ((Asset)this.currentElement).getId();
            if (this.myListPending) {
                if (GigyaProfileManager.isFavourite(id)) {
                    presenter.removeAssetFavorite(id);
                } else {
                    presenter.addAssetFavorite((Asset)this.currentElement);
                }
            } else {
                this.mProgressMyList.setVisibility(View.GONE);
                this.mImageViewMyList.setVisibility(View.VISIBLE);
                boolean favourite = GigyaProfileManager.isFavourite(id);
                // The drawable and label follow the favourite state: the remove label when the
                // item is a favourite, the add label when it is not.
                this.mImageViewMyList.setImageResource(favourite ? 2131231232 : 2131231228);
                this.mTextviewMyList.setText(favourite ? R.string.my_list_remove : R.string.my_list_add);
            }
        } else if (this.currentElement instanceof Content) {
            id = ((Content)this.currentElement).getId();
            if (this.myListPending) {
                if (GigyaProfileManager.isFavourite(id)) {
                    presenter.removeContentFavorite(id);
                } else {
                    presenter.addContentFavorite((Content)this.currentElement);
                }
            } else {
                this.mProgressMyList.setVisibility(View.GONE);
                this.mImageViewMyList.setVisibility(View.VISIBLE);
                boolean favourite = GigyaProfileManager.isFavourite(id);
                this.mImageViewMyList.setImageResource(favourite ? 2131231232 : 2131231228);
                this.mTextviewMyList.setText(favourite ? R.string.my_list_remove : R.string.my_list_add);
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @OnClick(value={R.id.layout_my_list})
    public void onClickMyList() {
        // The header's my-list button goes through the same guards as any other my-list click,
        // using the current element.
        this.onMyListClick(this.mAddToMyList, this.mProgressMyList, this.currentElement);
    }

    @OnClick(value={R.id.layout_mobile_detail_time})
    public void onClickMoreText() {
        if (this.mAssetDescription.getMaxLines() == 3) {
            this.mAssetDescription.setMaxLines(Integer.MAX_VALUE);
            this.mAssetDescription.setEllipsize(null);
            this.mReadMoreIv.setImageDrawable(this.getActivity().getResources().getDrawable(2131231154));
            this.mReadMoreTv.setText(this.getActivity().getResources().getString(R.string.read_close));
        } else {
            this.mAssetDescription.setMaxLines(3);
            this.mAssetDescription.setEllipsize(TextUtils.TruncateAt.END);
            this.mReadMoreIv.setImageDrawable(this.getActivity().getResources().getDrawable(2131231200));
            this.mReadMoreTv.setText(this.getActivity().getResources().getString(R.string.read_more));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isTablet()) {
            this.setupEpisodeGrid();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isTablet()) {
            this.setupEpisodeGrid();
        }
    }

    @Override
    public SerieDetailPresenter createPresenter() {
        return new SerieDetailPresenter();
    }

    @Override
    public void openDetail(Object item) {
        Intent intent = new Intent(this.getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable)item);
        this.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_serie_mobile;
    }

    @Override
    public void showAsset(ResponseAsset response) {
        if (response.getAssets() == null || response.getAssets().size() <= 0) {
            this.showError(new Exception(this.getString(R.string.error_invalid_file)));
            return;
        }
        this.currentAsset = response.getAssets().get(0);
        this.currentElement = this.currentAsset;
        ImageLoader.loadAssetByOrientation(this.currentAsset, this.mAssetImage);
        this.mAssetTitle.setText(this.currentAsset.getDisplayName());
        this.showMessage("");
        this.mAssetDescription.setText(this.currentAsset.getMetadata().getDescription());
        int year = this.currentAsset.getMetadata().getYear();
        if (year > 0) {
            if (this.mMedatataContainer.getChildCount() > 0) {
                TextView separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, this.mMedatataContainer, false);
                this.mMedatataContainer.addView(separator);
            }
            TextView metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
            metadata.setText(String.valueOf(year));
            metadata.setTextAppearance(this.getActivity(), R.style.AssetMetadata);
            this.mMedatataContainer.addView(metadata);
        }
        // Label names are joined with ", ", e.g. "Drama" and "Comedia" give "Drama, Comedia".
        if (this.currentAsset.getLabels() != null && this.currentAsset.getLabels().size() > 0) {
            TextView metadata;
            String labelsName = null;
            for (Label l : this.currentAsset.getLabels()) {
                if (labelsName == null) {
                    labelsName = l.getDisplayName();
                    continue;
                }
                labelsName = labelsName + ", " + l.getDisplayName();
            }
            if (labelsName != null && !labelsName.isEmpty() && this.mMedatataContainer.getChildCount() > 0) {
                TextView separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, this.mMedatataContainer, false);
                this.mMedatataContainer.addView(separator);
            }
            metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
            metadata.setText(labelsName.trim());
            metadata.setTextAppearance(this.getActivity(), R.style.AssetMetadata);
            this.mMedatataContainer.addView(metadata);
        }
        String ratingString = this.currentAsset.getMetadata().getRating();
        ratingString = RatingFormatter.format(ratingString);
        if (ratingString != null && !ratingString.trim().isEmpty()) {
            TextView separator;
            if (this.mMedatataContainer.getChildCount() > 0) {
                separator = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_separator, this.mMedatataContainer, false);
                this.mMedatataContainer.addView(separator);
            }
            TextView metadata = (TextView)this.layoutInflater.inflate(R.layout.item_home_carousel_asset_property_text, this.mMedatataContainer, false);
            metadata.setText("(" + ratingString.trim() + ")");
            metadata.setTextAppearance(this.getActivity(), R.style.AssetMetadata);
            this.mMedatataContainer.addView(metadata);
        }
        String directors = AppUtils.joinNames(this.currentAsset.getMetadata().getDirector());
        if (directors != null && !directors.trim().isEmpty()) {
            this.tvMetadata.setVisibility(View.VISIBLE);
            SpannableString directorText = new SpannableString("Dirección: " + directors);
            directorText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
            this.tvMetadata.setText(directorText);
        }
        String actors = AppUtils.joinNames(this.currentAsset.getMetadata().getActor());
        // As in the other paths, pipe-separated actor names are shown with ", ".
        actors = actors.replace("|", ", ");
        if (actors != null && !actors.trim().isEmpty()) {
            this.tvCast.setVisibility(View.VISIBLE);
            SpannableString actorText = new SpannableString("Elenco: " + actors);
            actorText.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
            this.tvCast.setText(actorText);
        }
        this.mShareAsset.setOnClickListener(view -> {
                    this.shareAsset(view);
                });
        // The share button shows only for shareable assets, and the Dolby logo only when the asset
        // has Dolby.
        this.mShareAsset.setVisibility(this.currentAsset.isShareable() ? View.VISIBLE : View.GONE);
        this.ivDolby.setVisibility(this.currentAsset.hasDolby() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContents(ResponseContent response) {
        if (response.getContents() == null) return;
        if (response.getContents().size() <= 0) return;
        this.contentsBySeason = new HashMap<Integer, ArrayList<Content>>();
        ArrayList<Content> contentsArray = new ArrayList<Content>(response.getContents());
        for (Content c : contentsArray) {
            // A new season starts a one-item list. A known season is replaced by a copy with the
            // content appended, so each list keeps response order.
            if (!this.hasSeason(c.getSeason())) {
                ArrayList<Content> contentList = new ArrayList<Content>();
                contentList.add(c);
                this.contentsBySeason.put(c.getSeason(), contentList);
                continue;
            }
            ArrayList<Content> contentList = new ArrayList<Content>(this.contentsBySeason.get(c.getSeason()));
            contentList.add(c);
            this.contentsBySeason.put(c.getSeason(), contentList);
        }
        this.sortedContentsBySeason = new TreeMap<>(this.contentsBySeason);
        Object[] seasonKeys = this.sortedContentsBySeason.keySet().toArray();
        // The season arrow is shown only when there are at least two seasons.
        this.mImageViewSeason.setVisibility(seasonKeys.length > 1 ? View.VISIBLE : View.GONE);
        Content firstContentBySeason = (Content)this.currentElement;
        // An episode opens its own season. Anything else opens the lowest season number, which is
        // the first key of the TreeMap.
        if (firstContentBySeason.getContentType().equalsIgnoreCase("EPISODE")) {
            this.showContentSeason(firstContentBySeason.getSeason());
        } else {
            this.showContentSeason((Integer)seasonKeys[0]);
        }
        if (AppUtils.isTablet()) {
            this.setupContentSeasonList();
        }
    }

    @Override
    public void onOleSeasonSelected(OleAsset data) {
        this.showOleSeason(data);
    }

    @Override
    public void onContentSeasonSelected(Integer data) {
        this.showContentSeason(data.intValue());
    }

    @Override
    public void onSeasonNameSelected(String data) {
        this.showSeasonByName(data);
    }

    @Override
    public void showError(Throwable throwable) {
        Throwable error;
        if (throwable instanceof HttpStatusException && ((HttpStatusException)throwable).getCode() == 404) {
            String message = this.getString(R.string.error_invalid_file);
            error = new Exception(message);
        } else {
            error = throwable;
        }
        this.showLoading(false);
        this.errorDialog = new ErrorDialogFragment(error);
        this.errorDialog.setPositiveButton("Aceptar", view -> {
                    this.closeErrorDialog(view);
                });
        this.errorDialog.show(this.getParentFragmentManager(), null);
    }

    public final void setMyListVisibility(int visibility) {
        // When the feature flag is off, the button is always GONE (8), whatever visibility the
        // caller asked for.
        this.mAddToMyList.setVisibility(!FeatureFlags.myListEnabled ? 8 : visibility);
    }

    /**
     * Click handler for the share button. It shares currentAsset, which showAsset sets before it
     * attaches this listener.
     */
    private void shareAsset(View view) {
        this.shareAsset(this.currentAsset);
    }

}
