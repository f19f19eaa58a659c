/*
 * Keeps the RowViews binding, and rowContainer becomes the holder's item view.
 */
package app.dashboard.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowViews

class PriceSurveyViewHolder(
    val binding: RowViews
) : RecyclerView.ViewHolder(binding.rowContainer)
