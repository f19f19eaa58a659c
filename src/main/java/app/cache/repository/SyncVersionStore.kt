/*
 * Reports the stored previous sync version code as count, or 0 when none is saved.
 */
package app.cache.repository

import app.attendance.contract.Counter
import AppPreferences.PreferenceStore

class SyncVersionStore(private val preferences: PreferenceStore) : Counter {
    override val count: Int
        get() {
            return preferences.getInt("PREVIOUS_APP_SYNC_VERSION_CODE", 0)
        }
}
