/*
 * Walks share-of-shelf transaction headers, marking each cycle selectable or not, and finalizes
 * status-5 transactions through the DAO. With the view model's locking on, unlocked cycles are
 * deselected and labeled with a lock time built from server settings. Locked cycles are selected,
 * status 1 opens the transaction, and status 5 is finalized when canFinalize allows it or is
 * otherwise labeled "finalization". With locking off, status-5 cycles outside the SOS_POST_RANGE
 * window are finalized when allowed. The list is changed in place and returned, and one finalized
 * flag is posted afterwards if anything was finalized.
 */
package app.inventory.dashboard

import app.util.toString
import app.util.toDateWithoutUTC
import androidx.arch.core.util.Function
import app.ui.util.LockingDateUtils
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfListViewModel
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader

/** Marks which cycles can be selected and finalizes those that are ready for it. */
class ShareOfShelfApplyMapper(private val viewModel: ShareOfShelfListViewModel) : Function<MutableList<ShareOfShelfTransactionHeader?>?, MutableList<ShareOfShelfTransactionHeader?>?> {

    override fun apply(input: MutableList<ShareOfShelfTransactionHeader?>?): MutableList<ShareOfShelfTransactionHeader?>? {
        var isOtherDeviceUsing: Boolean
        var isSuccessful = false
        val bySupervisor = viewModel.isLockingEnabled()
        // The input must not be null, and every item reached must not be null, or a
        // NullPointerException is thrown.
        input!!.forEach {
            isOtherDeviceUsing  = false
            if (bySupervisor) {
                if(!viewModel.isCycleLocked(it!!.cycleId)) {
                    it.setSelected(false)
                    // Show when the cycle locks, if locking is on.
                    val locking = if(viewModel.db.serverSettingDao.getInt("SOS_HAS_LOCKING", 0) > 0) {
                        val numberDays = viewModel.db.serverSettingDao.getInt("SOS_LOCK_NUMBER_DAYS", 0)
                        val timeOfDay = viewModel.db.serverSettingDao.getString("SOS_LOCK_TIME_OF_DAY", null)
                        val cycle = viewModel.db.cycleDao.getCycle(it.cycleId)
                        val endDate = cycle.endDate
                        val lockingDateTime = LockingDateUtils.buildLockingDate(numberDays, timeOfDay, endDate)
                        // Formats the built date-time with the pattern yyyy-MM-dd HH:mm:ss, then
                        // formats it again as MMM dd hh:mm aa for the owner name label.
                        lockingDateTime.toDateWithoutUTC("yyyy-MM-dd HH:mm:ss").toString("MMM dd hh:mm aa")
                    } else {
                        // With SOS_HAS_LOCKING at 0 or unset, the owner name is set to null.
                        null
                    }
                    it.setOwnerName(locking)
                } else {
                    it.setSelected(true)
                    when(it.status) {
                        // Status 1 opens the transaction for this cycle and owner, and the item
                        // stays selected.
                        1 -> viewModel.db.shareOfShelfDao.openTransaction(it.cycleId, it.ownerId)

                        5 -> {
                            if (!viewModel.canFinalize(it.cycleId, it.ownerId)) {
                                it.setSelected(false)
                                it.setOwnerName("finalization")
                            } else {
                                viewModel.db.shareOfShelfDao.finalizeTransaction(viewModel.currentUser, it.cycleId, it.ownerId)
                                isOtherDeviceUsing = true
                            }
                        }
                    }
                }
            } else {
                // Read for each item inside the loop; it defaults to 7 when the setting is
                // missing.
                val sosRange = viewModel.db.serverSettingDao.getInt("SOS_POST_RANGE", 7)
                if(it!!.status == 5) {
                    val summaryReportTransaction = viewModel.db.cycleDao.isInPostRange(it.cycleId, sosRange, 4)

                    // A cycle inside the post range is left untouched; outside it, the cycle is
                    // finalized only if canFinalize agrees, otherwise the loop moves on.
                    if(!summaryReportTransaction) {
                        if (!viewModel.canFinalize(it.cycleId, it.ownerId)) {
                            return@forEach
                        }
                        viewModel.db.shareOfShelfDao.finalizeTransaction(viewModel.currentUser, it.cycleId, it.ownerId)
                        isOtherDeviceUsing = true
                    }
                }
            }

            if(isOtherDeviceUsing) {
                isSuccessful = true
            }
        }
        if(isSuccessful) {
            if (bySupervisor) {
                // postValue is used, so the flag is queued for observers rather than set at once.
                viewModel.finalizedBySupervisor.postValue(true)
            } else {
                viewModel.finalizedByUser.postValue(true)
            }
        }
        return input
    }
}
