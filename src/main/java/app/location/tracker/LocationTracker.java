package app.location.tracker;

import android.app.PendingIntent;
import android.content.Context;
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

import app.cloud.Analytics;
import app.cloud.location.LocationFix;
import app.cloud.location.LocationPresenter;
import app.cloud.location.LocationUpdateTask;
import c.i.a.b.f.e;
import c.i.a.b.f.k.g;
import c.i.a.b.f.k.h;
import c.i.a.b.f.k.i.q2;
import c.i.a.b.f.k.i.u0;
import c.i.a.b.j.i.a0;
import c.i.a.b.j.i.j0;
import c.i.a.b.j.i.k0;
import c.i.a.b.k.f;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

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

import r1.b.c.i;

/**
 * Receives location fixes, Google API connection callbacks and the settings-check result, and
 * drives the settings, permission and update-request steps. The listener must be a
 * LocationPresenter, because every callback casts it to that type.
 */
public class LocationTracker implements
        c.i.a.b.f.k.c_2.a,
        c.i.a.b.f.k.c_2.b,
        c.i.a.b.k.c_2 {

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
     * Each value is handed unchanged to the LocationRequest priority in requestLocationUpdates.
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

    public Status status;
    public LocationRequest locationRequest;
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
     * Holds SystemClock.elapsedRealtime milliseconds. Zero means no request has been made since
     * construction or the last stopUpdates.
     */
    public double lastRequestTime = 0L;
    /**
     * Zero means the next fix is treated as the first one and is checked against the timeout.
     */
    public double firstFixTime = 0L;
    public c.i.a.b.f.k.c_2 apiClient;
    public i activity;
    public int priorityValue;
    public float smallestDisplacement;
    public long intervalMillis;
    public long fastestIntervalMillis;
    public int timeoutMillis;
    public Context context;
    public boolean fixWithinTimeout;
    public Handler handler;
    public GpsStateReceiver gpsReceiver;
    public boolean receiverRegistered;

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
        // The Handler binds to the calling thread's Looper, so the constructor must run on a
        // Looper thread or it throws.
        this.handler = new Handler();
        gpsReceiver = new GpsStateReceiver(gpsStateListener);
        receiverRegistered = false;

        // The activity stays null for any other context type, and the settings resolution dialog
        // is then skipped.
        if ((context instanceof i)) {
            this.activity = (i) context;
        }

        this.listener = listener;
        this.priorityValue = priority.getValue();
        this.smallestDisplacement = smallestDisplacement;
        this.intervalMillis = intervalMillis;
        // The fastest interval always equals the interval, because nothing shown changes it.
        this.fastestIntervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
        if (apiClient == null) {
            // Builds the Google API client with this tracker as connection callback and failure listener,
            // using the location API only
            Context clientContext = this.context;
            Set scopes = new HashSet<>();
            Set requestedScopes = new HashSet<>();
            r1.g.a optionalApis = new r1.g.a<>();
            r1.g.a apis = new r1.g.a<>();
            e apiAvailability = e.d;
            c.i.a.b.f.k.a.a_2 signInClientBuilder = c.i.a.b.n.f.c_4;
            ArrayList connectionCallbacks = new ArrayList<>();
            ArrayList failedListeners = new ArrayList<>();
            Looper mainLooper = clientContext.getMainLooper();
            String packageName = clientContext.getPackageName();
            String className = clientContext.getClass().getName();
            // The tracker is registered as both the connection callback and the failure listener,
            // so onConnected and onConnectionFailed land here.
            c.i.a.b.c.a.n(this, "Listener must not be null");
            connectionCallbacks.add(this);
            c.i.a.b.c.a.n(this, "Listener must not be null");
            failedListeners.add(this);
            c.i.a.b.f.k.a locationApi = c.i.a.b.k.d.c_4;
            c.i.a.b.c.a.n(locationApi, "Api must not be null");
            apis.put(locationApi, null);
            c.i.a.b.c.a.n(locationApi.a_4, "Base client builder must not be null");
            List impliedScopes = Collections.emptyList();
            requestedScopes.addAll(impliedScopes);
            scopes.addAll(impliedScopes);
            c.i.a.b.c.a.e(!apis.isEmpty(), "must call addApi() to add at least one API");
            c.i.a.b.n.a defaultSignInOptions = c.i.a.b.n.a.i;
            c.i.a.b.f.k.a signInApi = c.i.a.b.n.f.e;
            c.i.a.b.n.a signInOptions = apis.containsKey(signInApi) ? (c.i.a.b.n.a) apis.get(signInApi) : defaultSignInOptions;
            c.i.a.b.f.m.d clientSettings = new c.i.a.b.f.m.d(null, scopes, optionalApis, 0, null, packageName, className, signInOptions);
            Map optionalApiSettings = clientSettings.d;
            r1.g.a apiOptionalFlags = new r1.g.a<>();
            r1.g.a clients = new r1.g.a<>();
            ArrayList clientCallbackList = new ArrayList<>();
            Iterator iterator = apis.keySet().iterator();
            c.i.a.b.f.k.a signInProvidingApi = null;
            while (iterator.hasNext()) {
                c.i.a.b.f.k.a api = (c.i.a.b.f.k.a) iterator.next();
                Object apiOptions = apis.get(api);
                boolean isOptional = optionalApiSettings.get(api) != null;
                apiOptionalFlags.put(api, isOptional);
                q2 clientCallbacks = new q2(api, isOptional);
                clientCallbackList.add(clientCallbacks);
                c.i.a.b.f.k.a.a_2 clientBuilder = api.a_4;
                Objects.requireNonNull(clientBuilder, "null reference");
                c.i.a.b.f.k.a.f client = clientBuilder.a(clientContext, mainLooper, clientSettings, apiOptions, clientCallbacks, clientCallbacks);
                clients.put(api.b, client);
                if (client.b()) {
                    // At most one client may provide sign-in, and a second one throws.
                    if (signInProvidingApi != null) {
                        throw new IllegalStateException(api.c_4 + " cannot be used with " + signInProvidingApi.c_4);
                    }
                    signInProvidingApi = api;
                }
            }
            if (signInProvidingApi != null) {
                if (!scopes.equals(requestedScopes)) {
                    throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                            signInProvidingApi.c_4));
                }
            }
            int signInMode = u0.l(clients.values(), true);
            u0 googleApiClient = new u0(clientContext, new ReentrantLock(), mainLooper, clientSettings, apiAvailability, signInClientBuilder,
                    apiOptionalFlags, connectionCallbacks, failedListeners, clients, -1, signInMode, clientCallbackList);
            Set allClients = c.i.a.b.f.k.c_2.a_4;
            // The set of all clients is shared, so the add is done under its own lock.
            synchronized (allClients) {
                allClients.add(googleApiClient);
            }
            apiClient = googleApiClient;
        }
    }

    @Override
    public void a(Location location) {
        // The fix is stored and delivered to the listener even when the timeout check below stops
        // updates.
        lastFixTime = new Date();

        double latitude;
        double longitude;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        boolean mocked = location.isFromMockProvider();

        lastLocation = new LocationSnapshot(latitude, longitude, mocked, lastFixTime);

        // Only the first fix after a request is timed. For example, a request at 10,000 ms and a
        // first fix at 25,500 ms with a 15,000 ms timeout gives 15,500 > 15,000, so updates stop.
        if (firstFixTime == 0L) {
            firstFixTime = SystemClock.elapsedRealtime();
            if ((firstFixTime - lastRequestTime) > timeoutMillis) {
                fixWithinTimeout = false;
                stopUpdates();
            } else {
                fixWithinTimeout = true;
            }
        }

        if (listener != null) {
            LocationSnapshot snapshot = lastLocation;
            LocationPresenter presenter = (LocationPresenter) listener;
            if (snapshot != null) {
                presenter.error = null;
                presenter.errorData.j(null);
                LocationFix fix = presenter.location = new LocationFix(snapshot.latitude, snapshot.longitude, snapshot.mocked, snapshot.date);
                presenter.locationData.j(fix);
                // The old timer is cancelled before a new one starts, so only one presenter timer
                // runs at a time.
                CountDownTimer timer = presenter.timer;
                if (timer != null) {
                    timer.cancel();
                }
                (presenter.timer = presenter.createTimer()).start();
                // The update task runs off the calling thread.
                AsyncTask.execute(new LocationUpdateTask(presenter));
            }
        }
    }

    public final void requestLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.b1(priorityValue);
        locationRequest.c1(smallestDisplacement);
        // Interval; the fastest interval follows it until one is set explicitly
        LocationRequest.d1(intervalMillis);
        // With an interval of 60,000 ms, the fastest interval is briefly 10,000 ms and is then
        // overwritten with 60,000 ms below.
        locationRequest.j = intervalMillis;
        if (!locationRequest.l) {
            locationRequest.k = (long) (intervalMillis / 6.0);
        }
        // Fastest interval
        LocationRequest.d1(fastestIntervalMillis);
        locationRequest.l = true;
        locationRequest.k = fastestIntervalMillis;

        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null) {
            requests.add(locationRequest);
        }
        c.i.a.b.k.e settingsRequest = new c.i.a.b.k.e(requests, true, false, null);
        BasePendingResult result = apiClient.f(new a0(apiClient, settingsRequest));
        // Registers the settings callback: delivered at once when the result is ready, otherwise stored
        h<f> callback = locationCallback;
        synchronized (result.a_4) {
            if (callback == null) {
                result.f = null;
            } else {
                c.i.a.b.c.a.p(!result.j, "Result has already been consumed.");
                c.i.a.b.c.a.p(true, "Cannot set callbacks if then() has been called.");
                boolean canceled;
                synchronized (result.a_4) {
                    canceled = result.k;
                }
                // A cancelled result never gets a callback, so settingsResolved stays false and
                // the next refreshLocation asks again.
                if (!canceled) {
                    if (result.e()) {
                        Handler resultHandler = result.b;
                        g readyResult = result.g();
                        resultHandler.sendMessage(resultHandler.obtainMessage(1, new Pair(callback, readyResult)));
                    } else {
                        result.f = callback;
                    }
                }
            }
        }
    }

    public final boolean isGoogleConnected() {
        // Any exception counts as not connected.
        try {
            return apiClient.j();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each new connection starts with a settings check, and its callback then calls
        // refreshLocation.
        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(c.i.a.b.f.b connectionResult) {
        if (listener != null) {
            ((LocationPresenter) listener).onError(LocationError.RETRIEVAL, "Could not connect to Google API.");
        }
        lastLocation = null;
    }

    public void stopUpdates() {
        // The flag guards against unregistering twice. Android throws IllegalArgumentException for
        // an unregistered receiver, and that case is only logged.
        if (this.receiverRegistered) {
            try {
                this.context.unregisterReceiver(this.gpsReceiver);
            } catch (IllegalArgumentException ex) {

                f2.a.a.d.d(ex);
            }

            this.receiverRegistered = false;
        }

        try {
            if (this.isGoogleConnected()) {
                this.apiClient.g(new k0(this.apiClient, this));
                this.apiClient.e();
            }
        } catch (IllegalStateException ex) {

            f2.a.a.d.d(ex);
        }

        // All flags return to their initial state, so the next refreshLocation starts again from
        // the settings check. Zeroed times make the next fix count as the first.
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
     * This is re-entrant. The GPS receiver, the settings callback and its own error path all call
     * it, so the flags are changed before any call that may come back here.
     */
    public final void refreshLocation() {
        if (!this.settingsResolved) {
            this.requestLocationUpdates();
        }

        this.permissionGranted = r1.k.c.a.a(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        String providerMessage;
        if (this.permissionGranted) {
            if (this.settingsEnabled) {
                if (!this.updatesRequested) {
                    if (this.settingsResolved && this.permissionGranted && this.settingsEnabled && this.isGoogleConnected()) {
                        try {
                            // The flag is set before the request, so a refresh that re-enters
                            // cannot request twice. A SecurityException clears it so a later
                            // refresh retries.
                            this.updatesRequested = true;

                            this.lastRequestTime = (double) SystemClock.elapsedRealtime();

                            try {
                                // Requesting updates needs a Looper on the calling thread, and
                                // without one this throws IllegalStateException, which is logged
                                // and reported.
                                c.i.a.b.c.a.n(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
                                this.apiClient.g(new j0(this.apiClient, this.locationRequest, this));
                            } catch (IllegalStateException ex) {
                                f2.a.a.d.d(ex);
                                Analytics.error(ex);
                            }

                            this.handler.postDelayed((Runnable) null, (long) this.timeoutMillis);
                        } catch (SecurityException ex) {
                            this.updatesRequested = false;
                        }
                    }
                } else {
                    // Once updates are running, an error is raised only when Google reports no
                    // availability and both the gps and network providers are disabled.
                    boolean locationAvailable = false;
                    if (this.isGoogleConnected() && this.permissionGranted) {
                        try {
                            LocationAvailability availability = c.i.a.b.k.d.d_4.a(this.apiClient);
                            // A null availability, or a value of 1000 or more, counts as
                            // unavailable.
                            locationAvailable = availability != null && availability.l < 1000;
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

            // This runs only when the settings check ended with code 6 and an activity exists. The
            // flag is cleared first, so the dialog is started at most once.
            if (this.resolutionRequired) {
                Status st = this.status;
                if (st != null && st.i == 6) {
                    if (st != null && this.activity != null && !this.settingsEnabled) {
                        try {
                            this.resolutionRequired = false;
                            PendingIntent resolution = st.k;
                            if (resolution != null) {
                                // The outcome comes back to the activity with request code 9002.
                                this.activity.startIntentSenderForResult(resolution.getIntentSender(), 9002, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException ex) {
                            if (this.listener != null) {
                                LocationError error = LocationError.GPSACCESSDENIEDSETTINGS;
                                String errorMessage = ex.getMessage();
                                ((LocationPresenter) this.listener).onError(error, errorMessage);
                            }

                            // resolutionRequired is now false, so the recursive call cannot return
                            // to this branch.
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

        // The permission request is made once per pending flag, and the result comes back to the
        // activity with request code 9001.
        if (this.permissionRequestPending) {
            if (!this.permissionGranted) {
                this.permissionRequestPending = false;
                r1.k.b.a.c(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 9001);
            }

        } else if (!this.fixWithinTimeout) {
            this.stopUpdates();
        }

    }

    /**
     * settingsResolved is set first, so the closing refreshLocation does not start another
     * settings check.
     */
    public h<f> locationCallback = new h() {
        @Override
        public void a(g result) {
            LocationTracker.this.settingsResolved = true;
            LocationTracker.this.status = ((f) result).i;
            switch (LocationTracker.this.status.i) {
                case 0:
                      LocationTracker.this.settingsEnabled = true;
                        break;
                case 6:
                    LocationTracker.this.settingsEnabled = false;
                    LocationTracker.this.resolutionRequired = true;
                    break;
                // Settings cannot be changed here, so no resolution is attempted and only an error
                // is reported.
                case 8502:
                    LocationTracker.this.settingsEnabled = false;
                        if (LocationTracker.this.listener != null) {
                            ((LocationPresenter) LocationTracker.this.listener).onError(LocationError.GPSACCESSDENIEDSETTINGS, "Change location settings unavailable.");
                        }
                    break;
                default:
                    LocationTracker.this.settingsEnabled = false;
                    LocationTracker.this.resolutionRequired = false;
            }
            LocationTracker.this.refreshLocation();
        }
    };
}
