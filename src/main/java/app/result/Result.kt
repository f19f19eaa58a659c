/*
 * Holds either a value or an error; both subclass constructors are internal, so code outside this
 * module cannot create them.
 */
package app.result

import com.peldato.pplus2.result.NullResultException

sealed class Result<T>(val success: Boolean, val value: T? = null, val error: Throwable? = null) {
    class ErrorResult<R> internal constructor(throwable: Throwable) : Result<R>(false, error = throwable)
    class ValueResult<R : Any> internal constructor(result: R) : Result<R>(true, result)

    /**
     * Throws NullResultException when the result is not successful or when it is successful but
     * its value is null.
     */
    fun getOrThrow(): T {
        if (!success) {
            throw NullResultException()
        }
        return value ?: throw NullResultException()
    }
}
