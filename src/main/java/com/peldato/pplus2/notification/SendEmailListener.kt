package com.peldato.pplus2.notification

import android.content.Context
import timber.log.Timber

/**
 * Notes the user who starts a sign-in in the log.
 */
class SendEmailListener(context: Context, username: String) {
    init {
        Timber.i("Signing in %s on %s", username, context.packageName)
    }
}
