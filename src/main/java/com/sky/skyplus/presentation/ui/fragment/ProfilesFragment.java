/*
 * Shows the profiles held by GigyaProfileManager in a RecyclerView. Choosing a profile opens it in
 * MainActivity, and other actions start CreateEditProfileActivity to create or edit a profile or,
 * after a confirmation dialog, ask the presenter to delete a non-root one. updateProfilesList
 * rebuilds the list from the manager and appends a null placeholder while there are fewer than
 * five profiles. updateSelectionUi then drops or restores that placeholder to match the adapter's
 * edition or selection mode, and sets the title and button. initViews reads the arguments and
 * triggers a reload, and onResume and onProfilesSaved rebuild the list again.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.CreateEditProfileActivity;
import com.sky.skyplus.presentation.ui.activity.LandingActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.SignInActivity;
import com.sky.skyplus.presentation.ui.adapter.ProfilesRecyclerViewAdapter;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.ProfileUpdater;
import unnamed.SeasonCallback;


/**
 * Serves both as the presenter's ProfilesView and as the adapter's listener, because
 * updateProfilesList passes this fragment to setListener.
 */
public class ProfilesFragment extends BaseAssetFragment<ProfileUpdater.ProfilesView, ProfileUpdater> implements SeasonCallback, ProfileUpdater.ProfilesView {


    @BindView(R.id.profiles_recycler_view)
    public RecyclerView profilesRecyclerView;
    @BindView(R.id.text_title)
    public TextView titleTextView;
    @BindView(R.id.button)
    public Button selectionOrEditionButton;
    public ProfilesRecyclerViewAdapter profilesAdapter;
    /**
     * May end with a null placeholder entry, so its size can be one more than the real profile
     * count.
     */
    public List<UserProfile> profiles;
    public ErrorDialogFragment currentDialog;
    /**
     * Static, so it outlives this instance; it is passed to MainActivity.start whenever a profile
     * is opened.
     */
    public static Asset selectedAsset;
    /**
     * Starts from the BUNDLE_SHOW_ADD argument, then updateProfilesList recomputes it as "manager
     * list is null or has fewer than five entries".
     */
    public boolean canAddProfile;
    public static boolean creatingProfile;
    /**
     * Index into GigyaProfileManager.getUserProfiles(), set by onPageChanged just before
     * openSelectedProfile reads it.
     */
    public int selectedPosition;



    public static ProfilesFragment newInstance(boolean canAdd, Object extra) {
        creatingProfile = false;
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_SHOW_ADD", canAdd);
        // A non-Asset extra leaves selectedAsset holding whatever an earlier call stored.
        if (extra instanceof Asset) {
            selectedAsset = (Asset) extra;
        }
        ProfilesFragment fragment = new ProfilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ProfileUpdater createPresenter() {
        return new ProfileUpdater();
    }

    @Override
    public void onRetry() {
        Intent i = new Intent(getActivity(), CreateEditProfileActivity.class);
        creatingProfile = true;
        if (getActivity() != null) {
            // Copies the hosting activity's intent data onto the create intent so the new screen
            // receives it too.
            i.setData(getActivity().getIntent().getData());
        }
        startActivity(i);

    }

    @Override
    public void onEpisodeSelected(int position) {
        UserProfile pr = profiles.get(position);
        Intent i = new Intent(getActivity(), CreateEditProfileActivity.class);
        i.putExtra("EXTRA_PROFILE", pr);
        startActivity(i);
    }

    public void onPositionReset(int position) {
    }

    @Override
    public void onSeasonSelected(int position) {
        final UserProfile profile = profiles.get(position);
        // For a root profile, showError gets a plain Exception, which is not an IOException, so it
        // shows only the message and no dialog.
        if (profile.isRoot()) {
            showError(new Exception(getString(R.string.error_create_perfil_delete_root)));
            return;
        }
        String message = "¿Estás seguro que deseas eliminar este perfil?";
        currentDialog = new ErrorDialogFragment(message);
        currentDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is captured when the dialog is built, so later list changes do not
                // alter which profile gets deleted.
                presenter.deleteProfile(profile);
            }
        });
        currentDialog.setNegativeButton("Cancelar", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });
        currentDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void onPageChanged(int position) {
        selectedPosition = position;
        openSelectedProfile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_profile;
    }



    public final void refreshData() {
        showLoading();
        // The manager is reset before loadUser so the reload does not reuse the previous profile
        // list.
        GigyaProfileManager.reset();
        presenter.loadUser();
    }



    @Override
    public void showLoading() {
        hideToolbar();
    }

    @Override
    public void hideLoading() {
        dismissProgressIndicator();
    }

    /**
     * Método que se encarga de mostrar los elementos en la vista donde han de ir.
     */
    @Override
    public void showProfiles(List<UserProfile> pr) {
        hideLoading();
        // A null result keeps the current list; either way, updateProfilesList then replaces
        // profiles with the manager's list.
        if (pr != null) {
            profiles = pr;
        }
        updateProfilesList();
    }

    /**
     * Método para actualizar la lista.
     * Estamos mostrando la lista de perfiles en el recycler
     * Y mostrando el layout manager y el adapter.
     */
    public final void updateProfilesList() {
        List<UserProfile> pr = GigyaProfileManager.getUserProfiles();
        // A missing manager list becomes an empty list, so everything below can call size()
        // safely.
        profiles= (pr != null) ? pr : new ArrayList<UserProfile>();
        canAddProfile = (pr == null || (pr.size() < 5));
        // The emptiness check runs before the placeholder is added, so the placeholder never
        // counts toward the two-column phone layout.
        updateLayoutManager(profiles.isEmpty() == false);
        // Example: with 3 real profiles, canAddProfile is true and a null is appended, giving 4
        // entries; with 5 profiles no null is added.
        if (canAddProfile) {
            profiles.add(null);
        }
        int size = profiles.size();
        // Caps the list at 5. Example: a null manager list yields an empty list plus the
        // placeholder, size 1; 6 real profiles lose the last one.
        if (size > 5) {
            profiles.remove(size - 1);
        }
        // The adapter is built once and reused; later calls only hand it the new list.
        if (profilesAdapter == null) {
            profilesAdapter = new ProfilesRecyclerViewAdapter(getContext(), profiles);
        } else {
            profilesAdapter.setProfiles(profiles);
        }
        profilesAdapter.setListener(this);
        profilesRecyclerView.setAdapter(profilesAdapter);
        profilesAdapter.notifyDataSetChanged();
        // onPositionReset is empty in this class.
        onPositionReset(0);
        updateSelectionUi();
    }



    /**
     * Abre el perfil seleccionado en la actividad principal.
     */
    public void openSelectedProfile() {
        dismissProgressIndicator();
        // Reads the manager's list directly rather than the profiles field, using the stored
        // selectedPosition.
        UserProfile profile = GigyaProfileManager.getUserProfiles().get(selectedPosition);
        if (getActivity() != null) {
            MainActivity.start(profile, selectedAsset, getActivity());
        }
    }

    /*Resumen Método. Muestra el botón de edición, añade perfil nuevo siempre y cuando se puede, controla lista en 5 perfiles, etc*/
    /**
     * Método que muestra el botón de edicion o cancelación de edicion.
     * */
    public final void updateSelectionUi() {
        int buttonVisibility  = View.VISIBLE;
        String titleText;
        // A null list, or a list of exactly one entry (for example only the placeholder), shows
        // the create title and hides the edit button. Example: one real profile plus the
        // placeholder is size 2, so the button stays visible.
        if ((profiles == null)) {
            buttonVisibility = View.INVISIBLE;
            titleText = getString(R.string.profiles_title_create);
        } else {
            titleText = getString(R.string.select_perfil_edit_title);
            if (profiles.size() == 1) {
                titleText = getString(R.string.profiles_title_create);
                buttonVisibility = View.INVISIBLE;
            }
        }
        selectionOrEditionButton.setVisibility(buttonVisibility);

        // Edition mode removes a trailing null so the placeholder is not shown while editing.
        if (getAdapterMode() == ProfilesRecyclerViewAdapter.ProfileMode.edition) {
            titleTextView.setText(titleText);
            if (profiles != null && profiles.size() > 0) {
                if (profiles.get(profiles.size() - 1) == null) {
                    profiles.remove(profiles.size() - 1);
                    if (profilesAdapter != null) {
                        profilesAdapter.notifyDataSetChanged();
                    }
                }
            }
            selectionOrEditionButton.setText("Cancelar edición");
            selectionOrEditionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitEditionMode();
                }
            });
        } else {
            titleText = (profiles == null) ? getString(R.string.profiles_title_create)
                    : profiles.size() == 1 ? getString(R.string.profiles_title_create)
                    : getString(R.string.select_perfil_select_title);
            titleTextView.setText(titleText);

            // Selection mode puts the placeholder back only when adding is allowed and the last
            // entry is a real profile. An empty list gets no placeholder here.
            if (canAddProfile && profiles != null && profiles.size() > 0) {
                if (profiles.get(profiles.size() - 1) != null) {
                    profiles.add(null);
                    // Example: 5 real profiles plus the new null make 6, so the null is removed
                    // again.
                    if (profiles.size() > 5) {
                        profiles.remove(profiles.size() - 1);
                    }
                    if (profilesAdapter != null) {
                        profilesAdapter.notifyDataSetChanged();
                    }
                }
            }
            selectionOrEditionButton.setText("Editar perfiles");
            selectionOrEditionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterEditionMode();
                }
            });
        }
    }

    /**
     * Método para poner el adaptador en modo 'edición'.
     * */
    public final void enterEditionMode() {
        // Without an adapter, the mode stays selection because getAdapterMode falls back to it, so
        // updateSelectionUi redraws the selection state.
        if (profilesAdapter != null) {
            profilesAdapter.setEditionMode();
        }
        updateSelectionUi();
    }
    /**
     * Método que se ejecuta al hacer click con el objetivo de salir de edición.
     */
    public final void exitEditionMode() {
        if (profilesAdapter != null) {
            profilesAdapter.setSelectionMode();
        }
        updateSelectionUi();
    }

    /**
     * Lee los argumentos, prepara la interfaz y recarga los perfiles.
     */
    @Override
    public void initViews() {
        // A missing BUNDLE_SHOW_ADD argument means false.
        canAddProfile = getArguments().getBoolean("BUNDLE_SHOW_ADD", false);
        // Runs before any data arrives, with profiles still null, so it shows the create title
        // with the button hidden.
        updateSelectionUi();
        refreshData();
    }


    @Override
    public void showError(Throwable error) {
        dismissProgressIndicator();
        // IO errors open a dialog whose button either finishes the activity (when adding is
        // allowed) or restarts at the landing or sign-in screen in a cleared task. Other errors
        // show their message.
        if (error instanceof IOException) {
            currentDialog = new ErrorDialogFragment(error);
            currentDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canAddProfile) {
                        getActivity().finish();
                        return;
                    }
                    Intent i = new Intent(getActivity(), AppUtils.isLandingEnabled() ? LandingActivity.class : SignInActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the existing activities, so back does not
                    // return to this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (getActivity() != null) {
                        i.setData(getActivity().getIntent().getData());
                    }
                    getActivity().startActivity(i);
                }
            });
            currentDialog.show(getParentFragmentManager(), null);
        } else if (!(error instanceof ConnectException)) {
            showMessage(error.getMessage());
        }
    }

    /**
     *Resumen: Con este método se refresca la lista de perfiles cuando se reanuda la vista.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the manager each time the fragment resumes.
        updateProfilesList();
    }

    @Override
    public void onProfilesSaved() {
        updateProfilesList();
    }





    public final ProfilesRecyclerViewAdapter.ProfileMode getAdapterMode() {
        // With no adapter yet, selection mode is assumed.
        return (profilesAdapter != null) ? profilesAdapter.getMode() : ProfilesRecyclerViewAdapter.ProfileMode.selection;
    }

    public final void updateLayoutManager(boolean isMoreThanOne) {
        // Declared as LinearLayoutManager because GridLayoutManager extends it, so either kind can
        // be assigned.
        LinearLayoutManager layoutManager;
        // Tablet landscape uses a horizontal row, tablet portrait a 3-column grid, and phones use
        // 2 columns when there are profiles and 1 when there are none.
        if (AppUtils.isTablet()) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            } else {
                layoutManager = new GridLayoutManager(getActivity(), 3);
            }
        } else {
            int count = isMoreThanOne ? 2 : 1;
            layoutManager = new GridLayoutManager(getActivity(), count);
        }
        profilesRecyclerView.setLayoutManager(layoutManager);
    }

}
