/*
 * Lets the user mark favorite teams, grouped by league and filtered by the sport chosen in a
 * spinner. On every resume the presenter is asked for sports and favorite teams. onSportsLoaded
 * fills the spinner and renders the rows, and onFavoriteTeamsLoaded fills selectedTeams, which the
 * adapter queries through onTeamChecked. A tap on a team asks the presenter to add or remove it,
 * and onTeamAdded or onTeamRemoved update the set and flip the tapped view.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.teams.SportLeague;
import com.sky.skyplus.data.model.teams.SportModel;
import com.sky.skyplus.data.model.teams.Team;
import com.sky.skyplus.presentation.ui.adapter.ListRowAssetRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.BaseAssetFragment;
import unnamed.ErrorDialogFragment;
import unnamed.FavoriteTeamsPresenter;
import unnamed.RefreshHelper;

public class SelectFavoritesTeamFragment extends BaseAssetFragment<FavoriteTeamsPresenter.FavoriteTeamsView, FavoriteTeamsPresenter> implements FavoriteTeamsPresenter.FavoriteTeamsView, ListRowAssetRecyclerViewAdapter.OnTeamsActionListener {

  public ListRowAssetRecyclerViewAdapter adapter;
  public ErrorDialogFragment errorDialog;
  /**
   * Membership is checked with Team's equals and hashCode through contains and remove.
   */
  public HashSet<Team> selectedTeams = new HashSet<>();

  @BindView(R.id.rv_team_collections)
  public RecyclerView rvTeamCollections;

  @BindView(R.id.spinner_sports)
  public Spinner spinnerSports;

  public List<SportModel> sports = new ArrayList<>();
  public List<SportModel> filteredSports = new ArrayList<>();
  /**
   * Null shows every sport; otherwise rows are limited to sports with a matching type, ignoring
   * case.
   */
  public String selectedSport = null;
  /**
   * The tapped team's frame, kept so the add or remove response can flip its checked state.
   */
  public View selectedView = null;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_select_favorite_team;
  }

  @Override
  public void initViews() {
    // The adapter is created once, so rows and listener survive view re-creation.
    if (adapter == null) {
      adapter = new ListRowAssetRecyclerViewAdapter(null, false);
    }
    adapter.setSelectable(false);
    adapter.setTeamsListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(BTGApp.getAppContext(), RecyclerView.VERTICAL, false);
    rvTeamCollections.setLayoutManager(layoutManager);
    rvTeamCollections.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sports and favorites are reloaded on each resume.
    loadFavoriteTeams();
  }

  public final void loadFavoriteTeams() {
    presenter.requestSports();
    presenter.requestFavoriteTeams();
  }

  public final void renderTeamList() {
    filteredSports.clear();
    // A selected sport "futbol" would match a sport whose type is "FUTBOL".
    if (selectedSport != null) {
      for (SportModel sportModel : sports) {
        if (selectedSport.equalsIgnoreCase(sportModel.getTipoAcontecimiento())) {
          filteredSports.add(sportModel);
        }
      }
    } else {
      filteredSports.addAll(sports);
    }

    // Rows are cleared and rebuilt in full; sports with null or empty data add no rows.
    adapter.clearRows();
    for (SportModel sport : filteredSports) {
      if (sport.getData() != null && !sport.getData().isEmpty()) {
        for (SportLeague sportLeague : sport.getData()) {
          // Each league's row is keyed by the hash of its name.
          adapter.upsertRowDefault(sportLeague.getLiga(), sportLeague.getEquipos(),
              sportLeague.getLiga().hashCode());
        }
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void hideProgress() {
    super.dismissProgressIndicator();
  }

  @Override
  public void showProgress() {
    super.hideToolbar();
  }

  @Override
  public void onFavoriteTeamsLoaded(List<Team> favoriteTeams) {
    // The set is replaced, not merged; a null list leaves it empty.
    selectedTeams.clear();
    if (favoriteTeams != null) {
      selectedTeams.addAll(favoriteTeams);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public boolean onTeamChecked(Team team) {
    return selectedTeams.contains(team);
  }

  @Override
  public void onError(Throwable error) {
    hideProgress();
    if (error != null && error.getMessage() != null) {
      Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onSportsLoaded(List<SportModel> sports) {
    this.sports.clear();
    if (sports != null) {
      this.sports.addAll(sports);

      final ArrayAdapter<String> sportAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_sky);
      sportAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_sky);
      for (SportModel sportModel : sports) {
        sportAdapter.add(sportModel.getTipoAcontecimiento());
      }

      // The first sport becomes the selection only if none was chosen yet, so a resume keeps the
      // earlier choice.
      if (!sportAdapter.isEmpty() && selectedSport == null) {
        selectedSport = sportAdapter.getItem(0);
      }

      spinnerSports.setAdapter(sportAdapter);
      spinnerSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
          // Picking a sport stores its name and re-renders the rows.
          selectedSport = sportAdapter.getItem(position);
          renderTeamList();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });
      renderTeamList();
    } else {
      // A null sports list clears every row.
      adapter.clearRows();
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onTeamViewAction(View itemView, Team team) {
    // Views whose frame is not Checkable are ignored.
    selectedView = itemView.findViewById(R.id.frame);
    if (selectedView instanceof Checkable) {
      // The frame's current checked state picks the action: unchecked adds the team, checked
      // removes it.
      if (!((Checkable) selectedView).isChecked()) {
        new StringBuilder().append("Adding ").append(team.getName());
        showProgress();
        presenter.addFavoriteTeam(team);
      } else {
        new StringBuilder().append("Removing ").append(team.getName());
        showProgress();
        presenter.removeFavoriteTeam(team);
      }
    }
  }

  @Override
  public void onRefresh() {
    RefreshHelper.refresh(this);
  }

  @Override
  public FavoriteTeamsPresenter createPresenter() {
    return new FavoriteTeamsPresenter();
  }

  @Override
  public void onTeamRemoved(Team team, boolean addFavorite, String errorMessage) {
    // A false addFavorite shows only the error message, if there is one; a true value removes the
    // team from the set.
    if (!addFavorite) {
      if (errorMessage != null) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
      }
    } else {
      selectedTeams.remove(team);
      // The stored view is flipped instead of set to false, so it relies on still being the view
      // that was tapped.
      if (selectedView != null) {
        ((Checkable) selectedView).setChecked(!((Checkable) selectedView).isChecked());
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onTeamAdded(Team team, boolean addFavorite, String errorMessage) {
    if (!addFavorite) {
      if (errorMessage != null) {
        // The dialog always shows the favorite-team limit text, whatever the error message says.
        errorDialog = new ErrorDialogFragment(getString(R.string.limit_teams_favorites));
        errorDialog.setPositiveListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            errorDialog.dismiss();
          }
        });
        errorDialog.show(getParentFragmentManager(), null);
      }
    } else {
      // The team joins the set, and the stored view's checked state is flipped.
      selectedTeams.add(team);
      if (selectedView != null) {
        ((Checkable) selectedView).setChecked(!((Checkable) selectedView).isChecked());
      }
      adapter.notifyDataSetChanged();
    }
  }
}
