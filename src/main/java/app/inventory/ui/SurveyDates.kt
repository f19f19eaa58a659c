package app.inventory.ui

import java.util.Calendar
import java.util.Date

/** Whether both dates fall in the same month of the same year (the survey's date range title). */
fun Date.isSameMonth(other: Date): Boolean {
    val a = Calendar.getInstance().apply { time = this@isSameMonth }
    val b = Calendar.getInstance().apply { time = other }
    return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.MONTH] == b[Calendar.MONTH]
}
