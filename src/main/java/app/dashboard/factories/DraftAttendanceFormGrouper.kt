package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.model.AttendanceForm

/**
 * Groups draft attendance forms by type, one group per distinct title.
 */
object DraftAttendanceFormGrouper :
       Function<List<AttendanceForm>, List<ExpandableListItem<AttendanceForm>>> {

    override fun apply(
        input: List<AttendanceForm>
    ): List<ExpandableListItem<AttendanceForm>> {

        return input

            // Extract distinct titles
            .distinctBy {
                // Keeps the first form for each title; group order follows first appearance.
                it.formName
            }

            // Map each distinct form into expandable group
            .map { uniqueForm ->

                val formsForDate = input.filter {
                    it.frequencyId == uniqueForm.frequencyId
                }

                // The count shown is the size of inventories, so header and list always agree.
                ExpandableListItem(
                    title =
                        "${uniqueForm.formName} (${formsForDate.size})",

                    items = formsForDate
                )
            }
    }
}
