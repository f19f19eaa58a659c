/*
 * Shows one promo transaction detail and, when the launching intent allows it, lets the user edit
 * its status, reason, execution date, bundles, remarks and photos. Setting promoId at the end of
 * onCreate starts a chain of observers: promoId yields the detail id, detailId builds the form,
 * promoForm prepares working photo copies and loads the detail, and detailItem fills the views.
 * Photos are edited as copies in a temporary folder and handed to the data source only on save.
 * Save checks the inputs against the chosen status and the form's required flags, writes on an IO
 * thread, then closes the screen.
 */
package com.peldato.pplus2.promo.activity.promo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.util.result.Outcome
import app.util.formatTo
import app.util.toDate
import com.peldato.pplus2.camera.CameraActivity
import app.ui.binding.RequestFormBinding
import app.di.BaseActivity2
import app.inventory.model.TitledItem as SearchItemModel
import com.peldato.pplus2.migrated.R
import app.photo.reference.ui.ImageGridAdapter
import app.photo.reference.ui.PromoStatusAdapter
import com.peldato.pplus2.promo.viewmodel.PromoTransactionDetailViewModel
import app.ui.showDialogSafely
import app.cloud.FileUtils as FileUtil
import app.ui.widget.PlainPasswordTransformation
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.UUID
import app.promo.listeners.CloseDialogListener
import app.promo.listeners.PhotoReferenceClickListener
import app.promo.listeners.PhotoReferenceLoader
import app.promo.listeners.PromoStatusItemClickListener
import app.promo.listeners.ReasonPickerClickListener
import timber.log.Timber
import unnamed.PromoDetailClickListener
import unnamed.PromoPhotoRemover

/**
 * Editability comes from the ARG_IS_EDITABLE extra, read again on each isEditable call; it
 * controls whether the save action shows, whether back asks for confirmation, and what the photo
 * grid is given.
 */
class PromoTransactionDetailActivity : BaseActivity2() {

    companion object {
        /**
         * Request codes that route results in onActivityResult; they must differ so that a camera
         * result is never handled as a file pick.
         */
        private const val REQUEST_CAMERA = 100
        private const val REQUEST_FILE_CHOOSER = 200

        /**
         * Used as the PDF page index in renderPdfFirstPage, so the first page is the one rendered,
         * and as the first argument of one PromoPhotoRemover.
         */
        const val defaultIndex = 0
    }

    val viewModel: PromoTransactionDetailViewModel by viewModels()

    /**
     * Parent of both ioScope and the save coroutine, so the single cancel in onDestroy stops PDF
     * loading and any save still running.
     */
    private val job = Job()
    /**
     * Background work for PDF rendering runs in this scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    lateinit var binding: RequestFormBinding
    private lateinit var photoAdapter: ImageGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promo_transaction_detail)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(null)
        }

        // Photos are edited as copies in tempPhotoDir while the originals stay in photoDir. The
        // temp copies are wiped in onDestroy unless the configuration changes.
        viewModel.apply {
            // The folders are created on every onCreate; mkdirs does nothing when they already
            // exist. photoDir and promoRefDir sit in app file storage, while tempPhotoDir sits in
            // the cache directory.
            photoDir = File(filesDir, "promo/images").apply { mkdirs() }
            tempPhotoDir = File(cacheDir, "promo/images").apply { mkdirs() }
            promoRefDir = File(filesDir, "promo/promo_ref").apply { mkdirs() }

            promoId.observe(this@PromoTransactionDetailActivity, Observer {
                // A missing ARG_DETAIL_ID extra gives -1, which flows on as the detail id.
                detailId.value = intent.getLongExtra(
                    "ARG_DETAIL_ID", -1L
                )
            })
            detailId.observe(this@PromoTransactionDetailActivity, Observer {
                // Null ids fall back to 0 before reaching the data source; itemCount is the number
                // of labels returned for the same detail and promo pair.
                promoForm.value = dataSource.createPromoForm(detailId.value ?: 0, promoId.value ?: 0).apply {
                    itemCount = dataSource.getItemLabels(detailId.value ?: 0, promoId.value ?: 0).size
                }
            })
            promoForm.observe(this@PromoTransactionDetailActivity, Observer {
                // Set here and again in the detailItem observer, because the form built by the
                // data source does not carry the screen's editable flag.
                it.isEditable = isEditable()
                val detail = dataSource.getDetailWithPhotos(detailId.value ?: 0)
                val photos = detail?.photos

                if (null != photos && photoNames.value == null) {
                    // Cleared first because File.copyTo refuses to overwrite an existing target by
                    // default. This runs only when the detail has a photo list and the screen is
                    // not recreated with its unsaved list; otherwise the temp folder keeps whatever
                    // it held.
                    FileUtil.clearDirectory(tempPhotoDir)
                    // Each saved photo name is copied from photoDir to a file of the same name in
                    // tempPhotoDir; a listed name with no file in photoDir makes copyTo throw.
                    photos.forEach { photo ->
                        File(photoDir, photo).copyTo(File(tempPhotoDir, photo))
                    }
                }

                // Set only after the copies are made, so the photo names it carries already have
                // files in tempPhotoDir when the next observer runs.
                detailItem.value = detail
            })
            detailItem.observe(this@PromoTransactionDetailActivity, Observer { detail ->
                promoForm.value?.let {
                    it.isEditable = isEditable()

                    binding.setPromoForm(it)

                    // Runs on every detail update; a null or empty key just shows the image view
                    // without loading.
                    loadPdfPreview(it.photoRefS3Key)

                    binding.tvBundleRequired.visibility =
                        if (it.hasBundle == 1) View.VISIBLE else View.GONE
                    binding.tvPhotoRequired.visibility =
                        if (it.hasPhoto == 1) View.VISIBLE else View.GONE
                    binding.tvRemarksRequired.visibility =
                        if (it.hasRemarks == 1) View.VISIBLE else View.GONE
                }

                // Shows or hides the reason and date sections for the stored status before the
                // status field is filled.
                updateStatusViews(detail.status)

                binding.actStatus.run {
                    // The tag keeps the numeric status id that validate and save read back; the
                    // text is only the status name for display.
                    tag = detail.status
                    setText(
                        viewModel.dataSource.getStatus(detail.status)?.name
                    )
                }
                val statusAdapter =
                    PromoStatusAdapter(
                        this@PromoTransactionDetailActivity,
                        viewModel.dataSource.getAllStatuses()
                    )
                binding.actStatus.setAdapter(statusAdapter)
                binding.actStatus.onItemClickListener =
                    PromoStatusItemClickListener(this@PromoTransactionDetailActivity, statusAdapter)

                // Grouped for display, for example 12345 becomes "12,345"; save strips the commas
                // before parsing. A null bundle count leaves the field empty.
                binding.cetBundles.setText(
                    detail.bundles?.let { bundle -> DecimalFormat("#,###").format(bundle.toDouble()) }
                )

                binding.bReason.run {
                    // The tag starts as the stored Long reason id; save also accepts a
                    // SearchItemModel tag and uses its id. A null reasonId is looked up as 0 for
                    // the shown name.
                    tag = detail.reasonId
                    setText(
                        viewModel.dataSource.getItemName(detail.reasonId ?: 0)
                    )
                }

                binding.bDateExecuted.run {
                    // The tag keeps the raw yyyy-MM-dd string used on save, while the text shows
                    // it as MMM dd, yyyy; a null date leaves the text empty.
                    tag = detail.dateExecuted
                    setText(
                        detail.dateExecuted?.toDate("yyyy-MM-dd")
                            ?.formatTo("MMM dd, yyyy")
                    )
                }

                binding.tietRemarks.setText(detail.remarks)

                // The grid receives the detail's saved photo names, whose working copies were made
                // in the promoForm observer.
                photoAdapter.submitList(detail.photos)
            })
            photoNames.observe(this@PromoTransactionDetailActivity, Observer {
                // Filled in onDestroy on a configuration change, so the recreated screen shows the
                // unsaved list instead of copying the saved photos again.
                getPhotoAdapter().submitList(it)
            })
        }

        binding.run {
            tvPromoLabel.text = viewModel.dataSource.getLabel()
            ivPhotoReferenceSource.setOnClickListener(PhotoReferenceClickListener(this@PromoTransactionDetailActivity))
            bGallery.setOnClickListener(PromoDetailClickListener(0, this@PromoTransactionDetailActivity))
            bReason.setOnClickListener(ReasonPickerClickListener(this@PromoTransactionDetailActivity))
            bDateExecuted.setOnClickListener(PromoDetailClickListener(1, this@PromoTransactionDetailActivity))

            cetBundles.limit = 5
            // The number class gives a numeric keyboard; the transformation method set next
            // replaces the masking that the password variation would otherwise apply.
            cetBundles.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

            cetBundles.transformationMethod = PlainPasswordTransformation()

            bAddPhoto.setOnClickListener(PromoDetailClickListener(2, this@PromoTransactionDetailActivity))
        }

        // Built after the observers are registered but before promoId is set below, since the
        // detailItem observer submits lists to this adapter; tempPhotoDir is non-null here because
        // it was assigned above.
        photoAdapter = ImageGridAdapter(
            viewModel.tempPhotoDir!!,
            isEditable(),
            PromoPhotoRemover(defaultIndex, this),
            PromoPhotoRemover(1, this)
        )

        binding.rvPhoto.adapter = photoAdapter

        // Setting this last starts the observer chain; a missing extra gives -1.
        viewModel.promoId.value =
            intent.getLongExtra("ARG_PROMO_ID", -1L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared job, stopping both a PDF load and an unfinished save.
        job.cancel()
        // Only the working copies are removed. Saved photos in photoDir are left alone. On a
        // configuration change (a rotation) the copies and the shown list are kept for the new
        // screen instead.
        if (isChangingConfigurations) viewModel.photoNames.value = photoAdapter.currentList else FileUtil.clearDirectory(viewModel.tempPhotoDir)
    }

    override fun onBackPressed() {
        // Only an editable screen asks before leaving, since leaving discards unsaved edits; a
        // read-only screen closes right away.
        if (isEditable()) {
            val builder = AlertDialog.Builder(this).apply {
                setTitle(R.string.alert_dismiss_confirmation_title)
                setMessage(R.string.alert_dismiss_confirmation_body)
                setPositiveButton(android.R.string.ok, CloseDialogListener(this@PromoTransactionDetailActivity))
                setNegativeButton(getString(R.string.cancel), null)
            }

            val alertDialog = builder.create()
            showDialogSafely(this@PromoTransactionDetailActivity, alertDialog)
        } else {
            super.onBackPressed()
        }
    }

    /** Leaves the screen without the confirmation (the confirmation's OK). */
    fun invokeSuperOnBackPressed() = super.onBackPressed()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.save, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_save)?.run {
            // Hides the save action on read-only screens; the menu itself is always inflated.
            isVisible = isEditable()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // Starts on the main thread so the views can be read, with the shared job as
                // parent so onDestroy cancels it.
                CoroutineScope(Dispatchers.Main + job).launch {
                    run {
                        // Stops at the first failed check and shows its message, leaving the
                        // screen open.
                        val result = validate()

                        if (!result.isSuccess) {
                            Snackbar.make(
                                binding.root,
                                result.error.localizedMessage,
                                Snackbar.LENGTH_SHORT
                            ).show()

                            return@launch
                        }

                        // All values are read from the views on the main thread before switching
                        // threads; tags hold ids and the raw date rather than the shown text.
                        val statusId = binding.actStatus.tag as Int
                        val reasonId: Long? =
                            if (binding.bReason.tag != null) {
                                // A Long tag comes from the loaded detail; a SearchItemModel tag
                                // contributes its id; any other tag type is saved as no reason.
                                when (binding.bReason.tag) {
                                    is Long -> binding.bReason.tag as Long
                                    is SearchItemModel -> (binding.bReason.tag as SearchItemModel).id
                                    else -> null
                                }
                            } else
                                null
                        val dateExecuted: String? =
                            if (null != binding.bDateExecuted.tag)
                                binding.bDateExecuted.tag as String
                            else null
                        val bundles: Int? = if (binding.cetBundles.text.toString().isNotEmpty()) {
                            val text = binding.cetBundles.text.toString()
                            // Strips the grouping commas, for example "12,345" becomes 12345; any
                            // other non-digit character makes toInt throw NumberFormatException.
                            text.replace(",", "").toInt()
                        } else null
                        val remarks: String? = binding.tietRemarks.text.toString().takeIf { it.isNotEmpty() }
                        val photos = photoAdapter.currentList

                        withContext(Dispatchers.IO) {
                        viewModel.run {
                            // The detail is reloaded from the data source and updated field by
                            // field; when no detail exists for the id nothing is saved, but the
                            // screen still closes.
                            dataSource.getDetail(detailId.value ?: 0)?.let { promoDetail ->
                                promoDetail.status = statusId

                                // Reason and date are cleared when the status does not require
                                // them, so a status with requireReason 0 stores a null reason even
                                // if one was picked. When the status lookup returns null, both
                                // keep their loaded values.
                                dataSource.getStatus(promoDetail.status)?.let { itemStatus ->
                                    promoDetail.reasonId =
                                        if (itemStatus.requireReason == 1) reasonId else null

                                    promoDetail.dateExecuted =
                                        if (itemStatus.requireDateExecuted == 1) dateExecuted else null
                                }

                                promoDetail.bundles = bundles
                                promoDetail.remarks = remarks

                                // Both flags are always stored as 1 on save: the detail is updated
                                // and is sent as a new entry.
                                promoDetail.hasUpdate = 1
                                promoDetail.newEntry = 1

                                dataSource.saveDetail(promoDetail)
                                // Photos are saved after the detail, using the saved detail's id
                                // and the grid's current names.
                                if (null != photos)
                                    dataSource.savePhotos(
                                        this@PromoTransactionDetailActivity,
                                        0,
                                        promoDetail.id,
                                        photos
                                    )
                            }
                        }
                        }

                        withContext(Dispatchers.Main) {
                            // Reached only after the IO block returns, so the screen closes once
                            // the save calls have finished.
                            this@PromoTransactionDetailActivity.finish()
                        }
                    }
                }

                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun loadPdfPreview(sourcePath: String?) {
        if (sourcePath.isNullOrEmpty()) {
            setLoading(false)
            return
        }

        // The reference is an S3 key: a copy cached in photoDir is shown, else it is downloaded.
        setLoading(true)
        ioScope.launch { PhotoReferenceLoader(this@PromoTransactionDetailActivity, sourcePath).load() }
    }

    /** Whether the photo reference is loading (its spinner shows instead of the image). */
    var isLoading: Boolean
        get() = binding.pbImageLoading.visibility == View.VISIBLE
        /**
         * The setter gets another JVM name because the private setLoading(Boolean) method already
         * has the signature that a default setter would get.
         */
        @JvmName("updateLoading") set(value) = setLoading(value)

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.pbImageLoading.visibility = View.VISIBLE
            binding.ivPhotoReferenceSource.visibility = View.GONE
        } else {
            binding.pbImageLoading.visibility = View.GONE
            binding.ivPhotoReferenceSource.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the reason and date sections with their labels as the status requires; an unknown
     * status id hides both and clears the labels.
     */
    fun updateStatusViews(statusId: Int) {
        val item = viewModel.dataSource.getStatus(statusId)

        if (item != null) {
            binding.llReasonView.visibility = if (item.requireReason == 1) View.VISIBLE else View.GONE
            binding.tvReason.setText(item.reasonLabel)
            binding.llDateExecutedView.visibility = if (item.requireDateExecuted == 1) View.VISIBLE else View.GONE
            binding.tvDateExecuted.setText(item.dateExecutedLabel)
        } else {
            binding.llReasonView.visibility = View.GONE
            binding.tvReason.text = null
            binding.llDateExecutedView.visibility = View.GONE
            binding.tvDateExecuted.text = null
        }
    }

    fun renderPdfFirstPage(path: String): Bitmap {
        // Opened read-only; the finally block closes it even when the renderer constructor throws,
        // for example on a file that is not a valid PDF.
        val pfd = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        var renderer: PdfRenderer? = null
        var page: PdfRenderer.Page? = null
        try {
            renderer = PdfRenderer(pfd)
            page = renderer.openPage(defaultIndex)
            // Page size is in points, at one pixel per point here: a 595 by 842 page gives an
            // ARGB_8888 bitmap of 595 × 842 × 4 = 2,003,960 bytes.
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        } finally {
            // Closed in reverse order: the page before its renderer, and the renderer before the
            // descriptor.
            page?.close()
            renderer?.close()
            pfd.close()
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: status, reason, date, photos,
     * bundles, remarks. For example, a status that requires a reason, with no reason picked and no
     * photos, reports the reason, using "Reason" when the status has no label. A status tag of 0
     * fails at once.
     */
    private fun validate(): Outcome {
        return if (binding.actStatus.tag == 0)
            Outcome.Failure(Exception("Status is required."))
        else {
            // An unknown status id gives null, which skips the reason and date checks.
            val selectedStatus = viewModel.dataSource.getStatus(binding.actStatus.tag as Int)

            when {
                selectedStatus != null && selectedStatus.requireReason == 1 && binding.bReason.tag == null -> {
                    Outcome.Failure(Exception("${selectedStatus.reasonLabel ?: "Reason"} is required."))
                }
                selectedStatus != null && selectedStatus.requireDateExecuted == 1 && binding.bDateExecuted.tag == null -> {
                    Outcome.Failure(Exception("${selectedStatus.dateExecutedLabel ?: "Date executed"} is required."))
                }
                // Form flags equal 1 when a field is required; a null form skips these three
                // checks.
                viewModel.promoForm.value?.hasPhoto == 1 && photoAdapter.currentList.size == 0 -> {
                    Outcome.Failure(Exception("At-least 1 photo is required"))
                }
                viewModel.promoForm.value?.hasBundle == 1 && binding.cetBundles.text.isNullOrEmpty() -> {
                    Outcome.Failure(Exception("Bundles is required"))
                }
                viewModel.promoForm.value?.hasRemarks == 1 && binding.tietRemarks.text
                    .isNullOrEmpty() -> {
                    Outcome.Failure(Exception("${viewModel.promoForm.value?.remarksLabel ?: "Remarks"} is required"))
                }
                else ->
                    Outcome.Success()
            }
        }
    }

    /**
     * A missing extra means read-only.
     */
    private fun isEditable(): Boolean =
        intent.getBooleanExtra("ARG_IS_EDITABLE", false)

    fun getPhotoAdapter(): ImageGridAdapter = photoAdapter

    // Starts the camera; the captured file name comes back in onActivityResult.
    fun openCamera() {
        // The camera gets the file prefix and the same relative folder name used for the photo
        // folders; its result is looked up by name in tempPhotoDir.
        val intent = Intent(this, CameraActivity::class.java)
            .putExtra("paramFilePrefix", viewModel.getFilePrefix())
            .putExtra("paramDirectory", "promo/images")
            .putExtra("paramFrontCam", false)
            .putExtra("paramIsFlashRequired", false)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code are ignored here.
        when(requestCode) {
            REQUEST_CAMERA -> {
                // A cancelled capture changes nothing, and a result without a file name is ignored
                // too.
                if (resultCode != Activity.RESULT_OK)
                    return

                data?.let {
                    it.getStringExtra("resultFilename")?.let { photoName ->
                        val inputFile = File(viewModel.tempPhotoDir, photoName)

                        try {
                            // The size limit is 1024 times the data source's setting, so a setting
                            // of 500 gives 512,000.
                            val compressedFile = FileUtil.compressImage(
                                this@PromoTransactionDetailActivity,
                                inputFile,
                                (1024 * viewModel.dataSource.getPhotoMaxFileSize())
                            )

                            // The compressed file replaces the capture under the same name, so the
                            // grid keeps the camera's file name.
                            FileUtil.moveFile(compressedFile, File(viewModel.tempPhotoDir, photoName))

                            // Appends the new name to a fresh copy of the shown names, so existing
                            // photos keep their places and the new one goes last.
                            val currentList = ArrayList<String>().apply {
                                addAll(photoAdapter.currentList)
                                add(photoName)
                            }

                            getPhotoAdapter().submitList(currentList)
                        } catch (e: IOException) {
                            // Compression or move errors are logged and reported, and the list is
                            // left unchanged.
                            Timber.d(e)
                            Snackbar.make(
                                binding.bAddPhoto,
                                R.string.photo_capture_error_please_try_again,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            REQUEST_FILE_CHOOSER -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val inputFile = File(
                            FileUtil.getFilePath(this, data!!.data!!) ?: throw IOException("The picked file has no path")
                        )
                        val inputFilename = inputFile.name
                        // Keeps the picked file's extension, for example "IMG_1.jpg" gives "jpg";
                        // a name without a dot yields the whole name as the extension.
                        val extension = inputFilename.substringAfterLast('.')
                        val compressedFile = FileUtil.compressImage(
                            this@PromoTransactionDetailActivity,
                            inputFile,
                            (1024 * viewModel.dataSource.getPhotoMaxFileSize())
                        )
                        // Produces a name such as prefix-<32 hex digits>.jpg, since the UUID loses
                        // its four dashes.
                        val outputFilename = "${viewModel.getFilePrefix()}-${
                            UUID.randomUUID().toString().replace("-", "")
                        }.$extension"

                        viewModel.getFilePrefix()

                        // copyTo does not overwrite by default, so the random name keeps an
                        // existing file from making it fail; the compressed file is deleted once
                        // copied.
                        compressedFile.copyTo(
                            File(viewModel.tempPhotoDir, outputFilename)
                        )

                        compressedFile.delete()

                        val currentList = ArrayList<String>().apply {
                            addAll(photoAdapter.currentList)
                            add(outputFilename)
                        }

                        getPhotoAdapter().submitList(currentList)
                    } catch (e: IOException) {
                        Timber.d(e)
                        Snackbar.make(
                            binding.bAddPhoto,
                            R.string.photo_capture_error_please_try_again,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
