/*
 * On a click, calls a three-argument callback with a key string and an inventory area OCR item.
 * Kind 0 passes null as the third argument and kind 1 passes the item's out-of-stock reason. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.inventory.ocr.model.InventoryAreaOcrItem;

public final class TransactionActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object callback;
    public final Object key;
    public final Object item;

    public TransactionActionClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.callback = obj;
        this.key = obj2;
        this.item = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((kotlin.jvm.functions.Function3) this.callback).invoke((String) this.key, (InventoryAreaOcrItem) this.item, null);
        } else if (i == 1) {
            kotlin.jvm.functions.Function3 function = (kotlin.jvm.functions.Function3) this.callback;
            String str = (String) this.key;
            InventoryAreaOcrItem inventoryAreaOcrItem = (InventoryAreaOcrItem) this.item;
            // The reason is read at click time, so any change to the item after construction is
            // reflected.
            function.invoke(str, inventoryAreaOcrItem, inventoryAreaOcrItem.getOutOfStockReason());
        } else {
            throw null;
        }
    }
}
