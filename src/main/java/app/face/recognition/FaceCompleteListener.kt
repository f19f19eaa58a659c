package app.face.recognition

import c.i.a.b.p.d
import c.i.a.b.p.h
import c.i.f.b.d.a

/**
 * Reports COMPLETE without reading the task's result.
 */
class FaceCompleteListener(private val callback: CancelDialogListener) : d<MutableList<a>> {
    override fun a(task: h<MutableList<a>>) {
        callback(FaceRecognizer.DetectionStatus.COMPLETE, null, null)
    }
}
