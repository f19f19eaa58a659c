package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.FormRepository

class DeleteFormUseCase(private val formRepository: FormRepository, private val timeProvider: PageController) {
    /** The forms tab's delete reads the form cache through it. */
    val repository: FormRepository get() = formRepository

    suspend fun deleteForm(transactionCode: String) {
        val formCache = formRepository.formCache as AttendanceFormCacheImpl
        // A null transaction skips the whole block, so an unknown code deletes nothing.
        val transaction = formCache.formDao.findTransactionByCode(transactionCode)
        val metaId = formCache.metaDao.findMetaId("txn_form_transaction")
        transaction?.run {
            // Forms are deleted by transaction id before the transaction row itself.
            formCache.formDao.deleteByTransactionId(this.id) // try delete forms. A form is uniquely linked to
            // its transaction only.
            formCache.formDao.deleteById(this.id) // delete the form transaction
            formCache.transactionMetaDao.linkTransactionToMeta(this.id, metaId)
        }
    }

}
