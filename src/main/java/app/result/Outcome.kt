/*
 * Describes how a step ended: whether it succeeded, plus an optional error and message; isSuccess
 * just reads success.
 */
package app.result

import com.peldato.pplus2.result.NullErrorException

sealed class Outcome(val success: Boolean, val error: Throwable?, val message: String? = null) {
    val isSuccess: Boolean get() = success

    class ErrorOutcome(throwable: Throwable, message: String? = null) : Outcome(false, throwable, message)

    /** A step that went through, with no error. */
    class SuccessOutcome : Outcome(true, null)

    /**
     * Reports success while still carrying a NullErrorException.
     */
    class NullErrorOutcome : Outcome(true, NullErrorException())
}
