/*
 * Observes string values for the inventory fragment held in target. Kind 0 clears the fragment's
 * rollback-and-create-transaction event, sets the main screen's loading flag to false and shows
 * the string as a message. Kind 1 shows the string in a snackbar on the fragment's root view and
 * then clears the fragment's error event.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.ui.AppUtilsKt;
import app.ui.binding.InventoryBinding;

import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.inventory.inventory.InventoryViewModel;
import com.peldato.pplus2.main.MainActivityViewModel;

public final class InventorySearchObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public InventorySearchObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T obj) {
        int i = this.kind;
        if (i == 0) {
            String str = (String) obj;
            // Null values are ignored; only a non-null string triggers the updates below.
            if (str != null) {
                InventoryFragment inventoryFragment = (InventoryFragment) this.target;
                int i2 = InventoryFragment.defaultIndex;
                inventoryFragment.getViewModel().rollBackAndCreateTransactionEvent.setValue(null);
                ((MainActivityViewModel) ((InventoryFragment) this.target).mainViewModelLazy.getValue()).isLoading.setValue(Boolean.FALSE);
                ((InventoryFragment) this.target).showMessage(str, true);
            }
        } else if (i == 1) {
            String str2 = (String) obj;
            if (str2 != null) {
                InventoryFragment inventoryFragment2 = (InventoryFragment) this.target;
                InventoryBinding binding = inventoryFragment2.binding;
                AppUtilsKt.showSnackbar(binding.getRoot(), str2);
                inventoryFragment2.getViewModel().errorEvent.setValue(null);
            }
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
