/*
 * Reacts to the sponsored-data SDK's state changes and counts its failures against a configured
 * limit. Every onChange cancels the pending SponsoredAccessTimer and publishes the result in the
 * static sponsoredResult LiveData. When data is available, pending sync data starts a sync. When
 * it is not, the failure is logged and counted and then either retried or, past the limit,
 * reported as TRUE on accessStatus. The timer shares accessFailureCount, and Wi-Fi and other
 * states do nothing beyond the cancel and publish.
 */
package app.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import app.attendance.contract.PageController;
import app.attendance.model.ShiftTask;
import AppPreferences.PreferenceStore;

import com.lordatra.smi.SdState;
import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdk;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sync.SyncServiceV2;

@SuppressLint("LogNotTimber")
public class SponsoredAccessManager implements SdStateChangeListener {
    public static SponsoredAccessManager instance = null;
    /**
     * Failures counted since creation; compared against SPONSORED_ACCESS_LIMIT, and set to that
     * limit by the timer's onFinish.
     */
    public int accessFailureCount;
    public CountDownTimer timer;

    public final Context appContext;

    public SponsoredAccessManager(Context context) {
        this.appContext = context.getApplicationContext();
        accessFailureCount = 0;
        accessStatus.postValue(Boolean.FALSE);
    }

    @Override
    public void onChange(SmiResult result) {
        // Any state change stops a running timer, so access is only marked exhausted when 30 s
        // pass after a retry with no further change.
        if (timer != null) timer.cancel();
        sponsoredResult.postValue(result);
        var state = result.getSdState();
        state.toString();

        if (state == SdState.SD_AVAILABLE) {
            var provider = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext.getApplicationContext(), SponsoredAccessComponent.class);
            // Syncs only when the USE_SPONSORED_ACCESS flag, which CognitoAuthHandler copies from
            // the token, is 1 and pending data exists.
            if (provider.getPreferences().getIntValue("USE_SPONSORED_ACCESS") == 1) {
                var db = getDatabase(appContext);
                if (db.syncDao().hasPendingData())
                    SyncServiceV2.Companion.startSync(appContext, false);
            }
        } else if (state == SdState.SD_NOT_AVAILABLE) {
            var reason = result.getSdReason();
            var reasonMessage = "SD reason: " + reason;
            // Every reason except ordinal 16 is handled as an error
            switch (result.getSdReason().ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    Analytics.logException(new Exception("LORDATRA ERROR: " + result.getSdReason()));

                    // A limit of 0 disables the cap. With a limit of 3, failures seen at counts 0,
                    // 1 and 2 proceed and raise the count to 3; the fourth failure posts TRUE and
                    // returns early, without recording or retrying.
                    int maxErrorCount = getDatabase(appContext).configDao().getIntValue("SPONSORED_ACCESS_LIMIT", 50);
                    if (maxErrorCount != 0 && accessFailureCount >= maxErrorCount) {
                        accessStatus.postValue(Boolean.TRUE);
                        return;
                    }

                    accessFailureCount += 1;
                    // Each failure row carries the status code, the reason name, one more than the
                    // stored count for that code, and a timestamp from the user store's first
                    // entry formatted with a literal Z.
                    int count = getDatabase(appContext).sdErrorDao().getCount(reason.getStatusCode());

                    String timestamp = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext.getApplicationContext(), SponsoredAccessComponent.class)
                            .getUserStore().getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    ShiftTask task = new ShiftTask(reason.getStatusCode(), reason.name(), count + 1, timestamp);
                    getDatabase(appContext).sdErrorDao().insert(task);
                    if (dagger.hilt.android.EntryPointAccessors.fromApplication(appContext.getApplicationContext(), SponsoredAccessComponent.class)
                            .getPreferences().getIntValue("USE_SPONSORED_ACCESS") == 1) {
                        // With no result published yet, the SDK is initialized and this singleton
                        // is registered as its listener. Otherwise sponsored data is restarted and
                        // a 30-second timer is armed, with a Looper prepared first because
                        // CountDownTimer needs one on the calling thread.
                        if (sponsoredResult.getValue() == null) {
                            SmiSdk.initSponsoredData("YOUR_LORDATRA_SDK_KEY", appContext, "data-access@company.example", -1, false);
                            SmiSdk.addSdStateChangeListener(getInstance(appContext));
                        } else {
                            try {
                                SmiSdk.startSponsoredData();
                                AppUtils.prepareLooper();
                                getInstance(appContext).timer = new SponsoredAccessTimer(30000L, 30000L, appContext);
                                getInstance(appContext).timer.start();
                            } catch (Exception e) {
                                Analytics.logException(e);
                            }
                        }
                    } else {
                        if (sponsoredResult.getValue() != null) {
                            SmiSdk.stopSponsoredData();
                        }
                    }
                    break;
            }
        } else if (state == SdState.WIFI) {
        } else {
        }
    }

    /**
     * Creates the instance from the first caller's context and returns that same instance
     * afterwards.
     */
    public static SponsoredAccessManager getInstance(Context context) {
        if (instance == null) {
            instance = new SponsoredAccessManager(context);
        }
        return instance;
    }

    /**
     * Static so observers need no instance: sponsoredResult holds the latest SDK result, and
     * accessStatus turns TRUE at the failure limit or when the timer ends.
     */
    public static final MutableLiveData<SmiResult> sponsoredResult = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> accessStatus = new MutableLiveData<>();

    public static PplusDb getDatabase(Context context) {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), SponsoredAccessComponent.class).getDatabase();
    }

    public interface SponsoredAccessComponent {
        PreferenceStore getPreferences();
        PplusDb getDatabase();
        PageController getUserStore();
    }
}
