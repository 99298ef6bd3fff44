/*
 * Exercises a profile's favourite channels through the drawer entry, the manage tile shown when
 * the list is empty, and the channel-choice screen that tile opens. openChoice signs in a given
 * account and returns the loaded choice fragment. openFavorites launches a new MainActivity on
 * each call, so a second call reads the favourites again from the stub server. One test toggles
 * channels and checks what the reopened list shows. The other feeds a failure report straight to
 * the choice fragment and checks that its dialog survives recreation.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.activity.SelectChannelsActivity;
import com.sky.skyplus.presentation.ui.fragment.SelectFavoriteChannelsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.MessageDialog;
import unnamed.NavigationItem;

/**
 * Favourite channels of a profile: chosen from the manage tile, kept by the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteChannelFragmentTest {

    @Test
    public void twoChannelsAddedAndOneRemovedLeaveOneFavouriteOnReopening() {
        SelectFavoriteChannelsFragment choice = openChoice("favoritos@example.com");
        SelectChannelsActivity select = (SelectChannelsActivity) choice.getActivity();
        RecyclerView channels = select.findViewById(R.id.rv_channels);
        assertEquals(select.getString(R.string.select_channels_title), ((Toolbar) select.findViewById(R.id.toolbar)).getTitle().toString());
        // Positions 1 and 3 hold channels, while positions 0 and 2 are category headers, as the
        // count of ten in openChoice implies.
        Asset skyUno = (Asset) choice.adapter.items.get(1);
        Asset skySports = (Asset) choice.adapter.items.get(3);
        // Each click toggles a favourite, and the test waits on the asset's flag before the next
        // click. The net result is that the first channel is added and removed again, while the
        // second stays.
        AppDriver.row(channels, 1).performClick();
        AppDriver.await(() -> skyUno.isFavorite);
        AppDriver.row(channels, 3).performClick();
        AppDriver.await(() -> skySports.isFavorite);
        AppDriver.row(channels, 1).performClick();
        AppDriver.await(() -> !skyUno.isFavorite);

        // A new main screen means the list comes from the server again, not from the choice
        // screen's state.
        FavoriteChannelFragment reopened = openFavorites();
        // Three items are expected: the header, the single remaining favourite and the manage
        // tile, which is the NavigationItem checked below.
        AppDriver.await(() -> reopened.adapter.getItemCount() == 3);
        assertEquals("ch-2", ((Asset) reopened.adapter.items.get(1)).getId());
        // Sky Sports shows as chosen.
        assertTrue(((Checkable) AppDriver.row(reopened.rvFavChannel, 1).findViewById(R.id.frame)).isChecked());
        assertEquals(NavigationItem.class, reopened.adapter.items.get(2).getClass());
    }

    @Test
    public void aFailedChoiceKeepsItsMessageAcrossARotationAndItsButtonClosesIt() {
        SelectFavoriteChannelsFragment choice = openChoice("favoritos-girar@example.com");
        SelectChannelsActivity select = (SelectChannelsActivity) choice.getActivity();

        // What the presenter reports when the service doesn't keep a channel added.
        choice.onFavoriteUpdateFailed((Asset) choice.adapter.items.get(1), false, "No se pudo guardar");
        // Recreating the activity stands in for a rotation. The dialog must come back through the
        // new activity's fragment manager.
        SelectChannelsActivity rotated = (SelectChannelsActivity) AppDriver.recreate(select);
        AppDriver.run(rotated, 100);
        // findFirst().get() throws when no MessageDialog is present, which fails the test.
        MessageDialog dialog = (MessageDialog) rotated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageDialog).findFirst().get();
        assertEquals("No se pudo guardar", ((TextView) dialog.getDialog().findViewById(R.id.dialog_text)).getText().toString());
        // Accepting dismisses the dialog, and the later run lets the removal take effect before no
        // MessageDialog may remain.
        dialog.getDialog().findViewById(R.id.dialog_button_accept).performClick();
        AppDriver.run(rotated, 100);
        assertTrue(rotated.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MessageDialog));
    }

    /**
     * Signs in a new account and opens the choice of channels from its manage tile, loaded.
     */
    static SelectFavoriteChannelsFragment openChoice(String email) {
        AppDriver.startServer();
        AppDriver.signIn(email, "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        FavoriteChannelFragment favorites = openFavorites();
        // No favourite yet: the group's header and the manage tile.
        AppDriver.await(() -> favorites.adapter.getItemCount() == 2);
        // With no favourites, position 1 is the manage tile, and its add button opens the choice
        // screen that AppDriver.follow returns.
        AppDriver.row(favorites.rvFavChannel, 1).findViewById(R.id.btn_add_favorite_channels).performClick();
        SelectChannelsActivity select = (SelectChannelsActivity) AppDriver.follow(favorites.getActivity());
        SelectFavoriteChannelsFragment choice = (SelectFavoriteChannelsFragment) select.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Each category's header and its channels: Sky Uno, Sky Sports, the three kids channels, Canal 5.
        AppDriver.await(() -> choice.adapter.getItemCount() == 10);
        return choice;
    }

    /**
     * Launches a fresh main screen and selects the favourites entry, returning the fragment placed
     * in the content frame.
     */
    static FavoriteChannelFragment openFavorites() {
        MainActivity main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_favorite_channels));
        return (FavoriteChannelFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
