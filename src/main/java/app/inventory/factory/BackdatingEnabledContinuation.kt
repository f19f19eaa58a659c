/*
 * Reports whether backdating applies: the range from BackdateRangeCoroutine, read on the IO
 * dispatcher, must be positive and attendance inventory must be off.
 */
package app.inventory.factory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class BackdatingEnabledContinuation(private val viewModel: InventoryViewModel) {
    suspend operator fun invoke(): Boolean {
        val d = withContext(Dispatchers.IO) { BackdateRangeCoroutine(viewModel).invoke() }
        return d > 0 && !viewModel.isAttendanceInventoryEnabled()
    }
}
