/*
 * Fetches the captured text from the OCR parser and opens a match-data dialog with all cells and
 * their matches. The cells the dialog reports back go to RevalidateTask in a new lifecycle-scope
 * coroutine.
 */
package app.ocr.inventory

import androidx.lifecycle.lifecycleScope
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import app.inventory.ocr.ui.MatchDataDialogFragment
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.launch

class ShowMatchDataTask(
    private val activity: InventoryAreaOcrActivity,
    private val allItems: List<OcrCell>,
    private val matched: List<MatchData>
) {

    suspend fun run() {
        val raw = activity.viewModel.ocrParser.fetchCaptureText()
        // Re-validates the cells chosen in the dialog
        val listener: (List<OcrCell>) -> Unit = { cells ->
            activity.lifecycleScope.launch {
                RevalidateTask(activity, cells).run()
            }
        }
        // The tag string lets the fragment manager identify this dialog instance.
        MatchDataDialogFragment(raw, allItems, matched, listener).show(
            activity.supportFragmentManager,
            "OcrMatchCellDataDialog"
        )
    }
}
