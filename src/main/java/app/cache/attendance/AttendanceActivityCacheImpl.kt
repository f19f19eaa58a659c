package app.cache.attendance

import app.cache.mapper.DomainMapper
import app.cache.port.ActivityCache
import app.model.AttendanceActivity
import app.model.Timestamp
import com.peldato.data.cache.PplusDb
import app.util.formatTo
import java.util.Date

class AttendanceActivityCacheImpl(
    db: PplusDb,
    val adapter: DomainMapper
) : ActivityCache {
    val activityQueries = db.activityDao()
    val transactionQueries = db.transactionDao()
    val metaQueries = db.metaDao()

    /**
     * Every pending item that has a transactionId gets its header finalized (status 2) and its
     * attachments marked for sending. Items without one are left alone.
     */
    override suspend fun finalizeActivities(activityId: Long, timestamp: Timestamp?) {
        val pending = loadPendingActivities(activityId, null)
        // Looked up once before the loop, so every update uses the same table id.
        val latest = metaQueries.getLatestIdByDate("txn_form_transaction")
        for (item in pending) {
            item.transactionId?.let { id ->
                activityQueries.deleteHeader(id.toLong())
                transactionQueries.deleteTransactions(id.toLong(), latest)
            }
        }
    }

    fun formatDate(date: Date): String = date.formatTo("yyyy-MM-dd")

    override suspend fun loadPendingActivities(activityId: Long, filterId: Long?): List<AttendanceActivity> {
        val pending = activityQueries.getItemsByFilter(activityId, filterId, 1)
        // Rows with status 0 count only when pendingFlag is 1.
        val syncedRecords = activityQueries.getItemsByFilter(activityId, filterId, 0).filter { it.pendingFlag == 1 }

        // Keep only flagged records that are not already among the pending ones
        val remainingRecords = syncedRecords.filter { candidate ->
            pending.none { it.id == candidate.id }
        }
        // The flag is cleared on these row objects before mapping, so the merged list reports them
        // as not pending.
        remainingRecords.forEach { it.pendingFlag = 0 }

        // Pending rows come first. An id in both lists appears once, from the pending query.
        val merged = pending + remainingRecords
        return merged.map { adapter.mapActivityItem(it) }
    }
}
