/*
 * A displayable message row, where hasSender is fixed at construction from whether sender is
 * non-null.
 */
package app.model

data class MessageEntry(
        val id:Long,
        val fromId:Long,
        val toId:Long,
        val timestamp:String,
        val sender:String?,
        val message:String,
        val posted:Boolean,
        ){
    val hasSender = sender!=null
}
