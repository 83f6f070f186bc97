/*
 * Turns the fragment lifecycle into a fixed order of abstract hooks for subclasses. On attach, the
 * subclass receives the host activity first, and the host is kept as a FragmentCallback if it
 * implements that interface. Dependencies are set up in onCreate. In onCreateView the layout is
 * inflated, forced left-to-right and bound with ButterKnife; views are then configured in
 * onViewCreated. releaseResources runs before the bindings are cleared, and the host is told the
 * title and reload flag when the view is created and whenever visibility changes.
 */
package co.brivedex.shoppingapp.features.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.view.ViewCompat;

public abstract class BaseFragment extends Fragment {

    protected FragmentCallback listener;
    private Unbinder unbinder;

    /**
     * Runs only after ButterKnife.bind in onCreateView, so a getTitle that returns a bound string
     * resource already has its value.
     */
    private void notifyHost() {
        try {
            this.listener.showTitle(getTitle(), shouldReload());
        } catch (Exception e) {
            // listener stays null when the host does not implement FragmentCallback
        }
    }

    public abstract boolean shouldReload();

    public abstract FragmentActivity attachActivity(Activity activity);

    public abstract void setupDependencies();

    public abstract int getLayoutRes();

    public abstract String getTitle();

    public abstract void setupViews();

    public abstract void releaseResources();

    @Override
    public void onAttach(Activity activity) {
        // Runs before the listener check and before super.onAttach, so a subclass can store the
        // activity before anything else uses it.
        attachActivity(activity);
        if (activity instanceof FragmentCallback) {
            this.listener = (FragmentCallback) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDependencies();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Applies to the whole inflated tree, whatever the device locale's direction.
        ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
        // The unbinder is released in onDestroyView, so bound fields are only valid until then.
        unbinder = ButterKnife.bind(this, view);
        notifyHost();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseResources still sees the bound views; after unbind they are null.
        releaseResources();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every onHiddenChanged call sends the title and reload flag to the host again.
        notifyHost();
    }

    /**
     * A host activity implements this to receive each fragment's title and reload flag.
     */
    public interface FragmentCallback {
        void showTitle(String title, boolean shouldReload);

        void onChildAttached(Fragment fragment);

    }
}
