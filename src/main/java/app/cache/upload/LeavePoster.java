/*
 * Posts leave items, stores the returned server id as each item's web id, marks them synced and
 * sets status 3 on all but status 6. It then saves them and advances the txn_leave sync id.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.LeaveItem;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class LeavePoster extends CachedItemLoader<long[], LeaveItem> {

    public LeavePoster(Context c, PplusDb d, String t, int p, List<LeaveItem> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<LeaveItem> models) {
        return s.postLeaves(token, company,models);
    }

    @Override
    public void onPosted(long[] serverIds) {
        int index = 0;
        ArrayList<LeaveItem> newItems = new ArrayList<>();
        for (LeaveItem d : getItems()) {
            // The i-th returned id belongs to the i-th posted leave; a shorter response throws
            // before anything is saved.
            d.setWebId(serverIds[index]);
//            cancelled leaves (status 6) keep their status
            if(d.getStatus() != 6)
               d.setStatus(3);
            // sync is cleared to 0 for every posted leave whatever its status, the status 6 ones
            // included.
            d.setSync(0);

            newItems.add(d);

            index++;
        }

        getDb().leaveDao().insertItems(newItems);

        long item1Id = getDb().scheduleSyncBase().getIdByDate("txn_leave");
        // one post moves the table's version on by one: the next download does not bring this post back
        getDb().scheduleSyncBase().updateDayId("txn_leave", item1Id + 1);
        timber.log.Timber.d("Posted %s leaves", getItems().size());

    }


}
