/*
 * Posts attendance form records and, whatever ids the server returns, marks every posted item as
 * sent with status 3. It also links each item to the attendance id found for its form transaction
 * before saving them all.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.Attendance;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class FormTransactionPoster extends CachedItemLoader<long[], Attendance> {

    public FormTransactionPoster(Context c, PplusDb d, String t, int p, List<Attendance> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<Attendance> models) {
        return s.postForms(token, company,models);
    }

    @Override
    public void onPosted(long[] serverIds) {
        // The returned ids are not read; postTransactions only needs the posted items, so it can
        // also be called directly.
        postTransactions();
    }

    public void postTransactions() {
        ArrayList<Attendance> pendingForms = new ArrayList<>();
        for(Attendance f:getItems()) {
            long txId = getDb().formDao().getAttendanceIdOf(f.getFormTxnId());
            f.setForSending(0);
            f.setStatus(3);
            f.setAttendanceId(txId);

            pendingForms.add(f);
        }

        getDb().formDao().saveAttendance(pendingForms);
        timber.log.Timber.d("Posted %s form transactions", getItems().size());

    }

}
