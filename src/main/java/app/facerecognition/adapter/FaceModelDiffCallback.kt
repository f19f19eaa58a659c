package app.facerecognition.adapter

import androidx.recyclerview.widget.DiffUtil
import app.facerecognition.model.FaceRecognitionModel

/**
 * Rows match only when their bitmaps are equal and present, so rows with null bitmaps never count as the same.
 */
class FaceModelDiffCallback : DiffUtil.ItemCallback<FaceRecognitionModel>() {
    override fun areItemsTheSame(oldItem: FaceRecognitionModel, newItem: FaceRecognitionModel): Boolean {
        return oldItem.bitmap != null && oldItem.bitmap == newItem.bitmap
    }

    override fun areContentsTheSame(oldItem: FaceRecognitionModel, newItem: FaceRecognitionModel): Boolean {
        return oldItem.bitmap == newItem.bitmap
    }
}
