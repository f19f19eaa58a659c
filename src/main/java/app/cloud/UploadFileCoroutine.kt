/*
 * Starts an S3 upload of a file to a bucket and returns its TransferObserver without waiting for
 * the transfer to finish; the function does not itself suspend.
 */
package app.cloud

import android.content.Context
import app.model.Result
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import com.peldato.pplus2.utils.S3MissingFileException
import timber.log.Timber
import java.io.File

internal suspend fun uploadCancelableFile(file: File,
                                          context: Context,
                                          mainId: String,
                                          bucketName: String,
                                          metadata: ObjectMetadata): Result<TransferObserver> {
    // Missing or empty files fail here, before any client is built.
    if (!file.exists() || file.length() == 0L)
        return Result.Failure(S3MissingFileException(file.name))
    val transferUtility: TransferUtility
    try {
        transferUtility = AmplifyUtil.getTransferUtility(context, mainId)
    } catch (e: Exception) {
        Timber.d(e)
        return Result.Failure(e)
    }
    // The network loss handler singleton is initialized before the upload, as TransferUtility
    // transfers require.
    TransferNetworkLossHandler.getInstance(context)
    // The object key is the bare file name, so files with equal names overwrite each other in the
    // bucket.
    val observer = transferUtility.upload(bucketName, file.name, file, metadata)
    return Result.Success(observer)
}
