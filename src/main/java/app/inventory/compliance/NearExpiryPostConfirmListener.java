/*
 * Dialog button handler that acts only when built with retry set. It turns on the fragment's
 * loading state and runs NearExpiryValidationRunnable on a new single-thread executor. With retry
 * false the click does nothing here.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NearExpiryPostConfirmListener implements DialogInterface.OnClickListener {
    public final NearExpiryListFragment fragment;
    public final boolean retry;

    public NearExpiryPostConfirmListener(NearExpiryListFragment fragment, boolean retry) {
        this.fragment = fragment;
        this.retry = retry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NearExpiryListFragment fragment = this.fragment;
        boolean retry = this.retry;
        if (retry) {
            fragment.setLoading(true);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new NearExpiryValidationRunnable(fragment));
            // shutdown() right after execute lets the one queued task finish while the executor
            // takes no more tasks, so its thread ends afterwards.
            executor.shutdown();
        }
    }
}
