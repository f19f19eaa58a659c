package app.cloud

import AppPreferences.PreferenceStore

/** Reaches the app's preferences from code that is not injected. */
interface PreferencesEntryPoint {
    fun getPreferences(): PreferenceStore

    /** The inventory sync's name for [getPreferences]. */
    fun prefs(): PreferenceStore = getPreferences()
}
