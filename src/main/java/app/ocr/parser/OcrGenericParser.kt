/*
 * Runs one image through AWS Textract and turns the detected text into per-area inventory count
 * items for the UI. process stores the caller's ids and LiveData targets in fields, compresses and
 * uploads the image, and keeps a request counter. It then calls Textract under a timeout and maps
 * each failure type to a message and status. A non-null result goes to handleResult, which
 * highlights the detected text on a copy of the bitmap and splits the text into segments that
 * start with item names. It reads the value written before each unit label and posts the items
 * grouped by area. showError, reportOcrStatus and assignCell all read fields that only process
 * sets, so process must run first.
 */
package app.ocr.parser

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.inventory.ocr.model.AreaUomOcrCode
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.model.InventoryAreaOcrUom
import app.inventory.ocr.model.OcrExceptionEventData
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import app.di.ExpandableListItem
import app.ui.compressToByteBuffer
import app.inventory.InventoryUtils
import app.inventory.model2.Reason as InventoryReason
import app.inventory.osa.model.ItemOcr
import com.amazonaws.AmazonClientException
import com.amazonaws.services.textract.AmazonTextractClient
import com.amazonaws.services.textract.model.BoundingBox
import com.amazonaws.services.textract.model.DetectDocumentTextRequest
import com.amazonaws.services.textract.model.DetectDocumentTextResult
import com.amazonaws.services.textract.model.Document
import com.amazonaws.services.textract.model.InternalServerErrorException
import com.amazonaws.services.textract.model.InvalidParameterException
import com.amazonaws.services.textract.model.InvalidS3ObjectException
import com.amazonaws.services.textract.model.LimitExceededException
import com.amazonaws.services.textract.model.ProvisionedThroughputExceededException
import com.amazonaws.services.textract.model.ThrottlingException
import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity
import com.kofigyan.stateprogressbar.StateProgressBar
import inventory.ocr.OcrDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.amazonaws.services.textract.model.AccessDeniedException
import androidx.lifecycle.MutableLiveData
import com.peldato.pplus2.migrated.R

/**
 * Container class to parse text from an image.
 * This class is responsible for parsing the image using AWS Textract
 * @property inventoryId [Long] The inventory ID
 * @property stockId [Long] The stock ID
 * @property eventResult [MutableLiveData] LiveData object to post the result of the OCR request
 * @property eventErrorProcessing [MutableLiveData] LiveData object to post any processing errors
 */
class OcrGenericParser(
    private val textractClient: AmazonTextractClient,
    private val app: Application,
    private val dataSource: OcrDataSource
) : OcrProcessor {

    /**
     * Ids of the current request, copied from the process arguments so that handleResult and
     * reportOcrStatus can use them after the Textract call.
     */
    private var inventoryId = 0L
    private var stockId = 0L
    private var locationId = 0L
    /**
     * Path returned by uploadImage for the current request; reportOcrStatus writes a status
     * against it only while it is non-null.
     */
    private var savedImagePath: String? = null
    /**
     * These lateinit targets are assigned at the start of each process call; reading any of them
     * before the first call throws UninitializedPropertyAccessException.
     */
    private lateinit var eventResult: MutableLiveData<List<ExpandableListItem<InventoryAreaOcrItem>>>
    private lateinit var eventErrorProcessing: MutableLiveData<String>
    private lateinit var eventExceptionError: MutableLiveData<OcrExceptionEventData>
    private lateinit var eventMappedImage: MutableLiveData<Bitmap>
    private lateinit var eventPostOcrRequest: MutableLiveData<Boolean>
    private lateinit var eventCurrentProgressState: MutableLiveData<StateProgressBar.StateNumber>
    /**
     * Bitmap returned by compressToByteBuffer, matching the bytes sent to Textract; both the
     * highlight overlay and exception events use it rather than the bitmap passed in.
     */
    private lateinit var originalBitmap: Bitmap
    private val imageDir = File(app.filesDir, "ocr/images")
    /**
     * Replaced on each handleResult run with the items of the current inventory and stock; segment
     * keywords and item lookups both come from it.
     */
    private var keywordList = mutableListOf<ItemOcr>()
    private var candidateItems: List<AreaUomOcrCode> = mutableListOf()
    /**
     * Starts at 30000 ms and is read when process starts the Textract call.
     */
    private var timeoutMillis = TIMEOUT_MILLIS

    override suspend fun setRequestTimeout(timeoutMillis: Long) {
        // Applies to later process calls; a call already waiting keeps the timeout it started
        // with.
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
        // Storing the targets first lets showError, reportOcrStatus and handleResult post to this
        // call's observers without having them passed along.
        this.inventoryId = inventoryId
        this.stockId = stockId
        this.locationId = locationId
        this.eventResult = eventResult
        this.eventErrorProcessing = eventErrorProcessing
        this.eventExceptionError = eventExceptionError
        this.eventMappedImage = eventMappedImage
        this.eventPostOcrRequest = eventPostOcrRequest
        this.eventCurrentProgressState = eventCurrentProgressState

        var requestFailed = false

        // Cleared so that a status is never written against the path kept from a previous request
        // before uploadImage supplies a new one.
        savedImagePath = null

        reportProgressState(StateProgressBar.StateNumber.TWO)

        //adjustRotationAndCrop
        val (byteBuffer, bitmap) = bitmap2.compressToByteBuffer(dataSource.getMaxImageSize())
        // compressToByteBuffer is given dataSource.getMaxImageSize() and returns both the bytes
        // sent to Textract and the bitmap kept for drawing and error events.
        originalBitmap = bitmap
        // A first request for this inventory, stock and location starts the counter at 1;
        // handleResult raises it on each returned result, so the first successful call leaves it
        // at 2.
        if (dataSource.getOcrRequestCount(this.inventoryId, this.stockId, this.locationId) == null) {
            dataSource.putRequest(
                1, this.inventoryId, this.stockId, this.locationId
            )
        }

        // The image is uploaded before Textract is called, so its path is there for the status
        // that success or failure reports later.
        savedImagePath = dataSource.uploadImage(
            originalBitmap, imageDir, this.inventoryId, this.stockId, this.locationId, 3
        )

        eventPostOcrRequest.postValue(true)

        reportProgressState(StateProgressBar.StateNumber.THREE)
        // The request carries the image bytes inline in a Document rather than a reference to a
        // stored object.
        val documentTextRequest: DetectDocumentTextRequest = DetectDocumentTextRequest()
        val document = Document()
        document.withBytes(byteBuffer)
        documentTextRequest.setDocument(document)
        var result: DetectDocumentTextResult? = null
        try {
            // withTimeout stops waiting after timeoutMillis, but cancellation does not interrupt
            // the blocking Textract call on the IO thread. Once withContext returns, execution is
            // back on the caller's dispatcher.
            result = withTimeout(timeoutMillis) {
                withContext(Dispatchers.IO) {
                    textractClient.detectDocumentText(documentTextRequest)
                }
            }
        } catch (e: AccessDeniedException) {
            // Catch order matters: the specific Textract exceptions extend AmazonClientException,
            // so they must come before it, and all of them must come before the general Exception
            // branch.
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_access_denied), ocrStatus = 4)
        } catch (e: InvalidParameterException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_invalid_parameter), ocrStatus = 5)
        } catch (e: InvalidS3ObjectException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_invalid_s3_object), ocrStatus = 6)
        } catch (e: LimitExceededException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_limit_exceeded), ocrStatus = 7)
        } catch (e: ProvisionedThroughputExceededException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_throughput_exceeded), ocrStatus = 8)
        } catch (e: ThrottlingException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_throttling), ocrStatus = 9)
        } catch (e: InternalServerErrorException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_internal_server), ocrStatus = 10)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_unknown_host), ocrStatus = 0)
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_timeout), ocrStatus = 0)
        } catch (e: AmazonClientException) {
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_client_exception), ocrStatus = 0)
        } catch (e: TimeoutCancellationException) {
            // Catching TimeoutCancellationException turns the expired withTimeout into an error
            // report instead of letting it propagate as cancellation.
            e.printStackTrace()
            requestFailed = true
            showError(message = app.getString(R.string.error_ocr_timeout_cancellation), ocrStatus = 0)
        } catch (e: Exception) {
            // Only this catch-all branch sets exceptionData, so the stack trace and the image go
            // to eventExceptionError instead of eventErrorProcessing.
            e.printStackTrace()
            requestFailed = true
            showError(
                app.getString(R.string.error_ocr_general), e.stackTraceToString(), 2, true
            )
        }

        // requestFailed separates a caught exception, which has already reported an error, from a
        // call that returned null without throwing, which gets its own message here.
        if (result != null) {
            handleResult(result)
        } else if (!requestFailed) {
            showError(message = app.getString(R.string.error_ocr_null_result), ocrStatus = 2)
        }
    }

    /**
     * A non-null ocrStatus is recorded first through reportOcrStatus. With exceptionData the
     * title, message and originalBitmap go to eventExceptionError; otherwise only the message goes
     * to eventErrorProcessing, so the title is dropped.
     */
    fun showError(
        title: String = app.getString(R.string.exception),
        message: String,
        ocrStatus: Int? = null,
        exceptionData: Boolean = false
    ) {
        if (ocrStatus != null) {
            reportOcrStatus(ocrStatus)
        }
        if (exceptionData) {
            eventExceptionError.postValue(
                OcrExceptionEventData(title, message, originalBitmap))
        } else {
            eventErrorProcessing.postValue(message)
        }
    }

    private fun reportProgressState(stateNumber: StateProgressBar.StateNumber) {
        eventCurrentProgressState.postValue(stateNumber)
    }

    /**
     * Runs after process has stored its targets and originalBitmap, and posts every outcome
     * through finishOcrRequest or showError.
     */
    fun handleResult(result: DetectDocumentTextResult) {
        var detectedText: String? = null
        val blockList = mutableListOf<BoundingBox>()

        reportProgressState(StateProgressBar.StateNumber.FOUR)

        val countProcessed =
            dataSource.getOcrRequestCount(
                inventoryId, stockId, locationId
            )
        // A missing count is read as 0, so the counter then becomes 1.
        val addProcessedFlag = (countProcessed ?: 0).toInt()

        dataSource.putRequest(
            (addProcessedFlag + 1),
            inventoryId, stockId, locationId
        )

        // Blocks without text add nothing. Textract returns line blocks and the word blocks inside
        // them, both carrying text, so the same words can appear more than once in detectedText.
        for (block in result.blocks) {
            if (block.text != null) {
                detectedText = if (detectedText == null) block.text else "$detectedText ${block.text}"
                // Each text block's box is kept for highlighting, in the same order as the text.
                blockList.add(block.geometry.boundingBox)
            }
        }

        // No text at all ends the request before any drawing or item lookup.
        if (detectedText == null) {
            showError(message = app.getString(R.string.error_ocr_no_valid_data), ocrStatus = 2)
            return
        }

        // A mutable ARGB_8888 copy is drawn on, so originalBitmap stays unmarked for error events.
        val bitmapMapped = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val width = bitmapMapped.width
        val height = bitmapMapped.height

        // Create a canvas from the bitmap
        val canvas = Canvas(bitmapMapped)
        // Create a Paint object with the desired properties
        val paint = Paint()
        paint.color = Color.parseColor("#33F57C00")
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 2.0f

        // Draw a rectangle on the canvas
        for (item in blockList) {
            // Textract box values are fractions of the page size and are scaled by the bitmap
            // size; left 0.25 and width 0.5 on an 800-pixel-wide bitmap give left 200 and right
            // 600.
            val left = (item.left * width).toInt()
            val top = (item.top * height).toInt()
            val right = ((item.width + item.left) * width).toInt()
            val bottom = ((item.height + item.top) * height).toInt()
            val rect = Rect(left, top, right, bottom)
            canvas.drawRect(rect, paint)
        }

        reportProgressState(StateProgressBar.StateNumber.FIVE)

        // Every later exit goes through this callback. Success records status 1 and posts both the
        // items and the highlighted bitmap. An error records status 2, and its message includes
        // the full detected text.
        val finishOcrRequest: (List<ExpandableListItem<InventoryAreaOcrItem>>?, String?) -> Unit =
            { items, error ->
                if (error == null) {
                    reportOcrStatus(1)
                    eventResult.postValue(items)
                    eventMappedImage.postValue(bitmapMapped)
                } else {
                    showError(error, "$error \n\n parsed result: \n\n $detectedText", 2)
                }
            }

        /**
         * Prepare the keyword list to be matched against the detected text
         */
        keywordList = dataSource.listItems(
            inventoryId, stockId
        ).toMutableList()

        // Split the text into segments, each starting with a known item name
        val segments = mutableListOf<String>()
        // Keyword matching is exact and case-sensitive on single space-separated words.
        val keywords = keywordList.map { it.name }
        val words = detectedText.split(" ")
        var segment = ""
        // With items Milk and Bread, the text "Total Milk 2 CS Bread 3 EA" gives the segments
        // "Total", "Milk 2 CS" and "Bread 3 EA"; words before the first keyword form a segment of
        // their own.
        for (word in words) {
            if (keywords.contains(word)) {
                if (segment.isNotEmpty()) {
                    segments.add(segment.trim())
                    segment = ""
                }
                segment = "$segment $word"
            } else {
                segment = "$segment $word"
            }
        }
        if (segment.isNotEmpty()) {
            segments.add(segment.trim())
        }

        // Keeps segments that contain any item name as a substring, which drops "Total" in the
        // example; toSet removes exact repeats, such as text read both as lines and as words,
        // keeping first-seen order.
        val validSegments = segments.filter { text ->
            keywords.any { text.contains(it) }
        }.toSet().toList()

        // With no segment left, the error path is taken before any unit codes are loaded.
        if (validSegments.isEmpty()) {
            finishOcrRequest(null, app.getString(R.string.error_ocr_no_valid_data))
            return
        }

        // Each entry links a label code to an area (typeId, typeName) and a unit (uomId, uomName).
        candidateItems = dataSource.getAreaUomOcrCodes(inventoryId, stockId)
        val ocrItems = mutableListOf<InventoryAreaOcrItem>()
        val labels = candidateItems.map { it.code }

        for (validSegment in validSegments) {
            val parts = validSegment.split(" ")
            // A segment whose first word is not an item name is skipped; when several items share
            // a name, the last one in keywordList is used.
            val keyword = parts[0]
            val keywordItem = keywordList.lastOrNull { it.name.equals(keyword, ignoreCase = true) } ?: continue
            val valuesText = parts.subList(1, parts.size).joinToString(" ")

            // Each label found in the text is paired with the value written before it
            val foundLabels = labels.filter {
                // Labels must appear as whole words in the values text, so a label inside a longer
                // word is not counted.
                Regex("\\b" + Regex.escape(it) + "\\b").containsMatchIn(valuesText)
            }
            val labelRegex = Regex(
                foundLabels.sortedBy { valuesText.indexOf(it) }.joinToString("|") { Regex.escape(it) }
            )
            val labelValues = mutableListOf<Pair<String, String?>>()
            var startIndex = 0
            // Each label takes the text between the previous label and itself as its value: "12 CS
            // 3 EA" with labels CS and EA gives 12 to CS and 3 to EA. Text after the last label is
            // ignored, and a label with nothing before it gets null.
            for (match in labelRegex.findAll(valuesText)) {
                val label = match.value
                val rawValue = valuesText.substring(startIndex, match.range.first)
                    .takeIf { it.isNotEmpty() }
                    ?.trim()
                startIndex = match.range.last + 1
                labelValues.add(Pair(label, rawValue))
            }

            // Keyed by label in first-appearance order; each entry holds the raw text, the parsed
            // number and whether the value needs checking.
            val counts = LinkedHashMap<String, Triple<String?, Double?, Boolean>>()
            for ((label, rawValue) in labelValues) {
                val count: Double?
                val isFlagged: Boolean
                if (!rawValue.isNullOrEmpty()) {
                    // Replace commonly misread characters
                    val autoCorrectMap: List<AutoCorrectMapEntity> = dataSource.getAutoCorrectMaps()
                    // Every character listed in an entity maps to the first character of its
                    // replacement. A later entity overrides an earlier one for the same character,
                    // and an empty replacement is skipped.
                    val corrections = LinkedHashMap<Char, Char>()
                    for (entity in autoCorrectMap) {
                        for (char in entity.charReference.orEmpty()) {
                            // An entity listing "Oo" with replacement "0" maps both letters to 0.
                            corrections[char] = entity.convertTo.orEmpty().firstOrNull() ?: continue
                        }
                    }
                    val modified = StringBuilder()
                    var corrected = false
                    for (char in rawValue) {
                        val replacement = corrections[char]
                        if (replacement != null) {
                            modified.append(replacement)
                            corrected = true
                        } else {
                            modified.append(char)
                        }
                    }
                    // Whitespace and commas are removed before parsing, so "1,200" becomes 1200.0
                    // and "1O" with O mapped to 0 becomes 10.0; text that still is not a number
                    // leaves count null.
                    val cleaned = Regex("\\s").replace(modified.toString(), "")
                    count = cleaned.replace(",", "").toDoubleOrNull()
                    // Flagging looks at the raw text: any correction, any character other than a
                    // digit, or an inner space marks the value. So "1,200" and "12.5" parse but
                    // are flagged, while "12" is not.
                    isFlagged = corrected ||
                            Regex("[^0-9]").containsMatchIn(rawValue) ||
                            rawValue.contains(" ")
                } else {
                    count = null
                    isFlagged = false
                }
                // When a label repeats in one segment, only its first value is kept.
                if (!counts.containsKey(label)) {
                    counts[label] = Triple(rawValue, count, isFlagged)
                }
            }

            val uoms = mutableListOf<InventoryAreaOcrUom>()
            for ((label, value) in counts) {
                // Labels are matched back to unit codes ignoring case, taking the last matching
                // entry.
                val detectText = candidateItems.lastOrNull { it.code.equals(label, ignoreCase = true) } ?: continue
                var isFlagged = value.third
                val isNotCarried = InventoryUtils.isSetToZeroWhenOos(app, detectText.typeId)
                val isAssigned = dataSource.canAddItem(stockId, detectText.typeId, keywordItem.id, inventoryId)
                val itemUomIds = keywordItem.uomIds
                // A null uomIds skips this check; otherwise a unit whose id is not in the
                // comma-separated list is flagged even when its value parsed cleanly.
                if (itemUomIds != null &&
                    !itemUomIds.split(",").contains(detectText.uomId.toString())
                ) {
                    isFlagged = true
                }
                uoms.add(
                    InventoryAreaOcrUom(
                        typeId = detectText.typeId,
                        code = detectText.code,
                        uomId = detectText.uomId,
                        uom = detectText.uomName,
                        quantity = value.second,
                        error = isFlagged,
                        isOutStockAllowed = isNotCarried,
                        isEditable = isAssigned,
                        originalValue = value.second
                    )
                )
            }

            // Add the item's units that were not found in the text for every area it was found in
            val uomIds = keywordItem.uomIds?.split(",")?.distinct()
            // An item with uomIds "1,2,3" read in one area only with unit 1 gets units 2 and 3
            // added for that area, flagged and with no quantity; areas where the item was not read
            // get none.
            if (!uomIds.isNullOrEmpty()) {
                // distinctBy gives one pass per area even when several units were read there.
                for (areaUom in uoms.distinctBy { it.typeId }) {
                    val isNotCarried = InventoryUtils.isSetToZeroWhenOos(app, areaUom.typeId)
                    val isAssigned = dataSource.canAddItem(stockId, areaUom.typeId, keywordItem.id, inventoryId)
                    val areaUoms = uoms.filter { areaUom.typeId == it.typeId }
                    val missingUomIds = uomIds.filter { uomId ->
                        areaUoms.none { it.uomId == uomId.toLong() }
                    }
                    for (uomId in missingUomIds) {
                        uoms.add(
                            InventoryAreaOcrUom(
                                typeId = areaUom.typeId,
                                code = areaUom.code,
                                uomId = uomId.toLong(),
                                uom = dataSource.getUom(uomId.toLong()),
                                quantity = null,
                                error = true,
                                isOutStockAllowed = isNotCarried,
                                isEditable = isAssigned,
                                originalValue = null
                            )
                        )
                    }
                }
            }

            // Every segment with a matched item adds an item here, even when none of its labels
            // were found and uoms is empty.
            ocrItems.add(
                InventoryAreaOcrItem(
                    keywordItem.id, keywordItem.code, keywordItem.name, keywordItem.status,
                    keywordItem.mappingStatus, keywordItem.hasTransaction, keywordItem.isMapped, keywordItem.isNotCarried,
                    keywordItem.isEffective, keywordItem.effectivityDate, uoms
                )
            )
        }

        if (ocrItems.isEmpty()) {
            finishOcrRequest(null, app.getString(R.string.error_ocr_no_valid_data))
            return
        }

        // Group the items by area
        val groupedItems = mutableListOf<ExpandableListItem<InventoryAreaOcrItem>>()
        // Areas keep the order of their first entry in candidateItems, and only areas where some
        // item has a unit appear.
        val areas = candidateItems.distinctBy { it.typeId }.filter { area ->
            ocrItems.any { ocrItem -> ocrItem.uoms.any { it.typeId == area.typeId } }
        }
        for (area in areas) {
            val areaItems = mutableListOf<InventoryAreaOcrItem>()
            for (ocrItem in ocrItems) {
                val areaUoms = ocrItem.uoms.filter { it.typeId == area.typeId }
                if (areaUoms.isNotEmpty()) {
                    // Each group gets a copy of the item holding only that area's units, sorted by
                    // uomId, so one item read in two areas shows in both groups.
                    areaItems.add(
                        InventoryAreaOcrItem(
                            ocrItem.id, ocrItem.code, ocrItem.name, ocrItem.status,
                            ocrItem.mappingStatus, ocrItem.hasTransaction, ocrItem.isMapped, ocrItem.isNotCarried,
                            ocrItem.isEffective, ocrItem.effectivityDate, areaUoms.sortedBy { it.uomId }
                        )
                    )
                }
            }
            if (areaItems.isNotEmpty()) {
                groupedItems.add(ExpandableListItem(area.typeName, areaItems))
            }
        }

        // An item with empty uoms belongs to no group, so groupedItems can be empty even when
        // ocrItems is not.
        if (groupedItems.isEmpty()) {
            finishOcrRequest(null, app.getString(R.string.error_ocr_no_valid_data))
        } else {
            finishOcrRequest(groupedItems, null)
        }
    }

    /**
     * Writes the status against the saved image path when there is one, and always posts true to
     * eventPostOcrRequest.
     */
    fun reportOcrStatus(status: Int) {
        if (savedImagePath != null) {
            dataSource.putSetting(
                savedImagePath!!, status
            )
        }
        eventPostOcrRequest.postValue(true)
    }

    override suspend fun fetchCaptureText(): String? = null

    override suspend fun storeCells(cells: List<OcrCell>) {
        TODO("Not yet implemented")
    }

    /**
     * Only the item whose id matches cell.id and has at least one unit allowing out-of-stock is
     * replaced. Its units lose quantity and error, and its sum becomes 0.0. isUnmatched decides
     * whether it is marked out of stock with the given reason, and dbId is stored as
     * daysOutOfStock. Every other item is returned unchanged.
     */
    override suspend fun assignCell(
        cell: InventoryAreaOcrItem,
        selectedItems: List<ExpandableListItem<InventoryAreaOcrItem>>,
        isUnmatched: Boolean,
        reason: InventoryReason?,
        dbId: Long?
    ) {
        val updatedList = selectedItems.map { group ->
            val updatedItems = group.items.map { item ->
                if (item.id == cell.id) {
                    val nc = item.uoms.any { it.isOutStockAllowed }
                    if (nc) {
                        item.sumOfUoms = 0.0
                        val fixedUoms = item.uoms.map { uom ->
                            uom.copy(quantity = null, error = false)
                        }
                        return@map item.copy(
                            uoms = fixedUoms,
                            isOutOfStock = isUnmatched,
                            outOfStockReason = if (isUnmatched) reason else null,
                            sumOfUoms = 0.0,
                            isModified = true,
                            daysOutOfStock = dbId
                        )
                    }
                }
                item
            }
            ExpandableListItem(group.title, updatedItems)
        }

        // setValue rather than postValue, so this must run on the main thread, and observers see
        // the new list at once.
        eventResult.value = updatedList
    }

    companion object {
        /**
         * Default Textract timeout in milliseconds, used until setRequestTimeout is called.
         */
        private const val TIMEOUT_MILLIS = 30000L
    }
}
