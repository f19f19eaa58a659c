/*
 * Component contract that injects fields into a SyncServiceV2.
 */
package app.sync.inventory;

import com.peldato.pplus2.sync.SyncServiceV2;

public interface SyncServiceInjector {
    void inject(SyncServiceV2 service);
}
