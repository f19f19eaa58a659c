package app.ocr.inventory

import com.google.android.material.snackbar.Snackbar
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity

/**
 * Runs once the OCR rows are applied: the loading overlay goes, the user is told, and the screen
 * closes after FinishDelayTask's pause.
 */
class ShowMessageTask(private val activity: InventoryAreaOcrActivity) {
    suspend fun run() {
        activity.toggleLoading(false)
        Snackbar.make(activity.binding.bImage, R.string.ocr_data_applied, Snackbar.LENGTH_SHORT).show()
        activity.finishDelayed()
    }
}
