/*
 * Passes this activity once to injectTransactionDetails on the component cast to
 * TransactionDetailsInjector; the injected flag prevents repeats, and onCreate invokes inject()
 * before the base onCreate.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.TransactionDetailsInjector;

public abstract class Hilt_TransactionDetailsActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((TransactionDetailsInjector) generatedComponent()).injectTransactionDetails((TransactionDetailsActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
