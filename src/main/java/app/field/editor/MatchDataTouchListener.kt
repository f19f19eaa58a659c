/*
 * On each touch, rebuilds the spinner's choices from the match data whose code no cell in the list
 * has assigned. It then adds back this cell's own assigned name and reselects it.
 */
package app.field.editor

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import app.ocr.match.MatchData
import app.ocr.match.OcrCell
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.migrated.databinding.ItemMatchDataBinding

internal class MatchDataTouchListener(
    private val binding: ItemMatchDataBinding,
    holder: MatchDataViewHolder,
    private val selection: OcrCell,
    private val context: Context,
    private val matchData: List<MatchData>,
    private val items: List<OcrCell>
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val dataEntryName = selection.assignedName
        // Offer only match data no cell has claimed yet, plus this cell's own current value
        val available =
            matchData.filter { md -> items.none { it.assignedCode != null && it.assignedCode == md.code } }
                .mapNotNull { it.name }
        // Example: with A, B and C, another cell holding B's code and this cell holding A,
        // available is [C] and names is ["---", "C", "A"], so A is selected at index 2. A null
        // name adds an empty string, which the blank filter drops.
        val names =
            (listOf("---") + available).plus(dataEntryName ?: "").filter { it.isNotBlank() }.toList()
        val adapter = ArrayAdapter(context, R.layout.spinner_match_data_dropdown, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.sValue.adapter = adapter
        binding.sValue.tag = names

        val assignedName = selection.assignedName
        if (assignedName != null) {
            val index = names.indexOfFirst { it.equals(assignedName, ignoreCase = true) }
            binding.sValue.setSelection(index)
        }
        // Returning false leaves the touch unconsumed, so the spinner still handles it.
        return false
    }
}
