/*
 * Contract for anything that hands out a PreferenceStore through getApi; nothing else is required.
 */
package app.sync.task.locator

import AppPreferences.PreferenceStore

/**
 * Exposes a [PreferenceStore].
 */
interface ServiceAccessor {
    fun getApi(): PreferenceStore
}
