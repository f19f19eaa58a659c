/*
 * Injects FormsItemListActivity's fields through the generated component before the rest of the
 * onCreate chain runs, once per instance.
 */
package com.peldato.pplus2.forms.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.forms.listener.FormsItemListCallback;

public abstract class Hilt_FormsItemListActivity extends BaseActivity2 {

  public boolean injected = false;

  /**
   * Injects the dependencies of this activity once.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((FormsItemListCallback) generatedComponent()).onItemListReady((com.peldato.pplus2.forms.activity.FormsItemListActivity) this);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Must come before super.onCreate, because the subclass reads the injected db right after its
    // own super.onCreate call.
    inject();
    super.onCreate(savedInstanceState);
  }

}
