/*
 * Loads sports and favourite teams and adds or removes a favourite team, acting itself as the
 * callback for every request. It tells replies apart by the task id each request start returns:
 * two fields hold the ids of the latest loads, and two maps keyed by task id hold each pending
 * update's team and whether it is an add. onTeamUpdated removes both entries, so each update is
 * reported to the view once. Replies that arrive while no view is attached are dropped before
 * anything is removed.
 */
package unnamed;

import com.sky.skyplus.data.model.teams.ConfirmationSuccessResponse;
import com.sky.skyplus.data.model.teams.FavoriteTeamsResponse;
import com.sky.skyplus.data.model.teams.SportModel;
import com.sky.skyplus.data.model.teams.Team;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the sports with their teams and the profile's favourite teams, and adds or removes a
 * favourite team through FavoriteTeamsApi.
 */
public class FavoriteTeamsPresenter extends BasePresenter<FavoriteTeamsPresenter.FavoriteTeamsView> implements BaseRequest.ResponseCallback {

    public interface FavoriteTeamsView extends MvpView {
        void showProgress();

        void hideProgress();

        void onSportsLoaded(List<SportModel> sports);

        void onFavoriteTeamsLoaded(List<Team> favoriteTeams);

        void onTeamAdded(Team team, boolean success, String errorMessage);

        void onTeamRemoved(Team team, boolean success, String errorMessage);

        void onError(Throwable error);
    }

    /**
     * A new load replaces its id, so a reply to an earlier load no longer matches either field and
     * is ignored.
     */
    public long sportsRequestId, favoriteTeamsRequestId;
    /**
     * The team of each add (true) or remove (false) request in flight.
     */
    public final HashMap<Long, Team> teamRequests = new HashMap<>();
    /**
     * Filled together with teamRequests under the same key: true for an add, false for a removal.
     */
    public final HashMap<Long, Boolean> addRequests = new HashMap<>();

    public void requestSports() {
        sportsRequestId = FavoriteTeamsApi.getSports(this);
    }

    public void requestFavoriteTeams() {
        favoriteTeamsRequestId = FavoriteTeamsApi.getFavoriteTeams(this);
    }

    public void addFavoriteTeam(Team team) {
        updateFavoriteTeam(team, true);
    }

    public void removeFavoriteTeam(Team team) {
        updateFavoriteTeam(team, false);
    }

    public final void updateFavoriteTeam(Team team, boolean add) {
        // The returned task id is the key both maps are filled under.
        long id = FavoriteTeamsApi.updateFavoriteTeam(add ? "POST" : "DELETE", team, this);
        teamRequests.put(id, team);
        addRequests.put(id, add);
    }

    @Override
    public void onSuccess(Object response, long taskId) {
        // Returning here also leaves the map entries of an update in place.
        if (!isViewAttached()) {
            return;
        }
        if (taskId == sportsRequestId) {
            // Any other response type reaches the view as null.
            getView().onSportsLoaded(response instanceof SportModel[] ? Arrays.asList((SportModel[]) response) : null);
        } else if (taskId == favoriteTeamsRequestId) {
            getView().onFavoriteTeamsLoaded(response instanceof FavoriteTeamsResponse ? ((FavoriteTeamsResponse) response).getTeams() : null);
        } else if (teamRequests.containsKey(taskId)) {
            onTeamUpdated(taskId, true, null);
        }
    }

    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (!isViewAttached()) {
            return;
        }
        if (teamRequests.containsKey(taskId)) {
            // Prefers the service's own message, such as a refusal, then the exception's message,
            // then null.
            String message = response instanceof ConfirmationSuccessResponse ? ((ConfirmationSuccessResponse) response).getMessage()
                    : e != null ? e.getMessage() : null;
            onTeamUpdated(taskId, false, message);
        } else {
            // Load failures pass e as given, which may be null.
            getView().hideProgress();
            getView().onError(e);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        onFailure(response, e, taskId);
    }

    public final void onTeamUpdated(long taskId, boolean success, String message) {
        // Removing the entry both returns the team and ends its tracking.
        Team team = teamRequests.remove(taskId);
        getView().hideProgress();
        // An entry exists here whenever teamRequests had one, because updateFavoriteTeam puts
        // both.
        if (addRequests.remove(taskId)) {
            getView().onTeamAdded(team, success, message);
        } else {
            getView().onTeamRemoved(team, success, message);
        }
    }
}
