package app.core.main.ui.sellout;

/**
 * Receives the id of the row tapped in a BasicListAdapter. The store picker answers it as
 * onStoreSelected; the adapter calls onItemClick.
 */
public interface SelloutFieldListenerStub {
    void onStoreSelected(long storeId);

    default void onItemClick(long id) {
        onStoreSelected(id);
    }
}
