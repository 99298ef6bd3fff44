/*
 * Opens the full related-items list from a JSON array stored under SEEALL_VALUES, with a title
 * passed in the intent, then checks the grid and the failure dialog. The setup signs in with one
 * profile, stores it as chosen and writes two movies before launch. The list's content therefore
 * comes from local storage. The failure test rewrites the stored list before retrying, so the item
 * count shows whether the retry reloaded storage.
 */
package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.SeeAllAdapter;

/**
 * The related list of a detail, opened in full as the detail's "see more" does.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeAllActivityTest {

    SeeAllActivity seeAll;

    @Before
    public void openTheStoredList() {
        AppDriver.startServer();
        AppDriver.signIn("relacionados@example.com", "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        // Two entries, movie-1 then movie-3, so the grid must hold two items with movie-3 second.
        LocalStorage.put("SEEALL_VALUES", "[{\"id\": \"movie-1\", \"name\": \"SKYM0001\", \"display_name\": \"El gran viaje\", \"type\": \"movie\", \"metadata\": {}},"
                + " {\"id\": \"movie-3\", \"name\": \"SKYM0003\", \"display_name\": \"Noche de estreno\", \"type\": \"movie\", \"metadata\": {}}]", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAllActivity.class);
        intent.putExtra("EXTRA_TITLE", "Relacionados");
        seeAll = AppDriver.launch(SeeAllActivity.class, intent);
    }

    @Test
    public void showsTheStoredItemsUnderTheTitle() {
        assertEquals("Relacionados", seeAll.mToolbar.getTitle().toString());
        RecyclerView grid = seeAll.findViewById(R.id.recycler_favorite);
        // The adapter's items array is read directly instead of binding rows, so the check does
        // not depend on the layout.
        Object[] items = ((SeeAllAdapter) grid.getAdapter()).items;
        assertEquals(2, items.length);
        assertEquals("movie-3", ((Asset) items[1]).getId());
    }

    @Test
    public void aFailureOffersToRetryOrToLeave() {
        // Retrying loads the stored list again.
        LocalStorage.put("SEEALL_VALUES", "[{\"id\": \"movie-5\", \"name\": \"SKYM0005\", \"type\": \"movie\", \"metadata\": {}}]", true);
        // presenterCallback is called by hand with a failure, which brings up the dialog whose
        // positive button retries.
        seeAll.presenterCallback.onFailure(new Exception(), "Sin conexión");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(seeAll, 200);
        // One item, movie-5, proves the retry read the list rewritten above instead of keeping the
        // first two.
        assertEquals(1, ((RecyclerView) seeAll.findViewById(R.id.recycler_favorite)).getAdapter().getItemCount());

        seeAll.presenterCallback.onFailure(new Exception(), "Sin conexión");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.run(seeAll, 200);
        assertTrue(seeAll.isFinishing());
    }
}
