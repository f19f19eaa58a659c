/*
 * When a java.util.Timer fires it, this task switches the browse view model to mode 4.
 */
package com.peldato.pplus2.inventory.activity

import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetModeFourTask(private val activity: ShareOfShelfTransactionActivity) : TimerTask() {
    override fun run() {
        // GlobalScope keeps this coroutine independent of the activity's lifecycle.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                activity.browseViewModel.setMode(4)
            }
        }
    }
}
