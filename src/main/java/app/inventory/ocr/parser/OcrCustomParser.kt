/*
 * Sends a photographed count sheet to Textract and splits the detected text into segments, each a
 * run of name words followed by count words. It then posts the names as cells on eventMatch so the
 * user can assign each one to an item. storeCells turns the assigned segments into per-unit counts
 * grouped by area. process must run first, because it sets the lateinit events and the segments,
 * keywordList, candidateItems, captureText and mappedBitmap that storeCells, assignCell and
 * fetchCaptureText read. Progress moves through states TWO to FIVE; each failure posts one error
 * event and may record an OCR status under the saved image path.
 */
package app.inventory.ocr.parser

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.di.ExpandableListItem
import app.inventory.InventoryUtils
import app.inventory.model2.Reason as InventoryReason
import app.inventory.ocr.model.AreaUomOcrCode
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.model.InventoryAreaOcrUom
import app.inventory.ocr.model.OcrExceptionEventData
import app.inventory.osa.model.ItemOcr
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import app.ocr.parser.OcrProcessor
import app.ui.compressToByteBuffer
import com.amazonaws.AmazonClientException
import com.amazonaws.services.textract.AmazonTextractClient
import com.amazonaws.services.textract.model.DetectDocumentTextRequest
import com.amazonaws.services.textract.model.DetectDocumentTextResult
import com.amazonaws.services.textract.model.Document
import com.kofigyan.stateprogressbar.StateProgressBar
import inventory.ocr.OcrDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.MutableLiveData
import com.peldato.pplus2.migrated.R
import java.io.File

/**
 * Parses sheets of CUSTOM templates with AWS Textract. Their item names need not be the items' own
 * names, so the names found go to the user as cells (eventMatch, shown by MatchDataDialogFragment)
 * to assign to items; storeCells then reads the counts after each assigned cell as
 * OcrGenericParser reads them after an item name.
 */
class OcrCustomParser(
    private val textractClient: AmazonTextractClient,
    private val app: Application,
    private val dataSource: OcrDataSource
) : OcrProcessor {

    /**
     * inventoryId and stockId are kept from process so that readUoms can pass them to
     * dataSource.canAddItem.
     */
    private var inventoryId = 0L
    private var stockId = 0L
    private var locationId = 0L
    /**
     * The path uploadImage returns. reportOcrStatus stores a status under it, and stores nothing
     * while it is null.
     */
    private var savedImagePath: String? = null
    /**
     * All detected text, joined by spaces. fetchCaptureText returns it, and the no-data error in
     * storeCells quotes it.
     */
    private var captureText: String? = null
    private lateinit var eventResult: MutableLiveData<List<ExpandableListItem<InventoryAreaOcrItem>>>
    private lateinit var eventErrorProcessing: MutableLiveData<String>
    private lateinit var eventExceptionError: MutableLiveData<OcrExceptionEventData>
    private lateinit var eventMappedImage: MutableLiveData<Bitmap>
    private lateinit var eventPostOcrRequest: MutableLiveData<Boolean>
    private lateinit var eventCurrentProgressState: MutableLiveData<StateProgressBar.StateNumber>
    private lateinit var originalBitmap: Bitmap
    /**
     * The compressed image with the found text boxed. It is posted only when storeCells has
     * results.
     */
    private var mappedBitmap: Bitmap? = null
    private val imageDir = File(app.filesDir, "ocr/images")
    /**
     * The items of this inventory and stock. Cells are matched to them by name, and storeCells
     * resolves assigned ids against them.
     */
    private var keywordList = listOf<ItemOcr>()
    /**
     * Their codes are the unit labels that mark count words, and their typeIds define the areas
     * that storeCells groups by.
     */
    private var candidateItems: List<AreaUomOcrCode> = listOf()
    // Each name found on the sheet with the text written after it, in sheet order.
    private var segments = listOf<Pair<String, String>>()
    /**
     * Limits only the Textract call. It starts at TIMEOUT_MILLIS and can be replaced through
     * setRequestTimeout.
     */
    private var timeoutMillis = TIMEOUT_MILLIS

    /**
     * The new value takes effect on the next process call.
     */
    override suspend fun setRequestTimeout(timeoutMillis: Long) {
        this.timeoutMillis = timeoutMillis
    }

    override suspend fun process(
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
    ) {
        this.inventoryId = inventoryId
        this.stockId = stockId
        this.locationId = locationId
        this.eventResult = eventResult
        this.eventErrorProcessing = eventErrorProcessing
        this.eventExceptionError = eventExceptionError
        this.eventMappedImage = eventMappedImage
        this.eventPostOcrRequest = eventPostOcrRequest
        this.eventCurrentProgressState = eventCurrentProgressState
        // Cleared so a failed run cannot leave an earlier run's path or text for status reports or
        // fetchCaptureText.
        savedImagePath = null
        captureText = null

        eventCurrentProgressState.postValue(StateProgressBar.StateNumber.TWO)

        // The byte buffer goes to Textract; the returned bitmap is saved, marked and attached to
        // exception events.
        val (byteBuffer, bitmap) = bitmap2.compressToByteBuffer(dataSource.getMaxImageSize())
        originalBitmap = bitmap
        // The request row (count 0) holds the image; the count goes up once the photo is read.
        if (dataSource.getOcrRequestCount(inventoryId, stockId, locationId) == null) {
            dataSource.putRequest(0, inventoryId, stockId, locationId)
        }
        // The image is saved before Textract is called, so a failed call still has a path to
        // record its status under.
        savedImagePath = dataSource.uploadImage(originalBitmap, imageDir, inventoryId, stockId, locationId, 3)
        eventPostOcrRequest.postValue(true)

        eventCurrentProgressState.postValue(StateProgressBar.StateNumber.THREE)
        val request = DetectDocumentTextRequest()
        request.setDocument(Document().withBytes(byteBuffer))
        val result: DetectDocumentTextResult
        try {
            result = withTimeout(timeoutMillis) {
                withContext(Dispatchers.IO) { textractClient.detectDocumentText(request) }
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            showError(message = app.getString(R.string.error_ocr_timeout_cancellation), ocrStatus = 0)
            return
        } catch (e: AmazonClientException) {
            e.printStackTrace()
            showError(message = app.getString(R.string.error_ocr_client_exception), ocrStatus = 0)
            return
        } catch (e: Exception) {
            e.printStackTrace()
            showError(app.getString(R.string.error_ocr_general), e.stackTraceToString(), 2, true)
            return
        }

        eventCurrentProgressState.postValue(StateProgressBar.StateNumber.FOUR)
        // The count rises only after Textract answers. A missing row counts as 0, so the first
        // read stores 1.
        val countProcessed = dataSource.getOcrRequestCount(inventoryId, stockId, locationId)
        dataSource.putRequest((countProcessed ?: 0) + 1, inventoryId, stockId, locationId)

        // Blocks without text are dropped before the text is joined and boxes are drawn.
        val blocks = result.blocks.filter { it.text != null }
        if (blocks.isEmpty()) {
            showError(message = app.getString(R.string.error_ocr_no_valid_data), ocrStatus = 2)
            return
        }
        val detectedText = blocks.joinToString(" ") { it.text }
        captureText = detectedText

        // The found text is marked on a copy, as OcrGenericParser marks it.
        val marked = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(marked)
        val paint = Paint()
        paint.color = Color.parseColor("#33F57C00")
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 2.0f
        for (block in blocks) {
            val box = block.geometry.boundingBox
            // Textract gives box coordinates as fractions of the page. For example, left 0.1 and
            // width 0.2 on a 1000 px wide image span x = 100 to 300.
            canvas.drawRect(
                Rect(
                    (box.left * marked.width).toInt(), (box.top * marked.height).toInt(),
                    ((box.left + box.width) * marked.width).toInt(), ((box.top + box.height) * marked.height).toInt()
                ), paint
            )
        }
        mappedBitmap = marked

        keywordList = dataSource.listItems(inventoryId, stockId)
        candidateItems = dataSource.getAreaUomOcrCodes(inventoryId, stockId)
        val labels = candidateItems.map { it.code }

        // A name is a run of words that are neither a unit label nor hold a digit; the words after
        // it, up to the next name, are its counts. "Fresh Milk 3 case Eggs 2 box" gives
        // (Fresh Milk, "3 case") and (Eggs, "2 box"). Text before the first name is dropped.
        val found = mutableListOf<Pair<String, String>>()
        var name = ""
        var values = ""
        for (word in detectedText.split(" ").filter { it.isNotBlank() }) {
            // A name word that holds a digit, such as 7UP, counts as a value. A word matching a
            // unit code in any letter case does too, e.g. CASE.
            val isValue = word.any { it.isDigit() } || labels.any { it.equals(word, ignoreCase = true) }
            if (!isValue) {
                // A name word that follows values closes the previous segment. If no name came
                // before those values, they are discarded.
                if (values.isNotEmpty()) {
                    if (name.isNotEmpty()) found.add(Pair(name, values.trim()))
                    name = ""
                    values = ""
                }
                name = "$name $word".trim()
            } else {
                values = "$values $word"
            }
        }
        // The last name is kept even with no values after it; its counts text is then empty.
        if (name.isNotEmpty()) found.add(Pair(name, values.trim()))
        // A line's block and its words' blocks carry the same text: a repeated segment is read
        // once, as OcrGenericParser keeps its segments.
        segments = found.distinct()

        // This happens only when the sheet held no name word at all.
        if (segments.isEmpty()) {
            showError(message = app.getString(R.string.error_ocr_no_valid_data), ocrStatus = 2)
            return
        }

        // A cell is unmatched when no item bears its name; a matched one starts assigned to it.
        val cells = segments.mapIndexed { index, (cellName, _) ->
            val item = keywordList.lastOrNull { it.name.equals(cellName, ignoreCase = true) }
            // The index serves as the cell id, and the third argument marks the cell as unmatched
            // when no item bears its name.
            OcrCell(index.toLong(), cellName, item == null, item?.id, item?.name, item?.code)
        }
        eventCurrentProgressState.postValue(StateProgressBar.StateNumber.FIVE)
        // Every item is offered as a choice, not just the unmatched ones.
        eventMatch.postValue(Pair(cells, keywordList.map { MatchData(it.id, it.name, it.code) }))
    }

    /**
     * Null until Textract returns text in the current run.
     */
    override suspend fun fetchCaptureText(): String? = captureText

    /**
     * Reads the counts of every segment whose name the user assigned to an item (cells that
     * share a name share the assignment) and posts the items grouped by area.
     */
    override suspend fun storeCells(cells: List<OcrCell>) {
        val ocrItems = mutableListOf<InventoryAreaOcrItem>()
        for ((cellName, valuesText) in segments) {
            // A segment is skipped when no cell carries its name or when the assigned id is not in
            // keywordList.
            val cell = cells.firstOrNull { it.name == cellName } ?: continue
            val item = keywordList.firstOrNull { it.id == cell.assignedId } ?: continue
            val uoms = readUoms(item, valuesText)
            ocrItems.add(
                InventoryAreaOcrItem(
                    item.id, item.code, item.name, item.status, item.mappingStatus, item.hasTransaction,
                    item.isMapped, item.isNotCarried, item.isEffective, item.effectivityDate, uoms
                )
            )
        }

        val groupedItems = mutableListOf<ExpandableListItem<InventoryAreaOcrItem>>()
        // One group per distinct typeId, in the order of candidateItems, titled with the typeName
        // of that type's first code.
        for (area in candidateItems.distinctBy { it.typeId }) {
            val areaItems = ocrItems.mapNotNull { ocrItem ->
                val areaUoms = ocrItem.uoms.filter { it.typeId == area.typeId }
                // An item found in two areas appears in both groups, each copy holding only that
                // area's units, sorted by uomId.
                if (areaUoms.isEmpty()) null else ocrItem.copy(uoms = areaUoms.sortedBy { it.uomId })
            }
            if (areaItems.isNotEmpty()) {
                groupedItems.add(ExpandableListItem(area.typeName, areaItems))
            }
        }

        // When nothing was assigned or no unit label was read, status 2 is recorded and the parsed
        // text is shown for checking.
        if (groupedItems.isEmpty()) {
            showError(
                app.getString(R.string.error_ocr_no_valid_data),
                "${app.getString(R.string.error_ocr_no_valid_data)} \n\n parsed result: \n\n $captureText", 2
            )
        } else {
            // Status 1 is recorded before the results are posted.
            reportOcrStatus(1)
            eventResult.postValue(groupedItems)
            mappedBitmap?.let { eventMappedImage.postValue(it) }
        }
    }

    /** The counts after one name, by unit label, with the rules of OcrGenericParser. */
    private fun readUoms(item: ItemOcr, valuesText: String): List<InventoryAreaOcrUom> {
        val words = valuesText.split(" ").filter { it.isNotBlank() }
        val uoms = mutableListOf<InventoryAreaOcrUom>()
        var rawValue = ""
        for (word in words) {
            // A word that is not a unit code is appended to rawValue. It becomes the count of the
            // next label found.
            val detectText = candidateItems.lastOrNull { it.code.equals(word, ignoreCase = true) }
            if (detectText == null) {
                rawValue = "$rawValue $word".trim()
                continue
            }
            // A repeated area-and-unit pair keeps only its first count; the later value is still
            // discarded at the reset below.
            if (uoms.none { it.typeId == detectText.typeId && it.uomId == detectText.uomId }) {
                val corrected = autoCorrect(rawValue)
                // Whitespace and commas are removed after correction. For example, "1, 200"
                // becomes 1200.0, and anything unparsable gives null.
                val count = Regex("\\s").replace(corrected, "").replace(",", "").toDoubleOrNull()
                // A count is flagged when it is missing, when correction changed it, or when it
                // holds any non-digit (so "1,200" is flagged). It is also flagged when the item
                // lists uomIds that exclude this unit; a null uomIds never flags on that ground.
                val isFlagged = rawValue.isEmpty() || corrected != rawValue ||
                        Regex("[^0-9]").containsMatchIn(rawValue) ||
                        item.uomIds?.split(",")?.contains(detectText.uomId.toString()) == false
                uoms.add(
                    InventoryAreaOcrUom(
                        typeId = detectText.typeId,
                        code = detectText.code,
                        uomId = detectText.uomId,
                        uom = detectText.uomName,
                        quantity = count,
                        error = isFlagged,
                        isOutStockAllowed = InventoryUtils.isSetToZeroWhenOos(app, detectText.typeId),
                        isEditable = dataSource.canAddItem(stockId, detectText.typeId, item.id, inventoryId),
                        originalValue = count
                    )
                )
            }
            // Reset so each value belongs only to the label after it. Words after the last label
            // are dropped.
            rawValue = ""
        }

        // The item's units not found on the sheet are added, flagged, in each area it was found in.
        val uomIds = item.uomIds?.split(",")?.distinct()
        if (!uomIds.isNullOrEmpty()) {
            for (areaUom in uoms.distinctBy { it.typeId }) {
                // For example, uomIds "1,2,3" with only unit 1 found in area A adds units 2 and 3
                // to A, with no quantity and flagged.
                for (uomId in uomIds.filter { id -> uoms.none { it.typeId == areaUom.typeId && it.uomId == id.toLong() } }) {
                    uoms.add(
                        areaUom.copy(
                            uomId = uomId.toLong(), uom = dataSource.getUom(uomId.toLong()),
                            quantity = null, error = true, originalValue = null
                        )
                    )
                }
            }
        }
        return uoms
    }

    private fun autoCorrect(text: String): String {
        // Each character maps to one replacement. A later map entry overrides an earlier one for
        // the same character, and an entry with an empty convertTo adds nothing.
        val corrections = LinkedHashMap<Char, Char>()
        for (entity in dataSource.getAutoCorrectMaps()) {
            for (char in entity.charReference.orEmpty()) {
                corrections[char] = entity.convertTo.orEmpty().firstOrNull() ?: continue
            }
        }
        // Characters are replaced one by one, each at most once, so replacements are never
        // chained.
        return text.map { corrections[it] ?: it }.joinToString("")
    }

    private fun showError(
        title: String = app.getString(R.string.exception),
        message: String,
        ocrStatus: Int? = null,
        exceptionData: Boolean = false
    ) {
        // Errors raised without an ocrStatus only post a message and record nothing.
        if (ocrStatus != null) {
            reportOcrStatus(ocrStatus)
        }
        if (exceptionData) {
            // Exception events carry the title and the compressed image; other errors post only
            // the message.
            eventExceptionError.postValue(OcrExceptionEventData(title, message, originalBitmap))
        } else {
            eventErrorProcessing.postValue(message)
        }
    }

    private fun reportOcrStatus(status: Int) {
        savedImagePath?.let { dataSource.putSetting(it, status) }
        // The request flag is posted even when there is no path to store the status under.
        eventPostOcrRequest.postValue(true)
    }

    override suspend fun assignCell(
        cell: InventoryAreaOcrItem,
        selectedItems: List<ExpandableListItem<InventoryAreaOcrItem>>,
        isUnmatched: Boolean,
        reason: InventoryReason?,
        dbId: Long?
    ) {
        // The value is set directly rather than posted, so this must run on the main thread, as
        // LiveData.setValue requires. Only the row matching cell.id that has a unit allowing
        // out-of-stock is changed: its counts are cleared and unflagged, its sum is zeroed, and
        // the reason is kept only when isUnmatched.
        eventResult.value = selectedItems.map { group ->
            ExpandableListItem(group.title, group.items.map { item ->
                if (item.id == cell.id && item.uoms.any { it.isOutStockAllowed }) {
                    item.copy(
                        uoms = item.uoms.map { it.copy(quantity = null, error = false) },
                        isOutOfStock = isUnmatched,
                        outOfStockReason = if (isUnmatched) reason else null,
                        sumOfUoms = 0.0,
                        isModified = true,
                        daysOutOfStock = dbId
                    )
                } else item
            })
        }
    }

    companion object {
        /**
         * The 30-second default that timeoutMillis starts with.
         */
        private const val TIMEOUT_MILLIS = 30000L
    }
}
