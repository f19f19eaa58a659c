/*
 * Posts pending attendance attachments in one request and, once the server answers with an array
 * of ids, writes each attachment back with its server id, a resolved model record id and sync set
 * to 0. The record id is resolved per attachment by matching its model id against eight
 * transaction model names looked up in the model table. The txn_attachment sync count is then
 * raised by one.
 */
package app.cache.upload;

import android.content.Context;

import app.sync.network.SyncApi;
import app.sync.base.CachedItemLoader;
import app.attendance.model.AttendanceAttachment;

import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.List;

public class AttachmentPoster extends CachedItemLoader<long[], AttendanceAttachment> {

    public AttachmentPoster(Context c, PplusDb d, String t, int p, List<AttendanceAttachment> i) {
        super(c,d,t,p, i);
    }

    @Override
    public retrofit2.Call<long[]> createRequest(SyncApi s, String token, int company, List<AttendanceAttachment> models) {
        return s.postAttachments(token, company,models);
    }

    @Override
    public void onPosted(long[] attachmentIds) {
        // The eight model ids are read once before the loop, so each attachment only compares
        // numbers instead of querying the model table again.
        long model1Id = getDb().modelDao().getModelId("txn_attendance_in");
        long model2Id = getDb().modelDao().getModelId("txn_attendance_out");
        long model3Id = getDb().modelDao().getModelId("txn_activity_item");
        long model4Id = getDb().modelDao().getModelId("txn_form_transaction");
        long model5Id = getDb().modelDao().getModelId("txn_gps_tagging");
        long model6Id = getDb().modelDao().getModelId("txn_promo_detail");
        long model7Id = getDb().modelDao().getModelId("txn_pop_detail");
        long model8Id = getDb().modelDao().getModelId("txn_competitor_promo_detail");

        int index = 0;
        ArrayList<AttendanceAttachment> newAttachments = new ArrayList<>();
        for (AttendanceAttachment a : getItems()) {
            // Stays 0 when the attachment's model id matches none of the eight models, so such
            // attachments are saved with a model record id of 0.
            long modelId = 0;
            if (a.getModelId() == model1Id) {
                modelId = getDb().attendanceDao().getAttendanceInId(a.getRecordId());
            } else if (a.getModelId() == model2Id) {
                modelId = getDb().attendanceDao().getAttendanceOutId(a.getRecordId());
            } else if (a.getModelId() == model3Id) {
                modelId = getDb().activityDao().getActivityItemId(a.getRecordId());
            } else if (a.getModelId() == model4Id) {
                modelId = getDb().formDao().getFormTransactionId(a.getRecordId());
            } else if (a.getModelId() == model5Id) {
                modelId = getDb().gpsTaggingDao().getGpsTaggingId(a.getRecordId());
            } else if (a.getModelId() == model6Id) {
                modelId = getDb().promoDetailDao().getPromoDetailId(a.getRecordId());
            } else if (a.getModelId() == model7Id) {
                modelId = getDb().popDetailDao().getPopDetailId(a.getRecordId());
            } else if (a.getModelId() == model8Id) {
                modelId = getDb().competitorPromoDetailDao().getCompetitorPromoDetailId(a.getRecordId());
            }
            a.setWebId(a.getId()); //web id is same with local id
            a.setModelRecordId(modelId);
            // Server ids are matched by position: the i-th id in the response belongs to the i-th
            // item, so the array must hold at least as many ids as there are items.
            a.setServerId(attachmentIds[index]);
            a.setSync(0);

            newAttachments.add(a);

            index++;
        }

        getDb().attendanceDao().updateAttachments(newAttachments);

        long item1Id = getDb().syncLogDao().getSyncCount("txn_attachment");
        getDb().syncLogDao().setSyncCount("txn_attachment", item1Id + 1);
        timber.log.Timber.d("Posted %s attachments", getItems().size());

    }

}
