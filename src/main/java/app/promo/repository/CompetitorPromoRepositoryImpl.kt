package app.promo.repository

import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * A competitor promo entry's detail (PplusDb) and its company's name (the inventory database's
 * company table).
 */
class CompetitorPromoRepositoryImpl(
    database: PplusDb,
    private val inventoryDb: InventoryModuleDatabase
) : CompetitorPromoRepository {
    private val detailDao = database.competitorPromoDetailDao()

    override fun getDetail(id: Long): CompetitorPromoTransactionDetail? = detailDao.findById(id)

    override fun getCompanyName(companyId: Long?): String? = companyId?.let { inventoryDb.companyDao().getName(it) }
}
