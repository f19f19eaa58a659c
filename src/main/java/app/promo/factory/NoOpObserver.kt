/*
 * A single shared LiveData observer whose change callback does nothing with any value it receives.
 */
package app.promo.factory

import androidx.lifecycle.Observer

object NoOpObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
    }
}
