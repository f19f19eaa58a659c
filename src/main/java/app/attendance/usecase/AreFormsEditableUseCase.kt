/*
 * Decides whether a user's forms may still be edited by combining the answered and finalized form
 * checks, the finalized attendance flag and the PER_FORM_FINALIZE setting.
 */
package app.attendance.usecase

import app.cache.repository.AttendanceRepository
import app.cache.repository.CacheHolder

class AreFormsEditableUseCase(
    private val attendanceRepository: AttendanceRepository,
    private val hasAnsweredFormUseCase: HasAnsweredFormUseCase,
    private val areFormsFinalizedUseCase: AreFormsFinalizedUseCase,
    private val settingRepository: CacheHolder
) {
    suspend fun execute(userId: Long): Boolean {
        val hasAnsweredForm = hasAnsweredFormUseCase.execute(userId)
        val areFormsFinalized = areFormsFinalizedUseCase.execute(userId)
        val isFinalized =
            attendanceRepository.cache.dao.isThereFinalizedAttendance(userId)
        // A missing setting reads as 0, so the combined rule below applies by default.
        val perFormFinalize = settingRepository.cache.settings.get("PER_FORM_FINALIZE", 0)
        // With per-form finalization only the attendance state matters
        return if (perFormFinalize == 1) {
            !isFinalized
        } else {
            (!hasAnsweredForm || !areFormsFinalized) && !isFinalized
        }
    }
}
