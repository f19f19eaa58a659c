/*
 * Lets a Java StringResultCallback stand in for a Kotlin (Result<String>) -> Unit function: invoke
 * forwards the result and returns Unit.INSTANCE as Kotlin expects.
 */
package app.cloud;

import app.result.Result;

public final class ResultCallbackAdapter implements kotlin.jvm.functions.Function1<Result<String>, kotlin.Unit> {
    public final StringResultCallback callback;

    public ResultCallbackAdapter(StringResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final kotlin.Unit invoke(Result<String> result) {
        this.callback.onResult(result);
        return kotlin.Unit.INSTANCE;
    }
}
