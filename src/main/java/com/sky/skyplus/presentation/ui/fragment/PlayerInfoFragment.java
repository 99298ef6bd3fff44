/*
 * Shows the information pane for a playing asset: a details page and, when statistics apply and
 * the soccer widget feature flag is on, a statistics page. The asset comes from the arguments read
 * in initViews or later from setAsset, and both paths call loadContent. loadContent decides
 * whether statistics apply, then either asks the presenter for a statistics url or builds the
 * pages at once through updateFragments. updateFragments fills the shared fragments list only
 * while it is empty, so setAsset clears that list before reloading. On tablets, configuration
 * changes switch between a toggle button and a details-only layout.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.FeatureFlags;
import unnamed.PlayerInfoPresenter;

public class PlayerInfoFragment extends BaseAssetFragment<PlayerInfoPresenter.PlayerInfoView, PlayerInfoPresenter> implements PlayerInfoPresenter.PlayerInfoView {
  /**
   * Pages for the current asset. An empty list tells updateFragments to build them; a non-empty
   * one means they already exist.
   */
  public List<Fragment> fragments;
  /**
   * Held as Object because it comes from a Serializable argument; only an Asset can get statistics
   * or a name-derived id.
   */
  public Object asset;
  @BindView(R.id.pager)
  public ViewPager mViewPager;
  @BindView(R.id.tabDots)
  public TabLayout mTabLayout;
  @BindView(R.id.statistics_button_container)
  public RelativeLayout statisticsButtonContainer;
  @BindView(R.id.statistics_button)
  public Button statisticsButton;
  @BindView(R.id.statistics_details_container)
  public FrameLayout statisticsDetailsContainer;
  @BindView(R.id.player_details_container)
  public FrameLayout playerDetailsContainer;
  /**
   * Set to false once statistics are ruled out in loadContent or a statistics url has been
   * handled; read through isDetailsEnabled.
   */
  public boolean detailsEnabled = true;
  /**
   * Non-null only after setStatisticsUrl. updateFragments treats it as the signal to add a
   * statistics page and then overwrites it with a url built from the feature config.
   */
  public String url;
  /**
   * Tracks which container the toggle button currently shows: true means statistics are visible
   * and details are hidden.
   */
  public boolean statisticsVisible = false;

  public PlayerInfoFragment() {
    this.fragments = new ArrayList<>();

  }

  /**
   * Returns null instead of a fragment when storing the argument throws NullPointerException or
   * IllegalArgumentException, so callers must check the result.
   */
  public static PlayerInfoFragment newInstance(final Object asset) {
    Bundle args = new Bundle();
    try {
      args.putSerializable("extra_asset", (Serializable) asset);
    } catch (NullPointerException | IllegalArgumentException e) {
      return null;
    }
    PlayerInfoFragment playerInfoFragment = new PlayerInfoFragment();

    playerInfoFragment.setArguments(args);
    return playerInfoFragment;
  }

  public final void loadContent() {
    // Statistics apply directly when the asset name starts with SKYL. Otherwise, any label listed
    // under add_assets_with_label in the live-section config turns them on.
    boolean showStatics = (this.asset instanceof Asset && ((Asset) asset).getName().startsWith("SKYL"));
    if (!showStatics) {
      Set<String> addToPlayerList = new HashSet<>();
      JSONArray addAssetsWithLabel = FeatureFlags.getConfig(FeatureFlags.Feature.IN_LIVE_SECTION).optJSONArray("add_assets_with_label");
      if (addAssetsWithLabel != null && addAssetsWithLabel.length() > 0) {
        for (int i = 0; i < addAssetsWithLabel.length(); i++) {
          try {
            // An entry that getString rejects is skipped rather than ending the loop.
            addToPlayerList.add(addAssetsWithLabel.getString(i));
          } catch (JSONException e) {
            //ignored
          }
        }
      }


      if (this.asset instanceof Asset && ((Asset) this.asset).getLabels() != null && !((Asset) this.asset).getLabels().isEmpty()) {
        for (Label label : ((Asset) this.asset).getLabels()) {
          if (addToPlayerList.contains(label.getName())) {
            showStatics = true;
            break;
          }
        }
      }
    }

    // Only an Asset can make showStatics true, so the casts below always see one. A SKYL name is
    // used whole; any other name is cut at its first yyyy-MM-ddTHH:mm:ss timestamp, and a trailing
    // underscore is dropped, so NAME_yyyy-MM-ddTHH:mm:ss yields NAME.
    if (FeatureFlags.isEnabled(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_LIVE_V2) && showStatics) {
      String opta_id;
      if (this.asset instanceof Asset && ((Asset) asset).getName().startsWith("SKYL")) {
        opta_id = ((Asset) asset).getName();
      } else {
        opta_id = ((Asset) asset).getName().split("([0-9]{4})-([0-1][0-9])-([0-3][0-9])[Tt]([0-1][0-9]|[2][0-3]):([0-5][0-9]):([0-5][0-9])")[0];
        if (opta_id.endsWith("_")) {
          opta_id = opta_id.substring(0, opta_id.length() - 1);
        }
      }
      // No pages are built on this branch; setStatisticsUrl builds them once it receives a url.
      this.presenter.requestStatisticsUrl(opta_id);
    } else {
      // Without statistics, the details page is built straight away.
      this.detailsEnabled = false;
      updateFragments();
    }


  }

  /**
   * Reports whether the current pages include a statistics widget; the configuration handlers use
   * it to decide between tablet layouts.
   */
  public boolean hasOptaWidget() {
    for (Fragment fragment : fragments) {
      if (fragment instanceof OptaWidgetFragment) {
        return true;
      }
    }
    return false;
  }

  public final void updateFragments() {
    // Returns early once the activity is gone or finishing, because the fragment transactions
    // below need a live activity.
    if (this.getActivity() == null || this.getActivity().isFinishing()) {
      return;
    }
    // A null asset empties the pages and refreshes any adapter already set on the pager, then
    // stops.
    if (asset == null) {
      fragments.clear();
      if ((this.mViewPager != null) && (this.mViewPager.getAdapter() != null)) {
        this.mViewPager.getAdapter().notifyDataSetChanged();
      }
      return;
    }
    if (fragments.isEmpty()) {
      List<String> titles = new ArrayList<>();
      fragments.add(MobileDetailFragment.newInstance(this.asset));
      titles.add("Relacionados");
      OptaWidgetFragment statisticsFragment = null;

      // The received url only gates this block. The widget url is rebuilt from the config's url
      // prefix, the id derived from the name the same way as in loadContent, and
      // ?new_version=true.
      if (url != null && FeatureFlags.isEnabled(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_LIVE_V2)) {
        String opta_id = ((Asset) asset).getName().split("([0-9]{4})-([0-1][0-9])-([0-3][0-9])[Tt]([0-1][0-9]|[2][0-3]):([0-5][0-9]):([0-5][0-9])")[0];
        if (opta_id.endsWith("_")) {
          opta_id = opta_id.substring(0, opta_id.length() - 1);
        }
        url = FeatureFlags.getConfig(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_LIVE_V2).optString("url") + opta_id + "?new_version=true";
        statisticsFragment = OptaWidgetFragment.newInstance(url);
        if (statisticsFragment != null) {
          fragments.add(statisticsFragment);
          titles.add("Estadísticas");
        }
      }

      // Uses the activity's fragment manager, so pages are swapped into the containers by id.
      // Fresh instances are created here, separate from the ones stored in fragments.
      if ((this.getActivity() != null) && (this.getActivity().getSupportFragmentManager() != null)) {
        FragmentTransaction detailsTransaction = this.getActivity().getSupportFragmentManager().beginTransaction();
        Fragment detailsPage = MobileDetailFragment.newInstance(this.asset);
        detailsTransaction.replace(R.id.player_details_container, detailsPage).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        if (fragments.size() > 1 && titles.contains("Estadísticas")) {
          // The toggle button is hidden in tablet landscape, where onConfigurationChanged shows
          // only details, and shown everywhere else.
          if (AppUtils.isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            statisticsButtonContainer.setVisibility(View.GONE);
          } else {
            statisticsButtonContainer.setVisibility(View.VISIBLE);
          }
          FragmentTransaction statisticsTransaction = this.getActivity().getSupportFragmentManager().beginTransaction();
          Fragment statisticsPage = OptaWidgetFragment.newInstance(url);
          statisticsTransaction.replace(R.id.statistics_details_container, statisticsPage).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        }
      }

      // Tab dots appear only with two or more pages, since a single dot carries no information.
      if (fragments.size() < 2) {
        if (this.mTabLayout != null) {
          this.mTabLayout.setVisibility(View.GONE);
        }
      } else if (this.mTabLayout != null) {
        this.mTabLayout.setVisibility(View.VISIBLE);
      }

      // On a tablet with a statistics page, the host player activity hides sharing and enters
      // fullscreen before the pager background is applied.
      if (statisticsFragment != null && AppUtils.isTablet() && this.getActivity() instanceof DetailBrightcovePlayerActivity) {
        ((DetailBrightcovePlayerActivity) this.getActivity()).setShareVisible(false);
        ((DetailBrightcovePlayerActivity) this.getActivity()).onConfigChanged(getResources().getConfiguration());
        ((DetailBrightcovePlayerActivity) this.getActivity()).enterFullscreen();
        applyConfiguration(getResources().getConfiguration());
      }
      if (statisticsFragment == null && this.getActivity() instanceof DetailBrightcovePlayerActivity && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ((DetailBrightcovePlayerActivity) this.getActivity()).setShareVisible(true);
      }
    } else {
      // Pages already exist for this asset, so the current asset is pushed to any
      // PlayerDetailFragment among them instead of rebuilding.
      for (Fragment fragment : fragments) {
        if (fragment instanceof PlayerDetailFragment) {
          ((PlayerDetailFragment) fragment).setDetailElement(this.asset);
        }
      }
    }
    // Runs on both paths so tab spacing follows whatever tabs now exist.
    adjustTabMargins();
  }


  /**
   * An equal asset is ignored. Otherwise the url and pages are reset before loadContent, because
   * updateFragments builds only into an empty list and would keep the old asset's pages.
   */
  public void setAsset(Object asset) {
    if (this.asset == null) {
      this.asset = asset;
    } else {
      if (this.asset.equals(asset)) {
        return;
      }
    }
    this.url = null;
    this.fragments.clear();
    if ((this.mViewPager != null) && (this.mViewPager.getAdapter() != null)) {
      this.mViewPager.getAdapter().notifyDataSetChanged();
    }
    this.asset = asset;
    loadContent();


  }

  public void applyConfiguration(Configuration conf) {
    // Returns early on a null configuration or on phones; on tablets the pager background is set
    // to transparent in every orientation.
    if (conf == null) {
      return;
    }
    if (!AppUtils.isTablet()) {
      return;
    }
    if (hasOptaWidget() && conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      this.mViewPager.setBackgroundColor(Color.TRANSPARENT);
    } else {
      this.mViewPager.setBackgroundColor(Color.TRANSPARENT);
    }
  }

  public final void adjustTabMargins() {
    if (this.mTabLayout == null) {
      return;
    }
    // The TabLayout's first child holds one view per tab. Every tab except the last gets an 8dp
    // right margin, so with three tabs the first two are spaced.
    for (int i = 0; i < ((LinearLayout) this.mTabLayout.getChildAt(0)).getChildCount() - 1; i++) {
      ((ViewGroup.MarginLayoutParams) ((LinearLayout) this.mTabLayout.getChildAt(0)).getChildAt(i).getLayoutParams()).rightMargin = (int) AppUtils.dpToPx(8, this.getActivity());
    }
  }

  @Override
  public void setStatisticsUrl(String url) {
    this.url = url;
    // updateFragments runs before detailsEnabled is cleared, so the pages are built while the flag
    // still holds its previous value.
    updateFragments();
    this.detailsEnabled = false;
  }

  @Override
  public PlayerInfoPresenter createPresenter() {
    return new PlayerInfoPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_player_info;
  }

  @Override
  public void initViews() {
    if (getArguments() != null) {
      // The argument, when present, replaces any asset already held before the first load.
      asset = getArguments().getSerializable("extra_asset");
    }
    // Passing true lets the tab dots follow later adapter changes made through
    // notifyDataSetChanged.
    this.mTabLayout.setupWithViewPager(this.mViewPager, true);
    if (asset != null) {
      loadContent();
    }
    statisticsButton.setText("Ver estadísticas");
    statisticsButton.setTextColor(Color.rgb(255, 255, 255));
    // Toggles between the details and statistics containers; statisticsVisible records the current
    // side so the label and colour match it.
    statisticsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!statisticsVisible) {
          playerDetailsContainer.setVisibility(View.GONE);
          statisticsDetailsContainer.setVisibility(View.VISIBLE);
          statisticsButton.setText("Ocultar estadísticas");
          statisticsButton.setTextColor(Color.rgb(0, 113, 255));
          statisticsVisible = true;
        } else {
          playerDetailsContainer.setVisibility(View.VISIBLE);
          statisticsDetailsContainer.setVisibility(View.GONE);
          statisticsButton.setText("Ver estadísticas");
          statisticsButton.setTextColor(Color.rgb(255, 255, 255));
          statisticsVisible = false;
        }
      }
    });
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Reads orientation from the fragment's resources rather than newConfig. Tablet landscape with
    // statistics shows details only; tablet portrait restores the button in its "show" state;
    // tablets without statistics hide the button.
    if ((AppUtils.isTablet()) && (hasOptaWidget()) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
      statisticsButtonContainer.setVisibility(View.GONE);
      statisticsDetailsContainer.setVisibility(View.GONE);
      playerDetailsContainer.setVisibility(View.VISIBLE);
    } else if ((AppUtils.isTablet()) && (hasOptaWidget()) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
      statisticsButtonContainer.setVisibility(View.VISIBLE);
      statisticsButton.setText("Ver estadísticas");
      statisticsButton.setTextColor(Color.rgb(255, 255, 255));
      statisticsVisible = false;
    } else if ((AppUtils.isTablet())) {
      statisticsButtonContainer.setVisibility(View.GONE);
    }
    // Phones skip straight to this call, which itself returns early for them.
    applyConfiguration(newConfig);
  }

  @Override
  public void onResume() {
    super.onResume();
    applyConfiguration(getResources().getConfiguration());
  }

  /**
   * Presenter errors and loading changes are ignored, so a failed url request leaves only whatever
   * pages already exist.
   */
  @Override
  public void onError(Throwable throwable) {

  }

  @Override
  public void onLoadingStateChanged(boolean isLoading) {

  }

  public String getUrl() {
    return this.url;
  }

  public boolean isDetailsEnabled() {
    return detailsEnabled;
  }
}
