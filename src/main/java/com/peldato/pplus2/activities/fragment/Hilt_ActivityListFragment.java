package com.peldato.pplus2.activities.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.OkDialogListener;
import activitylist.callbacks.ActivityListHandler;

import c.r.a.a.i;

import t1.a.a.c.c.e;
import t1.a.a.c.c.g;

public abstract class Hilt_ActivityListFragment extends OkDialogListener implements
        t1.a.b.b {
    public ContextWrapper componentContext;

    public volatile e componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        i.b(wrapper == null || e.b(wrapper) == activity,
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
        // The component context is built only once. Later attaches reuse it, and the injected flag
        // stops the fields from being injected twice.
        if (componentContext == null) {
            // super.getContext() is used because this class's getContext returns componentContext,
            // which is still null at this point.
            componentContext = new g(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((ActivityListHandler) this.generatedComponent()).handle((ActivityListFragment)this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so an instance built inside the
        // lock is seen by other threads without locking again.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return i.f(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = y();
        return LayoutInflater.from(new g(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null until inject has run during attach.
        return componentContext;
    }
}
