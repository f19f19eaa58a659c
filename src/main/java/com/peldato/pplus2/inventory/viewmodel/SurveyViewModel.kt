package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.inventory.dashboard.SurveyTransactionViewer
import app.inventory.model2.CategoryEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The surveys mapped to the selected store (the survey module's first screen). Picking one
 * publishes it as selectedSurvey, which opens its transaction list.
 */
class SurveyViewModel(
    application: Application,
    val database: InventoryModuleDatabase
) : AndroidViewModel(application) {

    /** The selected store. */
    @JvmField
    val ownerId = MutableLiveData<Long>()

    /** Busy flag for MainActivity's loading bar; the fragment clears it after forwarding it. */
    @JvmField
    val loading = clearedValueUnseen<Boolean>()

    @JvmField
    val surveyList = MutableLiveData<List<CategoryEntity>>()

    @JvmField
    val selectedSurvey = clearedValueUnseen<CategoryEntity>()

    /**
     * SurveyTransactionViewer publishes the picked survey here, from an IO thread: the same value
     * as selectedSurvey, handed on with postValue.
     */
    val repository: MutableLiveData<CategoryEntity?> = object : MutableLiveData<CategoryEntity?>() {
        override fun setValue(value: CategoryEntity?) = selectedSurvey.postValue(value)
    }

    /** The state copied onto a survey when it is opened. */
    val transactionState = MutableLiveData<Int?>()

    /**
     * Lists the surveys that have items mapped to the store, by the same rule as the cut-off
     * check: the store mapping when ITEM_STORE_UPLOAD is 1, else the item survey mapping.
     */
    fun loadStore(storeId: Long) {
        ownerId.value = storeId
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val surveyDao = database.surveyDao()
            val byStoreMap = surveyDao.count() == 1
            val surveys = surveyDao.getAll().filter {
                if (byStoreMap) surveyDao.existsByKey(storeId, it.id) else surveyDao.isActive(storeId, it.id)
            }.sortedBy { it.sequence }
            surveyList.postValue(surveys)
            loading.postValue(false)
        }
    }

    suspend fun showTransaction(item: CategoryEntity) = SurveyTransactionViewer(this, item)()

    /**
     * A value the fragment's observer clears once it has acted on it; the cleared (null) value
     * reaches no observer, so clearing does not call the observer again.
     */
    private fun <T> clearedValueUnseen(): MutableLiveData<T?> = object : MutableLiveData<T?>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) =
            super.observe(owner) { if (it != null) observer.onChanged(it) }
    }
}
