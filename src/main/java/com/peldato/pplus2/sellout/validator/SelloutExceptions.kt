/*
 * Exceptions for sellout steps that cannot proceed. Each subclass builds its message from a string
 * resource through the given Context when constructed.
 */
package com.peldato.pplus2.sellout.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

// Reasons a sellout step refuses to go on; each carries the message the screen shows.
open class SelloutException(message: String) : Exception(message)

class NoStoreSelectedException(context: Context) :
    SelloutException(context.getString(R.string.sellout_no_store_selected))

class NoTransactionTypeSelectedException(context: Context) :
    SelloutException(context.getString(R.string.sellout_no_transaction_type_selected))

class NoAvailableItemsException(context: Context) :
    SelloutException(context.getString(R.string.sellout_no_available_items))

class NoDetailException(context: Context) :
    SelloutException(context.getString(R.string.sellout_no_detail))

class CannotDeleteException(context: Context) :
    SelloutException(context.getString(R.string.sellout_cannot_delete)) {
    /**
     * Returns the resolved message, or an empty string when the message is null.
     */
    val reason: String get() = message.orEmpty()
}
