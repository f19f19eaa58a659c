package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public interface PsmCallback2 {
    void onPsmReady(final InventoryPsmActivity activity);
}
