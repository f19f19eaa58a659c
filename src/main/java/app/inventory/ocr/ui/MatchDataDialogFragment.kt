/*
 * Shows a titled dialog whose list renders OCR cells through a MatchDataAdapter built from the
 * supplied match data. Cancelling only dismisses the dialog, while confirming dismisses it and
 * then passes whatever the adapter's getData returns to the listener.
 */
package app.inventory.ocr.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DialogMatchDataBinding
import app.field.editor.MatchDataAdapter
import app.ocr.match.MatchData
import app.ocr.match.OcrCell

class MatchDataDialogFragment(
    val title: String?,
    val ocrCells: List<OcrCell>,
    val matchData: List<MatchData>,
    val listener: ((List<OcrCell>) -> Unit)
) : DialogFragment() {

    /**
     * Both are assigned in onCreateView, so reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogMatchDataBinding
    internal lateinit var adapter: MatchDataAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMatchDataBinding.inflate(inflater, container, false)

        // A null title leaves the title view empty.
        binding.tvTitle.text = title

        adapter = MatchDataAdapter(
            requireContext(),
            matchData
        )
        binding.listView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext())
        }

        // Each OCR cell is listed only once
        adapter.submitList(ocrCells.distinctBy { it.name })

        binding.secondButton.setOnClickListener {
            dismiss()
        }

        // Dismissal is requested before the listener runs, so the callback always comes after the
        // dialog has begun closing.
        binding.firstButton.setOnClickListener {
            dismiss()
            listener(adapter.getData())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
