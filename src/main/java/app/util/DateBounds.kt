@file:JvmName("DateBounds")

package app.util

import java.util.Date

// The period bounds of AppUtilsKt called with the date as their first argument (as the activity
// rules call them); each hands on to the extension of the same name.

fun startOfWeek(date: Date, firstDayOfWeek: String): Date = date.startOfWeek(firstDayOfWeek)
fun endOfWeek(date: Date, firstDayOfWeek: String): Date = date.endOfWeek(firstDayOfWeek)
fun startOfMonth(date: Date): Date = date.startOfMonth()
fun endOfMonth(date: Date): Date = date.endOfMonth()
fun startOfQuarter(date: Date): Date = date.startOfQuarter()
fun endOfQuarter(date: Date): Date = date.endOfQuarter()
fun startOfYear(date: Date): Date = date.startOfYear()
fun endOfYear(date: Date): Date = date.endOfYear()
fun isOnSameDay(date: Date, other: Date): Boolean = date.isOnSameDay(other)

// The names the work schedule rules call add and formatTo by.
fun Date.addToDate(field: Int, amount: Int): Date = add(field, amount)
fun Date.format(format: String): String = formatTo(format)
