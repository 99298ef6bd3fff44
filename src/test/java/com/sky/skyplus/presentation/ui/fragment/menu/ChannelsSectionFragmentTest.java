package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.EpgData;
import unnamed.EpgEvent;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

/**
 * The Channels section of the main screen's drawer: today's guide from the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsSectionFragmentTest {

    @Test
    public void theDrawerOpensTodaysGuideAndTheLiveProgrammePlays() {
        AppDriver.startServer();
        AppDriver.signIn("canales@example.com", "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        MainActivity main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_channels));

        ChannelsSectionFragment channels = (ChannelsSectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        AppDriver.await(() -> channels.epgFragment.mEpg != null && channels.epgFragment.mEpg.getEpgData() != null
                && channels.epgFragment.mEpg.getEpgData().isReady());
        FragmentEPG guide = channels.epgFragment;
        EpgData data = guide.mEpg.getEpgData();

        // Category headers, the channels under them, and each channel's programmes of today with
        // the one on air marked.
        List<String> rows = new ArrayList<>();
        List<String> onAir = new ArrayList<>();
        EpgEvent live = null;
        int livePosition = -1;
        for (int i = 0; i < data.getChannelCount(); i++) {
            rows.add(data.getItem(i).getName());
            if (data.getEventsByChannel(i) != null) {
                for (Map.Entry<Long, EpgEvent> entry : data.getEventsByChannel(i).entrySet()) {
                    if (entry.getValue().isNowPlayingForEPG()) {
                        onAir.add(entry.getValue().getTitle());
                        live = entry.getValue();
                        livePosition = i;
                    }
                }
            }
        }
        assertEquals("[Entretenimiento, Sky Uno, Deportes, Sky Sports]", rows.toString());
        assertEquals(2, onAir.size());
        List<String> titles = new ArrayList<>();
        for (EpgEvent event : data.getEventsByChannel(1).values()) {
            titles.add(event.getTitle());
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("Noticias de la mañana", "Cocina fácil", "Cine de la tarde", "Hospital Central")));

        guide.onEventClick(livePosition, live.getStartTime(), live);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailBrightcovePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(live.getAssetId(), intent.getStringExtra("BUNDLE_ASSET_ID"));
    }
}
