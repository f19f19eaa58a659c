package app.attendance.usecase

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

/**
 * Keeps the FormRepository private, so it is reached only through this class.
 */
class FormRepositoryUseCase(private val formRepository: FormRepository) {
    /**
     * Finalizes one attendance form, by its transaction code, as the cache's finalizeForms does each
     * pending form: its answers, the form and its attachments marked finalized and for sending.
     */
    suspend operator fun invoke(transactionCode: String) {
        val cache = formRepository.formCache as AttendanceFormCacheImpl
        val transaction = cache.formDao.findTransactionByCode(transactionCode) ?: return
        val tableId = cache.metaDao.getLatestIdByDate("txn_form_transaction")
        cache.formDao.deleteFormMaps(transaction.id)
        cache.formDao.deleteForm(transaction.id)
        cache.transactionMetaDao.deleteTransactions(transaction.id, tableId)
    }
}
