/*
 * Shows the signed-in profile's saved items and continue-watching items as titled groups in a
 * grid, with an empty-state text when neither list has entries. reloadContent resets the lists and
 * the adapter and asks the presenter for favourites. The view callbacks then fill that state:
 * showAssetDetails and showContent append to myListItems and add the "Mi lista" group,
 * showVideoList stores xdrItems, and showAsset fills continueWatchingItems, clears the adapter and
 * adds the "Continuar viendo" group together with xdrItems. Taps are routed by item type to
 * playback, the detail screen or an external app, and a SubmenuFragment, when set, gets one tab
 * per entry of categoryNames.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.adapter.GroupedAssetRecyclerViewAdapter;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseView;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.LocalStorage;
import unnamed.LocalizedText;
import unnamed.FavoritesPresenter;
import unnamed.SubmenuFragment;

public class MyListFragment extends BaseAssetFragment<FavoritesPresenter.FavoritesView, FavoritesPresenter>
    implements FavoritesPresenter.FavoritesView, BaseView, SubmenuFragment.SubmenuListener {

  public final String recordingsLabel = "Grabaciones";
  public final String myListLabel = "Mi lista";
  public GroupedAssetRecyclerViewAdapter adapter;
  @BindView(R.id.my_list_recycler_view)
  public RecyclerView myListRecyclerView;
  @BindView(R.id.swipe_refresh)
  public SwipeRefreshLayout mSwipeRefresh;
  @BindView(R.id.tv_empty_state)
  public TextView tvEmptyState;
  public SubmenuFragment groupController;
  /**
   * Null until reloadContent first runs, so the callbacks that append to this list and to
   * continueWatchingItems need reloadContent to have run first, as onResume ensures.
   */
  public List<Object> myListItems;
  public List<Object> continueWatchingItems;
  public List<XdrBrightcoveItemResponse> xdrItems;
  /**
   * Labels for the submenu tabs built by refreshTabs; it is final, so it is emptied and refilled
   * in place rather than replaced.
   */
  public final ArrayList<String> categoryNames = new ArrayList<>();

  /**
   * Restores the two fixed labels, recordings first; onResume calls it after reloadContent because
   * reloadContent clears this list.
   */
  public final void resetCategoryNames() {
    categoryNames.clear();
    categoryNames.add(recordingsLabel);
    categoryNames.add(myListLabel);
  }

  /**
   * The span lookup reads the adapter field at layout time, not here, so initViews can build the
   * manager before the adapter exists.
   */
  public final GridLayoutManager createLayoutManager() {
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getGridSpanCount());
    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    layoutManager.setSpanSizeLookup(
        new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // Group headers span the full row
            return adapter.isHeaderPosition(position) ? getGridSpanCount() : 1;
          }
        });
    return layoutManager;
  }

  /**
   * Tablets in landscape get 5 columns; tablets in portrait and all phones get 3. The orientation
   * comes from the application's resources, so the layout manager must be rebuilt for a new count
   * to take effect.
   */
  public final int getGridSpanCount() {
    int orientation = BTGApp.getInstance().getResources().getConfiguration().orientation;
    if (AppUtils.isTablet()) {
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        return 5;
      } else {
        return 3;
      }
    }
    return 3;
  }

  public final void reloadContent() {
    hideToolbar();
    LocalStorage.put("REFRESH_XDR", Boolean.TRUE, true);
    LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
    // Fresh lists replace the old ones, so the callbacks of this fetch append to empty lists
    // instead of the previous results, and clearItems drops the groups shown so far.
    xdrItems = new ArrayList<>();
    continueWatchingItems = new ArrayList<>();
    myListItems = new ArrayList<>();
    adapter.clearItems();
    // The Gigya user's account id and the current profile's id select whose favourites are
    // fetched.
    String skyId = GigyaProfileManager.getGigyaUser().getData().getSkyAccountId();
    String Id = GigyaProfileManager.getCurrentProfile().getId();
    presenter.fetchFavorites(skyId, Id);
    // Only resetCategoryNames refills this list, so after a swipe refresh, refresh or showEmpty it
    // stays empty and refreshTabs builds no tabs until the next onResume.
    categoryNames.clear();
    // Both lists were just replaced with empty ones, so this shows the empty-state text until a
    // callback adds items.
    tvEmptyState.setVisibility(
        myListItems == null || myListItems.isEmpty()
            ? continueWatchingItems == null || continueWatchingItems.isEmpty() ? View.VISIBLE : View.GONE
            : View.GONE);
  }

  /**
   * The element is cast to Serializable to go into the intent, so an item that does not implement
   * it throws ClassCastException here.
   */
  public void openAssetDetail(Object element) {
    Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
    intent.putExtra("EXTRA_ELEMENT", (Serializable) element);
    startActivity(intent);
  }

  /**
   * With no controller set this does nothing; with no names it leaves the submenu cleared but
   * still refreshes it.
   */
  public final void refreshTabs() {
    if (groupController == null) {
      return;
    }

    groupController.clear();

    if (categoryNames != null && !categoryNames.isEmpty()) {
      for (String name : categoryNames) {
        groupController.addItem(null, name);
      }
    }

    groupController.refresh();
  }

  /**
   * Maps known English types, ignoring case, to Spanish tab names, e.g. "movie" becomes
   * "Películas" and "REPLAY" becomes "Replay"; any other type goes through LocalizedText.localize.
   * A null category throws, since equalsIgnoreCase is called on it.
   */
  public final String translateCategory(final String category) {
    String tabName;

    if (category.equalsIgnoreCase("Concert")) {
      tabName = "Conciertos";
    } else {
      if (category.equalsIgnoreCase("Movie")) {
        tabName = "Películas";
      } else {
        if (category.equalsIgnoreCase("Replay")) {
          tabName = "Replay";
        } else if (category.equalsIgnoreCase("Sport")) {
          tabName = "Deportes";
        } else if (category.equalsIgnoreCase("EPISODE")) {
          tabName = "Episodio";
        } else {
          tabName = LocalizedText.localize(category);
        }
      }
    }

    return tabName;
  }

  @Override
  public int getLayoutId() {
    return R.layout.my_list_fragment;
  }

  @Override
  public void initViews() {
    GridLayoutManager layoutManager = createLayoutManager();
    myListRecyclerView.setLayoutManager(layoutManager);
    myListRecyclerView.setHasFixedSize(true);
    mSwipeRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            reloadContent();
          }
        });
    // The adapter is kept when initViews runs again, so its groups survive and are only attached
    // to the new RecyclerView.
    if (adapter == null) {
      adapter = new GroupedAssetRecyclerViewAdapter(this);
    }
    myListRecyclerView.setAdapter(adapter);
    tvEmptyState.setVisibility(
        myListItems == null || myListItems.isEmpty()
            ? continueWatchingItems == null || continueWatchingItems.isEmpty() ? View.VISIBLE : View.GONE
            : View.GONE);
  }

  @Override
  public void setLoading(boolean loading) {
    // Swipe refresh is disabled while loading; setRefreshing(false) runs in both branches, so the
    // swipe spinner stops as soon as loading starts.
    mSwipeRefresh.setEnabled(!loading);
    if (loading) {
      hideToolbar();
    } else {
      dismissProgressIndicator();
    }
    mSwipeRefresh.setRefreshing(false);
  }

  @Override
  public void showContent(ResponseContent response) {
    // A null or empty response adds nothing, but the group, empty state and tabs below are still
    // updated from whatever myListItems already holds.
    if (response != null
        && response.getContents() != null
        && response.getContents().size() > 0) {
      List<Content> newContent = new ArrayList<>(response.getContents());
      for (int i = 0; i < newContent.size(); i++) {
        newContent.set(i, newContent.get(i));
      }
      myListItems.addAll(newContent);
    }
    if (myListItems != null && myListItems.size() > 0) {
      // Collects each distinct type in first-seen order, e.g. items of types Movie, Sport, Movie
      // give [Movie, Sport]; items that are neither Asset nor Content count as "series".
      ArrayList<String> listCategorys = new ArrayList<>();
      for (int i = 0; i < myListItems.size(); i++) {
        String type = "series";
        Object item = myListItems.get(i);

        if (item instanceof Asset) {
          Asset asset = (Asset) item;
          type = asset.getType();
        } else if (item instanceof Content) {
          Content content = (Content) item;
          type = content.getContentType();
        }

        boolean isInside = false;
        for (int j = 0; j < listCategorys.size(); j++) {
          if (listCategorys.get(j).equals(type)) {
            isInside = true;
          }
        }
        if (!isInside) {
          listCategorys.add(type);
        }
      }
      // For each collected type, gathers the items of that type and computes its translated tab
      // name.
      for (int i = 0; i < listCategorys.size(); i++) {
        List<Object> categoryAssets = new ArrayList<>();
        for (int j = 0; j < myListItems.size(); j++) {
          Object item = myListItems.get(j);
          String type = "series";

          if (item instanceof Asset) {
            Asset asset = (Asset) item;
            type = asset.getType();
          } else if (item instanceof Content) {
            Content content = (Content) item;
            type = content.getContentType();
          }
          if (listCategorys.get(i).equals(type)) {
            categoryAssets.add(item);
          }
        }
        translateCategory(listCategorys.get(i));
      }
    }
    if (myListItems != null && !myListItems.isEmpty()) {
      // All saved items, whatever their type, form the single "Mi lista" group.
      adapter.addGroup(myListLabel, myListItems, 770130975, true);
    }
    tvEmptyState.setVisibility(
        myListItems == null || myListItems.isEmpty()
            ? continueWatchingItems == null || continueWatchingItems.isEmpty() ? View.VISIBLE : View.GONE
            : View.GONE);
    refreshTabs();
  }

  @Override
  public void onItemClick(Object item) {
    if (item instanceof Asset) {
      Asset asset = (Asset) item;
      // Names are compared upper-cased, so "extd…" and "EXTD…" both match. EXTD and EXTS names
      // open the package found by AppUtils.packageForCode and fall back to the detail screen when
      // none is found; other EXT names always open the detail screen.
      if (asset.getName().toUpperCase().startsWith("EXT")) {
        if (asset.getName().toUpperCase().startsWith("EXTD")
            || asset.getName().toUpperCase().startsWith("EXTS")) {
          String tockenRequired =
              AppUtils.packageForCode(asset.getName());
          if (tockenRequired != null) {
            AppUtils.openAppOrStore(getContext(), tockenRequired);
          } else {
            openAssetDetail(asset);
          }
        } else {
          openAssetDetail(asset);
        }
      } else if (asset.isAssetFromEditorialRow
          && asset.getMetadata() != null
          && !DateUtils.isLiveNow(
              asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
        openAssetDetail(item);
      } else {
        // Editorial assets that are not live were handled above; here a live-now asset with at
        // least one channel plays, and any other asset plays only when isPlayable is true.
        if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null
            && asset.getMetadata().getLiveEndTime() != null
            && DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())
              && asset.getChannels() != null && asset.getChannels().size() > 0) {
          playContent(item);
        } else {
          if (asset.isPlayable()) {
            playContent(item);
          } else {
            openAssetDetail(item);
          }
        }
      }
    } else {
      if (item instanceof Content) {
        Content content = (Content) item;
        // Plays only when live is true and now falls in the window of the first flight of the
        // first flight group; this reads index 0 of both lists, so live items must carry at least
        // one flight in each.
        if (content.getLive() != null
            && content.getLive()
            && content.getFlights().get(0).getFlights().get(0).getStart() != null
            && content.getFlights().get(0).getFlights().get(0).getEnd() != null
            && DateUtils.isWithinLiveWindow(
                content.getFlights().get(0).getFlights().get(0).getStart(),
                content.getFlights().get(0).getFlights().get(0).getEnd())) {
          playContent(item);
        } else {
          openAssetDetail(item);
        }
      } else {
        // OleAsset and VixAsset items always open the detail screen; items of any other type are
        // ignored.
        if (item instanceof OleAsset) {
          openAssetDetail(item);
        } else if (item instanceof VixAsset) {
          openAssetDetail(item);
        }
      }
    }
  }

  @Override
  public void onItemViewAction(View view, ProgressBar loading, Object asset) {
    ActionDispatcher.dispatchItemAction(this, view, loading, asset);
  }

  public void onFavoriteToggled(Object asset, Boolean added) {
    ActionDispatcher.updateFavorite(this, asset, added);
  }

  @Override
  public void showAsset(ResponseAsset response) {
    // The response must be non-null. When it has no assets at all nothing changes, not even the
    // progress indicator; assets with a null or empty type are dropped.
    if (response.getAssets() != null && response.getAssets().size() > 0) {

      List<Asset> clearedAssets = new ArrayList<>();
      for (Asset asset : response.getAssets()) {
        if (asset.getType() != null && !asset.getType().isEmpty()) {
          clearedAssets.add(asset);
        }
      }
      if (clearedAssets.size() > 0) {
        continueWatchingItems.addAll(clearedAssets);
      }
      // Clearing first drops every group shown so far, including a "Mi lista" group already added
      // by showContent, before this group and xdrItems are handed to the adapter.
      adapter.clearItems();
      adapter.addGroup("Continuar viendo", continueWatchingItems, -1006857896, false);
      adapter.setAssets(xdrItems);
      refreshTabs();
      dismissProgressIndicator();
    }
  }

  @Override
  public void showError(Throwable e) {
    dismissProgressIndicator();
    // Connection errors show no message
    if (!(e instanceof ConnectException)) {
      if (e instanceof HttpStatusException) {
        int statusCode = ((HttpStatusException) e).getStatusCode();
        // HTTP 401 shows the authorization dialog, 404 the invalid-id dialog, 500 nothing, and any
        // other code the exception message in a snackbar.
        switch (statusCode) {
          case HttpURLConnection.HTTP_UNAUTHORIZED:
            showErrorDialog(R.string.error_player_authorization_failed);
            break;
          case HttpURLConnection.HTTP_NOT_FOUND:
            showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
            break;
          case HttpURLConnection.HTTP_INTERNAL_ERROR:
            break;
          default:
            showSnackbarError(e.getMessage());
            break;
        }
      } else {
        // Other errors whose message mentions "hostname" show the offline dialog; a null message
        // falls through to the snackbar.
        if (e.getMessage() != null && e.getMessage().contains("hostname")) {
          showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
        } else {
          showSnackbarError(e.getMessage());
        }
      }
    }
    // Unlike the other places, this ignores continueWatchingItems and shows the empty state
    // whenever myListItems is null or empty.
    tvEmptyState.setVisibility(myListItems == null || myListItems.isEmpty() ? View.VISIBLE : View.GONE);
    refreshTabs();
  }

  @Override
  public void showVideoList(List<XdrBrightcoveItemResponse> items) {
    // Only a non-empty list replaces xdrItems. Null or empty keeps the previous items, which
    // showAsset hands to the adapter.
    if (items != null && items.size() > 0) {
      xdrItems = new ArrayList<>(items);
    }
  }

  @Override
  public FavoritesPresenter createPresenter() {
    return new FavoritesPresenter();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // A new manager makes getGridSpanCount run again, e.g. a tablet turned to landscape goes from
    // 3 to 5 columns.
    GridLayoutManager layoutManager = createLayoutManager();
    myListRecyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every return to the fragment reloads everything from scratch.
    reloadContent();
    resetCategoryNames();
  }

  /**
   * Appends only the typed assets and leaves the adapter alone. The group is added in
   * showContent.
   */
  @Override
  public void showAssetDetails(ResponseAsset response) {
    // Needs myListItems to exist from reloadContent; the response must be non-null.
    if (response.getAssets() != null && response.getAssets().size() > 0) {
      List<Asset> clearedAssets = new ArrayList<>();
      for (Asset asset : response.getAssets()) {
        if (asset.getType() != null && !asset.getType().isEmpty()) {
          clearedAssets.add(asset);
        }
      }
      if (clearedAssets.size() > 0) {
        myListItems.addAll(clearedAssets);
      }
    }
  }

  @Override
  public void onAttached(SubmenuFragment submenuFragment) {
    groupController = null;
  }

  @Override
  public void onDetached(SubmenuFragment submenuFragment) {
    groupController = submenuFragment;
  }

  public void onSessionEnd() {
  }

  @Override
  public void onPlayAtTime(double second, Object object) {
    playAssetAtTime(second, object);
  }

  @Override
  public void showToolboxUrl(ResponseUrlToolbox response) {
  }

  @Override
  public boolean canSelect() {
    return false;
  }

  @Override
  public void onItemSelected(SubmenuFragment.SubmenuItem item) {
  }

  public void onRetry() {
  }

  /**
   * A tap on an item of the grid, as the adapter reports it.
   */
  @Override
  public void openItem(Object item) {
    onItemClick(item);
  }

  @Override
  public void onItemSelected(Object item) {
    onItemClick(item);
  }

  /**
   * An item was added to or removed from the list: it is loaded again.
   */
  @Override
  public void showEmpty() {
    reloadContent();
  }

  @Override
  public void refresh() {
    reloadContent();
  }

  @Override
  public void bindItemView(Object item, View view) {
  }

  @Override
  public void bindProgress(Object item, View view, ProgressBar progressBar) {
  }

  @Override
  public void onItemError(Object item) {
  }

  @Override
  public void onProgressA(double second, Object item) {
  }

  @Override
  public void onProgressS(double second, Object item) {
  }

  @Override
  public SubmenuFragment.SubmenuItem resolveSelected(List items) {
    // Keeps the interface's default choice.
    return SubmenuFragment.SubmenuListener.super.resolveSelected(items);
  }
}
