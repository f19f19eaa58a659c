/*
 * Builds the report table for the inventory reports fragment, then posts ReportLoadFinishedTask
 * through runOnUiThread to display it. Each item becomes a LabelHolder carrying one label per
 * inventory type column that is set to appear on reports. Each label holds a sum from reportDao,
 * formatted by the fragment. fragment.rows is replaced at the start, so it holds a partial list
 * while the loop runs.
 */
package app.inventory.compliance;

import android.app.Activity;
import android.content.Context;
import app.cache.model2.ItemLocation;
import app.cache.model2.LabelHolder;
import app.inventory.InventoryUtils;
import app.inventory.model2.Campaign;
import app.inventory.model2.InventoryType;
import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ReportDataLoader implements Runnable {
    public final InventoryReportsFragment fragment;
    public final List items;
    public final Campaign campaign;

    public ReportDataLoader(InventoryReportsFragment inventoryReportsFragment, List list, Campaign campaign) {
        this.fragment = inventoryReportsFragment;
        this.items = list;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        InventoryReportsFragment fragment = this.fragment;
        List items = this.items;
        Campaign campaign = this.campaign;
        Context context = fragment.getContext();
        // Without a context the task stops before rows is touched, so the previous rows stay in
        // place.
        if (context == null) {
            return;
        }
        fragment.rows = new ArrayList<>();
        for (ItemLocation item : (List<ItemLocation>) items) {
            LabelHolder row = new LabelHolder();
            row.id = item.id;
            for (InventoryType type : fragment.columnItems) {
                if (InventoryUtils.isDisplayInventoryTypeOnReport(context, type.getId())) {
                    // The owner id is fetched for each displayed column, and every sum is filtered
                    // by it.
                    long ownerId = fragment.getOwnerId();
                    // Types whose getHasModule is 1 are summed over the campaign's start-to-end
                    // date range. All other types are summed by campaign id.
                    if (type.getHasModule() == 1) {
                        // totals over the campaign's date range
                        String value = fragment.formatDecimal(InventoryModuleDatabase.getInstance(context).reportDao()
                                .sumForPeriod(item.id, type.getId(), ownerId, campaign.getStartDate(),
                                        campaign.getEndDate()));
                        row.addLabel(type.getId(), value, 0);
                        continue;
                    }
                    String value = fragment.formatDecimal(InventoryModuleDatabase.getInstance(context).reportDao()
                            .sumForCampaign(item.id, type.getId(), campaign.getId(), ownerId));
                    row.addLabel(type.getId(), value, 0);
                }
            }
            fragment.rows.add(row);
        }
        Activity activity = fragment.getActivity();
        // Without an activity the new rows stay in fragment.rows, but the display task is never
        // posted.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ReportLoadFinishedTask(fragment));
    }
}
