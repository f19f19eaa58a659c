/*
 * Performs one-time injection for UnsentDataActivity through the UnsentDataInjector cast of
 * generatedComponent(). onCreate does this before super.onCreate, and the injected flag guards
 * against repeats.
 */
package com.peldato.pplus2.dashboard.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.dashboard.UnsentDataInjector;

public abstract class Hilt_UnsentDataActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((UnsentDataInjector) this.generatedComponent()).inject((UnsentDataActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

}
