/*
 * Wires Hilt injection into DayoffMainFragment by hand. The first attach wraps the host context in
 * a component context and injects the fragment through a lazily created FragmentComponentManager.
 * getContext, the layout inflater and the default ViewModel factory are all routed through that
 * component, so views and view models see the injected graph rather than the plain host.
 */
package com.peldato.pplus2.dayoff.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.ui.base.OkDialogListener;
import app.dayoff.main.DayoffMainInjector;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_DayoffMainFragment extends OkDialogListener implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An attach from a different activity than the one behind the stored wrapper fails the
        // state check.
        Boolean contextIsActivity = componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity;
        dagger.hilt.internal.Preconditions.checkState(
                contextIsActivity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field ensures only one manager is created, even
        // if several threads race here.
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
        // This returns the component wrapper, not the host context, so it is null until the first
        // attach.
        return this.componentContext;
    }

    public final void inject() {
        // The work only happens while no wrapper exists, so later attaches neither rewrap nor
        // inject again.
        if (componentContext == null) {
            final Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            if (!injected) {
                injected = true;
                ((DayoffMainInjector)generatedComponent()).inject((DayoffMainFragment)this);
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is rebuilt over a component-wrapped context, so views inflated by the
        // fragment get that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
