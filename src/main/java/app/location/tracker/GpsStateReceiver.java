/*
 * Receives broadcasts and forwards the current enabled state of the GPS provider to an optional
 * listener; the tracker registers it for provider-change broadcasts.
 */
package app.location.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public class GpsStateReceiver extends BroadcastReceiver {

    public interface GpsStateListener {
        void onStateChanged(boolean enabled);
    }

    public GpsStateListener listener;

    public GpsStateReceiver(GpsStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The state comes from LocationManager and not from the intent, so each broadcast reports
        // the GPS state even when another provider changed.
        boolean gpsState = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (listener != null) {
            listener.onStateChanged(gpsState);
        }
    }

}
