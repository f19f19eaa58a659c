package app.attendance.model

/** A message of txn_message; modifiedDate is its read date. */
data class DbMessage(
    var id: Long = 0,
    var remoteId: Long = 0,
    var to: Long = 0,
    var from: Long = 0,
    var threadId: String = "",
    var message: String? = null,
    var status: Int = 0,
    var read: Int = 0,
    var modifiedDate: String? = null,
    var createdDate: String = "",
    var newEntry: Int = 0
)
