/*
 * Checks the Home tab that AppDriver.home(0) reaches after sign-in, on a fixed 360 by 640 dp xhdpi
 * screen. @Before starts the stub server and signs in before each test. The tests then wait on
 * shown texts or adapter contents before they assert. They cover the catalogue's rows, the generic
 * error for a failure without a message, and opening a recommended series' detail.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.HomeRowAdapter;

/**
 * The Home tab of the main screen, reached by choosing a profile, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMobileFragmentTest {

    MainActivity main;

    @Before
    public void signInAndOpenHome() {
        AppDriver.startServer();
        AppDriver.signIn("hogar@example.com", "Ana");
        // home(0) returns the main screen reached by choosing the profile at index 0.
        main = AppDriver.home(0);
    }

    @Test
    public void homeShowsTheCarouselAndTheRowsOfTheCatalogue() {
        // The hero recommendation in the carousel, a collection row's title and one of its assets,
        // the genres of the channels and a partner campaign.
        AppDriver.await(() -> AppDriver.texts(main).containsAll(
                Arrays.asList("Noche de estreno", "Documentales", "Planeta azul", "Deportes", "Lo mejor de ViX")));
    }

    @Test
    public void aFailureWithoutAMessageShowsTheGenericError() {
        // The fragment is taken from the main screen's map of fragments by tab key.
        HomeMobileFragment home = (HomeMobileFragment) main.fragmentsByTab.get(MainActivity.TAB_HOME);
        // A read timeout carries no message.
        home.showError(new java.net.SocketTimeoutException());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_unexpected_error),
                ((android.widget.TextView) home.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void aRecommendedSeriesOpensItsDetail() {
        RecyclerView row = main.findViewById(R.id.recycler_rfy_home);
        // The items array can hold entries that are not assets, so the wait checks the type as
        // well as the id.
        AppDriver.await(() -> row.getAdapter() != null && Arrays.stream(((HomeRowAdapter) row.getAdapter()).items)
                .anyMatch(item -> item instanceof Asset && "series-2".equals(((Asset) item).getId())));
        Object[] items = ((HomeRowAdapter) row.getAdapter()).items;
        // A linear search for the series' position; it ends because the wait above proved the item
        // is present.
        int position = 0;
        while (!(items[position] instanceof Asset && "series-2".equals(((Asset) items[position]).getId()))) {
            position++;
        }
        ((AssetViewHolder) row.getChildViewHolder(AppDriver.row(row, position))).mImagenAsset.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail intent carries the whole Asset as a serializable extra, not only its id.
        assertEquals("series-2", ((Asset) intent.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }
}
