/*
 * Hilt-style fragment base that wraps the host context with a fragment component manager and
 * injects itself on first attach. Both onAttach overloads call inject, which creates the context
 * wrapper once and uses the injected flag to guard injection. generatedComponent builds the
 * component manager lazily under componentLock. getContext and onGetLayoutInflater hand out the
 * wrapped context, and view model creation goes through Hilt's default fragment factories.
 */
package app.attendance.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseInjectedFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

	/**
	 * Null until the first inject call. getContext returns it only while super.getContext() is
	 * non-null.
	 */
	public ContextWrapper contextWrapper;
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set before the inject call, so a later attach never injects a second time.
	 */
	public boolean injected = false;

	@Override
	public Context getContext() {
		// Returns null while detached, otherwise the wrapped host context.
		if (super.getContext() == null) {
			return null;
		}
		return contextWrapper;
	}

	@Override // androidx.fragment.app.Fragment
	public void onAttach(Context context) {
		super.onAttach(context);
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated by this fragment see the Hilt-wrapped context instead of the host's plain
		// one.
		return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper((LayoutInflater) inflater, this));
	}

	// Wraps the host context once and injects this fragment on first attach.
	public final void inject() {
		if (contextWrapper == null) {
			Context context = super.getContext();
			contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
			if (!injected) {

				injected = true;
				((FragmentComponent) generatedComponent()).inject((AttendanceFragment) this);
			}
		}
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: componentManager is volatile, so the second check sees a manager
		// that another thread created inside the lock.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper parentContextWrapper = contextWrapper;
		// Fails when a re-attach finds an existing wrapper whose activity is not the new one,
		// which is the case for a retained fragment.
		dagger.hilt.internal.Preconditions.checkState(parentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(parentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		inject();
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
