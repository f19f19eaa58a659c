/*
 * Keeps an AttendanceStatus repository in a private property, with no methods.
 */
package app.attendance.usecase

import app.attendance.contract.AttendanceStatus

class SettingsUseCase(private val repository: AttendanceStatus)
