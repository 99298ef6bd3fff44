/*
 * Builds the home screen from two presenter results: showCollections stores the collection list,
 * and showCollectedAssets then groups the loaded assets by collection. showCollectedAssets builds
 * nothing unless that list is already stored. The first collection with matching assets fills an
 * auto-scrolling banner pager of at most five items. Each later collection becomes a titled
 * horizontal row with its own sorted adapter. A timer started in onResume and cancelled in onPause
 * re-notifies every adapter once a minute on the main thread. Network failures set pendingReload,
 * which triggers a fresh load the next time the fragment becomes visible to the user.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.SeeAllActivity;
import com.sky.skyplus.presentation.ui.activity.WebViewActivity;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.sky.skyplus.presentation.ui.widgets.CustomCircleIndicator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HomeCollectionAdapter;
import unnamed.DateUtils;
import unnamed.HomeBannerPagerAdapter;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.HttpStatusException;
import unnamed.BaseContentAdapter;
import unnamed.AppUtils;
import unnamed.ActionDispatcher;
import unnamed.LocalStorage;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.HomePresenter;
import unnamed.HomeViewDefaults;

/**
 * Acts as both the presenter's HomeView and the scroll listener registered on mScrollViewMain.
 * Loading, favourite and notification helpers plus the shared assetAnchor, progressBar, item and
 * isPlaceholder fields come from BaseAssetFragment.
 */
public class HomeFragment extends BaseAssetFragment<HomePresenter.HomeView, HomePresenter> implements HomePresenter.HomeView, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.pager_banner)
    public AutoScrollViewPager mViewPager;
    @BindView(R.id.indicator)
    public CustomCircleIndicator mIndicator;
    @BindView(R.id.ll_container)
    public LinearLayout mLinearContainer;
    @BindView(R.id.pull_to_refresh_sr)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.scroll_view_main)
    public NestedScrollView mScrollViewMain;
    @BindView(R.id.relative_pager)
    public RelativeLayout mRelativeCarousel;
    @BindView(R.id.banner_universal_container)
    public ViewGroup mBannerUniversalContainer;

    /**
     * Stays null until showCollectedAssets finds a collection with assets, which is why onPause,
     * onResume and refreshAdapters check it before touching the pager.
     */
    public HomeBannerPagerAdapter pagerAdapter;
    /**
     * Filled with the carousel's hit rectangle in its parent's coordinates once layout has run,
     * through the post in setupViews.
     */
    public Rect carouselRect;

    /**
     * Set by showCollections; its order decides which collection becomes the banner and the order
     * in which rows are added.
     */
    public List<CollectionsOoyala> collections;
    /**
     * Maps a collection display name to its assets in the collection's own ordering. Rebuilt on
     * every showCollectedAssets call, and read again by each "see all" click, so a click always
     * uses the latest load.
     */
    public HashMap<String, ArrayList<Asset>> assetsByCollection;
    // Indica que la carga inicial falló y hay que recargar al volver a primer plano
    public boolean pendingReload = false;

    /**
     * Replaced on each startRefreshTimer and nulled by stopRefreshTimer, so at most one timer is
     * held here at a time.
     */
    public Timer refreshTimer;
    /**
     * Recreated for every new timer, because a TimerTask that has been scheduled once cannot be
     * scheduled again.
     */
    public TimerTask refreshTask;
    /**
     * Bound to the main looper so work coming from the Timer's background thread can be moved onto
     * the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Applied as an int when the fragment becomes visible, so any fractional part is dropped.
     */
    public float scrollOffset = 0.0F;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Static, but weak, so it points at the latest set-up instance without keeping a destroyed
     * fragment in memory.
     */
    public static WeakReference<HomeFragment> fragmentRef;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void setupViews() {
        fragmentRef = new WeakReference<>(this);
        // Posting defers the measurement until after layout, when getHitRect returns real bounds.
        // The null check covers views that are already unbound when the runnable runs.
        mRelativeCarousel.post(new Runnable() {
            @Override
            public void run() {
                carouselRect = new Rect();
                if (mRelativeCarousel != null) {
                    mRelativeCarousel.getHitRect(carouselRect);
                }
            }
        });

        mScrollViewMain.setOnScrollChangeListener(this);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Detiene el carrusel y vuelve a cargar el contenido
                restartCarousel();
            }
        });

        // Carga inicial del contenido
        pendingReload = false;
        // pendingReload is cleared before loading; showError sets it again if this load fails with
        // an IOException.
        restartCarousel();

        // Muestra u oculta el banner universal según la configuración
        mBannerUniversalContainer.setVisibility(FeatureFlags.universalBannerEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, it retries a load that failed, restores the saved scroll
        // offset and rebinds all items.
        if (isVisibleToUser) {
            if (pendingReload) {
                pendingReload = false;
                restartCarousel();
            }
            applyScrollOffset((int) scrollOffset);
            refreshAdapters();
        }
    }

    public void createRefreshTask() {
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the adapter notifications are
                // posted to the main thread, where views may be touched.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapters();
                    }
                });
            }
        };
    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * Stops auto-scroll so the old pager does not keep advancing during the reload.
     * showCollectedAssets starts it again after installing the new adapter.
     */
    public final void restartCarousel() {
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
        presenter.loadHome();
    }

    /**
     * Rebinds the banner and every row by walking two levels: the direct LinearLayout children of
     * mLinearContainer, then their direct RecyclerView children. A row layout whose RecyclerView
     * is not a direct child of its root LinearLayout is not reached.
     */
    public final void refreshAdapters() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        if (mLinearContainer != null) {
            int childCount = mLinearContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View collectionView = mLinearContainer.getChildAt(i);

                if (collectionView instanceof LinearLayout) {
                    LinearLayout collectionViewGroup = (LinearLayout) collectionView;

                    int childCountInner = collectionViewGroup.getChildCount();
                    for (int j = 0; j < childCountInner; j++) {
                        View childView = collectionViewGroup.getChildAt(j);
                        if (childView instanceof RecyclerView) {
                            RecyclerView recyclerView = ((RecyclerView) childView);
                            if (recyclerView.getAdapter() != null) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inicia el timer de refresh para portada
     */
    public void startRefreshTimer() {
        // Stopping first means repeated onResume calls never leave two timers running.
        stopRefreshTimer();
        refreshTimer = new Timer();
        createRefreshTask();
        Calendar calendar = Calendar.getInstance();
        int seconds = calendar.get(Calendar.SECOND);
        // Aligns the ticks to minute boundaries. When the clock's seconds read 45, the first run
        // comes after (60 - 45) * 1000 = 15000 ms and then every 60000 ms. When the seconds read
        // 0, the first run waits a full 60000 ms.
        refreshTimer.schedule(refreshTask, (60 - seconds) * 1000, 60000L);
    }

    /**
     * Detiene el timer de refresh para portada
     */
    public void stopRefreshTimer() {
        // cancel drops any scheduled runs and ends the timer's thread. Nulling the field makes a
        // second stop call do nothing.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @OnClick(R.id.iv_free_content)
    public void onClickBannerUniversal() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/welcome"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("BUNDLE_URL_WEBVIEW", "https://portal.example/welcome");
            startActivity(intent);
        }
    }

    @Override
    public void onFavoriteClicked(View assetAnchor, ProgressBar progressBar, Object o) {
        // Saves the icon, spinner and item for onFavoriteChanged or showError to restore later. An
        // untagged icon gets the general loading indicator; a tagged one is hidden and its own
        // spinner is shown.
        this.assetAnchor = assetAnchor;
        this.progressBar = progressBar;
        item = o;
        if (assetAnchor.getTag() == null) {
            showLoading2();
        } else {
            this.assetAnchor.setVisibility(View.GONE);
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
        // The presenter is asked to update the favourite only for Asset items.
        if (o instanceof Asset) {
            presenter.updateFavorite();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Pull-to-refresh is disabled while loading so a second load cannot start. The swipe
        // spinner is always cleared because the loading indicator takes its place.
        mSwipeRefresh.setEnabled(!loading);
        if (loading) {
            showLoading2();
        } else {
            dismissProgressIndicator();
        }
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first successful load there is no adapter, so auto-scroll is only stopped or
        // started once content exists.
        if (mViewPager != null && pagerAdapter != null) {
            mViewPager.stopAutoScroll();
        }
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null && pagerAdapter != null) {
            // Uses the same 6000 ms interval that showCollectedAssets sets when it installs the
            // banner.
            mViewPager.startAutoScroll(6000);
        }
        refreshAdapters();
        startRefreshTimer();
    }

    @Override
    public void showCollections(List<CollectionsOoyala> collections) {
        // The same list is also handed to AssetRelatedLoader, so it shares the collections this
        // fragment uses.
        AssetRelatedLoader.setCollections(collections);
        this.collections = collections;
    }

    @Override
    public void showCollectedAssets(List<Asset> assets) {
        // Existing rows are removed first so a reload or refresh never duplicates sections.
        mLinearContainer.removeAllViews();
        if (assets != null && assets.size() > 0) {

            // Crear un HashMap para mapear los assets por ID
            HashMap<String, Asset> assetMap = new HashMap<>();

            // Llenar el HashMap con los assets
            for (Asset asset : assets) {
                // Indexing by ID lets each collection's ordering be resolved in one lookup per ID.
                // If two assets share an ID, the later one wins.
                assetMap.put(asset.getId(), asset);
            }

            if (collections != null && collections.size() > 0) {
                // For a collection ordered [x, y, z] when only x and z were loaded, the entry
                // becomes [x, z]. Unknown IDs are skipped. Collections sharing a display name
                // append to one list.
                assetsByCollection = new HashMap<>();
                for (CollectionsOoyala collection : collections) {
                    if (collection.getMetadata() != null && collection.getMetadata().getOrdering() != null) {
                        List<String> assetsIds = collection.getMetadata().getOrdering(); // Lista de IDs en orden

                        // Ordenar los assets según los IDs en collection.getOrdering()
                        for (String assetId : assetsIds) {
                            if (assetMap.containsKey(assetId)) {
                                Asset asset = assetMap.get(assetId);
                                ArrayList<Asset> assetsWillAdd;
                                if (assetsByCollection.containsKey(collection.getDisplayName())) {
                                    // The list is copied before each append and then stored back
                                    // under the same key.
                                    assetsWillAdd = new ArrayList<>(assetsByCollection.get(collection.getDisplayName()));
                                } else {
                                    assetsWillAdd = new ArrayList<>();
                                }
                                assetsWillAdd.add(asset);
                                assetsByCollection.put(collection.getDisplayName(), assetsWillAdd);
                            }
                        }
                    }
                }
                // Only the first collection that actually has assets becomes the banner.
                // Collections with no matched assets are skipped and never take the banner slot.
                boolean isCarouselInit = true;
                for (CollectionsOoyala collection : collections) {
                    if (assetsByCollection != null && assetsByCollection.get(collection.getDisplayName()) != null && assetsByCollection.get(collection.getDisplayName()).size() > 0) {
                        if (isCarouselInit) {
                            isCarouselInit = false;
                            // Caps the banner at five items: eight assets give the first five,
                            // three give all three. The slice is copied into a new ArrayList so
                            // the adapter does not hold a subList view of the map's list.
                            List<Asset> assetsPager = assetsByCollection.get(collection.getDisplayName()).size() > 5 ? assetsByCollection.get(collection.getDisplayName()).subList(0, 5) : assetsByCollection.get(collection.getDisplayName()).subList(0, assetsByCollection.get(collection.getDisplayName()).size());
                            List<Asset> assetsWillPager = new ArrayList<>(assetsPager);
                            pagerAdapter = new HomeBannerPagerAdapter(o3(), assetsWillPager, this);
                            mViewPager.setAdapter(pagerAdapter);
                            // The start index is a multiple of the item count, so the position
                            // modulo the count is 0 and the first banner shows first. With five
                            // items the pager starts at 5000.
                            mViewPager.setCurrentItem(assetsWillPager.size() * 1000); // Empieza en mitad para scroll infinito
                            mViewPager.setStopWhenTouch(true);
                            mViewPager.startAutoScroll(6000);
                            // The indicator gets the real item count, not the pager position, so
                            // it draws one dot per banner.
                            mIndicator.setViewPager(mViewPager, assetsWillPager.size());

                            // Removing the previous listener keeps reloads from stacking one
                            // listener per load on the same pager.
                            if (pageChangeListener != null) {
                                mViewPager.removeOnPageChangeListener(pageChangeListener);
                            }
                            pageChangeListener = new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    // State 0 is the idle scroll state, so pull-to-refresh is off
                                    // while the banner is dragged or settling and a horizontal
                                    // swipe cannot start a refresh.
                                    if (mSwipeRefresh != null)
                                        mSwipeRefresh.setEnabled(state == 0);
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    int realPage = i % assetsWillPager.size(); // Página real en base al tamaño original
                                }
                            };
                            mViewPager.addOnPageChangeListener(pageChangeListener);
                        } else {
                            // Crear el nuevo LinearLayout para la sección
                            View collectionLayout = LayoutInflater.from(o3())
                                    .inflate(R.layout.item_layout_collection_home, null);
                            TextView tvTittle = collectionLayout.findViewById(R.id.tv_title);
                            // The row title is the text after the last underscore: "home_Movies"
                            // shows "Movies", and a name without underscores shows in full.
                            String[] titleParts = collection.getDisplayName().split("_");
                            tvTittle.setText(titleParts[titleParts.length - 1]);
                            // Agregar el listener al LinearLayout "ll_see_more"
                            LinearLayout llSeeMore = collectionLayout.findViewById(R.id.ll_see_more);
                            // On click, serialises the row's assets to LocalStorage under
                            // "SEEALL_VALUES" for SeeAllActivity and passes the title as
                            // "EXTRA_TITLE". The map is read at click time, not when the row is
                            // built.
                            llSeeMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Navegar a la vista de "Ver Todos"
                                    LocalStorage.save("SEEALL_VALUES", AppUtils.toJson(new ArrayList<>(assetsByCollection.get(collection.getDisplayName()))), true);
                                    Intent intent = new Intent(o3(), SeeAllActivity.class);
                                    intent.putExtra("EXTRA_TITLE", titleParts[titleParts.length - 1]);
                                    startActivity(intent); // Abre la actividad
                                }
                            });

                            RecyclerView recyclerView = collectionLayout.findViewById(R.id.recyclerview);
                            recyclerView.setHasFixedSize(true);
                            // Nested scrolling is off so vertical gestures go to the outer
                            // NestedScrollView while the row scrolls horizontally.
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                            // Crear el adaptador y pasar los datos
                            ArrayList<Asset> assetsCollection = new ArrayList<>(assetsByCollection.get(collection.getDisplayName()));
                            ArrayList<Asset> assetList = new ArrayList<>();
                            assetList.addAll(assetsCollection);
                            // Widened to a list of Object so the same comparator and adapter can
                            // handle both Asset and Content. Here it only holds Assets.
                            List<? super Object> sortedAssetList = new ArrayList<>(assetList);

                            // Ranks live items first, with an Asset ahead of a Content when both
                            // are live. Among items that are not live, names containing
                            // "cons3skyln" come first. For [A, B live, C named with that text] the
                            // result is [B, C, A]. Collections.sort is stable, so ties keep the
                            // collection's ordering.
                            Collections.sort(sortedAssetList, new Comparator<Object>() {
                                @Override
                                public int compare(Object obj1, Object obj2) {
                                    // Comprobar si cada objeto es un Asset o un Content
                                    int value1 = 0, value2 = 0;
                                    boolean isObj1Asset = false;
                                    boolean isObj2Asset = false;

                                    if (obj1 instanceof Asset) {
                                        Asset asset1 = (Asset) obj1;
                                        value1 = DateUtils.isLiveNow(asset1.getMetadata().getLiveStartTime(), asset1.getMetadata().getLiveEndTime()) ? 1 : 0;
                                        isObj1Asset = true;
                                    } else {
                                        // Any item that is not an Asset must be a Content, or this
                                        // cast throws.
                                        Content content1 = (Content) obj1;
                                        // A Content counts as live only when its live flag is true
                                        // and the first window of its first flight group covers
                                        // now. A missing flag or an empty flight list counts as
                                        // not live.
                                        value1 = (content1.getLive() != null && content1.getLive() && content1.getFlights() != null && content1.getFlights().size() > 0 ? DateUtils.isFlightLiveNow(content1.getFlights().get(0).getFlights().get(0).getStart(), content1.getFlights().get(0).getFlights().get(0).getEnd()) ? 1 : 0 : 0);
                                    }

                                    if (obj2 instanceof Asset) {
                                        Asset asset2 = (Asset) obj2;
                                        value2 = DateUtils.isLiveNow(asset2.getMetadata().getLiveStartTime(), asset2.getMetadata().getLiveEndTime()) ? 1 : 0;
                                        isObj2Asset = true;
                                    } else {
                                        Content content2 = (Content) obj2;
                                        value2 = (content2.getLive() != null && content2.getLive() && content2.getFlights() != null && content2.getFlights().size() > 0 ? DateUtils.isFlightLiveNow(content2.getFlights().get(0).getFlights().get(0).getStart(), content2.getFlights().get(0).getFlights().get(0).getEnd()) ? 1 : 0 : 0);
                                    }

                                    if (value1 > 0 && value2 > 0) {
                                        // Si ambos están con "live" activo, priorizar el Asset
                                        if (isObj1Asset && !isObj2Asset) return -1; // obj1 como Asset tiene mayor prioridad
                                        if (!isObj1Asset && isObj2Asset) return 1; // obj2 como Asset tiene mayor prioridad
                                        return 0; // Mantener el orden si ambos son del mismo tipo
                                    }

                                    // Si solo uno está con "live" activo, ese tiene mayor prioridad
                                    if (value1 > 0) return -1;
                                    if (value2 > 0) return 1;

                                    // Si ninguno está en "live", priorizar los Assets
                                    if (isObj1Asset && isObj2Asset) {
                                        Asset asset1 = (Asset) obj1;
                                        Asset asset2 = (Asset) obj2;
                                        // Si ambos son Assets, priorizar por "cons3skyln"
                                        if (asset1.getName().toLowerCase().contains("cons3skyln") && !asset2.getName().toLowerCase().contains("cons3skyln")) return -1;
                                        if (asset2.getName().toLowerCase().contains("cons3skyln") && !asset1.getName().toLowerCase().contains("cons3skyln")) return 1;
                                    } else if (isObj1Asset) {
                                        // Si solo obj1 es un Asset, darle prioridad a ese
                                        Asset asset1 = (Asset) obj1;
                                        if (asset1.getName().toLowerCase().contains("cons3skyln")) return -1;
                                    } else if (isObj2Asset) {
                                        // Si solo obj2 es un Asset, darle prioridad a ese
                                        Asset asset2 = (Asset) obj2;
                                        if (asset2.getName().toLowerCase().contains("cons3skyln")) return 1;
                                    }

                                    // Si ninguno tiene "live" activo y ninguno es de los criterios específicos, mantener el orden
                                    return 0;
                                }
                            });

                            // The fragment is passed in so the row's item callbacks come back to
                            // the HomeView methods below.
                            BaseContentAdapter adapter = new HomeCollectionAdapter(HomeFragment.this);
                            adapter.setItems(sortedAssetList);
                            recyclerView.setAdapter(adapter);
                            mLinearContainer.addView(collectionLayout);
                        }
                    }
                }
            }
        } else {
            // This plain Exception is not an IOException, so showError leaves pendingReload unset.
            // Its message matches none of the text checks, so it ends up as a snackbar.
            showError(new Exception("No hay contenido disponible en este momento"));
        }
    }

    @Override
    public void onItemSelected(Object o, View view) {
        // The tapped view is stored for the base class's toggleNotification to update.
        iconView = view;
        toggleNotification(o);
    }

    @Override
    public void onFavoriteChanged() {
        dismissProgressIndicator();
        if (item instanceof Asset) {
            if (isPlaceholder) {
                GigyaProfileManager.addFavourite(((Asset) item).getId());
            } else {
                GigyaProfileManager.removeFavourite(((Asset) item).getId());
            }
        }
        if (assetAnchor.getTag() == null)
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.ic_dontmiss_saved : R.drawable.ic_dontmiss);
        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);
        LocalStorage.save("REFRESH_FAVORITE", true, true);
        if (this.assetAnchor != null) {
            this.assetAnchor.setVisibility(View.VISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (assetAnchor instanceof ImageView)
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.ic_dontmiss_saved : R.drawable.ic_dontmiss);
    }

    @Override
    public void onContentClicked(Object o, Boolean tokenUserRequired) {
        // Plays an Asset directly only when its live window covers now, it has at least one
        // channel and no user token is required. Otherwise it opens the detail. Non-Asset items
        // are ignored.
        if (o instanceof Asset) {
            Asset asset = (Asset) o;
            if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null && DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime()) && asset.getChannels() != null && asset.getChannels().size() > 0 && !tokenUserRequired) {
                playContent(o);
            } else
                openDetail(o);
        }
    }

    @Override
    public void onPlayClicked(Object o) {
        playContent(o);
    }

    @Override
    public void showItemImage(Object o, View progressBar, ProgressBar assetAnchor) {
        this.assetAnchor = progressBar;
        this.progressBar = assetAnchor;
        item = o;
        progressBar.setVisibility(View.GONE);
        assetAnchor.setVisibility(View.VISIBLE);
        addToFavorites(o);
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox responseUrlToolbox) {
        onUrlResponse(responseUrlToolbox);
    }

    @Override
    public void showToolboxUrlError() {
        // Undoes the favourite loading state, showing the icon and hiding its spinner, before
        // showing the offline dialog.
        dismissProgressIndicator();
        if (this.assetAnchor != null) {
            this.assetAnchor.setVisibility(View.VISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void showAssetList(List assets) {
        // This and the other list callbacks below pass the fragment and the list to
        // HomeViewDefaults and draw nothing here.
        HomeViewDefaults.showAssetList(this, assets);
    }

    @Override
    public void showFeaturedList(List features) {
        HomeViewDefaults.showFeaturedList(this, features);
    }

    @Override
    public void showChannelList(List channels) {
        HomeViewDefaults.showChannelList(this, channels);
    }

    @Override
    public void showDontMissItems(List dontMissItems) {
        HomeViewDefaults.showDontMissItems(this, dontMissItems);
    }

    @Override
    public void showBrightcoveItems(List<XdrBrightcoveItemResponse> assets) {

    }

    @Override
    public void showItemDetail(Object o) {
        shareAsset(o);
    }

    @Override
    public void showGenreList(List tags) {
        HomeViewDefaults.showGenreList(this, tags);
    }

    @Override
    public void showRfyItems(List rfyItems) {
        HomeViewDefaults.showRfyItems(this, rfyItems);
    }

    @Override
    public void showCampaigns(List campaigns) {
        HomeViewDefaults.showCampaigns(this, campaigns);
    }

    @Override
    public void showHeroItems(List asks) {
        HomeViewDefaults.showHeroItems(this, asks);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @Override
    public void showError(Throwable error) {
        // First clears every loading state: the indicator, the icon's spinner and the swipe
        // spinner. The IOException branch is tested first, so its subclasses, such as
        // SocketTimeoutException, are handled there.
        dismissProgressIndicator();
        if (this.assetAnchor != null) {
            this.assetAnchor.setVisibility(View.VISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (mSwipeRefresh != null)
            mSwipeRefresh.setRefreshing(false);
        if (error instanceof IOException) {
            // Every IOException marks the load for retry the next time setUserVisibleHint reports
            // the fragment visible.
            pendingReload = true; // Asegura recarga al regresar al primer plano
            if (error instanceof SocketTimeoutException) {
                showSnackbarError(getString(R.string.error_network));
            } else if (error.getMessage() != null && error.getMessage().contains("resolve host")) {
                showSnackbarError(getString(R.string.error_network));
            } else if (error.getMessage() != null && error.getMessage().contains("timeout")) {
                showSnackbarError(getString(R.string.error_network));
            } else if (error.getMessage() != null && error.getMessage().contains("failed to connect")) {
                showSnackbarError(getString(R.string.error_network));
            } else if (error.getMessage() != null && error.getMessage().contains("No content")) {
                showSnackbarError(getString(R.string.error_get_in_comunication_error));
            } else {
                if (error.getMessage() != null) {
                    showSnackbarError(error.getMessage());
                } else {
                    showSnackbarError(error.getLocalizedMessage());
                }
            }

        } else if (error instanceof ConnectException) {
            // Sin acción: ConnectException ya se trata como IOException
        } else if (error instanceof JsonParseException || error instanceof JsonMappingException) {
            restartCarousel();
        } else if (error instanceof HttpStatusException) {
            HttpStatusException exception = (HttpStatusException) error;
            // 401 shows the authorization error, 404 the invalid-id dialog, and 500 also checks
            // for the missing-profile message. Any other code shows the raw message.
            switch (exception.getStatusCode()) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;
                case 500:
                    if (exception.getMessage() != null && exception.getMessage().equalsIgnoreCase(getString(R.string.error_profile_not_exits))) {
                        // A 500 whose message equals the profile-missing string also saves
                        // profiles and navigates, then still shows a snackbar below.
                        GigyaProfileManager.saveProfilesAndNavigate();
                    }
                    if (error.getMessage() != null && error.getMessage().contains("resolve host")) {
                        showSnackbarError(getString(R.string.error_network));
                    } else {
                        showSnackbarError(error.getMessage());
                    }
                    break;
                default:
                    showSnackbarError(error.getMessage());
            }
        } else if (error.getMessage() != null && error.getMessage().contains("hostname")) {
            showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
        } else if (error.getMessage() != null && error.getMessage().contains("timeout")) {
            showDialog(getString(R.string.error_network), R.string.dialogs_accept, null);
        } else if (error.getMessage() != null && error.getMessage().contains("failed to connect")) {
            showDialog(getString(R.string.error_network), R.string.dialogs_accept, null);
        } else if (error.getMessage() != null && error.getMessage().contains("No content")) {
            showDialog(getString(R.string.error_get_in_comunication_error), R.string.dialogs_accept, null);
        } else
            showSnackbarError(error.getMessage());
    }

    @Override
    public void showSingleAsset(ResponseAsset responseAsset) {

    }

    @Override
    public void onAssetSelected(Asset asset) {
        // Each selection callback only forwards to the presenter; the outcome returns through one
        // of the HomeView methods above.
        presenter.loadAssetDetail(asset);
    }

    @Override
    public void onAssetIdSelected(String assetId) {
        presenter.loadAssetById(assetId);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.loadContentDetail(content);
    }

    @Override
    public void onPlayIdSelected(String playId) {
        presenter.loadPlayContent(playId);
    }

    @Override
    public void onToolboxIdSelected(String toolboxId) {
        presenter.loadToolboxContent(toolboxId);
    }

    @Override
    public void onOffsetChanged(final double yOffset, Object object) {
        // Offset changes are handled by ActionDispatcher, which receives this fragment together
        // with the offset and object.
        ActionDispatcher.onOffsetChanged(this, yOffset, object);
    }
}
