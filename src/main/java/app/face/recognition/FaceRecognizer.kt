package app.face.recognition

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.media.Image
import app.security.prefs.EncryptedPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import org.tensorflow.lite.Interpreter
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ReadOnlyBufferException
import java.nio.channels.FileChannel
import kotlin.experimental.inv

/**
 * Created only through getInstance. init loads the model, builds the face detector and restores
 * saved embeddings from encrypted prefs.
 */
class FaceRecognizer private constructor(val context: Context) {

    lateinit var interpreter: Interpreter

    val modelFileName = "mobile_face_net.tflite"

    val faceDetector: FaceDetector

    lateinit var registered: HashMap<String, FaceEntry>

    val antiSpoofing: AntiSpoofingDetector

    val prefsName = "face_recognition_shared_prefs"

    val prefsKey = "registered_face_key"

    val storage = EncryptedPrefs.instance

    /**
     * Must match the model's output width. getEmbedding and the restore loop both size rows with
     * it.
     */
    val embeddingSize = 192

    val inputSize = 112

    val highResSize = 256

    /**
     * Normalisation is (v - 128) / 128, so channel 0 maps to -1.0 and 255 maps to 0.9921875.
     */
    val imageMean = 128f

    val imageStd = 128f

    var matchThreshold = 0.80f

    init {
        val assetFileDescriptor = context.assets.openFd(modelFileName)
        val fis = FileInputStream(assetFileDescriptor.fileDescriptor)
        val fileChannel = fis.channel
        val startOffset = assetFileDescriptor.startOffset
        val declaredLength = assetFileDescriptor.declaredLength
        val tfliteModel: ByteBuffer? = fileChannel.map(
            FileChannel.MapMode.READ_ONLY,
            startOffset,
            declaredLength
        )
        fis.close()
        assetFileDescriptor.close()
        // Assigned only if mapping succeeds. Otherwise interpreter stays uninitialised and
        // getEmbedding throws.
        tfliteModel?.let {
            interpreter = Interpreter(tfliteModel)
        }

        // Performance mode 2 is ML Kit's accurate mode. Value 1 for contour, classification and
        // landmark selects their NONE constants, so those extras are not computed. Faces smaller
        // than 10% of image width are ignored.
        val highAccuracyOpts = FaceDetectorOptions.Builder()
            .setPerformanceMode(2) // Accurate mode
            .setContourMode(1)
            .setClassificationMode(1)
            .setLandmarkMode(1)
            .setMinFaceSize(0.1f)
            .build()
        val faceDetector = FaceDetection.getClient(highAccuracyOpts)
        this.faceDetector = faceDetector
        // This assignment is on the shared EncryptedPrefs object, so it changes defaultFileName
        // for every user of it.
        EncryptedPrefs.defaultFileName = prefsName
        val gson = Gson()
        val emptyJson = gson.toJson(HashMap<String, FaceEntry>()) // Initialize as empty
        var json = storage.getString2(context, prefsKey)

        // If no existing data, initialize with an empty HashMap
        if (json == null) {
            json = emptyJson
        }

        // Convert JSON to HashMap
        val gson2 = Gson()
        val mapType = object : TypeToken<HashMap<String, FaceEntry>>() {}.type
        // The cast below relies on each embedding arriving as a list of lists of Double. Only the
        // first inner list is read. More than embeddingSize values throws, and fewer leaves
        // trailing zeros.
        val retrievedMap = gson2.fromJson<HashMap<String, FaceEntry>>(json, mapType)


        // Convert the stored nested lists of doubles to FloatArray embeddings
        retrievedMap.forEach { entry ->
            val embedding = Array(1) { FloatArray(embeddingSize) }
            val intermediate = (entry.value.embedding as ArrayList<*>)[0] as ArrayList<*>
            intermediate.forEachIndexed { index, value ->
                embedding[0][index] = (value as Double).toFloat()

            }

            // Stored back in the same 1 x 192 FloatArray shape that getEmbedding returns.
            entry.value.embedding = embedding

        }

        // Assign to registered as HashMap without converting back to List<Float>
        this.registered = retrievedMap
        this.antiSpoofing = AntiSpoofingDetector(context)
    }

    /** The time in / time out screen's name for hasRegisteredFace. */
    fun isRegistered(): Boolean = hasRegisteredFace()

    /**
     * Reads storage, not registered, so an empty saved map still counts as registered.
     */
    fun hasRegisteredFace(): Boolean {
        return storage.getString2(context, prefsKey) != null
    }

    fun isValidBitmap(bitmap: Bitmap?): Boolean {
        return bitmap != null && bitmap.width > 0 && bitmap.height > 0
    }

    /**
     * An existing nameTag is overwritten. The whole map is re-serialised on each call. apply
     * writes asynchronously, and the callback always reports success.
     */
    fun registerFace(bitmap: Bitmap, nameTag: String, callback: (Boolean, String?) -> Unit) {
        val embedding = getEmbedding(bitmap)

        val embeddingList = embedding


        val faceEntry = FaceEntry(
            id = "0",
            title = "",
            distance = -1f
        )
        faceEntry.embedding = embeddingList


        registered[nameTag] = faceEntry
        // Convert HashMap to JSON string
        val gson2 = Gson()
        val updatedJsonString = gson2.toJson(registered)
        storage.openPreferences(
            context, EncryptedPrefs.defaultFileName
        )
            .edit()
            .putString(prefsKey, updatedJsonString)
            .apply()
        callback(true, null)
    }

    // singleton style
    companion object InstanceHolder {

        @Volatile
        private var instance: FaceRecognizer? = null

        /**
         * Double-checked locking: the volatile read avoids the lock once set, and the second check
         * inside the lock stops two threads both constructing.
         */
        fun getInstance(context: Context): FaceRecognizer {
            return instance ?: synchronized(this) {
                instance ?: FaceRecognizer(context).also { instance = it }
            }
        }

        /**
         * Scales each axis separately to inputSize, so aspect ratio is not kept. Example: a
         * 200x150 crop uses factors 0.56 and about 0.747 to reach 112x112.
         */
        fun cropAndResize(recognizer: FaceRecognizer, boundingBox: Rect, imageBitmap: Bitmap): Bitmap? {
            val cropped = recognizer.cropBitmap(imageBitmap, RectF(boundingBox))
            val croppedFace = cropped?.let {
                val w = it.width
                val h = it.height

                val scale = recognizer.inputSize.toFloat()
                val matrix = Matrix()
                matrix.postScale(scale / w, scale / h)
                val resized = Bitmap.createBitmap(it, 0, 0, w, h, matrix, false)

                it.recycle()

                resized
            }
            return croppedFace
        }
    }


    /**
     * Output size is the rect size truncated to Int. A zero width or height makes createBitmap
     * throw. Parts of the rect outside the source stay white. Example: left = -10 leaves the first
     * 10 columns white.
     */
    fun cropBitmap(bitmap: Bitmap?, faceRectF: RectF): Bitmap {
        // 1) Create a new Bitmap with the dimensions of the face
        val width = faceRectF.width().toInt()
        val height = faceRectF.height().toInt()
        val croppedBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )

        // 2) Create a Canvas for the cropped bitmap
        val canvas = Canvas(croppedBitmap)

        // 3) Prepare a white paint with bitmap filtering
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.color = Color.WHITE

        // Rectangle covering the whole cropped bitmap
        val srcRect = RectF(
            0f,                  // left
            0f,                  // top
            faceRectF.width(),   // right: based on the width of the face rectangle
            faceRectF.height()   // bottom: based on the height of the face rectangle
        )


        // Fill the cropped Bitmap with white
        canvas.drawRect(srcRect, paint)

        // Create a transformation matrix
        val matrix = Matrix()

        // Translate the bitmap to position it correctly at the top-left corner of the cropped bitmap
        matrix.postTranslate(
            -faceRectF.left,  // move it left so that the left edge of the face is at 0
            -faceRectF.top    // move it up so that the top edge of the face is at 0
        )

        // Draw the bitmap onto the cropped bitmap with the transformation matrix
        canvas.drawBitmap(bitmap!!, matrix, paint)


        return croppedBitmap
    }

    // Function to get the embedding for the given Bitmap
    fun getEmbedding(bitmap: Bitmap): Array<FloatArray> {
        // One float, 4 bytes, per RGB channel: 4 * 112 * 112 * 3 = 150528 bytes.
        val byteBuffer = ByteBuffer.allocateDirect(4 * inputSize * inputSize * 1 * 3)
        byteBuffer.order(ByteOrder.nativeOrder()) // Set the native byte order

        // The bitmap must be exactly inputSize square, as cropAndResize produces. A larger one
        // overflows this array in getPixels, and a smaller one breaks the row indexing below.
        val intValues = IntArray(inputSize * inputSize)
        bitmap.getPixels(
            intValues,
            0,
            bitmap.width,
            0,
            0,
            bitmap.width,
            bitmap.height
        ) // Get pixels from the bitmap

        byteBuffer.rewind()

        // Loop through the pixels and process them
        for (i in 0 until  inputSize) {
            for (j in 0 until inputSize) {

                val value = intValues[i * inputSize + j] // Get RGB pixel

                // Normalize the RGB values and put them into the buffer
                byteBuffer.putFloat(((value shr 16 and 0xFF) - imageMean) / imageStd)
                byteBuffer.putFloat(((value shr 8 and 0xFF) - imageMean) / imageStd)
                byteBuffer.putFloat(((value and 0xFF) - imageMean) / imageStd)
            }
        }

        // Prepare input array
        val inputArray = arrayOf(byteBuffer)

        // Prepare output array with the appropriate size
        val outputMap = HashMap<Int, Any>()
        // Output index 0 receives the single 1 x embeddingSize embedding row.
        val finalEmbeddingArray = Array(1) { FloatArray(embeddingSize) }
        outputMap[0] = finalEmbeddingArray

        // Run the model
        interpreter.runForMultipleInputsOutputs(inputArray, outputMap)

        // Return the final embedding array
        return finalEmbeddingArray
    }

    /**
     * Removes the stored JSON and clears the in-memory registered map.
     */
    fun clearRegisteredFace() {
        registered.clear()
        storage.openPreferences(
            context, EncryptedPrefs.defaultFileName
        )
            .edit()
            .remove(prefsKey)
            .apply()
    }


    // Function to rotate, flip, and create a bitmap from the image
    fun rotateAndFlip(
        bitmap: Bitmap,
        rotationDegrees: Int,
        isHorizontalFlip: Boolean,
        isVerticalFlip: Boolean
    ): Bitmap {
        // Rotation is applied before the flip. A 90 or 270 degree rotation swaps width and height
        // in the result.
        val matrix = Matrix().apply {
            // Rotate the image
            postRotate(rotationDegrees.toFloat())

            // Flip the image horizontally or vertically
            val scaleX = if (isHorizontalFlip) -1f else 1f
            val scaleY = if (isVerticalFlip) -1f else 1f
            postScale(scaleX, scaleY)
        }

        // Create a new rotated and flipped bitmap from the original
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,  bitmap.height, matrix, true)
    }

    /**
     * Expects three YUV 420 planes. Builds an NV21 array, compresses it to JPEG at quality 75 and
     * decodes it, so the result is lossy.
     */
    fun imageToBitmap(image: Image): Bitmap {
        val width = image.width
        val height = image.height

        val ySize = width * height
        // Example at 640x480: ySize 307200, uvSize 76800, nv21 length 460800.
        val uvSize = width * height / 4

        val nv21 = ByteArray(ySize + uvSize * 2)

        val yBuffer: ByteBuffer = image.planes[0].buffer // Y
        val uBuffer: ByteBuffer = image.planes[1].buffer // U
        val vBuffer: ByteBuffer = image.planes[2].buffer // V

        var rowStride: Int = image.planes[0].rowStride
        // These asserts only run when assertions are enabled. Otherwise other strides pass through
        // unchecked.
        assert(image.planes[0].pixelStride == 1)

        var pos = 0

        if (rowStride == width) { // likely
            yBuffer[nv21, 0, ySize]
            pos += ySize
        } else {
            // Starts one stride before 0 so the first loop pass reads from position 0. Each row
            // copies width bytes and skips any padding.
            var yBufferPos = -rowStride.toLong() // not an actual position
            while (pos < ySize) {
                yBufferPos += rowStride.toLong()
                yBuffer.position(yBufferPos.toInt())
                yBuffer[nv21, pos, width]
                pos += width
            }
        }

        rowStride = image.planes[2].rowStride
        val pixelStride: Int = image.planes[2].pixelStride

        assert(rowStride == image.planes[1].rowStride)
        assert(pixelStride == image.planes[1].pixelStride)

        // If V and U share memory one byte apart, as in NV21, one V byte followed by the whole U
        // buffer already forms interleaved VU data.
        if (pixelStride == 2 && rowStride == width && uBuffer[0] == vBuffer[1]) {
            // maybe V and U planes overlap as per NV21, which means vBuffer[1] is alias of uBuffer[0]
            val savePixel: Byte = vBuffer[1]
            try {
                // Writes an inverted byte into V. Seeing it appear in U proves the two buffers
                // alias. Read-only buffers throw and fall back to the loop below.
                vBuffer.put(1, savePixel.inv().toByte())
                if (uBuffer[0] == savePixel.inv().toByte()) {
                    vBuffer.put(1, savePixel)
                    vBuffer.position(0)
                    uBuffer.position(0)
                    vBuffer[nv21, ySize, 1]
                    uBuffer[nv21, ySize + 1, uBuffer.remaining()]

                    return YuvImage(
                        nv21,
                        ImageFormat.NV21,
                        image.width,
                        image.height,
                        null
                    ).let {
                        val out = ByteArrayOutputStream()
                        it.compressToJpeg(
                            android.graphics.Rect(
                                0,
                                0,
                                it.width,
                                it.height
                            ), 75, out
                        )
                        val imageBytes = out.toByteArray()
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    } // return
                }
                // Restores the probed byte on the non-alias path.
                vBuffer.put(1, savePixel)
            } catch (ex: ReadOnlyBufferException) {
                //                fallback to different pixel-by-pixel algorithm below
            }
        }

        // Interleave V and U samples pixel by pixel in NV21 order
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                val vuPos = row * rowStride + col * pixelStride
                nv21[pos++] = vBuffer[vuPos]
                nv21[pos++] = uBuffer[vuPos]
            }
        }

       return YuvImage(
            nv21,
            ImageFormat.NV21,
            image.width,
            image.height,
            null
        ).let {
            val out = ByteArrayOutputStream()
            it.compressToJpeg(
                android.graphics.Rect(
                    0,
                    0,
                    it.width,
                    it.height
                ), 75, out
            )
            val imageBytes = out.toByteArray()
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        }
    }


    enum class DetectionResult {
        DETECTED,
        ERROR,
        NO_FACE_DETECTED,
        FACE_DETECTED,
        MULTIPLE_FACE_DETECTED,
        COMPLETE,
        FAILURE,
        LOGS
    }
}
