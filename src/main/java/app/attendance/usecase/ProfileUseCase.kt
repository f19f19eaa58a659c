package app.attendance.usecase

import app.attendance.contract.AttendanceStatus

class ProfileUseCase(private val repository: AttendanceStatus)
