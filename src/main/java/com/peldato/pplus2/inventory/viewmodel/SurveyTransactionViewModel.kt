package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.inventory.dashboard.SurveyDetailComparator
import app.inventory.model2.SurveyHeaderEntity
import app.inventory.repository.CutOffChecker
import app.inventory.repository.SurveyDataSource
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyDetailListItem
import inventory.osa.mapper.DateFilterState
import inventory.osa.mapper.SurveyContent
import inventory.osa.mapper.SurveyFieldOptions

/**
 * One survey transaction (PARAM_HEADER_ID) at a store (PARAM_OWNER_ID): its header, its items'
 * answers grid as SurveyPrepareCoroutine shows it (filtered by category, brand, name and mode)
 * and the save (SaveTransactionListener).
 */
class SurveyTransactionViewModel(
    application: Application,
    val repository: SurveyDataSource,
    val cutOffChecker: CutOffChecker,
    val database: InventoryModuleDatabase,
    val prefs: PreferenceStore,
    val clock: PageController
) : AndroidViewModel(application) {

    var headerId: Long? = null

    var ownerId: Long? = null

    /** The transaction's header, read once (off the main thread) after headerId is set. */
    val header: SurveyHeaderEntity by lazy { repository.getTransaction(headerId!!) }

    /** Category, brand ("ALL" = 0), the item name searched and the filter mode of the grid. */
    val categoryId = MutableLiveData(0L)
    val brandId = MutableLiveData(0L)
    val surveyName = MutableLiveData("")
    val filterMode = MutableLiveData(0)

    val surveyList = MutableLiveData<List<SurveyContent>>()

    fun selectedSurvey(): SurveyHeaderEntity = header

    /** A draft, or a transaction returned for correction (3, 5), is answered and saved again. */
    val editable: Boolean get() = header.status == 1 || header.status == 3 || header.status == 5

    /**
     * A draft gets the store's mapped items it doesn't hold yet (the repository's deleteTransaction
     * adds them, with the previous cycle's answers where the survey carries them over).
     */
    fun shouldDeleteHeader(): Boolean = header.status == 1

    /** A saved transaction (2, 6) is being posted while the sync runs. */
    fun loadSyncStatus(header: SurveyHeaderEntity): Boolean =
        SyncServiceV2.isRunning() && (header.status == 2 || header.status == 6)

    /** Reads the grid's rows under the current filters (call off the main thread). */
    fun loadSurveys() {
        val rows = repository.searchSurveyDetails(
            headerId!!, "%${surveyName.value.orEmpty()}%", categoryId.value ?: 0L, brandId.value ?: 0L, filterMode.value ?: 0
        )
        val locked = !editable
        surveyList.postValue(rows.groupBy { it.detailId }.map { (detailId, details) ->
            val item = details.first()
            SurveyContent(0L, headerId!!, detailId, item.itemName, item.packType, item.packSize, item.itemId, locked,
                details.sortedWith(SurveyDetailComparator()).map { toField(it) })
        })
    }

    private fun toField(detail: SurveyDetailListItem) = DateFilterState(
        0L, detail.detailId, detail.fieldShortName, detail.fieldCode, detail.fieldMappingId, detail.answer,
        SurveyFieldOptions(detail.sequence, detail.maxLength, detail.singleSelectChoices, detail.disabledValue,
            detail.disabledCondition, detail.required, detail.disabledSurveyFieldMappingId, detail.minValue,
            detail.maxValue, detail.minPrice, detail.maxPrice, detail.displayOption)
    )
}
