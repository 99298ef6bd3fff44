/*
 * Drives the player screen through AppDriver against the stub server: each test signs an account
 * in with named profiles, fetches an asset from the catalogue API, then launches the player with
 * that asset in the intent and waits until its player view reports playing. Tests then act on the
 * screen (buttons, seek bar, connectivity and time broadcasts, the NIP screen's result) and check
 * the player's fields, the visible texts or a fresh answer from the API. Several waits also
 * require BaseRequest.tasks to be empty before a tap, so the tap is not made while the screen is
 * still loading its state.
 */
package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Gigya.UpdateParentalDataRequestBody;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.DateUtils;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.ParentalControlService;
import unnamed.SignInPresenter;
import unnamed.SkyContentApi;

/**
 * The player, started as the detail's play button starts it (BUNDLE_ASSET), against the stub
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailBrightcovePlayerActivityTest {

    /**
     * Runs before each test: startServer cancels the requests an earlier test left in flight and
     * turns debounced clicks back on, so no stale answer reaches this test's screens.
     */
    @Before
    public void startServer() {
        AppDriver.startServer();
    }

    /**
     * Signs in with the profiles and makes the first one current, as choosing it on the profiles
     * screen does (MainActivity.start).
     */
    static void signIn(String email, String... profiles) {
        // With profiles given, AppDriver.signIn writes them to the server and logs in again, so
        // the stored account carries them; the first profile's id ends in "-0".
        AppDriver.signIn(email, profiles);
        // Later screens read the current profile from this stored JSON.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
    }

    /**
     * The catalogue's asset, as the detail screen holds it.
     */
    static Asset asset(String id) {
        // answer returns the error on a failure, so a failed search shows up as a
        // ClassCastException here; an empty result makes get(0) throw IndexOutOfBoundsException.
        return ((ResponseAsset) AppDriver.answer(callback -> SkyContentApi.searchAssetsByIds(id, 1, callback))).getAssets().get(0);
    }

    /**
     * launch closes every earlier activity first, so a second call ends the previous player; every
     * caller gets a player that is already playing.
     */
    static DetailBrightcovePlayerActivity play(Asset asset) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailBrightcovePlayerActivity.class);
        intent.putExtra("BUNDLE_ASSET", asset);
        intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", false);
        DetailBrightcovePlayerActivity player = AppDriver.launch(DetailBrightcovePlayerActivity.class, intent);
        // Fails with an AssertionError after thirty seconds of real time if playback never starts.
        AppDriver.await(() -> player.brightcovePlayerView.isPlaying());
        return player;
    }

    /**
     * The movie lasts 1:40:00, which is 6,000,000 ms; the checks below trace the position through
     * play, pause and seek.
     */
    @Test
    public void aMoviePlaysPausesSeeksAndCloses() {
        signIn("reproductor@example.com", "Ana");
        DetailBrightcovePlayerActivity player = play(asset("movie-3"));
        assertEquals("Noche de estreno", player.mTextViewTitle.getText().toString());
        assertEquals("v-1003", player.brightcovePlayerView.getCurrentVideo().getId());

        // run advances app time in 100 ms steps, 20 steps here, each after 20 ms of real sleep;
        // requiring only 1000 ms leaves room for a start delay.
        AppDriver.run(player, 2000);
        int position = player.brightcovePlayerView.getCurrentPosition();
        assertTrue("position " + position, position >= 1000);
        TextView time = player.findViewById(R.id.player_time);
        assertTrue(time.getText().toString(), time.getText().toString().endsWith(" / 1:40:00"));

        // While playing, this button pauses.
        player.findViewById(R.id.btn_play).performClick();
        AppDriver.await(() -> !player.brightcovePlayerView.isPlaying());
        int paused = player.brightcovePlayerView.getCurrentPosition();
        // Another second of app time must leave the paused position unchanged.
        AppDriver.run(player, 1000);
        assertEquals(paused, player.brightcovePlayerView.getCurrentPosition());

        SeekBar seekBar = player.findViewById(R.id.player_seek_bar);
        // 3,000,000 ms is 50 minutes, half of 6,000,000 ms, hence the "50:00 / 1:40:00" text
        // checked below.
        seekBar.setProgress(3000000);
        seekBar.performClick();
        AppDriver.await(() -> player.brightcovePlayerView.getCurrentPosition() == 3000000);
        assertEquals("50:00 / 1:40:00", time.getText().toString());

        // Back must both finish the player and stop playback.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertFalse(player.brightcovePlayerView.isPlaying());
    }

    /**
     * An asset without metadata shows under the video, with no Recordar.
     */
    @Test
    public void anAssetWithoutMetadataShowsUnderTheVideo() {
        // The player shows a second asset directly; its null metadata must still give the title
        // and hide the Recordar option.
        signIn("sinmetadatos@example.com", "Ana");
        DetailBrightcovePlayerActivity player = play(asset("movie-3"));
        Asset asset = asset("movie-4");
        asset.setMetadata(null);
        player.showAssetInfo(asset);
        assertEquals("Risas en familia", player.mTextViewTitle.getText().toString());
        assertEquals(View.GONE, player.mLinearLayoutNot.getVisibility());
    }

    /**
     * Favorito under the video, and what the "Mi lista" tab then shows.
     */
    @Test
    public void favoritoPutsTheMovieInMyListAndTakesItOut() {
        signIn("favorito@example.com", "Ana");
        DetailBrightcovePlayerActivity player = play(asset("movie-4"));
        assertEquals(View.GONE, player.mLinearLayoutNot.getVisibility());
        // Waits for the player's own requests to end and the Favorito button to be enabled before
        // tapping it.
        AppDriver.await(() -> BaseRequest.tasks.isEmpty() && player.mLinearLayoutFav.isEnabled());
        player.mLinearLayoutFav.performClick();
        // Waits until the screen marks the asset favourite and the button is enabled again.
        AppDriver.await(() -> player.isFavorite && player.mLinearLayoutFav.isEnabled());

        // launch closes the player before the main screen opens.
        MainActivity home = AppDriver.launch(MainActivity.class);
        home.favoritesView.performClick();
        AppDriver.chooseSubmenu(home, "Mi lista");
        // The list's group, under its title, comes after the profile's continue-watching row.
        AppDriver.await(() -> {
            List<String> texts = AppDriver.texts(home);
            // If "Mi lista" is missing, indexOf gives -1 and get(0) is compared instead, so the
            // wait retries; if it is the last text, get(size) throws and ends the wait with an
            // error.
            return texts.get(texts.indexOf("Mi lista") + 1).equals("Risas en familia");
        });

        // A new player for the same asset must read the favourite state back from the server.
        DetailBrightcovePlayerActivity again = play(asset("movie-4"));
        AppDriver.await(() -> BaseRequest.tasks.isEmpty() && again.isFavorite);
        again.mLinearLayoutFav.performClick();
        AppDriver.await(() -> !again.isFavorite && again.mLinearLayoutFav.isEnabled());
        // Asks the server directly with the current profile's id, so the check does not rest on
        // the screen.
        ResponseFavoritesOoyala myList = (ResponseFavoritesOoyala) AppDriver.answer(callback -> SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), callback));
        assertFalse(Arrays.asList(myList.getAssets()).contains("movie-4"));
    }

    /**
     * Recordar on a programme on air records it, and a second tap deletes the recording.
     */
    @Test
    public void recordarRecordsTheLiveProgrammeAndDeletesItsRecording() {
        signIn("recordar@example.com", "Ana");
        // The configuration the sign-in loads names the channels that can't be recorded.
        new SignInPresenter().requestAppConfiguration();
        // With a null default, get returns null until the presenter has stored the configuration
        // under APP_CONFIGURATION.
        AppDriver.await(() -> LocalStorage.get(AppConfigurationResult.class, "APP_CONFIGURATION", null) != null);
        DetailBrightcovePlayerActivity player = play(asset("live-1"));
        // A live asset gets no Favorito option.
        assertEquals(View.GONE, player.mLinearLayoutFav.getVisibility());
        AppDriver.await(() -> BaseRequest.tasks.isEmpty() && player.mLinearLayoutNot.isEnabled());
        // The programme starts out not recorded.
        assertFalse(player.isNotified);
        player.mLinearLayoutNot.performClick();
        AppDriver.await(() -> player.isNotified && player.mLinearLayoutNot.isEnabled());

        // A new player must read the recording back as made, and a tap on it deletes the
        // recording.
        DetailBrightcovePlayerActivity again = play(asset("live-1"));
        AppDriver.await(() -> BaseRequest.tasks.isEmpty() && again.isNotified);
        again.mLinearLayoutNot.performClick();
        AppDriver.await(() -> !again.isNotified && again.mLinearLayoutNot.isEnabled());
    }

    @Test
    public void homeContinuesWhatThisProfileWatchedWithTheTimeLeft() {
        signIn("historial@example.com", "Ana", "Luis");
        DetailBrightcovePlayerActivity player = play(asset("movie-3"));
        // 3,000,000 ms into the 6,000,000 ms movie leaves 50 minutes, the "50 minutos restantes"
        // checked on Home.
        player.brightcovePlayerView.seekTo(3000000);
        player.onBackPressed();
        // Closes every activity and waits until no request is in flight, so Home's load does not
        // overlap one still running.
        AppDriver.closeAll();
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());

        // home(0) picks Ana on the profiles screen and returns once Home has no request left.
        MainActivity ana = AppDriver.home(0);
        RecyclerView row = ana.findViewById(R.id.recycler_xdr_home);
        // The continue-watching row holds exactly the one movie played.
        assertEquals(1, row.getAdapter().getItemCount());
        AssetViewHolder watched = (AssetViewHolder) row.getChildViewHolder(AppDriver.row(row, 0));
        assertEquals("Noche de estreno", watched.mTextViewTitle.getText().toString());
        assertEquals("50 minutos restantes", watched.mTextViewDuration.getText().toString());

        // Luis, profile 1, has watched nothing, so his continue-watching container is hidden: the
        // history is kept per profile.
        MainActivity luis = AppDriver.home(1);
        assertEquals(View.GONE, luis.findViewById(R.id.xdr_container).getVisibility());
    }

    @Test
    public void withoutNetworkThePlayerPausesAndPlaysOnWhenItIsBack() {
        signIn("red@example.com", "Ana");
        DetailBrightcovePlayerActivity player = play(asset("movie-3"));
        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // A null active network plus the connectivity broadcast make the player see the connection
        // lost.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.await(() -> !player.brightcovePlayerView.isPlaying());
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.await(() -> player.brightcovePlayerView.isPlaying());
        // Once the network is back, the same dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLiveProgrammeWhoseEndPassedWithTheClockAsksToContinue() {
        signIn("reloj@example.com", "Ana");
        Asset live = asset("movie-3");
        // The live window runs from 600,000 ms (10 minutes) before now to 10 minutes after, so the
        // programme is on air at launch.
        live.getMetadata().setLiveStartTime(DateUtils.format(new Date(System.currentTimeMillis() - 600000)));
        live.getMetadata().setLiveEndTime(DateUtils.format(new Date(System.currentTimeMillis() + 600000)));
        DetailBrightcovePlayerActivity player = play(live);

        // The device clock moves past the programme's end.
        player.currentAsset.getMetadata().setLiveEndTime(DateUtils.format(new Date(System.currentTimeMillis() - 1000)));
        // The time-changed broadcast makes the player check the end again, now one second in the
        // past.
        player.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        AppDriver.await(() -> player.continueDialog != null && player.continueDialog.isShowing());
        assertFalse(player.brightcovePlayerView.isPlaying());
    }

    @Test
    public void aLockedMovieAsksForTheNipAndPlaysOnlyWithTheRightOne() {
        signIn("bloqueo@example.com", "Ana");
        // Parental control on, up to G (A), with the NIP 1234, as the NIP settings save it.
        UpdateParentalDataRequestBody body = new UpdateParentalDataRequestBody();
        body.setUid(GigyaProfileManager.getGigyaUser().getUID());
        body.setPcStatus("1");
        body.setMaxRating("G");
        body.setPcPin("1234");
        AppDriver.answer(callback -> ParentalControlService.updateParentalControl(body, callback));
        // Signs in again so the stored account carries the parental settings just saved.
        signIn("bloqueo@example.com", "Ana");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailBrightcovePlayerActivity.class);
        intent.putExtra("BUNDLE_ASSET", asset("movie-5"));
        // Launched without play(), because a locked movie does not start playing on its own.
        DetailBrightcovePlayerActivity player = AppDriver.launch(DetailBrightcovePlayerActivity.class, intent);
        // The player asks for the NIP by starting ParentalActivity for a result.
        Intent request = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(ParentalActivity.class.getName(), request.getComponent().getClassName());
        // Built outside AppDriver, so the player remains AppDriver's top activity and the result
        // is delivered by hand below.
        ParentalActivity parental = Robolectric.buildActivity(ParentalActivity.class, request).setup().get();
        // Waits until the NIP screen accepts input.
        AppDriver.await(() -> !parental.pinLocked);

        parental.mEditTextPin.setText("0000");
        parental.mEditTextPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A wrong NIP shows this dialog and keeps the NIP screen open.
        AlertDialog wrong = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("El NIP no es correcto.", ((TextView) wrong.findViewById(android.R.id.message)).getText().toString());
        assertFalse(parental.isFinishing());
        // Dismisses the dialog before the second try.
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        parental.mEditTextPin.setText("1234");
        parental.mEditTextPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(parental.isFinishing());
        // Playback waits for the result to reach the player.
        assertFalse(player.brightcovePlayerView.isPlaying());
        shadowOf(player).receiveResult(request, shadowOf(parental).getResultCode(), null);
        AppDriver.await(() -> player.brightcovePlayerView.isPlaying());
        // The right NIP plays the locked movie's video.
        assertEquals("v-1005", player.brightcovePlayerView.getCurrentVideo().getId());
    }
}
