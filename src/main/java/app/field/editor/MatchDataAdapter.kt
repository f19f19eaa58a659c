/*
 * Binds each OCR cell to a row that shows its name, in pale red when the cell is unmatched, and a
 * spinner for assigning match data to it. Both spinner listeners receive the adapter's current
 * list, so a choice made in one row changes the options another row's touch listener offers.
 * Choices are written straight into the OcrCell objects, which getData returns as the list.
 */
package app.field.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.ListAdapter
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import app.ocr.match.OcrCellDiffCallback
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.migrated.databinding.ItemMatchDataBinding

internal class MatchDataAdapter(private val context: Context, private val listOfMatchData: List<MatchData>) :
    ListAdapter<OcrCell, MatchDataViewHolder>(OcrCellDiffCallback()) {

    override fun onBindViewHolder(holder: MatchDataViewHolder, position: Int) {
        val binding = holder.binding
        // An absent cell returns early and leaves the row as it was.
        val selection = currentList[position] ?: return
        val context = context
        val listOfMatchData = listOfMatchData
        val items = currentList

        fun ItemMatchDataBinding.bind(
            holder: MatchDataViewHolder,
            selection: OcrCell,
            context: Context,
            listOfMatchData: List<MatchData>,
            items: List<OcrCell>
        ) = apply {
            tvName.text = selection.name
            val color = context.getColor(
                if (selection.unmatched) R.color.colorPaleRed else R.color.colorPrimaryDark
            )
            tvName.setTextColor(color)

            // Index 0 is the placeholder, so in this full list a spinner position p above zero
            // names listOfMatchData[p - 1].
            val names = listOf("---") + listOfMatchData.map { it.name }

            // The tag holds the list behind the spinner's positions: the selection listener reads
            // it to turn a position into a name, and the touch listener replaces it along with the
            // adapter.
            sValue.tag = names

            val adapter = ArrayAdapter(context, R.layout.spinner_match_data_dropdown, names)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            sValue.adapter = adapter

            val assignedName = selection.assignedName
            if (assignedName != null) {
                // Matching ignores case, so an assigned name that differs from a match data name
                // only in case is still preselected.
                val index = names.indexOfFirst { it.equals(assignedName, ignoreCase = true) }
                sValue.setSelection(index)
            }

            sValue.setOnTouchListener(
                MatchDataTouchListener(
                    binding,
                    holder,
                    selection,
                    context,
                    listOfMatchData,
                    items
                )
            )

            sValue.onItemSelectedListener =
                MatchDataItemSelectedListener(
                    binding,
                    holder,
                    selection,
                    context,
                    listOfMatchData,
                    items
                )

        }

        binding.bind(holder, selection, context, listOfMatchData, items)
    }

    /** The cells as the rows left them, with the assignments picked in the spinners. */
    fun getData(): List<OcrCell> = currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchDataViewHolder {
        val binding = ItemMatchDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchDataViewHolder(binding)
    }
}
