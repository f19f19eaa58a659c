/*
 * Holds a row's view binding for the match data adapter.
 */
package app.field.editor

import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.databinding.ItemMatchDataBinding

internal class MatchDataViewHolder(val binding: ItemMatchDataBinding) : RecyclerView.ViewHolder(binding.root)
