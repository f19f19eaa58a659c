package app.model

/**
 * Equality compares both id and name, so same-id recipients can differ.
 */
data class Recipient(
        val id:Long,/* recipient id */
        val name:String,/* recipient name */
)
