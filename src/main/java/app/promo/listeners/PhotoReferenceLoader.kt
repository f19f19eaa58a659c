/*
 * Shows a promo photo reference in the activity's image view, using a copy cached in the view
 * model's photo directory when one exists and downloading it otherwise. load runs on the IO
 * dispatcher and switches to the main dispatcher for view updates. It rejects unsupported
 * extensions and records the file name in the image view's tag. It then either renders the local
 * file, or fetches an ID token, asks for a download URL and has Glide fetch that URL. Downloads
 * are written into the photo directory so later taps and loads find them locally, and each branch
 * clears the activity's loading flag.
 */
package app.promo.listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity
import com.google.android.material.snackbar.Snackbar
import app.cloud.AmplifyUtil
import app.imaging.ImageUtils
import app.cloud.IdTokenCallback
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

class PhotoReferenceLoader(private val activity: PromoTransactionDetailActivity, private val item: String) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            // Keeps only the part after the last slash, so "promo/a/receipt.PDF" gives
            // "receipt.PDF". With no slash, lastIndexOf is -1, so the whole string is kept.
            val fileName = item.substring(item.lastIndexOf("/") + 1)
            val extensionDotIndex = fileName.lastIndexOf(".")
            var supported = false

            // Requiring an index above zero makes names with no dot, or with only a leading dot
            // such as ".png", unsupported. The comparison ignores case, so "PDF" passes.
            if (extensionDotIndex > 0) {
                val extension = fileName.substring(extensionDotIndex + 1)
                supported =
                    (extension.equals("jpg", true)
                            || extension.equals("jpeg", true)
                            || extension.equals("png", true)
                            || extension.equals("pdf", true))
            }

            // Unsupported names stop here, before any tag is set or any network call is made,
            // after the loading flag is cleared and the user is told.
            if (!supported) {
                withContext(Dispatchers.Main) {
                    activity.isLoading = false

                    Snackbar.make(
                        activity.binding.ivPhotoReferenceSource,
                        R.string.photo_reference_file_not_supported,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

                return@withContext
            }

            val placeholderForError =
                RequestOptions().placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder)
            val localFile = File(activity.viewModel.photoDir, fileName)
            // PhotoReferenceClickListener reads this tag to find the cached file when the view is
            // tapped.
            activity.binding.ivPhotoReferenceSource.tag = fileName
            val localPath = localFile.path
            val pdfDotIndex = localPath.lastIndexOf(".")
            var isPdf = false

            if (pdfDotIndex > 0) {
                isPdf = localPath.substring(pdfDotIndex + 1).equals("pdf", true)
            }

            if (localFile.exists()) {
                withContext(Dispatchers.Main) {
                    activity.isLoading = false

                    // Glide receives the bitmap of the PDF's first page rendered by the activity,
                    // not the PDF file itself.
                    if (isPdf) {
                        val firstPage = activity.renderPdfFirstPage(localFile.path)
                        Glide.with(activity.binding.root).load(firstPage).apply(placeholderForError)
                            .into((activity.binding.ivPhotoReferenceSource))
                    } else {
                        Glide.with(activity.binding.root).load(localFile).apply(placeholderForError)
                            .into((activity.binding.ivPhotoReferenceSource))
                    }
                }
            } else {
                // Suspends until the IdTokenCallback holding this continuation resumes it with the
                // token result.
                val result = suspendCoroutine<app.result.Result<String>> { AmplifyUtil.fetchIdToken(activity, IdTokenCallback(it)) }
                val presigned: URL? =
                    try {
                        // A download URL is requested only after a successful token result. A
                        // failed token or any exception leaves presigned null.
                        if (result.success) AmplifyUtil.fetchDownloadUrl(
                            activity,
                            result.getOrThrow(),
                            "edtr-prod-promo-attachment",
                            item
                        ) else null
                    } catch (e: Exception) { // swallow exception
                        null
                    }

                // Glide starts the download on the main dispatcher. The loading flag stays set
                // until one of the target callbacks runs.
                if (presigned != null) {
                    withContext(Dispatchers.Main) {
                        if (isPdf) {
                            Glide.with(activity.binding.root).downloadOnly()
                                .load(Uri.parse(presigned.toString()))
                                .into(object : CustomTarget<File>() {
                                    override fun onResourceReady(
                                        resource: File,
                                        transition: Transition<in File>?
                                    ) {
                                        val localFile = File(activity.viewModel.photoDir, fileName)
                                        // The download is copied under the item's file name into
                                        // the photo directory, so later loads take the local
                                        // branch.
                                        resource.copyTo(localFile)
                                        // delete the original pdf file
                                        resource.delete()
                                        val firstPage = activity.renderPdfFirstPage(localFile.path)
                                        activity.binding.ivPhotoReferenceSource.setImageBitmap(firstPage)
                                        activity.isLoading = false
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        activity.isLoading = false
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        activity.isLoading = false
                                    }
                                })
                        } else {
                            Glide.with(activity.binding.root).asBitmap().load(Uri.parse(presigned.toString()))
                                .apply(placeholderForError).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        activity.binding.ivPhotoReferenceSource.setImageBitmap(resource)
                                        // The bitmap is saved as PNG at quality 100 under the
                                        // original file name, whatever its extension was.
                                        ImageUtils.saveBitmap(
                                            resource, activity.viewModel.photoDir?.absolutePath,
                                            fileName, Bitmap.CompressFormat.PNG, 100
                                        )

                                        activity.isLoading = false
                                    }

                                    // On failure the view keeps its current image; only the
                                    // loading flag is reset.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        activity.isLoading = false
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        activity.isLoading = false
                                    }
                                })
                        }
                    }
                } else {
                    // Without a URL nothing is downloaded. Only the loading flag is cleared, and
                    // the user gets no message.
                    withContext(Dispatchers.Main) {
                        activity.isLoading = false
                    }
                }
            }
        }
    }
}
