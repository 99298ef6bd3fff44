package unnamed;

import com.sky.skyplus.data.model.teams.ConfirmationSuccessResponse;
import com.sky.skyplus.data.model.teams.FavoriteTeamsResponse;
import com.sky.skyplus.data.model.teams.SportModel;
import com.sky.skyplus.data.model.teams.Team;

/**
 * The teams service: sports with their leagues and teams, and the favourite teams of the current
 * profile (listed, added and removed by team id).
 */
public class FavoriteTeamsApi extends BaseRequest {

    public static final String HOST = "https://teams.streaming.example/api/";

    public static long getSports(ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", HOST + "sports")
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(SportModel[].class)
                .setErrorClass(String.class), callback);
    }

    public static long getFavoriteTeams(ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", HOST + "favorite-teams?profile=" + GigyaProfileManager.getCurrentProfile().getId())
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(FavoriteTeamsResponse.class)
                .setErrorClass(String.class), callback);
    }

    /**
     * POST adds the team, DELETE removes it; a refusal (such as the limit of favourite teams)
     * answers a ConfirmationSuccessResponse with its message.
     */
    public static long updateFavoriteTeam(String method, Team team, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl(method, HOST + "favorite-teams?profile=" + GigyaProfileManager.getCurrentProfile().getId()
                        + "&team=" + team.getId())
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(ConfirmationSuccessResponse.class)
                .setErrorClass(ConfirmationSuccessResponse.class), callback);
    }
}
