/*
 * Declares the three actions a form row can trigger: selecting, deleting or finalizing one form.
 */
package app.ui.list

import app.model.AttendanceForm

interface AttendanceActionHandler {

    fun onItemSelected(child: AttendanceForm)
    fun onDeleteClicked(child: AttendanceForm)
    fun onFinalizeClicked(child: AttendanceForm)
}
