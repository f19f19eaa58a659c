/*
 * Holds an AttendanceStatus repository privately and declares no methods or properties.
 */
package app.attendance.usecase

import app.attendance.contract.AttendanceStatus

class ReminderUseCase(private val repository: AttendanceStatus)
