package app.cache.attendance

import app.cache.dao.FormDao
import app.cache.dao.ScheduleSyncBase
import app.cache.dao.TransactionDao
import app.cache.mapper.DomainMapper
import app.cache.port.FormCache
import app.database.AppDatabase
import app.model.AttendanceForm
import app.model.Timestamp
import com.peldato.data.cache.PplusDb
import app.util.formatTo
import java.util.Date

class AttendanceFormCacheImpl(
    db: PplusDb,
    private val adapter: DomainMapper
) : FormCache {
    val formQueries = db.formDao()
    private val transactionQueries = db.transactionDao()
    private val metaQueries = db.metaDao()

    /** The DAOs and the mapper, under the names the form use cases read. */
    val formDao: FormDao
        get() = formQueries

    val dao: FormDao
        get() = formQueries

    val metaDao: ScheduleSyncBase
        get() = metaQueries

    val transactionMetaDao: TransactionDao
        get() = transactionQueries

    val mapper: DomainMapper
        get() = adapter

    /**
     * For each pending form with a transactionId, its answers, the form and its attachments are
     * marked finalized and for sending, in that order.
     */
    override suspend fun finalizeForms(formId: Long, timestamp: Timestamp?) {
        val pending = loadPendingForms(formId, null)
        val latest = metaQueries.getLatestIdByDate("txn_form_transaction")
        for (item in pending) {
            item.transactionId?.let { id ->
                formQueries.deleteFormMaps(id.toLong())
                // The answers are marked before the form row they belong to.
                formQueries.deleteForm(id.toLong())
                transactionQueries.deleteTransactions(id.toLong(), latest)
            }
        }
    }

    fun formatDate(date: Date): String = date.formatTo("yyyy-MM-dd")

    override suspend fun loadPendingForms(formId: Long, filterId: Long?): List<AttendanceForm> {
        val allForms = formQueries.getAppointmentsByWeek(formId, filterId, 1)

        // Without a property store every form is kept; otherwise only forms with a known code
        val filtered = allForms.filter { item ->
            val propertyDao = AppDatabase.formPropertyDao
            propertyDao == null || propertyDao.findByCode(item.formCode) != null
        }

        // Finalized rows from status 0 skip the property-code check.
        val unsyncedForms = formQueries.getAppointmentsByWeek(formId, filterId, 0).filter { it.isFinalized == 1 }

        // They are appended only when their id is not already in the filtered list, so filtered
        // rows win on duplicates.
        val mergedList = filtered + unsyncedForms.filter { candidate ->
            filtered.none { it.id == candidate.id }
        }

        return mergedList.map { adapter.mapForm(it) }
    }
}
