package app.cloud;

import app.result.Result;

public final class ResultCallbackAdapter implements h1.w.b.l {
    public final StringResultCallback callback;

    public ResultCallbackAdapter(StringResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object l(Object result) {
        this.callback.onResult((Result<String>) result);
        return null;
    }
}
