/*
 * Holds a row's checkbox, found once per view, and the trimmed text of the string last bound to
 * it.
 */
package app.activities.attendance.ui

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class MultiSelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val checkBox: CheckBox = itemView.findViewById(R.id.cbMultiSelect)

    lateinit var trimmedText: String

}
