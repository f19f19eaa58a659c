/*
 * Turns a cached recipient row into a Recipient, naming it "Unknown Recipient" when the name is
 * null.
 */
package app.cache.mapper

import app.model.Recipient
import com.peldato.data.cache.room.model.RecipientEntity

class RecipientMapper {
    fun mapRecipient(recipient: RecipientEntity): Recipient = Recipient(
        recipient.id,
        recipient.name ?: "Unknown Recipient"
    )
}
