package app.attendance.usecase

import app.attendance.contract.Validatable

/**
 * Hands the network state (a Validatable) to the screens that check it.
 */
class ConnectivityUseCase(val connectivity: Validatable)
