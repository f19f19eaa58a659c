/*
 * Shows each ActivityItemDetail as a grid cell with a photo loaded from its s3File, an optional
 * remarks field and controls reported through three ItemActionListener callbacks.
 * onCreateViewHolder wraps the cell's views in an InputFormBinding inside an ImageGridHolder, and
 * onBindViewHolder fills that holder for one item. Typed remarks go straight into the item's
 * answer through a RemarksWatcher. The holder keeps that watcher so the next bind can detach it.
 */
package app.activities.attendance.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import app.attendance.model.ActivityItemDiffCallback
import app.ui.binding.InputFormBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peldato.data.cache.room.model.ActivityItemDetail
import com.peldato.pplus2.migrated.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ImageGridAdapter(
    context: Context,
    private val clickListener: ItemActionListener,
    private val deleteListener: ItemActionListener,
    private val editListener: ItemActionListener,
    private val remarksMode: Int,
    private val editable: Boolean,
    private val canEdit: Boolean,
) : ListAdapter<ActivityItemDetail, ImageGridHolder>(ActivityItemDiffCallback()) {

    /**
     * Also runs for recycled holders, so every branch below sets both states of each view instead
     * of relying on layout defaults.
     */
    override fun onBindViewHolder(holder: ImageGridHolder, position: Int) {
        getItem(position)?.run {
            // The memory cache is skipped while the disk cache keeps all versions, so each bind
            // decodes again; a failed load shows the same placeholder.
            Glide.with(holder.binding.root)
                .load(s3File)
                .placeholder(R.drawable.no_image_placeholder)
                .error(R.drawable.no_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(holder.binding.clearIcon)

            // Each click lambda captures the item of this bind, so a recycled holder reports
            // whichever item was bound to it last.
            holder.binding.clearIcon.setOnClickListener {
                clickListener.onItemAction(this)
            }
            holder.binding.icon.setOnClickListener {
                deleteListener.onItemAction(this)
            }
            holder.binding.button.setOnClickListener {
                editListener.onItemAction(this)
            }

            val string = answer

            // Detach the watcher of the previously bound item before its text is replaced
            holder.remarksWatcher?.let { holder.binding.input.removeTextChangedListener(it) }
            holder.remarksWatcher = null

            // Trimming drops every char at or below a space, so an answer of "  " shows as an
            // empty field yet stays unchanged in the item, since no watcher is attached yet.
            if (remarksMode > 0 && string != null && string.trim { it <= ' ' }.isNotEmpty()) {
                holder.binding.input.setText(string)
            } else {
                holder.binding.input.setText(null as String?)
            }

            if (remarksMode > 0) {
                holder.binding.inputLayout.visibility = View.VISIBLE
                if (remarksMode == 1) {
                    holder.binding.inputLayout.hint = "Remarks (Required)"
                } else {
                    holder.binding.inputLayout.hint = "Remarks"
                }
                // Attached only after setText so the bind itself does not write back into answer;
                // later edits go to this item.
                holder.remarksWatcher = RemarksWatcher(holder, this).also {
                    holder.binding.input.addTextChangedListener(it)
                }
            } else {
                holder.binding.inputLayout.visibility = View.GONE
            }

            if (editable) {
                holder.binding.inputLayout.isEnabled = true
                holder.binding.input.isEnabled = true
                holder.binding.icon.visibility = View.VISIBLE
            } else {
                holder.binding.inputLayout.isEnabled = false
                holder.binding.input.isEnabled = false
                holder.binding.icon.visibility = View.GONE
            }

            // The button needs both flags, so canEdit true with editable false still hides it.
            if (canEdit && editable) {
                holder.binding.button.visibility = View.VISIBLE
            } else {
                holder.binding.button.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageGridHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid, parent, false)
        // Bind the views, reporting the first one missing from the layout
        var missingId = R.id.bEdit
        val button = view.findViewById<Button>(R.id.bEdit)
        if (button != null) {
            missingId = R.id.ivImageGridDelete
            val deleteIcon = view.findViewById<ImageView>(R.id.ivImageGridDelete)
            if (deleteIcon != null) {
                missingId = R.id.ivImageGridPhoto
                val photo = view.findViewById<ImageView>(R.id.ivImageGridPhoto)
                if (photo != null) {
                    missingId = R.id.tetPhotoRemarks
                    val remarks = view.findViewById<TextInputEditText>(R.id.tetPhotoRemarks)
                    if (remarks != null) {
                        missingId = R.id.tilPhotoRemarks
                        val remarksLayout = view.findViewById<TextInputLayout>(R.id.tilPhotoRemarks)
                        if (remarksLayout != null) {
                            // The root of item_image_grid must be a LinearLayout, or this cast
                            // throws.
                            return ImageGridHolder(
                                InputFormBinding(
                                    view as LinearLayout,
                                    button,
                                    deleteIcon,
                                    photo,
                                    remarks,
                                    remarksLayout,
                                )
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * One shape for the click, delete and edit callbacks; which instance runs depends on the
     * tapped view.
     */
    interface ItemActionListener {
        fun onItemAction(item: ActivityItemDetail)
    }

}
