/*
 * Base fragment whose onCreateView inflates getLayoutId(), binds ButterKnife views, then calls
 * initView, initData with the arguments, and onShown, in that order. Bound views are therefore
 * ready in initView. onDestroyView unbinds them. A hidden-state change calls onShown only when the
 * fragment becomes visible while resumed, and onHidden in every other case.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle arguments);

    public void onShown() {
    }

    public void onHidden() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData(getArguments());
        // onShown also runs here on first creation, before the fragment is resumed.
        onShown();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onShown();
        } else {
            onHidden();
        }
    }
}
