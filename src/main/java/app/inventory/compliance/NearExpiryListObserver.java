package app.inventory.compliance;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Each emitted list goes to ItemLockCheckTask on the one LOCK_CHECKS thread, off the main thread.
 */
public final class NearExpiryListObserver implements Observer {
    public final NearExpiryListFragment fragment;
    /** One thread for every list's check, so two loads never lock or roll back the same cycle at once. */
    static final java.util.concurrent.ExecutorService LOCK_CHECKS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "near-expiry-lock-check");
        thread.setDaemon(true);
        return thread;
    });

    public NearExpiryListObserver(NearExpiryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        NearExpiryListFragment fragment = this.fragment;
        List list = (List) value;
        LOCK_CHECKS.execute(new ItemLockCheckTask(fragment, list));
    }
}
