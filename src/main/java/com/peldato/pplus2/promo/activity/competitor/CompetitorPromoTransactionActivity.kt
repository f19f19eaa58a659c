/*
 * Runs a form for one competitor promo record: it loads the record for the header id in the
 * intent, fills the fields, shows or hides sections by activity type, manages the record's photos
 * and offers save, finalize and a guarded back press. Setting viewModel.headerId starts a chain:
 * its observer loads info and detail, the info observer binds shared state and required markers,
 * and the detail observer fills every field. Photos are shown from a cache folder that is refilled
 * from the stored folder on each load, grows with camera or gallery results, and is emptied in
 * onDestroy. Picker and dialog handlers reach back into the form through the companion's static
 * helpers.
 */
package com.peldato.pplus2.promo.activity.competitor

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
import app.di.BaseActivity2
import app.ui.binding.FormBinding
import app.promo.competitor.handlers.ActivityTypeSelectListener
import app.promo.competitor.handlers.BrandPickClickListener
import app.promo.competitor.handlers.CompanyPickClickListener
import app.promo.competitor.handlers.CompetitorSaveClickListener
import app.promo.competitor.handlers.ConfirmClickListener
import app.promo.competitor.handlers.EndDatePickClickListener
import app.promo.competitor.handlers.LocationPickClickListener
import app.promo.competitor.handlers.OwnedSkuPickClickListener
import app.promo.competitor.handlers.PillsVisibilityUpdater
import app.promo.competitor.handlers.proceedSaving
import app.promo.competitor.handlers.StartDatePickClickListener
import app.promo.competitor.handlers.TypePickClickListener
import app.photo.reference.ui.ImageGridAdapter
import app.promo.info.CompetitorInfoItem
import app.ui.showDialogSafely
import app.ui.activity.ActivityType
import app.cloud.PillItem as CompetitorSku
import app.cloud.FileUtils
import app.ui.widget.PlainPasswordTransformation
import com.peldato.pplus2.camera.CameraActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.viewmodel.CompetitorPromoTransactionViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.toDate as f0
import app.util.formatDateDefault as r
import unnamed.PhotoActionClickListener
import unnamed.PhotoRemovalCallback
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.UUID
import timber.log.Timber

class CompetitorPromoTransactionActivity : BaseActivity2() {

  companion object {

    /**
     * Packs the extras that onCreate reads back: ARG_HEADER_ID, read with -1 when absent, and
     * ARG_TRANSACTION_DATE, shown as the toolbar subtitle.
     */
    fun createIntent(context: Context, headerId: Long, storeId: Long, transactionDate: String) : Intent {
      return Intent(context, CompetitorPromoTransactionActivity::class.java)
          .putExtra("ARG_HEADER_ID", headerId)
          .putExtra("ARG_STORE_ID", storeId)
          .putExtra("ARG_TRANSACTION_DATE", transactionDate)
    }

    const val defaultCode = 0

    /** The screen's form, as its pickers reach it. */
    @JvmStatic
    fun bindingOf(activity: CompetitorPromoTransactionActivity): FormBinding = activity.binding

    /** A new company or brand clears the owned SKU chosen for the old one. */
    @JvmStatic
    fun resetDependentFields(activity: CompetitorPromoTransactionActivity) = activity.clearOwnedInputs()

    /** A new company or brand clears and hides the competitor SKU pills chosen for the old one. */
    @JvmStatic
    fun refreshPillsVisibility(activity: CompetitorPromoTransactionActivity) = activity.clearCompetitorInputs()

    /** A custom ("Others") brand takes the "Others" competitor SKU. */
    @JvmStatic
    fun storeBrandId(activity: CompetitorPromoTransactionActivity, id: Long) = activity.applyCompetitorSelection(id)

    /** A custom ("Others") brand takes the "Others" owned SKU. */
    @JvmStatic
    fun storeBrandName(activity: CompetitorPromoTransactionActivity, id: Long, name: String?) = activity.applyOwnedSelection(id, name)

    /** The user confirmed leaving the form. */
    @JvmStatic
    fun confirmSelection(activity: CompetitorPromoTransactionActivity) = activity.finish()

  }

  /**
   * Assigned first in onCreate; every other method and the companion helpers read it, so none of
   * them may run before setContentView.
   */
  lateinit var binding: FormBinding

  /**
   * Assigned in onCreate after the observers are registered; the detail observer and the photo
   * results submit lists to it.
   */
  lateinit var photoAdapter: ImageGridAdapter

  val viewModel by viewModels<CompetitorPromoTransactionViewModel>()

  /**
   * Parent of every save launched from the menu; onDestroy cancels it, which also cancels any save
   * coroutine still running.
   */
  private val job = Job()

  val ioScope = CoroutineScope(Dispatchers.IO + job)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_competitor_promo_transaction)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.let { bar ->
      bar.setDisplayHomeAsUpEnabled(true)
      bar.title = viewModel.promoTitle()
      bar.subtitle = intent.getStringExtra("ARG_TRANSACTION_DATE")
    }

    // Stored photos live under filesDir and the form works on copies under cacheDir; both folders
    // are created up front so later reads and writes find them.
    viewModel.photoDir = File(filesDir, "competitor/images")
    viewModel.photoDir?.mkdirs()
    viewModel.cachePhotoDir = File(cacheDir, "competitor/images")
    viewModel.cachePhotoDir?.mkdirs()

    // Runs for each header id: summary info and the record's status come from the repository. The
    // record's photos are copied into the cache before detail is set, so the files are in place
    // when the detail observer submits their names.
    viewModel.headerId.observe(this) { value ->

      viewModel.info.value = viewModel.repository.getSummaryStats()

      val item = viewModel.repository.getStatus(value)
      item?.photos?.let {

        // The cache is emptied first because File.copyTo does not overwrite and throws if a file
        // of the same name is already there, as it would be after a reload.
        FileUtils.clearDirectory(viewModel.cachePhotoDir)

        it.forEach { photo ->
          val source = File(viewModel.photoDir, photo)
          val target = File(viewModel.cachePhotoDir, photo)
          source.copyTo(target)
        }
      }
      viewModel.detail.value = item
    }

    viewModel.info.observe(this) { value ->
      value?.apply {
        // isEditable is set on the info object before it goes to the layout binding, so bound
        // views see the current edit state.
        isEditable = viewModel.isEditable()
        binding.viewModel = value
        updateRequiredLabels(value)
      }
    }

    // Fills the form from a record. Each picker button keeps the selected id in its tag and the
    // label in its text, and the handlers read them back later.
    viewModel.detail.observe(this) { value ->

      binding.bCompany.tag = value?.companyId
      // A negative company id marks a typed-in company: the button reads Others and the typed name
      // goes to the other-company field, which is shown. An id of zero or more hides and clears
      // that field, and a null id leaves both as they were. Brand below follows the same rule.
      value?.companyId?.let {
        if (it < 0) {
          binding.bCompany.text = "Others"
          binding.tietOtherCompany.setText(value.companyName)
          binding.llOtherCompany.visibility = View.VISIBLE
        } else {
          binding.bCompany.text = value.companyName
          binding.tietOtherCompany.text = null
          binding.llOtherCompany.visibility = View.GONE
        }
      }
      binding.inputField6.setText(value?.promoName)
      binding.bLocation.tag = value?.promoLocation
      binding.bLocation.text = value?.promoLocationName

      binding.actActivityType.tag = value?.activityType
      // setupFieldsForType clears the type-dependent inputs, so it runs before those inputs are
      // filled below; run after them, it would wipe the loaded values. The tag is set first
      // because the method ends by refreshing the required labels from it.
      value?.activityType?.let { setupFieldsForType(it) }
      binding.actActivityType.setText(
        value?.activityType?.let {
          ActivityType.fromCode(it).toString()
        }
      )
      val types = arrayListOf<String>()
      (0 until 3).forEach { types.add(ActivityType.values()[it].toString()) }
      ArrayAdapter(this, android.R.layout.simple_list_item_1, types).also { adapter ->
        binding.actActivityType.setAdapter(adapter)
      }
      binding.actActivityType.setOnItemClickListener(ActivityTypeSelectListener(this))

      binding.bType.tag = value?.promoType
      binding.bType.text = value?.promoTypeName
      binding.tietMechanics.setText(value?.mechanics)
      binding.bStartDate.tag = value?.startDate
      // The stored yyyy-MM-dd text is parsed by f0 and shown by r as MMM dd, yyyy, while the tag
      // keeps the raw stored text.
      val sdate = value?.startDate?.f0("yyyy-MM-dd")?.r("MMM dd, yyyy")
      binding.bStartDate.text = sdate
      binding.bEndDate.tag = value?.endDate
      val edate = value?.endDate?.f0("yyyy-MM-dd")?.r("MMM dd, yyyy")
      binding.bEndDate.text = edate
      binding.bBrand.tag = value?.brandId
      value?.brandId?.let {
        if (it < 0) {
          binding.bBrand.text = "Others"
          binding.tietOtherBrand.setText(value.brandName)
          binding.llOtherBrand.visibility = View.VISIBLE
        } else {
          binding.bBrand.text = value.brandName
          binding.tietOtherBrand.text = null
          binding.llOtherBrand.visibility = View.GONE
        }
      }

      // competitorItemId is a comma list such as "12, -1,5": spaces are removed, and it splits
      // into ids 12, -1 and 5. Any id of -1 or below puts one Others pill at the front, and the
      // real items come from the repository. The example therefore shows Others plus the items
      // found for the ids.
      value?.competitorItemId?.let { itemIds ->

        val toAdd = itemIds.replace(" ", "")
          .trim()
          .split(",")
          .map { it.toLong() }
          .toList()

        val pills = arrayListOf<CompetitorSku>()
        toAdd.lastOrNull { it <= -1 }?.let {
          pills.add(CompetitorSku(-1, "Others"))
        }
        val skus = viewModel.repository.getItemsByIds(toAdd)
        skus.forEach { sku -> pills.add(CompetitorSku(sku.id, sku.title)) }

        binding.plvCompetitorSku.addPills(pills)
        binding.plvCompetitorSku.visibility = View.VISIBLE

        // The first pill has a negative id only when the Others pill was added, so this tests for
        // a typed-in competitor item. Its text field is shown only for MerchDisplay or Promotion
        // activities.
        if (pills[0].id < 0) {
          binding.tietOtherCompetitorItem.setText(value.competitorItemName)
          value.activityType?.let {
            val type = ActivityType.fromCode(it)
            binding.llOtherCompetitorItem.visibility = if (type == ActivityType.MerchDisplay || type == ActivityType.Promotion) View.VISIBLE else View.GONE
          }
        } else {
          binding.tietOtherCompetitorItem.text = null
          binding.llOtherCompetitorItem.visibility = View.GONE
        }
      }
      binding.plvCompetitorSku.setEditable(viewModel.isEditable())
      binding.bOwnedSku.tag = value?.ownedItemId
      // Same negative-id rule as company and brand, except that the other-owned-item field also
      // needs isOwnedSkuVisible.
      value?.ownedItemId?.let {
        if (it < 0) {
          binding.bOwnedSku.text = "Others"
          binding.tietOtherOwnedItem.setText(value.ownedItemName)
          binding.llOtherOwnedItem.visibility = if (!viewModel.isOwnedSkuVisible()) View.GONE else View.VISIBLE
        } else {
          binding.bOwnedSku.text = value.ownedItemName
          binding.tietOtherOwnedItem.text = null
          binding.llOtherOwnedItem.visibility = View.GONE
        }
      }
      // Prices show with grouping and at most two decimals, with no padded zeros: 12345.5 shows as
      // 12,345.5 and 1234.567 as 1,234.57.
      binding.cetPromoPrice.setText(value?.promoPrice?.let { DecimalFormat("##,###.##").format(it).toString() })
      binding.cetSellingPrice.setText(value?.regularPrice?.let { DecimalFormat("##,###.##").format(it).toString() })
      binding.inputField7.setText(value?.remarks)

      // photos is passed as it is, so a record without photos, or a null record, submits null to
      // the adapter.
      value?.photos.let {
        photoAdapter.submitList(it)
      }
    }

    // A photo list posted by the view model replaces whatever the adapter shows.
    viewModel.photoList.observe(this) { list ->
      photoAdapter.submitList(list)
    }

    // Each handler is given the activity so it can write its choice back into the form.
    binding.bCompany.setOnClickListener(CompanyPickClickListener(this))
    binding.bLocation.setOnClickListener(LocationPickClickListener(this))
    binding.bType.setOnClickListener(TypePickClickListener(this))
    binding.bBrand.setOnClickListener(BrandPickClickListener(this))
    binding.bOwnedSku.setOnClickListener(OwnedSkuPickClickListener(this))
    binding.bStartDate.setOnClickListener(StartDatePickClickListener(this))
    binding.bEndDate.setOnClickListener(EndDatePickClickListener(this))

    binding.cetPromoPrice.setLimitAndDecimals(5, 2)
    binding.cetPromoPrice.transformationMethod = PlainPasswordTransformation()
    binding.cetSellingPrice.setLimitAndDecimals(5, 2)
    binding.cetSellingPrice.transformationMethod = PlainPasswordTransformation()

    // Both photo buttons share one listener class, told apart by the code 1 here and 0 for
    // buttonOne below; the two removal callbacks use the same codes.
    binding.buttonTwo.setOnClickListener(PhotoActionClickListener(1, this))

    // The adapter shows files from the cache folder and takes the edit state once, at creation.
    // cachePhotoDir was set above, so the !! holds.
    photoAdapter = ImageGridAdapter(
      viewModel.cachePhotoDir!!, viewModel.isEditable(),
      PhotoRemovalCallback(1, this),
      PhotoRemovalCallback(0, this))
    binding.rvPhoto.adapter = photoAdapter

    binding.buttonOne.setOnClickListener(PhotoActionClickListener(0, this))

    binding.plvCompetitorSku.setOnPillDeleteListener(PillsVisibilityUpdater(this))

    // Setting headerId last starts the load chain once the observers become active.
    val headerId = intent.getLongExtra("ARG_HEADER_ID", -1L)
    viewModel.headerId.value = headerId
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.save_finalize, menu)
    return true
  }

  /**
   * Save and Finalize show only while the record is editable.
   */
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {

    menu.findItem(R.id.action_save)?.apply {
      isVisible = viewModel.isEditable()
    }

    menu.findItem(R.id.action_finalize)?.apply {
      isVisible = viewModel.isEditable()
    }

    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    when (item.itemId) {

      // Finalize asks first, and only the Yes button runs the save, through
      // CompetitorSaveClickListener. setCancelable(false) keeps back and outside taps from
      // dismissing the dialog.
      R.id.action_finalize -> {
        AlertDialog.Builder(this)
          .setTitle(getString(R.string.promo_finalize, viewModel.promoTitle()))
          .setMessage(getString(R.string.promo_confirmation_message, viewModel.promoTitle().toLowerCase()))
          .setNegativeButton(R.string.cancel, null)
          .setCancelable(false)
          .setPositiveButton(android.R.string.yes, CompetitorSaveClickListener(this))
          .create()
          .also {
            showDialogSafely(this, it)
          }
      }

      // Save runs proceedSaving(1) off the main thread on ioScope, with no confirmation dialog.
      R.id.action_save -> {
        ioScope.launch {
          proceedSaving(1)
        }
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * While the record is editable, leaving needs confirmation in a dialog; read-only records close
   * at once.
   */
  override fun onBackPressed() {
    if (viewModel.isEditable()) {
      AlertDialog.Builder(this).apply {
        setTitle(R.string.alert_dismiss_confirmation_title)
        setMessage(R.string.alert_dismiss_confirmation_body)
        setPositiveButton(android.R.string.ok, ConfirmClickListener(this@CompetitorPromoTransactionActivity))
        setNegativeButton(getString(R.string.cancel), null)
      }.create().also {
        showDialogSafely(this, it)
      }
    } else {
      super.onBackPressed()
    }
  }

  override fun onDestroy() {
    // Cancelling job first stops pending saves. The cache copies are removed last, so the stored
    // photos under filesDir stay.
    job.cancel()
    super.onDestroy()
    FileUtils.clearDirectory(viewModel.cachePhotoDir)
  }

  /**
   * Resets the fields that depend on the activity type, hides all six type sections, then shows
   * the ones the type needs. Promotion gets all of them, with the owned SKU only when
   * isOwnedSkuVisible; MerchDisplay gets the competitor SKU; NewProduct gets the selling price;
   * any other or unknown code gets none. Company, brand, location, dates and photos are left
   * alone.
   */
  fun setupFieldsForType(type: Int) {

    binding.bType.text = null
    binding.bType.tag = null
    binding.tietMechanics.setText(null)
    binding.plvCompetitorSku.setPills(emptyList())
    binding.plvCompetitorSku.visibility = View.GONE
    binding.tietOtherCompetitorItem.setText(null)
    binding.bOwnedSku.text = null
    binding.bOwnedSku.tag = null
    binding.cetPromoPrice.setText(null)
    binding.cetSellingPrice.setText(null)

    binding.llType.visibility = View.GONE
    binding.llMechanics.visibility = View.GONE
    binding.llCompetitorSku.visibility = View.GONE
    binding.llOwnedSku.visibility = View.GONE
    binding.llPromoPrice.visibility = View.GONE
    binding.llSellingPrice.visibility = View.GONE

    val ell = ActivityType.fromCode(type)
    ell?.let {

      when (it) {

        ActivityType.Promotion -> {
          binding.llType.visibility = View.VISIBLE
          binding.llMechanics.visibility = View.VISIBLE
          binding.llCompetitorSku.visibility = View.VISIBLE
          binding.llOwnedSku.visibility = if (viewModel.isOwnedSkuVisible()) View.VISIBLE else View.GONE
          binding.llPromoPrice.visibility = View.VISIBLE
          binding.llSellingPrice.visibility = View.VISIBLE
        }

        ActivityType.MerchDisplay -> {
          binding.llCompetitorSku.visibility = View.VISIBLE
        }

        ActivityType.NewProduct -> {
          binding.llSellingPrice.visibility = View.VISIBLE
        }

        else -> {
        }
      }
    }

    // Required markers depend on the type, so they are refreshed after every change of it.
    updateRequiredLabels(viewModel.info.value)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {

      // Camera result from openCamera: the file named in resultFilename is read from the cache
      // folder and compressed with a limit of photoMaxSize * 1024, so 500 gives 512000. It is then
      // moved to its original name and appended to the grid.
      100 -> if (resultCode == Activity.RESULT_OK && data != null) {
        val resultFilename: String? = data.getStringExtra("resultFilename")
        resultFilename?.let { filename ->
          val originalFile = File(viewModel.cachePhotoDir, filename)
          try {

            val maxSize = viewModel.info.value!!.photoMaxSize * 1024
            val finalFile = FileUtils.compressImage(this,originalFile, maxSize)
            FileUtils.moveFile(finalFile, File(viewModel.cachePhotoDir, filename))

            // A new list is built from currentList and submitted, rather than changing the list
            // the adapter holds.
            val currentList = ArrayList(photoAdapter.currentList)
            currentList.add(filename)
            photoAdapter.submitList(currentList)

          } catch (e: IOException) {
            // A failed compress or move is logged and shows a retry message, and the photo is not
            // added.
            Timber.d(e)
            Snackbar.make(binding.buttonTwo,
                R.string.photo_capture_error_please_try_again,
                Snackbar.LENGTH_SHORT).show()
          }
        }
      }

      // Gallery pick: the picked file is compressed and copied into the cache under a new name.
      // The name is the prefix, a dash, a random UUID without dashes and the original extension,
      // so a .jpg pick becomes the prefix, a dash, 32 hex characters and .jpg. The compressed file
      // is then deleted.
      200 -> if (resultCode == Activity.RESULT_OK) {
        try {
          val uri = data?.data
          // A missing path is raised as IOException, so it ends in the same retry message as a
          // failed copy.
          val path = FileUtils.getFilePath(this, uri!!) ?: throw IOException("The picked file has no path")
          val originalFile = File(path)

          val maxSize = viewModel.info.value!!.photoMaxSize * 1024
          val finalFile = FileUtils.compressImage(this,originalFile, maxSize)

          // substringAfterLast returns the whole name when there is no dot.
          val extension = originalFile.name.substringAfterLast('.')
          var newFileName = "${viewModel.photoPrefix()}-${UUID.randomUUID().toString().replace("-", "")}.$extension"
          viewModel.photoPrefix()
          val sourceFile = finalFile

          val targetFile = File(viewModel.cachePhotoDir, newFileName)
          sourceFile.copyTo(targetFile)
          sourceFile.delete()

          val currentList = ArrayList(photoAdapter.currentList)
          currentList.add(newFileName)
          photoAdapter.submitList(currentList)

        } catch (e: IOException) {
          Timber.d(e)
          Snackbar.make(binding.buttonTwo,
              R.string.photo_capture_error_please_try_again,
              Snackbar.LENGTH_SHORT).show()
        }
      }
    }
  }

  /**
   * Date markers show only when an activity type is selected and it is Promotion, each following
   * its own info flag. The photo marker shows only when hasPhoto is exactly 1, and a null info
   * changes nothing.
   */
  fun updateRequiredLabels(info: CompetitorInfoItem?) {

      info?.let {

          if (binding.actActivityType.tag == null) {
              binding.tvPromoStartDateRequired.visibility = View.GONE
              binding.tvPromoEndDateRequired.visibility = View.GONE
          } else {

              // The tag holds the Int activity code set by the detail observer or the type
              // listener.
              when (ActivityType.fromCode(binding.actActivityType.tag as Int)) {

                  ActivityType.Promotion -> {
                      binding.tvPromoStartDateRequired.visibility = if (it.isStartDateRequired) View.VISIBLE else View.GONE
                      binding.tvPromoEndDateRequired.visibility = if (it.isEndDateRequired) View.VISIBLE else View.GONE
                  }

                  else -> {
                      binding.tvPromoStartDateRequired.visibility = View.GONE
                      binding.tvPromoEndDateRequired.visibility = View.GONE
                  }
              }
          }

          binding.tvPhotoRequired.visibility = if (it.hasPhoto == 1) View.VISIBLE else View.GONE
      }

  }

  /**
   * Drops the owned SKU id, label and typed text, and hides the typed-name field.
   */
  fun clearOwnedInputs() {
    binding.bOwnedSku.tag = null
    binding.bOwnedSku.text = null
    binding.tietOtherOwnedItem.setText(null)
    binding.llOtherOwnedItem.visibility = View.GONE
  }

  /**
   * Empties and hides the competitor SKU pill list, and clears and hides the typed competitor-item
   * field with it.
   */
  fun clearCompetitorInputs() {
      binding.plvCompetitorSku.setPills(emptyList())
      binding.plvCompetitorSku.visibility = View.GONE
      binding.tietOtherCompetitorItem.setText(null)
      binding.llOtherCompetitorItem.visibility = View.GONE
  }

  /**
   * Any id of zero or below replaces the pills with a single OTHERS pill of id -1 and shows its
   * text field for MerchDisplay or Promotion only; with no type chosen, the field keeps its
   * visibility. A positive id leaves the pill list empty and hidden and clears the text field.
   */
  fun applyCompetitorSelection(id: Long) {

      binding.plvCompetitorSku.setPills(emptyList())
      binding.plvCompetitorSku.visibility = View.GONE

      if (id <= 0) {

          val pills = arrayListOf<CompetitorSku>()
          pills.add(CompetitorSku(-1L, "OTHERS"))
          binding.plvCompetitorSku.addPills(pills)
          binding.plvCompetitorSku.visibility = View.VISIBLE

          binding.actActivityType.tag?.let {

              when (ActivityType.fromCode(it as Int)) {

                  ActivityType.MerchDisplay,
                  ActivityType.Promotion -> {
                      binding.llOtherCompetitorItem.visibility = View.VISIBLE
                  }

                  else -> {
                      binding.llOtherCompetitorItem.visibility = View.GONE
                  }
              }
          }

      } else {
          binding.llOtherCompetitorItem.visibility = View.GONE
          binding.tietOtherCompetitorItem.setText(null)

      }

  }

  /**
   * The id and label are stored first. The typed-name field is shown only for an id of zero or
   * below, when isOwnedSkuVisible is true and the selected type is Promotion; every other case
   * hides it and clears its text.
   */
  fun applyOwnedSelection(id: Long, name: String?) {

      binding.bOwnedSku.tag = id
      binding.bOwnedSku.text = name

      if (id <= 0) {

          val showInputOther = viewModel.isOwnedSkuVisible()

          if (showInputOther && binding.actActivityType.tag != null) {

              val type = ActivityType.fromCode(binding.actActivityType.tag as Int)
              when (type) {
                  ActivityType.Promotion -> {
                      binding.llOtherOwnedItem.visibility = View.VISIBLE
                  }

                  else -> {
                      binding.llOtherOwnedItem.visibility = View.GONE
                      binding.tietOtherOwnedItem.setText(null)
                  }
              }

          } else {
              binding.llOtherOwnedItem.visibility = View.GONE
              binding.tietOtherOwnedItem.setText(null)
          }

      } else {
          binding.llOtherOwnedItem.visibility = View.GONE
          binding.tietOtherOwnedItem.setText(null)
      }
  }

  /**
   * Request code 100 routes the result to the camera branch of onActivityResult, which looks for
   * the returned file name in cachePhotoDir.
   */
  fun openCamera() {

    val intent =Intent(this, CameraActivity::class.java)
      .putExtra("paramFilePrefix", viewModel.photoPrefix())
      .putExtra("paramDirectory", "competitor/images")
      .putExtra("paramFrontCam", false)
      .putExtra("paramIsFlashRequired", false)
    startActivityForResult(intent, 100)
  }

}
