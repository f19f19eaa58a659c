package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.FormTransactionSummary

/**
 * Converts raw [FormTransactionSummary] entities
 * into grouped [ExpandableListItem] instances for
 * display inside an expandable form list.
 *
 * Each group represents one form and is titled
 * with the form name.
 */
object DraftFormGrouper :
    Function<List<FormTransactionSummary>, List<ExpandableListItem<FormTransactionSummary>>> {

    /**
     * Transforms raw form transaction rows
     * into expandable UI groups.
     *
     * @param input Raw list of saved form transactions.
     *
     * @return List of grouped expandable draft forms.
     */
    override fun apply(
        input: List<FormTransactionSummary>
    ): List<ExpandableListItem<FormTransactionSummary>> {

        // Extract unique form groups as (form id, form name) pairs
        val distinctForms = input
            .distinctBy { it.formId }
            .map { Pair(it.formId, it.formName) }

        // Groups are ordered by the name from the first row seen for each form id; if rows with
        // one id carry different names, that first name also becomes the header.
        return distinctForms

            /**
             * Sort distinct forms to maintain
             * consistent display order.
             */
            .sortedWith(
                compareBy(
                    { it.second }
                )
            )

            /**
             * Build expandable groups.
             */
            .map { form ->

                /**
                 * Get all rows belonging
                 * to the selected form.
                 */
                val formTransactions =
                    input
                        .filter {
                            // Matching is by id only, so every row of the form lands in its group
                            // even if its name differs from the header. The later sort by name is
                            // stable, so equal names keep their input order.
                            it.formId == form.first
                        }

                        /**
                         * Sort the rows
                         * inside the expandable group.
                         */
                       .sortedWith(compareBy { it.formName })

                ExpandableListItem(
                    title = form.second ?: "",
                    items = formTransactions
                )
            }
    }
}
