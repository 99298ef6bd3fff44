/*
 * Drives the drawer's Channels section against the stub server, with a signed-in account whose
 * first profile is stored locally before MainActivity launches. Both tests select the drawer entry
 * through a NavigationItemListener, take the fragment placed in the content frame, and wait on its
 * fields before asserting. The first test checks the carousel and the recommended row, opens a
 * carousel item's detail and comes back. The second reads the loaded guide data and draws the
 * guide onto a shadowed canvas to collect its text. It then taps ended, upcoming and live
 * programmes and checks that the detail and player screens these taps start show the same
 * programme.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.fragment.MobileDetailFragment;
import com.sky.skyplus.presentation.ui.widgets.epgview.EPGView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseRequest;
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
    public void theCarouselAndTheRecommendedRowShowTheirAssetsAndACarouselTapOpensItsDetail() {
        AppDriver.startServer();
        AppDriver.signIn("carrusel@example.com", "Ana");
        // The first profile of the signed-in account is written to local storage under
        // GIGYA_PROFILE before launch, so the main screen starts with that profile already stored.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        MainActivity main = AppDriver.launch(MainActivity.class);
        // Selects the entry by calling the listener directly instead of opening the drawer; the
        // next line reads the fragment this places in the content frame.
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_channels));
        ChannelsSectionFragment channels = (ChannelsSectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Waits for both adapters and for an empty request task list, so every answer has been
        // handled before any text is read.
        AppDriver.await(() -> channels.viewPagerAdapter != null && channels.recyclerRecommended.getAdapter() != null
                && BaseRequest.tasks.isEmpty());

        // The hero recommendation in the carousel, the recommended-for-you ones in the row.
        AppDriver.row(channels.recyclerRecommended, 1);
        // Texts are gathered from the main screen's views only after the recommended row's item at
        // position 1 has been laid out, so its titles are among them.
        List<String> shown = AppDriver.texts(main);
        for (String title : new String[]{"Noche de estreno", "Recomendados para ti", "Agentes del sur", "El último tren"}) {
            assertTrue(title + " in " + shown, shown.contains(title));
        }

        // Clicking the carousel's first page starts the detail screen; AppDriver.follow returns
        // the activity started from main.
        channels.mViewPager.getChildAt(0).performClick();
        AssetDetailActivity detail = (AssetDetailActivity) AppDriver.follow(main);
        MobileDetailFragment fragment = (MobileDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Noche de estreno", fragment.mAssetTitle.getText().toString());

        // Back: Canales again, with its carousel, recommended row and guide.
        detail.finish();
        // Following the finished detail must lead back to main, with the same fragment instance
        // still in the content frame, so coming back does not replace the section.
        assertTrue(AppDriver.follow(detail) == main && main.getSupportFragmentManager().findFragmentById(R.id.content_frame) == channels);
        AppDriver.row(channels.recyclerRecommended, 1);
        shown = AppDriver.texts(main);
        for (String title : new String[]{"Noche de estreno", "Agentes del sur", "El último tren"}) {
            assertTrue(title + " in " + shown, shown.contains(title));
        }
        // The guide loads on its own, so this waits for its data to report loaded. Row 1 is read
        // because row 0 is a category header, as the second test's row list shows.
        AppDriver.await(() -> channels.epgFragment.mEpg.getEpgData() != null && channels.epgFragment.mEpg.getEpgData().isLoaded());
        assertEquals("Sky Uno", channels.epgFragment.mEpg.getEpgData().getItem(1).getName());
    }

    @Test
    public void theDrawerOpensTodaysGuideAndTheLiveProgrammePlays() {
        AppDriver.startServer();
        AppDriver.signIn("canales@example.com", "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        MainActivity main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_channels));

        ChannelsSectionFragment channels = (ChannelsSectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // mEpg is checked for null too, because the guide fragment may not have created its view
        // yet when the wait starts.
        AppDriver.await(() -> channels.epgFragment.mEpg != null && channels.epgFragment.mEpg.getEpgData() != null
                && channels.epgFragment.mEpg.getEpgData().isLoaded());
        FragmentEPG guide = channels.epgFragment;
        EPGView epg = guide.mEpg;
        // Time and a frame for the guide's scroll to now.
        AppDriver.run(main, 1000);
        // Applies the scroll that was pending after the run, so the guide's position is settled
        // before it is read.
        epg.computeScroll();
        EpgData data = epg.getEpgData();

        // Category headers with their channels; one programme on air on each channel.
        List<String> rows = new ArrayList<>();
        List<EpgEvent> onAir = new ArrayList<>();
        // Walks every row, headers included. Rows whose event map is null are skipped, and an
        // event counts as on air when isNowPlayingForEPG says so.
        for (int i = 0; i < data.getChannelCount(); i++) {
            rows.add(data.getItem(i).getName());
            if (data.getEventsByChannel(i) != null) {
                for (EpgEvent event : data.getEventsByChannel(i).values()) {
                    if (event.isNowPlayingForEPG()) {
                        onAir.add(event);
                    }
                }
            }
        }
        // Headers and channels are interleaved in one list of ten rows, so channel indexes such as
        // 1 for the first channel count the headers before them.
        assertEquals("[Entretenimiento, Sky Uno, Deportes, Sky Sports, Infantil, Nickelodeon, Disney Channel, Discovery Kids, Abierta, Canal 5]", rows.toString());
        assertEquals(6, onAir.size());

        // The guide, shown from the start of the programmes on air (near a programme's end, the
        // part of it shown from now is too narrow for its title), draws the categories and them.
        Rect first = new Rect();
        // onAir is filled in row order, so items 0 and 1 come from rows 1 and 3. The cell is
        // measured from the earlier of their two start times.
        epg.getEventRect(1, Math.min(onAir.get(0).getStartTime(), onAir.get(1).getStartTime()), data.getLastEndTime(), first);
        // Scrolls so that this start lands just right of the channel column. For example, a left
        // edge of 900 with a 200-wide column gives scrollX 700, and a negative result is clamped
        // to 0.
        epg.scrollTo(Math.max(0, first.left - epg.getChannelLayoutWidth()), epg.getScrollY());
        Canvas canvas = new Canvas();
        epg.draw(canvas);
        // The shadow canvas records each drawText call, so the texts drawn by the guide can be
        // read back in order.
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        for (String text : new String[]{"Entretenimiento", "Deportes", onAir.get(0).getTitle(), onAir.get(1).getTitle()}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        // A tap on the last ended and on the next programme of Sky Uno opens their detail.
        List<EpgEvent> offAir = new ArrayList<>();
        List<Intent> details = new ArrayList<>();
        EpgEvent ended = null;
        // ended is overwritten on each match and keeps the last event, in the map's iteration
        // order, that ends by the live start. Only the first event starting at or after the live
        // end is added.
        for (EpgEvent event : data.getEventsByChannel(1).values()) {
            if (event.getEndTime() <= onAir.get(0).getStartTime()) {
                ended = event;
            } else if (event.getStartTime() >= onAir.get(0).getEndTime() && offAir.isEmpty()) {
                offAir.add(event);
            }
        }
        // The ended event goes to index 0, so offAir holds ended, then next, and may hold only one
        // event when nothing ended earlier.
        if (ended != null) {
            offAir.add(0, ended);
        }
        for (EpgEvent event : offAir) {
            // Each tap's started intent is taken at once, so details[i] pairs with offAir[i] in
            // the final loop.
            guide.onEventClick(1, event.getStartTime(), event);
            details.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        // A tap on the shown part of Sky Uno's programme on air plays it.
        EpgEvent live = onAir.get(0);
        Rect cell = new Rect();
        epg.getEventRect(1, live.getStartTime(), live.getEndTime(), cell);
        // x is the middle of the cell's visible part, clamped to the right of the channel column
        // and inside the view, then made view-relative. For example, a cell from 100 to 900 with
        // scrollX 0, column width 200 and width 720 gives (200 + 720) / 2 = 460.
        float x = (Math.max(cell.left, epg.getScrollX() + epg.getChannelLayoutWidth()) + Math.min(cell.right, epg.getScrollX() + epg.getWidth())) / 2f - epg.getScrollX();
        float y = cell.centerY() - epg.getScrollY();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        epg.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        epg.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailBrightcovePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player is started with the programme's asset id only, and the following lines check
        // that it resolves this id to the same programme.
        assertEquals(live.getAssetId(), intent.getStringExtra("BUNDLE_ASSET_ID"));

        // The player finds the programme by that id and plays its channel's live stream.
        DetailBrightcovePlayerActivity player = AppDriver.launch(DetailBrightcovePlayerActivity.class, intent);
        AppDriver.await(() -> player.brightcovePlayerView.isPlaying());
        assertEquals(live.getTitle(), player.mTextViewTitle.getText().toString());
        assertEquals("v-ch-1", player.brightcovePlayerView.getCurrentVideo().getId());
        AppDriver.run(player, 2000);
        // Running two seconds and asking for at least one second of progress leaves slack for
        // start-up time.
        assertTrue(player.brightcovePlayerView.getCurrentPosition() >= 1000);

        // Each detail finds the programme by its id: its title, times and channel.
        java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("hh:mm a");
        for (int i = 0; i < details.size(); i++) {
            EpgEvent event = offAir.get(i);
            MobileDetailFragment detail = (MobileDetailFragment) AppDriver.launch(AssetDetailActivity.class, details.get(i))
                    .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Waits until the detail has resolved its element to an Asset, because the channel
            // check below casts it.
            AppDriver.await(() -> detail.assetElement instanceof Asset);
            List<String> shown = AppDriver.texts(detail.getActivity());
            assertTrue(shown.toString(), shown.contains(event.getTitle())
                    && shown.contains(hours.format(event.getStartTime()) + " - " + hours.format(event.getEndTime())));
            assertEquals("Sky Uno", ((Asset) detail.assetElement).getChannels().get(0).getDisplayName());
        }
    }
}
