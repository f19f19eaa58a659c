package app.attendance.usecase

import app.attendance.contract.Validatable

/**
 * Keeps the Validatable private, so it is reached only through this class.
 */
class ConnectivityUseCase(private val connectivityRepository: Validatable)
