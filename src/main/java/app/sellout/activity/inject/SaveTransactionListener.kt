/*
 * Dialog confirm handler that builds or updates the sellout header from the view model and the
 * form fields. It writes the header with all its details, sub-details and labels to the local
 * database, starts a sync and closes the screen with RESULT_OK. A new transaction (transactionId
 * <= 0) is inserted, and its header row is found again by transaction code and user to get its id.
 * An existing one has its header written again, and its children are deleted and inserted afresh.
 */
package app.sellout.activity.inject

import android.app.Activity
import android.content.DialogInterface
import app.cloud.LocationProvider
import app.inventory.module.DateUtils
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader

class SaveTransactionListener(activity: SelloutTransactionActivity) : DialogInterface.OnClickListener {

    private val activity = activity

    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = activity.viewModel

        // An existing header keeps its creation time; otherwise the current UTC time is used.
        val created = viewModel.header?.deviceCreatedTime ?: DateUtils.getUTCTimestamp("yyyy-MM-dd HH:mm:ss")
        // With no stored date, the tag written by the date picker is cast to String, so a date
        // must have been picked for a new transaction.
        val transactionDate = viewModel.header?.transactionDate
            ?: activity.binding.bTransactionDate.tag as String

        val header = viewModel.header ?: SelloutTransactionHeader()
        // An id below 1 means the header has not been stored yet. Only then are the code, user and
        // creation time set, so an edited transaction keeps its original ones.
        if (header.id < 1) {
            // A digits-only UTC timestamp down to milliseconds; together with the user id, it is
            // used later to find the inserted header row.
            header.txnCode = DateUtils.getUTCTimestamp("yyyyMMddHHmmssSSS")
            header.userId = activity.preferences.getString("USER_ID", "-1")
            header.deviceCreatedTime = created
        }
        header.transactionDate = transactionDate
        // ownerId is set again from viewModel.store further down, and that later value is the one
        // that is saved.
        header.ownerId = activity.storeId
        header.buyerName = activity.binding.etName.text.toString()
        header.contactNumber = activity.binding.etPhoneNumber.text.toString()
        header.remarks = activity.binding.etRemarks.text.toString()
        header.deviceModifiedDateTime = DateUtils.getUTCTimestamp("yyyy-MM-dd HH:mm:ss")
        // The server-side and device modification times get the same value.
        header.modifiedDateTime = header.deviceModifiedDateTime
        header.deviceModifiedBy = activity.preferences.getString("USERNAME", "")
        header.modifiedBy = activity.preferences.getString("USERNAME", "")

        // When no location is known, latitude and longitude are stored as null.
        val location = LocationProvider.getLastLocation(viewModel.context)
        val latitude = location?.latitude
        val longitude = location?.longitude

        // A store and a transaction type must have been chosen; a null for either throws here,
        // before anything is written.
        header.ownerId = viewModel.store!!.id
        header.txnType = viewModel.transactionType!!.id
        header.status = 6
        header.longitude = longitude
        header.latitude = latitude
        header.imageStatus = if (header.s3KeyOr?.isNotEmpty() == true) 6 else 0

        if (viewModel.transactionId <= 0) {
            viewModel.database.transactionSelloutHeaderDao().insertAndGetId(header)
            // The new header's row id comes from looking it up by the code and user set above; if
            // no row is found, !! throws and no details are written.
            val savedHeader = viewModel.database.transactionSelloutHeaderDao().findSelloutByCodes(header.txnCode, header.userId)!!
            for (detail in viewModel.details) {
                detail.headerId = savedHeader.id
                // The detail insert returns the row id that its sub-details and labels point to.
                // A line added on the screen carries a negative id until it is stored.
                if (detail.id < 0) detail.id = 0
                val savedDetailId = viewModel.database.transactionSelloutDetailDao().insert(detail)
                for (item in detail.subDetails) {
                    item.detailId = savedDetailId
                    viewModel.database.transactionSelloutSubDetailDao().insertAndGetId(item)
                }
                for (label in detail.labels) {
                    label.detailId = savedDetailId
                    viewModel.database.transactionSelloutLabelDao().insertAndGetId(label)
                }
            }
        } else {
            // The edited header goes through the same insert call as a new header.
            viewModel.database.transactionSelloutHeaderDao().insertAndGetId(header)
            // All children under this transaction id are deleted and then rebuilt from the
            // in-memory lists, so a line removed on the screen is no longer stored.
            viewModel.database.transactionSelloutDetailDao().deleteByParent(viewModel.transactionId)
            viewModel.database.transactionSelloutSubDetailDao().deleteByParent(viewModel.transactionId)
            viewModel.database.transactionSelloutLabelDao().deleteByParent(viewModel.transactionId)
            for (detail in viewModel.details) {
                detail.headerId = header.id
                // A line added on the screen carries a negative id until it is stored.
                if (detail.id < 0) detail.id = 0
                val savedDetailId = viewModel.database.transactionSelloutDetailDao().insert(detail)
                for (item in detail.subDetails) {
                    // Sub-detail and label ids are reset to 0 so that each is inserted as a new
                    // row; detail ids are reset only when negative.
                    item.id = 0
                    item.detailId = savedDetailId
                    viewModel.database.transactionSelloutSubDetailDao().insertAndGetId(item)
                }
                for (label in detail.labels) {
                    label.id = 0
                    label.detailId = savedDetailId
                    viewModel.database.transactionSelloutLabelDao().insertAndGetId(label)
                }
            }
        }
        // The sync starts only after every write, and the OK result then tells the caller that the
        // save went through.
        SyncServiceV2.startSync(activity)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
