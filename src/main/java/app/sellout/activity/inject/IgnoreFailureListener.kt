package app.sellout.activity.inject

import c.i.a.b.p.e

object IgnoreFailureListener
    : e {
    // Failed scans are dropped with no retry and no message.
    override fun a(e: Exception) {
        //Do nothing
    }
}
