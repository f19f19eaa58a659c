package app.inventory.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base fragment that builds its component lazily and hands out a wrapped context. injectComponent
 * casts to DashboardFragment, so subclasses must be that type.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean injected;

   public InjectableFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // Fails when the fragment is attached again to a different activity, so these fragments must
      // not be retained.
      dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectComponent();
   }

   public final void injectComponent() {
      // The wrapper is created once per instance; the injected flag keeps inject from running
      // twice.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) this.generatedComponent()).inject((DashboardFragment) this);
         }
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking; the volatile field lets other threads see a fully built manager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   /**
    * Null until the first attach has created the wrapper.
    */
   @Override
   public Context getContext() {
      return this.contextWrapper;
   }
}
