/*
 * Edits or shows one material line of a POP entry, using the promo, material and detail IDs and an
 * editable flag from the intent. Saved photos are kept in filesDir/pop/images. On load they are
 * copied into cacheDir/pop/images, the working folder, where camera shots and picked files are
 * added too; the photo grid works on that folder. onCreate sets the view model's folders and IDs
 * and wires the controls, then loads the photo state and the saved detail on Dispatchers.IO, and
 * bind fills the views. The working folder is emptied when the activity finishes.
 */
package com.peldato.pplus2.promo.activity.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.cloud.FileUtils
import app.di.BaseActivity2
import app.photo.reference.ui.ImageGridAdapter
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.camera.CameraActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.viewmodel.PopTransactionDetailViewModel
import app.ui.binding.PopTransactionDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promo.pop.listeners.PopReasonClickListener
import promo.pop.listeners.PopSaveClickListener
import promo.pop.listeners.PopTypeItemClickListener
import unnamed.PopPhotoRemover
import unnamed.PopTransactionClickListener
import java.io.File

/**
 * One material of a POP entry: its delivery or pullout (type, reference, quantity, reason for a
 * shortfall against the allocation, date, remarks) and its photo. Editable only when the launching
 * intent says so (a draft entry).
 */
class PopTransactionDetailActivity : BaseActivity2() {

    companion object {
        const val defaultIndex = 0
        /**
         * These request codes tell a camera result apart from a file-chooser result in
         * onActivityResult.
         */
        private const val REQUEST_CAMERA = 100
        private const val REQUEST_FILE_CHOOSER = 200

        /**
         * The extras are read back in onCreate and isEditable under the same keys; when the flag
         * is missing, the screen is read-only.
         */
        @JvmStatic
        fun createIntent(context: Context, transactionId: Long, detailId: Long, promoId: Long, materialId: Long, editable: Boolean): Intent =
            Intent(context, PopTransactionDetailActivity::class.java)
                .putExtra("ARG_TRANSACTION_ID", transactionId)
                .putExtra("ARG_DETAIL_ID", detailId)
                .putExtra("ARG_PROMO_ID", promoId)
                .putExtra("ARG_MATERIAL_ID", materialId)
                .putExtra("ARG_IS_EDITABLE", editable)
    }

    val viewModel: PopTransactionDetailViewModel by viewModels()
    lateinit var binding: PopTransactionDetailBinding
    lateinit var photoAdapter: ImageGridAdapter
    /**
     * Taken from ARG_TRANSACTION_ID (0 when missing) and passed to getPhotoState.
     */
    var transactionId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pop_transaction_detail)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        transactionId = intent.getLongExtra("ARG_TRANSACTION_ID", 0)
        val editable = isEditable()
        // mkdirs creates both folders the first time; the camera is later given the same relative
        // path, pop/images.
        viewModel.photoDir = File(filesDir, "pop/images").apply { mkdirs() }
        viewModel.tempPhotoDir = File(cacheDir, "pop/images").apply { mkdirs() }
        viewModel.ids.value = intent.getLongExtra("ARG_PROMO_ID", 0) to intent.getLongExtra("ARG_MATERIAL_ID", 0)
        viewModel.detailId.value = intent.getLongExtra("ARG_DETAIL_ID", 0)

        // The grid gets the working folder and the editable flag; the !! holds because
        // tempPhotoDir was set just above.
        photoAdapter = ImageGridAdapter(viewModel.tempPhotoDir!!, editable, PopPhotoRemover(defaultIndex, this), PopPhotoRemover(1, this))
        binding.rvPhoto.adapter = photoAdapter
        // No type chosen yet: tag 0 (the save's check asks for one).
        binding.actType.tag = 0
        binding.actType.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf("Delivery", "Pullout")))
        binding.actType.onItemClickListener = PopTypeItemClickListener(this)
        binding.bDate.setOnClickListener(PopTransactionClickListener(0, this))
        binding.bAddPhoto.setOnClickListener(PopTransactionClickListener(1, this))
        binding.bReason.setOnClickListener(PopReasonClickListener(this))
        // Every input follows the editable flag, so an entry that is not a draft shows its values
        // but can't change them.
        listOf(binding.actType, binding.tietReference, binding.tietQuantity, binding.bReason, binding.bDate,
            binding.tietRemarks, binding.bAddPhoto).forEach { it.isEnabled = editable }

        lifecycleScope.launch {
            // ids was set in onCreate before this coroutine starts, so the !! holds; a missing
            // detail ID becomes 0.
            val (promoId, materialId) = viewModel.ids.value!!
            val detailId = viewModel.detailId.value ?: 0
            val info = withContext(Dispatchers.IO) { viewModel.dataSource.getPhotoState(transactionId, promoId, materialId) }
            val detail = withContext(Dispatchers.IO) {
                // The working folder is emptied and refilled with copies of the saved photos only
                // when a saved detail exists, and same-named files are overwritten; with no saved
                // detail, the folder is left as it is.
                viewModel.dataSource.getSettings(detailId)?.also { item ->
                    // The saved photos are edited as copies in the working folder.
                    FileUtils.clearDirectory(viewModel.tempPhotoDir)
                    item.photos.forEach { File(viewModel.photoDir, it).copyTo(File(viewModel.tempPhotoDir, it), true) }
                }
            }
            // The flag from the intent replaces whatever getPhotoState returned.
            info?.isEditable = editable
            viewModel.info.value = info
            viewModel.detail.value = detail
            // bind runs only after both info and detail are set, since it reads both.
            bind()
        }
    }

    /** Shows the promo, material and allocation, and the saved detail if there is one. */
    private fun bind() {
        val info = viewModel.info.value
        binding.tvPromo.text = info?.promo
        binding.tvMaterial.text = info?.material
        // A missing or empty allocation is shown as 0.
        binding.tvAllocation.text = info?.allocation?.ifEmpty { "0" } ?: "0"
        val detail = viewModel.detail.value ?: return
        // A null type counts as 0, none chosen: the tag stays 0, and the type field, reason row
        // and date label keep their starting state.
        val type = detail.type ?: 0
        binding.actType.tag = type
        if (type > 0) {
            // Types map to list positions one lower: 1 is Delivery at index 0 and 2 is Pullout at
            // index 1. Passing false stops the dropdown from filtering on the new text.
            binding.actType.setText(binding.actType.adapter.getItem(type - 1).toString(), false)
            updateTypeViews(type)
            binding.lblDate.text = if (type == 1) "Delivery Date" else "Pullout Date"
        }
        binding.tietReference.setText(detail.referenceNo)
        binding.tietQuantity.setText(detail.quantity?.toString())
        // The tags hold the raw reason ID and date string, while the text shows the readable form.
        binding.bReason.tag = detail.reasonId
        // The reason's title is found by ID among getCompanies(); with no match, or no reason, the
        // button has no text.
        binding.bReason.text = detail.reasonId?.let { id -> viewModel.dataSource.getCompanies().firstOrNull { it.id == id }?.title }
        binding.bDate.tag = detail.date
        // A yyyy-MM-dd date is shown as MMM dd, yyyy; a value that doesn't parse is shown as it
        // is.
        binding.bDate.text = detail.date?.let { it.toDate("yyyy-MM-dd")?.formatDateDefault("MMM dd, yyyy") ?: it }
        binding.tietRemarks.setText(detail.remarks)
        photoAdapter.submitList(detail.photos)
    }

    /** A delivery (1) may give a reason for a shortfall; a pullout (2) has none. */
    fun updateTypeViews(type: Int) {
        // Any type other than 1 hides the reason row and uses the pullout hint.
        binding.llReasonView.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.tietReference.hint = if (type == 1) "Delivery receipt no." else "Pullout reference no."
    }

    /** Validates and saves the detail with its photos, then closes the screen. */
    fun saveTransaction() {
        // Runs in lifecycleScope, so the work can suspend and is cancelled with the activity.
        lifecycleScope.launch { OptionsSelectedLambda(this@PopTransactionDetailActivity).run() }
    }

    fun openCamera() {
        // The camera gets the detail's file prefix and the pop/images folder; the new file name
        // comes back as resultFilename.
        val intent = Intent(this, CameraActivity::class.java)
            .putExtra("paramFilePrefix", viewModel.getFilePrefix())
            .putExtra("paramDirectory", "pop/images")
            .putExtra("paramFrontCam", false)
            .putExtra("paramIsFlashRequired", false)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun isEditable(): Boolean = intent.getBooleanExtra("ARG_IS_EDITABLE", false)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        // The save action is shown only when the screen is editable.
        menu.findItem(R.id.action_save)?.isVisible = isEditable()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save) return super.onOptionsItemSelected(item)
        // Saving goes through a confirmation dialog; PopSaveClickListener handles OK, and cancel
        // just closes it.
        AlertDialog.Builder(this)
            .setMessage(R.string.promo_save_detail)
            .setPositiveButton(android.R.string.ok, PopSaveClickListener(this))
            .setNegativeButton(R.string.cancel, null)
            .show()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on a configuration change, so the working copies survive rotation
        // and are deleted only when the screen really closes.
        if (isFinishing) FileUtils.clearDirectory(viewModel.tempPhotoDir)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one with no data, adds no photo.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val name = when (requestCode) {
            // For a picked image, the name is the file prefix, a dash, the current milliseconds
            // and the picked file's extension; for example, photo.jpg picked at 12345 ms becomes
            // the prefix followed by -12345.jpg.
            REQUEST_CAMERA -> data.getStringExtra("resultFilename")
            // A picked image is copied into the working folder under the detail's prefix.
            REQUEST_FILE_CHOOSER -> FileUtils.getFilePath(this, data.data ?: return)?.let { path ->
                val picked = File(path)
                "${viewModel.getFilePrefix()}-${System.currentTimeMillis()}.${picked.extension}".also {
                    // copyTo without overwrite throws if a file of that name is already there.
                    picked.copyTo(File(viewModel.tempPhotoDir, it))
                }
            }
            else -> null
        } ?: return
        // currentList is read-only, so + builds a new list holding the added name, and the grid
        // takes that list.
        photoAdapter.submitList(photoAdapter.currentList + name)
    }
}
