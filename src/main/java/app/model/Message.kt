/*
 * A chat message between two user ids inside a string-keyed thread, with numeric status and read
 * flags and its dates kept as text.
 */
package app.model

data class Message(
    val id: Long,
    val hostId: Long,
    val toId: Long,
    val fromId: Long,
    val threadId: String,
    val message: String,
    val status: Int,
    val isRead: Int,
    val readDate: String?,
    val createdDate: String
) {
    /** The sender's and the addressee's ids under MessageThreadFlow's names. */
    val from: Long get() = fromId
    val to: Long get() = toId

    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String =
        "Message(id=$id, hostId=$hostId, toId=$toId, fromId=$fromId, threadId=$threadId, message=$message, " +
            "status=$status, isRead=$isRead, readDate=$readDate, createdDate=$createdDate)"
}
