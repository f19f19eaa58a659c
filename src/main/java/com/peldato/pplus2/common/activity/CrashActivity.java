/*
 * Crash screen opened by the CustomActivityOnCrash library after an uncaught exception. It reads
 * the library's CaocConfig from the launching intent and finishes at once if there is none.
 * Otherwise it gives that config to the restart button's listener and builds the stack-trace
 * button's listener from this activity alone.
 */
package com.peldato.pplus2.common.activity;

import android.os.Bundle;
import android.widget.Button;

import app.crash.listener.CrashActivityNoOpListener;
import app.crash.listener.CrashActivityRestartListener;
import app.crash.listener.HiltCrashActivity;
import AppPreferences.PreferenceStore;

import com.peldato.pplus2.migrated.R;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public class CrashActivity extends HiltCrashActivity {

    public PreferenceStore crashLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);

        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if(config==null){
            finish();
            return;
        }

        Button bRestart = findViewById(R.id.bRestart);
        bRestart.setOnClickListener(new CrashActivityRestartListener(this, config));
        Button bSendStackTrace = findViewById(R.id.bSendStackTrace);
        bSendStackTrace.setOnClickListener(new CrashActivityNoOpListener(this));
    }
}
