/*
 * Drives a scrolling home screen made of a poster carousel and horizontal rows. reloadContent
 * empties the per-row lists and fires a batch of presenter requests, and the presenter answers
 * through the show* callbacks. Many of those callbacks fill one list, rebuild that row's adapter
 * and call updateSectionVisibility, so only rows with items are shown. Collection results arrive
 * in two steps: showCollections stores the collection definitions, and showMoreAssets later
 * resolves their ordered asset ids into fixed rows, the hero carousel, two titled rows and one
 * inflated row per remaining collection. Two timers run while the fragment is active: one
 * refreshes adapters at each minute boundary, the other reloads or reschedules the live row when
 * the earliest live item ends.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Genre;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.ThinkAnalytics.Campaign;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.ott.OttCollectionHeader;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AmazonAppIds;
import unnamed.AppUtils;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.GenreAdapter;
import unnamed.GigyaProfileManager;
import unnamed.HomePresenter;
import unnamed.HttpStatusException;
import unnamed.HomeRowAdapter;
import unnamed.ImageLoader;
import unnamed.SkyCarouselAdapter;
import unnamed.ViewHelper;

/**
 * Serves as both the view the HomePresenter reports to and the listener for its own scroll view
 * and row adapters; the presenter built in createPresenter is reached through the inherited
 * presenter field. The show* and bind* methods touch views, so they belong on the main thread; the
 * timer-driven paths below return to it through Handlers on the main looper before touching
 * anything.
 */
public class HomeMobileFragment extends BaseAssetFragment<HomePresenter.HomeView, HomePresenter>
        implements HomePresenter.HomeView, NestedScrollView.OnScrollChangeListener {

    public final String logTag = HomeMobileFragment.class.getSimpleName();

    @BindView(R.id.scroll_view_home)
    public NestedScrollView mScrollViewHome;
    /**
     * Hidden in initViews and made visible only by setupCarousel once it has items;
     * updateSectionVisibility never touches it.
     */
    @BindView(R.id.containerCarouselPoster)
    public ViewGroup containerCarouselPoster;
    /**
     * This group and the other *Container groups below are switched between VISIBLE and GONE by
     * updateSectionVisibility, according to the size of the matching list; for example
     * xdrContainer follows xdrAssets.
     */
    @BindView(R.id.xdrContainer)
    public ViewGroup xdrContainer;
    @BindView(R.id.PMFirstCollectionContainer)
    public ViewGroup PMFirstCollectionContainer;
    @BindView(R.id.PMSecondCollectionContainer)
    public ViewGroup PMSecondCollectionContainer;
    /**
     * Its hit rectangle is copied into carouselHitRect once the view has been laid out.
     */
    @BindView(R.id.mRelativeCarousel)
    public ViewGroup mRelativeCarousel;

    @BindView(R.id.primeContainer)
    public ViewGroup primeContainer;
    @BindView(R.id.vixContainer)
    public ViewGroup vixContainer;
    @BindView(R.id.disneyContainer)
    public ViewGroup disneyContainer;
    @BindView(R.id.hbomaxContainer)
    public ViewGroup hbomaxContainer;
    @BindView(R.id.starContainer)
    public ViewGroup starContainer;
    @BindView(R.id.universalContainer)
    public ViewGroup universalContainer;
    @BindView(R.id.recentContainer)
    public ViewGroup recentContainer;
    @BindView(R.id.rfyContainer)
    public ViewGroup rfyContainer;
    @BindView(R.id.rdmContainer)
    public ViewGroup rdmContainer;
    @BindView(R.id.genreContainer)
    public ViewGroup genreContainer;
    @BindView(R.id.liveContainer)
    public ViewGroup liveContainer;


    // Swipe to reload
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    /**
     * Holds the rows that showMoreAssets inflates, one per collection. It is emptied at the start
     * of every showMoreAssets call, and refreshAdapters walks its children to notify their
     * adapters.
     */
    @BindView(R.id.linear_container)
    public LinearLayout mLinearContainer;
    //titulo de sections por row
    @BindView(R.id.tv_disney_collection_title)
    public TextView tvDisneyCollectionTitle;
    @BindView(R.id.tv_hboMax_collection_title)
    public TextView tvHboMaxCollectionTitle;
    /**
     * tvFirstCollectionTitle and tvSecondCollectionTitle take the display name of the collection
     * assigned to pmFirstItems and pmSecondItems. The campaign-driven titles take the campaign
     * name in showCampaigns, and the three OTT titles take collection display names in
     * showMoreAssets.
     */
    @BindView(R.id.tv_first_collection_title)
    public TextView tvFirstCollectionTitle;
    @BindView(R.id.tv_second_collection_title)
    public TextView tvSecondCollectionTitle;
    @BindView(R.id.tv_prime_collection_title)
    public TextView tvPrimeCollectionTitle;
    @BindView(R.id.tv_vix_collection_title)
    public TextView tvVixCollectionTitle;
    @BindView(R.id.tv_universal_collection_title)
    public TextView tvUniversalCollectionTitle;
    @BindView(R.id.tv_star_collection_title)
    public TextView tvStarCollectionTitle;


    //Poster image
    @BindView(R.id.asset_poster)
    public ImageView mAssetPoster;

    // Carousel
    @BindView(R.id.viewPager)
    public AutoScrollViewPager mViewPager;
    /**
     * mIndicator is attached to mViewPager inside setupCarousel, after the carousel adapter has
     * been set.
     */
    @BindView(R.id.indicator_viewPager)
    public DotsIndicator mIndicator;



    //row recent watching
    @BindView(R.id.recycler_recent)
    public RecyclerView recyclerRecent;

    //row recommeded for you
    @BindView(R.id.recycler_RFY)
    public RecyclerView recyclerRFY;

    //row dont miss
    @BindView(R.id.recycler_RDM)
    public RecyclerView recyclerRDM;

    //row primeMaster
    @BindView(R.id.recycler_prime)
    public RecyclerView recyclerPrime;

    //row disney
    @BindView(R.id.recycler_disney)
    public RecyclerView recyclerDisney;

    //row universal
    @BindView(R.id.recycler_universal)
    public RecyclerView recyclerUniversal;

    //row vix
    @BindView(R.id.recycler_vix)
    public RecyclerView recyclerVIX;

    //First Collection Row
    @BindView(R.id.recycler_first_collection)
    public RecyclerView recyclerPMFirstCollection;

    //Second Collection Row
    @BindView(R.id.recycler_second_collection)
    public RecyclerView recyclerPMSecondCollection;

    //row star plus
    @BindView(R.id.recycler_star)
    public RecyclerView recyclerStar;

    //row hboMax
    @BindView(R.id.recycler_hboMax)
    public RecyclerView recyclerHboMax;

    //row genre
    @BindView(R.id.recycler_genre)
    public RecyclerView recyclerGenre;

    //row xdr
    @BindView(R.id.recycler_xdr)
    public RecyclerView recyclerXdr;

    //row live
    @BindView(R.id.recycler_live)
    public RecyclerView recyclerLive;


    //adapters
    public SkyCarouselAdapter carouselAdapter;

    //list
    public List<CollectionsOoyala> collections = new ArrayList<>();
    /*Carousel*/
    public List<Object> carouselItems = new ArrayList<>();

    //Primary Collection Ooyala
    public List<Object> primaryCollectionItems = new ArrayList<>();

    //row recent watching
    public List<Asset> recentItems = new ArrayList<>();

    //row recommended for you
    public List<Object> rfyItems = new ArrayList<>();

    //row don't miss
    public List<Object> rdmItems = new ArrayList<>();

    //row vix
    public List<Object> vixItems = new ArrayList<>();

    //row prime master
    public List<Object> primeItems = new ArrayList<>();

    //row universal
    public List<Object> universalItems = new ArrayList<>();

    //row star
    public List<Object> starItems = new ArrayList<>();

    //row hbo max
    public List<Object> hboMaxItems = new ArrayList<>();

    //row disney
    public List<Object> disneyItems = new ArrayList<>();

    //row First Collection
    public final List<Object> pmFirstItems = new ArrayList<>();

    //row Second Collection
    public final List<Object> pmSecondItems = new ArrayList<>();

    //Brightcove
    public List<XdrBrightcoveItemResponse> xdrItems;

    /**
     * Assets with a non-empty type, gathered by showSingleAsset. Together with xdrItems they feed
     * the xdr row. They are appended rather than replaced, and both reloadContent and
     * requestHomeData empty them.
     */
    public List<Asset> xdrAssets = new ArrayList<>();

    //Genre
    public List<Genre> genres = new ArrayList<>();

    //Live
    public List<Asset> liveAssets = new ArrayList<>();
    public ArrayList<Long> liveTimestamps = new ArrayList<>();
    /**
     * Wall-clock time in ms of the last showChannelList call that received a non-null list, and 0
     * until then. LiveRefreshRunnable compares it with the current time to decide between
     * refetching and rescheduling.
     */
    public long lastLiveFetchTime;
    /**
     * Epoch ms of the earliest live end time still in the future among liveAssets, as found by
     * computeNextLiveUpdate. A value of 0 means no end is pending, and then scheduleLiveRefresh
     * schedules nothing.
     */
    public long nextLiveUpdate;

    /**
     * One-shot timer for the live row. scheduleLiveRefresh recreates it, and cancelLiveRefresh
     * cancels it and sets it to null.
     */
    public Timer liveTimer;
    //values
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both handlers post to the main looper: mainHandler carries the per-minute adapter refresh
     * and timerHandler carries the live-row task. Work started on Timer threads therefore touches
     * views only on the UI thread.
     */
    public Handler timerHandler =  new Handler(Looper.getMainLooper());
    /**
     * Null until the runnable posted in initViews runs; after that it holds mRelativeCarousel's
     * bounds in its parent's coordinates.
     */
    public Rect carouselHitRect;
    /**
     * Repeating timer created by startRefreshTimer and torn down by cancelRefreshTimer.
     * refreshTask is the task it runs, rebuilt on every start because a TimerTask can be scheduled
     * only once.
     */
    public Timer refreshTimer;
    public TimerTask refreshTask;


    /**
     * Last value passed to setUserVisibleHint; onResume refreshes the rows only while it is true.
     */
    public boolean isVisibleToUser;
    /**
     * When set, the next setUserVisibleHint(true) clears it and runs reloadContent. While it is
     * set, onResume skips refreshAdapters.
     */
    public boolean pendingReload = false;

    /**
     * Maps a collection display name to its resolved assets, in the order of that collection's
     * ordering ids. It is rebuilt on each showMoreAssets call that has both assets and
     * collections, and collections that share a display name share one entry.
     */
    public HashMap<String, ArrayList<Asset>> assetsByCollection;

    /**
     * Time in ms of the last tap and the item tapped, both used by isDoubleTap; the item is
     * compared by reference, not with equals.
     */
    public long lastClickTime = 0L;
    public Object lastClickedItem;
    /**
     * Kept so setupCarousel can detach the previous listener before attaching a new one. Without
     * that, every setupCarousel call would add another listener, and each page change would load
     * the poster more than once.
     */
    private ViewPager.OnPageChangeListener carouselPageListener;
    /**
     * Wires the listeners, gives every row RecyclerView a horizontal LinearLayoutManager, hides
     * the carousel and starts the first load. A LayoutManager can belong to only one RecyclerView
     * at a time, which is why each row builds its own.
     */
    @Override
    public void initViews() {
        // getHitRect returns meaningful bounds only after layout, so the capture is posted to run
        // later on the UI thread rather than now.
        mRelativeCarousel.post(new Runnable() {
            @Override
            public void run() {
                carouselHitRect = new Rect();
                // Covers the case where the view reference has been cleared before the posted
                // runnable runs.
                if (mRelativeCarousel != null) {
                    mRelativeCarousel.getHitRect(carouselHitRect);
                }
            }
        });
        // Scroll begin listener
        mScrollViewHome.setOnScrollChangeListener(this);

        // Swipe to reload
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadContent();
            }
        });

        final LinearLayoutManager layoutManagerRecent = new LinearLayoutManager(getActivity());
        layoutManagerRecent.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecent.setLayoutManager(layoutManagerRecent);
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter the view's
        // own size, so it can skip a full relayout on updates. The same setting applies to every
        // row below.
        recyclerRecent.setHasFixedSize(true);

        final LinearLayoutManager layoutManagerRfy =new LinearLayoutManager(getActivity());
        layoutManagerRfy.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRFY.setLayoutManager(layoutManagerRfy);
        recyclerRFY.setHasFixedSize(true);

        final LinearLayoutManager layoutManagerRdm =new LinearLayoutManager(getActivity());
        layoutManagerRdm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRDM.setLayoutManager(layoutManagerRdm);
        recyclerRDM.setHasFixedSize(true);

        final LinearLayoutManager layoutManagerVix =new LinearLayoutManager(getActivity());
        layoutManagerVix.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerVIX.setLayoutManager(layoutManagerVix);
        recyclerVIX.setHasFixedSize(true);

        final LinearLayoutManager layoutManagerPrime =new LinearLayoutManager(getActivity());
        layoutManagerPrime.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPrime.setLayoutManager(layoutManagerPrime);
        recyclerPrime.setHasFixedSize(true);

        final LinearLayoutManager layoutManagerUniversal =new LinearLayoutManager(getActivity());
        layoutManagerUniversal.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerUniversal.setLayoutManager(layoutManagerUniversal);
        recyclerUniversal.setHasFixedSize(true);

        final LinearLayoutManager layoutManagerStar =new LinearLayoutManager(getActivity());
        layoutManagerStar.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerStar.setLayoutManager(layoutManagerStar);
        recyclerStar.setHasFixedSize(true);

        final LinearLayoutManager layoutManageHboMax =new LinearLayoutManager(getActivity());
        layoutManageHboMax.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHboMax.setLayoutManager(layoutManageHboMax);
        recyclerHboMax.setHasFixedSize(true);

        final LinearLayoutManager layoutManageDisney =new LinearLayoutManager(getActivity());
        layoutManageDisney.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerDisney.setLayoutManager(layoutManageDisney);
        recyclerDisney.setHasFixedSize(true);

        final LinearLayoutManager layoutManageFirstRow =new LinearLayoutManager(getActivity());
        layoutManageFirstRow.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPMFirstCollection.setLayoutManager(layoutManageFirstRow);
        recyclerPMFirstCollection.setHasFixedSize(true);

        final LinearLayoutManager layoutManageSecondRow =new LinearLayoutManager(getActivity());
        layoutManageSecondRow.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPMSecondCollection.setLayoutManager(layoutManageSecondRow);
        recyclerPMSecondCollection.setHasFixedSize(true);

        final LinearLayoutManager layoutManageXdrRow =new LinearLayoutManager(getActivity());
        layoutManageXdrRow.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerXdr.setLayoutManager(layoutManageXdrRow);
        recyclerXdr.setHasFixedSize(true);

        final LinearLayoutManager layoutManageGenreRow =new LinearLayoutManager(getActivity());
        layoutManageGenreRow.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGenre.setLayoutManager(layoutManageGenreRow);
        recyclerGenre.setHasFixedSize(true);
        final LinearLayoutManager layoutManageLiveRow =new LinearLayoutManager(getActivity());
        layoutManageLiveRow.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLive.setLayoutManager(layoutManageLiveRow);
        recyclerLive.setHasFixedSize(true);

        /*Carrousel*/
        // Hidden until carousel items arrive
        containerCarouselPoster.setVisibility(View.INVISIBLE);
        // Clearing the flag first keeps a later setUserVisibleHint(true) from starting a second
        // reload on top of this one.
        pendingReload = false;
        reloadContent();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    /**
     * Replaces the live list outright. A null list leaves it empty and leaves lastLiveFetchTime
     * unchanged. The next end time must be computed before scheduling, because scheduleLiveRefresh
     * reads nextLiveUpdate. bindLiveRow does nothing on an empty list, so the old adapter stays
     * attached and only the GONE container hides it.
     */
    @Override
    public void showChannelList(List<Asset> assets) {
        liveAssets.clear();
        if (assets != null) {
            lastLiveFetchTime = System.currentTimeMillis();
            liveAssets.addAll(assets);
        }
        computeNextLiveUpdate();
        scheduleLiveRefresh();
        bindLiveRow();
        updateSectionVisibility();
    }

    @Override
    public void showAssetsList(List assets) {
        ViewHelper.notifyAssetList(this, assets);
    }

    /**
     * A null list keeps the previous rdmItems, while any non-null list, even an empty one,
     * replaces them.
     */
    @Override
    public void showDontMissItems(List<Object> items){

        if (items != null) {
            rdmItems.clear();
            rdmItems.addAll(items);
        }
        bindRdmRow();
        updateSectionVisibility();

    }

    /**
     * Resolves the collections stored by showCollections against this batch of assets; when
     * collections is empty, it only rebinds the fixed rows. Each collection's ordering ids are
     * looked up by asset id. Collections whose normalized name matches one of three fixed names
     * feed starItems, hboMaxItems or disneyItems, and the rest go into assetsByCollection. The
     * remaining collections then fill the hero list and the two titled rows. The next one drives
     * the carousel, and every later one becomes an inflated row in mLinearContainer.
     */
    @Override
    public void showMoreAssets(List<Asset> assets) {
        /*Liberar recursos*/
        mLinearContainer.removeAllViews();

        // With a null or empty asset list the method stops after clearing mLinearContainer, so no
        // row is rebuilt and section visibility stays as it was.
        if(assets != null && assets.size() > 0) {
            // Indexes the batch by id for constant-time lookup; if two assets share an id, the
            // later one wins.
            HashMap<String, Asset> assetMap = new HashMap<>();
            for (Asset asset : assets) {
                assetMap.put(asset.getId(), asset);
            }

            if (collections != null && collections.size() > 0) {
                assetsByCollection = new HashMap<>();
                ArrayList<CollectionsOoyala> removeCollection = new ArrayList<>();
                for (CollectionsOoyala ct : collections) {
                    // Names are compared after lower-casing and deleting spaces only, so a display
                    // name "My List" becomes "mylist"; other whitespace, such as tabs, is kept.
                    String nombreCollectionToolbox = ct.getDisplayName().toLowerCase().replaceAll(" ", "");
                    if (ct.getMetadata() != null && ct.getMetadata().getOrdering() != null) {
                        // An empty ordering marks the collection for removal, and the loop below
                        // then has nothing to iterate.
                        if (ct.getMetadata().getOrdering().isEmpty())
                            removeCollection.add(ct);

                        // Ids are visited in the ordering list's order, so each row keeps that
                        // order. Ids with no matching asset in this batch are skipped without
                        // notice.
                        for (String assetId : ct.getMetadata().getOrdering()) {
                            if (assetMap.containsKey(assetId)) {

                                if ((assetMap.containsKey(assetId))) {
                                    if (nombreCollectionToolbox.equals("star+")) {
                                        // The OttCollectionHeader is added only while the list is
                                        // still empty, so it sits at index 0 ahead of the assets.
                                        // reloadContent empties these three lists, which makes
                                        // room for a fresh header on the next load. The header
                                        // image depends on the device type: the _land drawable on
                                        // tablets, the _port one otherwise.
                                        if (starItems.isEmpty()) {
                                            int idOtt = AppUtils.isTablet() ?
                                                    R.drawable.ott_provider_poster_star_land :
                                                    R.drawable.ott_provider_poster_star_port;
                                            OttCollectionHeader ottHeader
                                                    = new OttCollectionHeader(idOtt);
                                            ottHeader.setPackageName("com.disney.starplus");
                                            starItems.add(ottHeader);
                                        }
                                        starItems.add(assetMap.get(assetId));
                                        // The title is rewritten for every matched asset, so the
                                        // display name of the last matching collection is the one
                                        // shown.
                                        tvStarCollectionTitle.setText(ct.getDisplayName());
                                        // The collection is queued once per matched asset;
                                        // removeAll drops every element equal to it in any case,
                                        // so the repeats change nothing.
                                        removeCollection.add(ct);
                                    } else if (nombreCollectionToolbox.equals("hbomax")) {
                                        if (hboMaxItems.isEmpty()) {
                                            int idOtt = AppUtils.isTablet() ?
                                                    R.drawable.ott_provider_poster_hbo_land :
                                                    R.drawable.ott_provider_poster_hbo_port;
                                            OttCollectionHeader ottHeader
                                                    = new OttCollectionHeader(idOtt);
                                            ottHeader.setPackageName("com.hbo.hbonow");
                                            hboMaxItems.add(ottHeader);
                                        }
                                        hboMaxItems.add(assetMap.get(assetId));
                                        tvHboMaxCollectionTitle.setText(ct.getDisplayName());
                                        removeCollection.add(ct);
                                    } else if (nombreCollectionToolbox.equals("disney+")) {
                                        if (disneyItems.isEmpty()) {
                                            int idOtt = AppUtils.isTablet() ?
                                                    R.drawable.ott_provider_poster_disney_land :
                                                    R.drawable.ott_provider_poster_disney_port;
                                            OttCollectionHeader ottHeader
                                                    = new OttCollectionHeader(idOtt);
                                            ottHeader.setPackageName("com.disney.disneyplus");
                                            disneyItems.add(ottHeader);
                                        }
                                        disneyItems.add(assetMap.get(assetId));
                                        tvDisneyCollectionTitle.setText(ct.getDisplayName());
                                        removeCollection.add(ct);
                                    } else {
                                        ArrayList<Asset> listaNueva;
                                        Asset assetTemporal = assetMap.get(assetId);
                                        // imageType is set on the shared Asset instance from
                                        // assetMap, so an asset listed by several generic
                                        // collections ends up with the image type of the last one
                                        // processed.
                                        assetTemporal.imageType = ct.getAssetImageType();

                                        // Copying the list, appending and putting the copy back
                                        // grows the stored list by one per matched id. A list
                                        // reference obtained earlier from the map keeps its old
                                        // contents.
                                        if (assetsByCollection.containsKey(ct.getDisplayName())) {
                                            // Si la clave ya existe parte de una copia de la lista existente
                                            listaNueva = new ArrayList<>(assetsByCollection.get(ct.getDisplayName()));
                                        } else {
                                            listaNueva = new ArrayList<>();
                                        }
                                        listaNueva.add(assetTemporal);

                                        // Actualiza el HashMap con la nueva lista
                                        assetsByCollection.put(ct.getDisplayName(), listaNueva);
                                    }
                                }
                            }
                        }
                    } else {
                        // Collections with no metadata or no ordering cannot be resolved and are
                        // dropped.
                        removeCollection.add(ct);
                    }

                }
                // After this first removal, only generic collections that have an ordering remain.
                // The field is changed in place, so a later showMoreAssets call sees the pruned
                // list unless reloadContent clears it first.
                collections.removeAll(removeCollection);
                pmFirstItems.clear();
                pmSecondItems.clear();
                removeCollection.clear();
                // Fills the slots in list order: the hero list if it is still empty, then
                // pmFirstItems, then pmSecondItems, stopping at the first collection that finds
                // all three full. Example with A, B, C and D all non-empty and no hero items yet:
                // A goes to the hero list, B to the first row, C to the second, and the loop
                // breaks at D. If showHeroItems already filled the hero list, A and B take the two
                // rows and the loop breaks at C. Collections without assets are skipped and use no
                // slot.
                for (int i = 0; i < collections.size(); i++) {
                    CollectionsOoyala ct = collections.get(i);
                    ArrayList<Asset> collectionTab = assetsByCollection.get(ct.getDisplayName());
                    if (collectionTab == null || collectionTab.isEmpty()) continue;
                    if (primaryCollectionItems == null) {
                        primaryCollectionItems = new ArrayList<>();
                        // subList(0, size) spans the whole list, so this copies all of the
                        // collection's assets.
                        primaryCollectionItems.addAll(collectionTab.subList(0, collectionTab.size()));
                        removeCollection.add(ct);
                    } else if (primaryCollectionItems.isEmpty()) {
                        primaryCollectionItems.addAll(collectionTab.subList(0, collectionTab.size()));
                        removeCollection.add(ct);
                    } else if (pmFirstItems.isEmpty()) {
                        pmFirstItems.addAll(collectionTab.subList(0, collectionTab.size()));
                        tvFirstCollectionTitle.setText(ct.getDisplayName());
                        removeCollection.add(ct);
                    } else if (pmSecondItems.isEmpty()) {
                        pmSecondItems.addAll(collectionTab.subList(0, collectionTab.size()));
                        tvSecondCollectionTitle.setText(ct.getDisplayName());
                        removeCollection.add(ct);
                    } else {
                        break;
                    }
                }
                // Removes the collections placed in slots, leaving only those that drive the
                // carousel and the inflated rows.
                collections.removeAll(removeCollection);

                // Mostrar el carousel
                boolean isFirstRow = true;
                for (CollectionsOoyala ct : collections) {
                    if ((assetsByCollection != null
                            && assetsByCollection.get(ct.getDisplayName()) != null)
                            && assetsByCollection.get(ct.getDisplayName()).size() > 0) {

                        // When hero items exist, the carousel is built from them rather than from
                        // this collection's assets.
                        if (isFirstRow && (primaryCollectionItems != null && !primaryCollectionItems.isEmpty())) {
                            updateSectionVisibility();

                            // This local shadows the carouselItems field; setupCarousel then
                            // appends it to the field.
                            ArrayList<Object> carouselItems;

                            // The carousel is capped at five items: eight hero items give the
                            // first five, three give all three.
                            if (primaryCollectionItems.size() > 5) {
                                carouselItems = new ArrayList<>(primaryCollectionItems.subList(0, 5));
                            } else {
                                carouselItems = new ArrayList<>(primaryCollectionItems.subList(0, primaryCollectionItems.size()));
                            }
                            setupCarousel(carouselItems);

                        } else if (isFirstRow) {
                            ArrayList<Object> carouselItems = new ArrayList<>();

                            if (assetsByCollection.get(ct.getDisplayName()).size() > 5) {
                                carouselItems = new ArrayList<>(assetsByCollection.get(ct.getDisplayName()).subList(0, 5));
                            } else {
                                carouselItems = new ArrayList<>(assetsByCollection.get(ct.getDisplayName()).subList(0, assetsByCollection.get(ct.getDisplayName()).size()));
                            }
                            updateSectionVisibility();
                            setupCarousel(carouselItems);

                        } else {
                            // Filas posteriores
                            View collectionView = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.item_sky_collection_home, null);

                            TextView tvTitle = collectionView.findViewById(R.id.tv_title);
                            // The title keeps only the text after the last underscore:
                            // "home_Movies" shows "Movies", and a name without underscores is
                            // shown unchanged.
                            String[] parts = ct.getDisplayName().split("_");
                            tvTitle.setText(parts[parts.length - 1]);

                            RecyclerView recycler = collectionView.findViewById(R.id.recycler_collection_home);
                            recycler.setHasFixedSize(true);
                            // Nested scrolling is turned off so this horizontal list takes no part
                            // in the enclosing NestedScrollView's nested-scroll handling.
                            recycler.setNestedScrollingEnabled(false);
                            Context ctx = getContext();
                            LinearLayoutManager lm =
                                    new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
                            recycler.setLayoutManager(lm);

                            // The collection's list is copied before sorting, so the sort leaves
                            // the order stored in assetsByCollection untouched.
                            List<Object> itemsColection = new ArrayList<>(assetsByCollection.get(ct.getDisplayName()));
                            List<Object> ordenada = new ArrayList<>();
                            ordenada.addAll(itemsColection);

                            List<Object> finalItems = new ArrayList<>(ordenada);
                            // Live items first (Asset before Content), then "cons3skyln" assets
                            Collections.sort(finalItems, new Comparator<Object>() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    boolean o1IsAsset = o1 instanceof Asset;
                                    boolean o2IsAsset = o2 instanceof Asset;

                                    // Para los items Content las flights solo se evaluan si el status es live.
                                    boolean o1IsLive = o1IsAsset ? DateUtils.isLiveWindow(((Asset) o1).getMetadata().getLiveStartTime(), ((Asset) o1).getMetadata().getLiveEndTime())
                                            : ((Content) o1).getLive() != null && ((Content) o1).getLive() && ((Content) o1).getFlights() != null && ((Content) o1).getFlights().size() > 0
                                            ? DateUtils.isFlightActive(((Content) o1).getFlights().get(0).getFlights().get(0).getStart(), ((Content) o1).getFlights().get(0).getFlights().get(0).getEnd()) : false;
                                    boolean o2IsLive = o2IsAsset ? DateUtils.isLiveWindow(((Asset) o2).getMetadata().getLiveStartTime(), ((Asset) o2).getMetadata().getLiveEndTime())
                                            : ((Content) o2).getLive() != null && ((Content) o2).getLive() && ((Content) o2).getFlights() != null && ((Content) o2).getFlights().size() > 0
                                            ? DateUtils.isFlightActive(((Content) o2).getFlights().get(0).getFlights().get(0).getStart(), ((Content) o2).getFlights().get(0).getFlights().get(0).getEnd()) : false;

                                    if (o1IsLive && o2IsLive) {
                                        if (o1IsAsset && !o2IsAsset) return -1;
                                        if (!o1IsAsset && o2IsAsset) return 1;
                                        return 0; // Ambos son del mismo tipo, se mantiene el orden
                                    }

                                    if (o1IsLive) return -1;
                                    if (o2IsLive) return 1;

                                    // Among items that are not live, only Assets can carry the
                                    // name literal. Two items without it, or two Contents, compare
                                    // equal.
                                    if (o1IsAsset && o2IsAsset) {
                                        if (((Asset) o1).getName().toLowerCase().contains("cons3skyln") && !((Asset) o2).getName().toLowerCase().contains("cons3skyln"))
                                            return -1;
                                        if (((Asset) o2).getName().toLowerCase().contains("cons3skyln") && !((Asset) o1).getName().toLowerCase().contains("cons3skyln"))
                                            return 1;
                                    } else if (o1IsAsset) {
                                        if (((Asset) o1).getName().toLowerCase().contains("cons3skyln"))
                                            return -1;
                                    } else if (o2IsAsset) {
                                        if (((Asset) o2).getName().toLowerCase().contains("cons3skyln"))
                                            return 1;
                                    }

                                    return 0;

                                }
                            });

                            // Each inflated row gets its own adapter, with the fragment as
                            // listener, spacing 8, the collection's image type and titles shown.
                            // Items are passed as an array copy, so later list changes need a
                            // rebuild.
                            HomeRowAdapter adapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
                            adapter.setSpacing(8);
                            adapter.setItems(finalItems.toArray());
                            adapter.setImageType(ct.getAssetImageType());

                            //Mostrar el titulo la asset
                            adapter.setShowTitles(true);
                            recycler.setAdapter(adapter);

                            // The row was inflated with a null parent, so the XML root's layout_
                            // attributes are ignored and the container's default LayoutParams
                            // apply on addView.
                            mLinearContainer.addView(collectionView);
                        }
                        // The fixed rows are bound once, right after the carousel. bindRecentRow
                        // is not among them here; the recent row is bound from showFeaturedList
                        // instead.
                        if (isFirstRow) {
                            bindXdrRow();
                            bindRfyRow();
                            bindRdmRow();
                            bindPmFirstRow();
                            bindPmSecondRow();
                            bindPrimeRow();
                            bindVixRow();
                            bindStarRow();
                            bindUniversalRow();
                            bindHboMaxRow();
                            bindDisneyRow();
                            bindGenreRow();
                            bindLiveRow();
                        }
                        isFirstRow = false;
                    }
                }
            // Si no hay collections Ooyala, bind de los rows fijos
            } else {
                // Runs when there are no collections at all. Visibility is set from the current
                // lists first, then every fixed row is rebuilt from whatever the other callbacks
                // have stored so far.
                updateSectionVisibility();
                bindRecentRow();
                bindRfyRow();
                bindRdmRow();
                bindPmFirstRow();
                bindPmSecondRow();
                bindPrimeRow();
                bindVixRow();
                bindStarRow();
                bindUniversalRow();
                bindHboMaxRow();
                bindDisneyRow();
                bindXdrRow();
                bindGenreRow();
                bindLiveRow();
            }
        }

    }

    /**
     * Appends rather than replaces, so definitions build up until reloadContent clears them. The
     * argument has to be non-null, because ArrayList.addAll throws on null. showMoreAssets later
     * consumes and prunes this list.
     */
    @Override
    public void showCollections(List<CollectionsOoyala> collections) {
        AssetRelatedLoader.preload(collections);
        this.collections.addAll(collections);
    }

    @Override
    public void onPlayAtTime(double currentTime, Object item) {
        playAssetAtTime(currentTime, item);
    }

    /**
     * Rebuilds the three campaign rows from scratch. Each campaign is classified by its
     * description, lower-cased with spaces removed, against three keywords tested in a fixed
     * order, so a description containing two keywords lands only in the first matching row. A
     * matching campaign adds its assets and then puts a header at index 0. A second campaign for
     * the same row appends its assets and inserts another header in front.
     */
    @Override
    public void showCampaigns(List<Campaign> campaigns) {
        //limpia items
        vixItems.clear();
        universalItems.clear();
        primeItems.clear();
        //asignar los valores
        if (campaigns != null) {
            for (Campaign campaign : campaigns) {
                if (campaign.description.toLowerCase().replaceAll(" ", "").contains("vix")) {
                    vixItems.addAll(campaign.assets);
                    // The check looks at the whole list, so it is also true when this campaign
                    // brought no assets but an earlier one did.
                    if (!vixItems.isEmpty()) {

                        int idOtt = AppUtils.isTablet() ?
                                R.drawable.ott_provider_poster_vix_land :
                                R.drawable.ott_provider_poster_vix_port;
                        OttCollectionHeader ottHeader
                                = new OttCollectionHeader(idOtt);
                        ottHeader.setPackageName("com.univision.prendetv");

                        vixItems.add(0, ottHeader);
                        tvVixCollectionTitle.setText(campaign.name);
                    }
                } else if (campaign.description.toLowerCase().replaceAll(" ", "").contains("prime")) {
                    primeItems.addAll(campaign.assets);
                    if (!primeItems.isEmpty()) {

                        int idOtt = AppUtils.isTablet() ?
                                R.drawable.ott_provider_poster_prime_land : R.drawable.ott_provider_poster_prime_port;

                        OttCollectionHeader ottHeader
                                = new OttCollectionHeader(idOtt);
                        ottHeader.setPackageName(AmazonAppIds.packageName);
                        primeItems.add(0, ottHeader);
                        tvPrimeCollectionTitle.setText(campaign.name);
                    }
                } else if (campaign.description.toLowerCase().replaceAll(" ", "").contains("universal+")) {
                    universalItems.addAll(campaign.assets);
                    if (!universalItems.isEmpty()) {

                        int idOtt = AppUtils.isTablet() ?
                                R.drawable.ott_provider_poster_universal_land :
                                R.drawable.ott_provider_poster_universal_port;
                        OttCollectionHeader ottHeader
                                = new OttCollectionHeader(idOtt);
                        ottHeader.setPackageName("com.play.universal");
                        universalItems.add(0, ottHeader);
                        tvUniversalCollectionTitle.setText(campaign.name);
                    }
                }
            }
        }

        // Binding skips empty lists and leaves any previous adapter attached;
        // updateSectionVisibility then hides those rows.
        bindVixRow();
        bindPrimeRow();
        bindUniversalRow();
        updateSectionVisibility();
    }

    /**
     * Keeps only assets whose type is non-null and non-empty, and appends them to xdrAssets.
     * Nothing is bound here, so they appear the next time bindXdrRow runs, from
     * showBrightcoveItems or showMoreAssets.
     */
    @Override
    public void showSingleAsset(ResponseAsset responseAsset) {

        if (responseAsset == null) return;
        if (responseAsset.getAssets() == null) return;

        if (responseAsset.getAssets().size() > 0) {
            List<Asset> xdrTemporalAssets = new ArrayList<>();
            for (Asset asset : responseAsset.getAssets()) {
                if (asset.getType() != null && !asset.getType().isEmpty()){
                    xdrTemporalAssets.add(asset);
                }
            }

            if (xdrTemporalAssets.size() > 0 ){
                xdrAssets.addAll(xdrTemporalAssets);
            }
        }
    }

    /**
     * This callback and the item and request callbacks that follow have empty bodies, so calls to
     * them change nothing on this screen.
     */
    @Override
    public void onViewRefresh() {
    }

    @Override
    public void onItemViewAction(View view, ProgressBar progressBar, Object item) {
    }

    @Override
    public void onItemViewClick(Object item, View view) {
    }

    @Override
    public void onItemSecondaryClick(Object item) {
    }

    @Override
    public void onItemProgressAction(Object item, View view, ProgressBar progressBar) {
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onRequestFinished() {
    }


    @Override
    public void showToolboxUrl(ResponseUrlToolbox responseUrlToolbox) {
    }

    /**
     * Stops the carousel and empties the lists that the callbacks append to, then asks the
     * presenter for every section again. rfyItems, rdmItems, the three campaign lists,
     * pmFirstItems, pmSecondItems and primaryCollectionItems are not cleared here; their own
     * callbacks or showMoreAssets replace them. Results come back through the show* methods, and
     * showMoreAssets depends on showCollections having refilled collections.
     */
    public final void reloadContent() {
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }

        collections.clear();
        carouselItems.clear();
        recentItems.clear();
        genres.clear();
        xdrAssets.clear();
        liveAssets.clear();
        disneyItems.clear();
        starItems.clear();
        hboMaxItems.clear();

        presenter.requestHeroRecommendations();
        presenter.requestCampaignRecommendations();
        presenter.requestHomeSection();
        presenter.requestRfyRecommendations();
        presenter.requestDontMissRecommendations();
        presenter.requestUserInfo();
        presenter.requestFeatured();
        // requestHomeData resets xdrAssets again and needs a signed-in user and a current profile.
        requestHomeData();
    }


    /**
     * Appends the given items to the carouselItems field. If that field is then non-empty, it
     * shows the poster area and builds a fresh adapter over the argument list. The emptiness test
     * looks at the accumulated field, not the argument, so earlier items that were not cleared
     * keep the carousel visible. A null argument returns without changing visibility.
     */
    public void setupCarousel(final ArrayList<Object> carouselFeatured){
        if(carouselFeatured == null) return;
        carouselItems.addAll(carouselFeatured);
        if (carouselItems.isEmpty()) {
            containerCarouselPoster.setVisibility(View.INVISIBLE);
            return;
        } else {
            containerCarouselPoster.setVisibility(View.VISIBLE);

            carouselAdapter = new SkyCarouselAdapter(getActivity(), carouselFeatured, this);
            mViewPager.setAdapter(carouselAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setStopWhenTouch(true);
            mViewPager.startAutoScroll(6000);
            mIndicator.setViewPager(mViewPager);
            mViewPager.setCycle(true);
            // The old listener is removed first, so after repeated calls only one listener reacts
            // to page changes.
            if (carouselPageListener != null) {
                mViewPager.removeOnPageChangeListener(carouselPageListener);
            }
            carouselPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    new StringBuilder().append("onPageSelected: ").append(i);

                    // Only indexes inside carouselFeatured load a poster; any other index is
                    // ignored.
                    if(i >= 0){
                        if(carouselFeatured != null && i < carouselFeatured.size()){
                            Object object = carouselFeatured.get(i);
                            loadPosterImage(object);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    if (mSwipeRefresh != null) {
                        // Pull-to-refresh is disabled while the pager is being dragged or is
                        // settling, and enabled again only when it is idle, so a diagonal swipe on
                        // the carousel does not also start a reload.
                        mSwipeRefresh.setEnabled(i == ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            };
            mViewPager.addOnPageChangeListener(carouselPageListener);
            // Only preload the first poster, others will be loaded on page selection
            if (carouselFeatured.size() > 0) {
                loadPosterImage(carouselFeatured.get(0));
            }
        }
    }

    /**
     * Asks the existing adapters to rebind without rebuilding them: the carousel adapter, and
     * every RecyclerView that is a direct child of a LinearLayout that is itself a direct child of
     * mLinearContainer. Views nested deeper, or not under a LinearLayout, are not reached. It runs
     * every minute from the refresh timer, on resume, and after a favorite changes.
     */
    public final void refreshAdapters() {
        if (carouselAdapter != null) carouselAdapter.notifyDataSetChanged();

        if (mLinearContainer != null) {
            int childCount = mLinearContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = mLinearContainer.getChildAt(i);
                if (itemView instanceof LinearLayout) {
                    LinearLayout row = (LinearLayout) itemView;
                    int rowChildCount = row.getChildCount();
                    for (int j = 0; j < rowChildCount; j++) {
                        View rowItemView = row.getChildAt(j);
                        if (rowItemView instanceof RecyclerView) {
                            RecyclerView recycler = (RecyclerView) rowItemView;
                            RecyclerView.Adapter adapter = recycler.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early while the presenter reports that its previous load is still running, so
     * overlapping searches are not started. Otherwise it empties xdrAssets and requests a search
     * for the signed-in user's account id and the current profile id; both lookups are
     * dereferenced without null checks.
     */
    public final void requestHomeData() {
        if (presenter != null && presenter.isBrightcoveLoading()) return;

        xdrAssets.clear();

        String accountId = GigyaProfileManager.getGigyaUser().getData().getSkyAccountId();
        String profileId = GigyaProfileManager.getCurrentProfile().getId();
        presenter.requestSearch(accountId, profileId);
    }

    //recent
    public final void bindRecentRow() {
        if (recentItems != null && !recentItems.isEmpty()) {
            HomeRowAdapter recentAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            recentAdapter.setSpacing(8);
            recentAdapter.setItems(recentItems.toArray());
            recyclerRecent.setAdapter(recentAdapter);
        }
    }

    //rfy
    public final void bindRfyRow() {

        // Unlike the other rows, this one hands the list itself to setItemList instead of an array
        // copy.
        if (rfyItems != null && !rfyItems.isEmpty()) {
            HomeRowAdapter rfyAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            rfyAdapter.setSpacing(8);
            rfyAdapter.setItemList(rfyItems);
            recyclerRFY.setAdapter(rfyAdapter);
        }
    }
    //dont miss
    public final void bindRdmRow() {

        if (rdmItems != null && !rdmItems.isEmpty()) {
            HomeRowAdapter rdmdAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            rdmdAdapter.setSpacing(8);
            rdmdAdapter.setItems(rdmItems.toArray());
            recyclerRDM.setAdapter(rdmdAdapter);
        }
    }

    //vix
    public final void bindVixRow() {
        if (vixItems != null && !vixItems.isEmpty()) {
            HomeRowAdapter vixAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            vixAdapter.setSpacing(8);
            vixAdapter.setItems(vixItems.toArray());
            recyclerVIX.setAdapter(vixAdapter);
        }
    }
    //prime
    public final void bindPrimeRow(){
        if (primeItems != null && !primeItems.isEmpty()) {
            HomeRowAdapter primeAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            primeAdapter.setSpacing(8);
            primeAdapter.setItems(primeItems.toArray());
            recyclerPrime.setAdapter(primeAdapter);
        }
    }

    //universal
    public final void bindUniversalRow() {

        if (universalItems != null && !universalItems.isEmpty()) {
            HomeRowAdapter universalAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            universalAdapter.setSpacing(8);
            universalAdapter.setItems(universalItems.toArray());
            recyclerUniversal.setAdapter(universalAdapter);
        }
    }

    //star
    public final void bindStarRow() {
        if (starItems != null && !starItems.isEmpty()) {
            HomeRowAdapter starAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            starAdapter.setSpacing(8);
            starAdapter.setItems(starItems.toArray());
            recyclerStar.setAdapter(starAdapter);
        }
    }

    //hboMax
    public final void bindHboMaxRow() {
        if (hboMaxItems != null && !hboMaxItems.isEmpty()) {
            HomeRowAdapter hboMaxAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            hboMaxAdapter.setSpacing(8);
            hboMaxAdapter.setItems(hboMaxItems.toArray());
            recyclerHboMax.setAdapter(hboMaxAdapter);
        }
    }

    //disney

    public final void bindDisneyRow() {
        if (disneyItems != null && !disneyItems.isEmpty()) {
            HomeRowAdapter disneyAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            disneyAdapter.setSpacing(8);
            disneyAdapter.setItems(disneyItems.toArray());
            recyclerDisney.setAdapter(disneyAdapter);
        }
    }

    //first collection
    public final void bindPmFirstRow() {
        if (pmFirstItems != null && !pmFirstItems.isEmpty()) {
            HomeRowAdapter pmFirstAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            pmFirstAdapter.setSpacing(8);
            // The two collection rows are the only fixed rows that call enableSectionHeader.
            pmFirstAdapter.enableSectionHeader();
            pmFirstAdapter.setItems(pmFirstItems.toArray());
            recyclerPMFirstCollection.setAdapter(pmFirstAdapter);
        }
    }

    //Second Collection
    public final void bindPmSecondRow() {
        if (pmSecondItems != null && !pmSecondItems.isEmpty()) {
            HomeRowAdapter pmSecondAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            pmSecondAdapter.setSpacing(8);
            pmSecondAdapter.enableSectionHeader();
            pmSecondAdapter.setItems(pmSecondItems.toArray());
            recyclerPMSecondCollection.setAdapter(pmSecondAdapter);
        }
    }

    //xdr
    public final void bindXdrRow() {
        if (xdrAssets != null && !xdrAssets.isEmpty()) {
            HomeRowAdapter xdrAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT);
            // xdrItems can still be null here if showBrightcoveItems has not delivered yet; it is
            // passed on as it is.
            xdrAdapter.setBrightcoveItems(xdrItems);
            xdrAdapter.setSpacing(8);
            xdrAdapter.setItems(xdrAssets.toArray());
            recyclerXdr.setAdapter(xdrAdapter);
        }
    }

    //genre
    public final void bindGenreRow(){
        if (genres != null && !genres.isEmpty()) {
            // GenreAdapter receives the genres list itself rather than a copy.
            GenreAdapter genreAdapter = new GenreAdapter(genres, getActivity());
            recyclerGenre.setAdapter(genreAdapter);
        }
    }
    //live
    public final void bindLiveRow() {
        if (liveAssets != null && !liveAssets.isEmpty()) {
            // The live row is the only one built with the three-argument HomeRowAdapter
            // constructor and the value true.
            HomeRowAdapter liveAdapter = new HomeRowAdapter(this, RecyclerView.LayoutParams.WRAP_CONTENT, true);
            liveAdapter.setSpacing(8);
            liveAdapter.setItems(liveAssets.toArray());
            recyclerLive.setAdapter(liveAdapter);
        }
    }

    /**
     * Appends to genres, and only reloadContent empties them, so calls between reloads build up.
     */
    @Override
    public void showGenreList(List<Genre> gens){
        if(gens != null){
            genres.addAll(gens);
        }
        bindGenreRow();
        updateSectionVisibility();
    }

    /**
     * Feeds the recent row. Items are appended, and reloadContent is the only place that clears
     * recentItems.
     */
    @Override
    public void showFeaturedList(List<Asset> asset){
        if (asset != null) {
            recentItems.addAll(asset);
        }
        bindRecentRow();
        updateSectionVisibility();
    }

    /**
     * As with the don't-miss row, a null list keeps the previous items and a non-null one replaces
     * them.
     */
    @Override
    public void showRfyItems(List<Object> recommendedAsset){

        if (recommendedAsset != null) {
            rfyItems.clear();
            rfyItems.addAll(recommendedAsset);
        }
        bindRfyRow();
        updateSectionVisibility();
    }

    //primary collection
    @Override
    public void showHeroItems(List<Object> heroItems) {
        if (heroItems != null) {
            primaryCollectionItems.clear();
            primaryCollectionItems.addAll(heroItems);
        }
    }

    /**
     * A visible hint while pendingReload is set triggers one reload, and the flag is cleared
     * before the reload starts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            this.isVisibleToUser = isVisibleToUser;
            if (isVisibleToUser && pendingReload) {
                pendingReload = false;
                reloadContent();
            }
    }

    /**
     * Pull-to-refresh stays blocked for the whole load. Starting a load hides the toolbar, and
     * finishing it dismisses the progress indicator.
     */
    @Override
    public void setLoading(boolean isLoading) {
        // Disable swipe when loading
        mSwipeRefresh.setEnabled(!isLoading);
        if (isLoading) {
            hideToolbar();
        }else {
            dismissProgressIndicator();
        }
        // The pull-to-refresh spinner is always stopped, because loading is shown through
        // showLoading and dismissProgressIndicator instead.
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Dismisses the progress indicator, then routes the error by type in this order.
     * ConnectException is ignored. HttpStatusException maps 401 to an authorization dialog, 404 to
     * an invalid-id dialog, 500 to nothing, and any other code to a snackbar with the message.
     * Other throwables whose message contains "hostname" show an offline dialog. Everything else
     * shows a snackbar with the message, or a generic text when the message is null. Example: an
     * HttpStatusException with status 503 shows its message in a snackbar.
     */
    @Override
    public void showError(Throwable t) {
        dismissProgressIndicator();

        if (t instanceof ConnectException) {
            // No internet connection: ignore error
        } else if(t instanceof HttpStatusException){
            int responseCode = ((HttpStatusException)t).getStatusCode();
            switch (responseCode){
                case 401: {
                    showErrorDialog(R.string.error_player_authorization_failed);
                }
                break;
                case 404:{
                    showDialog(getString(R.string.error_toolboxid_invalid),
                            R.string.dialogs_accept, null);
                }
                break;
                case 500: {
                }
                break;
                default:{
                    showSnackbarError(t.getMessage());
                }
            }
        }else if (t.getMessage() != null && t.getMessage().contains("hostname")){
            showDialog(getString(R.string.error_toolboxid_offline),
                    R.string.dialogs_accept, null);
        } else {
            showSnackbarError(t.getMessage() != null ? t.getMessage() : getString(R.string.error_unexpected_error));
        }
    }

    /**
     * Registered as the scroll listener in initViews, but its body is empty, so scrolling triggers
     * nothing here.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }


    /**
     * All three open variants route to onItemSelected; the shared view and the progress bar go
     * unused.
     */
    @Override
    public void openItem(Object item) {
        onItemSelected(item);
    }

    @Override
    public void openItemWithTransition(Object item, View sharedView) {
        onItemSelected(item);
    }

    @Override
    public void openItemWithProgress(Object item, View sharedView, ProgressBar progressBar) {
        onItemSelected(item);
    }

    @Override
    public void toggleFavorite(Object item) {
        addToFavorites(item);
    }

    /**
     * A favorite change rebinds the existing adapters so their item views can show the new state.
     */
    @Override
    public void onFavoriteChanged() {
        refreshAdapters();
    }

    /**
     * Stops the pull-to-refresh spinner and checks again which sections have items.
     */
    @Override
    public void onLoadComplete() {
        mSwipeRefresh.setRefreshing(false);
        updateSectionVisibility();
    }

    @Override
    public void showToolboxUrlError() {
        showErrorDialog(R.string.error_player_invalid_file);
    }

    /**
     * Both detail clicks and play-button clicks open the detail screen; playButton is never read.
     */
    @Override
    public void onItemDetailClick(Object item, Boolean playButton) {
        openAssetDetail(item);
    }

    //Carousel
    public final void loadPosterImage(Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset) item;

            boolean isLandscape = mAssetPoster.getWidth() > mAssetPoster.getHeight() || AppUtils.isTablet();

            if (isLandscape) {
                if (!ImageLoader.loadAssetLandscapeRatio(asset, mAssetPoster)){
                    if (asset.containsLandscapeImageClean())
                        ImageLoader.loadAssetLandscapeCoverLc(asset, mAssetPoster);
                    else
                        ImageLoader.loadAssetLandscapeCover(asset, mAssetPoster);
                }
            } else {
                if (!ImageLoader.loadAssetPortraitImage(asset, mAssetPoster)){
                    if (asset.containsPortraitImageClean())
                        ImageLoader.loadAssetPortraitCover(asset, mAssetPoster);
                    else
                        ImageLoader.loadAssetPortraitFallback(asset, mAssetPoster);
                }
            }
        } else if (item instanceof Content) {
            ImageLoader.loadContentByOrientation((Content) item, mAssetPoster);
        } else if (item instanceof OleAsset) {
            ImageLoader.loadOleByOrientation((OleAsset) item, mAssetPoster);
        } else if (item instanceof VixAsset) {
            ImageLoader.loadVixByOrientation((VixAsset) item, mAssetPoster);
        } else if (item instanceof PrimeAsset) {
            ImageLoader.loadPrimeByOrientation((PrimeAsset) item, mAssetPoster);
        }
    }

    /**
     * Resumes auto-scroll only when an adapter exists, refreshes the rows when the fragment is
     * visible and no reload is pending, and restarts the minute timer. The live timer cancelled in
     * onPause is not restarted here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reanudar carrusel
        if (mViewPager != null && carouselAdapter != null) {
            mViewPager.startAutoScroll(6000);
        }

        // Refresh the rows only if visible and no reload is pending
        if (isVisibleToUser && !pendingReload) {
            refreshAdapters();
        }

        // Reiniciar refrescos periódicos
        startRefreshTimer();
    }

    /**
     * Stops everything that would otherwise keep running while the fragment is paused: carousel
     * scrolling, the minute refresh timer and the pending live-row timer.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Pausar carrusel
        if (mViewPager != null && carouselAdapter != null) {
            mViewPager.stopAutoScroll();
        }

        // Cancelar refrescos periódicos
        cancelRefreshTimer();

        // Cancelar refrescos programados de canales live
        cancelLiveRefresh();
    }

    /**
     * Chooses an action for each item type. Assets are checked in this order. Names starting with
     * EXT, in any case, go to another app or to details. Editorial-row assets outside their live
     * window open details. All other assets play when they are live with at least one channel, or
     * when they are marked playable, and open details otherwise. getName() is dereferenced, so
     * every Asset needs a name.
     */
    @Override
    public void onItemSelected(final Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                // Only the EXTD and EXTS prefixes try to leave this app. packageForCode maps the
                // whole name to a package; for a name such as "EXTDxyz" with a mapping, the
                // package goes to AppUtils.openAppOrStore, and a null result falls back to
                // details.
                if (asset.getName().toUpperCase().startsWith("EXTD") ||
                        asset.getName().toUpperCase().startsWith("EXTS")) {
                    // Abrir app o mandar a "Play Store"
                    String packageName = AppUtils.packageForCode(asset.getName());
                    if (packageName!=null) {
                        AppUtils.openAppOrStore(getContext(), packageName);
                    } else {
                        // Abrir detalle default
                        openAssetDetail(asset);
                    }
                }
                else{
                    openAssetDetail(asset);
                }
            } else if (asset.isAssetFromEditorialRow && asset.getMetadata() != null && !DateUtils.isLiveWindow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                openAssetDetail(item);
            } else {
                // Playback needs both live times present, the current time inside that window and
                // a non-empty channel list; isPlayable() being true is enough on its own.
                if ((asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null && DateUtils.isLiveWindow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime()) && asset.getChannels() != null && asset.getChannels().size() > 0) || asset.isPlayable()) {
                    playContent(item);
                } else {
                    openAssetDetail(item);
                }
            }
        } else if (item instanceof Content) {
            Content content = (Content) item;
            // A Content plays only when its live flag is true, it has flights, the first inner
            // flight has both a start and an end, and isFlightActive accepts them; if any check
            // fails, the details open instead.
            if (content.getLive() != null && content.getLive() && content.getFlights() != null && content.getFlights().size() > 0 && content.getFlights().get(0).getFlights().get(0).getStart() != null && content.getFlights().get(0).getFlights().get(0).getEnd() != null && DateUtils.isFlightActive(content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())  ) {
                playContent(item);
            } else {
                openAssetDetail(item);
            }
        }
        else if (item instanceof OleAsset) {
            // These remaining media types open the detail screen on every tap.
            openAssetDetail(item);
        } else if (item instanceof VixAsset) {
            openAssetDetail(item);
        } else if (item instanceof PrimeAsset){
            openAssetDetail(item);
        }else if (item instanceof OttCollectionHeader){
            //abrir app
            if (isDoubleTap(item)) {
                // Abrir app o mandar a "Play Store"
                OttCollectionHeader ottHeader = (OttCollectionHeader)item;

                // A header opens its app only on a second tap within isDoubleTap's window, and
                // only when a package name and a Context are both present; a single tap does
                // nothing.
                if (ottHeader.getPackageName()!=null && getContext() !=null)
                    AppUtils.openAppOrStore(getContext(), ottHeader.getPackageName());
            }
        }
    }
    /**
     * Reports whether this tap hits the same object instance as the previous tap within 750 ms.
     * Example: the first tap on header H at t=1000 records H and returns false; a tap on H at
     * t=1500 gives 500 ms and returns true; a tap at t=2400 gives 900 ms and returns false. The
     * time is recorded on every call and nothing is reset after a match, so a third quick tap also
     * counts. A null argument resets the state.
     */
    public final boolean isDoubleTap(Object object) {
        if (object == null) {
            lastClickTime = 0L;
            lastClickedItem = null;
            return false;
        }

        boolean isDoubleTap = false;

        if (lastClickedItem == object) {
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastClickTime;

            if (timeDiff <= 750L) {
                isDoubleTap = true;
            }
        } else {
            lastClickedItem = object;
        }

        lastClickTime = System.currentTimeMillis();
        return isDoubleTap;
    }

    /**
     * Starts AssetDetailActivity with the item under the extra key EXTRA_ELEMENT. The item is cast
     * to Serializable, so any type routed here that does not implement it makes the cast throw
     * ClassCastException.
     */
    public void openAssetDetail(Object item) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable) item);
        startActivity(intent);
    }

    /**
     * Replaces any running timer with a new one, since a cancelled java.util.Timer cannot schedule
     * again. The first run is aligned to the next full minute: at second 42 the delay is 18 s, and
     * at second 0 it is a full 60 s. Milliseconds are ignored, so the run lands up to a second
     * after the boundary. Later runs use fixed-delay timing every 60000 ms, so a late run also
     * shifts the runs after it.
     */
    public void startRefreshTimer() {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        createRefreshTask();
        Calendar calendar = Calendar.getInstance();
        int secondsToNextMinute = 60 - calendar.get(Calendar.SECOND);
        refreshTimer.schedule(refreshTask, secondsToNextMinute * 1000, 60000L);
    }

    /**
     * Cancelling discards the timer's scheduled task, and the field is set to null so the next
     * start builds a fresh Timer.
     */
    public void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * The task body runs on the Timer's own thread, so it only posts refreshAdapters to the
     * main-looper handler, where views can be touched.
     */
    public void createRefreshTask() {
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapters();
                    }
                });
            }
        };
    }

    /**
     * Keeps a copy of the items when the list is non-empty; a null or empty list leaves the
     * previous xdrItems in place. The xdr row is rebuilt only if xdrAssets already has entries.
     */
    @Override
    public void showBrightcoveItems(List<XdrBrightcoveItemResponse> items) {
        if (items != null && items.size() > 0) {
            this.xdrItems = new ArrayList<>(items);
        }
        bindXdrRow();
        updateSectionVisibility();
    }

    /**
     * Does nothing when no live timer exists; otherwise it cancels the timer and clears the field.
     */
    public final void cancelLiveRefresh() {
        if (liveTimer != null) {
            liveTimer.cancel();
            liveTimer = null;
        }

    }
    /**
     * Finds the earliest live end time that is still in the future. Example with ends at now+10
     * min, now+3 min and now−1 min: the past one is skipped and nextLiveUpdate becomes now+3 min.
     * Assets without metadata or without an end time are ignored, and when no future end is left
     * the result is 0. parseDate's result is dereferenced, so every end string has to parse.
     */
    public final void computeNextLiveUpdate() {
        nextLiveUpdate = 0L;
        for (Asset asset : liveAssets) {
            if (asset.getMetadata() != null) {
                String endTime = asset.getMetadata().getLiveEndTime();
                long now = new Date().getTime();
                if (endTime != null) {
                    long liveEndTimestamp = DateUtils.parseDate(endTime).getTime();
                    if (liveEndTimestamp > now) {
                        if (nextLiveUpdate == 0L || liveEndTimestamp < nextLiveUpdate) {
                            nextLiveUpdate = liveEndTimestamp;
                        }
                    }
                }
            }
        }
    }
    /**
     * Schedules one run at nextLiveUpdate, but only when such a time exists and
     * Fragment.isVisible() is true; otherwise any existing live timer is left as it is. An end
     * time that has already passed gives a delay of 0, which LiveRefreshRunnable treats as a
     * reason to refetch.
     */
    public final void scheduleLiveRefresh() {
        long delay = 0L;
        if (nextLiveUpdate != 0L && isVisible()) {
            cancelLiveRefresh();
            long now = new Date().getTime();
            long remaining = nextLiveUpdate - now;
            if (remaining >= 0L) {
                delay = remaining;
            }
            new StringBuilder().append("Next update: ").append(delay);
            liveTimer = new Timer();
            liveTimer.schedule(new LiveRefreshTask(this, delay), delay);
        }
    }

    /**
     * Static, so it reaches the fragment only through an explicit field. run executes on the Timer
     * thread and only posts LiveRefreshRunnable to timerHandler; delay keeps the value the task
     * was scheduled with.
     */
    public static class LiveRefreshTask extends TimerTask {
        public final HomeMobileFragment fragment;
        public final long delay;

        public LiveRefreshTask(HomeMobileFragment fragment, long delay) {
            this.fragment = fragment;
            this.delay = delay;
        }

        @Override
        public void run() {
            fragment.timerHandler.post(new LiveRefreshRunnable(this));
        }
    }

    /**
     * Chooses, on the main thread, between refetching and rescheduling. Example: the list was
     * fetched at 10:00 and an item ends at 10:12, so the task runs with a 12-minute delay. Twelve
     * minutes is within 30, so the list is kept; that item's end is now in the past and the next
     * end gets scheduled. A run scheduled with delay 0, a run with no fetch yet, or a run more
     * than 1,800,000 ms after the fetch calls requestFeatured instead.
     */
    public static class LiveRefreshRunnable implements Runnable {
        public final LiveRefreshTask task;

        public LiveRefreshRunnable(LiveRefreshTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // Reload the live row unless the last fetch is recent enough (30 min)
            if (task.delay == 0L || task.fragment.lastLiveFetchTime == 0L ||
                    now - task.fragment.lastLiveFetchTime > 30 * 60 * 1000) {
                task.fragment.presenter.requestFeatured();
            } else {
                task.fragment.computeNextLiveUpdate();
                task.fragment.scheduleLiveRefresh();
            }
        }
    }


    /**
     * Sets each fixed section from its list: VISIBLE with at least one item, GONE otherwise, so
     * empty rows take up no space. setupCarousel handles the carousel poster area, not this
     * method. Every container has to be bound before this runs.
     */
    public final void updateSectionVisibility() {
        recentContainer.setVisibility(recentItems.size() > 0 ? View.VISIBLE : View.GONE);
        rfyContainer.setVisibility(rfyItems.size() > 0 ? View.VISIBLE : View.GONE);
        rdmContainer.setVisibility(rdmItems.size() > 0 ? View.VISIBLE : View.GONE);
        primeContainer.setVisibility(primeItems.size() > 0 ? View.VISIBLE : View.GONE);
        vixContainer.setVisibility(vixItems.size() > 0 ? View.VISIBLE : View.GONE);
        universalContainer.setVisibility(universalItems.size() > 0 ? View.VISIBLE : View.GONE);
        starContainer.setVisibility(starItems.size() > 0 ? View.VISIBLE : View.GONE);
        hbomaxContainer.setVisibility(hboMaxItems.size() > 0 ? View.VISIBLE : View.GONE);
        disneyContainer.setVisibility(disneyItems.size() > 0 ? View.VISIBLE : View.GONE);
        PMFirstCollectionContainer.setVisibility(pmFirstItems.size()> 0 ? View.VISIBLE : View.GONE);
        PMSecondCollectionContainer.setVisibility(pmSecondItems.size()> 0 ? View.VISIBLE : View.GONE );
        xdrContainer.setVisibility(xdrAssets.size() > 0 ? View.VISIBLE : View.GONE);
        genreContainer.setVisibility(genres.size() > 0 ? View.VISIBLE : View.GONE);
        liveContainer.setVisibility(liveAssets.size() > 0 ? View.VISIBLE : View.GONE);
    }



}
