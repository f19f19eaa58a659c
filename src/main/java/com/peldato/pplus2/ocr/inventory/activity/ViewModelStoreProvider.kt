/*
 * Supplies the activity's ViewModelStore as a no-argument function, reading the property each time
 * it is invoked.
 */
package com.peldato.pplus2.ocr.inventory.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
