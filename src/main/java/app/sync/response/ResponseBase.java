package app.sync.response;

import org.apache.http.HttpResponse;

/** Reads a sync server's HTTP answer. */
public abstract class ResponseBase {
    public abstract void parse(HttpResponse response);
}
