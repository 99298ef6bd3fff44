/*
 * Hosts the account-administration screen: a submenu lists one item per Section, and this fragment
 * swaps the matching child fragment into its container. A submenu selection is mapped to a
 * Section. LOGOUT opens a confirmation dialog, and every other section is stored in currentSection
 * and then shown through checkSessionAndShow. If the cached user is no longer valid, the presenter
 * reloads it and onUserLoaded does the showing instead. Child fragments are created lazily and
 * kept in fields, so reselecting a section reuses the same instance until clearFragmentCache drops
 * them all. The NIP child reports back through OnNipActionListener, and both of its outcomes
 * return the screen to MY_PROFILE.
 */
package com.sky.skyplus.presentation.ui.fragment.adminaccount;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.presentation.ui.fragment.ContactFragment;
import com.sky.skyplus.presentation.ui.fragment.LegalFragment;
import com.sky.skyplus.presentation.ui.fragment.MyAccountFragment;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogProgressIndicator;

import java.util.List;

import unnamed.AdminAccountPresenter;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.SubmenuFragment;

public class AdminAccountFragment extends BaseAssetFragment
        <AdminAccountPresenter.AccountView, AdminAccountPresenter> implements AdminAccountPresenter.AccountView, AdminNIPFragment.OnNipActionListener, SubmenuFragment.SubmenuListener {

    /**
     * Each constant carries the submenu label. fromLabel and resolveSelected match labels exactly,
     * while onItemSelected's reselection check ignores case.
     */
    public enum Section {
        MY_PROFILE("Mi Perfil"),
        MY_ACCOUNT("Mi Cuenta"),
        NIP("NIP"),
        LEGAL("Legales"),
        CONTACT("Contacto"),
        LOGOUT("Cerrar sesión");

        public final String label;

        Section(String label) {
            this.label = label;
        }

        public static String getLabel(Section section) {
            return section.label;
        }

        /**
         * Linear scan with a case-sensitive match. An unknown label, or a null one since
         * label.equals(null) is false, throws IllegalArgumentException, and onItemSelected catches
         * that to ignore the item.
         */
        public static Section fromLabel(String label) {
            for (Section current : values()) {
                if (current.label.equals(label)) {
                    return current;
                }
            }

            throw new IllegalArgumentException("No enum constant " + Section.class.getCanonicalName() + "." + label);
        }

        /**
         * Printing a Section gives its display text, for example "Mi Cuenta", rather than the
         * constant name.
         */
        @Override
        public String toString() {
            return this.label;
        }
    }

    // region Reference
    public SubmenuFragment presenter;
    public CustomDialogProgressIndicator progressDialog;
    public ErrorDialogFragment logoutDialog;

    public MyProfileFragment profileFragment;
    public MyAccountFragment accountFragment;
    public AdminNIPFragment nipFragment;
    public LegalFragment legalFragment;
    public ContactFragment contactFragment;

    public Fragment currentFragment;
    public UserGigya userGigya;
    /**
     * Starting at MY_PROFILE means the first showCurrentSection displays the profile.
     */
    public Section currentSection = Section.MY_PROFILE;

    // endregion

    // region Lifecycle
    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_account;
    }

    @Override
    public void initViews() {
        checkSessionAndShow();
    }

    @Override
    public AdminAccountPresenter createPresenter() {
        return new AdminAccountPresenter();
    }
    // endregion

    // region Methods
    public final void showLogoutDialog() {
        // The dialog is kept in a field so onPause can dismiss it. Both button callbacks clear the
        // field again.
        logoutDialog = new ErrorDialogFragment(getString(R.string.error_label_endSesion));
        logoutDialog.setPositiveListener(this::onLogoutConfirmed);
        logoutDialog.setNegativeButton("Cancelar", this::onLogoutCancelled);
        logoutDialog.show(getChildFragmentManager(), null);
    }

    private void onLogoutConfirmed(View v) {
        // Without an attached activity the logout call is skipped, but the dialog reference is
        // still cleared.
        if (getActivity() != null) {
            AppUtils.logout(getActivity());
        }
        logoutDialog = null;
    }

    private void onLogoutCancelled(View v) {
        logoutDialog = null;
    }

    @Override
    public void onNipCancelled() {
        currentSection = Section.MY_PROFILE;
        showCurrentSection();
    }

    @Override
    public void onNipSaved() {
        currentSection = Section.MY_PROFILE;
        // The submenu is refreshed only when a reference is held; the section switch happens
        // either way.
        if (presenter != null) presenter.refresh();
        showCurrentSection();
    }

    /**
     * With every field null, the next showCurrentSection builds new instances instead of reusing
     * the old ones.
     */
    public final void clearFragmentCache() {
        profileFragment = null;
        accountFragment = null;
        nipFragment = null;
        legalFragment = null;
        contactFragment = null;
    }

    public final void checkSessionAndShow() {
        // While the user reloads, nothing is shown. onUserLoaded later calls showCurrentSection,
        // which finds the cache empty and creates fresh children.
        if (!GigyaProfileManager.isCachedUserStillValid()) {
            super.presenter.loadUser();
            clearFragmentCache();
            return;
        }

        showCurrentSection();
    }

    public void showCurrentSection() {
        userGigya = GigyaProfileManager.getGigyaUser();

        Bundle args = new Bundle();
        if (userGigya != null && userGigya.getCognCreds() != null) {
            args.putString("token", userGigya.getCognCreds().getConfigToken());
        }

        // LOGOUT has no case and reaches default, which returns before any transaction.
        // onItemSelected routes it to the dialog before it can get here.
        switch (currentSection) {
            case MY_PROFILE:
                if (profileFragment == null) {
                    profileFragment = new MyProfileFragment();
                }
                currentFragment = profileFragment;
                break;
            case MY_ACCOUNT:
                if (accountFragment == null) {
                    accountFragment = new MyAccountFragment();
                }
                currentFragment = accountFragment;
                break;
            case NIP:
                if (nipFragment == null) {
                    nipFragment = new AdminNIPFragment();
                }
                // The listener is set on every display, whether the instance is new or reused.
                nipFragment.setNipListener(this);
                currentFragment = nipFragment;
                break;
            case LEGAL:
                if (legalFragment == null) {
                    legalFragment = new LegalFragment();
                }
                currentFragment = legalFragment;
                break;
            case CONTACT:
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                }
                currentFragment = contactFragment;
                break;
            default:
                return;
        }

        // replace removes whatever child was in the container. commit() schedules the change
        // instead of running it immediately.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragments_container, currentFragment, null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    // endregion

    // region Interaction
    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onUserLoaded(UserGigya gigya) {
        userGigya = gigya;
        showCurrentSection();
    }

    @Override
    public SubmenuFragment.SubmenuItem resolveSelected(List<SubmenuFragment.SubmenuSection> sections) {
        // A null list or a null item list is skipped. The first item whose label equals the
        // current section's label wins, otherwise the result is null.
        if (sections == null) return null;

        for (SubmenuFragment.SubmenuSection section : sections) {
            if (section.items == null) continue;
            for (SubmenuFragment.SubmenuItem item : section.items) {
                if (Section.getLabel(currentSection).equals(item.label)) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public void onItemSelected(SubmenuFragment.SubmenuItem item) {
        if (item == null || item.label == null) return;

        // Reselecting the shown section does nothing, so no transaction or user reload runs. For
        // example, "mi perfil" while on MY_PROFILE is ignored.
        if (item.label.equalsIgnoreCase(Section.getLabel(currentSection))) return;

        try {
            Section section = Section.fromLabel(item.label);

            if (section == Section.LOGOUT) {
                showLogoutDialog();
                return;
            }

            // The section is stored before the session check, so a user reload ends by showing the
            // newly chosen section.
            currentSection = section;
            checkSessionAndShow();

        } catch (IllegalArgumentException ignore) {
            // Ignore
        }
    }

    @Override
    public void onAttached(SubmenuFragment presenter) {
        // The held submenu is cleared here, so onNipSaved skips its refresh until onDetached
        // supplies one.
        this.presenter = null;
    }

    @Override
    public void showProgress() {
        // One dialog is created lazily and reused. The isShowing check prevents showing it twice.
        if (progressDialog == null) {
            progressDialog = new CustomDialogProgressIndicator(getContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetached(SubmenuFragment presenter) {
        this.presenter = presenter;
        if (this.presenter == null) return;

        // One item is added per Section in declaration order, six in all from "Mi Perfil" to
        // "Cerrar sesión", and then the submenu is refreshed.
        for (Section section : Section.values()) {
            this.presenter.addItem(null, Section.getLabel(section));
        }
        this.presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The logout dialog is dropped on pause, so a later pause does not dismiss it again. The
        // progress dialog is only hidden, so showProgress can reuse it.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    // endregion
}
