/*
 * Forwards each observed value into the view model's inventoryList, casting it unchecked to a
 * nullable List.
 */
package app.inventory.dashboard

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel

class DashboardInventoryListObserver<T>(private val viewModel: DashboardInventoryDetailViewModel) :
    Observer<T> {
    override fun onChanged(value: T) {
        viewModel.inventoryList.value = value as List<Nothing>?
    }
}
