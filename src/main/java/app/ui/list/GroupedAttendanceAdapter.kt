/*
 * Shows attendance forms grouped under titled headers in an expandable list. The owner assigns
 * groups and finalizeEnabled. Each child row shows the form name, with a red asterisk when the
 * form is required, plus a status icon. It also shows delete and finalize buttons whose visibility
 * follows the form's state. Taps on the row and on the two buttons get ListClickListener instances
 * built with this adapter, whose listener field holds the handler.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import app.cache.model.AttendanceGroup
import app.ui.binding.AttendanceFormBinding as ItemAttendanceFormBinding
import com.peldato.pplus2.migrated.R

class GroupedAttendanceAdapter(
    private val context: Context,
    val listener: AttendanceActionHandler
) : BaseExpandableListAdapter() {

    /**
     * Replacing this list does not refresh the view by itself; nothing here calls
     * notifyDataSetChanged.
     */
    var groups = emptyList<AttendanceGroup>()
    /**
     * While false, the finalize button is removed from every row.
     */
    var finalizeEnabled = false

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].forms[childPosition]
    }

    /**
     * Ids are plain positions and hasStableIds reports false, so an id says nothing about which
     * form it belongs to.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {

        // A new binding is inflated on every call; convertView is not reused.
        val binding = ItemAttendanceFormBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        val group = groups[groupPosition]
        val child = group.forms[childPosition]

        // Required forms get " *" appended, and the span from the end of the name to the end of
        // the text colours only that suffix. For example, a 6-character name becomes 8 characters,
        // with characters 6 to 8 in red.
        var text = child.formName
        if (child.formRequired)
            text = text + " *"

        val color = ForegroundColorSpan(Color.RED)
        val spannable = SpannableString(text)
        spannable.setSpan(color, child.formName.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvName.text = spannable

        // Status icon precedence: a finalized form shows the lock. Otherwise, answered required
        // fields show the check. Otherwise, a non-null transactionId shows the draft icon. Failing
        // all three, the icon is hidden but keeps its space.
        when {
            child.isFinalized -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.ic_lock_primary)
            }
            child.isRequiredAnswered -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.ic_check_green)
            }
            child.transactionId != null -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.ic_draft_blue)
            }
            else -> {
                binding.ivStatus.visibility = View.INVISIBLE
            }
        }

        // Finalized forms drop the delete button entirely; forms without a transactionId keep its
        // space but hide it.
        binding.ivDelete.visibility = when {
            child.isFinalized -> View.GONE
            child.transactionId != null -> View.VISIBLE
            else -> View.INVISIBLE
        }
        // Finalize follows the same rule as delete, except that it is removed from every row while
        // finalizeEnabled is false.
        if (finalizeEnabled) {
            binding.ivFinalize.visibility = when {
                child.isFinalized -> View.GONE
                child.transactionId != null -> View.VISIBLE
                else -> View.INVISIBLE
            }
        } else
            binding.ivFinalize.visibility = View.GONE

        // The leading number tells the three taps apart: 0 for the row, 1 for delete, 2 for
        // finalize.
        binding.root.setOnClickListener(unnamed.ListClickListener(0, this, child))
        binding.ivDelete.setOnClickListener(unnamed.ListClickListener(1, this, child))
        binding.ivFinalize.setOnClickListener(unnamed.ListClickListener(2, this, child))

        return binding.root
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].forms.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        // Inflated with no parent, hence the lint suppression; the header carries only the group
        // title.
        val title = LayoutInflater.from(context).inflate(R.layout.item_expandable_group, null)
        val tvTitle = title.findViewById<TextView>(R.id.tvExpandableTitle)
        tvTitle.text = groups[groupPosition].title

        return title
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
