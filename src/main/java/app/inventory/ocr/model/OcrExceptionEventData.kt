/*
 * Bundles a title, a message and a bitmap into one value for an OCR exception event.
 */
package app.inventory.ocr.model

import android.graphics.Bitmap

data class OcrExceptionEventData(
    val title: String,
    val message: String,
    val bitmap: Bitmap
)
