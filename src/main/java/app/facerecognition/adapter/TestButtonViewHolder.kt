/*
 * Holds the inflated binding of the test-button row for the adapter.
 */
package app.facerecognition.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFaceRegisterTestButtonBinding

class TestButtonViewHolder(val binding: ItemFaceRegisterTestButtonBinding): RecyclerView.ViewHolder(binding.root)
