/*
 * Base activity that creates its Hilt component manager on first request and injects itself once
 * in onCreate. Injection runs before super.onCreate, so injected members are set before the
 * DatabaseTableActivity setup runs. Any subclass must be a ViewInventoryDatabaseActivity, or the
 * cast in onCreate throws. View models requested without a factory get Hilt's activity factory
 * wrapped around the superclass default.
 */
package app.database.listeners;

import android.os.Bundle;

import com.peldato.pplus2.datalayer.activity.ViewInventoryDatabaseActivity;

public abstract class ViewInventoryDatabaseBase extends DatabaseTableActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * The field is volatile and checked twice around the lock, so only one manager is built and
     * other threads see it fully built.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentLock) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before injecting, so a later onCreate on the same instance does not
        // inject again.
        if (!injected) {
            injected = true;
            ((InventoryDatabaseVisitor) generatedComponent()).visit((ViewInventoryDatabaseActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

}
