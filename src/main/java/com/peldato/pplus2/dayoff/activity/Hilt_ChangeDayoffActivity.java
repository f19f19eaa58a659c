/*
 * Runs field injection for ChangeDayoffActivity through the generated component before the base
 * onCreate, so its injected fields are set when the subclass body runs. The injected flag turns
 * any repeat call into a no-op.
 */
package com.peldato.pplus2.dayoff.activity;

import android.os.Bundle;

import app.dayoff.change.ChangeDayoffInjector;
import app.di.BaseActivity2;

public abstract class Hilt_ChangeDayoffActivity extends BaseActivity2 {
    public boolean injected = false;
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ChangeDayoffInjector inj = ((ChangeDayoffInjector) generatedComponent());
            inj.inject((ChangeDayoffActivity)this);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
