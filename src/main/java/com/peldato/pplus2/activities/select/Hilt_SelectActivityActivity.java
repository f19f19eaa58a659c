/*
 * Activity base that injects SelectActivityActivity once through the component cast to
 * SelectActivityInjector. It does this at the start of onCreate, before the superclass's onCreate.
 */
package com.peldato.pplus2.activities.select;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.select.di.SelectActivityInjector;

public abstract class Hilt_SelectActivityActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        // The flag turns any later calls into no-ops.
        if (!injected) {
            injected = true;
            ((SelectActivityInjector) this.generatedComponent()).inject((SelectActivityActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
