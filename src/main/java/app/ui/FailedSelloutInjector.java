/*
 * Declares a single inject method taking a FailedSelloutActivity.
 */
package app.ui;

import com.peldato.pplus2.FailedSelloutActivity;

public interface FailedSelloutInjector {
  void inject(FailedSelloutActivity activity);
}
