package com.peldato.pplus2.result

/** The error a successful [app.result.Outcome.NullErrorOutcome] carries: there was none. */
class NullErrorException : Exception("No error")
