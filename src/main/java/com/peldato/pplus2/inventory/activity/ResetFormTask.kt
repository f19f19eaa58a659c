/*
 * When a java.util.Timer fires it, this task clears the search text to null, switches the browse
 * view model to mode 0 and empties the search keyword.
 */
package com.peldato.pplus2.inventory.activity

import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetFormTask(private val activity: ShareOfShelfTransactionActivity) : TimerTask() {
    override fun run() {
        // GlobalScope keeps this coroutine independent of the activity's lifecycle.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                activity.browseViewModel.searchText.value = null
                activity.browseViewModel.setMode(0)
                activity.browseViewModel.searchKeyword.value = ""
            }
        }
    }
}
