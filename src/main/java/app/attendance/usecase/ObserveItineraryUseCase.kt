/*
 * Returns the state source's stateFlow of Location2 values directly, without transforming it.
 */
package app.attendance.usecase

import app.attendance.contract.StateSource
import app.model.Location2
import kotlinx.coroutines.flow.Flow

class ObserveItineraryUseCase(
    private val repository: StateSource
) {
    fun observe(): Flow<Location2> = repository.stateFlow
}
