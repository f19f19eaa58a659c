/*
 * Exposes the activity's default factory as a no-argument function, so code that needs a factory
 * lambda can take this object.
 */
package com.peldato.pplus2.promo.activity.pop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Provides the activity's default view model factory. */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
