/*
 * When run, hands a NearExpiryLoadRunnable to a new single-thread executor and shuts the executor
 * down, so loading runs off the calling thread.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NearExpiryStartRunnable implements Runnable, ScrollHost {
  public final NearExpiryTransactionActivity activity;

  public NearExpiryStartRunnable(NearExpiryTransactionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    // Passes this object, which is also a ScrollHost, rather than the activity itself.
    executorService.execute(new NearExpiryLoadRunnable(this));
    executorService.shutdown();
  }
}
