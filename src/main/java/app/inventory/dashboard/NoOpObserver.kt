/*
 * Observer that ignores every value; NO_OP is one shared instance to reuse.
 */
package app.inventory.dashboard

import androidx.lifecycle.Observer

class NoOpObserver<T> : Observer<Any?> {
    override fun onChanged(t: Any?) {

    }

    companion object {
        @JvmField
        val NO_OP: NoOpObserver<*> = NoOpObserver<Any?>()
    }
}
