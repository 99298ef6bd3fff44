/*
 * Runs a dialog through an AppCompatDelegate, which handles its theme, content views, title,
 * options menu and window features, while lifecycle steps go to both the base class and the
 * delegate. getDelegate creates the delegate on first use, and every override shares that one
 * instance. Key events go through KeyEventDispatcher, which can fall back to the base dispatch
 * through keyCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

public class AppDialog extends BaseDialog implements ActionModeCallbacks {
    public AppCompatDelegate mDelegate;

    /**
     * A themeResId of 0 is replaced by the resource id that the context theme gives for
     * ThemeAttrs.dialogTheme; any other id is returned as is.
     */
    public static int resolveThemeId(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(ThemeAttrs.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        return themeResId;
    }

    /**
     * The base class and the delegate get the same resolved theme. The delegate's onCreate runs
     * here with no saved state, and runs again from onCreate with the real bundle.
     */
    public AppDialog(Context context, int themeResId) {
        super(context, AppDialog.resolveThemeId(context, themeResId));
        AppCompatDelegate appCompatDelegate = this.getDelegate();
        appCompatDelegate.setTheme(AppDialog.resolveThemeId(context, themeResId));
        appCompatDelegate.onCreate(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View view = this.getWindow().getDecorView();
        return KeyEventDispatcher.dispatchKeyEvent(this.keyCallback, view, this, keyEvent);
    }

    /**
     * Calls dispatchKeyEventSuper, so the dispatcher's fallback reaches the base dispatchKeyEvent
     * without re-entering the override above.
     */
    public final KeyEventDispatcher.Component keyCallback = this::dispatchKeyEventSuper;

    @Override
    public <T extends View> T findViewById(int id) {
        // Content is installed through the delegate, so view lookups go through it as well.
        return this.getDelegate().findViewById(id);
    }

    public AppCompatDelegate getDelegate() {
        if (this.mDelegate == null) {
            this.mDelegate = AppCompatDelegate.create(this, this);
        }
        return this.mDelegate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // AppCompat needs its view factory installed before super.onCreate so that inflated views
        // use the delegate's factory.
        this.getDelegate().installViewFactory();
        super.onCreate(bundle);
        this.getDelegate().onCreate(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getDelegate().onStop();
    }

    @Override
    public void onSupportActionModeFinished(ToolbarActionMode toolbarActionMode) {
    }

    @Override
    public void onSupportActionModeStarted(ToolbarActionMode toolbarActionMode) {
    }

    @Override
    public ToolbarActionMode onWindowStartingSupportActionMode(ToolbarActionMode.ActionModeCallback actionModeCallback) {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams viewGroupParams) {
        this.getDelegate().setContentView(view, viewGroupParams);
    }

    @Override
    public void addContentView(View view, android.view.ViewGroup.LayoutParams viewGroupParams) {
        this.getDelegate().addContentView(view, viewGroupParams);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        this.getDelegate().setTitle(this.getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        this.getDelegate().setTitle(charSequence);
    }

    public boolean dispatchKeyEventSuper(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    public boolean requestFeature(int featureId) {
        return this.getDelegate().requestWindowFeature(featureId);
    }

    @Override
    public void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }
}
