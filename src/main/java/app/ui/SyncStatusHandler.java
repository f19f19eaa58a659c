package app.ui;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

/** When the network comes back, sends the rows still waiting to be synced. */
public final class SyncStatusHandler implements kotlin.jvm.functions.Function1<Boolean, Object> {
    public final MainActivity mainActivity;

    public SyncStatusHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invoke(Boolean connected) {
        if (connected && !SyncServiceV2.isRunning() && mainActivity.db.syncDao().hasPendingData()) {
            SyncServiceV2.Companion.startSync(mainActivity, false);
        }
        return null;
    }
}
