package app.cache.dao

import androidx.lifecycle.LiveData
import app.attendance.model.Attendance
import app.attendance.model.FormTransaction
import app.cache.model.FormAttendanceListItem
import com.peldato.data.cache.room.model.FormMap
import com.peldato.data.cache.room.model.Forms

/**
 * Form and attendance cache; the open methods decorate query results before returning them.
 */
abstract class FormDao {
    abstract fun getCountForPromo(id: Long): Long

    abstract fun getFormEntryById(id: Long): FormTransaction

    abstract fun countAttendance(id: Long): Int

    /**
     * loadAttendance treats a result of 0 as no match and keeps the item's own attendance id.
     */
    abstract fun getAttendanceIdOf(id: Long?): Long

    /**
     * Accepts a null id and may return null; the result is stored as is on the entry.
     */
    abstract fun getLatestFormId(id: Long?): Long?

    abstract fun getAppointments(formNo: Long, areaId: Long?, flag: Int, city: String): List<FormAttendanceListItem>

    abstract fun getAllForms(): List<Forms>

    abstract fun getFormName(id: Long): String

    abstract fun getFormEntryByDate(date: String): FormTransaction?

    abstract fun hasForm(promoId: Long, storeNo: Long): Boolean

    abstract fun hasEntry(formNo: Long, entryId: Long): Boolean

    abstract fun hasAttendance(id: Long): Boolean

    abstract fun deleteForm(transaction: Long)

    abstract fun saveLocation(transaction: Long, lat: Double, lng: Double, remark: String)

    abstract fun updateStatus(startTime: String, endTime: String, status: Int, transaction: Long)

    abstract fun clearForm(id: Long)

    abstract fun clearForms(id: Long)

    abstract fun deleteFormById(id: Long)

    abstract fun saveSchedule(
        key: String,
        firstValue: Int,
        secondValue: Int,
        firstText: String,
        secondText: String,
        thirdText: String?,
    )

    abstract fun updateFormStatus(id: Long, status: Int)

    abstract fun updateFormTransaction(appAttendances: FormTransaction)

    abstract fun insertFormTransaction(appAttendance: FormTransaction)

    abstract fun observeFormEntries(id: Long): LiveData<List<FormTransaction>>

    abstract fun observeAttendance(): LiveData<List<Attendance>>

    abstract fun getFormEntries(entryId: Long): List<FormTransaction>

    abstract fun getFormNames(): List<String>

    abstract fun existsFor(entryId: Long, storeNo: Long, date: String, startTime: String): Boolean

    abstract fun getLatestIdOf(entryId: Long?): Long

    abstract fun existsForDate(entryId: Long, storeNo: Long, date: String, startTime: String): Boolean

    abstract fun getAppointmentsByWeek(promoNo: Long, entryId: Long?, appointment: Int): List<FormAttendanceListItem>

    abstract fun countByPromo(id: Long): Int

    abstract fun insertAttendance2(appAttendance: List<Attendance>)

    abstract fun saveAttendance(appAttendance: List<Attendance>)

    abstract fun isCompleted(id: Long): Boolean

    abstract fun getAttendanceById(id: Long): Attendance?

    abstract fun saveFormMaps(formMaps: List<FormMap>)

    abstract fun deleteFormEntries(id: Long)

    abstract fun deleteFormMaps(id: Long)

    abstract fun saveFormEntries(entries: List<FormTransaction>)

    abstract fun saveForms(forms: List<Forms>)

    open fun insertAll(forms: List<Forms>) = saveForms(forms)

    abstract fun getFormByPromo(id: Long): Forms?

    /** The form whose code is the forms database's key for it; null when none has it. */
    open fun getFormByKey(key: String?): Forms? = getAllForms().firstOrNull { it.code == key }

    abstract fun countByDate(date: String): Int

    /**
     * Keeps every item and its order, only filling in attendance ids that are found.
     */
    open fun loadAttendance(week: Int): List<Attendance> {
        val items: List<Attendance> = getAttendance(week)
        val mapped: MutableList<Attendance> = mutableListOf<Attendance>()
        for (item: Attendance in items) {
            val attendanceId: Long = getAttendanceIdOf(item.getFormId())
            // 0 means no attendance was found, so the existing id is left untouched.
            if (attendanceId != 0L) {
                item.setAttendanceId(attendanceId)
            }
            mapped.add(item)
        }

        return mapped
    }

    // Keeps only entries whose form exists and marks them by the form's type.
    open fun loadFormEntries(week: Int): List<FormTransaction> {
        val all: List<FormTransaction> = getFormEntriesByWeek(week)
        val loaded: MutableList<FormTransaction> = mutableListOf<FormTransaction>()
        for (entry: FormTransaction in all) {
            // An entry whose form lookup returns null is dropped from the result.
            val form: Forms? = getFormByPromo(entry.getFormId())
            if (form != null) {
                // The latest form id is looked up by the entry's map id, not its form id.
                entry.setLatestFormId(getLatestFormId(entry.getMapId()))
                // Form type 0 gives status 4; every other type gives status 3.
                if (form.withApproval == 0) {
                    entry.setStatus(4)
                } else {
                    entry.setStatus(3)
                }
                loaded.add(entry)
            }
        }

        return loaded
    }

    abstract fun getLastId(): Long

    abstract fun getFormEntriesByWeek(week: Int): List<FormTransaction>

    abstract fun getAttendance(week: Int): List<Attendance>

    // The form screen's names for the queries above.
    open fun findFormById(id: Long): Forms? = getFormByPromo(id)

    /** The due forms' name: the store's forms of a frequency on the date. */
    open fun listForms(storeId: Long, frequencyId: Long?, flag: Int, date: String) = getAppointments(storeId, frequencyId, flag, date)

    open fun hasAttendanceLink(attendanceInId: Long, formId: Long): Boolean = hasEntry(attendanceInId, formId)

    open fun countByTransactionCode(code: String?): Int = countByDate(code ?: "")

    open fun findTransactionByCode(code: String?): FormTransaction? = getFormEntryByDate(code ?: "")

    open fun insertTransaction(transaction: FormTransaction) = insertFormTransaction(transaction)

    open fun updateTransaction(code: String, requiredAnswered: Int, forSending: Int, modifiedDate: String, approvedBy: String, approvedDate: String?) =
        saveSchedule(code, requiredAnswered, forSending, modifiedDate, approvedBy, approvedDate)

    open fun insertTransactionRecord(approvedBy: String, approvedDate: String, status: Int, id: Long) = updateStatus(approvedBy, approvedDate, status, id)

    /** Marks the transaction finalized and due for sending. */
    open fun markComplete(id: Long) = deleteForm(id)

    open fun updateLocation(id: Long, latitude: Double?, longitude: Double?, address: String?) {
        if (latitude != null && longitude != null) saveLocation(id, latitude, longitude, address ?: "")
    }

    /** The id of the newest transaction. */
    open fun getNextId(): Long = getLastId()

    /** Whether the transaction has answers. */
    open fun hasEntry(id: Long): Boolean = isCompleted(id)

    open fun deleteEntry(id: Long) = clearForm(id)

    /** The form delete's names: a transaction's answers, then the transaction row. */
    open fun deleteByTransactionId(id: Long) = deleteFormEntries(id)

    open fun deleteById(id: Long) = deleteFormById(id)

    open fun insertAnswerRecords(answers: List<Attendance>) = saveAttendance(answers)

    /** The local id of a row by its server id (the attachment upload's lookup), 0 when absent. */
    abstract fun getFormTransactionId(hostId: Long): Long

    // The attendance form repository's names (app/cache/repository/FormRepository): a form by its id,
    // and whether it was submitted in the dates at another visit to the attendance's store, or at
    // the store. The arguments pass through in order.
    open fun selectById(formId: Long): Forms? = getFormByPromo(formId)

    open fun hasSubmissionBetween(attendanceId: Long, formId: Long, from: String, to: String): Boolean =
        existsFor(attendanceId, formId, from, to)

    open fun hasFormEntriesBetween(storeId: Long, formId: Long, from: String, to: String): Boolean =
        existsForDate(storeId, formId, from, to)

    /** The entries list's names: a form's entries not made at an attendance, newest first. */
    abstract fun getTransactions(formId: Long): List<FormTransaction>

    open fun countTransactions(formId: Long): Int = getTransactions(formId).size

    /** Whether the form has an entry to copy. */
    open fun hasCloneableTransactions(formId: Long): Boolean = getTransactions(formId).isNotEmpty()
}
