package app.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.cache.model2.SurveyHeaderListItem
import app.inventory.model.TitledItem
import app.inventory.model2.CalendarEntity
import app.inventory.model2.SubDetailEntity
import app.inventory.model2.SurveyHeaderEntity
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyDetailListItem
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyFieldListItem

/**
 * Data access for generic survey transactions: headers, their details and fields, and category and
 * brand lookups.
 */
interface SurveyDataSource {

    /**
     * Fetch all items on selected cycleId
     * @param headerId id of the header
     * @param cycleId selected cycle id
     * @return list of items
     */
    fun getSurveyDetails(headerId: Long, cycleId: Long): List<SurveyDetailListItem>

    /**
     * Fetch filtered items
     * @param headerId id of the header
     * @param query text query on items
     * @param freshnessCode selected freshness code
     * @param gradeCode selected grade code
     * @return list of filtered items
     */
    fun searchSurveyDetails(headerId: Long, query: String, freshnessCode: Long, gradeCode: Long, type: Int): List<SurveyDetailListItem>

    fun deleteTransaction(headerId: Long)

    /**
     * Returns the id of the inserted transaction.
     */
    fun insertTransaction(header: CalendarEntity, detailId: Long, freshnessCode: Long, gradeCode: Long, remarks: String): Long

    fun getTransaction(id: Long): SurveyHeaderEntity

    fun insertField(fieldEntity: SubDetailEntity)

    fun getSurveyFields(headerId: Long): List<SurveyFieldListItem>

    /**
     * May return null instead of an empty list.
     */
    fun getCategoryItems(headerId: Long, categoryId: Long, itemId: Int): ArrayList<TitledItem>?

    fun getBrandItems(headerId: Long, categoryId: Long, itemId: Int): ArrayList<TitledItem>?

    fun updateTransaction(header: SurveyHeaderEntity)

    fun saveTransaction(header: SurveyHeaderEntity)

    fun deleteSurvey(id: Long)

    /**
     * Accepts a null id and may return null when no header matches.
     */
    fun getSurveyHeader(id: Long?): CalendarEntity?

    fun updateSurveyStatus(id: Long, status: Int)

    /**
     * Emits a new list whenever the observed headers change, and the emitted list itself may be
     * null.
     */
    fun observeSurveys(
        context: Context, partnerId: Long?, cycleId: Long?
    ): LiveData<List<SurveyHeaderListItem>?>

}
