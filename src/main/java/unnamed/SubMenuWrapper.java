/*
 * Presents an r83 menu object through the platform SubMenu interface by forwarding every call to
 * it. Each setter returns this wrapper rather than the delegate's result, so chained calls stay on
 * the wrapper.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuWrapper extends pt1 implements SubMenu {

    public final r83 delegate;

    public SubMenuWrapper(Context context, r83 delegate) {
        super(context, delegate);
        this.delegate = delegate;
    }

    /**
     * The delegate's item is passed through c, inherited from pt1, before it is returned.
     */
    @Override
    public MenuItem getItem() {
        return c(delegate.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        delegate.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        delegate.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        delegate.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // Forwarded with nothing returned, as the SubMenu interface requires.
        delegate.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        delegate.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        delegate.setIcon(icon);
        return this;
    }
}
