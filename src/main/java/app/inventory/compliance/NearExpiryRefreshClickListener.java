/*
 * View click handler that shows loading and runs NearExpiryValidationRunnable off the main thread
 * on its own single-thread executor. The executor is shut down at once, so its thread exits after
 * that single run. The result comes back through a post to the main looper.
 */
package app.inventory.compliance;

import android.view.View;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NearExpiryRefreshClickListener implements View.OnClickListener {
    public final NearExpiryListFragment fragment;

    public NearExpiryRefreshClickListener(NearExpiryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NearExpiryListFragment fragment = this.fragment;
        fragment.setLoading(true);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new NearExpiryValidationRunnable(fragment));
        executor.shutdown();
    }
}
