/*
 * Applies a period picked from the reports list dialog. The clicked index selects both the
 * displayed name in periodNames and the cycle in fragment.cycles, so the array must follow the
 * same order as cycles. The chosen cycle becomes currentCycle, and details are reloaded for it.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;

public final class ReportPeriodClickListener implements DialogInterface.OnClickListener {
    public final InventoryReportsFragment fragment;
    public final String[] periodNames;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InventoryReportsFragment fragment = this.fragment;
        String[] periodNames = this.periodNames;
        fragment.dateText.setText(periodNames[which]);
        fragment.currentCycle = fragment.cycles.get(which);
        fragment.loadDetails(fragment.transactions, fragment.currentCycle);
    }
    public ReportPeriodClickListener(InventoryReportsFragment fragment, String[] periodNames) {
        this.fragment = fragment;
        this.periodNames = periodNames;
    }
}
