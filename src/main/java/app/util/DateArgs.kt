@file:JvmName("DateArgs")

package app.util

import java.util.Date

// The date helpers of AppUtilsKt called with the date (or the text) as their first argument, as
// the attendance validator and its use cases call them; each hands on to the extension.

fun startOfDay(date: Date): Date = date.startOfDay()
fun endOfDay(date: Date): Date = date.endOfDay()
fun formatDateDefault(date: Date, format: String): String = date.formatDateDefault(format)
fun toDate(text: String?, format: String): Date? = text?.toDate(format)

/** The start of all time (year 1): the period start of a one-time frequency. */
@JvmName("startOfEraOf")
fun Date.startOfEra(): Date = startOfTime()
fun startOfEra(date: Date): Date = date.startOfTime()

/** The end of all time (9999-12-31): the period end of a one-time frequency. */
fun endOfEra(date: Date): Date = date.endOfTime()

// The same bounds read as properties of the date (as the store activities use case reads them).
val Date.startOfDay: Date get() = startOfDay()
val Date.endOfDay: Date get() = endOfDay()
val Date.startOfMonth: Date get() = startOfMonth()
val Date.endOfMonth: Date get() = endOfMonth()
val Date.startOfQuarter: Date get() = startOfQuarter()
val Date.endOfQuarter: Date get() = endOfQuarter()
val Date.startOfYear: Date get() = startOfYear()
val Date.endOfYear: Date get() = endOfYear()
val Date.startOfEra: Date get() = startOfTime()
val Date.endOfEra: Date get() = endOfTime()
