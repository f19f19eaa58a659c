/*
 * Declares a single inject method taking a NearExpiryTransactionActivity.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

public interface NearExpiryInjector {
  void inject(NearExpiryTransactionActivity activity);
}
