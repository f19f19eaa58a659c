/*
 * Dialog button listener that launches DeleteTransactionCoroutine for its captured Item in the
 * view model's scope, so the work outlives the dialog and is cancelled with the view model.
 */
package app.inventory.factory

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.cache.model2.Item
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import kotlinx.coroutines.launch

class TransactionActionListener(private val fragment: InventoryFragment, private val transaction: Item) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val model = fragment.viewModel()
        model.viewModelScope.launch {
            DeleteTransactionCoroutine(model, transaction).invoke()
        }
    }
}
