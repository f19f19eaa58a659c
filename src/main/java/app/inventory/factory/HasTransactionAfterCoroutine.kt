/*
 * Reports whether the transaction DAO's hasTransaction finds a match for this location, cycle and
 * the view model's inventoryTabId.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

suspend fun InventoryViewModel.hasTransactionAfterCoroutine(locationId:Long, cycleId:Long):Boolean{
    return db.transactionDao.hasTransaction(locationId, cycleId, inventoryTabId)
}
