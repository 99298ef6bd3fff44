package unnamed;

import com.sky.skyplus.data.model.teams.Team;
import com.sky.skyplus.presentation.ui.fragment.menu.SportsFragment;

/**
 * Checked state of a team tile on the Sports screen: its teams row lists the chosen teams to jump
 * to their matches, so no tile is shown checked there.
 */
public final class TeamChecks {

    private TeamChecks() {
    }

    public static boolean isTeamSelected(SportsFragment fragment, Team team) {
        return false;
    }
}
