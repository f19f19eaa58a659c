/*
 * Builds each child row of an expandable list of unsent attendance forms. It inflates the row
 * layout, checks that every required text view is present, and fills in the store name and a
 * two-line date and time. A tap passes the form to onItemClick through UnsentFormClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.model.AttendanceForm2
import app.di.ExpandableGroupAdapter
import app.util.convertTimestampFormat
import com.peldato.pplus2.migrated.R

class UnsentFormAdapter(
    context: Context,
    val onItemClick: (AttendanceForm2) -> Unit
) : ExpandableGroupAdapter<AttendanceForm2>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new view is inflated on every call, and convertView is never read.
        val view = LayoutInflater.from(context).inflate(R.layout.item_unsent_attendance_form, parent, false)
        // A missing view fails the same way a generated view binding would
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val tvDate = view.findViewById<TextView>(R.id.tvDate) ?: missingView(R.id.tvDate)
        // The two label views are never written, but if either is missing the row stops with the
        // same exception.
        if (view.findViewById<TextView>(R.id.tvDateLabel) == null) missingView(R.id.tvDateLabel)
        if (view.findViewById<TextView>(R.id.tvStoreLabel) == null) missingView(R.id.tvStoreLabel)
        val tvStoreName = view.findViewById<TextView>(R.id.tvStoreName) ?: missingView(R.id.tvStoreName)
        // The cast comes after the lookups, so a missing view is reported before a root that is
        // not a LinearLayout.
        val root = view as LinearLayout
        val item = groups[groupPosition].items[childPosition]
        tvStoreName.text = item.storeName
        // The newline in the pattern puts the date on one line and the time on the next.
        tvDate.text = convertTimestampFormat(item.timestamp, "MMM dd, yyyy\nhh:mm aa")
        root.setOnClickListener(UnsentFormClickListener(this, item))
        return root
    }
    
}
