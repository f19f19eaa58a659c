package app.ocr.inventory

import androidx.lifecycle.lifecycleScope
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.ui.MatchDataDialogFragment
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.launch

class ShowMatchDataTask(
    private val activity: InventoryAreaOcrActivity,
    private val allItems: MutableList<InventoryAreaOcrItem>,
    private val matched: List<InventoryAreaOcrItem>
) {

    suspend fun run() {
        // Raw capture text is read once, before the dialog opens.
        val raw = activity.viewModel.parser.fetchCaptureText()
        // Re-validates the cells chosen in the dialog
        val listener: (List<InventoryAreaOcrItem>) -> Unit = { cells ->
            activity.lifecycleScope.launch {
                RevalidateTask(activity, cells).run()
            }
        }
        MatchDataDialogFragment(raw, allItems, matched, listener).show(
            activity.supportFragmentManager,
            "OcrMatchCellDataDialog"
        )
    }
}
