/*
 * Diffs recognised cells for a RecyclerView list: the same id is the same row, and data-class
 * equality means unchanged contents.
 */
package app.ocr.match

import androidx.recyclerview.widget.DiffUtil

class OcrCellDiffCallback : DiffUtil.ItemCallback<OcrCell>() {
    override fun areItemsTheSame(oldItem: OcrCell, newItem: OcrCell): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OcrCell, newItem: OcrCell): Boolean = oldItem == newItem
}
