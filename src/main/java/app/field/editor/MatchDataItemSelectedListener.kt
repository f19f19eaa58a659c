/*
 * Writes the spinner's choice into the row's OcrCell, and clears the cell's assignment when the
 * placeholder at position 0 is chosen.
 */
package app.field.editor

import android.content.Context
import android.view.View
import android.widget.AdapterView
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import com.peldato.pplus2.migrated.databinding.ItemMatchDataBinding

internal class MatchDataItemSelectedListener(
    private val binding: ItemMatchDataBinding,
    holder: MatchDataViewHolder,
    private val selection: OcrCell,
    context: Context,
    private val matchData: List<MatchData>,
    private val items: List<OcrCell>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) {
            // The position is resolved through the tag's list because the touch listener may have
            // swapped in a shorter list.
            val names = binding.sValue.tag as List<String>
            val name = names[position]
            // A name with no case-insensitive match gives null, which clears all three fields just
            // as the placeholder does.
            val md = matchData.firstOrNull { it.name.equals(name, ignoreCase = true) }
            selection.assignedId = md?.id
            selection.assignedName = md?.name
            selection.assignedCode = md?.code
        } else {
            selection.assignedId = null
            selection.assignedName = null
            selection.assignedCode = null
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
