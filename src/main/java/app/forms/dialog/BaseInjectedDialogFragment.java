/*
 * Gives a DialogFragment Hilt member injection by hand: the first onAttach wraps the fragment's
 * context through FragmentComponentManager, then casts the lazily built component to
 * FormDetailsInjector and injects this fragment, which must be a FormDetailsDialog. getContext and
 * onGetLayoutInflater both hand out the wrapped context, so inflated views and lookups see the
 * component, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.forms.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectedDialogFragment
    extends DialogFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Null until injectDependencies runs, and getContext returns this field, so getContext gives
   * null before attach.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager made on
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so the component's inject call runs at most once per instance.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A context wrapped by an earlier attach must belong to the same activity, otherwise the state
    // check throws.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectDependencies();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectDependencies();
  }

  @Override
  public final Object generatedComponent() {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void injectDependencies() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      if (!injected) {
        injected = true;
        ((FormDetailsInjector) generatedComponent()).injectFormDetailsDialog((FormDetailsDialog) this);
      }
    }
  }

  @Override
  public Context getContext() {
    return componentContext;
  }
}
