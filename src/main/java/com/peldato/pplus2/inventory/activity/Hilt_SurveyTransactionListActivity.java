/*
 * Passes this activity once to inject on the component cast to SurveyTransactionInjector; the
 * injected flag prevents a second call, and onCreate invokes inject() before the base onCreate.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.SurveyTransactionInjector;

public abstract class Hilt_SurveyTransactionListActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((SurveyTransactionInjector) generatedComponent()).inject((SurveyTransactionListActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
