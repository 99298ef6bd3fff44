/*
 * Shows a menu as a column of optional section headers and item rows inside optionsContainer. The
 * rows are built from SubmenuSection lists, either passed to setSections or collected with addItem
 * and rebuilt by refresh. A row click posts the shared SelectionRunnable to the main thread. The
 * runnable maps the row's position back to its SubmenuItem through itemAt, reports it to the
 * listener, moves the selected and activated states and notifies the host activity, which must be
 * a MainActivity. onCreateView must have run before setSections, refresh, clear or setListener,
 * since they all use optionsContainer.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SubmenuFragment extends Fragment implements View.OnClickListener {
    public List<SubmenuSection> sections = null;
    public ViewGroup optionsContainer;
    public ViewGroup topSubmenu;
    public View selectedView;
    public SubmenuItem selectedItem;
    public SubmenuListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * There is one shared instance, and each click overwrites its fields. Because onClick removes
     * pending posts, only the latest target is applied.
     */
    public SelectionRunnable selectionRunnable = new SelectionRunnable();

    public class SelectionRunnable implements Runnable {
        public View target;
        public boolean select;
        public boolean focus;

        public final void update(View target, boolean select, boolean focus) {
            this.target = target;
            this.select = select;
            this.focus = focus;
        }

        @Override
        public void run() {
            // Returns early when the view has not been created yet.
            if (optionsContainer == null) return;

            SubmenuItem selected = null;
            if (select && optionsContainer != null) {
                // Only direct children of optionsContainer can match. The child index also counts
                // header rows, and itemAt counts them the same way, so the position maps to the
                // right item.
                for (int i = 0; i < optionsContainer.getChildCount(); i++) {
                    View child = optionsContainer.getChildAt(i);
                    if (target != child) continue;
                    selected = itemOf(SubmenuFragment.this, i);

                    if (SubmenuFragment.getListener(SubmenuFragment.this) != null) {
                        SubmenuFragment.getListener(SubmenuFragment.this).onItemSelected(selected);
                    }

                    break;
                }
            }

            if (selected != null) {
                SubmenuFragment.setSelectedItem(SubmenuFragment.this, selected);
            }

            // The previous row is unselected whenever select is set, but the new row is selected
            // only when the listener allows it. Without that permission, selectedView keeps
            // pointing at the old, now unselected row.
            if (select) {
                if (SubmenuFragment.getSelectedView(SubmenuFragment.this) != null) {
                    SubmenuFragment.getSelectedView(SubmenuFragment.this).setSelected(false);
                }

                if (SubmenuFragment.getListener(SubmenuFragment.this) != null && SubmenuFragment.getListener(SubmenuFragment.this).canSelect()) {
                    SubmenuFragment.setSelectedView(SubmenuFragment.this, target);
                    SubmenuFragment.getSelectedView(SubmenuFragment.this).setSelected(true);
                }
            }

            if (getView() == null) return;

            // Every icon and label tagged view in the fragment is deactivated first. Then only
            // those inside selectedView are reactivated, so at most the selected row shows as
            // active.
            for (View view : findViewsByTag((ViewGroup) getView(), "menu_icon")) {
                view.setActivated(false);
            }
            for (View view : findViewsByTag((ViewGroup) getView(), "menu_label")) {
                view.setActivated(false);
            }
            if ((SubmenuFragment.getSelectedView(SubmenuFragment.this) != null) && (SubmenuFragment.getSelectedView(SubmenuFragment.this).findViewWithTag("menu_icon") != null)) {
                SubmenuFragment.getSelectedView(SubmenuFragment.this).findViewWithTag("menu_icon").setActivated(true);
            }
            if ((SubmenuFragment.getSelectedView(SubmenuFragment.this) != null) && (SubmenuFragment.getSelectedView(SubmenuFragment.this).findViewWithTag("menu_label") != null)) {
                SubmenuFragment.getSelectedView(SubmenuFragment.this).findViewWithTag("menu_label").setActivated(true);
            }
            //Android tv highlight
            if (SubmenuFragment.getSelectedView(SubmenuFragment.this)!=null) {
                (SubmenuFragment.getSelectedView(SubmenuFragment.this)).findViewById(R.id.navSelectedItem).setVisibility(View.VISIBLE);
                (SubmenuFragment.getSelectedView(SubmenuFragment.this)).findViewById(R.id.navSelectedRow).setBackgroundColor(getContext().getResources().getColor(R.color.white_30));
            }
            ((MainActivity) getActivity()).onSubmenuItemClicked();
        }
    }

    /**
     * The arguments bundle is empty; the fragment gets all its data through setSections, addItem
     * and setListener.
     */
    public static SubmenuFragment newInstance() {
        Bundle args = new Bundle();
        SubmenuFragment fragment = new SubmenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Blank or null labels are ignored. A blank or null title becomes the empty string, which
     * groups those items in one section that shows no header. A label already in the same section
     * is not added twice, and a new title adds a new section at the end. Nothing reaches the
     * screen until the next refresh. Example: addItem(null, "A") then addItem(" ", "B") puts A and
     * B in the "" section.
     */
    public void addItem(String sectionTitle, String itemLabel) {
        if (itemLabel == null || itemLabel.trim().isEmpty()) return;

        if (sectionTitle == null || sectionTitle.trim().isEmpty()) {
            sectionTitle = "";
        }

        if (sections == null) sections = new ArrayList<>();

        for (SubmenuSection section : sections) {
            if (sectionTitle.equals(section.title)) {
                if (section.items == null) {
                    section.items = new ArrayList<>();
                    section.items.add(new SubmenuItem(0, itemLabel, null));
                }
                else {
                    for (SubmenuItem submenuItem : section.items) {
                        if (itemLabel.equals(submenuItem.label)) {
                            return;
                        }
                    }
                    section.items.add(new SubmenuItem(0, itemLabel, null));
                }
                return;
            }
        }

        SubmenuSection nSection = new SubmenuSection(sectionTitle, new ArrayList<>());
        sections.add(nSection);
        nSection.items.add(new SubmenuItem(0, itemLabel, null));
    }

    /**
     * Once sections is emptied, refresh removes every row and setSections returns early.
     */
    public void clear() {
        if (sections != null)
            sections.clear();

        refresh();
    }

    /**
     * Rows are appended to whatever optionsContainer already holds; refresh empties it first. If a
     * listener is set, it picks selectedItem before rows are built. A null or empty list returns
     * before that, leaving selectedItem untouched.
     */
    public final void setSections(List<SubmenuSection> sections) {
        this.sections = sections;

        if (sections == null || sections.isEmpty()) {
            return;
        }

        if (listener != null) {
            selectedItem = listener.resolveSelected(this.sections);
        }

        for (SubmenuSection section : this.sections) {
            // Show section header if needed
            boolean showHeader = section.title != null && !section.title.trim().isEmpty();
            // Headers are added only for non-blank titles, which matches how itemAt counts
            // positions.
            if (showHeader) {
                View header = getLayoutInflater().inflate(R.layout.item_tv_submenu_section, optionsContainer, false);
                header.setTag("menu_section");
                TextView labelView = header.findViewById(R.id.header_label);
                ImageView iconView = header.findViewById(R.id.header_icon);
                iconView.setVisibility(View.GONE);
                labelView.setText(section.title);
                View divider = header.findViewById(R.id.divider);
                divider.setVisibility(showHeader ? View.VISIBLE : View.INVISIBLE);

                optionsContainer.addView(header);
            }

            // Add section menu option
            for (SubmenuItem item : section.items) {
                View view = getLayoutInflater().inflate(R.layout.item_tv_submenu_icon_header, optionsContainer, false);
                view.setTag("menu_item");
                TextView labelView = view.findViewById(R.id.header_label);
                ImageView iconView = view.findViewById(R.id.header_icon);
                iconView.setVisibility(View.GONE);
                labelView.setText(item.label);
                labelView.setTag("menu_label");
                view.setOnClickListener(this);
                optionsContainer.addView(view);

                // Highlight the item matching the current selection
                if (selectedItem != null && selectedItem.label.equals(item.label)) {
                    // Rows are matched to the selection by label. Equal labels in several sections
                    // are therefore all marked, and selectedView ends on the last of them. Nothing
                    // is marked when the listener forbids selection.
                    if (listener != null && listener.canSelect()) {
                        view.setSelected(true);
                        selectedView = view;
                        view.findViewById(R.id.navSelectedItem).setVisibility(View.VISIBLE);
                        selectedView.findViewById(R.id.navSelectedRow).setBackgroundColor(getResources().getColor(R.color.white_30));
                    }
                }
            }
        }
    }

    /**
     * Walks sections in the same header and row order as setSections, with a visible header taking
     * one position. Example: sections ("Audio", [x, y]) and ("", [z]) give header 0, x 1, y 2 and
     * z 3. So itemAt(3) returns z, while itemAt(0), a header, returns null, as does any position
     * past the end.
     */
    public final SubmenuItem itemAt(int position) {
        int index = 0;
        for (SubmenuSection section : this.sections) {
            // Is visible header?
            boolean visible = section.title != null && !section.title.trim().isEmpty();
            if (visible) {
                index++;
            }

            for (SubmenuItem item : section.items) {
                index++;
                if (index - 1 == position) {
                    return item;
                }
            }
        }
        return null;
    }

    public void refresh() {
        optionsContainer.removeAllViews();
        setSections(sections);
    }

    /**
     * Searches depth-first over the descendants of root but not root itself. The matches inside a
     * nested group are listed before the group itself.
     */
    public static ArrayList<View> findViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> list = new ArrayList<>();
        if (root == null) return list;
        if (tag == null) return list;

        int n = root.getChildCount();
        for (int i = 0; i < n; i++) {
            View childView = root.getChildAt(i);
            if (childView instanceof ViewGroup) {
                list.addAll(findViewsByTag((ViewGroup) childView, tag));
            }

            Object tagObj = childView.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                list.add(childView);
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submenu, container, false);

        optionsContainer = view.findViewById(R.id.submenu_options_container);
        topSubmenu = view.findViewById(R.id.top_submenu);
        return view;
    }

    public void setListener(SubmenuListener listener) {
        // clear runs while the old listener is still set. With sections empty, setSections returns
        // early and neither listener is asked to resolve a selection.
        clear();
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (handler != null && selectionRunnable != null) {
            // Drops a selection that has not run yet, so rapid clicks apply only the last one.
            handler.removeCallbacks(selectionRunnable);
        }
        v.requestFocus();
        selectionRunnable.update(v, true, true);

        // The runnable runs after this method returns. So the highlight removed below is the one
        // on the previously selected row, and the runnable then draws it on whatever selectedView
        // is by then.
        handler.post(selectionRunnable);
        //Android tv highlight
        if (selectedItem != null && selectedView != null) {
            (selectedView).findViewById(R.id.navSelectedItem).setVisibility(View.INVISIBLE);
            (selectedView).findViewById(R.id.navSelectedRow).setBackgroundColor(0);
        }
    }

    /**
     * A null or blank title shows no header. items must be non-null, because setSections and
     * itemAt iterate it directly.
     */
    public static class SubmenuSection {
        public String title;
        public List<SubmenuItem> items;

        public SubmenuSection(String title, List<SubmenuItem> items) {
            this.title = title;
            this.items = items;
        }
    }

    /**
     * Items are matched by label only, both in addItem's duplicate check and in setSections'
     * highlight. addItem always creates them with kind 0.
     */
    public static class SubmenuItem {
        public int kind;
        public String label;

        public SubmenuItem(int kind, String label, Fragment fragment) {
            this.kind = kind;
            this.label = label;
        }
    }

    public interface SubmenuListener {
        /**
         * The item shown as selected; by default none is.
         */
        default SubmenuItem resolveSelected(List<SubmenuSection> sections) {
            return null;
        }

        void onItemSelected(SubmenuItem item);

        void onAttached(SubmenuFragment fragment);

        void onDetached(SubmenuFragment fragment);

        boolean canSelect();
    }

    /**
     * These static accessors give the inner SelectionRunnable access to the fragment's state. Each
     * setter returns the value it stored.
     */
    public static SubmenuItem setSelectedItem(SubmenuFragment fragment, SubmenuItem item) {
        fragment.selectedItem = item;
        return item;
    }

    public static View setSelectedView(SubmenuFragment fragment, View view) {
        fragment.selectedView = view;
        return view;
    }

    public static View getSelectedView(SubmenuFragment fragment) {
        return fragment.selectedView;
    }

    public static SubmenuListener getListener(SubmenuFragment fragment) {
        return fragment.listener;
    }

    public static SubmenuItem itemOf(SubmenuFragment fragment, int position) {
        return fragment.itemAt(position);
    }
}
