package com.peldato.pplus2.ocr.inventory.viewmodel

import AppPreferences.PreferenceStore
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di.ExpandableListItem
import app.inventory.model2.Reason
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.model.OcrExceptionEventData
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import app.ocr.parser.OcrProcessor
import app.sync.network.backendUrl
import app.cloud.AmplifyUtil
import app.cloud.IdTokenCallback
import app.result.Result as DataResult
import kotlin.coroutines.suspendCoroutine
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.textract.AmazonTextractClient
import com.kofigyan.stateprogressbar.StateProgressBar
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity
import inventory.ocr.OcrDataSource
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Data of the inventory area OCR screen: the store and cycle it counts, the chosen template, the
 * recognised rows and the events the screen shows. Built by InventoryAreaOcrViewModelFactory.
 */
class InventoryAreaOcrViewModel(
    application: Application,
    val repository: OcrDataSource,
    private val preferences: PreferenceStore,
    private val database: InventoryModuleDatabase
) : AndroidViewModel(application) {

    val context: Application
        get() = getApplication()

    var storeId: Long = -1
    var cycleId: Long = -1

    /** The camera writes its photos to cacheDir/paramDirectory, and the screen asks for "ocr/images". */
    val imageDirectory: File
        get() = File(context.cacheDir, "ocr/images")

    var template: OcrTemplateEntity? = null
    lateinit var client: AmazonTextractClient
    lateinit var ocrParser: OcrProcessor

    val items = MutableLiveData<List<ExpandableListItem<InventoryAreaOcrItem>>>()
    val bitmap = MutableLiveData<Bitmap>()
    val progressObserver = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val exception = MutableLiveData<OcrExceptionEventData>()
    val showMessage = MutableLiveData<Any?>()
    val confirmation = MutableLiveData<Pair<List<OcrCell>, List<MatchData>>>()
    val validationError = MutableLiveData<Boolean>()
    val isValid = MutableLiveData<Boolean>()
    val progressState = MutableLiveData<StateProgressBar.StateNumber>()
    val validationResult = MutableLiveData<Boolean>()

    /**
     * The template's request count in the cycle's month (0 when none) and the store's limit (null
     * when none), as getOcrTemplates gives them.
     */
    fun getRequestInfo(templateId: Long): Pair<Int, Int?> {
        val count = repository.getRemainingRows(storeId, cycleId, templateId) ?: 0
        val limit = repository.getStoreLimit(storeId, templateId)
        return Pair(count, limit)
    }

    /**
     * Tags the item in or out of stock (with the reason and days of an out-of-stock tag) through the
     * parser, which posts the groups again.
     */
    suspend fun updateItemStatus(
        item: InventoryAreaOcrItem,
        groups: List<ExpandableListItem<InventoryAreaOcrItem>>,
        isOutOfStock: Boolean,
        outOfStockReason: Reason? = null,
        daysOutOfStock: Long? = null
    ) {
        ocrParser.assignCell(item, groups, isOutOfStock, outOfStockReason, daysOutOfStock)
    }

    /** A message when OCR can't be asked for: no template is chosen. */
    fun validateOcrId(): String? = if (template == null) "No template selected." else null

    /**
     * Textract client signed in through Cognito with the user's ID token (as the S3 uploads are),
     * with the region and timeouts of the settings.
     */
    suspend fun initializeClient() {
        val token = suspendCoroutine<DataResult<String>> { continuation ->
            AmplifyUtil.fetchIdToken(context, IdTokenCallback(continuation))
        }.getOrThrow()
        val awsConfig = AWSConfiguration(context, R.raw.aws_configuration)
        val jsonConfig = awsConfig.optJsonObject("CredentialsProvider").getJSONObject("CognitoIdentity").getJSONObject("Default")
        val userPoolConfig = awsConfig.optJsonObject("CognitoUserPool")
        val regionStr = jsonConfig.getString("Region")
        val (connectTimeout, socketTimeout) = repository.getTextractTimeouts()
        val configuration = ClientConfiguration()
        configuration.connectionTimeout = connectTimeout
        configuration.socketTimeout = socketTimeout
        val credentialsProvider = CognitoCredentialsProvider(jsonConfig.getString("PoolId"), Regions.fromName(regionStr), configuration)
        val endPoint = "cognito-idp.$regionStr.amazonaws.com/${userPoolConfig.getString("PoolId")}"
        credentialsProvider.setLogins(hashMapOf(endPoint to token))
        client = AmazonTextractClient(credentialsProvider, configuration)
        client.setRegion(RegionUtils.getRegion(repository.getTextractRegionCode()))
    }

    /**
     * Times one request to the backend; a message when it fails or takes longer than the
     * OCR_NETWORK_LATENCY_THRESHOLD setting (milliseconds), else null.
     */
    fun checkLatency(): String? {
        val threshold = repository.getLatencyThreshold()
        return try {
            val started = System.currentTimeMillis()
            val connection = URL(backendUrl(context)).openConnection() as HttpURLConnection
            connection.connectTimeout = threshold
            connection.readTimeout = threshold
            try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            val elapsed = System.currentTimeMillis() - started
            if (elapsed > threshold) "Network is slow (${elapsed} ms). Please try again with a better connection." else null
        } catch (e: Exception) {
            "No connection to the server. Please check your network."
        }
    }

    /**
     * After a request (afterRequest true) the counts on screen are only read again; before one, the
     * check ends in validationResult, which opens the template choice.
     */
    fun fetchOcrCount(afterRequest: Boolean) {
        if (!afterRequest) {
            validationResult.value = repository.getOcrTemplates(storeId, cycleId).isNotEmpty()
        }
    }
}
