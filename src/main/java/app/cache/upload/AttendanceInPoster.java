/*
 * Posts new attendance-in records, stores the server's ids back on each by position and clears
 * their new-entry flag. It then advances the txn_attendance_in sync id and records the last sync
 * time in preferences.
 */
package app.cache.upload;

import android.content.Context;

import app.attendance.contract.PageController;
import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.AttendanceIn;
import AppPreferences.PreferenceStore;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class AttendanceInPoster extends CachedItemLoader<long[], AttendanceIn> {

    private final PreferenceStore preferences;
    private final PageController timeProvider;

    public AttendanceInPoster(Context c, PplusDb d, String t, int p, List<AttendanceIn> i, PreferenceStore preferences, PageController timeProvider) {
        super(c,d,t,p, i);
        this.preferences = preferences;
        this.timeProvider = timeProvider;
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<AttendanceIn> models) {
        return s.postAttendanceIns(token, company,models);
    }

    @Override
    public void onPosted(long[] attendanceInIds) {

        int index = 0;
        ArrayList<AttendanceIn> newAttendanceIns = new ArrayList<>();
        for (AttendanceIn a : getItems()) {
            // The response array is read in item order, so it needs one id per posted record, or
            // the loop throws ArrayIndexOutOfBoundsException.
            a.setHostId(attendanceInIds[index]);
            a.setNewEntry(0);

            newAttendanceIns.add(a);
            index++;
        }

        getDb().attendanceDao().insertAttendanceIns(newAttendanceIns);

        timber.log.Timber.d("Posted %s attendance ins", getItems().size());
        long item1Id = getDb().scheduleSyncBase().getIdByDate("txn_attendance_in");
        getDb().scheduleSyncBase().updateDayId("txn_attendance_in", item1Id + 1);
        // The time comes from the injected PageController's getFirst() and is stored under
        // LAST_SYNC_DATE with a pattern ending in a literal Z; it is written only after the save
        // and the counter update have run.
        preferences.putString("LAST_SYNC_DATE",timeProvider.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

    }

}
