package app.face.recognition

import android.graphics.Bitmap

/**
 * What the detection listeners report to the screen: the result, the face when one was recognised,
 * and a log line.
 */
typealias DetectionCallback = (FaceRecognizer.DetectionResult, Bitmap?, String?) -> Unit
