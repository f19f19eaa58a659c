package app.face.recognition

import c.i.a.b.p.e

/**
 * Any detection failure is reported as FAILURE. The exception itself is not passed on.
 */
class FaceFailureListener(private val callback: CancelDialogListener) : e {
    override fun a(e: Exception) {
        this.callback(FaceRecognizer.DetectionStatus.FAILURE, null, null)
    }
}
