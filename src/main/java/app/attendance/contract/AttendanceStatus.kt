package app.attendance.contract

import app.model.Recipient

/**
 * The message recipients, as the message screens' use cases read them.
 */
interface AttendanceStatus {
    suspend fun getRecipient(id: Long): Recipient?

    suspend fun getRecipients(): List<Recipient>
}
