/*
 * Observes Boolean LiveData values for the inventory fragment, and every path skips null values.
 * Id 0 copies the flag into the main activity view model's isLoading and then clears loadingEvent.
 * Ids 1 and 2 show the lock rollback and the post-range rollback messages, and they ignore whether
 * the flag is true or false. Any other id throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.main.MainActivityViewModel;
import com.peldato.pplus2.migrated.R;


/**
 * Observer for the inventory screen; {@code id} selects which event it handles.
 */
public final class InventoryFragmentObserver<T> implements Observer<T> {
    public final int id;
    public final Object target;

    public InventoryFragmentObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(T obj) {
        String message;
        int i = this.id;
        if (i == 0) {
            Boolean bool = (Boolean) obj;
            if (bool != null) {
                boolean booleanValue = bool.booleanValue();
                Object owner = this.target;
                ((MainActivityViewModel) ((InventoryFragment) owner).mainViewModelLazy.getValue()).isLoading.setValue(Boolean.valueOf(booleanValue));
                ((InventoryFragment) owner).getViewModel().loadingEvent.setValue(null);
            }
        } else if (i != 1) {
            if (i == 2) {
                Boolean bool2 = (Boolean) obj;
                if (bool2 != null) {
                    // Only unboxed: true and false both show the message, and this event is not
                    // cleared here.
                    bool2.booleanValue();
                    InventoryFragment inventoryFragment = (InventoryFragment) this.target;
                    String message2 = inventoryFragment.getString(R.string.transaction_post_range_rollback);
                    inventoryFragment.showMessage(message2, false);
                }
            } else {
                throw null;
            }
        } else {
            Boolean bool3 = (Boolean) obj;
            if (bool3 != null) {
                bool3.booleanValue();
                InventoryFragment inventoryFragment2 = (InventoryFragment) this.target;
                message = inventoryFragment2.getString(R.string.transaction_lock_rollback);
                inventoryFragment2.showMessage(message, false);
            }
        }
    }
}
