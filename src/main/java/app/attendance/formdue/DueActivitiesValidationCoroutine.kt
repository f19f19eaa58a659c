/*
 * Publishes the selected store's statuses from sessionRepository into storeLiveData, or null when
 * the stored store id is the -1 default.
 */
package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel

suspend fun AttendanceMainViewModel.validateDueActivities() {
    // -1 means no store is selected
    val storeId = preferences.getLong("SELECTED_STORE_ID", -1L)
    if (storeId == -1L) storeLiveData.value = null
    else storeLiveData.value = sessionRepository.listStatuses(storeId)
}
