/*
 * Base class for SurveyFragment that hands the fragment to its component on first attach. Both
 * onAttach overloads call injectOnce, which builds the component-aware context wrapper and then
 * casts the component from generatedComponent to SurveyCallback and calls onSurveyReady with the
 * subclass. The FragmentComponentManager is created lazily under componentLock. Afterwards
 * getContext and the layout inflater use the wrapped context, and ViewModels come from the
 * fragment factory.
 */
package com.peldato.pplus2.inventory.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.main.core.base.BaseFragment;
import app.inventory.compliance.SurveyCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SurveyFragment extends BaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  /**
   * volatile pairs with componentLock so the double-checked creation below publishes one manager
   * safely across threads.
   */
  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws when a second attach brings a different activity than the one the existing wrapper
    // was built for.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectOnce();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectOnce();
  }

  public final void injectOnce() {
    // componentContext stays set after the first attach, so every later call returns straight
    // away.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      if (!injected) {
        // Marked before onSurveyReady so the callback fires at most once per fragment instance.
        injected = true;
        ((SurveyCallback) generatedComponent()).onSurveyReady((SurveyFragment) this);
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until attach has run injectOnce; code reading the context earlier gets null.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
