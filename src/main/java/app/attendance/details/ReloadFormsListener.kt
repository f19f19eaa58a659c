/*
 * On a dialog click, opens ViewAttendanceActivity on the page that the title names, or else shows
 * the host's own page.
 */
package app.attendance.details

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity
import com.peldato.pplus2.migrated.R
import java.util.Locale

class ReloadFormsListener(
    private val owner: AttendanceFragment,
    private val pageTitle: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing happens when the fragment has no context, as when it is not attached.
        val ctx: Context = owner.context ?: return
        val intent = Intent(ctx, ViewAttendanceActivity::class.java)
        // The attendanceId extra is null when there is no latest attendance.
        val attendance = owner.viewModel().attendance.current().latest()
        intent.putExtra("attendanceId", attendance?.id)
        when {
            // Only the resource is lowercased, so the title must hold its lowercase form;
            // activities is tested first, so a title with both words opens the activities page.
            pageTitle.contains(
                owner.getString(R.string.activities).lowercase(Locale.getDefault()),
            ) -> {
                intent.putExtra(
                    "page",
                    owner.getString(R.string.activities),
                )
                owner.startActivity(intent)
            }

            pageTitle.contains(
                owner.getString(R.string.forms).lowercase(Locale.getDefault()),
            ) -> {
                intent.putExtra("page", owner.getString(R.string.forms))
                owner.startActivity(intent)
            }

            else -> {
                owner.showPage(null)
            }
        }
    }
}
