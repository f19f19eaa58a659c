package com.peldato.pplus2.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Process;
import android.view.View;

import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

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

    /**
     * A crash while the app is on screen (the launcher's login, which configures the crash handler
     * that the manifest's init provider installed) opens the crash screen and ends the process.
     */
    @Test
    public void aCrashOpensTheCrashScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The device creates the manifest's providers as the process starts (Robolectric does not).
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Robolectric.buildActivity(LoginActivity.class).setup();
        for (int i = 0; i < 200 && CustomActivityOnCrash.getConfig().getErrorActivityClass() != CrashActivity.class; i++) {
            Thread.sleep(50);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the login asked for as it opened
        }
        // The handler ends the process after opening the crash screen: the test's JVM stays.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkPermission(Permission permission, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            Thread crashing = new Thread(() -> { throw new IllegalStateException("boom"); });
            crashing.start();
            crashing.join();
        } finally {
            System.setSecurityManager(before);
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        }

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        CrashActivity shown = Robolectric.buildActivity(CrashActivity.class, next).setup().get();
        assertFalse(shown.isFinishing());
    }
}
