/*
 * Handles taps on the photo reference view. If the view's tag holds a file name and that file is
 * already in the view model's photo directory, it is opened directly. Otherwise a network check
 * runs first, and the activity is marked as loading and asked to load the preview for that tag
 * value only when connected. With no tag, a snackbar says there is nothing to download.
 */
package app.promo.listeners

import android.view.View
import app.cloud.FileUtils
import app.cloud.NetworkStatusCallback
import app.cloud.NetworkCheckTask as NetworkStatusTask
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File

class PhotoReferenceClickListener(private val activity: PromoTransactionDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.tag != null) {
            val fileName = view.tag as String
            val file = File(activity.viewModel.photoDir, fileName)

            if (file.exists()) {
                FileUtils.openFile(activity, file)
            } else {
                // The raw tag, not the built file, goes to the callback, which casts it back to
                // String before loading.
                NetworkStatusTask(PhotoDownloadCallback(view.tag, this)).execute(activity)
            }
        } else {
            Snackbar.make(activity.binding.ivPhotoReferenceSource, "No assigned photo reference to download.", Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    class PhotoDownloadCallback(private val item: Any, private val listener: PhotoReferenceClickListener) :
        NetworkStatusCallback {
        override fun onNetworkStatus(connected: Boolean) {
            if (connected) {
                listener.activity.isLoading = true
                listener.activity.loadPdfPreview(item as String)
            } else {
                Snackbar.make(
                    listener.activity.binding.ivPhotoReferenceSource, R.string.no_internet_connection_available,
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
