/*
 * Shows a grid of assets and contents, filled first from a JSON list kept under "SEEALL_VALUES"
 * and then, when a component is given, by pages of 30 items that the presenter loads as the user
 * scrolls. initViews reads the component, requests page 1 and builds the list, grid, adapter and
 * scroll listener. Each loaded page comes back through onSectionLoaded, which appends to the
 * shared items list and detaches the scroll listener once no pages remain. The favorite flow
 * stores the clicked icon and progress bar in inherited fields, so that onFavoriteUpdated or
 * onError can restore them afterwards.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Toolbox.webapi.Component;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSection;
import com.sky.skyplus.data.model.Toolbox.webapi.Result;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import java.net.ConnectException;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.EndlessScrollListener;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.LocalStorage;
import unnamed.SeeAllAdapter;
import unnamed.SeeAllPresenter;

public class SeeAllFragment extends BaseAssetFragment<SeeAllPresenter.SeeAllView, SeeAllPresenter> implements SeeAllPresenter.SeeAllView {

    /**
     * Backing list for the adapter, which receives it through setItems and then updateItems;
     * stored entries come first and each loaded page is appended after them.
     */
    public ArrayList<Object> items;
    public SeeAllAdapter adapter;

    /**
     * Stays null when the arguments carry no component, and then no page is requested and the
     * scroll listener is never attached.
     */
    public Component component = null;
    /**
     * Set only by the scroll listener; the first request for page 1 in initViews leaves it at 0.
     */
    public int currentPage;
    public final int pageSize = 30;

    public GridLayoutManager layoutManager;
    public EndlessScrollListener endlessScrollListener;

    @BindView(R.id.recycler_favorite)
    public GridRecyclerView mRecyclerSeeAll;


    public SeeAllFragment() {
        // Required empty public constructor
    }

    /**
     * The component travels in the arguments bundle, so it is kept when the fragment is
     * re-created. initViews reads it back under the same key.
     */
    public static SeeAllFragment newInstance(Component component) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_COMPONENT", component);
        SeeAllFragment seeAllFragment = new SeeAllFragment();
        seeAllFragment.setArguments(arguments);
        return seeAllFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_see_all;
    }

    @Override
    public void initViews() {

        // Reading parameters
        component = null;
        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_COMPONENT")) {
                component = (Component) getArguments().getSerializable("EXTRA_COMPONENT");
            }
        }
        if (component != null) {
            presenter.loadComponentItems(component.getSection(), component.getId(), 1, pageSize);
        }

        // Restore the stored items and put them in the adapter
        String stringAssets = LocalStorage.get(String.class, "SEEALL_VALUES", null);
        if (stringAssets != null) {
            // The stored JSON is first read as plain objects; each one is written back to JSON and
            // parsed again, so every entry can be tried as an Asset and then as a Content.
            ArrayList<Object> objs = AppUtils.fromJsonType(stringAssets, new TypeReference<ArrayList<Object>>() { });
            ArrayList<Object> list = new ArrayList<>();
            for (Object object : objs) {
                String asset_li = AppUtils.toJson(object);
                if (asset_li != null) {
                    Asset asset = AppUtils.fromJson(asset_li, Asset.class);
                    // An entry counts as an Asset only when its type is non-null; the Content
                    // fallback runs only without a component, so with a component such entries are
                    // dropped.
                    if (asset != null && asset.getType() != null) {
                        list.add(asset);
                    } else if (component == null) {
                        Content content = AppUtils.fromJson(asset_li, Content.class);
                        if (content != null) {
                            list.add(content);
                        }
                    }
                }
            }
            items = new ArrayList<>(list);
        } else {
            items = new ArrayList<>();
        }

        // The grid has 8 columns on tablets and 3 otherwise; with 30 items per page, a phone gets
        // 10 full rows per page.
        layoutManager = new GridLayoutManager(getActivity(), AppUtils.isTablet()?8:3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerSeeAll.setLayoutManager(layoutManager);
        mRecyclerSeeAll.setHasFixedSize(true);

        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                // The listener's page is turned into the page to request: a page value of 2 asks
                // for page 3.
                currentPage = page + 1;
                // The component is not null-checked here; this holds because the listener is only
                // attached when a component exists.
                presenter.loadComponentItems(component.getSection(), component.getId(), currentPage, pageSize);
            }
        };

        adapter = new SeeAllAdapter(this);
        if (items != null) {
            adapter.setItems(items);
        }

        mRecyclerSeeAll.setAdapter(adapter);

        // Set animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.grid_layout_animation_from_bottom);
        mRecyclerSeeAll.setLayoutAnimation(controller);

        // Paging only applies when a component was given
        if (component != null) {
            mRecyclerSeeAll.addOnScrollListener(endlessScrollListener);
        }

    }

    @Override
    public void onPlayIdSelected(String playId) {
        presenter.loadPlayUrl(playId);
    }

    @Override
    public void onAssetIdSelected(String assetId) {
        presenter.openAssetId(assetId);
    }

    @Override
    public void onToolboxIdSelected(String toolboxId) {
        presenter.openToolboxId(toolboxId);
    }

    @Override
    public void onAssetSelected(Asset asset) {
        presenter.openAsset(asset);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.openContent(content);
    }

    @Override
    public void onSectionLoaded(ResponseSection responseSection) {
        if (responseSection.getResult() != null && responseSection.getResult().size() > 0) {
            ArrayList<Object> items2 = new ArrayList<>();
            // Results without content are skipped, so a page can add fewer than 30 items.
            for (Result result : responseSection.getResult()) {
                if (result.getContent() != null) {
                    items2.add(result.getContent());
                }
            }
            // para controlar si la pagina actual es la ultima, muestro todos pero anulo el listener para el currentPage
            if (responseSection.getPage().getTotalPages() <= currentPage) {
                mRecyclerSeeAll.removeOnScrollListener(endlessScrollListener);
            }
            // Pages are appended in the order their responses arrive, and the adapter is refreshed
            // with the whole list.
            items.addAll(items2);
            adapter.updateItems(items);
        } else {
            // A null or empty result stops paging for good, because the listener is not attached
            // again.
            mRecyclerSeeAll.removeOnScrollListener(endlessScrollListener);
        }
    }

    @Override
    public SeeAllPresenter createPresenter() {
        return new SeeAllPresenter();
    }

    @Override
    public void setLoading(boolean withSpinner) {
        // A true argument leads to the inherited hideToolbar call; false dismisses the progress
        // indicator.
        if (withSpinner) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onUrlLoaded(ResponseUrlToolbox toolbox) {
        onUrlResponse(toolbox);
    }

    /**
     * Both onItemReady and openItem send the item to the inherited openDetail.
     */
    public void onItemReady(Object item) {
        openDetail(item);
    }

    @Override
    public void onRequestFinished() {
        dismissProgressIndicator();
    }

    @Override
    public void openItem(Object item) {
        openDetail(item);
    }

    public void onItemPlay(Object item) {
        playContent(item);
    }

    /* FAVORITES */
    public void onFavoriteClick(Object content, View favoriteIcon, ProgressBar progress) {
        // The icon, progress bar and item are kept in inherited fields so that onFavoriteUpdated
        // and the error handlers can restore the views once the request ends.
        this.assetAnchor = favoriteIcon;
        this.progressBar = progress;
        this.item = content;
        favoriteIcon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        addToFavorites(content);
    }

    @Override
    public void onFavoriteUpdated() {
        dismissProgressIndicator();
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            // A true isPlaceholder is handled as an addition: the asset id is added to the profile
            // favourites and the add message is shown; otherwise it is removed.
            boolean addFav = isPlaceholder;
            String assetId = asset.getId();
            if (addFav) {
                GigyaProfileManager.addFavourite(assetId);
            } else {
                GigyaProfileManager.removeFavourite(assetId);
            }
        }
        showSnackbar((isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item));
        // Stores a flag under "REFRESH_FAVORITE" after every favorite change, for Asset and
        // non-Asset items alike.
        LocalStorage.put("REFRESH_FAVORITE", true, true);
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (assetAnchor instanceof ImageView) {
            // The icon takes the active drawable after an addition and the disabled one after a
            // removal.
            int fav = isPlaceholder ? R.drawable.ic_fav_active : R.drawable.ic_fav_disable;
            ((ImageView)assetAnchor).setImageResource(fav);
        }
    }

    public void onNotificationClick(Object content, View bell) {
        // The bell view is kept in an inherited field before the inherited toggleNotification
        // runs.
        this.iconView = bell;
        toggleNotification(content);
    }

    public void onOfflineError() {
        // Restores the favorite icon and hides its spinner like onError, then always shows the
        // offline dialog.
        dismissProgressIndicator();

        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void onError(Throwable error) {
        dismissProgressIndicator();
        // The views are restored before the resumed check, so a paused fragment still leaves no
        // icon hidden.
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (!resumed) {
            return;
        }

        if (error instanceof ConnectException) {
            // Connection errors are not shown here
        } else if (error instanceof HttpStatusException) {
            HttpStatusException httpError = (HttpStatusException) error;
            // A 401 shows the authorization error, a 404 the invalid-id dialog, and any other
            // status a snackbar with the message.
            switch (httpError.getCode()) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;

                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;

                default:
                    showSnackbarError(error.getMessage());
                    break;
            }
        } else {
            // Errors whose message contains "hostname" get the offline dialog; a null message
            // falls through to the snackbar.
            if (error.getMessage() != null && error.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(error.getMessage());
            }
        }
    }

    /* END FAVORITES */
}
