package com.peldato.pplus2.result

/** [app.result.Result.getOrThrow] found a failure or no value. */
class NullResultException : Exception("No result")
