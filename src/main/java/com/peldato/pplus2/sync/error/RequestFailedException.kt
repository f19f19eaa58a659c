package com.peldato.pplus2.sync.error

/** A sync request got no answer. */
open class RequestFailedException(message: String = "Request failed") : Exception(message)
