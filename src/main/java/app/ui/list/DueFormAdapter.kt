/*
 * Builds the child rows of an expandable list of due activity forms; groups and child lookup come
 * from ExpandableGroupAdapter. Each row shows the form's due date, frequency name and name as
 * given, with no formatting. A tap goes through DueItemClickListener, which calls this adapter's
 * callback with the tapped form.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.di.ExpandableGroupAdapter
import app.model.DueActivityForm
import com.peldato.pplus2.migrated.R

class DueFormAdapter(
    context: Context,
    val callback: (item: DueActivityForm) -> Unit
): ExpandableGroupAdapter<DueActivityForm>(context) {

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        // A fresh row is inflated on every call; convertView is not reused.
        val view = LayoutInflater.from(context).inflate(R.layout.item_due_activity_form, parent, false)
        // Every view of the layout is required; a missing one is reported by its resource name
        val tvDueDate = view.findViewById<TextView>(R.id.tvDueDate)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDueDate))
        val tvFrequency = view.findViewById<TextView>(R.id.tvFrequencyName)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvFrequencyName))
        val tvDetails = view.findViewById<TextView>(R.id.tvName)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvName))
        // Throws ClassCastException if the base adapter's child at this position is not a
        // DueActivityForm.
        val query = getChild(groupPosition, childPosition) as DueActivityForm
        tvFrequency.text = query.frequencyName
        tvDetails.text = query.name
        tvDueDate.text = query.dueDate
        (view as LinearLayout).setOnClickListener(DueItemClickListener(this, query))
        return view
    }
}
