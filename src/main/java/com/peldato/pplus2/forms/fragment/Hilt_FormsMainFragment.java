package com.peldato.pplus2.forms.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.ui.base.BaseFragment;
import app.forms.dialog.FormsMainInjector;

import r1.v.t0;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_FormsMainFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public void V(Activity activity) {
    super.V(activity);
    ContextWrapper wrappedParent = contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity.
    dagger.hilt.internal.Preconditions.checkState(wrappedParent == null || FragmentComponentManager.findActivity(wrappedParent) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void W(Context context) {
    super.W(context);
    injectIfNeeded();
  }

  public final void injectIfNeeded() {
    // Only the first attach creates the wrapper and injects; later attaches change nothing.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.q(), this);
      if (!injected) {
        injected = true;
        ((FormsMainInjector) generatedComponent()).injectFormsMainFragment(com.peldato.pplus2.forms.fragment.FormsMainFragment.class.cast(this));
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager,
    // created at most once.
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
  public t0.b getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater h0(Bundle bundle) {
    LayoutInflater inflater = y();
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context q() {
    // The wrapper, which is null until the first attach.
    return contextWrapper;
  }
}
