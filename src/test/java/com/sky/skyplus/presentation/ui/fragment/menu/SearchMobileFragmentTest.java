/*
 * Drives the search flow from a signed-in main screen: each test opens the search dialog, submits
 * a query from the keyboard and then checks the SearchMobileFragment that the resulting
 * SearchActivity holds in its fragment container. Before each test, openMain starts the stub
 * server, signs in and stores the first profile under GIGYA_PROFILE, and only then launches
 * MainActivity. The helpers chain: search returns the started activity, results pulls its
 * fragment, and openDialog reopens the dialog from the fragment's own field. Results load
 * asynchronously, so tests wait on categoriesAdapter or on a view's visibility before asserting.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.SearchActivity;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;
import com.sky.skyplus.presentation.ui.adapter.SearchGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.SearchDialogFragment;

/**
 * Search, from the main screen's "Buscar" to the results of the stub catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchMobileFragmentTest {

    /**
     * Main screen launched again by openMain before every test; search and the empty-query test
     * act on its search view and dialog.
     */
    MainActivity main;

    @Before
    public void openMain() {
        AppDriver.startServer();
        AppDriver.signIn("busca@example.com", "Ana");
        // Stores the first of the user's profiles as JSON under GIGYA_PROFILE before the launch,
        // so it is already in storage when MainActivity starts.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        main = AppDriver.launch(MainActivity.class);
    }

    /**
     * Types the query in the dialog of "Buscar" and submits it from the keyboard.
     */
    SearchActivity search(String query) {
        // The click comes first so that main.searchDialog is open when its text field is filled
        // and submitted.
        main.findViewById(R.id.search_view).performClick();
        main.searchDialog.mAutoCompleteTextvView.setText(query);
        // Submits as the keyboard's search key would, so the editor-action path is the one
        // exercised.
        main.searchDialog.mAutoCompleteTextvView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The returned activity is cast to SearchActivity, the screen the submit started from
        // main.
        return (SearchActivity) AppDriver.run(main, 200);
    }

    static SearchMobileFragment results(SearchActivity activity) {
        // Finds the results fragment by its container id; findFragmentById gives null if nothing
        // is attached there yet.
        return (SearchMobileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theResultsAreGroupedByCategoryAndTheSearchIsRecent() {
        SearchActivity activity = search("mar");
        SearchMobileFragment fragment = results(activity);
        // categoriesAdapter being set is the signal that the answer has arrived and the categories
        // can be read.
        AppDriver.await(() -> fragment.categoriesAdapter != null);
        List<String> categories = fragment.categoriesAdapter.items;
        // containsAll rather than equals, so further categories may be present; the list itself is
        // the failure message.
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("Todo", "Películas", "Series")));
        List<String> texts = AppDriver.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Mar abierto", "Camino al mar")));

        // Finds the Películas row by its index in the categories list, so the test does not depend
        // on category order.
        AppDriver.row(fragment.mSearchCategoriesRecycler, categories.indexOf("Películas")).performClick();
        assertEquals("Películas", fragment.mTextViewFilter.getText().toString());
        // Only the movies: Camino al mar, not the series Mar abierto.
        List<Object> shown = Arrays.asList(((SearchGridAdapter) fragment.mRecyclerSearch.getAdapter()).items);
        // The grid holds exactly the list resultsByFilter keeps for Películas, element for
        // element.
        assertEquals(fragment.resultsByFilter.get("Películas"), shown);
        assertTrue(shown.stream().anyMatch(item -> item instanceof Content && "Camino al mar".equals(((Content) item).getTitle())));
        // Mar abierto comes as an Asset and Camino al mar as a Content; the movie filter has to
        // keep the Content and drop the Asset.
        assertFalse(shown.stream().anyMatch(item -> item instanceof Asset && "Mar abierto".equals(((Asset) item).getDisplayName())));
        // "Todo" shows every result again.
        AppDriver.row(fragment.mSearchCategoriesRecycler, categories.indexOf("Todo")).performClick();
        assertEquals(fragment.results, Arrays.asList(((SearchGridAdapter) fragment.mRecyclerSearch.getAdapter()).items));

        // Reopening search from the toolbar menu shows the recent searches; their first row must
        // be the query just submitted.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        RecyclerView recent = activity.searchDialog.mRecyclerView;
        assertEquals("mar", ((TextView) AppDriver.row(recent, 0).findViewById(R.id.tv_suggestion)).getText().toString());
    }

    @Test
    public void aResultOpensItsDetail() {
        // Runs the search for camino and takes its results fragment in one step.
        SearchMobileFragment fragment = results(search("camino"));
        AppDriver.await(() -> fragment.categoriesAdapter != null);
        ((AssetViewHolder) fragment.mRecyclerSearch.findViewHolderForAdapterPosition(0)).mImagenAsset.performClick();

        // The detail is checked through the next started intent, not through a running activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first grid item for camino arrives in the detail as a serializable Content whose id
        // is tbx-movie-2.
        assertEquals("tbx-movie-2", ((Content) intent.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }

    @Test
    public void anEmptyQueryIsRefused() {
        // Repeats the steps of search by hand, because search would cast a started activity and
        // none is expected here.
        main.findViewById(R.id.search_view).performClick();
        main.searchDialog.mAutoCompleteTextvView.setText("   ");
        main.searchDialog.mAutoCompleteTextvView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query of spaces alone counts as empty and shows the error_search_empty toast.
        assertEquals(main.getString(R.string.error_search_empty), ShadowToast.getTextOfLatestToast());
        // A null next started activity shows that no search screen was launched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aQueryWithoutMatchesShowsTheEmptyState() {
        SearchMobileFragment fragment = results(search("zzz"));
        // zzz matches nothing; once the empty-state text shows, the grid must be GONE, not just
        // invisible.
        AppDriver.await(() -> fragment.mTextViewNothing.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.mRecyclerSearch.getVisibility());
    }

    @Test
    public void theSearchFieldSuggestsTitlesAndKeepsThePickedOne() {
        // A first query is needed so the results screen exists before its own field opens the
        // dialog.
        SearchActivity activity = search("casa");
        SearchMobileFragment fragment = results(activity);
        AppDriver.await(() -> fragment.categoriesAdapter != null);
        SearchDialogFragment dialog = openDialog(activity, fragment);
        dialog.searchEditText.setText("mar");
        // Typing mar in the dialog fills suggestions asynchronously with matching titles, hence
        // the wait.
        AppDriver.await(() -> dialog.suggestions.containsAll(Arrays.asList("Mar abierto", "Camino al mar", "Documental del mar")));

        // Picks Mar abierto by its index among the suggestions, which recentRecycler shows as
        // rows.
        AppDriver.row(dialog.recentRecycler, dialog.suggestions.indexOf("Mar abierto")).performClick();
        // Picking a suggestion searches for that exact title, narrowing the results to a single
        // item.
        AppDriver.await(() -> fragment.results.size() == 1);
        assertEquals("Mar abierto", fragment.et_search.getText().toString());

        // Reopening the dialog lists the picked title first among recentSearches.
        assertEquals("Mar abierto", openDialog(activity, fragment).recentSearches.get(0).getSearch_term());
    }

    /**
     * A tap on the search screen's field opens the search dialog.
     */
    static SearchDialogFragment openDialog(SearchActivity activity, SearchMobileFragment fragment) {
        // A tap on et_search opens the dialog instead of editing the field in place.
        fragment.et_search.performClick();
        AppDriver.run(activity, 100);
        // The dialog is taken as the second fragment in the manager, after the results fragment at
        // index 0.
        return (SearchDialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }
}
