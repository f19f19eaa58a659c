/*
 * Base fragment that injects itself through Hilt on its first attach. It wraps the host context,
 * then casts the lazily built component to FragmentInjector and injects itself as a
 * FragmentInjectable, which every subclass must be. getContext returns that wrapper, inflation
 * uses a wrapped inflater context, and ViewModels default to Hilt's fragment factory.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on first attach and kept for the fragment's life, so getContext yields null before
     * any attach.
     */
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach; later it requires the same activity the existing wrapper was
        // created from, else IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    /**
     * Called from both onAttach overloads; the contextWrapper null check makes every call after
     * the first a no-op, and the injected flag is a second guard.
     */
    public final void injectIfNecessary() {
        if (contextWrapper == null) {
            // Uses super.getContext() because this.getContext() returns this field, which is still null here.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((FragmentInjector) generatedComponent()).inject((FragmentInjectable) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field ensures only one FragmentComponentManager
        // is ever created for this fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater context is wrapped as well, so inflated views see the fragment's Hilt
        // context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
