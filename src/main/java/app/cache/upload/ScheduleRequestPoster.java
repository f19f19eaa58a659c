/*
 * Posts change-schedule requests, copies each server transaction id onto its request by position,
 * clears the new-entry flag and sets status 3. It then saves them and advances the
 * txn_schedule_request sync id.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.ScheduleRequest;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRequestPoster extends CachedItemLoader<long[], ScheduleRequest> {

    public ScheduleRequestPoster(Context c, PplusDb d, String t, int p, List<ScheduleRequest> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<ScheduleRequest> models) {
        return s.postScheduleRequests(token, company,models);
    }

    @Override
    public void onPosted(long[] transactionIds) {
        int i = 0;
        ArrayList<ScheduleRequest> requests = new ArrayList<>();
        for (ScheduleRequest s : getItems()) {
            // transactionIds must hold one id per request in posting order; with fewer ids the
            // loop throws ArrayIndexOutOfBoundsException and nothing is saved.
            s.setHostId(transactionIds[i]);
            s.setNewEntry(0);
            s.setStatus(3);

            requests.add(s);
            i++;
        }

        getDb().scheduleRequestDao().saveRequests(requests);
        timber.log.Timber.d("Posted %s change schedule requests", getItems().size());

        // This runs only after the save, so a save that throws leaves the sync id where it was.
        long item1Id = getDb().scheduleSyncBase().getIdByDate("txn_schedule_request");
        getDb().scheduleSyncBase().updateDayId("txn_schedule_request", item1Id + 1);

    }


}
