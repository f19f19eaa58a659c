package com.peldato.pplus2.inventory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.inventory.ui.ShareOfShelfActivityBase
import app.ui.binding.CategoryNavBinding
import com.peldato.pplus2.migrated.R

/**
 * Edits the facings of one share-of-shelf transaction, read from PARAM_TRANSACTION_ID, for the
 * cycle PARAM_CYCLE_ID and the owner (store) PARAM_OWNER_ID.
 */
class ShareOfShelfTransactionActivity : ShareOfShelfActivityBase() {

    lateinit var binding: CategoryNavBinding

    /** Set when a pick changed the filters, so leaving the screen knows there is work to keep. */
    @JvmField
    var hasChanges = false

    /** Set while a reload waits for the running one to finish. */
    @JvmField
    var refreshRequested = false

    @JvmField
    var menuReady = false

    /** Falls back to -1 when the extra is absent. createIntent and newIntent always set it. */
    val transactionId: Long
        get() = intent.getLongExtra(PARAM_TRANSACTION_ID, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_of_shelf)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        private const val PARAM_CYCLE_ID = "PARAM_CYCLE_ID"
        private const val PARAM_OWNER_ID = "PARAM_OWNER_ID"
        private const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"
        private const val PARAM_USER = "paramUser"

        /**
         * Opens a transaction from the dashboard's draft and unsent lists: storeId is the owner,
         * attendanceId the transaction, inventoryCode the cycle.
         */
        @JvmStatic
        fun createIntent(context: Context, storeId: Long?, inventoryCode: Long?, attendanceId: Long?, userId: String?): Intent {
            return newIntent(context, inventoryCode ?: -1L, storeId, attendanceId ?: -1L, userId)
        }

        /** Opens the transaction transactionId of cycle cycleId for the store storeId. */
        @JvmStatic
        fun newIntent(context: Context, cycleId: Long, storeId: Long?, transactionId: Long, username: String?): Intent {
            return Intent(context, ShareOfShelfTransactionActivity::class.java)
                .putExtra(PARAM_CYCLE_ID, cycleId)
                .putExtra(PARAM_OWNER_ID, storeId ?: -1L)
                .putExtra(PARAM_TRANSACTION_ID, transactionId)
                .putExtra(PARAM_USER, username)
        }
    }
}
