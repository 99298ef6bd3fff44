/*
 * Builds the channels screen: an auto-scrolling carousel with a dots indicator, a horizontal
 * recommended row, and an EPG grid hosted as a child fragment. initViews reads an optional
 * category, passes it to the EPG fragment and asks the EpgPresenter to load carousel and
 * recommended assets. The presenter's onCarouselLoaded and onRecommendedLoaded callbacks copy
 * those lists into fields and build the adapters. onResume reattaches the EPG fragment and
 * rebuilds both rows from the kept lists, and once recommended content shows it scrolls down once
 * for a pending category. Taps go through openItem, which either plays the item or opens
 * AssetDetailActivity.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.BaseView;
import unnamed.CarouselPagerAdapter;
import unnamed.DateUtils;
import unnamed.EmptyView;
import unnamed.EpgPresenter;
import unnamed.FragmentCallbacks;
import unnamed.HomeRowAdapter;

public class ChannelsSectionFragment extends BaseAssetFragment<EpgPresenter.EpgPresenterView, EpgPresenter> implements EpgPresenter
        .EpgPresenterView, BaseView {

    public CarouselPagerAdapter viewPagerAdapter;
    public FragmentEPG epgFragment;
    /**
     * Category taken from the arguments; it stays set until scrollToCategoryIfNeeded consumes it,
     * so the downward scroll happens at most once.
     */
    public String category;
    /**
     * Kept copies of the presenter's lists, so onResume can rebuild the rows without a new load;
     * the callbacks clear and refill these lists rather than reassign them.
     */
    public List<Asset> carouselAssets = new ArrayList<>();
    public List<Asset> recommendedAssets = new ArrayList<>();
    /**
     * The recommended row's empty state: the row stays hidden.
     */
    public final EmptyView emptyView = () -> this.mRecomendedContainer.setVisibility(View.GONE);

    @BindView(R.id.viewpager)
    public AutoScrollViewPager mViewPager;

    @BindView(R.id.dots_indicator)
    public DotsIndicator mIndicator;

    @BindView(R.id.epg_grid_container)
    public ViewGroup epgGridContainer;

    @BindView(R.id.recycler_for_you)
    public RecyclerView recyclerRecommended;

    @BindView(R.id.ib_scroll_to_top)
    public ImageButton mImageButtonScrollToTop;

    @BindView(R.id.scrollView)
    public ScrollView mScrollView;

    @BindView(R.id.recommended_container)
    public ViewGroup mRecomendedContainer;

    public static ChannelsSectionFragment newInstance() {
        return new ChannelsSectionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channels_section;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onValueResult(double field, Object value) {
        ActionDispatcher.resumePlayback(this, field, value);
    }

    @Override
    public void onListResult(List list) {
        FragmentCallbacks.handleList(this, list);
    }

    @Override
    public void onMapResult(HashMap result) {
        FragmentCallbacks.handleMap(this, result);
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void openItem(Object element) {
        // Content plays directly only when it is flagged live, the first flight of its first
        // flight group has both a start and an end, and DateUtils says that window is live now;
        // any other Content opens its detail screen.
        if (element instanceof Content) {
            if (((Content) element).getLive() != null && ((Content) element).getLive() && ((Content) element).getFlights().get(0)
                    .getFlights()
                    .get(0).getStart() != null && ((Content) element).getFlights().get(0).getFlights().get(0).getEnd() !=
                    null && DateUtils
                    .isFlightLiveNow(((Content) element).getFlights().get(0).getFlights().get(0).getStart(), ((Content) element).getFlights().get
                            (0).getFlights().get(0).getEnd())) {
                playContent(element);
            } else {
                openAssetDetail(element);
            }

        } else if (element instanceof Asset) {
            // Names starting with EXT, in any case, never play here. EXTD and EXTS codes are
            // handed to AppUtils.openAppOrStore when packageForCode maps them to a package, and
            // fall back to detail when it returns null; other EXT names open detail.
            if (((Asset) element).getName().toUpperCase().startsWith("EXT")) {
                if (((Asset) element).getName().toUpperCase().startsWith("EXTD") ||
                        ((Asset) element).getName().toUpperCase().startsWith("EXTS")) {
                    String packageName = AppUtils.packageForCode(((Asset) element).getName());
                    if (packageName != null) {
                        AppUtils.openAppOrStore(getContext(), packageName);
                    } else {
                        openAssetDetail(element);
                    }
                } else {
                    openAssetDetail(element);
                }
            } else if (((Asset) element).isAssetFromEditorialRow && ((Asset) element).getMetadata() != null && !DateUtils
                    .isLive(((Asset) element).getMetadata().getLiveStartTime(), ((Asset) element).getMetadata().getLiveEndTime())) {
                // An editorial-row asset with metadata opens detail whenever its live window is
                // not current, even if it would otherwise count as playable.
                openAssetDetail(element);
            } else if (((Asset) element).getMetadata() != null
                    && ((Asset) element).getMetadata().getLiveStartTime() != null
                    && ((Asset) element).getMetadata().getLiveEndTime() != null
                    && DateUtils
                    .isLive(((Asset) element).getMetadata().getLiveStartTime(), ((Asset) element).getMetadata().getLiveEndTime())
                    && ((Asset) element).getChannels() != null
                    && ((Asset) element).getChannels().size() > 0 || ((Asset) element).isPlayable()) {
                // Java binds && tighter than ||, so this plays either a currently live asset with
                // at least one channel or any asset whose isPlayable is true; an asset with no
                // metadata that is playable still plays.
                playContent(element);
            } else {
                openAssetDetail(element);
            }
        }
    }

    @Override
    public void onItemDetailClick(Object value, Boolean hasFocus) {
        openAssetDetail(value);
    }

    @Override
    public void onItemViewAction(View itemView, ProgressBar progressBar, Object item) {
        ActionDispatcher.dispatchItemAction(this, itemView, progressBar, item);
    }

    /**
     * The element must implement Serializable or the cast throws ClassCastException; it reaches
     * AssetDetailActivity under the EXTRA_ELEMENT key.
     */
    public void openAssetDetail(Object element) {
        Intent playIntent = new Intent(getActivity(), AssetDetailActivity.class);
        playIntent.putExtra("EXTRA_ELEMENT", (Serializable) element);
        startActivity(playIntent);
    }

    @Override
    public void initViews() {
        // The EPG fragment is created once and reused, so onResume can check whether its view is
        // still attached.
        if (epgFragment == null) {
            epgFragment = new FragmentEPG();
        }

        if (getArguments() != null && getArguments().containsKey("BUNDLE_EXTRA_CATEGORY")) {
            category = (String) getArguments().getSerializable("BUNDLE_EXTRA_CATEGORY");
            // Removing the key means a later initViews cannot restore a category that
            // scrollToCategoryIfNeeded has already consumed.
            getArguments().remove("BUNDLE_EXTRA_CATEGORY");
        }

        // The EPG fragment gets a fresh bundle each time, carrying the category under its own key,
        // or null when none was given.
        Bundle bundle = new Bundle();
        bundle.putString("EPG_BUNDLE_EXTRA_CATEGORY", category);
        epgFragment.setArguments(bundle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommended.setLayoutManager(layoutManager);
        recyclerRecommended.setHasFixedSize(true);
        // The row starts hidden; setupRecommended shows it only when it has items.
        mRecomendedContainer.setVisibility(View.GONE);
        presenter.loadCarouselAndRecommended();
    }

    public final void scrollToCategoryIfNeeded() {
        // Clearing category before posting makes the scroll one-shot. fullScroll(FOCUS_DOWN) then
        // moves to the bottom of the scroll view 250 ms later.
        if (this.category != null) {
            this.category = null;
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 250);
        }

    }

    @OnClick(R.id.ib_scroll_to_top)
    public void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public EpgPresenter createPresenter() {
        return new EpgPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists by this point, so adjustEpgHeight's guard passes and the EPG container's
        // height is set.
        adjustEpgHeight();
        mViewPager.setOnClickListener(this::onCarouselClick);
        // On API 23 and up, the scroll-to-top button shows only past half the scroll view's
        // height: in a 1000 px tall view, scrollY 501 shows it and 500 hides it. Older versions
        // have no such listener, so the button stays visible there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mImageButtonScrollToTop.setVisibility(View.GONE);
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > v.getHeight() * 0.5) {
                        mImageButtonScrollToTop.setVisibility(View.VISIBLE);
                    } else {
                        mImageButtonScrollToTop.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mImageButtonScrollToTop.setVisibility(View.VISIBLE);
        }
    }

    public final void adjustEpgHeight() {
        if (getView() == null || this.getActivity() == null) {
            return;
        }
        Display display = this.getActivity().getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams epgContainerLayoutParams = epgGridContainer.getLayoutParams();
        // Takes 75% of the screen height when width exceeds height and 85% otherwise; a 1920x1080
        // display gives 810 px, and a 1080x1920 display gives 1632 px.
        epgContainerLayoutParams.height = (int) ((size.x > size.y ? 0.75 : 0.85) * size.y);
    }

    @Override
    public void onCarouselLoaded(List<Asset> carouselAssets) {
        // Null or empty results are ignored, so an earlier carousel stays in place.
        if (carouselAssets != null && !carouselAssets.isEmpty()) {
            this.carouselAssets.clear();
            this.carouselAssets.addAll(carouselAssets);
            setupCarousel();
        }

    }

    private void onCarouselClick(View view) {
        // The pager's current index picks the asset, so the adapter's pages must line up with
        // carouselAssets.
        openAssetDetail(carouselAssets.get(mViewPager.getCurrentItem()));
    }

    @Override
    public void onRecommendedLoaded(List<Asset> recommendedAssets) {
        if (recommendedAssets != null && !recommendedAssets.isEmpty()) {
            this.recommendedAssets.clear();
            this.recommendedAssets.addAll(recommendedAssets);
            setupRecommended();
            // Only a non-empty recommended load triggers the pending category scroll.
            scrollToCategoryIfNeeded();
        }
    }

    @Override
    public void onRecordingsLoaded(RecordingListResponse recordingListResponse) {
        FragmentCallbacks.handleRecordings(this, recordingListResponse);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustEpgHeight();
        if (viewPagerAdapter != null) {
            // Orientation is read from the resources and passed to the adapter, so carousel pages
            // follow the switch between landscape and portrait.
            viewPagerAdapter.setLandscape(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void setupCarousel() {
        if (carouselAssets != null && !carouselAssets.isEmpty()) {
            // A new adapter is built from the kept list on each call, with auto-scroll started at
            // a 10000 ms interval, stopped on touch and cycling.
            viewPagerAdapter = new CarouselPagerAdapter(carouselAssets, null);
            viewPagerAdapter.setLandscape(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setStopWhenTouch(true);
            mViewPager.startAutoScroll(10000);
            mViewPager.setCycle(true);
            mIndicator.setViewPager(mViewPager);
        }

    }

    public final void setupRecommended() {
        if (recommendedAssets != null && !recommendedAssets.isEmpty()) {
            mRecomendedContainer.setVisibility(View.VISIBLE);
            HomeRowAdapter sectionItemAdapter = new HomeRowAdapter(this, -2);
            sectionItemAdapter.setSpacing(8);
            sectionItemAdapter.setShowTitles(true);
            // The adapter receives an array copy of the list rather than the list itself.
            sectionItemAdapter.setItems(recommendedAssets.toArray());
            recyclerRecommended.setAdapter(sectionItemAdapter);
        } else {
            mRecomendedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll restarts at 6000 ms when a carousel exists, but setupCarousel below then
        // calls startAutoScroll again with 10000 ms whenever carousel assets are present.
        if (mViewPager != null && viewPagerAdapter != null) {
            mViewPager.startAutoScroll(6000);
        }
        // The EPG fragment is put back into its container whenever its view is missing or
        // detached, such as after this fragment's view was recreated.
        if (epgFragment.getView() == null || epgFragment.getView().getParent() == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.epg_grid_container, epgFragment)
                    .commit();
        }
        if (carouselAssets != null && !carouselAssets.isEmpty()) {
            setupCarousel();
        }

        // Empty or stale recommendations hide the row instead of showing live items that have
        // ended; otherwise the row is rebuilt and any pending category scroll runs.
        if (needsRefresh(recommendedAssets)) {
            emptyView.show();
        } else {
            setupRecommended();
            scrollToCategoryIfNeeded();
        }
        if (viewPagerAdapter != null) {
            viewPagerAdapter.setLandscape(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the fragment is paused; onResume starts it again.
        if (mViewPager != null && viewPagerAdapter != null) {
            mViewPager.stopAutoScroll();
        }
    }

    // True when the list is empty or any live asset in it has already ended
    public final boolean needsRefresh(List<Asset> recommendedAssets) {
        // Null counts as empty. Assets without metadata are skipped, and the first asset whose
        // live end time is past returns true.
        if (recommendedAssets == null || recommendedAssets.isEmpty()) {
            return true;
        } else {
            for (Asset asset : recommendedAssets) {
                if (asset.getMetadata() != null && DateUtils.isPast(asset.getMetadata().getLiveEndTime())) {
                    return true;
                }
            }
        }
        return false;
    }
}
