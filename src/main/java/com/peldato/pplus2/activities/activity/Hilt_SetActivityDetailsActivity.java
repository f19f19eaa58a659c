/*
 * Activity base that injects SetActivityDetailsActivity through the component cast to
 * ActivityDetailsCallback. It does this in onCreate, before the superclass runs.
 */
package com.peldato.pplus2.activities.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.ui.activitydetails.ActivityDetailsCallback;

public abstract class Hilt_SetActivityDetailsActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        // The flag makes injection happen once, even if inject is called again later.
        if (!injected) {
            injected = true;
            ((ActivityDetailsCallback) this.generatedComponent()).applyTo(
                    (SetActivityDetailsActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
