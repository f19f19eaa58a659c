/*
 * Shows the audit header of one transaction. onCreate reads TRANSACTION_ID and MODULE from the
 * intent, asks the view model for that module's header, and observes it with the matching module's
 * observer, tied to this activity's lifecycle. formatDateTime turns a stored UTC timestamp into
 * local display text.
 */
package com.peldato.pplus2.inventory.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.inventory.ui.TransactionDetailsHeaderObserver
import app.inventory.ui.TransactionDetailsSummaryObserver
import app.ui.binding.AuditDetailsBinding
import com.peldato.pplus2.inventory.viewmodel.TransactionDetailsViewModel
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Who created, last changed and posted one transaction, and when. MODULE names the module and
 * TRANSACTION_ID the header.
 */
@AndroidEntryPoint
class TransactionDetailsActivity : Hilt_TransactionDetailsActivity() {
    lateinit var binding: AuditDetailsBinding
    lateinit var viewModel: TransactionDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_details)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = ViewModelProvider(this).get(TransactionDetailsViewModel::class.java)

        // A missing id becomes 0, which is still passed to the lookup.
        val id = intent.getLongExtra("TRANSACTION_ID", 0)
        // Only these five module names are handled; any other value, or a missing MODULE,
        // registers no observer.
        when (intent.getStringExtra("MODULE")) {
            "NEAR_EXPIRY_MODULE" -> viewModel.getNearExpiryHeader(id).observe(this, TransactionDetailsSummaryObserver(this))
            "INVENTORY_MODULE" -> viewModel.getInventoryHeader(id).observe(this, TransactionDetailsHeaderObserver(this))
            "OSA_MODULE" -> viewModel.getOsaHeader(id).observe(this, app.inventory.ui.OsaTransactionObserver(this))
            "PRICE_SURVEY_MODULE" -> viewModel.getPriceSurveyHeader(id).observe(this, app.inventory.ui.PriceSurveyTransactionObserver(this))
            "SOS_MODULE" -> viewModel.getShareOfShelfHeader(id).observe(this, app.inventory.ui.ShareOfShelfTransactionObserver(this))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /** A stored UTC date-time (yyyy-MM-dd HH:mm:ss) in the device's time zone, or the text as it is when it isn't one. */
    fun formatDateTime(value: String?): String {
        // Null gives an empty string.
        if (value == null) return ""
        // The stored form is read as UTC with Locale.US, so parsing does not depend on device
        // settings. For example, a stored 13:05:00 shows as 06:05 PM on a device at UTC+5, and the
        // date moves with it across midnight.
        val stored = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return try {
            // parse reads only a leading match, so extra text after a valid stamp is dropped; text
            // that does not start with the pattern throws and is returned unchanged.
            SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(stored.parse(value)!!)
        } catch (e: ParseException) {
            value
        }
    }
}
