/*
 * Hands this activity once to onPsmReady on the component cast to PsmActivityInjector; injected
 * guards against repeats, and onCreate calls inject() ahead of the base onCreate.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.PsmActivityInjector;

public abstract class Hilt_InventoryPsmActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((PsmActivityInjector) generatedComponent()).onPsmReady((InventoryPsmActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
