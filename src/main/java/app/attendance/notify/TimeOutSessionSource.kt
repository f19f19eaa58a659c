/*
 * Declares a time-out session view with the current outcome, three state checks and a suspend
 * loader.
 */
package app.attendance.notify

import app.result.Outcome

interface TimeOutSessionSource {
    val currentSession: Outcome
    fun isSnoozed(): Boolean
    fun isLocked(): Boolean
    fun hasPendingSession(): Boolean

    suspend fun loadSession(timeframeType: Long): Outcome
}
