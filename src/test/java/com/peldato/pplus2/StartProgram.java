package com.peldato.pplus2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start under Robolectric, its host: launches the app as the launcher intent does,
 * follows the activities it starts, prints the texts each screen shows and writes a PNG of the last
 * one. With -Dstart.activity naming an activity behind the licence check, that one starts next, on
 * the data the login and the app's sync left. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for when it asks.
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The device creates the manifest's providers as the process starts (the crash handler's
        // among them); Robolectric does not.
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        // The backend stand-in on 127.0.0.1, and the setting that points the app's base URLs at it
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BACKEND_URL", backend.BackendServer.start())
                .putString("PPLUS_HOST_URL", backend.BackendServer.start()).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity activity = follow(app, launcher, app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        String name = System.getProperty("start.activity", "");
        if (!name.isEmpty()) {
            // A screen behind the licence check starts on what a signed-in user has: the login
            // above, then the app's sync from the backend stand-in.
            sync(app);
            activity = follow(app, new Intent(), name);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }

    /** Starts the activity, and each one it starts in turn (logging in where asked), printing their texts. */
    private static Activity follow(android.app.Application app, Intent intent, String name) throws Exception {
        Activity activity = null;
        for (int step = 0; step < 5 && name != null; step++) {
            intent.setClassName(app, name);
            Dialog earlier = ShadowDialog.getLatestDialog();
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            Intent next = settle(activity);
            System.out.println("== " + name);
            print(activity.getWindow().getDecorView());
            if (next == null && logIn(activity)) {
                next = settle(activity);
                print(activity.getWindow().getDecorView());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != earlier && dialog.isShowing()) {
                System.out.println("   [dialog]");
                print(dialog.getWindow().getDecorView());
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            intent = next;
            name = next.getComponent().getClassName();
        }
        return activity;
    }

    /** Runs the app's sync service as the screens start it, until it is done. */
    private static void sync(android.app.Application app) throws InterruptedException {
        com.peldato.pplus2.sync.SyncServiceV2.startSync(app);
        Intent service;
        while ((service = Shadows.shadowOf(app).getNextStartedService()) != null
                && !com.peldato.pplus2.sync.SyncServiceV2.class.getName().equals(service.getComponent().getClassName())) {
        }
        Robolectric.buildService(com.peldato.pplus2.sync.SyncServiceV2.class, service).create().startCommand(0, 1);
        for (int i = 0; i < 2400 && com.peldato.pplus2.sync.SyncServiceV2.isRunning(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Runs the main thread and the app's background work until the activity starts another, for at most 10 s. */
    private static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return Shadows.shadowOf(activity).getNextStartedActivity();
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** On the login screen, types the user from -Dstart.user / -Dstart.password (a user of the backend stand-in's data file) and taps login. */
    private static boolean logIn(Activity activity) {
        android.content.res.Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        View user = activity.findViewById(res.getIdentifier("txtUsername", "id", pkg));
        View password = activity.findViewById(res.getIdentifier("txtPassword", "id", pkg));
        View login = activity.findViewById(res.getIdentifier("bLogin", "id", pkg));
        if (!(user instanceof EditText) || !(password instanceof EditText) || login == null) {
            return false;
        }
        ((EditText) user).setText(System.getProperty("start.user", "juan.store"));
        ((EditText) password).setText(System.getProperty("start.password", "Store#2024"));
        System.out.println("   [login as " + ((EditText) user).getText() + "]");
        login.performClick();
        return true;
    }

    private static void print(View root) {
        for (String text : texts(root, new ArrayList<>())) {
            System.out.println("   " + text);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
