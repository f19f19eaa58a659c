package app.ui

import android.view.View

/** A snackbar with a string resource on this view: the receiver form of showSnackbarResource(view, id). */
fun View.showSnackbarResource(stringResource: Int) = showSnackbarResource(this, stringResource)
