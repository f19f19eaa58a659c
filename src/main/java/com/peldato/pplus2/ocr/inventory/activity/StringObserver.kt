/*
 * Observes LiveData for the OCR activity by action code. With 0 the value becomes the raw result
 * text. With 1 the value marks the end of a job: loading is hidden, the result views are
 * refreshed, and an error dialog appears only for a non-null message.
 */
package com.peldato.pplus2.ocr.inventory.activity

import androidx.lifecycle.Observer

class StringObserver(
    private val action: Int,
    private val target: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val status = value as String?
                (target as InventoryAreaOcrActivity).binding.tvRawResult.text = status
            }

            1 -> {
                val errorMessage = value as String?

                (target as InventoryAreaOcrActivity).toggleLoading(false)
                target.updateResultViews()

                errorMessage?.let { message ->
                    target.showErrorDialog(message)
                }
            }
        }
    }
}
