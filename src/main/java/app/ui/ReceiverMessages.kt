@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

// The receiver forms of showSnackbar and showDialogSafely, as the survey screens call them.

@JvmName("showSnackbarOn")
fun View.showSnackbar(message: String) = showSnackbar(this, message)

@JvmName("showDialogSafelyOn")
fun Activity.showDialogSafely(dialog: AlertDialog) = showDialogSafely(this, dialog)
