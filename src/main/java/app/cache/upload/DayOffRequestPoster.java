/*
 * Posts day-off requests and, on a response, copies each server id onto its request by position,
 * sets status 3 and clears the new-entry flag. It then saves them and raises the
 * txn_dayoff_request sync id by one.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.DayOffRequest;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class DayOffRequestPoster extends CachedItemLoader<long[], DayOffRequest> {

    public DayOffRequestPoster(Context c, PplusDb d, String t, int p, List<DayOffRequest> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<DayOffRequest> models) {
        return s.postDayOffRequests(token, company,models);
    }

    @Override
    public void onPosted(long[] serverIds) {
        // A null response leaves everything untouched, the sync id included.
        if (serverIds == null) return;
        int index = 0;
        ArrayList<DayOffRequest> newItems = new ArrayList<>();
        for (DayOffRequest d : getItems()) {
            // If the server returns fewer ids than items, the loop stops: with 3 items and 2 ids
            // only the first two are saved, though the sync id is still advanced.
            if (index >= serverIds.length) break;
            d.setHostId(serverIds[index]);
            d.setStatus(3);
            d.setNewEntry(0);

            newItems.add(d);

            index++;
        }

        getDb().dayoffDao().saveVisits(newItems);

        long item1Id = getDb().scheduleSyncBase().getIdByDate("txn_dayoff_request");
        getDb().scheduleSyncBase().updateDayId("txn_dayoff_request", item1Id + 1);
        timber.log.Timber.d("Posted %s messages", getItems().size());

    }

}
