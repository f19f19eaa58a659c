/*
 * Declares the OCR steps an inventory-area screen drives: read a sheet photo for one inventory,
 * stock and location, store the recognised cells, and assign a cell to selected entries.
 */
package app.ocr.parser

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.di.ExpandableListItem
import app.inventory.model2.Reason as InventoryReason
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.model.OcrExceptionEventData
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import com.kofigyan.stateprogressbar.StateProgressBar

/**
 * Reads the count lines of a photographed sheet and reports them through the given LiveData.
 */
interface OcrProcessor {
    suspend fun setRequestTimeout(timeoutMillis: Long)

    /**
     * Returns nothing: results, errors, the empty case, the mapped image, cell matches, the
     * request flag and each progress step arrive on their own LiveData.
     */
    suspend fun process(
        inventoryId: Long,
        stockId: Long,
        locationId: Long,
        bitmap2: Bitmap,
        eventResult: MutableLiveData<List<ExpandableListItem<InventoryAreaOcrItem>>>,
        eventErrorProcessing: MutableLiveData<String>,
        eventExceptionError: MutableLiveData<OcrExceptionEventData>,
        eventEmpty: MutableLiveData<String>,
        eventMappedImage: MutableLiveData<Bitmap>,
        eventMatch: MutableLiveData<Pair<List<OcrCell>, List<MatchData>>>,
        eventPostOcrRequest: MutableLiveData<Boolean>,
        eventCurrentProgressState: MutableLiveData<StateProgressBar.StateNumber>
    )

    suspend fun fetchCaptureText(): String?

    suspend fun storeCells(cells: List<OcrCell>)

    /**
     * reason and dbId are nullable, so an assignment may carry neither.
     */
    suspend fun assignCell(
        cell: InventoryAreaOcrItem,
        selectedItems: List<ExpandableListItem<InventoryAreaOcrItem>>,
        isUnmatched: Boolean,
        reason: InventoryReason?,
        dbId: Long?
    )
}
