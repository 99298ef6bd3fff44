/*
 * Robolectric tests that sign in against the stub server, open the Home screen and tap an asset in
 * one of its rows, then check what the detail screen shows and what its buttons start: the player,
 * My List, a reminder alarm and its notification, a play at a programme's start, a recording, and
 * the links to partner apps. Every test begins in the same state from signInAndOpenHome, so main
 * is the screen that openFromHome searches. openFromHome returns the AssetDetailActivity it
 * reached, and detailOf and errorDialog read fragments from that activity's fragment manager.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseRequest;
import unnamed.DateUtils;
import unnamed.ErrorDialogFragment;
import unnamed.HomeRowAdapter;
import unnamed.LocalStorage;
import unnamed.SignInPresenter;

/**
 * The detail of an asset opened from the Home tab, and the actions on it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobileDetailFragmentTest {

    MainActivity main;

    @Before
    public void signInAndOpenHome() {
        // The server is started before the sign-in, which talks to it, and the sign-in comes
        // before the Home screen opens.
        AppDriver.startServer();
        AppDriver.signIn("detalle@example.com", "Ana");
        main = AppDriver.home(0);
    }

    /**
     * Lets the requests the detail started end here, not in the next test.
     */
    @After
    public void awaitRequests() {
        AppDriver.await(BaseRequest.tasks::isEmpty);
    }

    /**
     * Searches the main Home row; live programmes and partner titles sit in other rows and need
     * the two-argument form.
     */
    Activity openFromHome(String id) {
        return openFromHome(R.id.recycler_rfy_home, id);
    }

    /**
     * Walks the row adapter's items array from position 0 until an item with the given id is
     * found, taps that item's image and returns the detail activity it opens. An id that is not in
     * the row runs the index past the array's end, so the test fails with
     * ArrayIndexOutOfBoundsException rather than tapping a wrong item.
     */
    Activity openFromHome(int rowId, String id) {
        RecyclerView row = main.findViewById(rowId);
        Object[] items = ((HomeRowAdapter) row.getAdapter()).items;
        int position = 0;
        // Since && binds tighter than ||, each instanceof check guards its own cast; Asset and
        // VixAsset match on getId, PrimeAsset on getProgramId.
        while (!(items[position] instanceof Asset && id.equals(((Asset) items[position]).getId())
                || items[position] instanceof VixAsset && id.equals(((VixAsset) items[position]).getId())
                || items[position] instanceof PrimeAsset && id.equals(((PrimeAsset) items[position]).getProgramId()))) {
            position++;
        }
        ((AssetViewHolder) row.getChildViewHolder(AppDriver.row(row, position))).mImagenAsset.performClick();
        // The latest dialog may be null, or a dialog without an accept button, and only a dialog
        // holding dialog_button_accept is tapped through.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.findViewById(R.id.dialog_button_accept) != null) {
            // On mobile data the app asks before it plays.
            dialog.findViewById(R.id.dialog_button_accept).performClick();
        }
        // The activity this await hands back is the one callers cast to AssetDetailActivity.
        return AppDriver.await(main, top -> top instanceof AssetDetailActivity);
    }

    /**
     * The cast holds only for a movie or a programme; a series fills fragment_container with
     * MobileSerieDetailFragment, which is why the series test looks its fragment up by hand.
     */
    MobileDetailFragment detailOf(Activity activity) {
        return (MobileDetailFragment) ((AssetDetailActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aMovieFromHomeShowsItsDetail() {
        Activity detail = openFromHome("movie-5");
        // The texts are read only once the related row's heading has appeared, so the checks below
        // run against a filled screen.
        AppDriver.await(() -> AppDriver.texts(detail).contains("Más como El último tren"));
        List<String> texts = AppDriver.texts(detail);
        for (String text : new String[]{"El último tren", "Un viaje nocturno lleno de secretos.", "Elenco: Sara Luna, Hugo Prado"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // The related row holds the other movie of its collection.
        assertEquals("movie-3", ((Asset) detailOf(detail).relatedAdapter.items.get(0)).getId());
    }

    @Test
    public void playStartsThePlayerWithTheAsset() {
        Activity detail = openFromHome("movie-5");
        // Tapped only once it is shown; the intent read below is the next one the application
        // started after the tap.
        AppDriver.await(() -> detail.findViewById(R.id.ll_play_vod).isShown());
        detail.findViewById(R.id.ll_play_vod).performClick();
        // Butterknife takes clicks again once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // The player receives the Asset itself, serialized under BUNDLE_ASSET, so its id must be
        // the tapped one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailBrightcovePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("movie-5", ((Asset) intent.getSerializableExtra("BUNDLE_ASSET")).getId());
    }

    @Test
    public void addingToMyListIsKeptForTheProfile() {
        Activity detail = openFromHome("movie-5");
        AppDriver.await(() -> AppDriver.texts(detail).contains("Agregar a Mi lista"));
        detail.findViewById(R.id.ll_add_to_my_list).performClick();
        // The label switching from the add text to the remove text is the sign that the add has
        // finished.
        AppDriver.await(() -> AppDriver.texts(detail).contains("Quitar de Mi lista"));

        // The "Mi lista" tab of the main screen shows it.
        MainActivity home = AppDriver.launch(MainActivity.class);
        // A second MainActivity is launched, so the title appearing there comes from stored data
        // and not from the detail screen's own state.
        home.favoritesView.performClick();
        AppDriver.chooseSubmenu(home, "Mi lista");
        AppDriver.await(() -> AppDriver.texts(home).contains("El último tren"));
    }

    @Test
    public void aReminderOnAnUpcomingProgrammeNotifiesWhenItsAlarmGoesOff() throws Exception {
        // live-2 sits in the recycler_rdm_home row, not in the main Home row.
        Activity detail = openFromHome(R.id.recycler_rdm_home, "live-2");
        AppDriver.await(() -> detail.findViewById(R.id.iv_notif).isShown());
        detail.findViewById(R.id.iv_notif).performClick();

        // The alarm goes off five minutes before the start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(detail.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Asset programme = (Asset) detailOf(detail).assetElement;
        // The expected trigger is the parsed start time less 5 * 60000 = 300000 ms; a programme
        // starting at 18:00 gives an alarm at 17:55.
        assertEquals(DateUtils.parseDate(programme.getMetadata().getLiveStartTime()).getTime() - 5 * 60000, alarm.getTriggerAtMs());
        // Robolectric fires no alarm on its own, so the alarm's PendingIntent is sent by hand.
        alarm.operation.send();
        NotificationManager notifications = detail.getSystemService(NotificationManager.class);
        // Exactly one notification must be posted, titled with the programme's name.
        AppDriver.await(() -> shadowOf(notifications).size() == 1);
        assertEquals("Cine de la tarde", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void anUpcomingProgrammeStartsPlayingOnceWhenItsCountdownEnds() {
        LocalStorage.put("DATA_MOBILE", true, true);
        Activity detail = openFromHome(R.id.recycler_rdm_home, "live-2");
        AppDriver.await(() -> detail.findViewById(R.id.iv_notif).isShown());
        // Clears the activities started while the detail opened, so the count below sees only what
        // the countdown starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // live-2 starts in half an hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // The 31 idle minutes run one minute past the start of live-2, so any tick after the
        // countdown ends also runs; a count of exactly 1 shows the player starts once and not
        // again on later ticks.
        int players = 0;
        Intent started;
        // Drains every started intent; any that is not the player is skipped, not counted.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (DetailBrightcovePlayerActivity.class.getName().equals(started.getComponent().getClassName())) {
                players++;
            }
        }
        assertEquals(1, players);
    }

    @Test
    public void recordingAnUpcomingProgrammeIsKeptUntilItIsStopped() {
        // The configuration the sign-in loads names the channels that can't be recorded.
        new SignInPresenter().requestAppConfiguration();
        // The detail is opened only after the configuration is stored, so it is present when the
        // screen opens.
        AppDriver.await(() -> LocalStorage.get(AppConfigurationResult.class, "APP_CONFIGURATION", null) != null);
        Activity detail = openFromHome(R.id.recycler_rdm_home, "live-2");
        AppDriver.await(() -> AppDriver.texts(detail).contains("Grabar"));
        detail.findViewById(R.id.rec_btn).performClick();
        AppDriver.await(() -> AppDriver.texts(detail).contains("Borrar grabación"));

        // A new AssetDetailActivity built from the same intent still shows the delete label, so
        // the recording outlives the first screen; tapping it there stops the recording and the
        // label returns to Grabar.
        Activity again = AppDriver.launch(AssetDetailActivity.class, detail.getIntent());
        AppDriver.await(() -> AppDriver.texts(again).contains("Borrar grabación"));
        again.findViewById(R.id.rec_btn).performClick();
        AppDriver.await(() -> AppDriver.texts(again).contains("Grabar"));
    }

    @Test
    public void aViXTitleOpensItsPartnerApp() {
        Activity detail = openFromHome(R.id.recycler_vix, "vix-1");
        AppDriver.await(() -> detail.findViewById(R.id.startAppButton).isShown());
        // Only a catalogue asset that can be shared shows the share icon.
        assertFalse(detail.findViewById(R.id.iv_share).isShown());
        detail.findViewById(R.id.startAppButton).performClick();
        // The app asks before leaving, then, on mobile data, before it goes on.
        AppDriver.await(() -> errorDialog(detail) != null);
        errorDialog(detail).positiveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_accept).performClick();

        // Without the partner app, its store page opens.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string must end with the partner package's id parameter; the assertion message
        // shows the whole string when it does not.
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("id=com.univision.prendetv"));
    }

    @Test
    public void aPrimeTitleOnMobileDataOpensTheSameLinkAsOnWifi() {
        Activity detail = openFromHome(R.id.recycler_Prime, "prime-1");
        AppDriver.await(() -> detail.findViewById(R.id.startAppButton).isShown());
        // The same two prompts as for the other partner title come first; accepting the
        // mobile-data one must not change the link.
        detail.findViewById(R.id.startAppButton).performClick();
        AppDriver.await(() -> errorDialog(detail) != null);
        errorDialog(detail).positiveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_accept).performClick();

        // As when no data prompt is asked: the region suffix goes and the hero row's marker is added.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.primevideo.com/detail?gti=prime-1&refMarker=dvm_liv_SMX_mx_bd_s_edm", intent.getDataString());
    }

    @Test
    public void aSeriesShowsItsSynopsisAndItsSeasonsEpisodesEachOpeningItsDetail() {
        Activity detail = openFromHome("series-2");
        // A series uses MobileSerieDetailFragment, so detailOf's cast would fail here.
        MobileSerieDetailFragment series = (MobileSerieDetailFragment) ((AssetDetailActivity) detail).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Both conditions are awaited: no request left pending and the episode adapter set.
        AppDriver.await(() -> BaseRequest.tasks.isEmpty() && series.episodeAdapter != null);
        List<String> texts = AppDriver.texts(detail);
        for (String text : new String[]{"Dos agentes contra el crimen de la frontera.", "Temporada 1", "2 Capítulos"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // Row 1 is the second episode, whose detail must be ep-5.
        AppDriver.row(series.mRecyclerViewEpisode, 1).performClick();
        // The series screen is itself an AssetDetailActivity, so top != detail is what tells the
        // episode's screen apart.
        Activity episode = AppDriver.await(detail, top -> top != detail && top instanceof AssetDetailActivity);
        assertEquals("ep-5", ((Asset) detailOf(episode).assetElement).getId());
        AppDriver.await(() -> AppDriver.texts(episode).contains("Cruce de noche."));
    }

    /**
     * Returns the first added ErrorDialogFragment of the activity, or null when there is none,
     * which the awaits above treat as not shown yet.
     */
    ErrorDialogFragment errorDialog(Activity activity) {
        for (Fragment fragment : ((AssetDetailActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ErrorDialogFragment && fragment.isAdded()) {
                return (ErrorDialogFragment) fragment;
            }
        }
        return null;
    }
}
