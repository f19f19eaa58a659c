/*
 * Holds the reference number activity for use as the ReferenceNumberAdapter's reference listener;
 * it declares no methods of its own.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.ReferenceNumberActivity;

import app.dashboard.adapter.ReferenceNumberAdapter;

public final class ReferenceNumberCallback implements ReferenceNumberAdapter.ReferenceListener {
  public final ReferenceNumberActivity activity;

  public ReferenceNumberCallback(ReferenceNumberActivity activity) {
    this.activity = activity;
  }
}
