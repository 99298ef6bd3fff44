package unnamed;

import com.sky.skyplus.presentation.ui.fragment.SelectFavoritesTeamFragment;

/**
 * The refresh asked for from the teams list of the favourite-teams screen: sports and chosen
 * teams are loaded again.
 */
public final class RefreshHelper {

    private RefreshHelper() {
    }

    public static void refresh(SelectFavoritesTeamFragment fragment) {
        fragment.loadFavoriteTeams();
    }
}
