/*
 * Feeds an ExpandableListView from `activities`: each group row shows an ActivityGroup title, and
 * each child row shows an item's name and code, plus an icon when the item is required. Every
 * lookup indexes straight into the current list by position, so the ids are just positions and
 * hasStableIds reports false.
 */
package app.select.di

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.cache.model.ActivityGroup
import app.ui.binding.ItemExpandableChildBinding
import com.peldato.pplus2.migrated.R

class ActivityListAdapter(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * Every position lookup reads this list. Assigning it does not redraw the list, so
     * notifyDataSetChanged must be called afterwards, as ActivityListObserver does.
     */
    var activities: List<ActivityGroup> = emptyList()

    override fun getGroup(groupPosition: Int): Any {
        return activities[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return activities[groupPosition].items()[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child ids repeat across groups, since only the child position is used; with unstable ids the
     * list does not rely on them across data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return activities[groupPosition].items().size
    }

    override fun getGroupCount(): Int {
        return activities.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater = LayoutInflater.from(context)
        // The row is inflated without a parent, which is the case the InflateParams lint
        // suppression above covers.
        val view = layoutInflater.inflate(R.layout.item_expandable_group, null)
        val tv = view.findViewById<TextView>(R.id.tvExpandableTitle)
        tv.text = activities[groupPosition].title()
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Passing the parent with attachToRoot false lets the parent's layout params apply while
        // leaving it to the list view to add the row.
        val binding = DataBindingUtil.inflate<ItemExpandableChildBinding>(
            LayoutInflater.from(context),
            R.layout.item_expandable_child,
            parent,
            false
        )

        val item = activities[groupPosition].items()[childPosition]
        binding.item.tvTitle.text = item.activityName
        // The subtitle container is set visible on every bind, so the code line always shows
        // whatever the layout's default visibility is.
        binding.item.llSubtitle.visibility = View.VISIBLE
        binding.item.tvSubtitle.text = item.activityCode
        // GONE rather than INVISIBLE means non-required rows reserve no space for the icon.
        binding.item.ivRequired.visibility = if (item.activityRequired) View.VISIBLE else View.GONE

        return binding.root
    }

    /**
     * Every child must be selectable, or ChildClickListener would never receive taps.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
