package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

/**
 * The drawer's Kids section of the main screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KidsFragmentTest {

    MainActivity main;
    RecyclerView rows;

    @Before
    public void openKidsFromTheDrawer() {
        AppDriver.startServer();
        AppDriver.signIn("ninos@example.com", "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_kids));
        rows = main.findViewById(R.id.rows_recycler_view);
        // The carousel and the films, Nickelodeon, Disney, other kids and open channels rows.
        AppDriver.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        AppDriver.row(rows, 0);
    }

    @Test
    public void showsTheHeroCarouselAndTheLiveKidsChannelsBySection() {
        List<String> texts = AppDriver.texts(main);
        // The carousel shows the hero recommendations or, until they come, the kids collection;
        // then the films on the kids channels, the two Nickelodeon and Disney channels each under
        // their brand, the other kids channels, and the open channels.
        assertTrue(texts.toString(), texts.contains("Noche de estreno") || texts.contains("Aventuras en el bosque"));
        assertTrue(texts.toString(), texts.contains("Películas") && texts.indexOf("Películas") < texts.indexOf("Nickelodeon"));
        AppDriver.row(rows, rows.getAdapter().getItemCount() - 1);
        texts = AppDriver.texts(main);
        int disney = texts.indexOf("Disney");
        assertTrue(texts.toString(), disney >= 0 && disney < texts.indexOf("Discovery Kids") && texts.indexOf("Discovery Kids") < texts.indexOf("Abierta"));
    }

    @Test
    public void refreshingWithoutHeroItemsOrEditorialRowsKeepsEverySection() {
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());
        KidsFragment kids = (KidsFragment) main.fragmentsByTab.get(MainActivity.TAB_KIDS);
        // No hero items and no editorial rows: the first section feeds the carousel.
        kids.featuredItems.clear();
        kids.assetRows.clear();
        int sections = kids.rowModels.size();
        kids.refreshScreen();
        int count = rows.getAdapter().getItemCount();
        // Resuming and the live timer refresh the screen again.
        kids.refreshScreen();
        kids.refreshScreen();
        assertEquals(count, rows.getAdapter().getItemCount());
        assertEquals(sections, kids.rowModels.size());
    }

    @Test
    public void aLiveCardPlaysItsChannelsStream() {
        // Nickelodeon's row: "Aventuras en el mar", on air now.
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());
        RecyclerView cards = AppDriver.row(rows, 2).findViewById(R.id.assets_recycler_view);
        ((AssetViewHolder) cards.getChildViewHolder(AppDriver.row(cards, 0))).mImagenAsset.performClick();
        // On mobile data the app asks first.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_accept).performClick();
        DetailBrightcovePlayerActivity player = (DetailBrightcovePlayerActivity) AppDriver.await(main,
                top -> top instanceof DetailBrightcovePlayerActivity && ((DetailBrightcovePlayerActivity) top).brightcovePlayerView.isPlaying());
        assertEquals("Aventuras en el mar", player.mTextViewTitle.getText().toString());
        assertEquals("v-50969292", player.brightcovePlayerView.getCurrentVideo().getId());
        int position = player.brightcovePlayerView.getCurrentPosition();
        AppDriver.run(player, 1000);
        assertTrue(player.brightcovePlayerView.getCurrentPosition() > position);
    }
}
