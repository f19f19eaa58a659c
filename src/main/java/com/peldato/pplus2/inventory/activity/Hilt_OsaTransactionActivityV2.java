/*
 * Hands this activity once to onOsaTransaction on the component cast to OsaTransactionCallback;
 * injected guards against repeats, and onCreate calls inject() ahead of the base onCreate.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.OsaTransactionCallback;

public abstract class Hilt_OsaTransactionActivityV2 extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((OsaTransactionCallback) generatedComponent()).onOsaTransaction((OsaTransactionActivityV2) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
