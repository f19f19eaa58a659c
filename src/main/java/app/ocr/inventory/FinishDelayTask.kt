/*
 * Suspends for two seconds and then closes the given activity, so it must be called from a
 * coroutine.
 */
package app.ocr.inventory

import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.delay

class FinishDelayTask(private val outer: InventoryAreaOcrActivity) {

    suspend fun run() {
        delay(2000L)
        outer.finish()
    }
}
