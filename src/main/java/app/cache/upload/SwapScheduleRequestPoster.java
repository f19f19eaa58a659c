/*
 * Follows the same flow as the change-schedule poster, but for swap requests. It posts them,
 * writes back server ids by position with status 3 and new-entry 0, saves them through
 * saveSwapRequests and advances the txn_swap_schedule_request sync id.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.ScheduleSwapRequest;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class SwapScheduleRequestPoster extends CachedItemLoader<long[], ScheduleSwapRequest> {

    public SwapScheduleRequestPoster(Context c, PplusDb d, String t, int p, List<ScheduleSwapRequest> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<ScheduleSwapRequest> models) {
        return s.postSwapScheduleRequests(token, company,models);
    }

    @Override
    public void onPosted(long[] transactionIds) {
        int i = 0;
        ArrayList<ScheduleSwapRequest> requests = new ArrayList<>();
        for (ScheduleSwapRequest s : getItems()) {
            // Ids are paired with requests by position, so the response needs at least one id per
            // request, or the loop throws.
            s.setHostId(transactionIds[i]);
            s.setNewEntry(0);
            s.setStatus(3);

            requests.add(s);
            i++;
        }

        getDb().scheduleRequestDao().saveSwapRequests(requests);
        timber.log.Timber.d("Posted %s swap schedule requests", getItems().size());

        // Reads the current sync id and stores it plus one, so 12 becomes 13.
        long item1Id = getDb().scheduleSyncBase().getIdByDate("txn_swap_schedule_request");
        getDb().scheduleSyncBase().updateDayId("txn_swap_schedule_request", item1Id + 1);

    }


}
