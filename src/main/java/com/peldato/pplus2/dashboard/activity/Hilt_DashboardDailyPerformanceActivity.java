/*
 * Base activity that runs field injection once per instance, before the superclass onCreate. It
 * casts generatedComponent() to DashboardDailyPerformanceInjector and passes itself as
 * DashboardDailyPerformanceActivity; the injected flag turns later inject() calls into no-ops.
 */
package com.peldato.pplus2.dashboard.activity;

import android.os.Bundle;

import app.di.BaseActivity2;
import app.dashboard.DashboardDailyPerformanceInjector;

public abstract class Hilt_DashboardDailyPerformanceActivity extends BaseActivity2 {

    public boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((DashboardDailyPerformanceInjector) this.generatedComponent()).inject((DashboardDailyPerformanceActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

}
