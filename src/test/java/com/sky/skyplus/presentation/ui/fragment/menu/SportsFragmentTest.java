/*
 * Exercises the Sports section of the main screen against the stub server. openSports signs in a
 * new account, taps the first profile on ProfilesActivity, requests and waits for the app
 * configuration, then selects Sports through NavigationItemListener and waits until the rows list
 * has items. Tests read those rows and main.submenu for labels, the statistics widget, how
 * SportsHomePresenter merges live answers, the reload of a stale page and the favourite teams. For
 * teams the helpers work together: chooseTeams opens the selection screen from the teams row's
 * last tile, tapTeam toggles one team and waits for the change, and teamNames reads the row back
 * after returning.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.activity.SelectFavoriteTeamsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.BaseRequest;
import unnamed.LocalStorage;
import unnamed.SignInPresenter;
import unnamed.SportsHomePresenter;
import unnamed.SubmenuFragment;

/**
 * The Sports section, opened from the main screen's drawer, and the favourite teams it opens,
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportsFragmentTest {

    /**
     * Static, so it counts across every test of the class; the pre-increment in openSports makes
     * the accounts number 1, 2, 3 and so on.
     */
    static int accounts;
    /**
     * Reassigned whenever a test comes back from the teams screen, so helpers always read the
     * current main screen.
     */
    MainActivity main;
    /**
     * The Sports screen's rows list; its contents load asynchronously, so callers wait on its
     * adapter count.
     */
    RecyclerView rows;

    @Before
    public void openSports() {
        AppDriver.startServer();
        // A new account each time: the stub server keeps the chosen teams of each profile.
        AppDriver.signIn("deportes" + ++accounts + "@example.com", "Luis");
        ProfilesActivity profiles = AppDriver.launch(ProfilesActivity.class);
        AppDriver.run(profiles, 1000);
        // Taps the image of the first profile in the profiles list to choose it.
        AppDriver.row((RecyclerView) profiles.findViewById(R.id.profiles_recycler_view), 0).findViewById(R.id.img_user).performClick();
        // The screen that follows the profile choice is taken as the main screen.
        main = (MainActivity) AppDriver.run(profiles, 3000);
        // The app configuration, which sign-in stores, turns the statistics tab on.
        new SignInPresenter().requestAppConfiguration();
        // Sports is chosen only once the stored configuration is present, which the statistics tab
        // relies on.
        AppDriver.await(() -> LocalStorage.get(AppConfigurationResult.class, "APP_CONFIGURATION", null) != null);
        // Selecting nav_sports as a drawer tap would makes SportsFragment the main screen's
        // current fragment, as the later casts expect.
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_sports));
        rows = main.findViewById(R.id.rows_recycler_view);
        // Rows arrive asynchronously; the tests start once at least one is shown.
        AppDriver.await(() -> rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void sportsShowsItsRowsAndSectionsAndAMatchOpensItsDetail() {
        List<String> titles = new ArrayList<>();
        // Reads each row's title in adapter order.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            titles.add(((TextView) AppDriver.row(rows, position).findViewById(R.id.tv_title)).getText().toString());
        }
        // Exactly three rows, in this order, before any section is chosen.
        assertEquals(Arrays.asList("En vivo", "Próximos", "Mis equipos"), titles);
        List<String> sections = new ArrayList<>();
        // The first submenu section's items give the labels: the three row titles, then the sports
        // and the statistics entry.
        for (SubmenuFragment.SubmenuItem item : main.submenu.sections.get(0).items) {
            sections.add(item.label);
        }
        assertEquals(Arrays.asList("En vivo", "Próximos", "Mis equipos", "Fútbol", "Fútbol americano", "Tenis", "Estadísticas"), sections);

        // The first upcoming match opens its detail.
        RecyclerView upcoming = AppDriver.row(rows, 1).findViewById(R.id.assets_recycler_view);
        AppDriver.row(upcoming, 0).findViewById(R.id.img_asset).performClick();
        Activity detail = AppDriver.run(main, 200);
        assertEquals(AssetDetailActivity.class, detail.getClass());
        // The detail receives the tapped Asset as EXTRA_ELEMENT; the first upcoming match is
        // match-3.
        assertEquals("match-3", ((Asset) detail.getIntent().getSerializableExtra("EXTRA_ELEMENT")).getId());
    }

    @Test
    public void theStatisticsTabShowsTheOptaWidget() {
        ViewGroup options = main.submenu.optionsContainer;
        // Walks the option children until the one labelled Estadísticas; past the last child
        // getChildAt gives null and the loop throws.
        int position = 0;
        while (!"Estadísticas".equals(((TextView) options.getChildAt(position).findViewById(R.id.header_label)).getText().toString())) {
            position++;
        }
        options.getChildAt(position).performClick();
        // The statistics tab replaces the rows with a single one.
        AppDriver.await(() -> rows.getAdapter().getItemCount() == 1);

        View row = AppDriver.row(rows, 0);
        assertEquals("Estadísticas", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        WebView widget = row.findViewById(R.id.opta_widget_webView);
        // The widget is checked through the last URL its WebView shadow recorded, including the
        // new_version=true parameter.
        assertEquals("https://opta.example/widgets/history?new_version=true", shadowOf(widget).getLastLoadedUrl());
    }

    @Test
    public void aMatchThatBothLiveQueriesAnswerIsListedOnce() {
        // Reaches the presenter behind the current Sports fragment to hand it an answer directly.
        SportsHomePresenter loader = ((SportsFragment) main.currentFragment).loader;
        // Copies the En vivo list of the section keyed by the empty string, so the comparison
        // below is with the list as it was before the extra answer.
        List<Object> live = new ArrayList<>(loader.sections.get("").get("En vivo"));
        // The live-soon query (by the configured live labels) answers a match on air again.
        ResponseAsset again = new ResponseAsset();
        // The answer holds just the first live match, which is already listed.
        again.setAssets(new ArrayList<>(Arrays.asList((Asset) live.get(0))));
        // Delivered straight to the handler, with null as the second argument.
        loader.onLiveSoonAssetsLoaded(again, null);
        // Same content and order as before: the repeated match is not added a second time.
        assertEquals(live, loader.sections.get("").get("En vivo"));
    }

    @Test
    public void aPageLoadedHoursAgoLoadsAgainWhenASectionIsChosen() {
        SportsFragment sports = (SportsFragment) main.currentFragment;
        // The page was loaded seven hours ago.
        long loaded = System.currentTimeMillis() - 7 * 60 * 60 * 1000L;
        // Both fields are set back, since the fragment keeps the load time as millis and as a
        // Date.
        sports.lastRefreshTime = loaded;
        sports.lastRefreshDate = new Date(loaded);
        AppDriver.chooseSubmenu(main, "Fútbol");
        // The wait passes only once lastRefreshDate has moved past the backdated time and rows are
        // shown again, that is, after a reload.
        AppDriver.await(() -> sports.lastRefreshDate.getTime() > loaded && rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aSectionHoldingOnlyItsHeroCampaignShowsItsItems() {
        // Tenis is the section whose only content is its hero campaign.
        AppDriver.chooseSubmenu(main, "Tenis");
        // Passing means the campaign's items reached the screen as text.
        AppDriver.await(() -> AppDriver.texts(main).contains("Final de Roland Garros"));
    }

    @Test
    public void chosenTeamsShowOnSportsUntilRemoved() {
        // Adds two teams on the selection screen, goes back, and expects the teams row to list
        // exactly those two, in that order.
        Activity teams = chooseTeams();
        tapTeam(teams, "América");
        tapTeam(teams, "Chivas");
        teams.onBackPressed();
        // The screen shown after back becomes main again.
        main = (MainActivity) AppDriver.run(teams, 300);
        AppDriver.await(() -> teamNames().equals(Arrays.asList("América", "Chivas")));

        // Still there when Sports shows again; a second tap removes a team.
        teams = chooseTeams();
        // América is already chosen, so this same tap removes it.
        tapTeam(teams, "América");
        teams.onBackPressed();
        main = (MainActivity) AppDriver.run(teams, 300);
        // Only Chivas is left, showing the removal reached the Sports screen.
        AppDriver.await(() -> teamNames().equals(Arrays.asList("Chivas")));
    }

    /**
     * The names on the team tiles of the Sports screen's teams row.
     */
    List<String> teamNames() {
        List<String> names = new ArrayList<>();
        RecyclerView teams = teamsRow();
        // Stops one short of the count because the last tile is the add button that chooseTeams
        // taps, not a team.
        for (int position = 0; position < teams.getAdapter().getItemCount() - 1; position++) {
            names.add(((TextView) AppDriver.row(teams, position).findViewById(R.id.name_team)).getText().toString());
        }
        return names;
    }

    RecyclerView teamsRow() {
        int position = 0;
        // Searches for the first row holding a teams list; with no bound, a missing row ends in an
        // exception rather than a wrong answer.
        while (AppDriver.row(rows, position).findViewById(R.id.teams_recycler_view) == null) {
            position++;
        }
        return AppDriver.row(rows, position).findViewById(R.id.teams_recycler_view);
    }

    /**
     * Taps the "add" tile of the teams row and returns the favourite-teams screen it opens, once
     * its requests have answered.
     */
    Activity chooseTeams() {
        RecyclerView teams = teamsRow();
        // The add button lives in the last tile of the teams row.
        AppDriver.row(teams, teams.getAdapter().getItemCount() - 1).findViewById(R.id.btn_add_favorite_teams).performClick();
        Activity selection = AppDriver.run(main, 200);
        // Fails early if the tap opened any other screen.
        assertEquals(SelectFavoriteTeamsActivity.class, selection.getClass());
        // The teams and the profile's chosen ones come by separate requests: a tap before both have
        // answered would act on a team not yet shown as chosen.
        AppDriver.await(() -> AppDriver.texts(selection).contains("Liga MX") && BaseRequest.tasks.isEmpty());
        return selection;
    }

    /**
     * Taps the named team in the first league's row and waits until the service has answered.
     */
    void tapTeam(Activity selection, String name) {
        // Only the first league's row (position 0 of the collections) is searched, so the name
        // must be a team of that league.
        RecyclerView teams = AppDriver.row((RecyclerView) selection.findViewById(R.id.rv_team_collections), 0).findViewById(R.id.teams_recycler_view);
        int position = 0;
        // No bound: a name missing from the row ends in an exception once the positions run out.
        while (!name.equals(((TextView) AppDriver.row(teams, position).findViewById(R.id.name_team)).getText().toString())) {
            position++;
        }
        // Copied into an effectively final variable so the lambda below can use it.
        int team = position;
        // The frame's checked state before the tap is kept in order to wait for it to flip.
        boolean checked = ((Checkable) AppDriver.row(teams, team).findViewById(R.id.frame)).isChecked();
        AppDriver.row(teams, team).performClick();
        // Waiting for a flip rather than for a set value covers both adding and removing a team.
        AppDriver.await(() -> ((Checkable) AppDriver.row(teams, team).findViewById(R.id.frame)).isChecked() != checked);
    }
}
