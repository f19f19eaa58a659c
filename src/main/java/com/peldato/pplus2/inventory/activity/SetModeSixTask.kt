/*
 * When a java.util.Timer fires it, this task switches the browse view model to mode 6.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.lifecycleScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetModeSixTask(private val activity: ShareOfShelfTransactionActivity) : TimerTask() {
    override fun run() {
        // lifecycleScope drops the update if the activity is already destroyed.
        activity.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                activity.browseViewModel.setMode(6)
            }
        }
    }
}
