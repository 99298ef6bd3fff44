/*
 * Shows live programs that have not yet ended in a grid, with a row of sport chips above it for
 * filtering. LiveChannelsPresenter delivers the data through showLiveChannels. buildTypeCheckBoxes
 * then works out the sorted sport list, restores the previous choice and calls filterBySport,
 * which builds a new adapter from filterLiveAssets. While the fragment is resumed, a Timer ticks
 * at the start of each minute and refreshList drops programs that have ended, rebuilding the chips
 * only when the number of sports changes. The shared state is assets, liveAssets and
 * selectedSport, and network failures set pendingRefresh so the channels reload the next time the
 * page becomes visible.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.FontUtils;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.InLiveAdapter;
import unnamed.LiveChannelsPresenter;
import unnamed.LocalStorage;

public class InLiveFragment extends BaseAssetFragment<LiveChannelsPresenter.LiveChannelsView, LiveChannelsPresenter>
                            implements LiveChannelsPresenter.LiveChannelsView, CompoundButton.OnCheckedChangeListener {

    /**
     * Timer callbacks run on the Timer's own thread, and this handler moves them back onto the
     * main thread, where views and the adapter may be touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Typeface typeface;
    /**
     * Stays 0 when the theme does not resolve actionBarSize.
     */
    public int actionBarHeight;
    public InLiveAdapter adapter;
    /**
     * Full list from the last showLiveChannels call, including programs that have ended; null
     * until the first load.
     */
    public List<Asset> assets;
    /**
     * Replaced by every filterLiveAssets call; it holds only unexpired programs of selectedSport,
     * or of all sports when selectedSport is null.
     */
    public List<Asset> liveAssets;
    /**
     * Null means no sport filter. The value survives reloads so buildTypeCheckBoxes can check the
     * same chip again if that sport is still live.
     */
    public String selectedSport;
    /**
     * Static handle to the latest initialized instance; as a WeakReference it does not stop the
     * fragment from being garbage-collected.
     */
    public static WeakReference<InLiveFragment> activeInstance;

    @BindView(R.id.imagen_asset) public ImageView mImagenAsset;
    @BindView(R.id.view_bg) public View mViewBg;
    @BindView(R.id.view_bg_2) public View mViewBg2;
    @BindView(R.id.rl_container) public RelativeLayout mRelativeContainer;
    @BindView(R.id.sv_type) public HorizontalScrollView mScrollViewType;
    @BindView(R.id.ll_type) public LinearLayout mLinearLayoutType;
    @BindView(R.id.swipe_refresh_inlive) public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_inlive) public GridRecyclerView mRecyclerInLive;

    /**
     * Created in onResume and cancelled in onPause, so ticks happen only while the fragment is
     * resumed.
     */
    public Timer refreshTimer;
    public TimerTask refreshTask;
    public boolean pendingRefresh; // Reload content the next time the page becomes visible

    @Override
    public LiveChannelsPresenter createPresenter() {
        return new LiveChannelsPresenter();
    }

    @Override
    public void onFavoriteItemBound(View view, ProgressBar progressBar, Object item) {
        // assetAnchor, progressBar and item are kept so onFavoriteUpdated and showError can
        // restore the same icon and spinner when the request finishes.
        assetAnchor = view;
        this.progressBar = progressBar;
        this.item = item;
        // An untagged view only hides the toolbar, while a tagged one swaps its icon for the
        // spinner.
        if(view.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if(this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
        if(item instanceof Asset) {
            presenter.refreshFavorites();
        }
    }

    @Override
    public void onFavoriteClick(Object item, View view, ProgressBar progressBar) {
        assetAnchor = view;
        this.progressBar = progressBar;
        this.item = item;
        view.setVisibility(View.GONE);
        // Unlike onFavoriteItemBound, this path does not null-check progressBar, so callers must
        // pass one.
        this.progressBar.setVisibility(View.VISIBLE);
        toggleFavorite(item);
    }

    @Override
    public void onItemClick(Object item, View view) {
        clickedView = view;
        openItem(item);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_in_live;
    }

    @Override
    public void onPageVisibilityChanged(boolean visible) {
        super.onPageVisibilityChanged(visible);
        if (visible) {
            setToolbarOffset(0);
            // pendingRefresh is true after initViews and after an IOException in showError. So the
            // first visible showing, and the first one after a network failure, reload from the
            // presenter; at other times only the local list is refreshed.
            if (pendingRefresh) {
                pendingRefresh = false;
                reloadContent();
            }
            refreshList();
        }
    }

    /**
     * Initialize essential Views
     */
    @Override
    public void initViews() {
        InLiveFragment.activeInstance = new WeakReference<>(this);

        typeface = FontUtils.load(getContext(), R.font.opensans);
        mViewBg.setVisibility(View.VISIBLE);
        mViewBg2.setVisibility(View.VISIBLE);
        // Makes the first onPageVisibilityChanged(true) call load the channels.
        pendingRefresh = true;

        // Midnight of the current day
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Get toolbar height
        TypedValue tv = new TypedValue();
        if (o3().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        mRelativeContainer.setPadding(0, (int)getResources().getDimension(R.dimen.dimen_16), 0, 0);

        // Eight columns on tablets, three on phones.
        GridLayoutManager layoutManager = new GridLayoutManager(o3(), AppUtils.isTablet() ? 8 : 3);
        layoutManager.J2(GridLayoutManager.VERTICAL);
        mRecyclerInLive.setLayoutManager(layoutManager);
        mRecyclerInLive.setHasFixedSize(true);
        // Checked again on every scroll event, so pull-to-refresh is switched on or off from the
        // layout manager's state as the grid moves, not just once at setup.
        mRecyclerInLive.l(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mSwipeRefresh.setEnabled(layoutManager.e2() == 0);
            }
        });

        // Pull to Refresh
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Always asks the presenter for a full reload; showLoading or showError later
                // stops the swipe spinner.
                reloadContent();
            }

        });
    }

    public final void reloadContent() {
        presenter.loadLiveChannels();
    }

    public void startRefreshTimer() {
        // Cancelling first keeps only one timer running, even if onResume runs twice without
        // onPause; a fresh TimerTask is needed because a TimerTask cannot be scheduled twice.
        stopRefreshTimer();
        refreshTimer = new Timer();
        createRefreshTask();
        Calendar c = Calendar.getInstance();
        // Set minute to refresh according system seconds
        refreshTimer.schedule(refreshTask, (60 - c.get(Calendar.SECOND)) * 1000, 60*1000);
    }

    public void stopRefreshTimer() {
        if(refreshTimer != null) {
            // Timer.cancel also drops any scheduled tick that has not yet started.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void createRefreshTask() {

        refreshTask = new TimerTask() {

            @Override
            public void run() {
                // Posted rather than run directly because refreshList reads and changes views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh list every minute
                        refreshList();
                    }
                });
            }
        };
    }

    public final void refreshList() {
        // Does nothing before the first load with data, after unbinding, or before filterBySport
        // has created an adapter.
        if(assets != null && assets.size() > 0 && mLinearLayoutType != null && adapter != null) {
            List<String> sports = collectSports();
            // If checked boxes size is different than available sports, rebuild check boxes
            if(sports.size() != mLinearLayoutType.getChildCount()) {
                buildTypeCheckBoxes();
            } else {
                filterLiveAssets();
                adapter.setItems(liveAssets);
                adapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void onFavoriteUpdated() {
        // isPlaceholder decides the direction: true adds the asset to the profile favourites and
        // shows the added message, and false removes it.
        dismissProgressIndicator();
        if(item instanceof Asset) {
            Asset asset = (Asset)item;
            String id = asset.getId();
            if(isPlaceholder) {
                GigyaProfileManager.addFavourite(id);
            } else {
                GigyaProfileManager.removeFavourite(id);
            }
        }
        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);
        // Stores REFRESH_FAVORITE as true after every add or remove, including for items that are
        // not Assets.
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if(assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The icon is swapped only when the anchor is an ImageView, and the resource follows
        // isPlaceholder as above.
        if(assetAnchor instanceof ImageView) {
            ((ImageView)assetAnchor).setImageResource(isPlaceholder ? 2131231137 : 2131231138);
        }
    }

    @Override
    public void showLiveChannels(List<Asset> assets) {
        this.assets = assets;
        // A null or empty list reaches the last branch of showError, because its message matches
        // none of the keywords, so the message appears as a snackbar.
        if (assets == null || assets.isEmpty()) {
            showError(new Exception("No hay contenido disponible en este momento"));
        }
        // An empty but non-null list still rebuilds: collectSports finds no sports, the chip row
        // is hidden and the grid gets an empty adapter.
        if(assets != null) {
            buildTypeCheckBoxes();
        }
    }

    public final void filterBySport(String sport) {
        // Storing the sport here lets later refreshList ticks and reloads keep the same filter.
        this.selectedSport = sport;
        filterLiveAssets();
        if(liveAssets != null) {
            // Every filter change sets a new adapter with a bottom-up layout animation, whereas
            // refreshList reuses the existing adapter with no animation.
            adapter = new InLiveAdapter(this);
            adapter.setItems(liveAssets);
            mRecyclerInLive.setAdapter(adapter);
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(o3(), R.anim.grid_layout_animation_from_bottom);
            mRecyclerInLive.setLayoutAnimation(animation);
        }
    }

    public final void filterLiveAssets() {
        // Replaced even when assets is null, so liveAssets is never null after this call.
        liveAssets = new ArrayList<>();
        if(assets != null) {
            List<Asset> filtered = new ArrayList<>();
            if(selectedSport != null) {
                for (Asset asset : assets) {
                    // If sport is selected, keep only the assets that match it
                    if (asset.getMetadata() != null && asset.getMetadata().getSport() != null && asset.getMetadata().getSport().equalsIgnoreCase(selectedSport)) {
                        filtered.add(asset);
                    }
                }
            } else {
                filtered = new ArrayList<>(assets);
            }
            for (Asset asset : filtered) {
                // Look only into live programs that have not ended yet
                if(asset.getMetadata() != null && asset.getMetadata().getLiveEndTime() != null && !DateUtils.isExpired(asset.getMetadata().getLiveEndTime())) {
                    liveAssets.add(asset);
                }
            }
        }
    }

    public final void buildTypeCheckBoxes() {
        // collectSports also filters liveAssets again with the current selectedSport, as a side
        // effect.
        List<String> sports = collectSports();
        if(sports.size() > 0) {
            Collections.sort(sports);
            // Remove checkboxes and rebuild them every time is called
            mLinearLayoutType.removeAllViews();
            // Loop over valid sports and create a checkbox for each one
            for(String sport : sports) {
                LinearLayout.LayoutParams cboxParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cboxParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cboxParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_10), 0, 0, 0);
                CheckBox checkBoxSport = new CheckBox(o3());
                // The tag holds the sport name, which uncheckOtherTypes and onCheckedChanged read
                // back with String.valueOf to identify the chip.
                checkBoxSport.setTag(sport);
                checkBoxSport.setGravity(Gravity.CENTER);
                checkBoxSport.setEllipsize(TextUtils.TruncateAt.END);
                checkBoxSport.setLines(1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkBoxSport.setTextColor(getResources().getColorStateList(R.color.label_inlive_text_color, o3().getTheme()));
                } else {
                    checkBoxSport.setTextColor(getResources().getColorStateList(R.color.label_inlive_text_color));
                }
                checkBoxSport.setTypeface(typeface);
                checkBoxSport.setButtonDrawable(null);
                checkBoxSport.setBackgroundResource(R.drawable.bg_label);
                checkBoxSport.setText(sport);
                checkBoxSport.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.dimen_10),
                        getResources().getDimensionPixelSize(R.dimen.dimen_5),
                        getResources().getDimensionPixelSize(R.dimen.dimen_10),
                        getResources().getDimensionPixelSize(R.dimen.dimen_5)
                );
                checkBoxSport.setLayoutParams(cboxParams);
                // The fragment is the shared listener for every chip, so the setChecked calls made
                // in code below also go through onCheckedChanged.
                checkBoxSport.setOnCheckedChangeListener(this);
                mLinearLayoutType.addView(checkBoxSport);
            }
            mScrollViewType.setVisibility(View.VISIBLE);
            // indexOf on the sorted list matches the chip's position, because the chips were added
            // in that same order.
            final int selectedIndex = sports.indexOf(selectedSport);
            if(selectedSport != null && selectedIndex != -1) {
                // Posted so the new chips are laid out before scrollToTypeView reads their hit
                // rect. Checking the chip fires onCheckedChanged, which filters by the same sport
                // again.
                mLinearLayoutType.post(new Runnable() {
                    @Override
                    public void run() {
                        CheckBox checkBoxSport = (CheckBox) mLinearLayoutType.getChildAt(selectedIndex);
                        checkBoxSport.setChecked(true);
                        // Scroll to selected tab
                        scrollToTypeView(checkBoxSport);
                    }
                });
                // Filters at once; the posted check runs later and repeats the filter.
                filterBySport(selectedSport);
            } else {
                // When the previously selected sport is no longer live, the selection is cleared
                // and all live programs are shown.
                filterBySport(null);
            }
        } else {
            // With no live sport at all, the chip row is hidden and the grid shows every live
            // program, which may be none.
            mScrollViewType.setVisibility(View.GONE);
            filterBySport(null);
        }
    }

    public final void scrollToTypeView(View typeView) {
        Rect scrollBounds = new Rect();
        typeView.getHitRect(scrollBounds);
        // Center the view horizontally on screen
        int x = scrollBounds.left + typeView.getWidth()/2 - getResources().getDisplayMetrics().widthPixels/2;
        mScrollViewType.scrollTo(x, 0);
    }

    public final List<String> collectSports() {
        // Called for its side effect of refreshing liveAssets; the sport list itself comes from
        // all unexpired assets, whatever selectedSport is.
        filterLiveAssets();
        List<String> sports = new ArrayList<>();
        if(assets != null) {
            List<Asset> filtered = new ArrayList<>();
            for (Asset asset : assets) {
                // Look only into live programs that have not ended yet
                if(asset.getMetadata() != null && asset.getMetadata().getLiveEndTime() != null && !DateUtils.isExpired(asset.getMetadata().getLiveEndTime())) {
                    filtered.add(asset);
                }
            }
            for(Asset asset : filtered) {
                if (asset.getMetadata() != null && asset.getMetadata().getSport() != null) {
                    // Duplicates are dropped by an exact, case-sensitive comparison. The list
                    // keeps the order of first appearance, and buildTypeCheckBoxes sorts it.
                    if (sports.indexOf(asset.getMetadata().getSport()) == -1) {
                        sports.add(asset.getMetadata().getSport());
                    }
                }
            }
        }
        return sports;
    }

    /**
     * Casts every child to CheckBox, which holds because buildTypeCheckBoxes adds only check boxes
     * to mLinearLayoutType.
     */
    public final int countCheckedTypes() {
        int count = 0;
        for(int i = 0; i < mLinearLayoutType.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox)mLinearLayoutType.getChildAt(i);
            if(checkBox.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public final void uncheckOtherTypes(String sport) {
        for(int i = 0; i < mLinearLayoutType.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox)mLinearLayoutType.getChildAt(i);
            // Each setChecked(false) here re-enters onCheckedChanged with isChecked false. Those
            // nested calls still count the newly checked chip, so they do not reset the filter.
            if(checkBox.isChecked() && !String.valueOf(checkBox.getTag()).equals(sport)) {
                checkBox.setChecked(false);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if(isChecked) {
            // Ensure only one sport is selected at any time
            uncheckOtherTypes(String.valueOf(checkBox.getTag()));
            // Filter by selected sport or show all data
            int count = countCheckedTypes();
            // After the others are unchecked the count is 1, so the chosen chip is centered and
            // the grid is filtered to its sport.
            if(count == 1) {
                scrollToTypeView(checkBox);
                filterBySport(String.valueOf(checkBox.getTag()));
            }
        } else {
            int count = countCheckedTypes();
            // Only unchecking the last checked chip clears the filter and shows all live programs.
            if(count == 0) {
                filterBySport(null);
            }
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Pull-to-refresh is disabled while a load runs and enabled again when it ends; the swipe
        // spinner is stopped in both cases.
        mSwipeRefresh.setEnabled(!show);
        if(show) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showError(Throwable error) {
        dismissProgressIndicator();
        if(assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        if(error instanceof IOException) {
            // Any IOException marks the content as stale, so it reloads the next time the page
            // becomes visible.
            pendingRefresh = true;
            if( error instanceof SocketTimeoutException) {
                showSnackbarError(getString(R.string.error_network));
            } else {
                // Other IOExceptions are sorted by substrings of their message. Host resolution,
                // timeout and connection failures share the network message, "No content" gets the
                // communication error, and anything else is shown as it is.
                if(error.getMessage() != null && error.getMessage().contains("resolve host")) {
                    showSnackbarError(getString(R.string.error_network));
                } else if(error.getMessage() != null && error.getMessage().contains("timeout")) {
                    showSnackbarError(getString(R.string.error_network));
                } else if(error.getMessage() != null && error.getMessage().contains("failed to connect")) {
                    showSnackbarError(getString(R.string.error_network));
                } else if(error.getMessage() != null && error.getMessage().contains("No content")) {
                    showSnackbarError(getString(R.string.error_get_in_comunication_error));
                } else {
                    showSnackbarError(error.getMessage());
                }
            }
        } else if(error instanceof ConnectException) {
            // Connection errors are not reported here
        } else if(error instanceof HttpStatusException) {
            // 404 and 401 get dialogs, and any other status shows the exception message as a
            // snackbar.
            switch (((HttpStatusException) error).getStatusCode()) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                default:
                    showSnackbarError(error.getMessage());
            }
        } else {
            // Errors that are not IOExceptions or HTTP status errors use the same keyword checks
            // but answer with dialogs, and a hostname match is reported as the toolbox being
            // offline.
            if(error.getMessage() != null && error.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else if(error.getMessage() != null && error.getMessage().contains("timeout")) {
                showDialog(getString(R.string.error_network), R.string.dialogs_accept, null);
            } else if(error.getMessage() != null && error.getMessage().contains("failed to connect")) {
                showDialog(getString(R.string.error_network), R.string.dialogs_accept, null);
            } else if(error.getMessage() != null && error.getMessage().contains("No content")) {
                showDialog(getString(R.string.error_get_in_comunication_error), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(error.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the minute ticks, so refreshList never runs from the timer while the fragment is
        // paused.
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops programs that ended during the pause before the timer restarts at the next minute
        // boundary.
        refreshList();
        startRefreshTimer();
    }

    /**
     * The remaining overrides pass view callbacks to the presenter, ActionDispatcher or base-class
     * helpers and add no logic of their own.
     */
    @Override
    public void requestPlayback(Asset asset) {
        presenter.requestPlayback(asset);
    }

    @Override
    public void onValueChanged(double value, Object item) {
        ActionDispatcher.onValueChanged(this, value, item);
    }

    @Override
    public void loadAsset(String assetId) {
        presenter.loadAsset(assetId);
    }

    @Override
    public void onToolboxUrl(ResponseUrlToolbox toolbox) {
        handleToolboxUrl(toolbox);
    }

    @Override
    public void onToolboxOffline() {
        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void loadStream(String streamId) {
        presenter.loadStream(streamId);
    }

    @Override
    public void onItemLoaded(Object item) {
        showItem(item);
    }

    @Override
    public void onActionCompleted() {
        completeAction();
    }

    @Override
    public void onItemReceived(Object item) {
        handleItem(item);
    }

    @Override
    public void onItemSelected(Object item) {
        selectItem(item);
    }

    @Override
    public void onFlagChanged(Object item, Boolean flag) {
        ActionDispatcher.onFlagChanged(this, item, flag);
    }
}
