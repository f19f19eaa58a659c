/*
 * Injects FormsActivity's dependencies through the generated component before super.onCreate, so
 * its fields are set by the time the subclass's call to super.onCreate returns.
 */
package com.peldato.pplus2.forms.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.forms.listener.FormsActivityCallback;

public abstract class Hilt_FormsActivity extends BaseActivity2 {

  public boolean injected = false;

  /**
   * Injects the dependencies of this activity once.
   */
  @Override
  public void inject() {
    // The flag keeps a repeated onCreate on the same instance from injecting a second time.
    if (!injected) {
      injected = true;
      ((FormsActivityCallback) generatedComponent()).onActivityReady((com.peldato.pplus2.forms.activity.FormsActivity) this);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

}
