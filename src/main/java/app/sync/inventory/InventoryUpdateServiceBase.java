/*
 * Hilt base class for the inventory update service. It creates its component manager lazily on
 * first request and injects the service once in onCreate, before the platform onCreate runs. The
 * cast in onCreate requires the concrete instance to be an InventoryUpdateService.
 */
package app.sync.inventory;

import android.app.Service;

import com.peldato.pplus2.sync.InventoryUpdateService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InventoryUpdateServiceBase extends Service implements GeneratedComponentManager<Object> {
    /**
     * volatile so that a thread skipping the lock in the double-checked path sees a fully
     * constructed manager.
     */
    private volatile ServiceComponentManager componentManager;


    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Using double-checked lazy initialization with a lock for thread safety.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }



    @Override
    public void onCreate() {
        // The flag makes sure injection runs only once per instance, even if onCreate were invoked
        // again.
        if (!injected) {
            injected = true;
            ((InventoryUpdateServiceInjector) generatedComponent())
                    .inject((InventoryUpdateService) this);
        }
        super.onCreate();
    }
}
