@file:JvmName("DateZone")

package app.util

import java.util.Date
import java.util.TimeZone

/** Reads a stored local date-time (such as a header's modified date) in the device's zone. */
fun String.parseDateWithZone(format: String): Date = toDate(format, TimeZone.getDefault())

/** Reads a local date-time text (such as a built locking date) with no zone of its own. */
fun parseDateNoZone(text: String, format: String): Date = text.toDateWithoutUTC(format)
