package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.SkyContentApi;

/**
 * The player, started as the detail's play button starts it (BUNDLE_ASSET), against the stub
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailBrightcovePlayerActivityTest {

    @Before
    public void signIn() {
        AppDriver.startServer();
        AppDriver.signIn("reproductor@example.com", "Ana");
        // The profile chosen on the profiles screen (MainActivity.start keeps it so).
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
    }

    /**
     * The catalogue's asset, as the detail screen holds it.
     */
    static Asset asset(String id) {
        AtomicReference<Object> answer = new AtomicReference<>();
        SkyContentApi.searchAssetsByIds(id, 1, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                answer.set(response);
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                answer.set(e);
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                answer.set(e);
            }
        });
        AppDriver.await(() -> answer.get() != null);
        return ((ResponseAsset) answer.get()).getAssets().get(0);
    }

    static DetailBrightcovePlayerActivity play(Asset asset) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailBrightcovePlayerActivity.class);
        intent.putExtra("BUNDLE_ASSET", asset);
        intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", false);
        DetailBrightcovePlayerActivity player = AppDriver.launch(DetailBrightcovePlayerActivity.class, intent);
        AppDriver.await(() -> player.brightcovePlayerView.isPlaying());
        return player;
    }

    @Test
    public void aMoviePlaysPausesSeeksAndCloses() {
        DetailBrightcovePlayerActivity player = play(asset("movie-1"));
        assertEquals("El gran viaje", player.mTextViewTitle.getText().toString());
        assertEquals("v-1001", player.brightcovePlayerView.getCurrentVideo().getId());

        AppDriver.run(player, 2000);
        int position = player.brightcovePlayerView.getCurrentPosition();
        assertTrue("position " + position, position >= 1000);
        TextView time = player.findViewById(R.id.player_time);
        assertTrue(time.getText().toString(), time.getText().toString().endsWith(" / 1:30:00"));

        player.findViewById(R.id.btn_play).performClick();
        AppDriver.await(() -> !player.brightcovePlayerView.isPlaying());
        int paused = player.brightcovePlayerView.getCurrentPosition();
        AppDriver.run(player, 1000);
        assertEquals(paused, player.brightcovePlayerView.getCurrentPosition());

        SeekBar seekBar = player.findViewById(R.id.player_seek_bar);
        seekBar.setProgress(600000);
        seekBar.performClick();
        AppDriver.await(() -> player.brightcovePlayerView.getCurrentPosition() == 600000);
        assertEquals("10:00 / 1:30:00", time.getText().toString());

        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertFalse(player.brightcovePlayerView.isPlaying());
    }
}
