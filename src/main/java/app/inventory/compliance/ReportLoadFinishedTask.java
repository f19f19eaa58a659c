package app.inventory.compliance;

import android.view.View;

import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;

import timber.log.Timber;

public final class ReportLoadFinishedTask implements Runnable {
    public final InventoryReportsFragment fragment;

    public ReportLoadFinishedTask(InventoryReportsFragment inventoryReportsFragment) {
        this.fragment = inventoryReportsFragment;
    }

    @Override
    public final void run() {
        InventoryReportsFragment fragment = this.fragment;
        // Any exception while updating views is caught and passed to Timber.e instead of
        // propagating.
        try {
            // GONE removes the progress view from the layout.
            fragment.loadingScrim.setVisibility(View.GONE);
            fragment.detailAdapter.setItems(fragment.rows);
            fragment.detailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
