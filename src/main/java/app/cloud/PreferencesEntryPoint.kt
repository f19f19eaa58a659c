package app.cloud

import AppPreferences.PreferenceStore

/** Reaches the app's preferences from code that is not injected. */
interface PreferencesEntryPoint {
    fun getPreferences(): PreferenceStore
}
