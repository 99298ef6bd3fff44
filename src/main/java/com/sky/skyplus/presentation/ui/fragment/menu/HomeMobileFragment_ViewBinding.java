/*
 * Wires every view field of HomeMobileFragment to the view with the matching id under a root view,
 * and releases them all on unbind. The constructor does all lookups at once in a fixed order, and
 * unbind nulls the same 44 fields in that same order. A field added to one list therefore has to
 * be added to the other.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import butterknife.internal.Utils;

public class HomeMobileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks the binding as already
   * released.
   */
  public HomeMobileFragment target;

  public HomeMobileFragment_ViewBinding(HomeMobileFragment target, View source) {
    // target is stored before any lookup, so it is set even if a later lookup throws.
    this.target = target;

    // Each lookup is required: Utils throws when the id is missing under source or the view is not
    // of the given class, and the quoted field name goes into that message. Lookups run top to
    // bottom, so a failure leaves the fields above it already assigned on the fragment.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_home, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mScrollViewHome = Utils.findRequiredViewAsType(source, R.id.scrollView_home, "field 'mScrollViewHome'", NestedScrollView.class);
    // Carousel group: the container, the AutoScrollViewPager, the DotsIndicator and the poster
    // ImageView, all found under the same root as the lists below.
    target.mRelativeCarousel = Utils.findRequiredViewAsType(source, R.id.home_relative_carousel, "field 'mRelativeCarousel'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mIndicator'", DotsIndicator.class);
    target.mAssetPoster = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'mAssetPoster'", ImageView.class);
    // recyclerRecent, recyclerRFY and recyclerRDM; their wrapping ViewGroups are bound further
    // down as recentContainer, rfyContainer and rdmContainer.
    target.recyclerRecent = Utils.findRequiredViewAsType(source, R.id.recycler_recent_home, "field 'recyclerRecent'", RecyclerView.class);
    target.recyclerRFY = Utils.findRequiredViewAsType(source, R.id.recycler_rfy_home, "field 'recyclerRFY'", RecyclerView.class);
    target.recyclerRDM = Utils.findRequiredViewAsType(source, R.id.recycler_rdm_home, "field 'recyclerRDM'", RecyclerView.class);
    // Eight title TextViews. Each is type-checked as TextView, so changing one of these ids to
    // another widget type makes binding fail at construction.
    target.tvFirstCollectionTitle = Utils.findRequiredViewAsType(source, R.id.PM_first_collection_title, "field 'tvFirstCollectionTitle'", TextView.class);
    target.tvSecondCollectionTitle = Utils.findRequiredViewAsType(source, R.id.PM_second_collection_title, "field 'tvSecondCollectionTitle'", TextView.class);
    target.tvVixCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_vix_collection_title, "field 'tvVixCollectionTitle'", TextView.class);
    target.tvPrimeCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_prime_collection_title, "field 'tvPrimeCollectionTitle'", TextView.class);
    target.tvUniversalCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_universal_collection_title, "field 'tvUniversalCollectionTitle'", TextView.class);
    target.tvStarCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_collection_title, "field 'tvStarCollectionTitle'", TextView.class);
    target.tvHboMaxCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_habomax_collection_title, "field 'tvHboMaxCollectionTitle'", TextView.class);
    target.tvDisneyCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_disney_collection_title, "field 'tvDisneyCollectionTitle'", TextView.class);
    // The remaining eleven RecyclerViews, checked only as RecyclerView.
    target.recyclerPrime = Utils.findRequiredViewAsType(source, R.id.recycler_Prime, "field 'recyclerPrime'", RecyclerView.class);
    target.recyclerVIX = Utils.findRequiredViewAsType(source, R.id.recycler_vix, "field 'recyclerVIX'", RecyclerView.class);
    target.recyclerUniversal = Utils.findRequiredViewAsType(source, R.id.recycler_universal, "field 'recyclerUniversal'", RecyclerView.class);
    target.recyclerStar = Utils.findRequiredViewAsType(source, R.id.recycler_star, "field 'recyclerStar'", RecyclerView.class);
    target.recyclerHboMax = Utils.findRequiredViewAsType(source, R.id.recycler_hbomax, "field 'recyclerHboMax'", RecyclerView.class);
    target.recyclerDisney = Utils.findRequiredViewAsType(source, R.id.recycler_disney, "field 'recyclerDisney'", RecyclerView.class);
    target.recyclerPMFirstCollection = Utils.findRequiredViewAsType(source, R.id.recycler_PM_first_collection_home, "field 'recyclerPMFirstCollection'", RecyclerView.class);
    target.recyclerPMSecondCollection = Utils.findRequiredViewAsType(source, R.id.recycler_PM_second_collection_home, "field 'recyclerPMSecondCollection'", RecyclerView.class);
    target.recyclerXdr = Utils.findRequiredViewAsType(source, R.id.recycler_xdr_home, "field 'recyclerXdr'", RecyclerView.class);
    target.recyclerGenre = Utils.findRequiredViewAsType(source, R.id.recycler_genre_home, "field 'recyclerGenre'", RecyclerView.class);
    target.recyclerLive = Utils.findRequiredViewAsType(source, R.id.recycler_live_home, "field 'recyclerLive'", RecyclerView.class);
    // mLinearContainer is the only field typed as LinearLayout; the section wrappers below are
    // looked up as plain ViewGroup, so any layout subclass satisfies them.
    target.mLinearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'mLinearContainer'", LinearLayout.class);
    // Fifteen ViewGroups from recentContainer through containerCarouselPoster, one lookup each.
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recent_container, "field 'recentContainer'", ViewGroup.class);
    target.rfyContainer = Utils.findRequiredViewAsType(source, R.id.rfy_container, "field 'rfyContainer'", ViewGroup.class);
    target.rdmContainer = Utils.findRequiredViewAsType(source, R.id.rdm_container, "field 'rdmContainer'", ViewGroup.class);
    target.vixContainer = Utils.findRequiredViewAsType(source, R.id.vix_container, "field 'vixContainer'", ViewGroup.class);
    target.primeContainer = Utils.findRequiredViewAsType(source, R.id.prime_container, "field 'primeContainer'", ViewGroup.class);
    target.universalContainer = Utils.findRequiredViewAsType(source, R.id.universal_container, "field 'universalContainer'", ViewGroup.class);
    target.starContainer = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'starContainer'", ViewGroup.class);
    target.hbomaxContainer = Utils.findRequiredViewAsType(source, R.id.hbomax_container, "field 'hbomaxContainer'", ViewGroup.class);
    target.disneyContainer = Utils.findRequiredViewAsType(source, R.id.disney_container, "field 'disneyContainer'", ViewGroup.class);
    target.PMFirstCollectionContainer = Utils.findRequiredViewAsType(source, R.id.PM_first_collection_container, "field 'PMFirstCollectionContainer'", ViewGroup.class);
    target.PMSecondCollectionContainer = Utils.findRequiredViewAsType(source, R.id.PM_second_collection_container, "field 'PMSecondCollectionContainer'", ViewGroup.class);
    target.xdrContainer = Utils.findRequiredViewAsType(source, R.id.xdr_container, "field 'xdrContainer'", ViewGroup.class);
    target.genreContainer = Utils.findRequiredViewAsType(source, R.id.genre_container, "field 'genreContainer'", ViewGroup.class);
    target.liveContainer = Utils.findRequiredViewAsType(source, R.id.live_container, "field 'liveContainer'", ViewGroup.class);
    target.containerCarouselPoster = Utils.findRequiredViewAsType(source, R.id.container_carousel_poster, "field 'containerCarouselPoster'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomeMobileFragment target = this.target;
    // A second call throws IllegalStateException because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, and the local copy is used for the nulling that
    // follows.
    this.target = null;

    // After this every bound field reads null, so fragment code that touches these views after
    // unbind needs a null check.
    target.mSwipeRefresh = null;
    target.mScrollViewHome = null;
    target.mRelativeCarousel = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mAssetPoster = null;
    target.recyclerRecent = null;
    target.recyclerRFY = null;
    target.recyclerRDM = null;
    // Title TextViews are cleared in the same order they were bound.
    target.tvFirstCollectionTitle = null;
    target.tvSecondCollectionTitle = null;
    target.tvVixCollectionTitle = null;
    target.tvPrimeCollectionTitle = null;
    target.tvUniversalCollectionTitle = null;
    target.tvStarCollectionTitle = null;
    target.tvHboMaxCollectionTitle = null;
    target.tvDisneyCollectionTitle = null;
    // The RecyclerViews follow, again in binding order.
    target.recyclerPrime = null;
    target.recyclerVIX = null;
    target.recyclerUniversal = null;
    target.recyclerStar = null;
    target.recyclerHboMax = null;
    target.recyclerDisney = null;
    target.recyclerPMFirstCollection = null;
    target.recyclerPMSecondCollection = null;
    target.recyclerXdr = null;
    target.recyclerGenre = null;
    target.recyclerLive = null;
    // The LinearLayout and the fifteen container ViewGroups close the list.
    target.mLinearContainer = null;
    target.recentContainer = null;
    target.rfyContainer = null;
    target.rdmContainer = null;
    target.vixContainer = null;
    target.primeContainer = null;
    target.universalContainer = null;
    target.starContainer = null;
    target.hbomaxContainer = null;
    target.disneyContainer = null;
    target.PMFirstCollectionContainer = null;
    target.PMSecondCollectionContainer = null;
    target.xdrContainer = null;
    target.genreContainer = null;
    target.liveContainer = null;
    // containerCarouselPoster is the last field bound and the last cleared; binding again needs a
    // new instance of this class.
    target.containerCarouselPoster = null;
  }
}
