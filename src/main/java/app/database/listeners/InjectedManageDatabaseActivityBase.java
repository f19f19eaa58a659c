/*
 * Base activity that lazily creates a Hilt component manager and uses its component to inject the
 * ManageDatabaseActivity subclass during onCreate. Injection runs before super.onCreate and is
 * guarded by the injected flag. The view model factory is wrapped so that Hilt view models can be
 * created for this activity.
 */
package app.database.listeners;

import android.os.Bundle;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

public abstract class InjectedManageDatabaseActivityBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock ensures only one manager is created when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Injects dependencies once, before the activity is created
    @Override public void onCreate(Bundle bundle) {
        // The cast to ManageDatabaseActivity means only that subclass may extend this base; any
        // other subclass would fail here with a ClassCastException.
        if (!injected) {
            injected = true;
            ((ManageDatabaseCallback) generatedComponent())
                    .handleManageAction((ManageDatabaseActivity) this);
        }
        super.onCreate(bundle);
    }
}
