package core.net.api;

import formkit.android.core.action.ActionType;

/** Told, on the main thread, how a sync request went: SUCCESS with the server's answer, or FAIL with null. */
public interface SyncCallback {
    void onActionResult(ActionType action, Object result);
}
