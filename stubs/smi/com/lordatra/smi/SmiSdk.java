// Stand-in for the sponsored-data SDK: no carrier sponsors data here, so it reports WIFI on Wi-Fi and SD_NOT_AVAILABLE otherwise.
package com.lordatra.smi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmiSdk {
    private static final List<SdStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static Context context;
    private static boolean started;

    private SmiSdk() {
    }

    public static void initSponsoredData(String apiKey, Context appContext, String userId, int iconId, boolean showNotification) {
        context = appContext.getApplicationContext();
        started = true;
    }

    public static void addSdStateChangeListener(SdStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        report(listener);
    }

    public static void startSponsoredData() {
        started = true;
        for (SdStateChangeListener listener : listeners) {
            report(listener);
        }
    }

    public static void stopSponsoredData() {
        started = false;
        for (SdStateChangeListener listener : listeners) {
            report(listener);
        }
    }

    /** Tells the listener, on the main thread, the state of the device's current network. */
    private static void report(SdStateChangeListener listener) {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onChange(currentResult()));
    }

    private static SmiResult currentResult() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity == null ? null : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return new SmiResult(SdState.WIFI, SdReason.NONE);
        }
        if (!started) {
            return new SmiResult(SdState.SD_NOT_AVAILABLE, SdReason.STOPPED);
        }
        return new SmiResult(SdState.SD_NOT_AVAILABLE, capabilities == null ? SdReason.NO_NETWORK : SdReason.NOT_IN_SPONSORED_NETWORK);
    }
}
