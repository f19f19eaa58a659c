/*
 * Confirms a form deletion by dismissing the dialog and then launching the view model's deleteForm
 * for the fragment's attendance.
 */
package app.attendance.forms.actions

import android.content.DialogInterface
import app.model.AttendanceForm
import com.peldato.pplus2.attendance.forms.AttendanceFormsFragment
import kotlinx.coroutines.launch

class DeleteFormClickListener(
    private val form: AttendanceForm,
    private val holder: AttendanceFormsFragment.DeleteFormPrompt,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val model = holder.fragment.viewModel
        val attendanceId = holder.fragment.attendanceId
        // Runs after the click returns, and deleteForm reloads this attendance's forms when it
        // finishes.
        model.scope.launch { model.deleteForm(form, attendanceId) }
    }
}
