// Stand-in for Crashlytics' device checks (part of the crash-report library): rooted and emulator, read from the build and file system.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class CommonUtils {
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su"};

    private CommonUtils() {
    }

    public static boolean isEmulator(Context context) {
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return product.contains("sdk") || product.contains("generic") || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    public static boolean isRooted(Context context) {
        if (!isEmulator(context) && Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
