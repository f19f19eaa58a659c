/*
 * Turns one captured photo into OCR results by decoding the image, deleting its file, checking the
 * OCR id, choosing a parser from the template's API code and handing the bitmap to it. The view
 * model holds all shared state: context, repository, ids, template, client and the LiveData
 * holders that the parser and this coroutine post to. Every failure is reported through
 * errorMessage rather than thrown.
 */
package app.inventory.ocr.coroutines

import android.graphics.BitmapFactory
import android.net.Uri
import app.inventory.ocr.parser.OcrCustomParser
import app.ocr.parser.OcrGenericParser
import app.ocr.parser.OcrProcessor
import app.ocr.OcrApiKind
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel
import com.kofigyan.stateprogressbar.StateProgressBar
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

class ProcessOcrCoroutine(private val viewModel: InventoryAreaOcrViewModel, private val imageUri: Uri) {
    suspend fun run() {
        // Marks the first progress step before any decoding or network work starts.
        viewModel.progressState.postValue(StateProgressBar.StateNumber.ONE)

        // Yields null when the stream cannot be opened or the bytes are not a decodable image; the
        // stream is closed by use either way.
        val photo = viewModel.context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
        // Throws if the URI has no path, and this happens before the photo is checked.
        val photoFile = File(imageUri.path!!)

        // The captured photo is only needed until it has been decoded
        if (photoFile.exists()) {
            photoFile.delete()
        }

        // With no decoded photo the rest is skipped silently and no error is posted.
        photo?.let {
            try {
                val ocrIdError = viewModel.validateOcrId()

                if (ocrIdError != null) {
                    viewModel.errorMessage.postValue(ocrIdError)
                }
                else  {
                    // Must run before client is read on the next line.
                    viewModel.initializeClient()
                    // Throws if the client has not been initialized
                    val _client = viewModel.client
                    val ocrApiEntity = viewModel.template?.ocrApi?.code
                    // A missing template, missing API or unknown code gives null, which is
                    // reported below instead of reaching the when.
                    var api = OcrApiKind.values().firstOrNull { x -> x.code == ocrApiEntity }

                    if (api == null) {
                        viewModel.errorMessage.postValue("Invalid api and template. Please contact your supervisor.")
                    } else {
                        // The when lists both OcrApiKind values, so a parser is always assigned
                        // once api is non-null.
                        val parser: OcrProcessor = when (api) {
                            OcrApiKind.Generic -> OcrGenericParser(_client, viewModel.context, viewModel.repository)
                            OcrApiKind.Custom -> {
                                OcrCustomParser(_client, viewModel.context, viewModel.repository)
                            }
                        }

                        // Kept on the view model so the timeout and process calls below use the
                        // same instance.
                        viewModel.ocrParser = parser

                        // The request timeout comes from the second config value and is set before
                        // process is called.
                        viewModel.ocrParser.setRequestTimeout(viewModel.repository.getTextractTimeouts().second.toLong())

                        // The parser receives the view model's LiveData holders and reports items,
                        // errors, progress, confirmation and validity through them.
                        viewModel.ocrParser.process(viewModel.storeId, viewModel.cycleId, viewModel.template!!.id, it,
                            viewModel.items, viewModel.errorMessage, viewModel.exception, viewModel.progressObserver,
                            viewModel.bitmap, viewModel.confirmation, viewModel.isValid, viewModel.progressState)
                    }
                }
            }
            catch (ex: StackOverflowError) {
                ex.message
                // StackOverflowError is an Error, not an Exception, so it needs its own catch;
                // both paths post the same message.
                viewModel.errorMessage.postValue("No data processed. Please use the correct template or take a clearer photo of the form.")
            }
            catch (ex: Exception) {
                val errors = StringWriter()
                ex.printStackTrace(PrintWriter(errors))
                errors.toString()
                viewModel.errorMessage.postValue("No data processed. Please use the correct template or take a clearer photo of the form.")
            }
        }
    }
}
