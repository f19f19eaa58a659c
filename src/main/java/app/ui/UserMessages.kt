@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Show dialog safely.
 *
 * @param activity The activity instance to show dialog.
 * @param dialog The dialog.
 */
fun showDialogSafely(activity: Activity?, dialog: androidx.appcompat.app.AlertDialog) {
    if (null == activity) {
        return
    }
    // show dialog safely. (ignore exceptions.)
    try {
        // Exceptions from show() are logged and dropped rather than thrown.
        if (!activity.isFinishing) {
            dialog.show()
        }
    } catch (e: Exception) {
        Timber.d(
            "Activity no longer running. do not display dialog."
        )
    }
}

/**
 * Show dialog safely.
 *
 * @param fragment The fragment instance to show dialog.
 * @param dialog The dialog.
 */
fun showDialogSafely(fragment: Fragment?, dialog: androidx.appcompat.app.AlertDialog) {
    if (null == fragment) {
        return
    }
    // show dialog safely. (ignore exceptions.)
    try {
        val activity = fragment.activity
        // A fragment with no activity still shows the dialog. Only a finishing activity stops it.
        if (null == activity || !activity.isFinishing) {
            dialog.show()
        }
    } catch (e: Exception) {
        Timber.d(
            "Activity no longer running. do not display dialog."
        )
    }
}

/** The same toast, called on the context (the form the Kotlin callers use). */
@JvmName("showShortToastOn")
fun Context?.showShortToast(message: String?) = showShortToast(this, message)

fun showShortToast(context: Context?, message: String?) {
    if (null == context) {
        return
    }

    try {
        // This lets a toast be created on a thread without a Looper. On a thread that already has
        // one, prepare throws and the exception is caught.
        Looper.prepare();
    } catch (exception: RuntimeException) {
        Timber.d("Looper already prepared")
    }

    try {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    } catch (e: WindowManager.BadTokenException) {
        Timber.d(e)
    }
}

fun showShortToastResource(context: Context, stringResource: Int) {
    showShortToast(context, context.getString(stringResource))
}
