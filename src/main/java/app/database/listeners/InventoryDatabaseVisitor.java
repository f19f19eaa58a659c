package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ViewInventoryDatabaseActivity;

/**
 * Receives the inventory database activity to act on it.
 */
public interface InventoryDatabaseVisitor {

    void visit(ViewInventoryDatabaseActivity activity);
}
