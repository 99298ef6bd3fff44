package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertTrue;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.fragment.EPGFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AppDriver.await(epg::isFinishing);
    }
}
