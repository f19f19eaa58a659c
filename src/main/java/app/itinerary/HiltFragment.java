/*
 * Base fragment that builds its component lazily and injects itself only once. Both the V and W
 * overrides lead into injectIfNeeded. That method creates the context wrapper from the base
 * context and, on its first pass only, has the component inject this fragment. The same wrapper is
 * then returned by q() and used for inflating views. componentManager is built at most once under
 * componentLock.
 */
package app.itinerary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r1.v.t0;

public abstract class HiltFragment extends Fragment implements t1.a.b.b {
    public ContextWrapper contextWrapper;
    public volatile t1.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void V(Activity activity) {
        boolean sameActivity = true;
        this.N = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // sameActivity turns false only when a wrapper already exists and e.b on it gives an
        // object other than the given activity. With no wrapper yet, the check passes.
        if (contextWrapper != null && t1.a.a.c.c.e.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        c.r.a.a.i.b(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void W(Context context) {
        super.W(context);
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // The null check gates wrapper creation, so later calls reuse the first wrapper. super.q()
        // is needed because this class's q() returns the wrapper, which is still null here.
        if (this.contextWrapper == null) {
            Context context = super.q();
            this.contextWrapper = new t1.a.a.c.c.g(context, this);
            if (!this.injected) {
                // The casts require the component to implement FragmentInjector and this instance
                // to be a DashboardFragment; otherwise a ClassCastException is thrown.
                this.injected = true;
                ((FragmentInjector) generatedComponent()).inject((DashboardFragment) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field publishes the fully built manager,
        // and the inner check stops two threads that both saw null from each building one.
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
    public t0.b getDefaultViewModelProviderFactory() {
        return c.r.a.a.i.f(this);
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater h0(Bundle bundle) {
        // LayoutInflater.from takes the g object, built from y()'s inflater and this fragment, as
        // the context for inflated views.
        LayoutInflater inflater = y();
        return LayoutInflater.from(new t1.a.a.c.c.g(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context q() {
        // This is null until injectIfNeeded has run.
        return this.contextWrapper;
    }
}
