/*
 * Posts false to finalizeLiveData when the PER_FORM_FINALIZE setting is above zero; otherwise
 * posts formFinalizeUseCase's result for the date.
 */
package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.ActivityFormDueViewModel

suspend fun ActivityFormDueViewModel.isAttendanceFormFinalize(date: Long) {
    if (db.settingDao().getSettingInt("PER_FORM_FINALIZE", 0) > 0) finalizeLiveData.postValue(false)
    else finalizeLiveData.postValue(formFinalizeUseCase.execute(date))
}
