package network.http.client;

import com.android.volley.VolleyError;

/**
 * The callbacks of an HTTP request: its response or its error.
 */
public final class RequestCallbacks {
    private RequestCallbacks() {
    }

    public interface ResponseHandler {
        void handleResponse(Object response);
    }

    public interface ErrorHandler {
        void handleError(VolleyError error);
    }
}
