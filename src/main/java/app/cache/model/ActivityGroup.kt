package app.cache.model

import app.model.AttendanceActivity

/** One group of the activity picker: a frequency's name and its activities. */
class ActivityGroup(private val title: String, private var items: List<AttendanceActivity>) {
    fun title(): String = title

    fun items(): List<AttendanceActivity> = items

    fun setItems(items: List<AttendanceActivity>) {
        this.items = items
    }
}
