package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import AppPreferences.PreferenceStore
import app.cache.model2.SurveyHeaderListItem
import app.inventory.repository.CutOffChecker
import app.inventory.repository.SurveyDataSource
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * The transactions of one survey at one store (PARAM_SURVEY_ID, PARAM_OWNER_ID), as
 * PrepareSurveyTransactionsTask loads them; it also creates and deletes them.
 */
class SurveyTransactionListViewModel(
    application: Application,
    val repository: SurveyDataSource,
    val cutOffChecker: CutOffChecker,
    val database: InventoryModuleDatabase,
    val preferences: PreferenceStore
) : AndroidViewModel(application) {

    val context: Context get() = getApplication()

    var surveyId: Long? = null

    var ownerId: Long? = null

    lateinit var surveys: LiveData<List<SurveyHeaderListItem>?>

    /** The transaction picked for deletion. */
    var selectedId: Long? = null

    val confirmDelete = MutableLiveData<Boolean?>()

    /** The delete confirmation, under the name the delete listener clears it by. */
    val surveyLive: MutableLiveData<Boolean?> get() = confirmDelete

    val cannotDeletePosted = MutableLiveData<Boolean?>()
}
