package app.attendance.details

import android.content.DialogInterface
import android.content.Intent

/** OK on an error to report: opens an e-mail with the error as its text. */
class SendEmailListener(private val host: AttendanceFragment, private val error: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_TEXT, error)
        host.startActivity(Intent.createChooser(intent, null))
    }
}
