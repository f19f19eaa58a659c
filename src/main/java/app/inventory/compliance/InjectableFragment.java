/*
 * Fragment base that wraps its host context once, when it is attached, and has a lazily built
 * component object inject this fragment. Both onAttach overloads call injectComponent. That method
 * builds contextWrapper from the superclass context and then, guarded by the injected flag, casts
 * generatedComponent() to ComponentInjector and passes this fragment as a DashboardFragment.
 * generatedComponent creates componentManager once under componentManagerLock. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the host's own.
 */
package app.inventory.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class InjectableFragment extends Fragment implements t1.a.b.b {
   public ContextWrapper contextWrapper;
   public volatile t1.a.a.c.c.e componentManager;
   public final Object componentManagerLock;
   public boolean injected;

   public InjectableFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   @Override
   public void onAttach(Activity activity) {
      // same as the super call
      N = true;
      ContextWrapper contextWrapper = this.contextWrapper;
      c.r.a.a.i.b(contextWrapper == null || t1.a.a.c.c.e.b(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectComponent();
   }

   public final void injectComponent() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = new t1.a.a.c.c.g(context, this);
         if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) this.generatedComponent()).inject((DashboardFragment) this);
         }
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // null test inside the lock stops two threads from each building a manager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new t1.a.a.c.c.e(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public r1.v.t0.b getDefaultViewModelProviderFactory() {
      return c.r.a.a.i.f(this);
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = this.y();
      return LayoutInflater.from(new t1.a.a.c.c.g(inflater, this));
   }

   /**
    * Returns null until injectComponent has run during attach, because only that method sets the
    * field.
    */
   @Override
   public Context getContext() {
      return this.contextWrapper;
   }
}
