/*
 * One face pose capture with an optional image URI, a bitmap and a new flag.
 */
package app.facerecognition.model

import android.graphics.Bitmap
import android.net.Uri
import app.common.FacePose

data class FaceRecognitionModel(
    val type: FacePose,
    var uri: Uri? = null,
    var isNew: Boolean,
    var bitmap: Bitmap? = null,
)
