/*
 * Adds Hilt field injection to a dialog fragment. On first attach it wraps the host context,
 * lazily creates the fragment component, and injects the fragment through BreakDialogInjector.
 * getContext and the layout inflater both return Hilt context wrappers, so views and view models
 * created through them resolve against the same component. Because injectIfNeeded casts this to
 * BreakDialogFragment, any subclass of another type fails on attach.
 */
package app.attendance.breakdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment extends DialogFragment implements GeneratedComponentManager {

    /*
    Component manager for this fragment.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    // Whether the fields have been injected already.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock lets only one manager be created, and the volatile
        // field lets other threads see a fully built one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until injectIfNeeded has run during attach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Return the default view model factory for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        // Mark the callback as called, as the superclass does
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on first attach or when reattached to the same activity; attaching to a different
        // activity throws.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // Both onAttach overloads can run for one attach; after the first call sets the wrapper,
        // the second does nothing, and the injected flag stops any repeat injection.
        if (contextWrapper == null) {

            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);

            if (!injected) {
                injected = true;
                ((BreakDialogInjector) generatedComponent()).injectBreakDialog((BreakDialogFragment) this);
            }
        }
    }
}
