/*
 * Calls loadItems on its ItemSummaryViewModel each time the observed LiveData emits, ignoring the
 * emitted value.
 */
package app.inventory.count;

import androidx.lifecycle.Observer;

public final class SerialObserver implements Observer {
    public SerialObserver(ItemSummaryViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object it) {
        ItemSummaryViewModel owner = this.owner;
        owner.loadItems();
    }

    public final ItemSummaryViewModel owner;
}
