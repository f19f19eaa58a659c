/*
 * Exposes a Flow of Location2 values for implementers to supply to collectors.
 */
package app.attendance.contract

import app.model.Location2
import kotlinx.coroutines.flow.Flow

interface StateSource {

    val stateFlow: Flow<Location2>
}
