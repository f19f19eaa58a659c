/*
 * Gives 0 for an immediate request and the request's own delay otherwise.
 */
package app.sync.policy;

import app.sync.model.SyncRequest;

public class DelayCalculator {
    public final long computeDelay(SyncRequest syncRequest) {
        return syncRequest.immediate ? 0 : syncRequest.delay;
    }
}
