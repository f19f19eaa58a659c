/*
 * Exposes the activity's view model store as a no-argument function, reading it from the activity
 * on each invoke.
 */
package com.peldato.pplus2.promo.activity.pop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Provides the activity's view model store. */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
