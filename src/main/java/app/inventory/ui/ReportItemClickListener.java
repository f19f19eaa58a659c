/*
 * Applies a transaction picked from the reports dialog list. The clicked index selects a Campaign
 * from items, which showTransaction displays before setupAdapters is called. items must therefore
 * hold the campaigns in the order the dialog lists them.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import app.inventory.model2.Campaign;
import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

import java.util.List;

public final class ReportItemClickListener implements DialogInterface.OnClickListener {
    public final InventoryReportsActivity activity;
    public final List items;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InventoryReportsActivity activity = this.activity;
        List items = this.items;
        activity.showTransaction((Campaign) items.get(which));
        activity.setupAdapters();
    }
    public ReportItemClickListener(InventoryReportsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
