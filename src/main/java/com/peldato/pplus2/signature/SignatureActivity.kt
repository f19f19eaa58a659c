/*
 * Lets the user draw a signature on a SignaturePad, saves it as a JPEG and returns where it was
 * saved to the calling activity. The caller supplies the title, a file-name prefix and the target
 * directory through the extras paramTitle, paramFilePrefix and paramDirectory. The result carries
 * resultDirectory and resultFilename. The pad callbacks keep hasSignature current, and that flag
 * decides both whether saving is allowed and whether leaving asks for confirmation.
 */
package com.peldato.pplus2.signature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.di.BaseActivity2
import app.ui.binding.SignatureBinding
import app.ui.listener.DismissConfirmListener
import app.ui.showDialogSafely
import app.ui.showShortToast
import com.peldato.pplus2.migrated.R
import com.github.gcacace.signaturepad.views.SignaturePad
import app.imaging.ImageUtils
import java.util.UUID

class SignatureActivity : BaseActivity2(), SignaturePad.OnSignedListener {

    private lateinit var binding: SignatureBinding
    /**
     * Set by the pad callbacks and read by the save button and by onBackPressed, so it must
     * reflect the pad's current state.
     */
    private var hasSignature = false

    // Pad callback: marks the signature as present and shows the clear and save buttons
    override fun onStartSigning() {
        hasSignature = true
        binding.fabClear.visibility = View.VISIBLE
        binding.fabSave.visibility = View.VISIBLE
    }

    // Pad callback: marks the signature as absent
    override fun onClear() {
        hasSignature = false
    }

    // Pad callback: marks the signature as present and shows the clear and save buttons
    override fun onSigned() {
        hasSignature = true
        binding.fabClear.visibility = View.VISIBLE
        binding.fabSave.visibility = View.VISIBLE
    }

    /**
     * With a drawn signature, leaving first shows a confirmation dialog whose "yes" button is
     * handled by DismissConfirmListener, while "no" has no listener and only closes the dialog; an
     * empty pad finishes at once.
     */
    override fun onBackPressed() {
        if (hasSignature) {
            val alertDialog = AlertDialog.Builder(this).apply {
                setTitle(R.string.alert_dismiss_confirmation_title)
                setPositiveButton(
                    R.string.yes,
                    DismissConfirmListener(this@SignatureActivity)
                )
                setNegativeButton(getString(R.string.no), null)
            }.create()
            showDialogSafely(this, alertDialog)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the listener is registered, because every pad
        // callback touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signature)

        title = intent.getStringExtra("paramTitle")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_cancel)
        }
        binding.signaturePad.setOnSignedListener(this)

        binding.fabClear.setOnClickListener {
            binding.signaturePad.clear()
        }
        binding.fabSave.setOnClickListener {
            if (hasSignature) {
                // The UUID loses its hyphens, leaving 32 hex characters, so prefix "sig" gives
                // "<32 hex>_sig.jpg". A missing prefix extra is concatenated as the text null.
                val filename = UUID.randomUUID()
                    .toString()
                    .replace("-".toRegex(), "") +
                        "_" + intent.getStringExtra("paramFilePrefix") + ".jpg"

                // Written as JPEG at quality 100, into the directory taken from the launching
                // intent.
                ImageUtils.saveBitmap(
                    binding.signaturePad.signatureBitmap,
                    intent.getStringExtra("paramDirectory"),
                    filename,
                    Bitmap.CompressFormat.JPEG,
                    100
                )
                val resultIntent = Intent()
                // The directory is echoed back unchanged from the request, so the caller gets the
                // same path it passed in.
                resultIntent.putExtra(
                    "resultDirectory", intent.getStringExtra("paramDirectory")
                )
                resultIntent.putExtra("resultFilename", filename)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                // Reached when the pad was cleared after signing, because onClear resets the flag
                // while the buttons stay visible.
                showShortToast(this, "No signature found.")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button shows the cancel icon set in onCreate and goes through the same
        // confirmation logic as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
