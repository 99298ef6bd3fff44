/*
 * Runs a search screen that shows asset and content results in a grid, with a row of type filter
 * chips above it. onInitialize reads the query, sets up the grid and asks the presenter to search.
 * The presenter calls back into onAssetsLoaded and onContentsLoaded, which filter, retype and sort
 * results into the shared searchItems list. onContentsLoaded then either shows the grid and builds
 * the filters or shows the empty message. The remaining callbacks pass item actions (favourites,
 * playback, sharing, notifications) to the presenter or base class, and swap the tapped anchor
 * view with its progress bar while a request runs.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseAssetFragment;
import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.LocalStorage;
import unnamed.SearchItemsAdapter;
import unnamed.SearchListNotifier;
import unnamed.SearchResultsPresenter;
import unnamed.SearchResultsPresenter.SearchResultsView;
import unnamed.TypefaceLoader;

public class SearchFragment extends BaseAssetFragment<SearchResultsView, SearchResultsPresenter>
        implements SearchResultsView, CompoundButton.OnCheckedChangeListener {

    /**
     * Shown only when onContentsLoaded finds no results at all.
     */
    @BindView(R.id.tv_nothing)
    public TextView mTextViewNothing;
    /**
     * Horizontal strip holding the filter chips, hidden when grouping yields no type names.
     */
    @BindView(R.id.sv_type)
    public HorizontalScrollView mScrollViewType;
    /**
     * Only its width is read here, as an offset when centring a checked chip in scrollToView.
     */
    @BindView(R.id.tv_relation)
    public TextView mTextViewRelation;
    /**
     * Holds one CheckBox per type name; countCheckedTypes and uncheckOtherTypes cast every child
     * to CheckBox, so nothing else may be added here.
     */
    @BindView(R.id.ll_type)
    public LinearLayout mLinearLayoutType;
    @BindView(R.id.recycler_search)
    public GridRecyclerView mRecyclerSearch;

    /**
     * Query text read back from the fragment arguments under "BUNDLE_SEARCH".
     */
    public String searchQuery;
    public Typeface typeface;
    /**
     * Accumulates results from both load callbacks in arrival order, assets before contents only
     * if assets arrive first. It must exist before any result arrives, which is why onInitialize
     * creates it before starting the search.
     */
    public ArrayList<Object> searchItems;

    /**
     * Distinct type names, unique ignoring case, sorted after grouping; each entry is the exact
     * key used in itemsByType, in the spelling first seen.
     */
    public List<String> typeNames;
    /**
     * Maps each type name to the items carrying that sport, label or genre; one item can appear
     * under several keys.
     */
    public HashMap<String, ArrayList<Object>> itemsByType;

    /**
     * Stores the query under the key that onInitialize reads back.
     */
    public static SearchFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_SEARCH", search);
        SearchFragment fragment = new SearchFragment();
        fragment.z5(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public SearchResultsPresenter createPresenter() {
        return new SearchResultsPresenter();
    }

    @Override
    public void onInitialize() {
        searchQuery = s3().getString("BUNDLE_SEARCH");
        typeface = TypefaceLoader.load(getContext(), R.font.opensans);

        Log.i("-> SearchFragment", "onInitialize");

        GridLayoutManager layoutManager = new GridLayoutManager(o3(), AppUtils.isTablet() ? 8 : 3);
        layoutManager.J2(LinearLayoutManager.VERTICAL);
        mRecyclerSearch.setLayoutManager(layoutManager);
        mRecyclerSearch.setHasFixedSize(true);

        searchItems = new ArrayList<>();
        // Results come back through onAssetsLoaded and onContentsLoaded, not as a return value.
        presenter.searchAssets(searchQuery);
    }

    @Override
    public void onItemLoaded(View anchor, ProgressBar progress, Object item) {
        assetAnchor = anchor;
        progressBar = progress;
        this.item = item;

        if (assetAnchor.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (item instanceof Asset) {
            presenter.loadAssetStatus();
        }
        if (item instanceof Content) {
            presenter.loadToolboxStatus();
        }
    }

    @Override
    public void onFavoriteToggled() {
        dismissProgressIndicator();
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            if (isPlaceholder) {
                GigyaProfileManager.addFavourite(asset.getId());
            } else {
                GigyaProfileManager.removeFavourite(asset.getId());
            }
        }
        int message = isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item;
        showSnackbar(message);
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (assetAnchor instanceof ImageView) {
            ImageView imageView = (ImageView) assetAnchor;
            imageView.setImageResource(isPlaceholder ? 2131231137 : 2131231138);
        }
    }

    @Override
    public void onOfflineError() {
        dismissProgressIndicator();
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        showDialog(U3(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    @Override
    public void onObjectAction(Object item) {
        shareAsset(item);
    }

    @Override
    public void onObjectToggled(Object item, Boolean isChecked) {
        ActionDispatcher.dispatchObjectToggled(this, item, isChecked);
    }

    @Override
    public void onValueChanged(double progress, Object item) {
        ActionDispatcher.dispatchValueChanged(this, progress, item);
    }

    @Override
    public void onItemAction(Object item, View anchor, ProgressBar progress) {
        assetAnchor = anchor;
        progressBar = progress;
        this.item = item;
        assetAnchor.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        addToFavorites(item);
    }

    @Override
    public void onRefresh() {
        showAssetMenu();
    }

    @Override
    public void onListsChanged(List changed, List all) {
        SearchListNotifier.notifyListsChanged(this, changed, all);
    }

    @Override
    public void onListChanged(List changed) {
        SearchListNotifier.notifyListChanged(this, changed);
    }

    @Override
    public void onListLoaded(List items) {
        SearchListNotifier.notifyListLoaded(this, items);
    }

    @Override
    public void onMapLoaded(List indexes, HashMap keys) {
        SearchListNotifier.notifyMapLoaded(this, indexes, keys);
    }

    @Override
    public void onListResult(boolean transient_, List items, Throwable error) {
        SearchListNotifier.notifyListResult(this, transient_, items, error);
    }

    @Override
    public void onListUpdated(List updated) {
        SearchListNotifier.notifyListUpdated(this, updated);
    }

    @Override
    public void onObjectLoaded(Object obj) {
        playContent(obj);
    }

    @Override
    public void onObjectClick(Object item) {
        openDetail(item);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onUrlLoaded(ResponseUrlToolbox response) {
        onUrlResponse(response);
    }

    @Override
    public void onPlayIdSelected(String id) {
        presenter.searchContent(id);
    }

    @Override
    public void onToolboxIdSelected(String id) {
        presenter.removeToolboxFavorite(id);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.addToolboxFavorite(content);
    }

    @Override
    public void onAssetIdSelected(String id) {
        presenter.removeOoyalaFavorite(id);
    }

    @Override
    public void onAssetSelected(Asset asset) {
        presenter.addOoyalaFavorite(asset);
    }

    @Override
    public void onItemSecondaryAction(Object item, View anchor) {
        iconView = anchor;
        toggleNotification(item);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressIndicator();
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!resumed) {
            return;
        }
        if (e instanceof ConnectException) {
            //ignore
        } else if (e instanceof HttpStatusException) {
            HttpStatusException exception = (HttpStatusException) e;
            switch (exception.getStatusCode()) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                case 404:
                    showDialog(U3(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;
                case 500:
                    // Passing an empty response still runs the display step, so assets already in
                    // searchItems are shown; if there are none, the empty text appears.
                    onContentsLoaded(new ResponseContent());
                    break;
                default:
                    showSnackbarError(e.getMessage());
                    break;
            }
        } else {
            if (e.getMessage() != null && e.getMessage().contains("hostname")) {
                showDialog(U3(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(e.getMessage());
            }
        }
    }

    @Override
    public void onContentsLoaded(ResponseContent response) {
        if (response != null && response.getContents() != null && response.getContents().size() > 0) {
            List<Content> contentsTmp = new ArrayList<>(response.getContents());
            for (int i = 0; i < contentsTmp.size(); i++) {
                Content content = contentsTmp.get(i);
                if (content.getContentType().equalsIgnoreCase("Serie")) {
                    content.setContentType("Series");
                    contentsTmp.set(i, content);
                }
            }
            List<Content> contents = sortContentsByFlightTime(contentsTmp);
            searchItems.addAll(contents);
        }
        if (searchItems.size() > 0) {
            mRecyclerSearch.setVisibility(View.VISIBLE);
            buildTypeFilters();
        } else {
            mTextViewNothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAssetsLoaded(ResponseAsset response) {
        if (response.getAssets() != null && response.getAssets().size() > 0) {
            List<Asset> assetsTmp = new ArrayList<>();
            for (Asset asset : response.getAssets()) {
                if (asset.getType() != null && !asset.getType().isEmpty() &&
                        !asset.getType().equalsIgnoreCase("Placeholder") &&
                        !asset.getType().equalsIgnoreCase("Stage") &&
                        !asset.getType().equalsIgnoreCase("Team") &&
                        !asset.getType().equalsIgnoreCase("Season") &&
                        !asset.getType().equalsIgnoreCase("Sport") &&
                        !asset.getType().equalsIgnoreCase("League")) {
                    assetsTmp.add(asset);
                }
            }

            // Both branches retype an EPISODE to "Program" whenever both live times are present,
            // whether or not it is live now. Episodes without both times keep their type.
            for (Asset asset : assetsTmp) {
                if (asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null &&
                        DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    if (asset.getType().equalsIgnoreCase("EPISODE")) {
                        asset.setType("Program");
                    }
                } else if (asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    if (asset.getType().equalsIgnoreCase("EPISODE")) {
                        asset.setType("Program");
                    }
                }
            }

            List<Asset> assets = sortAssetsByLiveTime(assetsTmp);
            searchItems.addAll(assets);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            uncheckOtherTypes(String.valueOf(buttonView.getTag()));
            if (countCheckedTypes() == 1) {
                scrollToView(buttonView);
                showResults(String.valueOf(buttonView.getTag()));
            }
        } else {
            if (countCheckedTypes() == 0) {
                showResults(null);
            }
        }
    }

    /**
     * Example: hit rect left 400, chip width 100, screen width 1080, relation label width 140
     * gives 450 - (540 - 140) = 50, so the strip scrolls to x = 50. HorizontalScrollView clamps
     * values outside its range.
     */
    public final void scrollToView(View view) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);

        int scrollX = (scrollBounds.left + view.getWidth() / 2) - (O3().getDisplayMetrics().widthPixels / 2 - mTextViewRelation.getWidth());

        mScrollViewType.scrollTo(scrollX, 0);
    }

    /**
     * Counts checked chips; a result of 1 or 0 is what onCheckedChanged acts on.
     */
    public final int countCheckedTypes() {
        int result = 0;
        for (int i = 0; i < mLinearLayoutType.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) mLinearLayoutType.getChildAt(i);
            if (checkBox.isChecked()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Leaves the chip tagged with type as it is and unchecks every other checked chip. Each
     * uncheck fires onCheckedChanged with false.
     */
    public final void uncheckOtherTypes(String type) {
        for (int i = 0; i < mLinearLayoutType.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) mLinearLayoutType.getChildAt(i);
            if (checkBox.isChecked() && !String.valueOf(checkBox.getTag()).equals(type)) {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Matches ignoring case, so "Football" and "football" count as one type.
     */
    public final boolean containsType(String type) {
        boolean result = false;
        for (String typeName : typeNames) {
            if (typeName.equalsIgnoreCase(type)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the stored spelling, so a "football" item is filed under an existing "Football" key.
     * Falls back to the input unchanged when nothing matches.
     */
    private String findTypeKey(String type) {
        for (String typeName : typeNames) {
            if (typeName.equalsIgnoreCase(type)) {
                return typeName;
            }
        }
        return type;
    }

    /**
     * A null type shows every result; otherwise the items of that group are shown. The type comes
     * from a chip tag, which is always a typeNames entry and therefore a key. A new adapter is
     * created each time, and the layout animation is set again so the change animates.
     */
    public final void showResults(String type) {
        if (type == null) {
            SearchItemsAdapter adapter = new SearchItemsAdapter(this);
            adapter.setItems(searchItems);
            mRecyclerSearch.setAdapter(adapter);
        } else {
            SearchItemsAdapter adapter = new SearchItemsAdapter(this);
            adapter.setItems(itemsByType.get(type));
            mRecyclerSearch.setAdapter(adapter);
        }

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(o3(), R.anim.grid_layout_animation_from_bottom);
        mRecyclerSearch.setLayoutAnimation(animation);
    }

    /**
     * Labels listed under "add_assets_with_label" in the IN_LIVE_SECTION feature object are never
     * turned into filters; unreadable entries are skipped. Assets are grouped by sport and by each
     * remaining label, and contents by each genre. Items without a sport, labels or genres join no
     * group but still appear in the unfiltered list. The strip is then rebuilt and the unfiltered
     * list is shown.
     */
    public void buildTypeFilters() {
        Set<String> visibility_remove_label = new HashSet<>();
        visibility_remove_label.clear();

        JSONObject liveSection = FeatureFlags.getFeatureObject(FeatureFlags.FeatureKey.IN_LIVE_SECTION);
        JSONArray liveArray = liveSection.optJSONArray("add_assets_with_label");
        if (liveArray != null && liveArray.length() > 0) {
            for (int i = 0; i < liveArray.length(); i++) {
                try {
                    String label = liveArray.getString(i);
                    visibility_remove_label.add(label);
                } catch (JSONException e) {
                    //ignore
                }
            }
        }

        // Rebuilt from scratch on every call, so a repeated call does not carry old groups over.
        typeNames = new ArrayList<>();
        itemsByType = new HashMap<>();

        for (Object object : searchItems) {
            if (object instanceof Asset) {
                Asset asset = (Asset) object;
                if (asset.getMetadata() != null && asset.getMetadata().getSport() != null) {
                    if (!containsType(asset.getMetadata().getSport())) {
                        typeNames.add(asset.getMetadata().getSport());
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(asset);
                        itemsByType.put(asset.getMetadata().getSport(), list);
                    } else {
                        String key = findTypeKey(asset.getMetadata().getSport());
                        // Copies the existing group, appends to the copy, and puts the copy back
                        // under the stored key rather than the item's own spelling.
                        ArrayList<Object> list = new ArrayList<>(itemsByType.get(key));
                        list.add(asset);
                        itemsByType.put(key, list);
                    }
                }
                if (asset.getLabels() != null && asset.getLabels().size() > 0) {
                    for (Label label : asset.getLabels()) {
                        if (visibility_remove_label.contains(label.getDisplayName())) {
                            continue;
                        }

                        if (!containsType(label.getDisplayName())) {
                            typeNames.add(label.getDisplayName());
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(asset);
                            itemsByType.put(label.getDisplayName(), list);
                        } else {
                            String key = findTypeKey(label.getDisplayName());
                            ArrayList<Object> list = new ArrayList<>(itemsByType.get(key));
                            list.add(asset);
                            itemsByType.put(key, list);
                        }
                    }
                }
            } else if (object instanceof Content) {
                Content content = (Content) object;
                if (content.getGenres() != null && content.getGenres().size() > 0) {
                    for (String type : content.getGenres()) {
                        if (!containsType(type)) {
                            typeNames.add(type);
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(content);
                            itemsByType.put(type, list);
                        } else {
                            String key = findTypeKey(type);
                            ArrayList<Object> list = new ArrayList<>(itemsByType.get(key));
                            list.add(content);
                            itemsByType.put(key, list);
                        }
                    }
                }
            }
        }

        // Uses plain String order, which is case-sensitive, so "Zumba" sorts before "aerobics".
        Collections.sort(typeNames);

        if (typeNames.size() > 0) {
            mScrollViewType.setVisibility(View.VISIBLE);
        } else {
            mScrollViewType.setVisibility(View.GONE);
        }

        // Clears the old chips so a rebuild does not duplicate them.
        mLinearLayoutType.removeAllViews();
        for (String name : typeNames) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = O3().getDimensionPixelSize(R.dimen.dimen_32);
            layoutParams.setMargins(O3().getDimensionPixelSize(R.dimen.dimen_10), 0, 0, 0);
            CheckBox checkBox = new CheckBox(o3());
            checkBox.setTag(name);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            checkBox.setLines(1);
            checkBox.setMinHeight(O3().getDimensionPixelSize(R.dimen.dimen_88));
            // From API 23 the colour list is resolved against the current theme; older versions
            // use the theme-less call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextColor(O3().getColorStateList(R.color.label_inlive_text_color, o3().getTheme()));
            } else {
                checkBox.setTextColor(O3().getColorStateList(R.color.label_inlive_text_color));
            }
            checkBox.setTypeface(typeface);
            // Removing the check mark makes the chip a text label; its checked look comes from
            // bg_label and the colour state list.
            checkBox.setButtonDrawable(null);
            checkBox.setBackgroundResource(R.drawable.bg_label);
            checkBox.setText(name);
            checkBox.setPadding(O3().getDimensionPixelSize(R.dimen.dimen_10),
                    O3().getDimensionPixelSize(R.dimen.dimen_5),
                    O3().getDimensionPixelSize(R.dimen.dimen_10),
                    O3().getDimensionPixelSize(R.dimen.dimen_5));
            checkBox.setLayoutParams(layoutParams);
            // Every chip shares this fragment as its listener, and the tag identifies which type
            // was toggled.
            checkBox.setOnCheckedChangeListener(this);
            mLinearLayoutType.addView(checkBox);
        }

        showResults(null);
    }

    /**
     * Splits assets into live now, upcoming, other timed, and untimed buckets. Live now and other
     * timed are ordered by newest start first, upcoming by soonest start first, and untimed by id
     * in descending order. The buckets are then joined in that order. A comparator that fails to
     * parse a date treats the pair as equal, so those assets keep their relative order.
     */
    public final List<Asset> sortAssetsByLiveTime(List<Asset> assets) {
        List<Asset> liveNow = new ArrayList<>();
        List<Asset> liveUpcoming = new ArrayList<>();
        List<Asset> liveLater = new ArrayList<>();
        List<Asset> liveUnknown = new ArrayList<>();
        List<Asset> liveAssets = new ArrayList<>();

        for (Asset asset : assets) {
            String liveStartTime = asset.getMetadata().getLiveStartTime();
            String liveEndTime = asset.getMetadata().getLiveEndTime();

            // Both times must be present; an asset with only one of them goes to the untimed
            // bucket.
            if (liveStartTime != null && liveEndTime != null) {
                if (DateUtils.isLiveNow(liveStartTime, liveEndTime)) {
                    liveNow.add(asset);
                } else if (DateUtils.isUpcoming(liveStartTime)) {
                    liveUpcoming.add(asset);
                } else {
                    liveLater.add(asset);
                }
            } else {
                liveUnknown.add(asset);
            }
        }

        Collections.sort(liveNow, new Comparator<Asset>() {
            public int compare(Asset lhs, Asset rhs) {
                try {
                    Date dateLeft = DateUtils.parseDate(lhs.getMetadata().getLiveStartTime());
                    Date dateRight = DateUtils.parseDate(rhs.getMetadata().getLiveStartTime());
                    return dateRight.compareTo(dateLeft);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        Collections.sort(liveUpcoming, new Comparator<Asset>() {
            public int compare(Asset lhs, Asset rhs) {
                try {
                    Date dateLeft = DateUtils.parseDate(lhs.getMetadata().getLiveStartTime());
                    Date dateRight = DateUtils.parseDate(rhs.getMetadata().getLiveStartTime());
                    return dateLeft.compareTo(dateRight);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        Collections.sort(liveLater, new Comparator<Asset>() {
            public int compare(Asset lhs, Asset rhs) {
                try {
                    Date dateLeft = DateUtils.parseDate(lhs.getMetadata().getLiveStartTime());
                    Date dateRight = DateUtils.parseDate(rhs.getMetadata().getLiveStartTime());
                    return dateRight.compareTo(dateLeft);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        Collections.sort(liveUnknown, new Comparator<Asset>() {
            public int compare(Asset lhs, Asset rhs) {
                try {
                    String nameLeft = lhs.getId();
                    String nameRight = rhs.getId();
                    return nameRight.compareTo(nameLeft);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        liveAssets.addAll(liveNow);
        liveAssets.addAll(liveUpcoming);
        liveAssets.addAll(liveLater);
        liveAssets.addAll(liveUnknown);

        return liveAssets;
    }

    /**
     * Uses the start and end of the first flight in the first flight group. A content is timed
     * only if marked live and at least one of the two times is present. Live now follows the
     * content's own isLiveNow, not the flight times. The untimed bucket is not sorted and keeps
     * its input order.
     */
    public final List<Content> sortContentsByFlightTime(List<Content> contents) {
        List<Content> liveNow = new ArrayList<>();
        List<Content> liveUpcoming = new ArrayList<>();
        List<Content> liveLater = new ArrayList<>();
        List<Content> liveUnknown = new ArrayList<>();
        List<Content> liveContents = new ArrayList<>();

        for (Content content : contents) {
            String flightStart = content.getFlights().get(0).getFlights().get(0).getStart();
            String flightEnd = content.getFlights().get(0).getFlights().get(0).getEnd();

            if (content.getLive() && (flightStart != null || flightEnd != null)) {
                if (content.isLiveNow()) {
                    liveNow.add(content);
                } else if (DateUtils.isUpcomingFlight(flightStart)) {
                    liveUpcoming.add(content);
                } else {
                    liveLater.add(content);
                }
            } else {
                liveUnknown.add(content);
            }
        }

        Collections.sort(liveNow, new Comparator<Content>() {
            public int compare(Content lhs, Content rhs) {
                try {
                    Date dateLeft = DateUtils.parseDate(lhs.getFlights().get(0).getFlights().get(0).getStart());
                    Date dateRight = DateUtils.parseDate(rhs.getFlights().get(0).getFlights().get(0).getStart());
                    return dateRight.compareTo(dateLeft);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        Collections.sort(liveUpcoming, new Comparator<Content>() {
            public int compare(Content lhs, Content rhs) {
                try {
                    Date dateLeft = DateUtils.parseDate(lhs.getFlights().get(0).getFlights().get(0).getStart());
                    Date dateRight = DateUtils.parseDate(rhs.getFlights().get(0).getFlights().get(0).getStart());
                    return dateLeft.compareTo(dateRight);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        Collections.sort(liveLater, new Comparator<Content>() {
            public int compare(Content lhs, Content rhs) {
                try {
                    Date dateLeft = DateUtils.parseDate(lhs.getFlights().get(0).getFlights().get(0).getStart());
                    Date dateRight = DateUtils.parseDate(rhs.getFlights().get(0).getFlights().get(0).getStart());
                    return dateRight.compareTo(dateLeft);
                } catch (Exception e) {
                    //ignore
                }
                return 0;
            }
        });

        liveContents.addAll(liveNow);
        liveContents.addAll(liveUpcoming);
        liveContents.addAll(liveLater);
        liveContents.addAll(liveUnknown);

        return liveContents;
    }
}
