/*
 * Base for AddItineraryActivity that fills its @Inject fields through AddItineraryComponent before
 * BaseActivity2's onCreate runs.
 */
package com.peldato.pplus2.itinerary.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.itinerary.listener.AddItineraryComponent;

public abstract class Hilt_AddItineraryActivity extends BaseActivity2 {
  public boolean injected = false;

  @Override
  public void inject() {
    // The flag makes repeated inject() calls do nothing, so injection happens at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((AddItineraryComponent) this.generatedComponent()).injectAddItineraryActivity((AddItineraryActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injecting before super.onCreate means the subclass's fields are set before its own onCreate
    // body runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
