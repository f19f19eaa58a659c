/*
 * Holds a survey row binding and uses its root as the row view.
 */
package app.dashboard.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSurveyBinding

class SurveyViewHolder(val binding: ItemSurveyBinding) : RecyclerView.ViewHolder(binding.root)
