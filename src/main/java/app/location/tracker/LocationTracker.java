/*
 * Drives fused location updates from Google Play services through a set of shared flags. After the
 * API client connects, a settings check runs, and its callback fills settingsResolved,
 * settingsEnabled and resolutionRequired before calling refreshLocation. refreshLocation re-reads
 * the fine-location permission and then either requests updates, checks availability, launches the
 * settings dialog, prompts for permission or calls stopUpdates. A provider-change receiver feeds
 * GPS on/off back into the same path. Each fix becomes a LocationSnapshot that is pushed into the
 * listener, cast to LocationPresenter, while stopUpdates disconnects and resets the flags so the
 * cycle restarts.
 */
package app.location.tracker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.cloud.Analytics;
import app.cloud.location.LocationFix;
import app.cloud.location.LocationPresenter;
import app.cloud.location.LocationUpdateTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class LocationTracker implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    /**
     * Categories passed to LocationPresenter.onError; in the shown code only RETRIEVAL,
     * LOCATIONPROVIDER and GPSACCESSDENIEDSETTINGS are raised.
     */
    public enum LocationError {
        EXCEEDSTIMEOUT,
        GPSACCESSDENIEDPERMISSION,
        GPSACCESSDENIEDSETTINGS,
        LOCATIONPROVIDER,
        RETRIEVAL,
        NETWORK,
        SETTINGS,
    }

    /**
     * Each value carries the matching LocationRequest priority constant (100 high accuracy, 102
     * balanced power, 104 low power, 105 no power), applied through setPriority.
     */
    public enum Priority {

        HIGH(100),
        BALANCED(102),
        LOW(104),
        PASSIVE(105);
        private int value;

        Priority(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }
    }

    /**
     * Status from the last settings check; refreshLocation reads its code and resolution to launch
     * the settings dialog.
     */
    public Status status;
    public LocationRequest locationRequest;
    /**
     * stopUpdates resets these six flags to false, which forces a fresh settings check on the next
     * refresh.
     */
    public boolean settingsEnabled;
    public boolean permissionGranted;
    public boolean settingsResolved;
    public boolean updatesRequested;
    public boolean resolutionRequired;
    public boolean permissionRequestPending;
    public Date lastFixTime;
    public LocationSnapshot lastLocation;
    public LocationEventListener listener;
    /**
     * Elapsed-realtime milliseconds stored as doubles, with 0 meaning unset; lastRequestTime marks
     * when updates were requested and firstFixTime marks the first fix after that.
     */
    public double lastRequestTime = 0L;
    public double firstFixTime = 0L;
    public GoogleApiClient apiClient;
    public AppCompatActivity activity;
    public int priorityValue;
    public float smallestDisplacement;
    public long intervalMillis;
    public long fastestIntervalMillis;
    public int timeoutMillis;
    public Context context;
    /**
     * Starts false and is set only by the first fix; while it is false, the fallback branches of
     * refreshLocation stop updates.
     */
    public boolean fixWithinTimeout;
    /**
     * The no-argument constructor binds it to the Looper of the thread that builds the tracker, so
     * that thread must have one.
     */
    public Handler handler;
    public GpsStateReceiver gpsReceiver;
    public boolean receiverRegistered;
    public boolean registerGpsReceiver;

    /**
     * Here settingsEnabled reflects only the GPS provider, whereas the settings callback sets it
     * from the full settings check.
     */
    public GpsStateReceiver.GpsStateListener gpsStateListener = new GpsStateReceiver.GpsStateListener() {
        @Override
        public void onStateChanged(boolean enabled) {
            settingsEnabled = enabled;
            refreshLocation();
        }
    };

    public LocationTracker(
            Context context,
            LocationEventListener listener,
            Priority priority,
            float smallestDisplacement,
            long intervalMillis,
            int timeoutMillis,
            boolean registerGpsReceiver
    ) {
        this.context = context;
        this.handler = new Handler();
        gpsReceiver = new GpsStateReceiver(gpsStateListener);
        receiverRegistered = false;
        this.registerGpsReceiver = registerGpsReceiver;
        registerGpsReceiver();

        // For any other kind of context, activity stays null and the settings resolution dialog is
        // never launched.
        if ((context instanceof AppCompatActivity)) {
            this.activity = (AppCompatActivity) context;
        }

        this.listener = listener;
        this.priorityValue = priority.getValue();
        this.smallestDisplacement = smallestDisplacement;
        this.intervalMillis = intervalMillis;
        // The fastest interval equals the interval, so updates arrive no faster than
        // intervalMillis.
        this.fastestIntervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
        // The client is built but not connected here; onConnected runs only after connect is
        // called on apiClient.
        if (apiClient == null) {
            // Builds the Google API client with this tracker as connection callback and failure listener,
            // using the location API only
            // The tracker is registered as both the connection callback and the failure listener,
            // so onConnected and onConnectionFailed land here.
            apiClient = new GoogleApiClient.Builder(this.context).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastFixTime = new Date();

        double latitude;
        double longitude;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        boolean mocked = location.isFromMockProvider();

        lastLocation = new LocationSnapshot(latitude, longitude, mocked, lastFixTime);

        // Only the first fix after a request is timed. For example, a request at 5,000 ms, a first
        // fix at 20,000 ms and a timeout of 10,000 ms give 15,000 > 10,000, so fixWithinTimeout
        // becomes false and updates stop; stopUpdates then resets firstFixTime to 0.
        if (firstFixTime == 0L) {
            firstFixTime = SystemClock.elapsedRealtime();
            if ((firstFixTime - lastRequestTime) > timeoutMillis) {
                fixWithinTimeout = false;
                stopUpdates();
            } else {
                fixWithinTimeout = true;
            }
        }

        // The fix is still delivered even when the timeout has just stopped updates. The listener
        // must be a LocationPresenter, or the cast throws.
        if (listener != null) {
            LocationSnapshot snapshot = lastLocation;
            LocationPresenter presenter = (LocationPresenter) listener;
            if (snapshot != null) {
                // Clears any earlier error and publishes the fix through postValue, which may be
                // called off the main thread.
                presenter.error = null;
                presenter.errorData.postValue(null);
                LocationFix fix = presenter.location = new LocationFix(snapshot.latitude, snapshot.longitude, snapshot.mocked, snapshot.date);
                presenter.locationData.postValue(fix);
                // Restarts the presenter's timer on every fix, then runs LocationUpdateTask on
                // AsyncTask's serial executor.
                CountDownTimer timer = presenter.timer;
                if (timer != null) {
                    timer.cancel();
                }
                (presenter.timer = presenter.createTimer()).start();
                AsyncTask.execute(new LocationUpdateTask(presenter));
            }
        }
    }

    /**
     * Builds the request from the constructor values and starts an asynchronous settings check;
     * updates themselves are requested only in refreshLocation, after the callback has set
     * settingsResolved.
     */
    public final void requestLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(priorityValue);
        locationRequest.setSmallestDisplacement(smallestDisplacement);
        // Interval; the fastest interval follows it until one is set explicitly
        // With an interval of 60,000 ms, the fastest interval is briefly 10,000 ms and is then
        // overwritten with 60,000 ms below.
        locationRequest.setInterval(intervalMillis);
        // Fastest interval
        locationRequest.setFastestInterval(fastestIntervalMillis);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null) {
            requests.add(locationRequest);
        }
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests)
                .setAlwaysShow(true).build();
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest);
        // Registers the settings callback: delivered at once when the result is ready, otherwise stored
                // A cancelled result never gets a callback, so settingsResolved stays false and
                // the next refreshLocation asks again.
        result.setResultCallback(locationCallback);
    }

    /**
     * Any exception from isConnected counts as not connected, so callers use this as a plain
     * guard.
     */
    public final boolean isGoogleConnected() {
        try {
            return apiClient.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each new connection starts with a settings check, and its callback then calls
        // refreshLocation. stopUpdates unregisters the GPS receiver, so each connection registers
        // it again.
        registerGpsReceiver();
        requestLocationUpdates();
    }

    /**
     * receiverRegistered prevents a double registration, and stopUpdates clears it when it
     * unregisters; with registerGpsReceiver false, nothing is registered.
     */
    private void registerGpsReceiver() {
        if (registerGpsReceiver && !receiverRegistered) {
            context.registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Reports RETRIEVAL and drops the last snapshot; the state flags are left as they were.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (listener != null) {
            ((LocationPresenter) listener).onError(LocationError.RETRIEVAL, "Could not connect to Google API.");
        }
        lastLocation = null;
    }

    /**
     * fixWithinTimeout, lastLocation and lastFixTime keep their values here; only the flags and
     * the two timestamps are reset.
     */
    public void stopUpdates() {
        if (this.receiverRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver the system
                // does not hold; the exception is only logged.
                this.context.unregisterReceiver(this.gpsReceiver);
            } catch (IllegalArgumentException ex) {

                timber.log.Timber.d(ex);
            }

            this.receiverRegistered = false;
        }

        try {
            // After this disconnect, onConnected runs again only after a new connect call.
            if (this.isGoogleConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this);
                this.apiClient.disconnect();
            }
        } catch (IllegalStateException ex) {

            timber.log.Timber.d(ex);
        }

        // Clearing settingsResolved makes the next refreshLocation start a new settings check.
        this.settingsResolved = false;
        this.settingsEnabled = false;
        this.permissionGranted = false;
        this.updatesRequested = false;
        this.resolutionRequired = false;
        this.permissionRequestPending = false;
        this.lastRequestTime = 0.0D;
        this.firstFixTime = 0.0D;
        this.handler.removeCallbacks((Runnable) null);
    }

    /**
     * Without a resolved settings check, this method starts one, and the callback calls back in.
     * With permission and settings on, it requests updates once or checks availability afterwards.
     * With permission but settings off, it launches the resolution or stops. Without permission,
     * it prompts once or stops.
     */
    public final void refreshLocation() {
        if (!this.settingsResolved) {
            this.requestLocationUpdates();
        }

        // The permission is re-read on every call, so a grant made since the last call is picked
        // up.
        this.permissionGranted = ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        String providerMessage;
        if (this.permissionGranted) {
            if (this.settingsEnabled) {
                if (!this.updatesRequested) {
                    // Updates start only when every condition holds; otherwise nothing happens
                    // until a later callback calls in again.
                    if (this.settingsResolved && this.permissionGranted && this.settingsEnabled && this.isGoogleConnected()) {
                        try {
                            // updatesRequested is set before the call so that repeat refreshes
                            // take the availability branch. An IllegalStateException is only
                            // logged and leaves the flag true, while a SecurityException resets it
                            // so the next refresh retries.
                            this.updatesRequested = true;

                            this.lastRequestTime = (double) SystemClock.elapsedRealtime();

                            try {
                                LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, this.locationRequest, this);
                            } catch (IllegalStateException ex) {
                                timber.log.Timber.d(ex);
                                Analytics.logException(ex);
                            }

                            this.handler.postDelayed((Runnable) null, (long) this.timeoutMillis);
                        } catch (SecurityException ex) {
                            this.updatesRequested = false;
                        }
                    }
                } else {
                    // Updates are already running. If the fused provider reports no location, the
                    // providers are checked, and an error goes out only when both GPS and network
                    // are off.
                    boolean locationAvailable = false;
                    if (this.isGoogleConnected() && this.permissionGranted) {
                        try {
                            LocationAvailability availability = LocationServices.FusedLocationApi.getLocationAvailability(this.apiClient);
                            locationAvailable = availability != null && availability.isLocationAvailable();
                        } catch (SecurityException ex) {
                            if (this.listener != null) {
                                ((LocationPresenter) this.listener).onError(LocationError.RETRIEVAL, ex.getMessage());
                            }
                        }
                    }

                    if (!locationAvailable) {
                        LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
                        boolean gpsAvailable = locationManager.isProviderEnabled("gps");
                        boolean networkAvailable = locationManager.isProviderEnabled("network");
                        if (!gpsAvailable && !networkAvailable && this.listener != null) {
                            providerMessage = "No available network provider.";
                            ((LocationPresenter) this.listener).onError(LocationError.LOCATIONPROVIDER, providerMessage);
                        }
                    }
                }
                return;
            }

            // Code 6 is RESOLUTION_REQUIRED from the settings check; the dialog needs an activity.
            if (this.resolutionRequired) {
                Status st = this.status;
                if (st != null && st.getStatusCode() == 6) {
                    if (st != null && this.activity != null && !this.settingsEnabled) {
                        try {
                            // The flag is cleared before launching so later refreshes do not
                            // reopen the dialog; the outcome goes to the activity's result handler
                            // under request code 9002.
                            this.resolutionRequired = false;
                            PendingIntent resolution = st.getResolution();
                            if (resolution != null) {
                                this.activity.startIntentSenderForResult(resolution.getIntentSender(), 9002, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException ex) {
                            if (this.listener != null) {
                                LocationError error = LocationError.GPSACCESSDENIEDSETTINGS;
                                String errorMessage = ex.getMessage();
                                ((LocationPresenter) this.listener).onError(error, errorMessage);
                            }

                            // On the retry, resolutionRequired is false, so this block is skipped
                            // and updates stop if no fix arrived in time.
                            this.resolutionRequired = false;
                            this.refreshLocation();
                        }
                    }
                }
            } else if (!this.fixWithinTimeout) {
                this.stopUpdates();
            }
            return;
        }

        // The shown code only ever clears this flag; when it is set from outside, it allows a
        // single permission prompt, with request code 9001.
        if (this.permissionRequestPending) {
            if (!this.permissionGranted) {
                this.permissionRequestPending = false;
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 9001);
            }

        } else if (!this.fixWithinTimeout) {
            // Without permission and without a pending prompt, updates stop unless a fix arrived
            // within the timeout.
            this.stopUpdates();
        }

    }

    /**
     * Marks the check resolved on any result, keeps the status for refreshLocation and maps its
     * code onto the flags before refreshing.
     */
    public ResultCallback<LocationSettingsResult> locationCallback = new ResultCallback<LocationSettingsResult>() {
        @Override
        public void onResult(LocationSettingsResult result) {
            LocationTracker.this.settingsResolved = true;
            LocationTracker.this.status = result.getStatus();
            switch (LocationTracker.this.status.getStatusCode()) {
                case 0:
                      LocationTracker.this.settingsEnabled = true;
                        break;
                // Code 6 is RESOLUTION_REQUIRED, which the user can satisfy through the dialog
                // that refreshLocation launches.
                case 6:
                    LocationTracker.this.settingsEnabled = false;
                    LocationTracker.this.resolutionRequired = true;
                    break;
                // Code 8502 is SETTINGS_CHANGE_UNAVAILABLE; an error is reported and
                // resolutionRequired keeps its earlier value.
                case 8502:
                    LocationTracker.this.settingsEnabled = false;
                        if (LocationTracker.this.listener != null) {
                            ((LocationPresenter) LocationTracker.this.listener).onError(LocationError.GPSACCESSDENIEDSETTINGS, "Change location settings unavailable.");
                        }
                    break;
                // Any other code disables settings with no resolution, so refreshLocation stops
                // updates unless a timely fix exists.
                default:
                    LocationTracker.this.settingsEnabled = false;
                    LocationTracker.this.resolutionRequired = false;
            }
            LocationTracker.this.refreshLocation();
        }
    };
}
