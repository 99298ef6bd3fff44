/*
 * A single Robolectric test of the avatar picker: it waits for the stub service's two collections,
 * taps an avatar in the second one and checks that the activity finishes with RESULT_OK and the
 * chosen index.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.SelectAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectAvatarFragmentTest {

    @Test
    public void theCollectionsAreListedAndAPickedAvatarReturnsItsIndex() {
        AppDriver.startServer();
        AppDriver.signIn("avatar@example.com", "Ana");
        SelectAvatarActivity activity = AppDriver.launch(SelectAvatarActivity.class);
        RecyclerView collections = activity.findViewById(R.id.rv_avatar_collections);
        AppDriver.await(() -> collections.getAdapter() != null && collections.getAdapter().getItemCount() > 0);
        assertEquals(2, collections.getAdapter().getItemCount());
        // Row 1 is the second collection; each row holds its own nested RecyclerView of avatars.
        View adventure = AppDriver.row(collections, 1);
        assertEquals("Aventura", ((TextView) adventure.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView avatars = adventure.findViewById(R.id.rv_avatar_collection);
        AppDriver.row(avatars, 2).findViewById(R.id.iv_avatar).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The third avatar of the row (position 2) comes back as 7, so the result index is not the
        // position within the row.
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("RESULT_SELECTED_AVATAR_INDEX", -1));
    }
}
