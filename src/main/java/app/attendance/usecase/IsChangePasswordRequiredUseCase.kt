/*
 * Decides whether the current user must change their password by comparing the age of the last
 * change with the CHANGE_PASSWORD_DAYS setting.
 */
package app.attendance.usecase

import app.attendance.contract.Counter
import app.attendance.contract.PageController as TimeProvider
import app.attendance.state.AppVersion
import app.cache.repository.AttachmentCacheHolder
import app.cache.repository.CacheHolder
import app.util.toDate
import java.util.concurrent.TimeUnit

class IsChangePasswordRequiredUseCase(
    private val syncRepository: Counter,
    private val settingRepository: CacheHolder,
    private val userRepository: AttachmentCacheHolder,
    private val timeProvider: TimeProvider
) {
    suspend fun execute(): Boolean {
        // The check is skipped when the counter is below the code of AppVersion.V_6_3_0.
        if (syncRepository.count < AppVersion.V_6_3_0.code) return false
        val changePasswordDays: Int = settingRepository.cache.settings.get("CHANGE_PASSWORD_DAYS", 0)
        // A value of zero, a negative value or a missing setting turns the requirement off.
        if (changePasswordDays <= 0) return false
        val passwordChangedAt: String? =
            userRepository.cache.syncQueries.currentUser?.lastChangePassword
        val passwordChangedDate: java.util.Date? =
            passwordChangedAt?.toDate("yyyy-MM-dd HH:mm:ss")
        return if (passwordChangedDate != null) {
            val currentDate: java.util.Date = timeProvider.now().date
            val diff: Long = currentDate.time - passwordChangedDate.time
            // The comparison is strict: with 30 days the limit is 2,592,000,000 ms, so a change
            // exactly 30 days old is not yet due.
            diff > TimeUnit.DAYS.toMillis(changePasswordDays.toLong())
        } else {
            // This branch is taken when there is no current user, no recorded change, or the parse
            // gives null.
            true
        }
    }
}
