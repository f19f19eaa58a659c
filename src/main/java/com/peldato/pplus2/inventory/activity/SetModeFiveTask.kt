/*
 * When a java.util.Timer fires it, this task switches the browse view model to mode 5.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.lifecycleScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetModeFiveTask(private val activity: ShareOfShelfTransactionActivity) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launch {
            // The Timer thread is not the UI thread, so the update moves to Main.
            withContext(Dispatchers.Main) {
                activity.browseViewModel.setMode(5)
            }
        }
    }
}
