package app.hilt.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import r1.r.b.l;
import r1.v.t0;

/**
 * Subclasses must also implement DialogFragmentInjectable, or the cast in injectIfNecessary throws
 * on first attach.
 */
public abstract class HiltDialogFragment extends l implements t1.a.b.b {
    public ContextWrapper contextWrapper;
    public boolean injected;
    /**
     * Volatile so the unlocked read in generatedComponent never sees a half-built manager.
     */
    public volatile t1.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public void V(Activity activity) {
        N = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only when no wrapper exists yet or the existing one maps back to this same
        // activity.
        c.r.a.a.i.b(contextWrapper == null || t1.a.a.c.c.e.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override
    public void W(Context context) {
        super.W(context);
        injectIfNecessary();
    }

    @Override
    public Context q() {
        // Null until injectIfNecessary has run.
        return contextWrapper;
    }

    @Override
    public LayoutInflater h0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.h0(savedInstanceState);
        // Each call builds a new wrapper around the inflater.
        return LayoutInflater.from(new t1.a.a.c.c.g(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new t1.a.a.c.c.e(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public t0.b getDefaultViewModelProviderFactory() {
        return c.r.a.a.i.f(this);
    }

    public final void injectIfNecessary() {
        if (contextWrapper == null) {
            // Uses super.q() because this.q() returns this field, still null here.
            contextWrapper = new t1.a.a.c.c.g(super.q(), this);
            // Injection runs at most once per instance.
            if (!injected) {
                injected = true;
                ((DialogFragmentInjector) generatedComponent()).inject((DialogFragmentInjectable) this);
            }
        }
    }
}
