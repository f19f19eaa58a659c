/*
 * Java callback for a string Result, adapted to Kotlin by ResultCallbackAdapter.
 */
package app.cloud;

import app.result.Result;

public interface StringResultCallback {
    void onResult(Result<String> result);
}
