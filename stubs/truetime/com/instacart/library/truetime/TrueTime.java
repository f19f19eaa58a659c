// Stand-in for TrueTime (NTP time; served only by JitPack): no time server is reached here, so this machine's clock is the server: initialize() takes its time once and keeps it with the uptime, in memory and in the shared-preferences cache.
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Date;

public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();
    private static final String CACHE = "com.instacart.library.truetime.shared_preferences";

    private String ntpHost;
    private SharedPreferences cache;
    private long serverTimeAtSync = -1;
    private long uptimeAtSync;

    public static TrueTime build() {
        return INSTANCE;
    }

    public synchronized TrueTime withNtpHost(String host) {
        ntpHost = host;
        return this;
    }

    public synchronized TrueTime withSharedPreferencesCache(Context context) {
        cache = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        return this;
    }

    /** Takes the time from the server (here: this machine's clock) and keeps it. */
    public void initialize() throws IOException {
        if (ntpHost == null) throw new IOException("No NTP host");
        long server = System.currentTimeMillis();
        long uptime = SystemClock.elapsedRealtime();
        synchronized (this) {
            serverTimeAtSync = server;
            uptimeAtSync = uptime;
            if (cache != null) {
                cache.edit().putLong("server_time", server).putLong("uptime", uptime).apply();
            }
        }
    }

    /** The server's time now: its time at the last sync plus the uptime since. */
    public static Date now() {
        if (!INSTANCE.restore()) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        synchronized (INSTANCE) {
            return new Date(INSTANCE.serverTimeAtSync + SystemClock.elapsedRealtime() - INSTANCE.uptimeAtSync);
        }
    }

    private synchronized boolean restore() {
        if (serverTimeAtSync < 0 && cache != null && cache.contains("server_time")) {
            long uptime = cache.getLong("uptime", 0);
            // A cache from before a reboot (uptime went back) is no use.
            if (uptime <= SystemClock.elapsedRealtime()) {
                serverTimeAtSync = cache.getLong("server_time", -1);
                uptimeAtSync = uptime;
            }
        }
        return serverTimeAtSync >= 0;
    }
}
