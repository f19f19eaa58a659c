package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.FormTransactionSummary

object UnsentFormsGrouper : Function<List<FormTransactionSummary>, List<ExpandableListItem<FormTransactionSummary>>> {

    override fun apply(input: List<FormTransactionSummary>): List<ExpandableListItem<FormTransactionSummary>> {
        // The first row per form id supplies the header name, and the groups are ordered by that
        // name.
        val allForms = input

        // Distinct (form id, form name) pairs, sorted for display
        val distinctForms = allForms.distinctBy { it.formId }
            .map { Pair(it.formId, it.formName) }
            .sortedWith(compareBy { it.second })

        return distinctForms
            .map { entry ->
                val (formId, formName) = entry

                // Find entries that share this form id
                val sectionEntries = allForms
                    .filter {
                        // Rows here share one form id; sorting them by name is stable, so equal
                        // names keep their input order.
                        it.formId == formId
                    }
                    .sortedWith(compareBy { it.formName })

                // Map to ExpandableListItem — show the form name in the header
                ExpandableListItem(
                    title = formName ?: "",
                    items = sectionEntries
                )
            }
    }
}
