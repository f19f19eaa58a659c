/*
 * Fetches a message's recipient by id. The injected AttendanceStatus must actually be a
 * MessageRepository, or the cast throws.
 */
package app.attendance.usecase

import app.attendance.contract.AttendanceStatus
import app.cache.repository.MessageRepository
import app.model.Recipient

class GetItemUseCase(private val repository: AttendanceStatus) {
    suspend fun getItem(messageId: Long): Recipient? {
        return (repository as MessageRepository).getRecipient(messageId)
    }
}
