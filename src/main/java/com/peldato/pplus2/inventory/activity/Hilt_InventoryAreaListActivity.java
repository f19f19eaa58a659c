/*
 * Passes this activity once to injectAreaList on the component cast to AreaListInjector; the
 * injected flag blocks repeats, and onCreate calls inject() before the base onCreate runs.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.AreaListInjector;

public abstract class Hilt_InventoryAreaListActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((AreaListInjector) generatedComponent()).injectAreaList((InventoryAreaListActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
