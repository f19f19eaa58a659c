@file:JvmName("Dates")

package core.date

import java.util.Date
import app.util2.toDate as parse

// The app's date helpers under the package the activity use cases import them from; each hands on
// to app.util2.

fun startOfDay(date: Date): Date = app.util2.startOfDay(date)
fun endOfDay(date: Date): Date = app.util2.endOfDay(date)
fun startOfWeek(date: Date, firstDayOfWeek: String): Date = app.util2.startOfWeek(date, firstDayOfWeek)
fun endOfWeek(date: Date, firstDayOfWeek: String): Date = app.util2.endOfWeek(date, firstDayOfWeek)
fun startOfMonth(date: Date): Date = app.util2.startOfMonth(date)
fun endOfMonth(date: Date): Date = app.util2.endOfMonth(date)
fun startOfQuarter(date: Date): Date = app.util2.startOfQuarter(date)
fun endOfQuarter(date: Date): Date = app.util2.endOfQuarter(date)
fun startOfYear(date: Date): Date = app.util2.startOfYear(date)
fun endOfYear(date: Date): Date = app.util2.endOfYear(date)
fun startOfEra(date: Date): Date = app.util2.startOfEra(date)
fun endOfTime(date: Date): Date = app.util2.endOfEra(date)
fun String.toDate(format: String): Date? = parse(format)
