package co.uk.cyvenor.snatch.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template for fragments, like BaseActivity for screens: the view is inflated from
 * getLayoutResource, then setViewReferences and setupFragment run in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Held only between onCreateView and onDestroyView; findViewById depends on this.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResource(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // References are set first, so setupFragment can use them.
        setViewReferences();
        setupFragment(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped here so findViewById returns null rather than a view that is no longer shown.
        mRootView = null;
    }

    protected abstract int getLayoutResource();

    protected abstract void setViewReferences();

    protected abstract void setupFragment(Bundle savedInstanceState);

    /**
     * Looks in this fragment's own view; null before the view is created or after it is destroyed.
     */
    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
