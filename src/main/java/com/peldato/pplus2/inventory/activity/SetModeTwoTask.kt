/*
 * When a java.util.Timer fires it, this task switches the browse view model to mode 2.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.lifecycleScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetModeTwoTask(private val activity: ShareOfShelfTransactionActivity) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launch {
            // run() executes on the Timer's thread, so the update goes to the main dispatcher.
            withContext(Dispatchers.Main) {
                activity.browseViewModel.setMode(2)
            }
        }
    }
}
