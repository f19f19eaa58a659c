package com.peldato.pplus2.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cat.ereza.customactivityoncrash.config.CaocConfig;

@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    /** The crash screen as the crash handler opens it: with its config it offers a restart, without one it closes. */
    @Test
    public void showsRestartOnlyWithTheCrashConfig() {
        CaocConfig config = CaocConfig.Builder.create().errorActivity(CrashActivity.class).get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config);
        CrashActivity shown = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        assertFalse(shown.isFinishing());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.bRestart).getVisibility());

        CrashActivity bare = Robolectric.buildActivity(CrashActivity.class).setup().get();
        assertTrue(bare.isFinishing());
    }
}
