package com.peldato.pplus2.attendance.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.attendance.forms.actions.DismissClickListener
import app.attendance.forms.actions.FinalizeFormsClickListener
import app.attendance.forms.actions.validateForms
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.launch

/**
 * The forms tab of one attendance: lists its forms with their state and finalizes them all once
 * they pass the check.
 */
class AttendanceFormsFragment : Hilt_AttendanceFormsFragment() {

    val viewModel: AttendanceFormsViewModel by viewModels()
    val attendanceId: Long get() = requireActivity().intent.getLongExtra("attendanceId", -1L)

    /** Asks before finalizing every form of the attendance. */
    class FinalizeFormsPrompt(val fragment: AttendanceFormsFragment)

    /** Asks before deleting one form of the attendance. */
    class DeleteFormPrompt(val fragment: AttendanceFormsFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendance_forms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<ListView>(R.id.lvForms)
        val empty = view.findViewById<TextView>(R.id.tvNoForms)
        val finalize = view.findViewById<Button>(R.id.bFinalizeForms)
        viewModel.forms.observe(viewLifecycleOwner) { groups ->
            val rows = groups.flatMap { (frequency, forms) ->
                forms.map { "${it.formName} (${frequency.name}): " + getString(if (it.isFinalized) R.string.finalized else R.string.pending) }
            }
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
            empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.editable.observe(viewLifecycleOwner) { finalize.isEnabled = it }
        finalize.setOnClickListener { viewModel.scope.launch { viewModel.validateForms(attendanceId) } }
        viewModel.validationResult.observe(viewLifecycleOwner) { valid ->
            if (valid) AlertDialog.Builder(requireContext())
                .setMessage(R.string.finalize_forms_confirmation)
                .setPositiveButton(R.string.yes, FinalizeFormsClickListener(FinalizeFormsPrompt(this)))
                .setNegativeButton(R.string.cancel, DismissClickListener)
                .show()
        }
        viewModel.missingForms.observe(viewLifecycleOwner) { showFormsError(R.string.fill_up_save_following_forms, it.map { form -> form.formName }) }
        viewModel.draftForms.observe(viewLifecycleOwner) { showFormsError(R.string.forms_with_incomplete_data, it.map { form -> form.formName }) }
        viewModel.scope.launch { viewModel.reload(attendanceId) }
    }

    private fun showFormsError(message: Int, names: List<String>) {
        AlertDialog.Builder(requireContext())
            .setTitle(message)
            .setMessage(names.joinToString("\n") { "\u2022 $it" })
            .setPositiveButton(R.string.ok, DismissClickListener)
            .show()
    }
}
