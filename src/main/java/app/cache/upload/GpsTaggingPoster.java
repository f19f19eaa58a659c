/*
 * Posts store GPS taggings, writes each server id back by position with the new-entry flag cleared
 * and inserts them. It then advances the txn_gps_tagging sync id by one.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.StoreGpsTagging;

import java.util.ArrayList;
import java.util.List;

public class GpsTaggingPoster extends CachedItemLoader<long[], StoreGpsTagging> {

    public GpsTaggingPoster(Context c, PplusDb d, String t, int p, List<StoreGpsTagging> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<StoreGpsTagging> models) {
        return s.postGpsTaggings(token, company,models);
    }

    @Override
    public void onPosted(long[] serverIds) {
        int index = 0;
        ArrayList<StoreGpsTagging> newItems = new ArrayList<>();
        for (StoreGpsTagging d : getItems()) {
            // Ids are taken in the order the items were posted, so the response must list one id
            // per tagging in that same order.
            d.setHostId(serverIds[index]);
            d.setNewEntry(0);

            newItems.add(d);

            index++;
        }

        getDb().gpsTaggingDao().insertAll(newItems);

        // For example, a stored id of 7 becomes 8 after this post.
        long item1Id = getDb().scheduleSyncBase().getIdByDate("txn_gps_tagging");
        getDb().scheduleSyncBase().updateDayId("txn_gps_tagging", item1Id + 1);
        timber.log.Timber.d("Posted %s store gps taggings", getItems().size());

    }


}
