/*
 * Returns the transaction DAO's hasReservation result for the given location and cycle, with no
 * tab id passed.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

suspend fun InventoryViewModel.hasTransactionCoroutine(locationId:Long, cycleId:Long):Boolean{
    return db.transactionDao.hasReservation(locationId, cycleId)
}
