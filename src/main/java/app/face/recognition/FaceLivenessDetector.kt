/*
 * Handles a successful face-detection result. It rejects zero or several faces, turns the camera
 * image into an upright bitmap, and crops the single face twice: once through
 * FaceRecognizer.cropAndResize and once scaled to processor.highResSize. The high-resolution crop
 * then goes through a two-stage liveness gate. First comes a Laplacian edge count on a 256x256
 * grayscale copy. Only if that count reaches antiSpoofing.frameLimit does a two-output interpreter
 * run, and its combined score is compared with antiSpoofing.threshold. Either stage ends by
 * invoking a RecognitionCallback, and every status goes out through the shared DetectionCallback.
 */
package app.face.recognition

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.media.Image
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import java.util.HashMap

class FaceLivenessDetector<TResult>(
    private val processor: FaceRecognizer,
    private val callback: DetectionCallback,
    private val image: Image?,
    private val rotation: Int
) : OnSuccessListener<TResult?> {
    override fun onSuccess(task: TResult?) {
        // The result must be a non-null list of faces, otherwise the !! on the next line throws.
        val faces = task as List<Face>?
        if (faces!!.isEmpty()) {
            callback(FaceRecognizer.DetectionResult.NO_FACE_DETECTED, null, null)
        } else if (faces.size > 1) {
            callback(FaceRecognizer.DetectionResult.MULTIPLE_FACE_DETECTED, null, null)
        } else {
            // notify gui
            callback(FaceRecognizer.DetectionResult.FACE_DETECTED, null, null)

            // With exactly one face, image must be non-null here or the !! throws. A null bitmap
            // from the conversion leaves both crops null below.
            val pictureBitmap = this.processor.imageToBitmap(this.image!!)
            val inputImage = if (pictureBitmap != null) {
                this.processor.rotateAndFlip(pictureBitmap, rotation, false, false)
            } else {
                null
            }
            val face = faces[0]
            val croppedImage: Bitmap?
            val croppedImageHighRes: Bitmap?
            if (inputImage != null) {
                croppedImage = FaceRecognizer.cropAndResize(this.processor, face.boundingBox, inputImage)
                // crop the face and scale it to the high resolution size
                val faceBitmap = this.processor.cropBitmap(inputImage, RectF(face.boundingBox))
                croppedImageHighRes = if (faceBitmap != null) {
                    val width = faceBitmap.width
                    val height = faceBitmap.height
                    val size = this.processor.highResSize.toFloat()
                    val matrix = Matrix()
                    // Independent x and y factors force a square output. For example, a 200x100
                    // crop with highResSize 224 gets factors 1.12 and 2.24, giving 224x224.
                    matrix.postScale(size / width, size / height)
                    val resizedBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, width, height, matrix, false)
                    faceBitmap.recycle()
                    resizedBitmap
                } else {
                    null
                }
            } else {
                croppedImage = null
                croppedImageHighRes = null
            }
            // If either crop fails isValidBitmap, the method ends after the FACE_DETECTED notice
            // and sends no further callback.
            if (this.processor.isValidBitmap(croppedImage) &&
                this.processor.isValidBitmap(croppedImageHighRes)
            ) {
                // notify dialog
                callback(FaceRecognizer.DetectionResult.LOGS, null, "face detected")

                // anti-spoofing
                val antiSpoofing = this.processor.antiSpoofing
                val recognitionCallback = RecognitionCallback(
                    processor = this.processor,
                    callback = this.callback,
                    croppedImage = croppedImage!!,
                    croppedImageHighRes = croppedImageHighRes!!
                )
                val highResFace = croppedImageHighRes!!

                // count the edge pixels of the grayscale face with a Laplacian kernel
                val laplaceScaled = Bitmap.createScaledBitmap(highResFace, 256, 256, true)
                val kernel = arrayOf(intArrayOf(0, 1, 0), intArrayOf(1, -4, 1), intArrayOf(0, 1, 0))
                val width = laplaceScaled.width
                val height = laplaceScaled.height
                val pixels = IntArray(height * width)
                laplaceScaled.getPixels(pixels, 0, width, 0, 0, width, height)
                val gray = Array(height) { IntArray(width) }
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val pixel = pixels[width * y + x]
                        // This is luminance weighted 0.3 R, 0.59 G and 0.11 B, so pure red 255
                        // gives 76. The value is repacked as an opaque gray pixel, so reading its
                        // low byte later returns the same gray.
                        val grey = ((pixel and 0xff) * 0.11 +
                                ((pixel shr 8 and 0xff) * 0.59 + (pixel shr 16 and 0xff) * 0.3)).toInt()
                        gray[y][x] = grey or (grey shl 16 or (grey shl 8)) or 0xff000000.toInt()
                    }
                }
                val length = gray[0].size
                var edges = 0
                // Only full 3x3 windows are visited: a 256x256 image gives 254x254 = 64516
                // windows, so edges lies between 0 and 64516.
                for (y in 0 until height - 3 + 1) {
                    for (x in 0 until length - 3 + 1) {
                        var sum = 0
                        for (ky in 0 until 3) {
                            for (kx in 0 until 3) {
                                sum += (gray[y + ky][x + kx] and 0xff) * kernel[ky][kx]
                            }
                        }
                        // A window counts when its Laplacian response exceeds 25, and negative
                        // responses never count. For example, a center of 100 with four neighbors
                        // of 110 gives 440 - 400 = 40, doubled to 80, which is above 50.
                        if (sum * 2 > 50) {
                            edges++
                        }
                    }
                }
                // Too few edges rejects the face without running the model, and the edge count is
                // reported in place of a score.
                if (edges < antiSpoofing.frameLimit) {
                    recognitionCallback(false, edges.toFloat(), "laplace (${antiSpoofing.frameLimit})")
                } else {
                    // run the liveness model on the normalized RGB face
                    val livenessScaled = Bitmap.createScaledBitmap(highResFace, 256, 256, true)
                    val scaledHeight = livenessScaled.height
                    val scaledWidth = livenessScaled.width
                    // The model input is one 256x256 image of RGB floats in 0..1, shaped
                    // [1][256][256][3] once wrapped in batch.
                    val input = Array(scaledHeight) { Array(scaledWidth) { FloatArray(3) } }
                    val scaledPixels = IntArray(scaledHeight * scaledWidth)
                    livenessScaled.getPixels(scaledPixels, 0, livenessScaled.width, 0, 0, scaledWidth, scaledHeight)
                    for (y in 0 until scaledHeight) {
                        for (x in 0 until scaledWidth) {
                            val pixel = scaledPixels[y * scaledWidth + x]
                            input[y][x] = floatArrayOf(
                                (pixel shr 16 and 0xff) / 255.0f,
                                (pixel shr 8 and 0xff) / 255.0f,
                                (pixel and 0xff) / 255.0f
                            )
                        }
                    }
                    val batch = arrayOf(input)
                    val outputLeaf = Array(1) { FloatArray(8) }
                    val outputClass = Array(1) { FloatArray(8) }
                    val outputs = HashMap<Int, Any>()
                    // Each output array is keyed by the interpreter's index for its named tensor,
                    // so both 8-float arrays are filled correctly whatever the model's output
                    // order.
                    outputs[antiSpoofing.interpreter!!.getOutputIndex("Identity")] = outputLeaf
                    outputs[antiSpoofing.interpreter!!.getOutputIndex("Identity_1")] = outputClass
                    val interpreter = antiSpoofing.interpreter!!
                    val inputs = arrayOf(batch)
                    interpreter.runForMultipleInputsOutputs(inputs, outputs)
                    var score = 0.0f
                    // The score sums |leaf| times class over the 8 positions. For example, leaf
                    // (0.5, -0.2, 0, …) with class (1, 1, 0, …) gives 0.7.
                    for (i in 0 until 8) {
                        score += Math.abs(outputLeaf[0][i]) * outputClass[0][i]
                    }
                    // A score strictly below the threshold counts as live and lets recognition
                    // run. An equal or higher score rejects the face.
                    if (score < antiSpoofing.threshold) {
                        recognitionCallback(true, score, "liveness (${antiSpoofing.threshold})")
                    } else {
                        recognitionCallback(false, score, "liveness (${antiSpoofing.threshold})")
                    }
                }
            }
        }
    }
}
