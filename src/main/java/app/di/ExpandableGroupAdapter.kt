/*
 * Base adapter for a two-level expandable list backed by ExpandableListItem groups. It gives each
 * group a title header and leaves child views to subclasses. Group and child counts, lookups and
 * ids come straight from list positions. setGroups is the only way to replace the data, so every
 * replacement refreshes the list.
 */
package app.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.ui.binding.ItemExpandableGroupBinding

abstract class ExpandableGroupAdapter<T>(
    val context: Context
) : BaseExpandableListAdapter() {
    var groups: List<ExpandableListItem<T>> = listOf()
        private set

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids restart at 0 in each group and so are not unique across groups, which is why
        // hasStableIds is false.
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return groups[groupPosition].items[childPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].items.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Inflates a fresh binding on every call without reusing convertView, so each group header
        // is newly created.
        val binding =
            ItemExpandableGroupBinding
                .inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )

        binding.tvExpandableTitle.text = groups[groupPosition].title

        return binding.root
    }

    /**
     * Replacing the list and then notifying keeps the counts the list view reads in step with the
     * new data.
     */
    fun setGroups(newValue: List<ExpandableListItem<T>>) {
        groups = newValue
        notifyDataSetChanged()
    }
}
