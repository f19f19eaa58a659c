/*
 * Saves the OSA transaction when the user confirms. It first uses the config table and the cycle's
 * end date to decide whether the transaction ends up locked. It then stamps the header with end
 * location, status and user fields, stores it, dismisses the dialog and starts a sync. A locked
 * result shows a non-cancelable notice that finishes the activity; otherwise a snackbar confirms
 * the save.
 */
package app.inventory.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.cloud.LocationProvider
import app.ui.showDialogSafely
import app.ui.showSnackbarResource
import app.ui.util.LockingDateUtils
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class OsaSaveConfirmListener(private val activity: OsaTransactionActivityV2): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val model = activity.viewModel
        val headerId = activity.headerId
        val header = model.repository.getHeader(headerId)!!
        val configDao = InventoryModuleDatabase.getInstance(model.app).configDao()
        val hasLocking = configDao.countByCode("OSA_HAS_LOCKING", 0) > 0
        val lockDays = InventoryModuleDatabase.getInstance(model.app).configDao()
            .countByCode("OSA_LOCK_NUMBER_DAYS", 0)
        val lockTime = InventoryModuleDatabase.getInstance(model.app).configDao()
            .findValue("OSA_LOCK_TIME_OF_DAY", null)
        val campaign = InventoryModuleDatabase.getInstance(model.app).cycleDao()
            .getCycle(header.cycleId)
        // Locked needs both the date check on the cycle end date and a pending recount. It is
        // computed before the header is saved, so isRecountPending sees the state from before this
        // save.
        val isLocked =
            (LockingDateUtils.isDateNotInFuture(hasLocking, lockDays, lockTime, campaign.endDate)
                    && model.isRecountPending(headerId))
        val createdDate = model.timeProvider.now().format("yyyy-MM-dd HH:mm:ss")
        val header1 = model.repository.getHeader(headerId)!!
        // With no last location, all three end fields are set to null.
        LocationProvider.getLastLocation(model.app).let { location ->
            header1.endLatitude = location?.latitude
            header1.endLongitude = location?.longitude
            header1.endLocation = location?.address
        }
        // Status moves from 1 to 2, and from 5 or 3 to 6; any other status is saved unchanged.
        if (header1.status == 1) {
            header1.status = 2
        } else if (header1.status == 5 ||
            header1.status == 3) {
            header1.status = 6
        }
        header1.updatedBy = model.preferences.getString("USERNAME", "")
        header1.deviceModifiedDatetime = createdDate
        header1.deviceModifiedBy = model.preferences.getString("USER_FULL_NAME", "")
        header1.modifiedBy = model.preferences.getString("USER_FULL_NAME", "")
        model.repository.insertOsaHeader(header1)
        di.dismiss()

        // The sync starts whether or not the transaction is locked.
        SyncServiceV2.startSync(activity)
        if (isLocked) {
            val dlg = AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(activity.getString(R.string.transaction_locked_and_finalized))
                .setPositiveButton(R.string.ok, OsaErrorDismissListener(activity))
                .create()
            activity.showDialogSafely(dlg)
        } else {
            showSnackbarResource(activity.binding.rootLayout, R.string.transaction_saved)
        }
    }
}
