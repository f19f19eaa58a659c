/*
 * Hands date range helpers and a string parser on to app.util from core.date; the JvmName
 * annotation lets Java callers reach them as static methods of a class named Dates.
 */
@file:JvmName("Dates")

package core.date

import java.util.Date
import app.util.toDate as parse

// The app's date helpers under the package the activity use cases import them from; each hands on
// to app.util.

fun startOfDay(date: Date): Date = app.util.startOfDay(date)
fun endOfDay(date: Date): Date = app.util.endOfDay(date)
fun startOfWeek(date: Date, firstDayOfWeek: String): Date = app.util.startOfWeek(date, firstDayOfWeek)
fun endOfWeek(date: Date, firstDayOfWeek: String): Date = app.util.endOfWeek(date, firstDayOfWeek)
fun startOfMonth(date: Date): Date = app.util.startOfMonth(date)
fun endOfMonth(date: Date): Date = app.util.endOfMonth(date)
fun startOfQuarter(date: Date): Date = app.util.startOfQuarter(date)
fun endOfQuarter(date: Date): Date = app.util.endOfQuarter(date)
fun startOfYear(date: Date): Date = app.util.startOfYear(date)
fun endOfYear(date: Date): Date = app.util.endOfYear(date)
fun startOfEra(date: Date): Date = app.util.startOfEra(date)
fun endOfTime(date: Date): Date = app.util.endOfEra(date)
/**
 * The alias parse names app.util's toDate, so this same-named extension calls that one; a string
 * it cannot read gives null.
 */
fun String.toDate(format: String): Date? = parse(format)
