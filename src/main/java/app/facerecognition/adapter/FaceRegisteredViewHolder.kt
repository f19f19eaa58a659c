/*
 * Holds the inflated binding of a registered face pose row for the adapter.
 */
package app.facerecognition.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFaceRegisterSuccessWidgetBinding

class FaceRegisteredViewHolder(val binding: ItemFaceRegisterSuccessWidgetBinding): RecyclerView.ViewHolder(binding.root)
