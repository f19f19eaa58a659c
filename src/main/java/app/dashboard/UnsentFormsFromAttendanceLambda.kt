/*
 * Opens the PDF view of a tapped attendance form through FormsActivity.createPdfIntent.
 */
package app.dashboard

import app.cache.model.AttendanceForm2
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.forms.activity.FormsActivity

class UnsentFormsFromAttendanceLambda(private val activity: UnsentDataActivity) :
    (AttendanceForm2) -> Unit {
    override fun invoke(item: AttendanceForm2) {
        // Unlike UnsentFormsLambda, this passes the form's attendance-in id and true as the last
        // two arguments, where that one passes null and false.
        activity.startActivity(
            FormsActivity.createPdfIntent(
                activity,
                item.formId,
                item.id,
                item.transactionCode,
                true,
                item.attendanceInId,
                true
            )
        )
    }
}
