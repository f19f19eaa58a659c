package app.promo.factory

import r1.v.h0

/**
 * Ignores every value it receives, including null.
 */
object NoOpObserver : h0<Any?> {
    override fun a(t: Any?) {
    }
}
