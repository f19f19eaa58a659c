/*
 * Shows image files from one directory in a RecyclerView grid, where each list item is a file name
 * resolved against directory. onCreateViewHolder inflates the cell and checks each required view
 * before building the binding. onBindViewHolder loads the file with Glide and wires the photo tap
 * and the delete tap to the callbacks, passing that name. Lists arrive through ListAdapter and are
 * compared by StringDiffCallback, so equal names count as the same, unchanged item.
 */
package app.photo.reference.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemImagePromoGridBinding
import com.bumptech.glide.Glide
import com.peldato.pplus2.migrated.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * showDelete applies to every cell alike, and both callbacks receive the name as it is stored in
 * the list, not the full file path.
 */
class ImageGridAdapter(
    val directory: File,
    val showDelete: Boolean,
    val onItemClickCallBack: (String) -> Unit,
    val onItemDeleteCallBack: (String) -> Unit
) : ListAdapter<String, ImageGridViewHolder>(StringDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_image_promo_grid, parent, false)

        // Each required view must be present in the inflated layout
        val ivImageGridDelete = v.findViewById<ImageView>(R.id.ivImageGridDelete)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ivImageGridDelete))
        val ivImageGridPhoto = v.findViewById<ImageView>(R.id.ivImageGridPhoto)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ivImageGridPhoto))
        val tetPhotoRemarks = v.findViewById<TextInputEditText>(R.id.tetPhotoRemarks)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tetPhotoRemarks))
        val tilPhotoRemarks = v.findViewById<TextInputLayout>(R.id.tilPhotoRemarks)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tilPhotoRemarks))

        // The inflated root is cast to LinearLayout, so a layout with any other root type throws
        // ClassCastException here.
        val binding = ItemImagePromoGridBinding(
            v as LinearLayout,
            ivImageGridDelete,
            ivImageGridPhoto,
            tetPhotoRemarks,
            tilPhotoRemarks
        )

        return ImageGridViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ImageGridViewHolder, position: Int) {

        val binding = holder.binding

        val item = currentList[position]

        item?.let {

            // The child name is joined under directory, so the name "a.jpg" with directory
            // "photos" points to photos/a.jpg.
            val file = File(directory, item)

            // The load is tied to the root view, and the same placeholder drawable is shown while
            // the image loads and kept if the file is missing or cannot be decoded.
            Glide.with(binding.root)
                .asBitmap()
                .load(file)
                .placeholder(R.drawable.no_image_placeholder)
                .error(R.drawable.no_image_placeholder)
                .into(binding.ivImageGridPhoto)

            // Both listeners are set again on every bind, replacing those from the item the holder
            // showed before, so a recycled cell reports its current name.
            binding.ivImageGridPhoto.setOnClickListener {

                onItemClickCallBack(item)

            }

            binding.ivImageGridDelete.setOnClickListener {

                onItemDeleteCallBack(item)

            }

            // Visibility is set on every bind because a recycled holder keeps whatever state it
            // was last given.
            binding.ivImageGridDelete.visibility = if (showDelete) View.VISIBLE else View.GONE

        }

    }

}
