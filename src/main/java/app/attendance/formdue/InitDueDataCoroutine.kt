/*
 * Builds the grouped list of due items for a date and posts it to dueActivitiesLiveData. Inside
 * sessionRepository's scope it queries each source in a fixed order: activity entries, form
 * entries, one group per inventory tab, then single entries under the OSA, Share of Shelf, Near
 * Expiry and Price Survey titles. A group is appended only when its source returns something, so
 * the posted list's group order follows this query order, with absent sources leaving no gap.
 */
package app.attendance.formdue

import app.di.ExpandableListItem
import app.model.DueActivityForm
import com.peldato.pplus2.attendance.viewmodel.ActivityFormDueViewModel

suspend fun ActivityFormDueViewModel.initDueData(date: Long) {
    val entries = sessionRepository.run {
        val entries = mutableListOf<ExpandableListItem<DueActivityForm>>()
        // takeIf drops empty lists, so a group with zero children is never added.
        listEntriesForDate(date).takeIf {
            it.isNotEmpty()
        }?.apply {
            entries.add(ExpandableListItem("Activity", this))
        }
        listEntries(date).takeIf {
            it.isNotEmpty()
        }?.apply {
            entries.add(
                ExpandableListItem(
                    getTabTitleLabelStore("device_attendance_forms", "Form"),
                    this
                )
            )
        }
        // Each inventory tab adds at most one entry, in tab order; a null tab name becomes an
        // empty title.
        listInventoryTabs().forEach { inventory ->
            getEntryInRange(date, inventory.id)?.apply {
                entries.add(
                    ExpandableListItem(
                        inventory.name.orEmpty(),
                        listOf(this)
                    )
                )
            }
        }
        // Titles come from getTabTitleLabelStore with a label key and a fallback text.
        fetchEntry(date)?.apply {
            entries.add(
                ExpandableListItem(
                    getTabTitleLabelStore("device_osa", "Osa"),
                    listOf(this)
                )
            )
        }
        getEntryById(date)?.apply {
            entries.add(
                ExpandableListItem(
                    getTabTitleLabelStore("device_sos", "Share of Shelf"),
                    listOf(this)
                )
            )
        }
        getNextEntry (date)?.apply {
            entries.add(
                ExpandableListItem(
                    getTabTitleLabelStore("device_near_expiry", "Near Expiry"),
                    listOf(this)
                )
            )
        }
        fetchLatestEntry(date)?.apply {
            entries.add(
                ExpandableListItem(
                    getTabTitleLabelStore("device_price_survey", "Price Survey"),
                    listOf(this)
                )
            )
        }

        entries
    }

    // postValue can be called from any thread, which suits this suspend function.
    dueActivitiesLiveData.postValue(entries)
}
