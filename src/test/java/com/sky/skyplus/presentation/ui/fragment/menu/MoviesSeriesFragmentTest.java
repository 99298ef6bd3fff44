/*
 * Drives the drawer's Movies & series section against the stub server on a fixed 360 by 640 dp
 * screen. @Before signs in, stores the first profile, opens the entry and waits for nine rows.
 * collectionRow finds rows by title because their order depends on which answer arrives first. The
 * tests cover the layout, a hero refresh, detail opening for catalogue, Ole and live items, the
 * see-more screen, and the separate series tab.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.MobileSeeAllActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.SeeAllAdapter;

/**
 * The drawer's Movies & series section of the main screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoviesSeriesFragmentTest {

    MainActivity main;
    RecyclerView rows;

    @Before
    public void openMoviesFromTheDrawer() {
        AppDriver.startServer();
        AppDriver.signIn("cine@example.com", "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_movies));
        rows = main.findViewById(R.id.rows_recycler_view);
        // The hero carousel, the two collections and the six genre rows.
        AppDriver.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 9);
        // Laying out row 0 puts the carousel's texts into the view tree before tests read them.
        AppDriver.row(rows, 0);
    }

    /**
     * The collection's row, laid out. Where it stands depends on which answer comes first: hero
     * recommendations coming after the collections take the first collection's place as the
     * header, and that collection's row then goes after the others.
     */
    View collectionRow(String title) {
        // Lays out each row in turn and skips rows without a title view. It throws when no title
        // matches, so a missing row fails the calling test with its title.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = AppDriver.row(rows, i);
            TextView name = row.findViewById(R.id.tv_title);
            if (name != null && title.contentEquals(name.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void showsTheHeroCarouselTheCollectionsAndTheGenreRows() {
        List<String> texts = AppDriver.texts(main);
        // A hero recommendation in the carousel and the section's collections.
        assertTrue(texts.toString(), texts.contains("Noche de estreno"));
        // These calls act as assertions, through the AssertionError that collectionRow throws.
        collectionRow("Estrenos de cine");
        collectionRow("Clásicos");
        // The genre rows of the catalogue's movies follow, in alphabetical order.
        AppDriver.row(rows, rows.getAdapter().getItemCount() - 1);
        texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.indexOf("Comedia") < texts.indexOf("Suspenso"));
    }

    @Test
    public void twoHeroItemsShowOnceEachInTheHeader() {
        // Waits for every request, so that no late answer rebuilds the rows during the test.
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());
        MoviesSeriesFragment movies = (MoviesSeriesFragment) main.fragmentsByTab.get(MainActivity.TAB_MOVIES_SERIES);
        int count = rows.getAdapter().getItemCount();
        // The hero recommendations answer with two items; the collections then rebuild the rows.
        movies.showHeroItems(new ArrayList<>(movies.items.subList(0, 2)));
        movies.rebuildCollectionRows();
        assertEquals(count, rows.getAdapter().getItemCount());
        // The header row at position 0 is a list that must hold exactly the two hero items, with
        // no duplicates.
        assertEquals(2, ((List<?>) movies.adapter.getItems().get(0)).size());
    }

    @Test
    public void anAssetOfACollectionOpensItsDetail() {
        View row = collectionRow("Estrenos de cine");
        RecyclerView assets = row.findViewById(R.id.assets_recycler_view);
        ((AssetViewHolder) assets.findViewHolderForAdapterPosition(0)).mImagenAsset.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("movie-1", ((Asset) intent.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }

    @Test
    public void theOleMoviesShowInTheirGenreRows() {
        // Only the Ole catalogue has a documentary; its card opens its detail.
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());
        RecyclerView assets = collectionRow("Documental").findViewById(R.id.assets_recycler_view);
        // Only one card, the Ole item, may sit in the documentary row.
        assertEquals(1, assets.getAdapter().getItemCount());
        ((AssetViewHolder) assets.findViewHolderForAdapterPosition(0)).mImagenAsset.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ole-1", ((OleAsset) intent.getSerializableExtra("EXTRA_ELEMENT")).getAssetId());
    }

    @Test
    public void aRowsSeeMoreOpensAllItsItems() {
        RecyclerView assets = collectionRow("Estrenos de cine").findViewById(R.id.assets_recycler_view);
        // The row shows eight of the collection's ten assets, then its "Ver más".
        assertEquals(9, assets.getAdapter().getItemCount());
        View seeMore = AppDriver.row(assets, 8);
        assertEquals("Ver más", ((TextView) seeMore.findViewById(R.id.see_more_title)).getText().toString());
        seeMore.performClick();

        // Waits until the top activity is the see-all screen and returns it.
        MobileSeeAllActivity seeAll = (MobileSeeAllActivity) AppDriver.await(main, top -> top instanceof MobileSeeAllActivity);
        assertEquals("Estrenos de cine", seeAll.mToolbar.getTitle().toString());
        RecyclerView grid = seeAll.findViewById(R.id.recycler_see_all);
        AppDriver.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(10, grid.getAdapter().getItemCount());
        // The full grid holds all ten assets, and index 9 must be the collection's last asset.
        assertEquals("cine-5", ((Asset) ((SeeAllAdapter) grid.getAdapter()).items[9]).getId());
    }

    @Test
    public void aLiveContentWithoutFlightsInSeeAllOpensItsDetail() {
        // The see-all screen is launched without an intent here, so its single card comes from
        // this stored value. That value describes a live content with an empty flights list.
        LocalStorage.put("SEEALL_VALUES", "[{\"id\":\"tbx-live-2\",\"title\":\"Sin horario\",\"contentType\":\"live\",\"live\":true,\"flights\":[]}]", true);
        MobileSeeAllActivity seeAll = AppDriver.launch(MobileSeeAllActivity.class);
        RecyclerView grid = seeAll.findViewById(R.id.recycler_see_all);
        AppDriver.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        ((AssetViewHolder) grid.findViewHolderForAdapterPosition(0)).mImagenAsset.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), intent.getComponent().getClassName());
        // With no flights to play, the card opens the detail screen and carries the content as its
        // extra.
        assertEquals("tbx-live-2", ((Content) intent.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }

    @Test
    public void theDrawersSeriesEntryShowsTheSeriesRowsInATabOfItsOwn() {
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_series));
        MoviesSeriesFragment series = (MoviesSeriesFragment) main.fragmentsByTab.get(MainActivity.TAB_SERIES);
        // The series entry gets its own fragment in SERIES mode, while the movies tab keeps
        // MOVIES.
        assertEquals(MoviesSeriesFragment.Mode.SERIES, series.mode);
        assertEquals(MoviesSeriesFragment.Mode.MOVIES, ((MoviesSeriesFragment) main.fragmentsByTab.get(MainActivity.TAB_MOVIES_SERIES)).mode);
        // rows is reassigned so that collectionRow searches the series list instead of the movies
        // list.
        rows = series.rowsRecyclerView;
        AppDriver.await(() -> BaseRequest.tasks.isEmpty() && AppDriver.texts(main).contains("Series del momento"));

        RecyclerView assets = collectionRow("Series del momento").findViewById(R.id.assets_recycler_view);
        ((AssetViewHolder) assets.findViewHolderForAdapterPosition(0)).mImagenAsset.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("series-1", ((Asset) intent.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }
}
