package app.network

/**
 * Receives the parsed body of a successful request.
 */
fun interface ResponseListener<T> {
    fun onResponse(response: T)
}
