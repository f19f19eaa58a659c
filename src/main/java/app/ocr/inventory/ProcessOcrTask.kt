/*
 * Clears the search text and resets the error toggle, shows the loading state, then runs
 * ProcessOcrCoroutine for the chosen image uri on the IO dispatcher.
 */
package app.ocr.inventory

import android.net.Uri
import app.inventory.ocr.coroutines.ProcessOcrCoroutine
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessOcrTask(private val activity: InventoryAreaOcrActivity, private val uri: Uri) {

    suspend fun run() {
        activity.searchQuery = ""
        activity.binding.searchEditText.setText(null as CharSequence?)
        // Setting the tag to false and applying the gray tint reset the error toggle together.
        activity.binding.ivErrorToggle.tag = false
        activity.binding.ivErrorToggle.setColorFilter(activity.getColor(R.color.gray33))
        InventoryAreaOcrActivity.toggleLoading(activity, isLoading = true)
        val model = activity.viewModel
        // The UI changes above stay on the caller's context. Only the OCR work moves to IO, and
        // loading is not switched off here.
        withContext(Dispatchers.IO) {
            ProcessOcrCoroutine(model, uri).run()
        }
    }
}
