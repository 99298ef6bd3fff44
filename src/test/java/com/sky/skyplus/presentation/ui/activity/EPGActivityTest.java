/*
 * Checks the guide screen against the stub server; each test starts the server and signs in by
 * itself, since there is no @Before. One test checks that the guide fragment is shown and that the
 * close button finishes the activity; the other hands the fragment a programme on air and checks
 * the mobile-data prompt, then a direct start of the player with the programme's asset id.
 */
package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.GridSchedule;
import com.sky.skyplus.presentation.ui.fragment.EPGFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.EpgEvent;
import unnamed.LocalStorage;

/**
 * The guide's own screen: it shows the guide and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EPGActivityTest {

    @Test
    public void theGuideScreenOpensAndItsCloseButtonClosesIt() {
        AppDriver.startServer();
        AppDriver.signIn("guia@example.com", "Ana");
        EPGActivity epg = AppDriver.launch(EPGActivity.class);
        EPGFragment guide = (EPGFragment) epg.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(guide.mEpg.isShown());

        epg.findViewById(R.id.epg_close_button).performClick();
        // await runs the main looper until the activity reports it is finishing.
        AppDriver.await(epg::isFinishing);
    }

    @Test
    public void aTapOnTheProgrammeOnAirPlaysItOnceMobileDataIsAllowed() {
        AppDriver.startServer();
        AppDriver.signIn("guia-directo@example.com", "Ana");
        // With mobile data not allowed, the first tap must ask before playing.
        LocalStorage.put("DATA_MOBILE", false, true);
        EPGActivity epg = AppDriver.launch(EPGActivity.class);
        EPGFragment guide = (EPGFragment) epg.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // This screen's loadDay requests no programmes, so the tap is handed one on air.
        long now = System.currentTimeMillis();
        // The programme runs from 1,800,000 ms (30 minutes) before now to 30 minutes after, so it
        // is on air at the tap.
        EpgEvent onAir = new GridSchedule(501, now - 1800000, now + 1800000, true, "Noticias", null, null, false);

        // On mobile data the first tap asks; accepting plays the programme.
        guide.onEventClick(1, onAir.getStartTime(), onAir);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_button_accept).performClick();
        // getNextStartedActivity also takes the intent off the queue, so the check after the
        // second tap sees only its own start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailBrightcovePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(onAir.getAssetId(), intent.getStringExtra("BUNDLE_ASSET_ID"));

        // Mobile data now allowed, the next tap plays at once.
        guide.onEventClick(1, onAir.getStartTime(), onAir);
        // Accepting the prompt allowed mobile data, so this tap starts the player without a
        // dialog.
        assertEquals(onAir.getAssetId(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("BUNDLE_ASSET_ID"));
    }
}
