/*
 * Fetches attendance items from the download API, passing the auth token, sponsored-access value
 * and version held by BaseListLoader, and replaces the cached rows with the result.
 */
package app.cache.load;

import android.content.Context;

import app.sync.inventory.ProgressListener;
import app.sync.task.locator.ApiClientFactory;
import app.sync.base.BaseListLoader;
import app.attendance.model.AttendanceItem;

import com.peldato.data.cache.PplusDb;

import java.util.List;

public class AttendanceListLoader extends BaseListLoader<List<AttendanceItem>> {

    public AttendanceListLoader(Context c, PplusDb d, String t, long s, int m, String n, ProgressListener p) {
        super(c, d, t, s, m, n, p);
    }

    @Override
    public retrofit2.Call<List<AttendanceItem>> fetchList() {
        return ApiClientFactory.Companion.getInstance(getContext()).getDownloadApi().fetchAttendanceItems(getAuthToken(), getSponsoredAccess(), getVersion());
    }

    @Override
    public void saveList(List<AttendanceItem> l) {
        // Clearing first makes the save a full replacement, so rows missing from the new list do
        // not survive.
        getDatabase().dayoffDao().clearAll();
        getDatabase().dayoffDao().saveSlots(l);
    }
}
