/*
 * Hilt base for the near-expiry transaction activity. The first call to generatedComponent creates
 * the ActivityComponentManager under a lock, and later calls reuse it. View models come from
 * Hilt's activity factory wrapped around the default one. onCreate runs NearExpiryInjector once,
 * with this cast to NearExpiryTransactionActivity, and only then calls super.onCreate.
 */
package app.inventory.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class NearExpiryActivityBase extends AppCompatActivity
        implements GeneratedComponentManager {
    /**
     * This field is read outside the lock on the fast path. volatile makes a manager stored by one
     * thread fully visible to the others.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Creates the component manager once, with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // injected is set before the inject call, so a repeated onCreate on this instance skips
        // injection.
        if (!injected) {
            injected = true;
            ((NearExpiryInjector) generatedComponent())
                    .inject((NearExpiryTransactionActivity) this);
        }
        super.onCreate(bundle);
    }
}
