package app.inventory.compliance;

import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;

public final class ReportLoadFinishedTask implements Runnable {
    public final InventoryReportsFragment fragment;

    public ReportLoadFinishedTask(InventoryReportsFragment inventoryReportsFragment) {
        this.fragment = inventoryReportsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InventoryReportsFragment fragment = this.fragment;
        // Any exception while updating views is caught and passed to f2.a.a.d.d instead of
        // propagating.
        try {
            // 8 is View.GONE, so the progress view is removed from the layout.
            fragment.progressView.setVisibility(8);
            fragment.reportAdapter.setItems(fragment.reportRows);
            fragment.reportAdapter.i_2.b();
        } catch (Exception e) {
            f2.a.a.d.d(e);
        }
    }
}
