/*
 * Confirms finalizing every form by dismissing the dialog and launching finalizeForms in the view
 * model's scope, which updates the attendance's timestamp and reloads the forms.
 */
package app.attendance.forms.actions

import android.content.DialogInterface
import com.peldato.pplus2.attendance.forms.AttendanceFormsFragment
import kotlinx.coroutines.launch

class FinalizeFormsClickListener(private val holder: AttendanceFormsFragment.FinalizeFormsPrompt) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val model = holder.fragment.viewModel
        // The id is read before launch, so the coroutine uses its value at click time.
        val attendanceId = holder.fragment.attendanceId
        model.scope.launch { model.finalizeForms(attendanceId) }
    }
}
