/*
 * Shared handler for a failed server-time request that only logs the Volley error's message. The
 * sync's outcome then comes from the 60 s timeout in fetchServerTime, which still sees syncing
 * set.
 */
package obradex.sync;

import com.android.volley.VolleyError;

import network.http.client.RequestCallbacks;

import util.logging.Logger;

public final class ResponseErrorListener implements RequestCallbacks.ErrorHandler {
    public static final ResponseErrorListener INSTANCE = new ResponseErrorListener();
    
    @Override
    public final void handleError(VolleyError error) {
        Object[] args = {error.getMessage()};
        Logger.Channel logger = Logger.instance;
        logger.logError("Response Error: %s", args);
    }
}
