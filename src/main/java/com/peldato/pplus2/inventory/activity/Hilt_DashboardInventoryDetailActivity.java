/*
 * Passes this activity once to the component's onDashboardDetail, cast through
 * DashboardDetailCallback; the injected flag stops repeat calls, and onCreate runs inject() before
 * the base onCreate.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.DashboardDetailCallback;

public abstract class Hilt_DashboardInventoryDetailActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((DashboardDetailCallback) generatedComponent()).onDashboardDetail((DashboardInventoryDetailActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
