/*
 * Gathers the app.ui helpers in one object, each method forwarding to the function of the same
 * name; dpToPx and addWatermark call extension functions that are imported under other names.
 */
package app

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.addWatermark as addWatermarkTo
import app.ui.dpToPx as dpToPxOf
import java.io.File

/** The app's UI helpers (app.ui) under the name the time in / time out screen calls them by. */
object CommonUtils {
    fun showShortToast(context: Context?, message: String?) = app.ui.showShortToast(context, message)

    /**
     * A null dialog is skipped and the helper is never called.
     */
    fun showDialogSafely(activity: Activity?, dialog: AlertDialog?) {
        dialog?.let { app.ui.showDialogSafely(activity, it) }
    }

    /**
     * The !! makes a null result from the helper throw NullPointerException rather than return
     * null.
     */
    fun addToDateString(dateString: String?, fromFormat: String?, toFormat: String?, calendarField: Int, calendarAmount: Int): String =
        app.ui.addToDateString(dateString, fromFormat, toFormat, calendarField, calendarAmount)!!

    fun getStartOfDayString(): String = app.ui.getStartOfDayString()

    fun getEndOfDayString(): String = app.ui.getEndOfDayString()

    fun hideKeyboard(view: View) = app.ui.hideKeyboard(view)

    fun dpToPx(context: Context, dp: Int): Int = context.dpToPxOf(dp)

    /**
     * A null watermark text is passed on as an empty string.
     */
    fun addWatermark(file: File, watermarkText: String?, date: String, time: String): Bitmap =
        file.addWatermarkTo(watermarkText ?: "", date, time)
}
