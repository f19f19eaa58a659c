/*
 * Reads competitor promo details and company names, and creates a new entry stamped with the
 * PageController's current time and the signed-in user from preferences.
 */
package app.promo.repository

import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.CompetitorPromoTransaction
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * A competitor promo entry's detail (PplusDb) and its company's name (the inventory database's
 * company table).
 */
class CompetitorPromoRepositoryImpl(
    private val database: PplusDb,
    private val inventoryDb: InventoryModuleDatabase,
    private val timeProvider: PageController,
    private val preferences: PreferenceStore
) : CompetitorPromoRepository {
    private val detailDao = database.competitorPromoDetailDao()

    override fun getDetail(id: Long): CompetitorPromoTransactionDetail? = detailDao.findById(id)

    /**
     * A null companyId skips the lookup and gives null.
     */
    override fun getCompanyName(companyId: Long?): String? = companyId?.let { inventoryDb.companyDao().getName(it) }

    /** As the POP entry is made (PopRepositoryImpl): the code is the store id and the time to the second. */
    override fun createTransaction(date: String, storeId: Long): CompetitorPromoTransaction? {
        val dao = database.competitorPromoDao()
        // A single reading of now feeds both the code and the stamps, so they agree to the second.
        val now = timeProvider.now().date
        val stamp = now.formatDateDefault("yyyy-MM-dd HH:mm:ss")
        // userId parses the stored USER_ID (0 when absent) with toLong, which throws
        // NumberFormatException on a non-numeric value. For store 42 at 09:05:07, the code is 42
        // followed by the 14-digit date and time.
        val transaction = CompetitorPromoTransaction(
            transactionCode = storeId.toString() + now.formatDateDefault("yyyyMMddHHmmss"),
            storeId = storeId,
            transactionDate = date,
            userId = preferences.getString("USER_ID", "0").toLong(),
            createdDate = stamp,
            modifiedBy = preferences.getString("USER_FULL_NAME", ""),
            modifiedDate = stamp,
            status = 1
        )
        // The id from insertTransaction is used to read the row back, so the caller gets the row
        // as stored, or null if it is not found.
        return dao.findById(dao.insertTransaction(transaction))
    }
}
