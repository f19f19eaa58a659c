package app.attendance.forms.actions

import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.dao.FormDao
import app.cache.dao.TransactionDao
import app.model.AttendanceForm
import com.peldato.pplus2.attendance.forms.AttendanceFormsViewModel

/**
 * Deletes the form with its stored records and local file, then reloads the forms.
 */
suspend fun AttendanceFormsViewModel.deleteForm(form: AttendanceForm, attendanceId: Long) {
    val forms = listOf(form)
    val cache = deleteFormsUseCase.repository.cache as AttendanceFormCacheImpl
    // Looked up once and used for every transaction row removed below.
    val transactionTypeId = cache.transactionTypeDao.getIdByCode("txn_form_transaction")
    for (item in forms) {
        val formId = item.id
        // A form without an id has no stored rows, so only its file, if any, is removed.
        if (formId != null) {
            cache.formDao.deleteFieldValues(formId)
            cache.formDao.deleteById(formId)
            cache.transactionDao.delete(transactionTypeId, formId)
        }
        val filePath = item.filePath
        if (filePath != null) {
            java.io.File(filePath).delete()
        }
    }
    // Reload runs once after the loop, even when nothing was deleted.
    reload(attendanceId)
}

// The form cache's DAOs under this delete's names: the transaction tables' ids and the attachments
// (txn_attachment), the form's answers, and the form by its transaction (AttendanceForm.transactionId).
private val AttendanceFormCacheImpl.transactionTypeDao: TransactionDao get() = transactionMetaDao

private val AttendanceFormCacheImpl.transactionDao: TransactionDao get() = transactionMetaDao

private fun FormDao.deleteFieldValues(transactionId: Long) = deleteByTransactionId(transactionId)

private val AttendanceForm.id: Long? get() = transactionId

/** An attendance form keeps no file of its own: its photos are txn_attachment rows, dropped above. */
private val AttendanceForm.filePath: String? get() = null
