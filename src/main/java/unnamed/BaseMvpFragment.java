/*
 * The presenter spans the fragment's whole life, from onCreate to onDestroy, while view bindings
 * follow each view: bound in onCreateView, set up in initViews, released in onDestroyView. So a
 * view that is torn down and recreated keeps the same presenter. The remaining methods are thin
 * forwards to Fragment and to the host BaseActivity's progress indicator.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment driven by a presenter. The presenter is created and attached in onCreate; the
 * layout from getLayoutId is inflated, bound in bindViews and set up in initViews.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment {

    /**
     * Null when createPresenter returns null; every use here checks for that.
     */
    public P presenter;
    public View rootView;
    public Unbinder viewUnbinder;

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public void initViews() {
    }

    /**
     * Binds the fields the layout's views are bound to (ButterKnife).
     */
    public void bindViews(View view) {
        viewUnbinder = ButterKnife.bind(this, view);
    }

    public void unbindViews() {
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so initialize must not rely on bound views.
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked because of erasure: a subclass that does not implement V fails
            // only later, where the presenter uses its view.
            presenter.attachView((V) this);
            presenter.initialize();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        // Views are released before the parent's own teardown; the presenter stays attached.
        unbindViews();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // BasePresenter.destroy detaches the weakly held view.
            presenter.destroy();
        }
    }

    /**
     * Loads the screen again: its presenter starts over.
     */
    public void retry() {
        if (presenter != null) {
            // Only start runs again, not initialize, so state set up in initialize is kept.
            presenter.start();
        }
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity requireHostActivity() {
        // Unlike getHostActivity, this throws IllegalStateException when the fragment is not
        // attached.
        return requireActivity();
    }

    public Bundle getArgumentsBundle() {
        // Null when no arguments were set.
        return getArguments();
    }

    public void setArgumentsBundle(Bundle args) {
        setArguments(args);
    }

    public FragmentManager getFragmentManagerCompat() {
        return getParentFragmentManager();
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * The host screen's progress indicator, where the host has one.
     */
    public void showProgress() {
        // Does nothing when the host is not a BaseActivity or the fragment is detached.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressIndicator();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressIndicator();
        }
    }
}
