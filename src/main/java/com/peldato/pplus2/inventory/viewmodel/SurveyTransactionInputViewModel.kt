package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.attendance.contract.PageController
import app.inventory.repository.CutOffChecker
import app.inventory.repository.SurveyDataSource
import app.inventory.model2.SubDetailEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import inventory.osa.mapper.SurveyContent

/**
 * The answers of one item (PARAM_DETAIL_ID) of a survey transaction (PARAM_HEADER_ID), as the
 * input screen (SurveyTransactionInputActivity.prepare()) shows and edits them.
 */
class SurveyTransactionInputViewModel(
    application: Application,
    val repository: SurveyDataSource,
    val cutOffChecker: CutOffChecker,
    val settings: PageController
) : AndroidViewModel(application) {

    var headerId: Long? = null

    var detailId: Long? = null

    /** Whether the fields take input (the transaction is still open). */
    var editable: Boolean = false

    var content = SurveyContent()

    /** Set by every field's listener once an answer is changed. */
    var hasChanges = false

    /** The day a date field's picker opens on while the field has no answer: today. */
    val dateFilter: String get() = settings.now().format("yyyy-MM-dd")

    /**
     * Writes the answers of [content] into the item's sub-detail rows (call off the main thread):
     * one row per item and field, so each insert replaces that field's answer. A required, shown
     * field (not a check box) of this item left blank (cutOffChecker.isClosed, on the rows written)
     * refuses the save: nothing is written and false is returned.
     */
    fun save(): Boolean {
        val database = InventoryModuleDatabase.getInstance(getApplication())
        database.beginTransaction()
        try {
            content.fields.forEach { field ->
                repository.insertField(SubDetailEntity(0L, field.detailId, field.fieldId, field.answer))
            }
            val blank = content.fields.any { it.options.required == 1 && it.options.status == 1 && it.fieldType != "CHECK_BOX" && it.answer.isNullOrEmpty() }
            if (blank && cutOffChecker.isClosed(headerId!!)) return false
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        hasChanges = false
        return true
    }
}
