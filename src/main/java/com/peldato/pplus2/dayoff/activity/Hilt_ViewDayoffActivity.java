/*
 * Runs field injection for ViewDayoffActivity through the generated component before the base
 * onCreate, so db is set when the subclass body runs. The injected flag turns any repeat call into
 * a no-op.
 */
package com.peldato.pplus2.dayoff.activity;

import android.os.Bundle;

import app.dayoff.change.ViewDayoffInjector;
import app.di.BaseActivity2;

public abstract class Hilt_ViewDayoffActivity extends BaseActivity2 {
    public boolean injected = false;
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ViewDayoffInjector inj = ((ViewDayoffInjector) generatedComponent());
            inj.inject((ViewDayoffActivity)this);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
