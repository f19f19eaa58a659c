package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.FormTransaction;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Forms;

import java.util.ArrayList;
import java.util.List;

public class FormEntryPoster extends CachedItemLoader<long[], FormTransaction> {

    public FormEntryPoster(Context c, PplusDb d, String t, int p, List<FormTransaction> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<FormTransaction> models) {
        return s.postFormTransactions(token, company,models);
    }

    @Override
    public void onPosted(long[] serverIds) {
        int finishedIndex = 0;
        ArrayList<FormTransaction> pendingForms = new ArrayList<>();
        for(FormTransaction f:getItems()) {
            // A form must exist for every formId, because getWithApproval() is called on the
            // result without a null check.
            Forms form = getDb().formDao().findFormById(f.getFormId());
            // This is a boxed Long and is passed to setLatestFormId as returned.
            Long webTicketId = getDb().formDao().getLatestFormId(f.getAttendanceInId());

            // forms with approval type 1 get status 3
            if(form.getWithApproval() == 1)
                f.setStatus(3);

            f.setLatestFormId(webTicketId);
            // Server ids pair with items by position, so the response needs one id per item.
            f.setHostId(serverIds[finishedIndex]);
            f.setNewEntry(0);
            // Both the sync and update flags are reset to 0.
            f.setForSending(0);


            pendingForms.add(f);

            finishedIndex++;
        }

        getDb().formDao().saveFormEntries(pendingForms);
        timber.log.Timber.d("Posted %s form transactions", getItems().size());

    }
}
