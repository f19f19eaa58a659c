package app.cloud

import AppPreferences.PreferenceStore

/**
 * Supplies the preference store.
 */
internal interface ClientProvider {

    /**
     * Implementers supply the store; this interface keeps no state.
     */
    val client: AppPreferences.PreferenceStore
}
