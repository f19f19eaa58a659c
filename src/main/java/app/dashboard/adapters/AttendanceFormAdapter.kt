/*
 * Renders AttendanceForm children of an expandable grouped list as rows with a form name and a
 * finalize icon. Required forms get a red asterisk. Row taps and icon taps each get a
 * ViewModelClickListener built from the adapter and the form, with code 0 for the row and 1 for
 * the icon.
 */
package app.dashboard.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.AttendanceForm
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemAttendanceDraftFormBinding

class AttendanceFormAdapter(
    context: Context,
    private val isFinalizeVisible: Boolean,
    val callback: (item: AttendanceForm) -> Unit,
    val finalizeCallBack: (item: AttendanceForm) -> Unit
) :
    ExpandableGroupAdapter<AttendanceForm>(context) {

    @SuppressLint("ClickableViewAccessibility")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding =
            ItemAttendanceDraftFormBinding.inflate(LayoutInflater.from(context), parent, false)
        // Both positions must be in range of groups and its items, or the lookup throws.
        val item = groups[groupPosition].items[childPosition]
        // formName is used as is; formRequired true is the only case that appends " *".
        var itemTitle = item.formName
        if (item.formRequired) {
            itemTitle = itemTitle + " *"
        }
        // The span runs from the bare name's length to the full title's length, so only " *" turns
        // red: "Visit" becomes "Visit *" and is coloured from 5 to 7. An unrequired form gets an
        // empty span.
        val spannable = SpannableString(itemTitle)
        spannable.setSpan(
            ForegroundColorSpan(0XFFFF0000.toInt()),
            item.formName.length,
            itemTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Visibility is set explicitly in both branches.
        if (isFinalizeVisible) {
            binding.ivFinalizeActivity.visibility = View.VISIBLE
        } else {
            binding.ivFinalizeActivity.visibility = View.GONE
        }

        binding.apply {
            tvName.text = spannable
            root.setOnClickListener(unnamed.ViewModelClickListener(0, this@AttendanceFormAdapter, item))
            ivFinalizeActivity.setOnClickListener(unnamed.ViewModelClickListener(1, this@AttendanceFormAdapter, item))
        }
        return binding.root
    }
}
