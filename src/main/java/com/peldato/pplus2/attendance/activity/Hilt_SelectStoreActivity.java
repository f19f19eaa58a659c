/*
 * Activity base that injects SelectStoreActivity once through the component cast to
 * SelectStoreInjector. It runs at the start of onCreate, ahead of the superclass's onCreate.
 */
package com.peldato.pplus2.attendance.activity;

import android.os.Bundle;

import app.attendance.handler.SelectStoreInjector;
import app.di.BaseActivity2;

public abstract class Hilt_SelectStoreActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        // Guards against injecting the same instance twice.
        if (!injected) {
            injected = true;
            ((SelectStoreInjector) this.generatedComponent()).inject((SelectStoreActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
