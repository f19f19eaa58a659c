/*
 * Shows attendance records in a RecyclerView with one row layout and one holder type. Submitted
 * lists are diffed through AttendanceRecord.DIFF_CALLBACK. Each bind hands the row its record plus
 * the selection callback, which later receives the tapped record's id.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.model.AttendanceRecord
import com.peldato.pplus2.migrated.R

class AttendanceListAdapter(
    private val onItemSelected: (attendanceId: Long) -> Unit
) : ListAdapter<AttendanceRecord, RecyclerView.ViewHolder>(AttendanceRecord.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttendanceViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_attendance_list, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever builds AttendanceViewHolder.
        with (holder as AttendanceViewHolder) {
            onBind(getItem(position), onItemSelected)
        }
    }
}
