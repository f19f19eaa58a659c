package unnamed;

import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;

import app.cache.model2.Item;
import app.ui.AppUtilsKt;
import app.inventory.factory.TransactionActionListener;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.migrated.R;


/**
 * Observer for item events of the inventory screen; {@code id} selects open or delete.
 */
public final class InventoryEventObserver<T> implements Observer<T> {
    public final int id;
    public final Object target;

    public InventoryEventObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * id 0 opens the area list for the item, id 1 asks to confirm deletion, and any other id
     * throws NullPointerException.
     */
    @Override
    public final void onChanged(T obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Item item = (Item) obj;
                if (item != null) {
                    InventoryFragment inventoryFragment = (InventoryFragment) this.target;
                    int requestCode = InventoryFragment.REQUEST_CODE;
                    Context context = inventoryFragment.getContext();
                    // With no attached context no dialog is shown, yet deleteConfirmationEvent below is still
                    // given null.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.delete_confirmation_title);
                        builder.setMessage(R.string.delete_confirmation_body);
                        // Only Yes acts, handing the fragment and item to
                        // TransactionActionListener. Cancel has no listener.
                        builder.setPositiveButton(R.string.yes, new TransactionActionListener(inventoryFragment, item));
                        builder.setNegativeButton(R.string.cancel, null);
                        AlertDialog dialog = builder.create();
                        AppUtilsKt.showDialogSafely(inventoryFragment, dialog);
                    }
                    ((InventoryFragment) this.target).getViewModel().deleteConfirmationEvent.setValue(null);
                }
            } else {
                throw null;
            }
        } else {
            Item item2 = (Item) obj;
            // Only a real item is handled and cleared: clearing on null would hand this observer null
            // again and again (the value is dispatched anew on every set), so the screen never idled.
            if (item2 != null) {
                InventoryFragment inventoryFragment2 = (InventoryFragment) this.target;
                int requestCode2 = InventoryFragment.REQUEST_CODE;
                Context context2 = inventoryFragment2.getContext();
                // The intent carries the item's code, key and quantity. With no context nothing is
                // opened.
                if (context2 != null) {
                    inventoryFragment2.startActivity(InventoryAreaListActivity.newIntent(context2, item2.code, item2.key, item2.quantity));
                }
                int requestCode3 = InventoryFragment.REQUEST_CODE;
                ((InventoryFragment) this.target).getViewModel().openEvent.setValue(null);
            }
        }
    }
}
