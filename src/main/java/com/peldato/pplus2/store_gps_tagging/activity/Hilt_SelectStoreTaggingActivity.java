package com.peldato.pplus2.store_gps_tagging.activity;

import android.os.Bundle;

import app.di.BaseActivity2;

public abstract class Hilt_SelectStoreTaggingActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        // Injection happens once, guarded by the flag, and before super.onCreate so the base class
        // finds the fields already set.
        if (!injected) {
            injected = true;
            ((SelectStoreTaggingInjector) this.generatedComponent()).inject((SelectStoreTaggingActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
