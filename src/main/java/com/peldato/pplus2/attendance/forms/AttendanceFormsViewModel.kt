/*
 * Holds LiveData for the forms of one attendance grouped by frequency, whether they can still be
 * edited, and the results of the finalize check. reload reads the forms as of the work schedule's
 * time limit and then the editable flag. The fragment starts its work on scope and resets the
 * one-shot results after showing them.
 */
package com.peldato.pplus2.attendance.forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.AreFormsEditableUseCase
import app.attendance.usecase.AttendanceFormsValidator
import app.attendance.usecase.CanFinalizeFormIndividually
import app.attendance.usecase.DeleteFormUseCase
import app.attendance.usecase.FormRepositoryUseCase
import app.attendance.usecase.GetAttendanceFormsUseCase
import app.attendance.usecase.IsFinalizeFormsAllowedUseCase
import app.attendance.usecase.UpdateFormTimestampUseCase
import app.attendance.usecase.UserMatrixHolder
import app.attendance.usecase.UserMatrixUseCase
import app.model.AttendanceForm
import app.model.Frequency

/**
 * The forms of one attendance, grouped by frequency, and the outcome of checking, finalizing and
 * deleting them.
 */
class AttendanceFormsViewModel(
    val getAttendanceFormsUseCase: GetAttendanceFormsUseCase,
    val areFormsEditableUseCase: AreFormsEditableUseCase,
    val isFinalizeFormsAllowedUseCase: IsFinalizeFormsAllowedUseCase,
    val validateFormsUseCase: AttendanceFormsValidator,
    val finalizeSubmissionUseCase: FormRepositoryUseCase,
    val finalizeFormsUseCase: UpdateFormTimestampUseCase,
    val deleteFormsUseCase: DeleteFormUseCase,
    val userMatrixHolder: UserMatrixHolder,
    val userMatrixUseCase: UserMatrixUseCase,
    val canFinalizeFormIndividually: CanFinalizeFormIndividually,
    val timeService: WorkScheduleProvider,
) : ViewModel() {

    /**
     * Exposes viewModelScope, so work the fragment starts here is cancelled only when the view
     * model is cleared and not when the view is destroyed.
     */
    val scope get() = viewModelScope

    /**
     * Each pair holds one frequency and the forms due under it, and the fragment shows one group
     * per pair.
     */
    val forms = MutableLiveData<List<Pair<Frequency, List<AttendanceForm>>>>()
    val editable = MutableLiveData<Boolean>()
    /**
     * True means the forms passed the check; the fragment resets it to false after asking the user
     * to confirm.
     */
    val validationResult = MutableLiveData<Boolean>()
    /**
     * Forms that still have to be filled in; the fragment empties the list after listing them.
     */
    val missingForms = MutableLiveData<List<AttendanceForm>>()
    /**
     * Forms saved with incomplete data; the fragment empties the list after listing them.
     */
    val draftForms = MutableLiveData<List<AttendanceForm>>()
    val validationError = MutableLiveData<Boolean>()

    /**
     * Must run on the main thread because it sets LiveData values directly, which the Main
     * dispatcher of viewModelScope provides.
     */
    suspend fun reload(attendanceId: Long) {
        // The list is worked out for the time returned by getTimeInLimit, not the raw device
        // clock.
        forms.value = getAttendanceFormsUseCase.execute(attendanceId, timeService.getTimeInLimit())
        editable.value = areFormsEditableUseCase.execute(attendanceId)
    }
}
