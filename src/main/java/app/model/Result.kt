/*
 * An outcome holding either a success value or an Exception.
 */
package app.model

sealed class Result<T> {
    class Success<T>(val value: T) : Result<T>()
    class Failure<T>(val error: Exception) : Result<T>()
}
