/*
 * Adapts cached DAO queries into the LiveData streams the dashboard observes. Attendance and form
 * lists come from ActivityQueryDao, keyed by the latest attendance-in record. Promo, POP and
 * competitor summaries pass through unchanged, and inventory-module headers are mapped into
 * AttendanceItem rows. For those rows, the owner name and cycle text are looked up synchronously
 * inside the LiveData map transform. androidx runs that transform on the main thread each time the
 * source emits, so every emission repeats one owner lookup and two cycle lookups per row.
 */
package app.dashboard.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.cache.dao.ActivityQueryDao
import app.cache.dao.AttendanceDao
import app.cache.dao.CompetitorPromoDao
import app.cache.dao.PopTransactionDao
import app.cache.dao.PromoTransactionDao
import app.cache.model.ActivityItem
import app.model.AttendanceForm
import app.cache.model.FormTransactionSummary
import app.cache.model.StoreTransactionSummary
import app.dashboard.model.AttendanceItem
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class RoomDashboardSource(
    private val attendanceDao: AttendanceDao,
    private val dashboardDao: ActivityQueryDao,
    private val promoTxnDao: PromoTransactionDao,
    private val popTxnDao: PopTransactionDao,
    private val competitorPromoTxnDao: CompetitorPromoDao,
    private val psmDb: InventoryModuleDatabase
) : DashboardSource {

    /**
     * Falls back to "Unknown Store" when the owner DAO returns null for the id.
     */
    private fun getOwnerName(ownerId: Long): String {
        val ownerDao = psmDb.ownerDao
        return ownerDao.getNameById(ownerId) ?: "Unknown Store"
    }

    /**
     * Resolution order is the result of getCodeOrNull, then the caller's default, then "Unknown
     * Cycle".
     */
    fun getCycleDescription(cycleId: Long?, default: String? = null): String {
        val cycleDao = psmDb.cycleDao()
        return cycleDao.getCodeOrNull(cycleId) ?: default ?: "Unknown Cycle"
    }

    /**
     * Uses the same fallback chain as getCycleDescription, but is backed by the DAO's getCodeById
     * query.
     */
    fun getCycleLabel(cycleId: Long?, default: String? = null): String {
        val cycleDao = psmDb.cycleDao()
        return cycleDao.getCodeById(cycleId) ?: default ?: "Unknown Cycle"
    }

    override fun getAttendanceStatus(): LiveData<List<AttendanceForm>> {
        val session = attendanceDao.latestAttendanceIn
        // The activity id is captured when this method runs, so the returned LiveData keeps
        // following that session even if a newer attendance-in is recorded later.
        val activityId = session.id

        // Each field row becomes an AttendanceForm. A null formName becomes an empty string, and
        // required is true only when the stored value is exactly 1.
        return dashboardDao.observeFieldsByActivity(activityId).map { forms ->
            forms.map { AttendanceForm(it.formId, it.formName ?: "", "", it.required == 1, it.id, it.transactionCode,
                false, it.isFinalized, it.status, it.frequencyId, 0, 0, 0) }
        }
    }

    override fun getAttendanceSummaries(): LiveData<List<ActivityItem>> {
        val session = attendanceDao.latestAttendanceIn
        val activityId = session.id

        return dashboardDao.observeItemsByActivity(activityId)
    }

    override fun getDashboardItems(): LiveData<List<FormTransactionSummary>> {
        return dashboardDao.observeAllSummaries()
    }

    override fun getPromoItems(): LiveData<List<StoreTransactionSummary>> {
        return promoTxnDao.observeAllSummaries()
    }

    override fun getPopItems(): LiveData<List<StoreTransactionSummary>> {
        return popTxnDao.observeAllTotals()
    }

    override fun getCompetitorPromoItems(): LiveData<List<StoreTransactionSummary>> {
        return competitorPromoTxnDao.observeAllRecords()
    }

    override fun getNearExpiryItems(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionNearExpiryHeaderDao().observeAllItems().map { transactions ->
            transactions.map { entity ->
                val ownerId: Long = entity.ownerId
                // Rows from this header type have no task id, so -1 is used. A null cycleId also
                // becomes -1, while the cycle text lookups still receive the original null.
                AttendanceItem(
                    transactionId = entity.id,
                    taskId = -1L,
                    cycleId = entity.cycleId ?: -1L,
                    ownerId = ownerId,
                    cycleDescription = getCycleDescription(entity.cycleId),
                    ownerName = getOwnerName(ownerId),
                    cycleLabel = getCycleLabel(entity.cycleId)
                )
            }
        }
    }

    override fun getShareOfShelfItems(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionShareOfShelfHeaderDao().observeAllHeaders().map { headers ->
            headers.map { entity ->
                val ownerId: Long = entity.ownerId
                AttendanceItem(
                    transactionId = entity.id,
                    taskId = -1L,
                    cycleId = entity.cycleId,
                    ownerId = ownerId,
                    cycleDescription = getCycleDescription(entity.cycleId),
                    ownerName = getOwnerName(ownerId),
                    cycleLabel = getCycleLabel(entity.cycleId)
                )
            }
        }
    }

    override fun getInventoryItems(inventoryTabId: Long): LiveData<List<AttendanceItem>> {
        // Only headers of the given inventory tab are observed.
        return psmDb.transactionHeaderDao.getHeadersByTab(inventoryTabId).map { headers ->
            headers.map { entity ->
                val ownerId: Long = entity.ownerId
                // Inventory rows are the only ones whose taskId comes from the entity
                // (inventoryTypeId). The transaction date is used as cycle text when the cycle
                // lookup returns null; if that date is also null, the text is "Unknown Cycle".
                AttendanceItem(
                    transactionId = entity.id,
                    taskId = entity.inventoryTypeId,
                    cycleId = entity.cycleId ?: -1L,
                    ownerId = ownerId,
                    cycleDescription = getCycleDescription(entity.cycleId, entity.transactionDate),
                    ownerName = getOwnerName(ownerId),
                    cycleLabel = getCycleLabel(entity.cycleId, entity.transactionDate)
                )
            }
        }
    }

    override fun getOsaItems(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionOsaHeaderDao.getItems().map { headers ->
            headers.map { entity ->
                val ownerId: Long = entity.ownerId
                // As with inventory, the header's creation date is used as cycle text when the
                // cycle code lookup gives null.
                AttendanceItem(
                    transactionId = entity.id,
                    taskId = -1L,
                    cycleId = entity.cycleId ?: -1L,
                    ownerId = ownerId,
                    cycleDescription = getCycleDescription(entity.cycleId, entity.dateCreated),
                    ownerName = getOwnerName(ownerId),
                    cycleLabel = getCycleLabel(entity.cycleId, entity.dateCreated)
                )
            }
        }
    }

    override fun getPriceSurveyItems(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionPriceSurveyHeaderDao().observeActiveHeaders().map { surveys ->
            surveys.map { entity ->
                val ownerId: Long = entity.storeId ?: 0L
                AttendanceItem(
                    transactionId = entity.id,
                    taskId = -1L,
                    cycleId = entity.cycleId ?: -1L,
                    ownerId = ownerId,
                    cycleDescription = getCycleDescription(entity.cycleId),
                    ownerName = getOwnerName(ownerId),
                    cycleLabel = getCycleLabel(entity.cycleId)
                )
            }
        }
    }
}
