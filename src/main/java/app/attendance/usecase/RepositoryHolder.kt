/*
 * Exposes an AttendanceStatus through a public read-only property, nothing more.
 */
package app.attendance.usecase

import app.attendance.contract.AttendanceStatus

class RepositoryHolder(val repository: AttendanceStatus)
