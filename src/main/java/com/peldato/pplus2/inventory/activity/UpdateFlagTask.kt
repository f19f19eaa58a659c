/*
 * Each java.util.Timer firing flips the browse view model's view mode, reading and writing it on
 * the main thread inside the activity's lifecycleScope.
 */
package com.peldato.pplus2.inventory.activity

import androidx.lifecycle.lifecycleScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateFlagTask(private val activity: ShareOfShelfTransactionActivity) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Toggles the view mode between 0 and 1
                if (activity.browseViewModel.getViewMode() == 0) {
                    activity.browseViewModel.viewMode.value =
                        1
                } else {
                    // Any value other than 0, such as 5, is also reset to 0 here.
                    activity.browseViewModel.viewMode.value = 0
                }
            }
        }
    }
}
