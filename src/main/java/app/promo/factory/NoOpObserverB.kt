package app.promo.factory

import r1.v.h0

/**
 * Same behaviour as NoOpObserver, but a separate object, so it is a distinct observer instance.
 */
object NoOpObserverB : h0<Any?> {
    override fun a(t: Any?) {
    }
}
