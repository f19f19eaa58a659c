/*
 * Injects dependencies into DashboardPerformanceActivity through the DashboardPerformanceInjector
 * cast of generatedComponent(). onCreate calls inject() before super.onCreate, and the injected
 * flag makes each repeated call do nothing.
 */
package com.peldato.pplus2.dashboard.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.dashboard.DashboardPerformanceInjector;

public abstract class Hilt_DashboardPerformanceActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((DashboardPerformanceInjector) this.generatedComponent()).inject((DashboardPerformanceActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

}
