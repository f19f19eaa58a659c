/*
 * Loads a TensorFlow Lite model from the app's assets at construction. It memory-maps the model
 * read-only and wraps it in an interpreter that runs on four threads. The threshold and frameLimit
 * settings are mutable but are not read here.
 */
package app.face.recognition

import android.content.Context
import org.tensorflow.lite.Interpreter
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class AntiSpoofingDetector(val context: Context) {

    var interpreter: Interpreter? = null

    val modelFileName = "face_anti_spoofing.tflite"

    var threshold = 0.15

    var frameLimit = 200

    init {
        val fileDescriptor = context.assets.openFd(modelFileName)
        val fis = FileInputStream(fileDescriptor.fileDescriptor)
        val fileChannel = fis.channel
        val startOffset = fileDescriptor.startOffset
        val declaredLength = fileDescriptor.declaredLength

        val tfliteModel: ByteBuffer? = fileChannel.map(
            FileChannel.MapMode.READ_ONLY,
            startOffset,
            declaredLength
        )
        // The mapped buffer stays valid after the channel and streams close, so closing them here
        // does not unmap the model.
        fileChannel.close()
        fis.close()
        fileDescriptor.close()
        tfliteModel?.let {
            interpreter = Interpreter(tfliteModel, Interpreter.Options().setNumThreads(4))
        }
    }
}
