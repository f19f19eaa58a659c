/*
 * Declares, for each transaction kind, a pair of methods over one owner and user. The get method
 * returns a LiveData list of VoidedTransactionListItem, and the clear method changes the stored
 * rows and returns nothing.
 */
package app.inventory.repository

import androidx.lifecycle.LiveData
import app.cache.model2.VoidedTransactionListItem

interface TransactionItemStore {

	fun getHeaderItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>>

	fun clearHeaderItems(ownerId: Long, userId: Long)

	fun getNearExpiryItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>>

	fun clearNearExpiryItems(ownerId: Long, userId: Long)

	fun getOsaItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>>

	fun clearOsaItems(ownerId: Long, userId: Long)

	fun getPriceSurveyItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>>

	fun clearPriceSurveyItems(ownerId: Long, userId: Long)

	fun getShareOfShelfItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>>

	fun clearShareOfShelfItems(ownerId: Long, userId: Long)
}
