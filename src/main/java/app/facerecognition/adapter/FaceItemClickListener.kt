/*
 * Turns a view click into a call of the callback with the model fixed at construction.
 */
package app.facerecognition.adapter

import android.view.View
import app.facerecognition.model.FaceRecognitionModel

class FaceItemClickListener(
    private val callback: (FaceRecognitionModel) -> Unit,
    private val model: FaceRecognitionModel,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(model)
    }
}
