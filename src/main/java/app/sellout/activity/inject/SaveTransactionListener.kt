package app.sellout.activity.inject

import android.app.Activity
import android.content.DialogInterface
import app.cloud.LocationProvider
import app.inventory.DateUtils
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader

/**
 * Saves the transaction from the confirm dialog: it writes the header, details, sub-details and
 * labels, starts sync, and closes the activity with RESULT_OK.
 */
class SaveTransactionListener(activity: SelloutTransactionActivity) : DialogInterface.OnClickListener {

    private val activity = activity

    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = activity.viewModel

        // An existing header keeps its dateCreated. A new one gets the current UTC time formatted
        // as "yyyy-MM-dd HH:mm:ss".
        val created = viewModel.header?.dateCreated ?: DateUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss")
        // With no header, the date comes from the button tag. A null tag makes the String cast
        // throw.
        val transactionDate = viewModel.header?.transactionDate
            ?: activity.binding.bTransactionDate.tag as String

        val header = viewModel.header ?: SelloutTransactionHeader()
        // Only a header not yet stored (id < 1) gets a new 17-digit transactionCode, a userId
        // ("-1" if unset) and dateCreated.
        if (header.id < 1) {
            header.transactionCode = DateUtils.currentUtcDate("yyyyMMddHHmmssSSS")
            header.userId = activity.preferences.getString("USER_ID") ?: "-1"
            header.dateCreated = created
        }
        header.transactionDate = transactionDate
        header.storeId = activity.storeId
        header.customerName = activity.binding.etName.text.toString()
        header.phoneNumber = activity.binding.etPhoneNumber.text.toString()
        header.remarks = activity.binding.etRemarks.text.toString()
        header.dateAdded = created
        header.dateModified = created
        header.createdBy = activity.preferences.getString("USERNAME")
        header.modifiedBy = activity.preferences.getString("USERNAME")

        // If there is no last location, latitude, longitude and accuracy are stored as null.
        val location = LocationProvider.getLastLocation(viewModel.context)
        val latitude = location?.latitude
        val longitude = location?.longitude
        val accuracy = location?.accuracy

        // A store and a transaction type must be selected, or `!!` throws.
        header.storeCode = viewModel.store!!.code
        header.transactionTypeId = viewModel.transactionType!!.id
        header.status = 6
        header.longitude = longitude
        header.accuracy = accuracy
        header.latitude = latitude
        // A null or empty referenceNo gives syncStatus 0.
        header.syncStatus = if (header.referenceNo?.isNotEmpty() == true) 6 else 0

        // The insert result is not used, so the header is read back by transactionCode and userId
        // to get its generated id.
        if (viewModel.transactionId <= 0) {
            viewModel.database.headerDao().insert(header)
            val savedHeader = viewModel.database.headerDao().findHeader(header.transactionCode, header.userId)
            for (detail in viewModel.details) {
                detail.headerId = savedHeader.id
                // The detail insert returns the row id that its sub-details and labels point to.
                val savedDetailId = viewModel.database.detailDao().insert(detail)
                for (item in detail.subDetails) {
                    item.detailId = savedDetailId
                    viewModel.database.subDetailDao().insert(item)
                }
                for (label in detail.labels) {
                    label.detailId = savedDetailId
                    viewModel.database.labelDao().insert(label)
                }
            }
        } else {
            // An edit replaces every detail, sub-detail and label row of the transaction with the
            // in-memory list.
            viewModel.database.headerDao().update(header)
            viewModel.database.detailDao().deleteForTransaction(viewModel.transactionId)
            viewModel.database.subDetailDao().deleteForTransaction(viewModel.transactionId)
            viewModel.database.labelDao().deleteForTransaction(viewModel.transactionId)
            for (detail in viewModel.details) {
                detail.headerId = header.id
                val savedDetailId = viewModel.database.detailDao().insert(detail)
                for (item in detail.subDetails) {
                    // Child ids are zeroed before they are inserted again. The detail keeps its
                    // own id.
                    item.id = 0
                    item.detailId = savedDetailId
                    viewModel.database.subDetailDao().insert(item)
                }
                for (label in detail.labels) {
                    label.id = 0
                    label.detailId = savedDetailId
                    viewModel.database.labelDao().insert(label)
                }
            }
        }
        // Sync starts only after every write has finished.
        SyncServiceV2.startSync(activity)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
