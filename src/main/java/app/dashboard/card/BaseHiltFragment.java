/*
 * Fragment base that ties a Hilt component to the fragment. On attach, it wraps the host context
 * once and injects this fragment through the generated component, which is created lazily under a
 * lock. The inflater and the default view model factory also go through that component, so
 * inflated views and view models see the same graph. getContext returns the wrapped context, which
 * is null until the first attach.
 */
package app.dashboard.card;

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

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Set once, on the first attach, and returned by getContext. A null value means the fragment
     * has not been attached yet.
     */
    public ContextWrapper hiltContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures injectFragment runs at most once for each instance.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = hiltContext;
        // A repeat attach is allowed only when the stored wrapper resolves to the same activity.
        // Any other activity makes checkState throw IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.injectIfNeeded();
    }

    /**
     * The hiltContext null check makes every call after the first do nothing, whichever onAttach
     * overload triggers it.
     */
    public final void injectIfNeeded() {
        if (this.hiltContext == null) {
            // super.getContext is used because this class's getContext returns hiltContext, which
            // is still null at this point.
            Context base = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(base, this);
            if (!this.injected) {
                // The flag is set before injecting. The cast requires this instance to be a
                // DashboardFragment; any other subclass fails with ClassCastException.
                this.injected = true;
                ((DashboardFragmentComponent) this.generatedComponent())
                        .injectFragment((DashboardFragment) this);
            }
        }
    }

    @Override // Generated component getter
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: even if several threads race, only one
            // FragmentComponentManager is built.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return this.hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's fragment factory, so view models are
        // created from the injected graph.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment's component, so views inflated here can
        // be injected.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

}
