/*
 * Adapts a list of titled groups, each holding items, to an ExpandableListView. Subclasses build
 * the child rows and decide which children are selectable, while this class answers the counts,
 * lookups and ids from groups and builds the group headers. Ids are only positions and are
 * declared not stable, so they follow an item's place and not the item itself.
 */
package app.photo.reference.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.di.ExpandableListItem
import app.ui.binding.ItemExpandableGroupBinding
import com.peldato.pplus2.migrated.R

abstract class ExpandableGroupAdapter<T>(
    val context: Context
) : BaseExpandableListAdapter() {

    /**
     * A plain property with no custom setter, so assigning a new list notifies no observers by
     * itself.
     */
    var groups: List<ExpandableListItem<T>> = emptyList()

    override fun getGroup(groupPosition: Int) = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) =
        groups[groupPosition].items[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * A child id is unique only within its group: child 0 of group 0 and child 0 of group 1 both
     * get id 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].items.size

    override fun hasStableIds() = false

    override fun getGroupCount() = groups.size

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A new header binding is inflated on every call without using convertView, and isExpanded
        // does not change how the header looks.
        var binding = ItemExpandableGroupBinding.inflate(LayoutInflater.from(context), parent, false)

        val title = binding.tvExpandableTitle
        title.text = groups[groupPosition].title
        title.setTextColor(context.getColor(R.color.colorPrimaryDark))
        return binding.root

    }

}
