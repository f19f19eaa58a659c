/*
 * Copies every list the observed source emits, null included, into the view model's
 * secondaryDashboardItems as its new value.
 */
package app.inventory.dashboard

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel

class DashboardSecondaryItemsObserver<T>(private val viewModel: DashboardInventoryDetailViewModel): Observer<MutableList<T>?> {
    override fun onChanged(t: MutableList<T>?) {
        viewModel.secondaryDashboardItems.value = t
    }

}
