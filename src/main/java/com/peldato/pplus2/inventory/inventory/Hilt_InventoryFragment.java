/*
 * Injects InventoryFragment's dependencies through Dagger Hilt when it attaches, and routes the
 * fragment's context, layout inflater and default ViewModel factory through a
 * FragmentComponentManager. Both onAttach overloads lead to injectIfNeeded, which builds the
 * context wrapper and runs the injector on the first call. generatedComponent creates the
 * component manager lazily and shares it, guarded by componentLock. getContext hands out the
 * wrapper instead of the raw host context.
 */
package com.peldato.pplus2.inventory.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.core.base.BaseFragment;
import app.inventory.factory.InventoryFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_InventoryFragment extends BaseFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   /**
    * The field is volatile so that a manager written inside the lock is seen fully built by
    * threads that read it without taking the lock.
    */
   public volatile FragmentComponentManager componentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Fails when the fragment is attached again to a different activity from the one its
      // existing wrapper was built on.
      dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
   }

   public final void injectIfNeeded() {
      // A non-null wrapper means setup already ran, so later attaches skip both wrapping and
      // injection.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         if (!this.injected) {
            // The flag is set before the injector runs and is never cleared here, so inject
            // happens at most once per instance.
            this.injected = true;
            ((InventoryFragmentInjector) this.generatedComponent()).inject((InventoryFragment) this);
         }
      }
   }

   @Override
   public final Object generatedComponent() {
      // Lazily create the component manager once, guarded by double-checked locking.
      if (this.componentHolder == null) {
         synchronized (this.componentLock) {
            if (this.componentHolder == null) {
               this.componentHolder = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentHolder.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the superclass factory to Hilt's DefaultViewModelFactories and returns the factory
      // that Hilt gives back.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is rebuilt on a wrapped context, so views inflated from layouts get a context
      // tied to this fragment.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public Context getContext() {
      // Returns null when there is no host context. Otherwise it returns the wrapper built in
      // injectIfNeeded, not the raw context.
      if (super.getContext() == null) {
         return null;
      }
      return this.contextWrapper;
   }
}
