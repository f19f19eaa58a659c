package app.sync.network

import android.content.Context
import androidx.preference.PreferenceManager
import com.peldato.pplus2.migrated.R

/**
 * The backend's base URL ("http://host:port/"): the BACKEND_URL setting, else the app's
 * configured host. Every backend path is resolved against it.
 */
fun backendUrl(context: Context): String =
    PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        .getString("BACKEND_URL", null) ?: context.getString(R.string.backend_url)
