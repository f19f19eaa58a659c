/*
 * Base fragment that wraps its context once and runs a one-time injection of the
 * ReportPageFragment subclass through a lazily built component. The override that receives an
 * Activity and the one that receives a Context both end in injectComponent. That method creates
 * contextWrapper only while it is null and injects only while injected is false, so repeated calls
 * neither rewrap nor reinject. q hands out that wrapper, and h0 returns an inflater built on a
 * further wrapper around y().
 */
package app.inventory.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltFragmentBase extends Fragment implements t1.a.b.b {
    public ContextWrapper contextWrapper;
    public volatile t1.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void V(Activity activity) {
        this.N = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet, or when t1.a.a.c.c.e.b gives back this same activity
        // for the existing wrapper; otherwise it fails with the retained-fragment message.
        c.r.a.a.i.b(contextWrapper == null || t1.a.a.c.c.e.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void W(Context context) {
        super.W(context);
        injectComponent();
    }

    public final void injectComponent() {
        if (contextWrapper == null) {
            // super.q() is used because this class's own q returns contextWrapper, which is still
            // null at this point.
            Context context = super.q();
            this.contextWrapper = new t1.a.a.c.c.g(context, this);
            if (!this.injected) {
                // The flag is set before the call. The casts require the concrete fragment to be a
                // ReportPageFragment and the component to implement ReportAdapterCallback;
                // otherwise a ClassCastException is thrown.
                this.injected = true;
                ((ReportAdapterCallback) generatedComponent()).onReportAdapterReady((ReportPageFragment) this);
            }
        }
    }

    @Override // t1.a.b.b
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked first check see a manager
        // published by another thread, and the second check under componentLock stops two threads
        // from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new t1.a.a.c.c.e(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public r1.v.t0.b getDefaultViewModelProviderFactory() {
        return c.r.a.a.i.f(this);
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater h0(Bundle bundle) {
        LayoutInflater inflater = y();
        return LayoutInflater.from(new t1.a.a.c.c.g(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context q() {
        // Null until injectComponent has run.
        return this.contextWrapper;
    }
}
