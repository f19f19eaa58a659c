package app.inventory.dashboard

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.launch

/**
 * Reloads the compliance data for the currently selected cycle whenever the observed value changes.
 */
class CycleChangeObserver<T>(private val viewModel: DashboardInventoryDetailViewModel) : Observer<T?> {
    /**
     * The new value is ignored, and only the selected cycle is reloaded.
     */
    override fun onChanged(value: T?) {
        // The cycle id is read when the change arrives, not when the coroutine runs.
        val loader = LoadComplianceCoroutine(viewModel, viewModel.selectedCycleId)
        viewModel.viewModelScope.launch { loader.invokeSuspend() }
    }
}
