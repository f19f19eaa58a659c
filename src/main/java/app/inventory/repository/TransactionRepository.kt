/*
 * Implements SurveyDataSource on top of the module database DAOs, creating, reading, searching and
 * removing survey headers, their details and the missing-item rows derived from them. Several
 * reads pick one of two detail queries depending on whether detailDao.count() is exactly 1.
 * deleteTransaction is the multi-step flow: it reads a header, gathers its missing items, and
 * writes one missing-item header per category plus the matching sub-details. The brand and
 * category lists each start with an ALL entry.
 */
package app.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.inventory.InventoryUtils as DateUtils
import app.inventory.model2.CalendarEntity
import app.inventory.model2.MissingItemHeaderEntity
import app.inventory.model2.SubDetailEntity
import app.inventory.model2.SurveyHeaderEntity
import app.cache.model2.SurveyHeaderListItem
import app.attendance.contract.PageController
import app.inventory.model.TitledItem
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyDetailListItem
import com.zalvolia.inventorymoduleapi.entity.remote.SurveyFieldListItem

class TransactionRepository(
    ctx: Context,
    private val timeProvider: PageController,
) : SurveyDataSource {

    private val database = InventoryModuleDatabase.getDatabase(ctx)
    private val productMappingDao = database.productMappingDao
    private val headerDao = database.surveyHeaderDao
    private val detailDao = database.surveyDetailDao
    private val missingItemDao = database.missingItemDao

    init {
        // Accessed for its side effect only; the result is not kept.
        database.transactionDao
    }

    private val calendarDao = database.calendarDao
    private val categoryDao = database.categoryDao
    private val brandDao = database.brandDao

    /**
     * Throws NullPointerException when no header has this id.
     */
    override fun getTransaction(transactionId: Long): SurveyHeaderEntity =
        headerDao.findById(transactionId)!!

    override fun deleteTransaction(id: Long) {
        // Also throws NullPointerException for an unknown id. The product mapping found through
        // the header's category supplies the category type used in the missing-item query.
        val header = headerDao.findById(id)!!
        val product = productMappingDao.getById(header.categoryId)

        val surveyHeaderId = header.id
        val ownerId = header.ownerId
        val cycleId = header.cycleId
        val categoryId = header.categoryId
        val categoryType = product.type
        // The detail header id may be null and is passed on unchanged.
        val sHeaderId = detailDao.findHeader(
            ownerId,
            cycleId,
            categoryId,
        )?.id

        // A count of exactly 1 uses findMissingItems; any other count uses findMissingItemsByPage
        // with the same arguments.
        val missingItems = if (detailDao.count() == 1) {
            detailDao.findMissingItems(
                surveyHeaderId,
                ownerId,
                cycleId,
                categoryId,
                categoryType,
                sHeaderId,
            )
        } else {
            detailDao.findMissingItemsByPage(
                surveyHeaderId,
                ownerId,
                cycleId,
                categoryId,
                categoryType,
                sHeaderId,
            )
        }
        val seen = mutableSetOf<Long>()

        // seen.add returns false for a category that is already present, so only the first item of
        // each category is kept. For categories 5, 5 and 7, this leaves two items.
        val uniqueMissingItems = missingItems.filter { item ->
            seen.add(item.categoryId)
        }

        val details = mutableListOf<SubDetailEntity>()

        // Each unique category gets one MissingItemHeaderEntity. Every original item of that
        // category, duplicates included, becomes a SubDetailEntity whose fieldId is the returned
        // id. With categories 5, 5 and 7, that gives two headers and three sub-details.
        uniqueMissingItems.forEach { item ->
            val headerId = detailDao.insertIgnoreAndGetId(
                MissingItemHeaderEntity(transactionId = id, categoryId = item.categoryId)
            )
            details.addAll(
                missingItems.filter { i -> i.categoryId == item.categoryId }.map { i ->
                    SubDetailEntity(fieldId = headerId, detailId = i.detailId, fieldValue = i.fieldValue)
                })
        }

        // Sub-details are written in one batch after all headers are inserted, because each
        // sub-detail needs its header id.
        missingItemDao.insertIgnoreAll(details)
    }

    override fun insertTransaction(
        calendar: CalendarEntity,
        categoryId: Long,
        ownerId: Long,
        brandId: Long,
        username: String,
    ): Long {
        val date = DateUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss")
        // The code is brandId, categoryId and ownerId joined without separators, followed by a
        // millisecond UTC timestamp; for 3, 12 and 7 it starts with 3127. This clock read is
        // separate from date, so the two values can differ slightly.
        val headerId = "$brandId$categoryId$ownerId${
            DateUtils.currentUtcDate("yyyyMMddHHmmssSSS")
        }"

        // ownerId is stored as surveyId and categoryId as storeId. The header starts with status 1
        // and version 0, and callers receive the id returned by the insert, not 0L.
        val header = SurveyHeaderEntity(
            id = 0L,
            transactionCode = headerId,
            fegCalendarId = calendar.id,
            surveyId = ownerId,
            storeId = categoryId,
            deviceCreatedDate = date,
            deviceModifiedDate = date,
            deviceCreatedBy = username,
            deviceModifiedBy = username,
            modifiedDate = date,
            status = 1,
            version = 0L,
        )

        return headerDao.insertIgnoreAndGetId(header)
    }

    override fun getSurveyDetails(
        inventoryType: Long,
        categoryId: Long,
    ): List<SurveyDetailListItem> =
        if (detailDao.count() == 1) {
            detailDao.findDetailsByHeader(inventoryType, categoryId)
        } else {
            detailDao.findDetailsByItem(inventoryType, categoryId)
        }

    override fun getSurveyHeader(transactionId: Long?): CalendarEntity? =
        calendarDao.findByNullableId(transactionId)

    override fun updateTransaction(header: SurveyHeaderEntity) {
        missingItemDao.deleteById(header.id)
    }

    /**
     * Rows tied to the header are deleted before the header itself.
     */
    override fun deleteSurvey(id: Long) {
        missingItemDao.deleteByHeader(id)
        detailDao.deleteByHeader(id)
        headerDao.deleteById(id)
    }

    override fun getCategoryItems(
        inventoryType: Long,
        categoryId: Long,
        brandId: Int,
    ): ArrayList<TitledItem> {
        val fields = ArrayList<TitledItem>()
        // Index 0 is always an ALL entry with id 0, followed by the category rows in query order.
        fields.add(TitledItem(id = 0L, title = "ALL"))

        categoryDao.findItemsInRange(inventoryType, categoryId, brandId).map { item ->
            TitledItem(id = item.id, title = item.shortName)
        }.also { items ->
            fields.addAll(items)
        }

        return fields
    }

    override fun searchSurveyDetails(
        surveyId: Long,
        searchQuery: String,
        inventoryType: Long,
        categoryId: Long,
        brandId: Int,
    ): List<SurveyDetailListItem> =
        if (detailDao.count() == 1) {
            detailDao.findDetails(surveyId, searchQuery, inventoryType, categoryId, brandId)
        } else {
            detailDao.findDetailsWithFilter(surveyId, searchQuery, inventoryType, categoryId, brandId)
        }

    override fun updateSurveyStatus(surveyId: Long, status: Int) {
        detailDao.updateStatus(surveyId, status)
    }

    override fun getBrandItems(
        inventoryType: Long,
        categoryId: Long,
        userId: Int,
    ): ArrayList<TitledItem> {
        val items: ArrayList<TitledItem> = ArrayList()
        // Uses the same layout as getCategoryItems: ALL with id 0 first, then the brand rows.
        items.add(TitledItem(id = 0L, title = "ALL"))

        items.addAll(
            brandDao.getItemsByRange(inventoryType, categoryId, userId).map { item ->
                TitledItem(id = item.id, title = item.shortName)
            },
        )

        return items
    }

    override fun getSurveyFields(id: Long): List<SurveyFieldListItem> =
        detailDao.findFields(id)

    override fun insertField(subDetail: SubDetailEntity) {
        missingItemDao.insertAndGetId(subDetail)
    }

    override fun saveTransaction(header: SurveyHeaderEntity) {
        headerDao.insertAndGetId(header)
    }

    override fun observeSurveys(
        context: Context,
        inventoryType: Long?,
        brandId: Long?,
    ): LiveData<List<SurveyHeaderListItem>?> =
        headerDao.observeSurveyRows(inventoryType, brandId)
}
