package core.net.queue;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import core.net.api.SyncCallback;
import core.net.api.SyncRequestBase;
import formkit.android.core.action.ActionType;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * Posts the pending sync requests one after another on its own thread (the caller starts it and
 * sets running), and hands each answer to the request's callback on the main thread: SUCCESS with
 * the HTTP answer, or FAIL with null when the server could not be reached.
 */
public class RequestQueue implements Runnable {
    public static RequestQueue instance;

    public final ConcurrentLinkedQueue<SyncRequestBase> pending = new ConcurrentLinkedQueue<>();
    public volatile boolean running;
    public Thread thread;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void run() {
        SyncRequestBase request;
        while ((request = pending.poll()) != null) {
            HttpResponse response = send(request);
            SyncCallback callback = request.getCallback();
            mainHandler.post(() -> callback.onActionResult(response != null ? ActionType.SUCCESS : ActionType.FAIL, response));
        }
        running = false;
    }

    private HttpResponse send(SyncRequestBase request) {
        String body = request.getBody() == null ? "" : request.getBody().toString();
        try (Response answer = client.newCall(new Request.Builder().url(request.getUrl())
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8"))).build()).execute()) {
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, answer.code(), answer.message());
            response.setEntity(new ByteArrayEntity(answer.body().bytes()));
            return response;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
