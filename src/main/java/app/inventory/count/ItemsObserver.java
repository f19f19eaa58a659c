package app.inventory.count;

import java.util.List;

/**
 * Forwards each emitted value to items; anything that is not a List fails the cast.
 */
public final class ItemsObserver implements r1.v.h0 {
    public final ItemSummaryViewModel viewModel;

    public ItemsObserver(ItemSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        this.viewModel.items.j((List) obj);
    }
}
