/*
 * Lets the user photograph, import or scan an inventory area, runs OCR on the image, and shows the
 * matched items in an expandable list where each can be tagged in or out of stock. Images arrive
 * through onActivityResult: codes 100 and 200 go through FilterImageActivity (code 300) before
 * ProcessOcrTask, while scanner pages (code 400) go straight to ProcessOcrTask. The view model's
 * LiveData drives the screen: the items observer refills the adapter, the bitmap observer ends
 * loading, and other observers hand work to task classes. Adapter callbacks defined in onCreate
 * route tagging through showTagConfirmation, processTaggingOutOfStock and showReasonDialog.
 * Options-menu visibility depends on the adapter's groups and the loading panel, so every state
 * change calls invalidateOptionsMenu.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.di.BaseActivity2
import app.inventory.model.TitledItem
import app.di.ExpandableListItem
import app.search.SearchDialog
import app.ocr.inventory.CancelDialogListener
import app.ocr.inventory.ClearListListener
import app.ocr.inventory.DownloadUpdatedOcrCountCoroutine
import app.ocr.inventory.FinishDelayTask
import app.ocr.inventory.InStockConfirmListener
import app.ocr.inventory.MatchSelectionCallback
import app.ocr.inventory.OutOfStockReasonListener
import app.ocr.inventory.ProcessOcrTask
import app.ocr.inventory.ShareExceptionClickListener
import app.ocr.inventory.ShowMatchDataTask
import app.ocr.inventory.ShowMessageTask
import app.ocr.inventory.SnackbarTouchListener
import app.ocr.inventory.ValidateOcrTask
import app.ocr.inventory.ValidateRequestCoroutine
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import app.imaging.ImageSource
import app.ui.expandAll
import com.peldato.pplus2.migrated.R
import app.ui.binding.ActivityAttendanceBinding as ActivityInventoryAreaOcrBinding
import app.field.editor.InventoryAreaOcrAdapter
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.model.OcrExceptionEventData
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel
import app.ui.showDialogSafely
import app.ui.showShortToast
import app.cache.model2.ItemQuantity
import app.inventory.model2.Reason
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.RESULT_FORMAT_JPEG
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.SCANNER_MODE_FULL
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.kofigyan.stateprogressbar.StateProgressBar
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.OcrDialogClickListener

class InventoryAreaOcrActivity : BaseActivity2() {

	/**
	 * Created lazily by viewModels() on first access and kept across configuration changes, so
	 * cycleId and storeId set in onCreate persist with it.
	 */
	val viewModel: InventoryAreaOcrViewModel by viewModels()

	//region [private fields]
	lateinit var binding: ActivityInventoryAreaOcrBinding
	/**
	 * Assigned near the end of onCreate, after the observers are registered; reading it earlier
	 * throws. Task classes reach it through the companion getAdapter.
	 */
	lateinit var adapter: InventoryAreaOcrAdapter
	/**
	 * Latest search text, kept so the items observer can apply the same filter to refreshed data.
	 */
	var searchQuery: String = ""
	//endregion

	//region [private methods]
	/**
	 * Starts a capture: the latency and request checks run first, and their result opens the
	 * template choice and then the image source.
	 */
	fun launchOcrJob() {
		// Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
		lifecycleScope.launch {
			DownloadUpdatedOcrCountCoroutine(this@InventoryAreaOcrActivity)()
		}
	}

	fun finishDelayed() {
		// Tied to lifecycleScope like launchOcrJob, so it does not outlive the activity.
		lifecycleScope.launch {
			FinishDelayTask(this@InventoryAreaOcrActivity).run()
		}
	}

	fun updateResultViews() {
		// Whether any result groups exist decides between the capture prompt (llOcr) and the
		// result panels with their tab buttons.
		val isEmptyGroup = adapter.groups.isEmpty()
		when {
			isEmptyGroup.not() -> {
				binding.run {
					llOcr.visibility = View.GONE
					buttonGroup.visibility = View.VISIBLE

					val bImage = buttonGroup.findViewById<MaterialButton>(R.id.bImage)
					// Checking the image tab also fires the buttonGroup listener from onCreate,
					// which calls updateResultVisibility; the explicit call below covers the case
					// where the tab was already checked and no change event fires.
					bImage.isChecked = true

					// With no template chosen yet, the request info card is left as it is.
					viewModel.template?.let {
						showOcrRequestInfo(it.id)
					}
					// The long-press hint shows only if some item has a transaction and at least
					// one of its UOMs allows out of stock; an item without a transaction is
					// skipped even when its UOMs allow it.
					val anyOutOfStockWithAllowed = run {
						val items = adapter.getAllItems()
						val anyItemWithOosParams = items.any {
							if (!it.hasTransaction) return@any false

							val oosUOMs = it.uoms.any { uom -> uom.isOutStockAllowed }
							oosUOMs
						}
						anyItemWithOosParams
					}
					cvLongPressInfo.visibility = if (anyOutOfStockWithAllowed) View.VISIBLE else View.GONE
					updateResultVisibility()
				}
			}

			else -> {
				binding.run {
					// Empty results: only the capture prompt stays visible, and every result
					// panel, the search bar and the hint are hidden.
					llOcr.visibility = View.VISIBLE
					buttonGroup.visibility = View.GONE

					cvLongPressInfo.visibility = View.GONE
					elvResult.visibility = View.GONE
					ivResult.visibility = View.GONE
					svRawResult.visibility = View.GONE
					llSearchLayout.visibility = View.GONE
				}
			}
		}
		// Makes onPrepareOptionsMenu recompute the menu from the new group count.
		invalidateOptionsMenu()
	}

	fun toggleLoading(show: Boolean, message: String? = null) {
		val binding = binding
		when {
			// Showing the loader hides every content panel. Hiding it only removes the loader and
			// restores nothing, so callers follow with updateResultViews, as the bitmap and
			// exception observers do.
			show -> {
				binding.llLoading.visibility = View.VISIBLE
				binding.llOcr.visibility = View.GONE
				binding.buttonGroup.visibility = View.GONE
				binding.elvResult.visibility = View.GONE
				binding.ivResult.visibility = View.GONE
				binding.llSearchLayout.visibility = View.GONE
				binding.cvLongPressInfo.visibility = View.GONE
				// A message replaces the step bar; with no message the bar is shown and reset to
				// its first step.
				if (message != null) {
					binding.tvProgressMessage.visibility = View.VISIBLE
					binding.tvProgressMessage.text = message
					binding.spbProgress.visibility = View.GONE
				} else {
					binding.tvProgressMessage.visibility = View.GONE
					binding.spbProgress.visibility = View.VISIBLE
					binding.spbProgress.setCurrentStateNumber(StateProgressBar.StateNumber.ONE)
				}
				// Hides the menu actions while llLoading is visible; the hide branch leaves the
				// menu refresh to updateResultViews.
				invalidateOptionsMenu()
			}

			else -> {
				binding.llLoading.visibility = View.GONE
			}
		}
	}

	override fun onBackPressed() {
		when {
			// With results on screen, leaving needs confirmation; setCancelable(false) means only
			// the buttons close the dialog, and yes goes to CancelDialogListener.
			adapter.groups.isNotEmpty() -> {
				val activity = this@InventoryAreaOcrActivity
				AlertDialog.Builder(this).run {
					setMessage(getString(R.string.ocr_exit_confirmation_message))
					setNegativeButton(R.string.no, null)
					setCancelable(false)
					setPositiveButton(android.R.string.yes, CancelDialogListener(activity))
					showDialogSafely(create())
				}
			}
			else -> {
				super.onBackPressed()
			}
		}
	}
	override fun onSupportNavigateUp(): Boolean {
		// Up navigation takes the same confirmation path as back; returning true marks the event
		// handled.
		onBackPressed()
		return true
	}

	fun startDocumentScanner() {
		try {
			// The ML Kit scanner is used only when Play Services reports SUCCESS and the
			// com.android.vending package is installed; otherwise the camera/gallery chooser is
			// shown instead.
			val isPlayServicesAvailable = GoogleApiAvailability.getInstance()
				.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
			// the scanner also needs the Play Store to be installed
			val isPlatformServicesAvailable = when (isPlayServicesAvailable) {
				false -> false
				true -> {
					try {
						// getPackageInfo throws NameNotFoundException when the package is absent,
						// which is turned into false.
						packageManager.getPackageInfo("com.android.vending",
							PackageManager.GET_ACTIVITIES)
						true
					} catch (exception : PackageManager.NameNotFoundException) {
						false
					}
				}
			}

			when(isPlatformServicesAvailable) {
				true -> {
					// Full scanner mode, JPEG output, gallery import allowed and at most one page;
					// onActivityResult code 400 reads the result.
					val options = GmsDocumentScannerOptions
						.Builder()
						.setScannerMode(SCANNER_MODE_FULL)
						.setResultFormats(RESULT_FORMAT_JPEG)
						.setGalleryImportAllowed(true)
						.setPageLimit(1)
						.build()
					val activity = this@InventoryAreaOcrActivity
					val scanner = GmsDocumentScanning.getClient(options)
					scanner.getStartScanIntent(activity)
						.addOnSuccessListener({ intentSender: IntentSender ->
							try {
								// Request code 400 matches the scanner branch of onActivityResult;
								// the null and zero arguments mean no fill-in intent and no flag
								// changes.
								startIntentSenderForResult(
									intentSender, 400, null, 0, 0, 0, null)
							} catch (e: IntentSender.SendIntentException) {
								e.printStackTrace()
							}
						})
						.addOnFailureListener({ e: Exception ->
							when (e) {
								is MlKitException -> {
									// An error without a localized message shows nothing at all.
									when (val localizedMessage = e.localizedMessage) {
										null -> Unit
										else -> {
											val message = "$localizedMessage\n\n${
												getString(
													R.string.error_document_scanner_update)
											}"
											// The update and other-option buttons share
											// OcrDialogClickListener and differ only by the first
											// argument, 0 or 1.
											AlertDialog.Builder(activity).run {
												setTitle(getString(R.string.error))
												setMessage(message)
												setPositiveButton(getString(R.string.update),
													OcrDialogClickListener(0, activity))
												setNegativeButton(getString(R.string.other_option),
													OcrDialogClickListener(1, activity))
												create().show()
											}
										}
									}
								}
								else -> {
									when (val localizedMessage = e.localizedMessage) {
										null -> Unit
										else -> {
											showErrorDialog(localizedMessage)
										}
									}
								}
							}
						})
				}
				else -> {
					pickImageSource(ImageSource.CameraGallery)
				}
			}

		} catch (exception: Exception) {
			// Any exception thrown while setting up the scanner ends here with a generic error
			// dialog instead of crashing the activity.
			exception.printStackTrace()
			val errorMessage = "Error occurred on document scanner. Please contact Support."
			showErrorDialog(errorMessage)
		}
	}

	private fun processTaggingOutOfStock(
		item: InventoryAreaOcrItem,
		isOutOfStock: Boolean,
		skipConfirmation: Boolean,
		reason: Reason?) {
		// Whether out-of-stock tagging uses the checkbox reason dialog (showReasonDialog) or the
		// single-choice reason list.
		val isTagWithReason = viewModel.repository.isOosEnabled
		when {
			// Direct update, with no dialog, only when confirmation is skipped and the item is
			// marked in stock or reasons are not enabled. Example: skipConfirmation true,
			// isOutOfStock true, isOosEnabled true fails this test and opens showReasonDialog
			// below.
			skipConfirmation && (isOutOfStock.not() || isTagWithReason.not()) -> {
				lifecycleScope.launch {
					viewModel.updateItemStatus(
						item,
						adapter.groups,
						isOutOfStock,
						reason)
				}
				return
			}
			else -> Unit
		}
		when {
			// Out of stock with reasons enabled, preselecting the given reason if any.
			isOutOfStock && isTagWithReason -> {
				showReasonDialog(item, reason)
			}
			// Out of stock without reasons enabled: a single-choice list of reasons, or a snackbar
			// when the repository returns none.
			isOutOfStock -> {
				val reasons = viewModel.repository.getReasons()
				when {
					reasons.isEmpty() -> {
						Snackbar.make(binding.bImage, R.string.no_oos_found, Snackbar.LENGTH_SHORT).show()
					}
					else -> {
						val context = this@InventoryAreaOcrActivity
						val reasonAdapter = ArrayAdapter<Reason>(
							context,
							android.R.layout.simple_list_item_1,
							reasons)

						AlertDialog.Builder(context).run {
							setTitle(R.string.select_reason)
							setCancelable(false)
							setSingleChoiceItems(
								reasonAdapter,
								0,
								OutOfStockReasonListener(context, item, reasonAdapter))
							setNegativeButton(R.string.cancel, null)
							showDialogSafely(create())
						}
					}
				}
			}
			else -> {
				// Marking in stock without skipping confirmation asks first;
				// InStockConfirmListener applies it on yes.
				val activity = this@InventoryAreaOcrActivity
				AlertDialog.Builder(activity).run {
					setMessage(getString(R.string.ocr_apply_in_stock))
					setNegativeButton(R.string.cancel, null)
					setCancelable(false)
					setPositiveButton(android.R.string.yes, InStockConfirmListener(activity, item))
					showDialogSafely(create())
				}
			}
		}
	}

	private fun showOcrRequestInfo(templateId: Long) {
		// getRequestInfo returns a pair split into count and limit; when limit is null the card is
		// shown but the two text fields keep their previous text.
		val (count, limit) = viewModel.getRequestInfo(templateId)
		when {
			limit != null -> {
				binding.run {
					cvOcrRequestInfo.visibility = View.VISIBLE
					tvRequest.text = count.toString()
					tvLimit.text = limit.toString()
				}
			}
			else -> {
				binding.run {
					cvOcrRequestInfo.visibility = View.VISIBLE
				}
			}
		}
	}

	private fun updateResultVisibility() {
		// One of three panels is shown for the checked tab, and the search bar only with the
		// result list. Any other id, such as when no tab is checked, leaves the panels unchanged.
		when(binding.buttonGroup.checkedButtonId) {
			R.id.bImage -> {
				binding.run {
					elvResult.visibility = View.GONE
					llSearchLayout.visibility = View.GONE
					ivResult.visibility = View.VISIBLE
					svRawResult.visibility = View.GONE
				}
			}

			R.id.bRawResult -> {
				binding.run {
					elvResult.visibility = View.GONE
					llSearchLayout.visibility = View.GONE
					ivResult.visibility = View.GONE
					svRawResult.visibility = View.VISIBLE
				}
			}

			R.id.bResult -> {
				binding.run {
					elvResult.visibility = View.VISIBLE
					llSearchLayout.visibility = View.VISIBLE
					ivResult.visibility = View.GONE
					svRawResult.visibility = View.GONE
				}
			}
		}
	}

	private fun showTagConfirmation(
		group: String,
		item: InventoryAreaOcrItem,
		outOfStockAreas: List<ItemQuantity>,
		isOutOfStock: Boolean,
		skipConfirmation: Boolean,
		reason: Reason?) {
		val activity = this@InventoryAreaOcrActivity
		val message = AlertDialog.Builder(activity).run {
			setCancelable(false)
			// Descriptions of the other out-of-stock areas (the current group removed), followed
			// by the distinct titles of all adapter groups, one per line. Example: areas [A, B],
			// group A, groups [A, A, C] gives B, A, C. Only the group titles are deduplicated, not
			// the combined list.
			val tagsText =
				outOfStockAreas
					.filter { it.description != group }
					.map { it.description }
					.plus(
						(adapter.groups.map { it.title })
							.distinct())
					.joinToString("\n") { it }
			when {
				// The out-of-stock text uses only the list; the in-stock text also names the
				// current group.
				isOutOfStock -> {
					getString(R.string.inventory_item_oos_tag_confirmation,
						tagsText)
				}
				else -> {
					getString(R.string.inventory_item_with_stock_confirmation,
						group,
						tagsText)
				}
			}.let {
				setMessage(it)
			}
			setPositiveButton(R.string.ok) { dialog, _ ->
				dialog.dismiss()
				// OK continues with the same flags, so this confirmation comes before any reason
				// or in-stock dialog that processTaggingOutOfStock may open.
				activity.processTaggingOutOfStock(
					item = item,
					isOutOfStock = isOutOfStock,
					skipConfirmation = skipConfirmation,
					reason = reason)
			}
			setNegativeButton(R.string.cancel, null)
			create()
		}
		activity.showDialogSafely(message)
	}

	fun showErrorDialog(errorMessage: String) {
		// A plain dialog that can be cancelled, unlike most dialogs here.
		AlertDialog.Builder(this).run {
			setTitle("Error")
			setMessage(errorMessage)
			setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
			val dialog = create()
			dialog.show()
		}
	}
	//endregion

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Codes 100 and 200 lead to FilterImageActivity under code 300, code 300 hands the
		// filtered image to OCR, and code 400 is the document scanner. Results that are not
		// RESULT_OK, or that lack data, are dropped silently.
		when (requestCode) {
			100 -> {
                when {
                    resultCode == Activity.RESULT_OK -> {
                        when {
                            data != null -> {
	                            // Code 100 returns only a file name, resolved against the view
	                            // model's image directory; a missing name shows the retry
	                            // snackbar.
	                            when (val filename = data.getStringExtra("resultFilename")) {
		                            null -> {
			                            val message = R.string.photo_capture_error_please_try_again
			                            Snackbar.make(binding.bImage, message, Snackbar.LENGTH_SHORT).show()
		                            }
		                            else -> {
			                            val imageUri = File(viewModel.imageDirectory, filename).toUri()
			                            val intent = Intent(this, FilterImageActivity::class.java).apply {
				                            putExtra("imageUri",
					                            imageUri)
			                            }
			                            startActivityForResult(intent, 300)
		                            }
	                            }
                            }
                        }
                    }
                }
            }

            200 -> {
                when {
                    resultCode == Activity.RESULT_OK -> {
                        when {
                            data != null -> {
                                // Code 200 returns the image as the intent's data URI.
                                when (val imageUri = data.data) {
	                                null -> {
		                                val message = R.string.photo_capture_error_please_try_again
		                                Snackbar.make(binding.bImage, message, Snackbar.LENGTH_SHORT).show()
	                                }
                                    else -> {
	                                    val intent = Intent(this, FilterImageActivity::class.java).apply {
		                                    putExtra("imageUri", imageUri)
	                                    }
	                                    startActivityForResult(intent, 300)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            300 -> {
                when {
                    resultCode == Activity.RESULT_OK -> {
                        // Without a "modifiedImageUri" extra nothing happens and no message is
                        // shown.
                        val imageUri = data?.getParcelableExtra<Uri>(
	                        "modifiedImageUri")
                        imageUri?.let { uri ->
	                        lifecycleScope.launch { ProcessOcrTask(this@InventoryAreaOcrActivity, uri).run() }
                        }
                    }
                }
            }

            400 -> {
                when {
                    resultCode == Activity.RESULT_OK && data != null -> {
                        // Scanner pages skip the filter step. The page limit of one normally
                        // leaves a single page, but each page listed would start its own
                        // ProcessOcrTask.
                        GmsDocumentScanningResult.fromActivityResultIntent(data)?.let { result ->
                            result.pages?.forEach { page ->
	                            val imageResult = page.imageUri
                                lifecycleScope.launch {
	                                ProcessOcrTask(this@InventoryAreaOcrActivity, imageResult).run()
                                }
                            }
                        }
                    }
                }
            }
        }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// binding is assigned inside apply before anything else reads it; the toolbar then gets a
		// custom view with the area label and the transaction date.
		DataBindingUtil.setContentView<ActivityInventoryAreaOcrBinding>(
			this@InventoryAreaOcrActivity,
			R.layout.activity_inventory_area_ocr
		).apply {
			binding = this
			setSupportActionBar(this.toolbar)

			//custom toolbar
			supportActionBar?.let { actionbar ->
				actionbar.setDisplayShowTitleEnabled(true)
				actionbar.setDisplayShowCustomEnabled(true)
				actionbar.setDisplayHomeAsUpEnabled(false)

				val view = LayoutInflater.from(this@InventoryAreaOcrActivity)
					.inflate(R.layout.toolbar_custom, null)
				val tvTitle = view.findViewById<TextView>(R.id.action_bar_title)
				val tvAreaName = view.findViewById<TextView>(R.id.action_bar_subtitle)
				tvTitle.text = (viewModel.repository.getAreaLabel())
				// Reads the store id straight from the intent because viewModel.storeId is
				// assigned later in onCreate; a missing extra gives -1.
				tvAreaName.text = (viewModel.repository.getTransactionDate(
					intent.getLongExtra("ARG_STORE_ID", -1)))

				actionbar.customView = view
			}
		}

		//observers
		viewModel.items.observe(this) { items ->
			val list: List<ExpandableListItem<InventoryAreaOcrItem>> = items
			adapter.run {
				setGroups(list)
				filter(this@InventoryAreaOcrActivity.searchQuery, binding.ivErrorToggle.tag == true)
				notifyDataSetChanged()
			}
		}

		// A null bitmap still ends loading and refreshes the views; the bitmap is also kept in the
		// ImageView's tag.
		viewModel.bitmap.observe(this) { bitmap ->
			bitmap?.let {
				Glide.with(this).load(bitmap).into(binding.ivResult)
				binding.ivResult.tag = bitmap
			}

			toggleLoading(false)
			updateResultViews()
		}

		viewModel.progressObserver.observe(this, StringObserver(0, this))
		viewModel.errorMessage.observe(this, StringObserver(1, this))
		viewModel.exception.observe(this) { exceptionData ->
			val data = exceptionData as OcrExceptionEventData
			toggleLoading(show = false)
			updateResultViews()
			Snackbar.make(binding.bImage, data.title, Snackbar.LENGTH_INDEFINITE).apply {
				val listener = ShareExceptionClickListener(this@InventoryAreaOcrActivity, data, this)
				setAction("Email", listener)
				show()
				binding.root.setOnTouchListener(SnackbarTouchListener(this@apply))
			}
		}

		viewModel.showMessage.observe(this) { _ ->
			lifecycleScope.launch(Dispatchers.Main) {
				ShowMessageTask(this@InventoryAreaOcrActivity).run()
			}
		}
		viewModel.confirmation.observe(this) { data ->
			@Suppress("UNCHECKED_CAST")
			val list = data as Pair<List<OcrCell>, List<MatchData>>
			// runBlocking holds the main thread until ShowMatchDataTask.run returns, so the task
			// runs in order with this observer.
			runBlocking {
				ShowMatchDataTask(this@InventoryAreaOcrActivity, list.first, list.second).run()
			}
		}

		viewModel.validationError.observe(this,
			ValidationResultObserver(1, this))
		viewModel.isValid.observe(this) { data ->
			when (data as Boolean) {
				true -> {
					lifecycleScope.launch {
						ValidateRequestCoroutine(this@InventoryAreaOcrActivity)()
					}
				}
				else -> Unit
			}
		}
		viewModel.progressState.observe(this) { data ->
			when (val currentState = data as StateProgressBar.StateNumber) {
				else -> {
					// Every state posted by the view model is forwarded to the step bar unchanged.
					binding.spbProgress.setCurrentStateNumber(currentState)
				}
			}
		}

		viewModel.validationResult.observe(this,
			ValidationResultObserver(0, this))

		binding.llOcr.setOnClickListener(ActionClickListener(0, this))
		// Only the newly checked button triggers a refresh; the matching uncheck event is ignored,
		// so panels switch once per change.
		binding.buttonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
			if(isChecked) updateResultVisibility()
		}
		binding.ivResult.setOnClickListener(ActionClickListener(1, this))
		binding.searchEditText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				searchQuery = s.toString()
				adapter.run {
					// Typing filters with the ivErrorToggle state, as the items observer does.
					filter(
						this@InventoryAreaOcrActivity.searchQuery,
						binding.ivErrorToggle.tag == true
					)
				}
			}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
		})

		binding.ivErrorToggle.run {
			// Filters test tag == true, so this false start, or any value other than Boolean true,
			// means the error filter is off.
			tag = false
			setOnClickListener(ActionClickListener(2, this@InventoryAreaOcrActivity))
		}
		binding.ivShowMappedImage.run {
			// Starts as true; ActionClickListener 3 handles clicks.
			tag = true
			setOnClickListener(ActionClickListener(3, this@InventoryAreaOcrActivity))
		}
		fun onItemTagged(
			group: String,
			item: InventoryAreaOcrItem
		) {
			when {
				else -> {
					// Out-of-stock areas for the current store and cycle decide whether a
					// cross-area confirmation is needed.
					val outOfStockAreas: List<ItemQuantity> = viewModel.run {
						repository.getOutOfStockAreas(
							storeId,
							cycleId)
					}
					val isOutOfStock = item.run {
						// Target state: items currently in stock always become out of stock. A
						// flagged item stays flagged when it has a reason and quantity above 0, or
						// no reason and quantity truncating to 0 (0.5 gives 0). With no reason and
						// 2.0 the result is false, so it goes to the in-stock path. With a reason
						// and no quantity, it stays flagged only while daysOutOfStock is null.
						if(isOutOfStock && outOfStockReason != null && (sumOfUoms ?: 0.0) > 0.0) {
							true
						} else if(isOutOfStock && outOfStockReason == null && (sumOfUoms ?: 0.0).toInt() == 0) {
							true
						} else {
							!isOutOfStock || (outOfStockReason != null && daysOutOfStock == null)
						}
					}

					when {
						// No other out-of-stock areas means there is nothing to warn about, so the
						// cross-area confirmation is skipped.
						outOfStockAreas.isEmpty() -> {
							processTaggingOutOfStock(
								item, isOutOfStock, skipConfirmation = false, reason = null)
						}

						else -> {
							showTagConfirmation(
								group, item, outOfStockAreas, isOutOfStock, skipConfirmation = false, reason = null)
						}
					}
				}
			}
		}
		fun onItemOutOfStock(group: String, item: InventoryAreaOcrItem, reason: Reason?) {
			// A non-null reason means out of stock. At most one area skips the list confirmation;
			// either way skipConfirmation is true, so processTaggingOutOfStock may update the item
			// directly.
			val isOutOfStock = reason != null
			when {
				else -> {
					val outOfStockAreas: List<ItemQuantity> = viewModel.run {
						repository.getOutOfStockAreas(
							storeId,
							cycleId)
					}
					when {
						outOfStockAreas.size <= 1 -> {
							processTaggingOutOfStock(
								item, isOutOfStock, skipConfirmation = true, reason = reason)
						}

						else -> {
							showTagConfirmation(
								group, item, outOfStockAreas, isOutOfStock, skipConfirmation = true, reason = reason)
						}
					}
				}
			}
		}
		fun onItemDefaultOOSReasonChanged(item: InventoryAreaOcrItem, reason: Reason?) {
			showReasonDialog(
				item, reason)
		}

		// Receives the three local functions above as its tagging callbacks;
		// daysOutOfStockRequired mirrors the repository's isOosEnabled.
		adapter = InventoryAreaOcrAdapter(
			context = this@InventoryAreaOcrActivity,
			daysOutOfStockRequired = viewModel.repository.isOosEnabled,
			onOutOfStockTagging = ::onItemTagged,
			processOutOfStock = ::onItemOutOfStock,
			addDaysOutOfStock = ::onItemDefaultOOSReasonChanged
		)
		binding.elvResult.setAdapter(adapter)
		binding.elvResult.expandAll()

		// The raw-result tab is always hidden, though updateResultVisibility still handles it.
		binding.bRawResult.visibility = View.GONE
		viewModel.run {
			// Both ids default to -1 when the extras are missing; they must be set before
			// getOutOfStockAreas and getOcrTemplates below use them.
			cycleId = intent.getLongExtra("ARG_CYCLE_ID", -1)
			storeId = intent.getLongExtra("ARG_STORE_ID",  -1)
		}

		Glide.with(this)
			.asGif()
			.load(R.drawable.animation_ocr_loading).run {
				into(binding.ivLoading)
			}
		// Labels for the step bar, one per state posted through progressState.
		val description = arrayOf(
			"Checking\nConnectivity",
			"Compressing\nDocument",
			"Analyzing\nDocument",
			"Validating\nDocument",
			"Processing\nDocument")
		binding.spbProgress.setStateDescriptionData(description)

		// Request info for the first template is shown at start; with no templates the card is
		// untouched.
		viewModel.run {
			repository.getOcrTemplates(
				storeId,
				cycleId)
		}.firstOrNull()?.let { template ->
			showOcrRequestInfo(template.id)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		// Inflated once; onPrepareOptionsMenu decides which items are visible.
		menuInflater.inflate(R.menu.ocr_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_apply -> {
				lifecycleScope.launch {
					ValidateOcrTask(this@InventoryAreaOcrActivity).run()
				}
			}
			R.id.action_camera -> {
				AlertDialog.Builder(this).run {
					setMessage(getString(R.string.re_processing_ocr_confirmation))
					setNegativeButton(R.string.no, null)
					setCancelable(false)
					setPositiveButton(android.R.string.yes, ClearListListener(this@InventoryAreaOcrActivity))
					showDialogSafely(create())
				}
			}
			R.id.action_not_carried -> {
				// Only items both not carried and effective are offered. The dialog list is
				// deduplicated by id with code as title and name as subtitle, while the callback
				// gets the full matched list, which may repeat an id.
				val allItem: List<InventoryAreaOcrItem> = adapter.getAllItems()
				val matched = allItem.filter {
					val item  = it
					item.isNotCarried && item.isEffective
				}
				val unCarried = run {
					matched.map {
						val item  = it
						TitledItem(
							id = item.id,
							title = item.code,
							subtitle = item.name)
					}.distinctBy { it.id }.let ArrayList@ {
						return@ArrayList ArrayList(it)
					}
				}
				SearchDialog<TitledItem>(
					this@InventoryAreaOcrActivity,
					"Tag as Carried",
					null,
					null,
					false,
					unCarried,
					MatchSelectionCallback<TitledItem>(this@InventoryAreaOcrActivity, matched)
				).show()
			}
		}

		// Handled items still go to super, whose result is returned.
		return super.onOptionsItemSelected(item)
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// All three actions are hidden when there are no groups or the loader is visible;
		// not-carried also needs at least one matching item, and findLast serves only as an
		// existence check.
		menu.findItem(R.id.action_not_carried)?.let { item ->
			val isItemVisible = run {
				when {
					adapter.groups.isNotEmpty() -> {
						val allItem: List<InventoryAreaOcrItem> = adapter.getAllItems()
						val matched = allItem.findLast {
							val item  = it
							item.isNotCarried && item.isEffective
						}
						when (matched) {
							null -> false
							else -> binding.llLoading.visibility != View.VISIBLE
						}
					}
					else -> false
				}
			}
			item.isVisible = isItemVisible
		}
		menu.findItem(R.id.action_camera)?.let { item ->
			val isItemVisible = run {
				when {
					adapter.groups.isNotEmpty() -> binding.llLoading.visibility != View.VISIBLE
					else -> false
				}
			}
			item.isVisible = isItemVisible
		}
		menu.findItem(R.id.action_apply)?.let { item ->
			val isItemVisible = run {
				when {
					adapter.groups.isNotEmpty() -> binding.llLoading.visibility != View.VISIBLE
					else -> false
				}
			}
			item.isVisible = isItemVisible
		}
		return super.onPrepareOptionsMenu(menu)
	}

	private fun showReasonDialog(
		item: InventoryAreaOcrItem,
		default: Reason?
	) {
		// No reasons gives a toast and no dialog.
		val options = viewModel.repository.getReasons()
		when {
			options.isEmpty() -> {
				showShortToast(getString(R.string.no_oos_found))
				return
			}

			else -> {
				val dialogInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				val dialogView: View = dialogInflater.inflate(R.layout.fragment_reason_checkbox, null)

				val checkboxContainer = dialogView.findViewById<LinearLayout>(R.id.checkboxContainer)
				val editDays = dialogView.findViewById<EditText>(R.id.etDaysOOS)

				val context = this@InventoryAreaOcrActivity
				val dialog = AlertDialog.Builder(context).run {
					setTitle(R.string.select_reason)
					setView(dialogView)
					// No OK listener is given at build time; DialogShowListener gets the dialog,
					// checkbox container, days field and item once the dialog is shown.
					setPositiveButton(android.R.string.ok, null)
					setNegativeButton(android.R.string.cancel, null)
					setCancelable(false)
					create()
				}.apply {
					setOnShowListener(
						DialogShowListener(
							context,
							this,
							checkboxContainer,
							editDays,
							item))
				}

				// One LayoutParams instance is shared by every checkbox. Margins and padding are
				// in pixels, and textSize 20F is in sp.
				val params = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
				).apply {
					setMargins(0, 20, 0, 10)
				}

				// A single mutable box shared by all ReasonCheckedChangeListener instances,
				// starting empty, so every checkbox listener sees the same reference.
				val holder = Ref.ObjectRef<CheckBox?>().apply {
					element = null
				}
				for (oosItem in options) {
					val checkbox = CheckBox(context).apply {
						layoutParams = params
						setPadding(20, 0, 0, 0)
						textSize = 20F
						text = oosItem.description
						tag = oosItem
						// The listener is attached before isChecked is set, so it also sees the
						// preselection of the default reason, matched by id.
						setOnCheckedChangeListener(
							ReasonCheckedChangeListener(holder))
						default?.run {
							isChecked = id == oosItem.id
						}
					}
					checkboxContainer.addView(checkbox)
				}
				context.showDialogSafely(dialog)
			}
		}
	}

	fun pickImageSource(imageSource: ImageSource) {
		// DocumentScanner opens the scanner directly. Its fallback calls back with CameraGallery,
		// which never reaches the scanner again, so the two cannot loop.
		val options = when(imageSource) {
			ImageSource.All -> arrayOf("Camera", "Gallery", "Document Scanner")
			ImageSource.CameraGallery -> arrayOf("Camera", "Gallery")
			ImageSource.DocumentScanner -> null
		}
		when(options) {
			null -> { //openGoogleScanner
				startDocumentScanner()
			}
			else -> {
				val activity = this@InventoryAreaOcrActivity
				AlertDialog.Builder(activity).run {
					setTitle("Select photo source")
					// -1 starts with no option selected; the listener gets the labels to map the
					// chosen index back.
					setSingleChoiceItems(
						options,
						-1,
						OptionsDialogClickListener(options, activity))
					setNegativeButton(R.string.cancel, null)
				}.show()
			}
		}
	}

	companion object {
		@JvmStatic
		fun getAdapter(activity: InventoryAreaOcrActivity): InventoryAreaOcrAdapter = activity.adapter

		@JvmStatic
		fun launchOcrJob(activity: InventoryAreaOcrActivity) = activity.launchOcrJob()

		@JvmStatic
		fun updateResultViews(activity: InventoryAreaOcrActivity) = activity.updateResultViews()

		@JvmStatic
		fun toggleLoading(activity: InventoryAreaOcrActivity, isLoading: Boolean, message: String? = null) =
			activity.toggleLoading(isLoading, message)
	}
}
