/*
 * Observes the fragment's view model to fill a grouped form list, enable the finalize button, and
 * react to the check results. Tapping finalize runs validateForms. A passing result asks for
 * confirmation, while missing or draft forms are listed in an error dialog. Each result is reset
 * after it is shown, so it does not appear again when observing restarts. onResume reloads the
 * forms for the attendance id in the host activity's intent, and the list callbacks open, delete
 * or finalize single forms.
 */
package com.peldato.pplus2.attendance.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.attendance.forms.actions.DeleteFormClickListener
import app.attendance.forms.actions.DismissClickListener
import app.attendance.forms.actions.FinalizeFormsClickListener
import app.attendance.forms.actions.finalizeForm
import app.attendance.forms.actions.validateForms
import app.cache.model.AttendanceGroup
import app.model.AttendanceForm
import app.ui.list.AttendanceActionHandler
import app.ui.list.GroupedAttendanceAdapter
import com.peldato.pplus2.forms.activity.FormsActivity
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.launch

/**
 * The forms tab of one attendance: lists its forms with their state and finalizes them all once
 * they pass the check.
 */
class AttendanceFormsFragment : Hilt_AttendanceFormsFragment(), AttendanceActionHandler {

    /**
     * Scoped to this fragment rather than the activity, so each forms tab keeps its own state.
     */
    val viewModel: AttendanceFormsViewModel by viewModels()
    /**
     * Read from the host activity's intent on every access; it is -1 when the extra is missing.
     */
    val attendanceId: Long get() = requireActivity().intent.getLongExtra("attendanceId", -1L)

    /** Asks before finalizing every form of the attendance. */
    class FinalizeFormsPrompt(val fragment: AttendanceFormsFragment)

    /** Asks before deleting one form of the attendance. */
    class DeleteFormPrompt(val fragment: AttendanceFormsFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendance_forms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<ExpandableListView>(R.id.lvForms)
        val adapter = GroupedAttendanceAdapter(requireContext(), this)
        list.setAdapter(adapter)
        val empty = view.findViewById<TextView>(R.id.tvNoForms)
        val finalize = view.findViewById<Button>(R.id.bFinalizeForms)
        viewModel.forms.observe(viewLifecycleOwner) { groups ->
            adapter.groups = groups.map { (frequency, forms) -> AttendanceGroup(frequency.name, forms) }
            adapter.notifyDataSetChanged()
            // Every group is expanded again after each update, because refreshing the adapter
            // would otherwise leave groups collapsed.
            adapter.groups.indices.forEach { list.expandGroup(it) }
            empty.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.editable.observe(viewLifecycleOwner) { finalize.isEnabled = it }
        // Asks once per view whether single forms may be finalized, then refreshes the adapter so
        // the rows pick up the flag.
        viewModel.scope.launch { adapter.finalizeEnabled = viewModel.canFinalizeFormIndividually.execute(); adapter.notifyDataSetChanged() }
        finalize.setOnClickListener { viewModel.scope.launch { viewModel.validateForms(attendanceId) } }
        // Only true opens the prompt. Resetting to false afterwards keeps the dialog from
        // reopening when the view is observed again.
        viewModel.validationResult.observe(viewLifecycleOwner) { valid ->
            if (valid) AlertDialog.Builder(requireContext())
                .setMessage(R.string.finalize_forms_confirmation)
                .setPositiveButton(R.string.yes, FinalizeFormsClickListener(FinalizeFormsPrompt(this)))
                .setNegativeButton(R.string.cancel, DismissClickListener)
                .show().also { viewModel.validationResult.value = false }
        }
        // The names are shown as bullets, for example forms A and B become "• A" and "• B" on two
        // lines. The list is then emptied, which the isNotEmpty check ignores.
        viewModel.missingForms.observe(viewLifecycleOwner) { if (it.isNotEmpty()) { showFormsError(R.string.fill_up_save_following_forms, it.map { form -> form.formName }); viewModel.missingForms.value = emptyList() } }
        viewModel.draftForms.observe(viewLifecycleOwner) { if (it.isNotEmpty()) { showFormsError(R.string.forms_with_incomplete_data, it.map { form -> form.formName }); viewModel.draftForms.value = emptyList() } }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in FormsActivity show when the user returns.
        viewModel.scope.launch { viewModel.reload(attendanceId) }
    }

    /** Opens the form for this attendance: a new entry, the one already entered, or a finalized one read-only. */
    override fun onItemSelected(child: AttendanceForm) {
        // With no transaction the form is new and opens for entry; a finalized one opens as a PDF;
        // otherwise the saved entry opens for viewing.
        val transactionId = child.transactionId
        startActivity(if (transactionId == null) FormsActivity.createSelectIntent(requireContext(), child.formId, true, attendanceId, true)
            else if (child.isFinalized) FormsActivity.createPdfIntent(requireContext(), child.formId, transactionId, child.transactionCode, true, attendanceId, true)
            else FormsActivity.createViewIntent(requireContext(), child.formId, transactionId, child.transactionCode, true, attendanceId, true))
    }

    override fun onDeleteClicked(child: AttendanceForm) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_form_title)
            .setMessage(R.string.delete_form_body)
            .setPositiveButton(R.string.yes, DeleteFormClickListener(child, DeleteFormPrompt(this)))
            .setNegativeButton(R.string.cancel, DismissClickListener)
            .show()
    }

    override fun onFinalizeClicked(child: AttendanceForm) {
        // A form without a transaction code cannot be finalized, so the launch stops without doing
        // anything.
        viewModel.scope.launch { viewModel.finalizeForm(child.transactionCode ?: return@launch, attendanceId) }
    }

    private fun showFormsError(message: Int, names: List<String>) {
        AlertDialog.Builder(requireContext())
            .setTitle(message)
            .setMessage(names.joinToString("\n") { "\u2022 $it" })
            .setPositiveButton(R.string.ok, DismissClickListener)
            .show()
    }
}
