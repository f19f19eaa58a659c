package app.inventory.compliance;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Each emitted list goes to a new single-thread executor, so loading stays off the main thread.
 */
public final class NearExpiryListObserver implements Observer {
    public final NearExpiryListFragment fragment;

    public NearExpiryListObserver(NearExpiryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        NearExpiryListFragment fragment = this.fragment;
        List list = (List) value;
        Executors.newSingleThreadExecutor().execute(new NearExpiryListLoadRunnable(fragment, list));
    }
}
