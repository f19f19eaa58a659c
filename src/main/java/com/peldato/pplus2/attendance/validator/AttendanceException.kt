package com.peldato.pplus2.attendance.validator

/**
 * The base of the errors that the attendance checks return: reason is the text shown to the user.
 */
open class AttendanceException(val reason: String) : Exception(reason)
