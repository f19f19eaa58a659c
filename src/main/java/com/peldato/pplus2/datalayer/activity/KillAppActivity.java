package com.peldato.pplus2.datalayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;

/**
 * Started alone in a new task once the device data is cleared: it closes the task and ends the
 * app's process, so the next launch starts from the cleared state.
 */
public class KillAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
        Process.killProcess(Process.myPid());
    }
}
