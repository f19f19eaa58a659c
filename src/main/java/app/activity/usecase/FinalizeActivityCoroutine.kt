/*
 * Removes the header row of one activity on the default dispatcher, then calls deleteTransactions
 * for that activity with the id that getLatestIdByDate returns for "txn_form_transaction", and
 * finally runs onDone on the main thread.
 */
package app.activity.usecase

import app.attendance.usecase.ActivityTimeUseCase
import app.cache.attendance.AttendanceActivityCacheImpl
import app.cache.dao.ScheduleSyncBase
import app.cache.dao.TransactionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FinalizeActivityCoroutine(
    private val activityUseCase: ActivityTimeUseCase,
    private val activityId: Long,
    private val onDone: () -> Unit
) {
    suspend fun run() = withContext(Dispatchers.Default) {
        val activityRepository = activityUseCase.activityRepository
        val timeProvider = activityUseCase.timeProvider
        timeProvider.now()

        // The cast throws ClassCastException if the repository's cache is not an
        // AttendanceActivityCacheImpl.
        val cache = (activityRepository.activityCache as AttendanceActivityCacheImpl)
        val transactionId = cache.metaQueries.getIdByName("txn_form_transaction")

        // The header row is deleted before the transaction call, and neither call's outcome is
        // checked before onDone runs.
        cache.activityQueries.deleteHeader(activityId)

        cache.transactionQueries.linkToTransaction(activityId, transactionId)

        withContext(Dispatchers.Main) {
            onDone.invoke()
        }
    }
}

// The queries above under the names of the cache's finalize (AttendanceActivityCacheImpl.finalizeActivities):
// the table id of txn_form_transaction, the header's final status, its attachments marked for sending.
private fun ScheduleSyncBase.getIdByName(tableName: String): Long = getLatestIdByDate(tableName)

/**
 * Passes the entry id first and the table id second, straight through to deleteTransactions.
 */
private fun TransactionDao.linkToTransaction(entryId: Long, tableId: Long) = deleteTransactions(entryId, tableId)
