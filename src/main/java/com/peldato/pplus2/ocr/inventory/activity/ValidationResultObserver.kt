/*
 * Reacts to Boolean LiveData results on the OCR activity. Action 0 ends a request check: on
 * success it loads the OCR templates for the store and cycle, then shows an error if there are
 * none, a picker if there are several, or for exactly one checks its request limit before storing
 * it and opening the image source chooser. Action 1 shows a confirmation that names the area label
 * and cannot be cancelled, with its positive button handled by ConfirmDialogListener.
 */
package com.peldato.pplus2.ocr.inventory.activity

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.field.editor.OcrTemplateAdapter
import app.ocr.inventory.ConfirmDialogListener
import app.ocr.inventory.TemplateSelectListener
import app.ui.showDialogSafely
import com.peldato.pplus2.migrated.R

class ValidationResultObserver(
    private val action: Int,
    private val target: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val isSuccess = value as Boolean?
                (target as InventoryAreaOcrActivity).toggleLoading(false)
                target.updateResultViews()
                // The value must be non-null, because !! throws otherwise.
                if (isSuccess!!) {
                    val activity = target
                    val viewModel = activity.viewModel
                    val template = viewModel.repository.getOcrTemplates(viewModel.storeId, viewModel.cycleId)

                    when {
                        template.isEmpty() -> activity.showErrorDialog("No templates available.")
                        // With several templates, TemplateSelectListener gets the whole list to
                        // handle the row tapped, and cancel just closes the dialog.
                        template.size > 1 -> {
                            val adapter = OcrTemplateAdapter(activity, R.layout.item_ocr_template_item, template)
                            AlertDialog.Builder(activity).apply {
                                setTitle(activity.getString(R.string.select_template))
                                setAdapter(adapter, TemplateSelectListener(activity, template))
                                setNegativeButton(R.string.cancel, null)
                            }.create().show()
                        }

                        else -> {
                            // getRequestInfo gives a pair of current count and allowed requests.
                            // For example (3, 5) lets the request go ahead, while (5, 5), (0, 0)
                            // and (0, null) block it.
                            val isLimitReached = template.first().id.let {
                                activity.viewModel.getRequestInfo(it).let { it1 ->
                                    val requests = it1.second
                                    val currentCount = it1.first

                                    // A missing or zero limit blocks the request as well
                                    requests == null || requests == 0 || currentCount >= requests
                                }
                            }

                            if (isLimitReached) {
                                activity.showErrorDialog(activity.getString(R.string.error_ocr_limit_request_reached))
                            } else {
                                // Stores the only template on the view model before the image
                                // source picker opens, with the source setting read from the
                                // repository.
                                activity.viewModel.template = template.first()
                                activity.pickImageSource(activity.viewModel.repository.getImageSource())
                            }
                        }
                    }
                } else {
                    target.showErrorDialog(target.getString(R.string.validating_request_failed))
                }
            }
            1 -> {
                // A null value fails at this cast, while false does nothing.
                val shouldProceed = value as Boolean
                if (shouldProceed) {
                    val activity = target as InventoryAreaOcrActivity
                    val dialog = AlertDialog.Builder(activity).apply {
                        setMessage(activity.getString(R.string.apply_ocr_confirmation_message, activity.viewModel.repository.getAreaLabel()))
                        setNegativeButton(R.string.cancel, null)
                        setCancelable(false)
                        setPositiveButton(android.R.string.yes, ConfirmDialogListener(activity))
                    }.create()
                    showDialogSafely(activity, dialog)
                }
            }
        }
    }
}
