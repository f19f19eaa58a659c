/*
 * Injects this fragment's dependencies through Hilt and gives it a context and layout inflater
 * wrapped with its component. Both onAttach overloads call inject(). inject() creates the context
 * wrapper and runs the component's inject on the first attach only. generatedComponent() builds
 * the component manager lazily under componentLock. getContext() then returns that wrapper instead
 * of the raw context.
 */
package com.peldato.pplus2.schedule.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ui.base.OkDialogListener;
import app.client.ui.schedule.screen.ScheduleFragmentComponent;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ScheduleFragment extends OkDialogListener implements dagger.hilt.internal.GeneratedComponentManager {

    public boolean injected = false;

    /** Dependency Injection Component **/
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // The check passes when no wrapper exists yet or the wrapper's activity is this same
        // activity; otherwise checkState throws IllegalStateException with the message below.
        boolean sameActivity = wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity;
        String message = "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.";
        dagger.hilt.internal.Preconditions.checkState(sameActivity, message);

        inject();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inject();
    }

    /**
     * The raw context comes from super.getContext(), because the overridden getContext() returns
     * componentContext, which is still null at this point.
     */
    public final void inject() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            // The injected flag limits field injection to one run per instance, even if attach
            // happens again; it fills the @Inject fields of ScheduleFragment.
            if (!injected) {
                injected = true;
                ((ScheduleFragmentComponent) generatedComponent()).inject((ScheduleFragment) this);
            }
        }

    }


    /**
     * Double-checked locking on the volatile field means concurrent callers create only one
     * FragmentComponentManager.
     */
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so ViewModels that Hilt knows can get
        // injected dependencies and others fall back to the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped with this fragment's component
        // instead of the plain inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Returns the wrapper made in inject, not the raw context. It is null while not attached.
     */
    @Nullable
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }


}
