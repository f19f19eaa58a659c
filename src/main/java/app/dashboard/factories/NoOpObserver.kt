package app.dashboard.factories

import androidx.lifecycle.Observer

/**
 * An [Observer] that does nothing on every [Observer.onChanged] call.
 */
@PublishedApi
internal object NoOpObserver : Observer<Any?> {
    /**
     * Every value, null included, is ignored; nothing is stored or forwarded.
     */
    override fun onChanged(v: Any?) {}
}
