/*
 * Shows search results as a grid or as rows grouped by type, and routes taps, favourites and
 * playback from those rows. Tapping the search field opens a dialog, and the dialog hands back the
 * query through a fragment result; the listener clears the old state and asks the presenter for
 * matches. The presenter's callbacks append into the shared results list, which is then split into
 * categories and into per-type buckets before the row adapter is built. onAssetsReceived only
 * appends and shows nothing by itself, so assets appear once onContentLoaded runs buildCategories
 * or another display callback repaints the list. Favourite and status callbacks depend on anchor,
 * progress and item fields stored earlier by the click handlers.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.adapter.ListRowAssetRecyclerViewAdapter;
import com.sky.skyplus.presentation.ui.adapter.MobileSearchCategoriesAdapter;
import com.sky.skyplus.presentation.ui.adapter.SearchGridAdapter;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.HttpStatusException;
import unnamed.LocalStorage;
import unnamed.LocalizedText;
import unnamed.SearchDialogFragment;
import unnamed.SearchResultsPresenter;
import unnamed.SearchResultsViewHelper;

public class SearchMobileFragment extends BaseAssetFragment<SearchResultsPresenter.SearchResultsView, SearchResultsPresenter> implements SearchResultsPresenter.SearchResultsView, MobileSearchCategoriesAdapter.OnCategoryClickListener {

    // Layout ---------------------------------------------------------------------------------------------------//
    public Typeface regularFont;

    /**
     * Tapping this field opens the search dialog rather than taking typed input; the result
     * listener writes the returned query back into it.
     */
    @BindView(R.id.et_search)
    public EditText et_search;

    /**
     * Shown in place of mRecyclerSearch when there are no results; each display path toggles the
     * two together.
     */
    @BindView(R.id.txtNothing)
    public TextView mTextViewNothing;

    /**
     * Title above the flat grid. showResults hides it when it gets no title.
     */
    @BindView(R.id.txtName)
    public TextView mTextViewFilter;

    /**
     * Horizontal strip of filter chips. onCategoriesLoaded gives it a layout manager and adapter.
     */
    @BindView(R.id.searchCategoriesRecycler)
    public RecyclerView mSearchCategoriesRecycler;

    /**
     * buildCategories hides this chip row whether or not categories exist, but its children are
     * still rebuilt.
     */
    @BindView(R.id.scrollTypes)
    public HorizontalScrollView mScrollViewType;

    @BindView(R.id.ll_type)
    public LinearLayout mLinearLayoutType;

    @BindView(R.id.tvTipo)
    public TextView mTextViewRelation;

    /**
     * Created on the first onCategoriesLoaded and reused afterwards; this fragment receives its
     * chip clicks.
     */
    public MobileSearchCategoriesAdapter categoriesAdapter;


    // Search results ------------------------------------------------------------------------------------------//
    public ArrayList<Object> results;

    /**
     * Category names collected by buildCategories. Matching is case-insensitive, so the first
     * spelling seen is the one stored and shown.
     */
    public List<String> categoryNames;

    /**
     * Maps each name in categoryNames, in its stored spelling, to its items. applyFilter reads it.
     */
    public HashMap<String, ArrayList<Object>> resultsByCategory;

    /**
     * Main list. Its adapter switches between a flat SearchGridAdapter (showResults) and a row
     * adapter (buildCategoryRows).
     */
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerSearch;

    /**
     * Type to items, rebuilt by each groupByType call. The field is final, so it is cleared and
     * refilled in place.
     */
    public final HashMap<String, List<Object>> resultsByType = new HashMap<>();

    /**
     * Items for the highlighted row that buildCategoryRows places above every type row.
     */
    public List<Object> featuredResults = new ArrayList<>();

    /**
     * The list groupByType last received, held by reference. onFeaturedLoaded regroups it so the
     * featured row joins the rows already shown.
     */
    public List<Object> filteredResults = new ArrayList<>();

    /**
     * Filter name to items, copied from the presenter's map in onCategoriesLoaded and read by
     * onCategorySelected.
     */
    public final HashMap<String, List<Object>> resultsByFilter = new HashMap<>();

    /**
     * Chip currently selected; null means no filter. It starts as an empty string, which counts as
     * neither.
     */
    public String selectedFilter = "";

    public String searchText;

    /**
     * Set from the dialog bundle; it picks which presenter request the result listener sends.
     */
    public boolean exactSearch = false;


    // BaseFragment ---------------------------------------------------------------------------------------------//
    @Override
    public SearchResultsPresenter createPresenter() {
        return new SearchResultsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_mobile;
    }

    /**
     * Sets up the grid and the results list, then registers the dialog result listener; results
     * must exist before any presenter callback appends to it.
     */
    @Override
    public void initViews() {
        regularFont = ResourcesCompat.getFont(getContext(), R.font.sky_text_regular);
        // Starts with 4 columns on a tablet and 3 otherwise; after a rotation getSpanCount applies
        // its own 5 or 3 rule instead.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), AppUtils.isTablet() ? 4 : 3);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerSearch.setLayoutManager(glm);
        mRecyclerSearch.setHasFixedSize(true);
        results = new ArrayList<>();

        // The field does not search on its own; the click opens the dialog, and the query comes
        // back through the listener below.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestToolboxUrl();
            }
        });

        // The dialog is shown on the parent fragment manager, so the listener is registered there
        // under the same key. Passing this fragment as owner ties delivery to its lifecycle.
        getParentFragmentManager().setFragmentResultListener("REQUEST_KEY_SEARCH", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {

                // Drops the previous query's items before the new requests append, and repaints
                // any current adapter so it stops showing them.
                results.clear();
                if(mRecyclerSearch != null && mRecyclerSearch.getAdapter() != null) {
                    mRecyclerSearch.getAdapter().notifyDataSetChanged();
                }

                // These keys must match the ones the dialog puts in its bundle. A missing text key
                // gives null.
                searchText = bundle.getString("BUNDLE_SEARCH_TEXT");
                exactSearch = bundle.getBoolean("BUNDLE_EXACT_SEARCH");
                et_search.setText(searchText);

                // groupByType stores the caller's list itself, so clearing filteredResults also
                // empties whichever list it last pointed at.
                featuredResults.clear();
                filteredResults.clear();

                // An exact search asks for recommendations for the text; otherwise the text is
                // sent as a query.
                if (exactSearch) {
                    ((SearchResultsPresenter) presenter).requestRecommendations(searchText);
                } else {
                    ((SearchResultsPresenter) presenter).requestRecommendationsByQuery(searchText);
                }
            }
        });
    }

    /**
     * While loading the toolbar is hidden; when loading ends only the progress indicator is
     * dismissed.
     */
    @Override
    public void onLoading(boolean loading) {
        if (loading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * Re-applies the column count on rotation, but only while the list still uses a grid; the row
     * adapter path keeps its layout manager as is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecyclerSearch != null &&
                mRecyclerSearch.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) mRecyclerSearch.getLayoutManager()).setSpanCount(getSpanCount());
        }
    }

    /**
     * Tablet in landscape gives 5 columns; tablet in portrait and any phone give 3. It reads the
     * orientation from the application resources, not from newConfig.
     */
    public final int getSpanCount() {
        int orientation = BTGApp.getInstance().getResources().getConfiguration().orientation;
        return AppUtils.isTablet() && orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
    }

    /**
     * Restores the row anchor and hides its progress before the resumed check, so the row recovers
     * even when no message is shown.
     */
    @Override
    public void onError(Throwable exception) {
        dismissProgressIndicator();
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if(!resumed)
            return;

        // A ConnectException gets no dialog or snackbar; only the cleanup above runs.
        if (exception instanceof ConnectException) {

        } else if (exception instanceof HttpStatusException) {
            // 401 shows the authorization error, 404 shows the invalid-id dialog, and any other
            // status goes to a snackbar with the message.
            int code = ((HttpStatusException) exception).getCode();

            if (code == 401) {
                showErrorDialog(R.string.error_player_authorization_failed);
            } else if (code == 404) {
                showDialog(getString(R.string.error_toolboxid_invalid),
                        R.string.dialogs_accept, null);
            } else if (code == 500) {
                // A 500 is handled as an empty content response, so assets already in results
                // still get built and shown, or the empty text appears.
                onContentLoaded(new ResponseContent());
            } else {
                showSnackbarError(exception.getMessage());
            }
        } else {
            // A message mentioning "hostname" is read as the offline case and gets the same dialog
            // as onToolboxOffline.
            if (exception.getMessage() != null && exception.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline),
                        R.string.dialogs_accept, null);
            } else {
                showSnackbarError(exception.getMessage());
            }
        }
    }

    @Override
    public void openItem(Object item) {
        // Routing for taps. An asset whose name starts with EXTD or EXTS, in any case, opens its
        // partner app (or its store page) when AppUtils maps one. Every other EXT name goes to the detail screen.
        // For non-EXT assets, the editorial-row check comes first, so an editorial asset that is
        // not live never reaches playback. Playback also needs at least one channel.
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            // External assets open their link outside the app when one is available
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTD") || asset.getName().toUpperCase().startsWith("EXTS")) {
                    String extUrl = AppUtils.packageForCode(asset.getName());
                    if (extUrl != null) {
                        AppUtils.openAppOrStore(getContext(), extUrl);
                    } else {
                        openAssetDetail(asset);
                    }
                } else {
                    openAssetDetail(asset);
                }
            } else {
                if ((asset.isAssetFromEditorialRow && (asset.getMetadata() != null) && !DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(),
                        asset.getMetadata().getLiveEndTime()))) {
                    openAssetDetail(item);
                } else if ((asset.getMetadata() != null) && (asset.getMetadata().getLiveStartTime() != null)
                        && (asset.getMetadata().getLiveEndTime() != null) && (DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(),
                        asset.getMetadata().getLiveEndTime())) && (asset.getChannels()!=null && asset.getChannels().size()>0)) {
                    playContent(item);
                } else {
                    openAssetDetail(item);
                }
            }
        } else if (item instanceof Content) {
            Content content = (Content) item;
            // Indexes the first flight of the first flight group, so each Content needs at least
            // one of each; a live flag alone is not enough to play.
            if ((content.getLive() != null && content.getLive()) && content.getFlights().get(0).getFlights().get(0).getStart() != null
                    && content.getFlights().get(0).getFlights().get(0).getEnd() != null && DateUtils.isFlightLiveNow(
                    content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())) {
                playContent(item);
            } else {
                openAssetDetail(item);
            }
        } else if (item instanceof OleAsset) {
            // These asset kinds always open the detail screen and are never played from here.
            OleAsset oleAsset = (OleAsset) item;
            openAssetDetail(oleAsset);
        } else if (item instanceof VixAsset) {
            VixAsset vixAsset = (VixAsset) item;
            openAssetDetail(vixAsset);
        } else if (item instanceof PrimeAsset) {
            PrimeAsset prime = (PrimeAsset) item;
            openAssetDetail(prime);
        }
    }

    /**
     * Passes the item under EXTRA_ELEMENT. The cast means every item routed here must be
     * Serializable or the call throws.
     */
    public void openAssetDetail(Object item) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable) item);
        startActivity(intent);
    }

    /**
     * Appends contents after whatever onAssetsReceived already put in results, so assets come
     * first. It is also the step that builds categories and rows for the whole list.
     */
    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        if (responseContent != null) {
            if (responseContent.getContents() != null && responseContent.getContents().size() > 0) {
                {
                    List<Content> contentsHelper = new ArrayList<>();
                    contentsHelper.addAll(responseContent.getContents());
                    for (int i = 0; i < contentsHelper.size(); i++) {
                        Content content = contentsHelper.get(i);
                        // Normalises "Serie" in any case to "Series" so both spellings land in one
                        // type bucket; for example "SERIE" becomes "Series".
                        if (content.getContentType().equalsIgnoreCase("Serie")) {
                            content.setContentType("Series");
                            contentsHelper.set(i, content);
                        }
                    }

                    // Contents are ordered live, upcoming, past, then without times before they
                    // are appended.
                    List<Content> sortedContent = sortContentByFlightStart(contentsHelper);
                    results.addAll(sortedContent);
                }
            }
        }
        if (results.size() > 0) {
            mRecyclerSearch.setVisibility(View.VISIBLE);
            mTextViewNothing.setVisibility(View.GONE);
            buildCategories();
        } else {
            mRecyclerSearch.setVisibility(View.GONE);
            mTextViewNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces results and shows them as one flat grid with no title, skipping categories and type
     * rows.
     */
    @Override
    public void onResultsLoaded(List<Object> list) {
        results.clear();
        results.addAll(list);
        if (results.size() > 0) {
            mRecyclerSearch.setVisibility(View.VISIBLE);
            mTextViewNothing.setVisibility(View.GONE);
            showResults(results, null);
        } else {
            mRecyclerSearch.setVisibility(View.GONE);
            mTextViewNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is reused, but the layout manager is replaced on every call. The map is copied,
     * so later changes to the presenter's map do not reach resultsByFilter.
     */
    @Override
    public void onCategoriesLoaded(List<String> categoriesList, HashMap<String, List<Object>> map) {
        if (categoriesAdapter == null) {
            categoriesAdapter = new MobileSearchCategoriesAdapter(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(BTGApp.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        mSearchCategoriesRecycler.setLayoutManager(layoutManager);
        mSearchCategoriesRecycler.setAdapter(categoriesAdapter);
        resultsByFilter.clear();
        resultsByFilter.putAll(map);
        categoriesAdapter.setItems(categoriesList);
        categoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUrlLoaded(ResponseUrlToolbox urls) {
        onUrlResponse(urls);
    }

    /**
     * Groups the filtered assets into type rows, and the list becomes filteredResults.
     */
    @Override
    public void onAssetsFiltered(final List<Asset> assets) {
        groupByType(assets);
    }

    /**
     * An empty or null list returns early and leaves the previous adapter and title in place.
     * Otherwise a new grid adapter replaces whatever was showing.
     */
    public final void showResults(List<?> resultList, String title) {
        if (resultList == null || resultList.isEmpty()) {
            return;
        }

        SearchGridAdapter adapter = new SearchGridAdapter(this);
        mRecyclerSearch.setAdapter(adapter);
        mRecyclerSearch.setVisibility(View.VISIBLE);

        // A null title is treated as empty, which hides the label.
        mTextViewFilter.setVisibility((title == null ? "" : title) == "" ? View.GONE : View.VISIBLE);
        mTextViewFilter.setText(title == null ? "" : title);

        adapter.setData(resultList);
    }

    /**
     * null groups every result; a name groups only that category's items from resultsByCategory.
     * The animation is set after the new adapter, so it plays on the next layout pass.
     */
    public final void applyFilter(String filter) {
        if (filter == null) {
            groupByType(results);
        } else {
            groupByType(resultsByCategory.get(filter));
        }
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(
                getActivity(), R.anim.grid_layout_animation_from_bottom);
        mRecyclerSearch.setLayoutAnimation(animation);
    }

    /**
     * Builds the category lists used by applyFilter from sports and labels of assets and genres of
     * contents, rebuilds the chip row, then shows all results as type rows.
     */
    public void buildCategories() {

        HashSet<String> ignoredLabels = new HashSet<String>();
        ignoredLabels.clear();
        // Labels listed under add_assets_with_label in this feature config are kept out of the
        // categories.
        JSONObject jsonChannels = FeatureFlags.getConfig(FeatureFlags.Feature.IN_LIVE_SECTION);
        JSONArray arrayLabel = jsonChannels.optJSONArray("add_assets_with_label");
        if(arrayLabel != null && arrayLabel.length()>0){
            for(int i=0; i<arrayLabel.length(); i++){
                try{
                    // An entry that cannot be read as a string is skipped, and the rest are still
                    // added.
                    ignoredLabels.add(arrayLabel.getString(i));
                }catch (JSONException ignored){

                }
            }
        }

        categoryNames = new ArrayList<>();
        resultsByCategory = new HashMap<>();

        for (Object result : results) {
            if (result instanceof Asset) {
                Asset asset = (Asset) result;
                if(asset.getMetadata() != null && asset.getMetadata().getSport() != null) {
                    // Names match case-insensitively: sports "Tenis" then "TENIS" give one
                    // category "Tenis" holding both assets.
                    if (!containsCategoryName(asset.getMetadata().getSport())) {
                        categoryNames.add(asset.getMetadata().getSport());
                        ArrayList<Object> items = new ArrayList<>();
                        items.add(asset);
                        resultsByCategory.put(asset.getMetadata().getSport(), items);
                    } else {
                        // Each append copies the list and puts it back under the stored spelling.
                        // An asset whose sport and label match is added to that category twice.
                        ArrayList<Object> items = new ArrayList<>(resultsByCategory.get(existingCategoryName(asset.getMetadata().getSport())));
                        items.add(asset);
                        resultsByCategory.put(existingCategoryName(asset.getMetadata().getSport()), items);
                    }
                }
                if (asset.getLabels() != null && asset.getLabels().size() > 0) {
                    for (Label label : asset.getLabels()) {
                        if(ignoredLabels.contains(label.getDisplayName())){
                            continue;
                        }
                        if (!containsCategoryName(label.getDisplayName())) {
                            categoryNames.add(label.getDisplayName());
                            ArrayList<Object> items = new ArrayList<>();
                            items.add(asset);
                            resultsByCategory.put(label.getDisplayName(), items);
                        } else {
                            ArrayList<Object> items = new ArrayList<>(resultsByCategory.get(existingCategoryName(label.getDisplayName())));
                            items.add(asset);
                            resultsByCategory.put(existingCategoryName(label.getDisplayName()), items);
                        }
                    }
                }
            } else if (result instanceof Content) {
                Content content = (Content) result;
                if (content.getGenres() != null && content.getGenres().size() > 0) {
                    for (String genre : content.getGenres()) {
                        if (!containsCategoryName(genre)) {
                            categoryNames.add(genre);
                            ArrayList<Object> items = new ArrayList<>();
                            items.add(content);
                            resultsByCategory.put(genre, items);
                        } else {
                            ArrayList<Object> items = new ArrayList<>(resultsByCategory.get(existingCategoryName(genre)));
                            items.add(content);
                            resultsByCategory.put(existingCategoryName(genre), items);
                        }
                    }
                }
            }
        }
        // The natural, case-sensitive order puts capitalised names before lowercase ones; type
        // rows are sorted ignoring case instead.
        Collections.sort(categoryNames);

        if (categoryNames.size() > 0) {
            // The type row stays hidden either way
            mScrollViewType.setVisibility(View.GONE);
        } else {
            mScrollViewType.setVisibility(View.GONE);
        }

        // Old chips are removed first, so repeated builds do not stack duplicates.
        mLinearLayoutType.removeAllViews();

        for (String filter : categoryNames) {
            LinearLayout.LayoutParams layoutParamsSV = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsSV.height = getResources().getDimensionPixelSize(R.dimen.dimen_32);
            layoutParamsSV.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_10), 0, 0, 0);

            // Each chip is a CheckBox without its check mark, styled as a label and tagged with
            // its category name.
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setTag(filter);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            checkBox.setLines(1);
            checkBox.setMinHeight(getResources().getDimensionPixelSize(R.dimen.dimen_88));
            // API 23 and up resolve the colour list against the activity theme; older versions use
            // the two-argument-free overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextColor(getResources().getColorStateList(R.color.label_inlive_text_color, getActivity().getTheme()));
            } else {
                checkBox.setTextColor(getResources().getColorStateList(R.color.label_inlive_text_color));
            }
            checkBox.setTypeface(regularFont);
            checkBox.setButtonDrawable(null);
            checkBox.setBackgroundResource(R.drawable.bg_label);
            checkBox.setText(filter);
            checkBox.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_10),
                    getResources().getDimensionPixelSize(R.dimen.dimen_5),
                    getResources().getDimensionPixelSize(R.dimen.dimen_10),
                    getResources().getDimensionPixelSize(R.dimen.dimen_5));
            checkBox.setLayoutParams(layoutParamsSV);
            mLinearLayoutType.addView(checkBox);
        }

        // Ends by showing every result grouped by type, which is also what applyFilter(null) does
        // elsewhere.
        applyFilter(null);
    }

    @Override
    public void onListResult(boolean success, List list, Throwable error) {
        SearchResultsViewHelper.handleListResult(this, success, list, error);
    }

    /**
     * Buckets items by their type, then rebuilds the rows. An Asset uses getType and a Content
     * uses getContentType, with "Otro" when either is null; other object kinds are left out of the
     * rows.
     */
    public final void groupByType(List<?> itemList) {

        // Unchecked cast that keeps the caller's list, not a copy; onFeaturedLoaded and the result
        // listener later use this same list.
        filteredResults = (List<Object>) itemList;
        resultsByType.clear();

        for (Object item : filteredResults) {
            String type = "Otro";
            if (item instanceof Asset) {
                Asset asset = (Asset) item;
                if (asset.getType() != null) type = asset.getType();
            } else if (item instanceof Content) {
                Content content = (Content) item;
                if (content.getContentType() != null) type = content.getContentType();
            } else {
                continue;
            }

            if (resultsByType.get(type) == null) {
                List<Object> newList = new ArrayList<>();
                newList.add(item);
                resultsByType.put(type, newList);
            } else {
                resultsByType.get(type).add(item);
            }
        }
        buildCategoryRows(itemList);
    }

    /**
     * A null list clears the featured row. Regrouping filteredResults redraws the current rows
     * with the featured row on top.
     */
    @Override
    public void onFeaturedLoaded(List<Object> list) {
        featuredResults.clear();
        if (list != null) {
            featuredResults.addAll(list);
        }
        groupByType(filteredResults);
    }

    /**
     * Linear, case-insensitive scan; categoryNames must already be built, which buildCategories
     * does before calling this.
     */
    public final boolean containsCategoryName(String name) {
        for (String category : categoryNames) {
            if (category.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /**
     * Returns the stored spelling for a case-insensitive match, else the input; with "Tenis"
     * stored, "TENIS" gives "Tenis".
     */
    private String existingCategoryName(String name) {
        for (String category : categoryNames) {
            if (category.equalsIgnoreCase(name)) return category;
        }
        return name;
    }

    /**
     * No tag is given. The query comes back through the REQUEST_KEY_SEARCH listener set in
     * initViews.
     */
    public final void requestToolboxUrl() {
        SearchDialogFragment.newInstance().show(getParentFragmentManager(), null);
    }

    /**
     * Does the same row cleanup as onError, but shows the offline dialog even when the fragment is
     * not resumed.
     */
    @Override
    public void onToolboxOffline() {
        dismissProgressIndicator();
        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        showDialog(getString(R.string.error_toolboxid_offline),
                R.string.dialogs_accept, null);
    }

    @Override
    public void onRecommendations(List resultList, List list) {
        SearchResultsViewHelper.handleRecommendations(this, resultList, list);
    }

    /**
     * Stores the anchor, progress bar and item for the later status and favourite callbacks. An
     * untagged anchor hides the toolbar; a tagged one swaps in the row progress bar.
     */
    @Override
    public void onItemViewAction(View anchor, ProgressBar progress, Object item) {
        assetAnchor = anchor;
        progressBar = progress;
        this.item = item;
        if (anchor.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // Only Asset and Content items trigger a status request; other kinds only get the view
        // changes above.
        if (item instanceof Asset) {
            presenter.loadAssetStatus();
        }

        if (item instanceof Content) {
            presenter.loadToolboxStatus();
        }
    }

    /**
     * isPlaceholder decides both the store update and the message. Only Asset items change
     * the profile's favourites; other items still get the snackbar, the refresh flag and the icon change.
     */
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

        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);
        // Sets REFRESH_FAVORITE to true in LocalStorage after every toggle, whatever the item
        // type.
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);

        if (assetAnchor != null) {
            assetAnchor.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Only an ImageView anchor gets its icon swapped, and the icon follows isPlaceholder, like
        // the message.
        if(assetAnchor instanceof ImageView){
            ImageView fav = (ImageView) assetAnchor;
            fav.setImageResource(isPlaceholder ? R.drawable.icon_faved : R.drawable.icon_not_fav);
        }
    }

    /**
     * Unlike onItemViewAction there is no null check, so callers must pass a progress bar.
     */
    @Override
    public void onFavoriteClick(Object item, View anchor, ProgressBar progress) {
        assetAnchor = anchor;
        progressBar = progress;
        this.item = item;
        anchor.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        addToFavorites(item);
    }

    /**
     * toggleNotification reads the anchor from iconView, so it is stored first.
     */
    @Override
    public void onMoreClick(Object item, View anchor) {
        iconView = anchor;
        toggleNotification(item);
    }

    /**
     * Keeps only assets with a type outside Placeholder, Stage, Team, Season, Sport and League,
     * compared ignoring case. It sorts them and appends them to results without redrawing the
     * list.
     */
    @Override
    public void onAssetsReceived(ResponseAsset responseAsset) {

        if (responseAsset.getAssets() != null && responseAsset.getAssets().size() > 0) {

            List<Asset> assetsHelper = new ArrayList<>();

            for (Asset asset : responseAsset.getAssets()) {
                if (asset.getType() == null || asset.getType().isEmpty() ||
                        asset.getType().equalsIgnoreCase("Placeholder")
                || asset.getType().equalsIgnoreCase("Stage")
                || asset.getType().equalsIgnoreCase("Team")
                || asset.getType().equalsIgnoreCase("Season")
                || asset.getType().equalsIgnoreCase("Sport")
                || asset.getType().equalsIgnoreCase("League")
                ) {
                    continue;
                }
                assetsHelper.add(asset);
            }

            // Both branches have one net effect: any EPISODE with both live times set becomes
            // Program, live or not. Every kept asset must have metadata.
            for (Asset asset : assetsHelper) {
                if ((asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) && DateUtils.isLiveNow(asset
                        .getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    if (asset.getType().equalsIgnoreCase("EPISODE")) asset.setType("Program");
                } else {
                    if ((asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) && (asset.getType().equalsIgnoreCase("EPISODE"))) {
                        asset.setType("Program");
                    }
                }
            }

            List<Asset> sortedAssets = sortAssetsByLiveTime(assetsHelper);

            results.addAll(sortedAssets);
        }
    }

    /**
     * A null or empty list returns early and keeps the previous adapter. Rows come from
     * resultsByType, not from allItems.
     */
    public final void buildCategoryRows(List<?> allItems) {
        if (allItems == null || allItems.isEmpty()) return;
        List<String> sortedTypes = new ArrayList<>(resultsByType.keySet());
        Collections.sort(sortedTypes, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });

        ListRowAssetRecyclerViewAdapter adapter = new ListRowAssetRecyclerViewAdapter(this, false);
        mRecyclerSearch.setAdapter(adapter);
        mRecyclerSearch.setVisibility(View.VISIBLE);

        if (featuredResults != null && !featuredResults.isEmpty()) {
            // The featured row uses a fixed id, and each type row uses its title's hash.
            adapter.upsertRowDefault("Resultados destacados", featuredResults, -535107545);
        }

        for (String type : sortedTypes) {
            List<Object> itemsOfType = resultsByType.get(type);
            if (itemsOfType != null && !itemsOfType.isEmpty()) {
                // Types that translate to one title, such as Sport, Match and Season ("Deportes"),
                // share the same title and id. For types Movie, Concert and Otro the rows are
                // ordered Conciertos, Películas, then the localized Otro.
                String rowTitle = translateContentType(type);
                adapter.upsertRowDefault(rowTitle, itemsOfType, rowTitle.hashCode());
            }
        }
    }

    /**
     * Puts live-now assets first (latest start first), then upcoming ones (soonest first), then
     * the rest with times (latest first), then those without times. With now at 20:00, A 19–21, B
     * from 22, C 18–19 and D untimed give A, B, C, D.
     */
    public final List<Asset> sortAssetsByLiveTime(List<Asset> assets) {
        ArrayList<Asset> programs = new ArrayList<>();
        ArrayList<Asset> liveUpcomingPrograms = new ArrayList<>();
        ArrayList<Asset> replays = new ArrayList<>();
        ArrayList<Asset> others = new ArrayList<>();
        ArrayList<Asset> result = new ArrayList<>();

        for (Asset asset : assets) {

            String liveStart = asset.getMetadata().getLiveStartTime();
            String liveEnd = asset.getMetadata().getLiveEndTime();
            if (liveStart != null && liveEnd != null) {
                if (DateUtils.isLiveNow(liveStart, liveEnd)) {
                    programs.add(asset);
                } else if (DateUtils.isUpcoming(liveStart)) {
                    liveUpcomingPrograms.add(asset);
                } else {
                    replays.add(asset);
                }
            } else {
                others.add(asset);
            }
        }

        // A start time that fails to parse makes the pair compare equal, so the order is not
        // changed because of it.
        Collections.sort(programs, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    Date date = DateUtils.parseDate(o1.getMetadata().getLiveStartTime());
                    Date date2 = DateUtils.parseDate(o2.getMetadata().getLiveStartTime());
                    return date2.compareTo(date);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        Collections.sort(liveUpcomingPrograms, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    Date date = DateUtils.parseDate(o1.getMetadata().getLiveStartTime());
                    Date date2 = DateUtils.parseDate(o2.getMetadata().getLiveStartTime());
                    return date.compareTo(date2);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        Collections.sort(replays, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    Date date = DateUtils.parseDate(o1.getMetadata().getLiveStartTime());
                    Date date2 = DateUtils.parseDate(o2.getMetadata().getLiveStartTime());

                    return date2.compareTo(date);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        // IDs are compared as strings in descending order, so "9" comes before "10".
        Collections.sort(others, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    String date = o1.getId();
                    String date2 = o2.getId();

                    return date2.compareTo(date);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        result.addAll(programs);
        result.addAll(liveUpcomingPrograms);
        result.addAll(replays);
        result.addAll(others);

        return result;
    }

    /**
     * Same four-group order as sortAssetsByLiveTime, but a Content qualifies with its live flag
     * and at least one flight time. Live-now comes from content.isLiveNow(). Items in the final
     * group keep their incoming order.
     */
    public final List<Content> sortContentByFlightStart(List<Content> contents) {
        ArrayList<Content> programs = new ArrayList<>();
        ArrayList<Content> liveUpcomingPrograms = new ArrayList<>();
        ArrayList<Content> replays = new ArrayList<>();
        ArrayList<Content> others = new ArrayList<>();
        ArrayList<Content> result = new ArrayList<>();

        for (Content content : contents) {
            // Every Content needs a first flight group holding a first flight, or this indexing
            // throws.
            String flightStart = content.getFlights().get(0).getFlights().get(0).getStart();
            String flightEnd = content.getFlights().get(0).getFlights().get(0).getEnd();
            if ((content.getLive() && (flightStart != null || flightEnd != null))) {
                if (content.isLiveNow()) {
                    programs.add(content);
                } else if (DateUtils.isFlightUpcoming(flightStart)) {
                    liveUpcomingPrograms.add(content);
                } else {
                    replays.add(content);
                }
            } else {
                others.add(content);
            }
        }

        Collections.sort(programs, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                try {
                    Date date = DateUtils.parseDate(o1.getFlights().get(0).getFlights().get(0).getStart());
                    Date date2 = DateUtils.parseDate(o2.getFlights().get(0).getFlights().get(0).getStart());
                    return date2.compareTo(date);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        Collections.sort(liveUpcomingPrograms, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                try {
                    Date date = DateUtils.parseDate(o1.getFlights().get(0).getFlights().get(0).getStart());
                    Date date2 = DateUtils.parseDate(o2.getFlights().get(0).getFlights().get(0).getStart());
                    return date.compareTo(date2);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        Collections.sort(replays, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                try {
                    Date date = DateUtils.parseDate(o1.getFlights().get(0).getFlights().get(0).getStart());
                    Date date2 = DateUtils.parseDate(o2.getFlights().get(0).getFlights().get(0).getStart());
                    return date2.compareTo(date);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        result.addAll(programs);
        result.addAll(liveUpcomingPrograms);
        result.addAll(replays);
        result.addAll(others);

        return result;
    }

    /**
     * Matches ignore case. "Replay" stays as is, and unmatched types go through LocalizedText;
     * "Series", set by onContentLoaded, is not matched by the "Serie" branch.
     */
    public final String translateContentType(String type) {
        String translatedType = type;
        if (type.equalsIgnoreCase("Concert")) {
            translatedType = "Conciertos";
        } else if( type.equalsIgnoreCase("Movie")) {
            translatedType = "Películas";
        } else if (type.equalsIgnoreCase("Replay")) {
            translatedType = "Replay";
        } else if (type.equalsIgnoreCase("Sport") || type.equalsIgnoreCase("Match") || type.equalsIgnoreCase("Season")) {
            translatedType = "Deportes";
        }else if (type.equalsIgnoreCase("EPISODE")){
            translatedType = "Episodio";
        } else if (type.equalsIgnoreCase("Program")){
            translatedType = "Programa";
        } else if (type.equalsIgnoreCase("Serie")){
            translatedType = "Series";
        } else {
            translatedType = LocalizedText.localize(type);
        }
        return translatedType;
    }

    /**
     * Compares by reference, so a second call with the same String object turns the filter off and
     * shows every result.
     */
    @Override
    public void onCategorySelected(String filter) {

        ArrayList<Object> itemsToShow = new ArrayList<>();

        if(selectedFilter == filter){
            selectedFilter = null;
        }else{
            selectedFilter = filter;
        }

        if(selectedFilter == null){
            itemsToShow.addAll(results);
        }else {
            // An unknown filter gives null, and showResults then returns without changing the
            // list; a known one shows its items with the filter name as title.
            itemsToShow = (ArrayList<Object>) resultsByFilter.get(selectedFilter);
        }

        showResults(itemsToShow, selectedFilter);
    }

    @Override
    public void onAssetSelected(Asset asset) {
        presenter.addOoyalaFavorite(asset);
    }

    @Override
    public void onPlayAtTime(double progress, Object item) {
        // Resumes playback of the item at the given progress through ActionDispatcher.
        ActionDispatcher.resumePlayback(this, progress, item);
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
    public void onToolboxIdSelected(String id) {
        presenter.removeToolboxFavorite(id);
    }

    @Override
    public void onPlayIdSelected(String url) {
        // Hands the received string to the presenter as a content search.
        presenter.searchContent(url);
    }

    @Override
    public void onRefresh() {
        showAssetMenu();
    }

    @Override
    public void onItemSelected(Object item) {
        openItem(item);
    }

    @Override
    public void onItemAction(Object item) {
        shareAsset(item);
    }

    /**
     * Passes the new checked state to ActionDispatcher to update the item's favourite status.
     */
    public void onItemChecked(Object item, Boolean checked) {
        ActionDispatcher.updateFavorite(this, item, checked);
    }
}
