/*
 * Starts a new transaction on click: unless the fragment reports it is busy, it runs
 * CreateTransactionCoroutine in the view model's scope, which cancels it when the view model is
 * cleared.
 */
package app.inventory.factory

import android.view.View
import androidx.lifecycle.viewModelScope
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import kotlinx.coroutines.launch

class ActionClickListener(private val fragment: InventoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!fragment.isBusy()) {
            val viewModel: InventoryViewModel = fragment.viewModel
            viewModel.viewModelScope.launch { CreateTransactionCoroutine(viewModel).invoke() }
        }
    }
}
