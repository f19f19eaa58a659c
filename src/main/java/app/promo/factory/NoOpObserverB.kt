/*
 * A second shared LiveData observer whose change callback likewise does nothing with any value it
 * receives.
 */
package app.promo.factory

import androidx.lifecycle.Observer

object NoOpObserverB : Observer<Any?> {
    override fun onChanged(t: Any?) {
    }
}
