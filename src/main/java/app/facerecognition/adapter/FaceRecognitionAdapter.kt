/*
 * Shows a list of captured face poses in a RecyclerView, followed by one extra test-button row.
 * ListAdapter holds the submitted models and diffs them with FaceModelDiffCallback. This class
 * adds the trailing row by counting one more item and choosing the view type from the position.
 * Binding fills a pose row's label and image and wires its click to onFaceCaptureSelected, while
 * the last row's scan icon calls onFaceCaptureTestCallBack.
 */
package app.facerecognition.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.FacePose
import app.facerecognition.model.FaceRecognitionModel
import app.ui.binding.ItemFaceRegisterSuccessWidgetBinding
import app.ui.binding.ItemFaceRegisterTestButtonBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.peldato.pplus2.migrated.R

class FaceRecognitionAdapter(
    private val onFaceCaptureSelected: (model: FaceRecognitionModel) -> Unit,
    private val onFaceCaptureTestCallBack: () -> Unit
) : ListAdapter<FaceRecognitionModel, RecyclerView.ViewHolder>(FaceModelDiffCallback()) {

    /**
     * View type of the trailing row; pose rows use 0.
     */
    private val testButtonViewType = 1

    // One extra row at the end for the test button
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the button: with 5 models itemCount is 6, so positions 0-4
        // give 0 and position 5 gives 1. An empty list yields just the button.
        return if (position < itemCount - 1) 0 else testButtonViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val faceRegisteredViewHolder = holder as FaceRegisteredViewHolder
                // Indexing currentList stays in range because view type 0 only occurs for
                // positions below the model count.
                val item = currentList[position]

                faceRegisteredViewHolder.binding.tvTitle.text = when (item.type) {
                    FacePose.CENTER -> "Center"
                    FacePose.LEFT -> "Left"
                    FacePose.RIGHT -> "Right"
                    FacePose.UP -> "Up"
                    FacePose.DOWN -> "Down"
                }

                // Without a bitmap the image view is removed from the layout rather than left
                // blank.
                if (item.bitmap != null) {
                    faceRegisteredViewHolder.binding.ivFaceRegistered.apply {
                        visibility = View.VISIBLE

                        Glide
                            .with(faceRegisteredViewHolder.binding.root)
                            .load(item.bitmap)
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .into(this)
                    }
                } else {
                    faceRegisteredViewHolder.binding.ivFaceRegistered.visibility = View.GONE
                }

                // The listener is replaced on every bind, so a recycled holder reports the model
                // now at its position, not the one it first showed.
                faceRegisteredViewHolder.binding.ivFaceRegistered.setOnClickListener(
                    FaceItemClickListener(onFaceCaptureSelected, item)
                )
            }

            testButtonViewType -> {
                val testButtonViewHolder = holder as TestButtonViewHolder
                testButtonViewHolder.binding.tvTitle.text = "Try Scanning"
                testButtonViewHolder.binding.ivScan.setOnClickListener(TestButtonClickListener(onFaceCaptureTestCallBack))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                FaceRegisteredViewHolder(
                    ItemFaceRegisterSuccessWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            testButtonViewType -> {
                TestButtonViewHolder(
                    ItemFaceRegisterTestButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> {
                // getItemViewType only produces 0 and testButtonViewType, so any other value is
                // rejected.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

}
