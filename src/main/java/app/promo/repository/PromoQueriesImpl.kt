/*
 * Moves a promo execution transaction through its statuses and checks its detail rows. For a
 * transaction in status 1, clearDetails builds one detail per promo returned for its store and
 * date, and keeps only promos whose mapped ids match inventory under that store. updateResetStatus
 * puts a transaction back to status 1 and empties its details, and submit moves it to status 2.
 * getCode and getSummary read the details back: the first counts them per status, and the second
 * lists promos still at status 0 or lacking a required photo.
 */
package app.promo.repository

import app.attendance.contract.PageController
import app.attendance.model.AttendanceType
import app.promo.event.PromoEventResult
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class PromoQueriesImpl(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController
) : PromoQueries {

    private val itemDao = db.promoDao()
    private val itemTypeDao = db.promoItemMapDao()
    private val transactionDao = db.promoTransactionDao()
    private val detailDao = db.promoTransactionDetailDao()
    private val localSettingDao = db.userMatrixDao()
    private val tableDao = db.scheduleSyncBase()
    private val attachmentDao = db.transactionDao()
    private val promoStatusDao = db.promoStatusDao()

    private val inventoryMatchDao = invDb.itemOwnerMappingDao()
    private val inventoryItemDao = invDb.inventoryItemDao()

    override fun getCurrentTitle(): String {
        // The value is looked up by key, with "Promo Execution" passed alongside it.
        return localSettingDao.getValueByKey("device_promo", "Promo Execution")
    }

    override fun getTransaction(id: Long) =
        transactionDao.getById(id)

    override fun observeDetails(id: Long) =
        detailDao.observeByTransaction(id)


    override fun clearDetails(id: Long) {
        val transaction = transactionDao.getById(id)
        // Nothing happens unless the transaction exists and is in status 1; the ?. makes a missing
        // transaction compare false.
        if (transaction?.status == 1) {
            // Each returned id becomes one new detail whose fourth constructor argument is read
            // back as promoId by the filter; newEntry is 1 and the other fields start as zero or
            // null.
            val items = transactionDao.getIdsByPromo(transaction.storeId, transaction.transactionDate)
            val details = items.map { itemId ->
                PromoTransactionDetail(0L, 0L, id, itemId, null, 0, null, null, null, newEntry = 1)
            }
            // keep only the details whose mapped items are present in the inventory transaction
            val ids = details.filter { detail ->
                val targetId = detail.promoId
                val pushId = transaction.storeId
                // As in PromoDataSourceImpl, this value picks the AttendanceType and selects which
                // mapped ids getItemIdsByPromo returns.
                val statusId = itemTypeDao.countByPromoId(targetId)
                val items = itemTypeDao.getItemIdsByPromo(
                    targetId, statusId
                )
                // A promo is kept when at least one of its ids, filtered per type, is matched
                // under the store; an unknown type drops it.
                when (AttendanceType.fromValue(statusId)) {
                    AttendanceType.ITEM -> {
                        val count = inventoryMatchDao.countIdsIn(pushId, items)
                        count > 0
                    }

                    AttendanceType.BRAND -> {
                        val vecIds = inventoryItemDao.filterItemIds(items)
                        val count = inventoryMatchDao.countIdsIn(pushId, vecIds)
                        count > 0
                    }

                    AttendanceType.CATEGORY -> {
                        val vecIds = inventoryItemDao.filterActiveItemIds(items)
                        val count = inventoryMatchDao.countIdsIn(pushId, vecIds)
                        count > 0
                    }

                    else -> false
                }
            }

            // The kept rows are inserted without any delete first in this method.
            detailDao.insertAll(ids)
        }
    }

    override fun updateResetStatus(id: Long) {
        // Sets status 1 with the current time formatted as "yyyy-MM-dd HH:mm:ss", then removes the
        // details.
        transactionDao.updateStatus(
            id,
            1,
            formatDateDefault(timeProvider.now().date, "yyyy-MM-dd HH:mm:ss")
        )
        // With the status back at 1 and no details left, a later clearDetails call can rebuild
        // them.
        detailDao.deleteByTransaction(id)
    }

    override fun observeTransaction(id: Long) = transactionDao.observeByPromo(id)
    override fun getName(id: Long) = itemDao.getDescription(id)
    override fun getStatusById(statusId: Int) = promoStatusDao.getById(statusId.toLong())

    /**
     * Groups details by status in first-seen order and writes one "name: count" line each:
     * statuses [1, 1, 3] give the name of status 1 with 2, then the name of status 3 with 1. A
     * status with no record is named "Unknown", and no details give an empty string.
     */
    override fun getCode(id: Long): String {
        val details = detailDao.getAllByTransaction(id)
        val allStatuses = details.groupBy { detail -> detail.status }

        val counts = allStatuses.map { (statusId, detailList) ->
            val status = promoStatusDao.getById(statusId.toLong())
            val statusName = status?.name ?: "Unknown"
            val count = detailList.size
            "$statusName: $count"
        }

        return counts.joinToString("\n")
    }

    override fun getDetails(transactionId: Long, itemId: Long): List<PromoTransactionDetail> {
        return detailDao.getByTransactionAndItem(transactionId = transactionId, itemId = itemId)

    }

    /**
     * Status 0 marks a promo as not yet updated; any other status needs an attachment when the
     * promo's summary has hasPhoto equal to 1.
     */
    override fun getSummary(transactionId: Long, promoId: Long): PromoEventResult {
        val details = detailDao.getAllByTransaction(transactionId)

        val noPromoProducts = mutableListOf<String?>()
        val noPromoPhoto = mutableListOf<String?>()
        details.forEach { detail ->

            if (detail.status == 0) {

                noPromoProducts.add(itemDao.getDescription(detail.promoId))


            } else {

                val attachmentType = detail.id

                // skipAttach is true when the photo requirement is met or absent, so only false
                // reports the promo.
                val skipAttach = when (itemDao.getSummary(detail.promoId).hasPhoto) {
                    1 -> {
                        val attachmentSetup =
                            tableDao.getLatestIdByDate("txn_promo_detail")
                        val attachments =
                            attachmentDao.getAttachments(
                                attachmentSetup,
                                attachmentType
                            ).isNotEmpty()
                        attachments
                    }
                    else -> {
                        true
                    }
                }

                if (!skipAttach) {
                    noPromoPhoto.add(itemDao.getDescription(detail.promoId))
                }
            }
        }

        // Promos whose description lookup returned null are dropped from both lists.
        val productsList = noPromoProducts.filterNotNull().toList()
        val photoList = noPromoPhoto.filterNotNull().toList()

        // With nothing missing the result succeeds and carries no message.
        if (productsList.isEmpty() && photoList.isEmpty()) return PromoEventResult(
            successful = true,
            data = null,
            errorMessage = null
        )


        // With both lists filled, the update block comes first and the photo block follows after a
        // blank line; each name sits on its own line after "· ".
        val warnText = when {
            productsList.isNotEmpty() && photoList.isNotEmpty() -> {
                "The following new promo/s should be updated:\n\n· ${
                    productsList.joinToString(
                        "\n· "
                    )
                }\n\nThe following promo/s are required to have photo/s:\n\n· ${
                    photoList.joinToString(
                        "\n· "
                    )
                }"
            }

            productsList.isNotEmpty() -> {
                "The following new promo/s should be updated:\n\n· ${
                    productsList.joinToString(
                        "\n· "
                    )
                }"
            }

            else -> {
                "The following promo/s are required to have photo/s:\n\n· ${
                    photoList.joinToString(
                        "\n· "
                    )
                }"
            }
        }

        // Any missing item makes the result unsuccessful, with the warning as its error message.
        return PromoEventResult(successful = false, data = null, errorMessage = warnText)
    }

    override fun deleteDetail(id: Long) = detailDao.deleteById(id)

    override fun getTransactionDetails(transactionId: Long, storeId: Long) =
        detailDao.getAllByTransaction(transactionId)

    /** The entry leaves draft: status 2 is what the sync uploads. */
    override fun submit(transaction: PromoTransaction?) {
        // A null transaction is ignored; otherwise the current time in "yyyy-MM-dd HH:mm:ss" form
        // is stored with the status change.
        transaction ?: return
        transactionDao.updateStatus(
            transaction.id,
            2,
            formatDateDefault(timeProvider.now().date, "yyyy-MM-dd HH:mm:ss")
        )
    }
}
