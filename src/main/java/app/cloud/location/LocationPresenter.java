package app.cloud.location;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.cloud.LocationProvider;
import app.location.tracker.LocationEventListener;
import app.location.tracker.LocationTracker;

/**
 * The app's fused-location updates (LocationProvider.locationUpdates): starts a LocationTracker on
 * Google Play services' fused provider with the location settings of the settings sync (interval,
 * minimum displacement, validity), publishes each fix and each error, and hands each fix to the
 * app's location client through LocationUpdateTask. A fix stays current for the validity; the
 * timer then clears it.
 */
public class LocationPresenter implements LocationEventListener {
    public final Context context;
    public LocationTracker tracker;
    public LocationFix location;
    public LocationTracker.LocationError error;
    public final MutableLiveData<LocationFix> locationData = new MutableLiveData<>();
    public final MutableLiveData<String> errorData = new MutableLiveData<>();
    public CountDownTimer timer;

    public LocationPresenter(Context context) {
        this.context = context;
    }

    /** Builds the tracker on the main thread (it needs a Looper) and connects it once. */
    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tracker == null) {
                tracker = new LocationTracker(context, this, LocationTracker.Priority.HIGH,
                        LocationProvider.getMinDisplacement(), LocationProvider.getRefreshInterval(),
                        (int) LocationProvider.getValidity(), true);
            }
            if (!tracker.apiClient.isConnected() && !tracker.apiClient.isConnecting()) {
                tracker.apiClient.connect();
            }
        });
    }

    /** Stops the tracker's updates and disconnects it. */
    public void stop() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tracker != null) {
                tracker.stopUpdates();
            }
        });
    }

    /** The newest fix stays current for the validity; then it is cleared. */
    public CountDownTimer createTimer() {
        long validity = LocationProvider.getValidity();
        return new CountDownTimer(validity, validity) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                location = null;
                locationData.postValue(null);
            }
        };
    }

    public void onError(LocationTracker.LocationError error, String message) {
        this.error = error;
        errorData.postValue(message);
    }
}
