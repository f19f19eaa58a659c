package app.ui

import android.widget.ExpandableListView

/** Opens every group of the list's adapter. */
fun ExpandableListView.expandAllGroups() {
    val adapter = expandableListAdapter ?: return
    for (group in 0 until adapter.groupCount) expandGroup(group)
}
