/*
 * Decodes a Volley response body as text, using the charset named in the response headers or UTF-8
 * when none is given, and hands it to the ResponseHandler. Failures go to the ErrorHandler through
 * Volley's own error path.
 */
package network.http.client.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

import network.http.client.RequestCallbacks;

/**
 * A Volley request whose response is the body as text.
 */
public class TextRequest extends Request<String> {
    private final RequestCallbacks.ResponseHandler responseHandler;

    public TextRequest(int method, String url, RequestCallbacks.ResponseHandler responseHandler, RequestCallbacks.ErrorHandler errorHandler) {
        // The method reference adapts ErrorHandler to Volley's error listener; it is evaluated
        // here, so a null errorHandler throws at construction.
        super(method, url, errorHandler::handleError);
        this.responseHandler = responseHandler;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        // The cache entry built from the headers lets Volley's cache serve this body again.
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // The String reaches the handler typed as Object.
        responseHandler.handleResponse(response);
    }
}
