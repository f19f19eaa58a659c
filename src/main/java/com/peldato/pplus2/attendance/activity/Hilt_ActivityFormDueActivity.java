/*
 * Activity base that injects ActivityFormDueActivity once through the component cast to
 * ActivityFormDueInjector. It runs at the start of onCreate, before the superclass's onCreate.
 */
package com.peldato.pplus2.attendance.activity;

import android.os.Bundle;

import app.attendance.handler.ActivityFormDueInjector;
import app.di.BaseActivity2;

public abstract class Hilt_ActivityFormDueActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        // Guards against injecting the same instance twice.
        if (!injected) {
            injected = true;
            ((ActivityFormDueInjector) this.generatedComponent()).inject((ActivityFormDueActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
