/*
 * Acts as an androidx Function that updates a list of items in place and returns the same list, or
 * null for null input. Each item gets its unit from getItemStatus. With locking enabled, a locked
 * cycle may update the owner, mark the item for finalization or remove its data, and an unlocked
 * one gets a formatted locking date as its name. Without locking, unit 5 items that were posted
 * within INVENTORY_POST_RANGE and have a transaction lose their data. Any removal fires one
 * rollback event after the loop.
 */
package app.inventory.factory

import app.util.toString
import app.util.toDateWithoutUTC
import androidx.arch.core.util.Function
import app.cache.model2.Item
import app.ui.util.LockingDateUtils
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class InventoryStatusMapper(private val viewModel: InventoryViewModel) : Function<List<Item>?, List<Item>?> {
    override fun apply(items: List<Item>?): List<Item>? {
        var needRollback = false
        // This is read once, so every item and the final event choice use the same mode.
        val isLockingEnabled = viewModel.isLockingEnabled()
        items?.forEach {item ->
            var rollback = false

            if(isLockingEnabled){
                item.unit = viewModel.getItemStatus(item)

                if(viewModel.isCycleLocked(item.key)){
                    item.active = true

                    // Unit 1 only updates the owner; units other than 1 and 5 stay active with no
                    // further change.
                    if (item.unit == 1) {
                        viewModel.db.transactionDao.updateOwner(item.key, item.quantity)
                    }else if(item.unit == 5){
                        // Without a transaction the item is shown inactive as "finalization"; with
                        // one, its data is removed and a rollback is flagged.
                        if (!viewModel.hasTransaction(item.key, item.quantity)) {
                            item.active = false
                            item.name = "finalization"
                        }else{
                            viewModel.db.transactionDao.removeItemData(viewModel.app, item.key, item.quantity)
                            rollback = true
                        }
                    }
                }
                else{
                    item.active = false
                    var lockingDate:String? = null
                    // When INVENTORY_AREA_HAS_LOCKING is 0 or missing, the item's name becomes
                    // null.
                    val hasLocking = viewModel.db.settingDao().getInt("INVENTORY_AREA_HAS_LOCKING", 0)
                    if (hasLocking > 0) {
                        val numberOfDays = viewModel.db.settingDao().getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", 0)
                        val time = viewModel.db.settingDao().getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null)
                        val cycle = viewModel.db.cycleDao().getCycle(item.key)
                        val cutoff = cycle.endDate
                        var date: String = LockingDateUtils.buildLockingDate(numberOfDays, time, cutoff)
                        // The built date is parsed as yyyy-MM-dd HH:mm:ss and reformatted as
                        // month, day and 12-hour time with an AM/PM marker.
                        date = date.toDateWithoutUTC("yyyy-MM-dd HH:mm:ss").toString("MMM dd hh:mm aa")
                        lockingDate = date
                    }
                    item.name = lockingDate
                }
            }
            else{
                item.unit = viewModel.getItemStatus(item)

                val range = viewModel.db.settingDao().getInt("INVENTORY_POST_RANGE", 7)
                val isAfterLocked = !viewModel.db.transactionDao.isPostedWithinRange(item.key, range, item.version)
                // Because of short-circuiting, hasTransaction is queried only for items posted
                // within range, and the unit is checked last.
                if (!isAfterLocked && viewModel.hasTransaction(item.key, item.quantity) && item.unit == 5) {
                    viewModel.db.transactionDao.removeItemData(viewModel.app, item.key, item.quantity)
                    rollback = true
                }
            }

            // Once set, needRollback stays true for the rest of the list.
            if(rollback) needRollback = rollback
        }
        // Only one event is posted per call, however many items were rolled back, and the locking
        // mode decides which event.
        if(needRollback){
            if(isLockingEnabled) viewModel.lockRollbackEvent.value = true
            else viewModel.postRangeRollbackEvent.value = true
        }
        return items
    }
}
