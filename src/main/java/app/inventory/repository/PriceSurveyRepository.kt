/*
 * Declares the price-survey counterpart of OsaRepository and OsaPolicy in one interface. It covers
 * cycle lookups, configuration flags, paged brand, category and item searches, header and detail
 * writes, approval and locking checks, and a combined cycle validation. Most methods take a cycle
 * id, often with an owner id, and return a plain value, a nullable entity or a list. Only
 * observeSurveyHeaders returns LiveData.
 */
package app.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.attendance.model.AttendanceIn
import app.attendance.model.AttendanceOut
import app.cache.model2.PriceSurveyDetailsListItem
import app.cache.model2.PriceSurveyListItem
import app.inventory.model2.Campaign
import app.inventory.model2.FreshnessCode
import app.inventory.model2.NamedCode
import app.inventory.osa.model.ItemUomPair
import app.util.result.Result
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity

interface PriceSurveyRepository {

    /**
     * toPrice is nullable, so the contract allows a price update that carries no value.
     */
    fun updateSurveyPrice(itemId: Long, cycleId: Long, fromGuid: Long, toPrice: Double?)
    fun getCycleByCode(code: String): Campaign?
    fun getSurveyCountForCycle(cycleId: Long): Int
    fun getSurveyCode(cycleId: Long): String
    fun getSurveyTitle(): String
    fun countSurveyItems(cycleId: Long): Long
    /**
     * The second parameter is a nullable Long named context, not an Android Context.
     */
    fun isSurveyCommitted(cycleId: Long, context: Long?): Boolean
    fun isSurveyCycleApproved(cycleId: Long): Boolean
    fun canEditSurvey(cycleId: Long?): Boolean
    fun hasSurveyTransaction(cycleId: Long?, ownerId: Long): Boolean
    fun getSurveyHeader(cycleId: Long): TransactionPriceSurveyHeaderEntity?
    fun getSurveyCycles(): List<Campaign>
    /**
     * Unlike OsaRepository.getBrands, brand and category paging here takes an offset and search
     * text but no limit.
     */
    fun getSurveyBrands(cycleId: Long, offset: Int, search: String?): List<NamedCode>
    fun countSurveyRows(cycleId: Long, ownerId: Long): Long
    fun getSurveyComment(cycleId: Long): String
    fun updateSurveyStatus(cycleId: Long?, status: Long)
    fun hasSurveySerial(regionId: Long, primaryCode: String?): Boolean
    /**
     * Returns a MutableList of ItemUomPair for a cycle key, a list type the caller can change.
     */
    fun getSurveyDetails(cycleKey: Long): MutableList<ItemUomPair>
    fun isSurveyEditable(): Boolean
    fun getSurveyPostRange(): Int
    fun isSurveyItemPending(queueId: Long): Boolean
    fun isSurveyApprovalPending(cycleId: Long): Boolean
    fun setSurveyState(headerId: Long, status: Int)
    /**
     * The owner id is nullable, and LiveData lets callers observe the header list as it changes.
     */
    fun observeSurveyHeaders(context: Context, ownerId: Long?,): LiveData<List<PriceSurveyListItem>>
    fun submitSurveyHeader(header : TransactionPriceSurveyHeaderEntity)
    fun isSurveyCycleOpen(cycleId: Long):Boolean
    fun getSurveyConfig(): AttendanceIn?
    fun getSurveyCategories(cycleId: Long, offset: Int, search: String?): List<FreshnessCode>
    fun exportSurveyHeader(context: Context, header : TransactionPriceSurveyHeaderEntity)
    fun saveSurveyHeader(context: Context, header : TransactionPriceSurveyHeaderEntity)
    /**
     * Takes an owner id, a nullable type string, an offset and a non-null search string;
     * searchSurveyItemsAll takes the same parameters.
     */
    fun searchSurveyItems(cycleId: Long,ownerId: Long, type: String?, offset: Int,search: String): List<PriceSurveyDetailsListItem>
    fun isSurveyWithinRange(cycleId: Long): Boolean
    fun isSurveyBackdated(): Boolean
    fun countSurveyPending(cycleId: Long): Int
    fun isSurveyDone(cycleId: Long): Boolean
    fun getSurveyNote(): String?
    fun getSurveyItemCount(): Int
    fun getSurveyState(): Int
    fun isSurveyLocked(): Boolean
    fun searchSurveyItemsAll(cycleId: Long,ownerId: Long, type: String?, offset: Int,search: String): List<PriceSurveyDetailsListItem>
    /**
     * Locking has two forms: isSurveyLocked takes no arguments, while this one takes a nullable
     * cycle id.
     */
    fun isSurveyCycleLocked(cycleId: Long?):Boolean
    fun hasVoidedTransactions(ownerId: Long): Boolean
    fun clearSurvey(cycleId: Long)
    fun submitSurvey(context: Context, cycleId: Long?, ownerId: Long)
    fun hasSurveyChanges(): Boolean
    fun getSurveyLabel(): String
    fun countSurveyBackdates(): Int
    fun getSurveyLockText(cycleId: Long?): String?
    fun isSurveyApproved(cycleId: Long): Boolean
    fun hasSurveyItems(cycleId: Long): Boolean
    fun getSurveyCycle(cycleId: Long?): Campaign?
    fun isSurveyAvailable(): Boolean
    fun hasSurveyReportFile(cycleId: Long): Boolean
    fun isSurveyEnabled(): Boolean
    fun isSurveyReportsEnabled(): Boolean
    fun isSurveyActive(): Boolean
    fun getSurveyRecord(cycleId: Long): AttendanceOut?
    fun isSurveyHeaderValid(header: TransactionPriceSurveyHeaderEntity): Boolean
    /**
     * Same shape as OsaPolicy.validateCycle: a Campaign, a Long id and an allowPast flag,
     * returning a nullable Result of CycleValidation.
     */
    fun isSurveyCycleValid(cycle: Campaign, cycleId: Long, allowPast: Boolean): Result<CycleValidation>?


}
