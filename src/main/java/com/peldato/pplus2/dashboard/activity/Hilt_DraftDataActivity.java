/*
 * Performs one-time injection for DraftDataActivity by casting generatedComponent() to
 * DraftDataInjector. onCreate does this before super.onCreate, and the injected flag stops a
 * second injection.
 */
package com.peldato.pplus2.dashboard.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.dashboard.DraftDataInjector;

public abstract class Hilt_DraftDataActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((DraftDataInjector) this.generatedComponent()).inject((DraftDataActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

}
