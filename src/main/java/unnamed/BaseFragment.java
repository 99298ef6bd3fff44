/*
 * Inflates the layout from getLayoutId in onCreateView, binds the views with ButterKnife against
 * that root, and calls initViews from onViewCreated, so bound fields are already filled when setup
 * runs. The bindings last only as long as the view: onDestroyView releases them, and a recreated
 * view is bound again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sky.skyplus.presentation.ui.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment without presenter: inflates its layout, binds its views and then sets them up in
 * initViews.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Hides the host activity's progress dialog.
     */
    public void dismissProgress() {
        // Also false while detached, since instanceof on a null activity is false, so the call
        // then does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressIndicator();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset mean unbind runs once per binding, even if onDestroyView is
        // reached again without a new view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
