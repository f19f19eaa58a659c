package app.inventory.compliance;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import java.util.List;

/**
 * Runs on the list observer's executor and hands the loaded transactions back to the main thread,
 * where NearExpiryDataLoadedRunnable shows them (no rollback message from a plain load).
 */
public final class NearExpiryListLoadRunnable implements Runnable {
    public final NearExpiryListFragment fragment;
    public final List list;

    public NearExpiryListLoadRunnable(NearExpiryListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new NearExpiryDataLoadedRunnable(fragment, list, null));
    }
}
