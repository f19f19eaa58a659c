/*
 * Returns true only when the PER_FORM_FINALIZE setting is 1; a missing setting reads as 0.
 */
package app.attendance.usecase

import app.cache.repository.CacheHolder

class CanFinalizeFormIndividually(private val settingRepository: CacheHolder) {
    suspend fun execute(): Boolean =
        settingRepository.cache.settings.get("PER_FORM_FINALIZE", 0) == 1
}
