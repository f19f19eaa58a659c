package com.peldato.pplus2.main;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.ui.MainActivityAttacher;

/**
 * Injection base for MainActivity: its fields are filled once, through MainActivityAttacher, before
 * super.onCreate.
 */
public abstract class Hilt_MainActivity extends BaseActivity2 {
    public boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((MainActivityAttacher) generatedComponent()).attachActivity((MainActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }
}
