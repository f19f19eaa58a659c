/*
 * Exposes its AttendanceStatus repository as a public property and defines no methods.
 */
package app.attendance.usecase

import app.attendance.contract.AttendanceStatus

class ProfileUseCase(val repository: AttendanceStatus)
