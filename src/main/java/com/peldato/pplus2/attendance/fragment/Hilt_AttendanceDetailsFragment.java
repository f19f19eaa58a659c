/*
 * Injects dependencies into AttendanceDetailsFragment on its first attach, by wrapping the host
 * context and casting the fragment component to AttendanceDetailsInjector, which fills fields such
 * as db. contextWrapper marks that the fragment is attached and is also what getContext returns,
 * so getContext is null before onAttach. The component manager is created once and then shared by
 * injection, the ViewModel factory and the layout inflater.
 */
package com.peldato.pplus2.attendance.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.attendance.details.AttendanceDetailsInjector;
import app.core.ui.base.OkDialogListener;


import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AttendanceDetailsFragment extends OkDialogListener implements dagger.hilt.internal.GeneratedComponentManager {
  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A later attach must resolve to the same activity as the stored wrapper, so attaching to a
    // new activity fails this check.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  public final void injectIfNeeded() {
    // Both onAttach overloads call this method, but only the first call, while contextWrapper is
    // null, builds the wrapper and injects.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      if (!injected) {
        injected = true;
        ((AttendanceDetailsInjector) generatedComponent()).inject((AttendanceDetailsFragment) this);
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The volatile read lets callers skip the lock once a manager exists, and the lock stops two
      // threads from each creating one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }
}
