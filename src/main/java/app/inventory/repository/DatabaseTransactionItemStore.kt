/*
 * Pairs a LiveData list with a clearing call for each transaction kind: general, near-expiry, OSA,
 * price survey and share of shelf. Each pair is scoped by owner and user and delegates to the DAO
 * of that kind in the injected database.
 */
package app.inventory.repository

import androidx.lifecycle.LiveData
import app.cache.model2.VoidedTransactionListItem
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class DatabaseTransactionItemStore(psmDb: InventoryModuleDatabase) : TransactionItemStore {

	private val database: InventoryModuleDatabase = psmDb

	override fun getHeaderItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>> =
		database.transactionDao().observeHistory(ownerId, userId)

	/**
	 * The clearing write differs by kind. Here it is a quantity update; near-expiry uses a delete,
	 * OSA and price survey use read marks, and share of shelf uses a header reset.
	 */
	override fun clearHeaderItems(ownerId: Long, userId: Long) {
		database.transactionDao().updateItemQuantity(ownerId, userId)
	}

	override fun getNearExpiryItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>> =
		database.transactionNearExpiryHeaderDao().observeStockLevels(ownerId, userId)

	override fun clearNearExpiryItems(ownerId: Long, userId: Long) {
		database.transactionNearExpiryHeaderDao().deleteStock(ownerId, userId)
	}

	override fun getOsaItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>> =
		database.transactionOsaHeaderDao().getAllMessagedItems(ownerId, userId)

	override fun clearOsaItems(ownerId: Long, userId: Long) {
		database.transactionOsaHeaderDao().markMessagesRead(ownerId, userId)
	}

	override fun getPriceSurveyItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>> =
		database.transactionPriceSurveyHeaderDao().observeItems(ownerId, userId)

	override fun clearPriceSurveyItems(ownerId: Long, userId: Long) {
		database.transactionPriceSurveyHeaderDao().markMessagesRead(ownerId, userId)
	}

	override fun getShareOfShelfItems(ownerId: Long, userId: Long): LiveData<List<VoidedTransactionListItem>> =
		database.transactionShareOfShelfHeaderDao().observeFacings(ownerId, userId)

	override fun clearShareOfShelfItems(ownerId: Long, userId: Long) {
		database.transactionShareOfShelfHeaderDao().resetHeader(ownerId, userId)
	}
}
