/*
 * Shows a grid of items for one component. It rebuilds its items from a JSON list kept in local
 * storage, where each element is re-read as the first model class whose key field comes back set.
 * initViews reads the arguments and asks the presenter for page 1 of the component's items. It
 * then builds the grid and attaches an endless scroll listener that requests later pages. A tap
 * goes through openItem, which opens the detail activity, launches an external app or its store
 * page, plays directly, or requests a play URL. For a play-URL request, pendingContent holds the
 * item until the answer returns through onUrlLoaded and onUrlResponse.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Toolbox.webapi.Component;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSection;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.BaseView;
import unnamed.DateUtils;
import unnamed.EndlessScrollListener;
import unnamed.LocalStorage;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.SeeAllAdapter;
import unnamed.SeeAllPresenter;

/**
 * Serves as the presenter's view, so the presenter reports back through setLoading, onError,
 * onUrlLoaded and the other view methods here.
 */
public class MobileSeeAllFragment extends BaseAssetFragment<SeeAllPresenter.SeeAllView, SeeAllPresenter> implements SeeAllPresenter.SeeAllView, BaseView {
    @BindView(R.id.recycler_see_all)
    public GridRecyclerView mRecyclerSeeAll;

    /**
     * Its section and id go into every page request; it stays null when the arguments lack
     * EXTRA_COMPONENT, and then no paging is attached.
     */
    public Component component = null;
    public GridLayoutManager layoutManager;
    /**
     * Last page number requested by the scroll listener; the first request in initViews passes 1
     * directly without touching this field.
     */
    public int page;
    /**
     * Declared as Object, but initViews always ends by assigning an ArrayList of mixed model
     * objects to it.
     */
    public Object assets;
    public EndlessScrollListener scrollListener;
    public final int pageSize = 30;

    /**
     * Content chosen for playback while its play URL is fetched; openItem sets it and
     * onUrlResponse consumes and clears it.
     */
    public Content pendingContent;
    /**
     * Null means the caller gave no preference; it is passed to the adapter unchanged.
     */
    public Boolean landscape = null;

    /**
     * The landscape flag is stored only when non-null, so initViews can leave landscape null. The
     * component is cast to Serializable, so a Component that does not implement it fails here with
     * ClassCastException.
     */
    public static MobileSeeAllFragment newInstance(Component component, Boolean landscape) {

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_COMPONENT", (Serializable) component);
        if (landscape != null) {
            args.putBoolean("BUNDLE_EXTRA_LANDSCAPE_ASSET", landscape);
        }

        MobileSeeAllFragment fragment = new MobileSeeAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SeeAllPresenter createPresenter() {
        return new SeeAllPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_see_all_mobile;
    }

    @Override
    public void initViews() {
        // Reset first so that, when the arguments carry no component, the field ends null and
        // paging is skipped.
        component = null;
        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_COMPONENT")) {
                component = (Component) getArguments().getSerializable("EXTRA_COMPONENT");
            }

            if (getArguments().containsKey("BUNDLE_EXTRA_LANDSCAPE_ASSET")) {
                landscape = getArguments().getBoolean("BUNDLE_EXTRA_LANDSCAPE_ASSET");
            }

            if (getArguments().containsKey("items")) {
                assets = (ArrayList<Object>) getArguments().getSerializable("items");
                for (Object content : (ArrayList<Object>) assets) {
                }
            }
        }

        // Requests page 1 with pageSize items; any further pages come only from the scroll
        // listener.
        if (component != null)
            presenter.loadComponentItems(component.getSection(), component.getId(), 1, pageSize);
        // The stored value is a JSON array of mixed item objects; when nothing is stored, the grid
        // starts empty.
        String jsonMyList = LocalStorage.get(String.class, "SEEALL_VALUES", null);

        if (jsonMyList != null) {
            ArrayList<Object> assetsToCheck = AppUtils.fromJsonType(jsonMyList, new TypeReference<ArrayList<Object>>() {
            });
            ArrayList<Object> mListNews = new ArrayList<Object>();

            // Try each known asset model in turn until one parses with its identifying field set
            for (Object itemRow : assetsToCheck) {
                // Each element is re-serialized so it can be parsed again as a typed model. A
                // model is accepted only if its key field comes back non-null, and the first match
                // wins, so an element with both a type and a humanId becomes an Asset.
                String json = AppUtils.toJson(itemRow);
                if (json != null) {
                    Asset asset = AppUtils.fromJson(json, Asset.class);
                    if (asset != null && asset.getType() != null) {
                        mListNews.add(asset);
                        continue;
                    }

                    OleAsset oleAsset = AppUtils.fromJson(json, OleAsset.class);
                    if (oleAsset != null && oleAsset.getHumanId() != null) {
                        mListNews.add(oleAsset);
                        continue;
                    }

                    VixAsset vixAsset = AppUtils.fromJson(json, VixAsset.class);
                    if (vixAsset != null && vixAsset.getId() != null) {
                        mListNews.add(vixAsset);
                        continue;
                    }

                    PrimeAsset primeAsset = AppUtils.fromJson(json, PrimeAsset.class);
                    if (primeAsset != null && primeAsset.getProgramId() != null) {
                        mListNews.add(primeAsset);
                        continue;
                    }

                    // Content is the fallback and needs no key field. An element is dropped only
                    // if its toJson result is null or every parse returns null.
                    Content toolboxAsset = AppUtils.fromJson(json, Content.class);
                    if (toolboxAsset != null) {
                        mListNews.add(toolboxAsset);

                    }
                }
            }
            assets = new ArrayList<>(mListNews);
        } else {
            assets = new ArrayList<Object>();
        }

        // Must come before the scroll listener is built, because EndlessScrollListener is given
        // layoutManager.
        setupLayoutManager();

        mRecyclerSeeAll.setHasFixedSize(true);

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                // Stores one more than the listener's page number and requests that page; for
                // example, a listener page of 1 requests page 2.
                MobileSeeAllFragment.this.page = page + 1;
                presenter.loadComponentItems(component.getSection(), component.getId(), MobileSeeAllFragment.this.page, pageSize);
            }
        };

        // Attached only when a component exists, because onLoadMore reads component's section and
        // id.
        if (component != null) {
            mRecyclerSeeAll.addOnScrollListener(scrollListener);
        }

        SeeAllAdapter adapter = new SeeAllAdapter(MobileSeeAllFragment.this);

        adapter.setLandscape(landscape);

        if (assets != null) {
            adapter.setItems(assets);
        }

        adapter.setTitleVisibility(View.GONE);

        mRecyclerSeeAll.setAdapter(adapter);

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.grid_layout_animation_from_bottom);
        mRecyclerSeeAll.setLayoutAnimation(animation);
    }

    @Override
    public void onSectionLoaded(ResponseSection response) {

    }

    @Override
    public void setLoading(boolean apiCallStatus) {
        if (apiCallStatus)
            hideToolbar();
        else
            dismissProgressIndicator();
    }

    /**
     * Any failure only ends the loading state; pendingContent stays set until the next
     * onUrlResponse.
     */
    @Override
    public void onError(Throwable error) {
        setLoading(false);
    }

    public void onAddToMyList(Object item, View view, ProgressBar progressBar) {

    }

    public void onItemLongClick(Object item) {

    }

    /**
     * Dispatches on the item's runtime type, and any item of another type does nothing.
     */
    @Override
    public void openItem(Object item) {

        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            // The prefix test is case-insensitive through toUpperCase, so "extd…" also matches.
            // Only EXTD or EXTS names that packageForCode maps to a package open an app or its
            // store page; other EXT names open the detail screen. getName() must not be null here.
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTD") || asset.getName().toUpperCase().startsWith("EXTS")) {
                    String pkgName = AppUtils.packageForCode(asset.getName());
                    if (pkgName != null) {
                        AppUtils.openAppOrStore(getContext(), pkgName);
                        return;
                    } else {
                        openAssetDetail(item);
                    }
                } else {
                    openAssetDetail(item);
                }

            } else if (((Asset) item).isAssetFromEditorialRow && ((Asset) item).getMetadata() != null && !DateUtils.isLiveNow(((Asset) item).getMetadata().getLiveStartTime(), ((Asset) item).getMetadata().getLiveEndTime())) {
                openAssetDetail(item);
            } else if (((Asset) item).getMetadata() != null && ((Asset) item).getMetadata().getLiveStartTime() != null && ((Asset) item).getMetadata().getLiveEndTime() != null && DateUtils.isLiveNow(((Asset) item).getMetadata().getLiveStartTime(), ((Asset) item).getMetadata().getLiveEndTime()) && ((Asset) item).getChannels() != null && ((Asset) item).getChannels().size() > 0 || ((Asset) item).isPlayable()) {
                playContent(item);
            } else {

                openAssetDetail(item);
            }
        } else if (item instanceof Content) {
            Content content = ((Content) item);

            // Only a live flag plus the first nested flight's window is checked. That window must
            // be current or starting soon. Live content without a first nested flight opens its
            // detail.
            if (content.getLive() != null && content.getLive() && content.getFlights() != null && !content.getFlights().isEmpty()
                    && content.getFlights().get(0).getFlights() != null && !content.getFlights().get(0).getFlights().isEmpty() && ((Content) item).getFlights().get(0).getFlights().get(0).getStart() != null && ((Content) item).getFlights().get(0).getFlights().get(0).getEnd() != null && (DateUtils.isFlightLiveNow(((Content) item).getFlights().get(0).getFlights().get(0).getStart(), ((Content) item).getFlights().get(0).getFlights().get(0).getEnd()) || DateUtils.isStartingSoon(content.getFlights().get(0).getFlights().get(0).getStart()))) {

                // Kept so that onUrlResponse can pair this Content with the URL fetched for its
                // id.
                pendingContent = content;
                onPlayIdSelected(((Content) item).getId());
            } else {
                openAssetDetail(item);
            }

        } else if (item instanceof OleAsset) {
            openAssetDetail(item);
        } else if (item instanceof VixAsset) {
            openAssetDetail(item);
        } else if (item instanceof PrimeAsset) {
            openAssetDetail(item);
        }
    }

    /**
     * The item itself travels as a Serializable extra, so a model that does not implement
     * Serializable fails at the cast.
     */
    public void openAssetDetail(Object object) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable) object);
        startActivity(intent);
    }

    @Override
    public void onPlayIdSelected(String playId) {
        presenter.loadPlayUrl(playId);
    }

    @Override
    public void onUrlLoaded(ResponseUrlToolbox responseUrlToolbox) {
        // Forwards the presenter's play-URL result to the same handler that clears pendingContent.
        onUrlResponse(responseUrlToolbox);
    }

    public void onNoResults() {

    }

    public void onLoadCompleted() {

    }

    public void onPlaybackFinished(Object content, Boolean assetFinished) {
        ActionDispatcher.updateFavorite(this, content, assetFinished);
    }

    @Override
    public void onPlayAtTime(double seek, Object content) {
        ActionDispatcher.resumePlayback(this, seek, content);
    }

    @Override
    public void onItemViewClick(Object content, View clicked) {

    }

    public void onRemoveClick(View clicked, ProgressBar progressBar, Object item) {

    }

    public void onListRefreshed() {

    }

    @Override
    public void onUrlResponse(ResponseUrlToolbox response) {
        // Plays only when both the URL and the pending content exist. pendingContent is cleared
        // either way, so a later response never replays stale content.
        if (response != null && pendingContent != null) {

            ToolboxUtils.launchFromFragment(response, pendingContent, this);

        }
        pendingContent = null;
        setLoading(false);
    }

    /**
     * Helper method to init the layout manager
     */
    public final void setupLayoutManager() {
        // Orientation comes from the application context's current configuration. A tablet in
        // landscape gets 5 columns and everything else gets 3, so a phone in landscape still shows
        // 3.
        final int orientation = BTGApp.getContext().getResources().getConfiguration().orientation;
        int columnCount = AppUtils.isTablet() && orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
        layoutManager = new GridLayoutManager(getActivity(), columnCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Null before view binding; layoutManager is still created so the scroll listener can use
        // it.
        if (mRecyclerSeeAll != null) {
            mRecyclerSeeAll.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the grid so that the column count follows rotation.
        setupLayoutManager();
    }
}
