/*
 * Passes this activity once to injectPriceSurvey on the component cast to PriceSurveyInjector; the
 * injected flag prevents a second call, and onCreate invokes inject() before the base onCreate.
 */
package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.inventory.ui.PriceSurveyInjector;

public abstract class Hilt_PriceSurveyTransactionActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((PriceSurveyInjector) generatedComponent()).injectPriceSurvey((PriceSurveyTransactionActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
