/*
 * Supplies the activity's default ViewModel factory as a no-argument function, reading the
 * property each time it is invoked rather than at construction.
 */
package com.peldato.pplus2.ocr.inventory.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
