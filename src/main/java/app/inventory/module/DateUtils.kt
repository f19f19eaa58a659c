package app.inventory.module

import android.content.Context
import app.inventory.InventoryUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// The date and module helpers the inventory DAOs call under this name.
object DateUtils {

    // Rewrites a date from one pattern to another; an unparsable date comes back unchanged.
    @JvmStatic
    fun convert(from: String, to: String, date: String): String =
        app.util.DateUtils.convertTimestamp(date, from, to)

    // The current time in UTC, in the given pattern.
    @JvmStatic
    fun getUTCTimestamp(pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    @JvmStatic
    fun isNotCarriedActive(context: Context): Boolean = InventoryUtils.isNotCarriedActive(context)
}
