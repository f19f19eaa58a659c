/*
 * Injects FormsMainFragment through Hilt's fragment component manager the first time the fragment
 * attaches, and wraps its context and layout inflater with Hilt context wrappers. The manager is
 * created lazily under lock with a double check, and it is volatile so the check outside the lock
 * sees a fully built instance. getContext returns the wrapper, which is null until the first
 * attach.
 */
package com.peldato.pplus2.forms.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.ui.base.OkDialogListener;
import app.forms.dialog.FormsMainInjector;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_FormsMainFragment extends OkDialogListener implements dagger.hilt.internal.GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedParent = contextWrapper;
    // On a reattach, the wrapper's activity must be the new activity; a fragment kept across
    // activities fails here.
    dagger.hilt.internal.Preconditions.checkState(wrappedParent == null || FragmentComponentManager.findActivity(wrappedParent) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads may run for one attach; the null check in injectIfNeeded turns the second
    // call into a no-op.
    injectIfNeeded();
  }

  public final void injectIfNeeded() {
    if (contextWrapper == null) {
      // Uses super.getContext(), the host context, because this class's getContext returns the
      // wrapper, which is still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      if (!injected) {
        injected = true;
        ((FormsMainInjector) generatedComponent()).injectFormsMainFragment(com.peldato.pplus2.forms.fragment.FormsMainFragment.class.cast(this));
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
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
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views get the Hilt wrapper as their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }
}
