/*
 * Abstract contextual action bar for a toolbar. Subclasses supply the menu, inflater, title,
 * subtitle and custom view, and implement finishing and invalidation. The base class only stores a
 * tag and a title-visibility flag. A nested callback interface lets a client create the mode,
 * prepare it, react to item clicks and handle its teardown.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ToolbarActionMode {
    /**
     * Only stored and returned by this class.
     */
    public boolean titleVisible;
    public Object tag;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public Object getTag() {
        return this.tag;
    }

    public abstract CharSequence getTitle();

    public boolean isTitleVisible() {
        return this.titleVisible;
    }

    public abstract void invalidate();

    public abstract boolean isFocusable();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence charSequence);

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence charSequence);

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
    }

    /**
     * Each hook receives the mode itself, so one callback object can serve several modes.
     */
    public interface ActionModeCallback {
        boolean onActionItemClicked(ToolbarActionMode toolbarActionMode, MenuItem menuItem);

        boolean onCreateActionMode(ToolbarActionMode toolbarActionMode, Menu menu);

        void onDestroyActionMode(ToolbarActionMode toolbarActionMode);

        boolean onPrepareActionMode(ToolbarActionMode toolbarActionMode, Menu menu);
    }
}
