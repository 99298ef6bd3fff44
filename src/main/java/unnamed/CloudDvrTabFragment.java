/*
 * Hosts two tabs, recordings and my list, as child fragments driven by a submenu. currentTab
 * decides which cached child fragment showSelectedTab swaps into the container. initViews shows
 * the starting tab, onItemSelected switches tabs when a submenu item is picked, resolveSelected
 * tells the submenu which item matches the current tab, and onDetached fills the submenu with one
 * item per tab label.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.fragment.menu.CloudDvrMobileFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.MyListFragment;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogProgressIndicator;

import java.util.List;

public class CloudDvrTabFragment extends BaseAssetFragment<ViewContract, CloudDvrTabPresenter> implements ViewContract, SubmenuFragment.SubmenuListener {

    /**
     * Nothing in this class shows this dialog; onPause only dismisses it if some other code has
     * shown it.
     */
    public CustomDialogProgressIndicator progressDialog;
    public MyListFragment myListFragment;
    public CloudDvrMobileFragment recordingsFragment;
    /**
     * Starts at RECORDINGS, so the first initViews shows the recordings fragment.
     */
    public TabType currentTab = TabType.RECORDINGS;
    public Fragment currentFragment;

    @Override
    public CloudDvrTabPresenter createPresenter() {
        return new CloudDvrTabPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_account;
    }

    @Override
    public void initViews() {
        showSelectedTab();
    }

    /**
     * Each child fragment is created on first use and reused afterwards, so switching back to a
     * tab shows the same instance with its state.
     */
    public void showSelectedTab() {
        switch (currentTab) {
            case RECORDINGS:
                if (recordingsFragment == null) {
                    recordingsFragment = new CloudDvrMobileFragment();
                }
                currentFragment = recordingsFragment;
                break;
            case MY_LIST:
                if (myListFragment == null) {
                    myListFragment = new MyListFragment();
                }
                currentFragment = myListFragment;
                break;
            default:
                return;
        }

        // replace removes whatever fragment is in fragments_container, so only one tab's fragment
        // is attached at a time.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragments_container, currentFragment, null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    @Override
    public void showError(Throwable error) {
        showSnackbarError(error.getMessage());
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public void onAttached(SubmenuFragment submenu) {

    }

    /**
     * Scans every section and returns the first item whose label matches the current tab's label,
     * ignoring case. Sections with null items are skipped, and the interface default decides when
     * nothing matches.
     */
    @Override
    public SubmenuFragment.SubmenuItem resolveSelected(List<SubmenuFragment.SubmenuSection> sections) {
        for (SubmenuFragment.SubmenuSection section : sections) {
            List<SubmenuFragment.SubmenuItem> items = section.items;
            if (items == null) {
                continue;
            }
            for (SubmenuFragment.SubmenuItem item : items) {
                if (TabType.getLabel(currentTab).equalsIgnoreCase(item.label)) {
                    return item;
                }
            }
        }
        return SubmenuFragment.SubmenuListener.super.resolveSelected(sections);
    }

    @Override
    public void onItemSelected(SubmenuFragment.SubmenuItem item) {
        if (item == null) {
            return;
        }
        // Null labels and labels equal to the current tab's label, ignoring case, change nothing.
        // With RECORDINGS current, the item "Mi lista" maps to MY_LIST and shows MyListFragment.
        if (item.label != null && !item.label.equalsIgnoreCase(TabType.getLabel(currentTab))) {
            try {
                // fromLabel matches case-sensitively, so a label that differs from another tab
                // only in case throws. The catch swallows that and the tab stays unchanged.
                currentTab = TabType.fromLabel(item.label);
                showSelectedTab();
            } catch (IllegalArgumentException e) {
                // unknown, ignore
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetached(SubmenuFragment submenu) {
        if (submenu == null) {
            return;
        }
        // Adds items in enum declaration order, first "Grabaciones" and then "Mi lista", and calls
        // refresh once after all are added.
        for (TabType type : TabType.values()) {
            submenu.addItem(null, TabType.getLabel(type));
        }
        submenu.refresh();
    }

    /**
     * Each label is both the text shown in the submenu and the key matched against submenu item
     * labels; toString returns it too.
     */
    public enum TabType {
        RECORDINGS("Grabaciones"),
        MY_LIST("Mi lista");

        public final String label;

        TabType(String label) {
            this.label = label;
        }

        /**
         * Uses an exact match. An unknown or null label throws IllegalArgumentException.
         */
        public static TabType fromLabel(String label) {
            for (TabType type : values()) {
                if (type.label.equals(label)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("No enum constant " + TabType.class.getCanonicalName() + "." + label);
        }

        public static String getLabel(TabType type) {
            return type.label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
