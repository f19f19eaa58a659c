/*
 * Receives the response body for one fetch, logs it and starts a ParseServerTimeTask bound to the
 * same ObraDexSync and callback, so parsing runs in the task's background step.
 */
package obradex.sync;

import network.http.client.RequestCallbacks;

import util.logging.Logger;

import java.util.Objects;

public final class ResponseListener implements RequestCallbacks.ResponseHandler {
    public final ObraDexSync owner;
    public final ObraDexSync.SyncCallback callback;
    
    @Override
    public final void handleResponse(Object response) {
        ObraDexSync owner = this.owner;
        ObraDexSync.SyncCallback callback = this.callback;
        String receivedResponse;
        receivedResponse = (String) response;
        Objects.requireNonNull(owner);
        Object[] args = {receivedResponse};
        Logger.Channel logger = Logger.instance;
        logger.log("ObraDex response : %s", args);
        ParseServerTimeTask task = new ParseServerTimeTask(owner, receivedResponse, callback);
        // doInBackground ignores the String argument. AsyncTask.execute must be called on the main
        // thread and runs each task once, hence a new task per response.
        task.execute(new String[]{""});
    }
    
    public ResponseListener(ObraDexSync owner, ObraDexSync.SyncCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
