/*
 * Holds the price survey screen's filter and list state as LiveData and decides whether a survey
 * header may still be edited. The decision combines the header's status code, repository checks,
 * whether survey reports are enabled, whether the sync service is running, and the cycle lock
 * date. canEditHeader calls isCycleExpired and isSyncPending, and isCycleExpired calls
 * isPendingCycle, which calls isHeaderOverlapping. Each of these fetches the header again by id
 * through getHeader. updateHeaderStatus maps a status to its next value and writes it back through
 * the repository.
 */
package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.inventory.repository.PriceSurveyRepository
import app.cache.model2.PriceSurveyDetailsListItem
import app.inventory.model2.FreshnessCode
import app.inventory.model2.NamedCode
import app.ui.util.LockingDateUtils
import com.peldato.pplus2.sync.SyncServiceV2
import timber.log.Timber
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity

class PriceSurveyTransactionViewModel(private val app: Application, val dataSource: PriceSurveyRepository) :
    AndroidViewModel(app) {

    private val isLoading = MutableLiveData<Boolean>()
    val viewByCategory = MutableLiveData<Boolean>()
    @JvmField
    val categoryIndex = MutableLiveData<Int>()
    val categoryId = MutableLiveData<Long>()
    val searchQuery = MutableLiveData<String>()
    val filterMode = MutableLiveData<Int>()
    val serialCode = MutableLiveData<String?>(null)
    val details = MutableLiveData<List<PriceSurveyDetailsListItem>>()
    val categories = MutableLiveData<List<FreshnessCode>>()
    val brands = MutableLiveData<List<NamedCode>>()
    @JvmField
    val brandIndex = MutableLiveData<Int>()
    val brandId = MutableLiveData<Long>()

    fun isPostInRange(headerId: Long): Boolean = dataSource.isSurveyWithinRange(headerId)

    /**
     * Throws NullPointerException when the repository has no header for the id, so every check
     * below fails on an unknown id instead of returning false.
     */
    fun getHeader(headerId: Long): TransactionPriceSurveyHeaderEntity = dataSource.getSurveyHeader(headerId)!!

    fun isHeaderOverlapping(headerId: Long): Boolean {
        val header = getHeader(headerId)
        // isPendingCycle uses this result: a status-5 header stops counting as pending once this
        // returns true.
        return dataSource.hasSurveyTransaction(header.cycleId, header.deviceCreatedBy)
    }

    fun canSyncNow(): Boolean = dataSource.isSurveyReportsEnabled()

    fun canEditHeader(headerId: Long): Boolean {
        val header = getHeader(headerId)

        Timber.d("isWithinPostRange? " + dataSource.isSurveyWithinRange(headerId))
        Timber.d("isCycleInRange? " + dataSource.isSurveyWithinRange(headerId))

        // Any single true term blocks editing. Because && binds tighter than ||, each
        // !canSyncNow() pair is one term, so the range and edit checks apply only when reports are
        // disabled. Example: status 15 returns false at once.
        if (header.status == 15 ||
            header.status == 7 ||
            dataSource.isSurveyCommitted(header.deviceCreatedBy, header.cycleId) ||
            isCycleExpired(headerId) ||
            (dataSource.isSurveyEnabled() && !dataSource.hasSurveyItems(header.deviceCreatedBy)) ||
            isSyncPending(headerId) ||
            !canSyncNow() && !dataSource.isSurveyWithinRange(headerId) ||
            !canSyncNow() && !dataSource.canEditSurvey(header.cycleId)
        )
            return false

        return true
    }

    fun isCycleExpired(headerId: Long): Boolean {
        val header = getHeader(headerId)
        // a header without a cycle never counts as expired
        val cycleId = header.cycleId ?: return false
        // Throws if the header names a cycle that the repository cannot find.
        val cycleEndDate = dataSource.getSurveyCycle(cycleId)!!.endDate
        val sync = canSyncNow()
        val postCount = dataSource.getSurveyItemCount()
        val entryDate = dataSource.getSurveyNote()
        // LockingDateUtils makes the lock decision. A header that isPendingCycle accepts is never
        // treated as expired, even when locked.
        return LockingDateUtils.isLocked(sync, postCount, entryDate, cycleEndDate) && !isPendingCycle(headerId)
    }

    fun isPendingCycle(headerId: Long): Boolean {
        val header = getHeader(headerId)
        return header.status == 5 && !isHeaderOverlapping(header.id)
    }

    fun isSyncPending(headerId: Long): Boolean {
        val header = getHeader(headerId)
        // True only while the sync service runs and the status is 6, 2 or 14. Any other status, or
        // an idle service, gives false.
        return SyncServiceV2.isRunning()
                && (
                header.status == 6
                        || header.status == 2
                        || header.status == 14
                )
    }

    fun updateHeaderStatus(headerId: Long) {
        val header = getHeader(headerId)
        if (header != null) {
            // Example: 2 becomes 1, 3, 6, 8 and 14 become 5, and any other status is kept. The
            // value is written through setSurveyState even when it is unchanged.
            header.status =
                when (header.status) {
                    2 -> 1
                    3, 6, 8,
                    14 -> 5
                    else -> header.status
                }
            dataSource.setSurveyState(headerId, header.status)
        }
    }

    fun setCategoryIndex(categoryIndex: Int) {
        // Assigning value is allowed only on the main thread, so call these setters from it.
        this.categoryIndex.value = categoryIndex
    }

    fun setBrandIndex(brandIndex: Int) {
        this.brandIndex.value = brandIndex
    }

    fun setFilterMode(filterMode: Int) {
        this.filterMode.value = filterMode
    }
}
