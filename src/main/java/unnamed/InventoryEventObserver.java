package unnamed;

import android.content.ContextWrapper;

import app.cache.model2.Item;
import app.ui.AppUtilsKt;
import app.inventory.factory.TransactionActionListener;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.migrated.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for item events of the inventory screen; {@code id} selects open or delete.
 */
public final class InventoryEventObserver<T> implements r1.v.h0 {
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
    public final void a(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Item item = (Item) obj;
                if (item != null) {
                    InventoryFragment inventoryFragment = (InventoryFragment) this.target;
                    int requestCode = InventoryFragment.REQUEST_CODE;
                    ContextWrapper context = inventoryFragment.context;
                    // With no attached context no dialog is shown, yet deleteEvent below is still
                    // given null.
                    if (context != null) {
                        r1.b.c.h.a builder = new r1.b.c.h.a(context);
                        builder.l(R.string.delete_confirmation_title);
                        builder.c(R.string.delete_confirmation_body);
                        // Only Yes acts, handing the fragment and item to
                        // TransactionActionListener. Cancel has no listener.
                        builder.h(R.string.yes, new TransactionActionListener(inventoryFragment, item));
                        builder.d(R.string.cancel, null);
                        r1.b.c.h dialog = builder.a();
                        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(cont\u2026                .create()");
                        AppUtilsKt.showDialogSafely(inventoryFragment, dialog);
                    }
                    ((InventoryFragment) this.target).getViewModel().deleteEvent.j(null);
                }
            } else {
                throw null;
            }
        } else {
            Item item2 = (Item) obj;
            if (item2 != null) {
                InventoryFragment inventoryFragment2 = (InventoryFragment) this.target;
                int requestCode2 = InventoryFragment.REQUEST_CODE;
                ContextWrapper context2 = inventoryFragment2.context;
                // The intent carries the item's code, key and quantity. With no context nothing is
                // opened.
                if (context2 != null) {
                    inventoryFragment2.X0(InventoryAreaListActivity.createIntent(context2, item2.code, item2.key, item2.quantity));
                }
            }
            // openEvent gets null even when the item was null. deleteEvent only does so for a
            // non-null item.
            int requestCode3 = InventoryFragment.REQUEST_CODE;
            ((InventoryFragment) this.target).getViewModel().openEvent.j(null);
        }
    }
}
