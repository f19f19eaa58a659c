/*
 * Fragment base that performs Hilt injection for ActivityListFragment when it is attached. The
 * first attach wraps the host context in a component context, which getContext then returns, and
 * injects through ActivityListHandler; later attaches skip both steps. The component manager is
 * built lazily with double-checked locking. The view model factory and layout inflater are routed
 * through Hilt's fragment helpers.
 */
package com.peldato.pplus2.activities.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.core.ui.base.OkDialogListener;
import activitylist.callbacks.ActivityListHandler;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ActivityListFragment extends OkDialogListener implements
        dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper componentContext;

    /**
     * volatile so the unsynchronized null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // A repeated onAttach is allowed only for the same activity. A different activity means
        // the fragment outlived its host, and the check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        inject();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inject();
    }

    public final void inject() {
        // Only the first call does any work, because it sets componentContext; calls from both
        // onAttach overloads are therefore harmless.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((ActivityListHandler) this.generatedComponent()).handle((ActivityListFragment)this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, under the
        // lock, stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment, so views inflated here get a context
        // tied to the fragment rather than the bare activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since componentContext is only set in inject.
        return componentContext;
    }
}
