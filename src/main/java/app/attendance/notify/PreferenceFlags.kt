package app.attendance.notify

import AppPreferences.PreferenceStore as AppPreferences

/** A stored flag the validator tests by name (false while unset). */
fun AppPreferences.isTriggered(key: String): Boolean = getBoolean(key, false)
