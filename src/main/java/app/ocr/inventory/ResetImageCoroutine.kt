package app.ocr.inventory

import kotlinx.coroutines.Dispatchers
import com.peldato.pplus2.ocr.inventory.activity.FilterImageActivity
import kotlinx.coroutines.withContext

class ResetImageCoroutine(private val activity: FilterImageActivity) {
    suspend operator fun invoke() {
        // Copying all the bitmap properties from the source bitmap to the destination bitmap and Using the copy method to create a new bitmap
        activity.currentBitmap = activity.originalBitmap!!.copy(
            activity.originalBitmap!!.config, true
        )
        // Processing is cleared only after the view shows the image.
        withContext(Dispatchers.Main) {
            // Show the original bitmap in the ImageView
            activity.apply {
                FilterImageActivity.getBinding(activity).imageView.setImageBitmap(activity.originalBitmap)
                FilterImageActivity.setProcessing(activity, false)
            }
        }
    }
}
