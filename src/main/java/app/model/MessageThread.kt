package app.model

/**
 * Thread ids are Strings, like Message.threadId, unlike the Long ids elsewhere.
 */
data class MessageThread(
        val id:String,
        val from:String,
        val message:String,
        val timestamp:String,
        val totalUnreadMessages:Int,
){}
