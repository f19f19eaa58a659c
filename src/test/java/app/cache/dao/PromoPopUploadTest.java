/*
 * Checks the pending-upload queries for three kinds of header and detail transactions: promo, POP
 * and competitor promo. In each case a pending header is listed for upload, but its details are
 * withheld until the header is given a host id and status 3. After that, each detail is listed
 * with its header id taken from the host id. Everything runs in one in-memory Room database that
 * allows main-thread queries, so the DAO calls run inline in the test.
 */
package app.cache.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.CompetitorPromoTransaction;
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail;
import com.peldato.data.cache.room.model.PopTransaction;
import com.peldato.data.cache.room.model.PopTransactionDetail;
import com.peldato.data.cache.room.model.PromoTransaction;
import com.peldato.data.cache.room.model.PromoTransactionDetail;
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransaction;
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransactionDetail;
import com.peldato.data.remote.model.ApiPostPopTransaction;
import com.peldato.data.remote.model.ApiPostPopTransactionDetail;
import com.peldato.data.remote.model.ApiPostPromoTransaction;
import com.peldato.data.remote.model.ApiPostPromoTransactionDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoPopUploadTest {

    @Test
    public void pendingPromoPopAndCompetitorEntriesArePostedHeaderFirstThenDetailsUnderTheServerId() {
        // An in-memory database starts empty, and nothing is kept after close, so this test
        // depends only on the rows inserted here.
        PplusDb db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PplusDb.class)
                .allowMainThreadQueries().build();

        // A promo entry for store 12, pending (status 2), with two details; one is already synced.
        long promoHeader = db.promoTransactionDao().insertTransaction(new PromoTransaction(0, 0, "PRM-1", 12,
                "2026-12-17", 7, "2026-12-17 09:00:00", "7", "2026-12-17 09:00:00", 2, 1));
        // This header already has status 3, so it is not pending, and only PRM-1 is returned by
        // the query below.
        db.promoTransactionDao().insertTransaction(new PromoTransaction(0, 0, "PRM-0", 12,
                "2026-12-16", 7, "2026-12-16 09:00:00", "7", "2026-12-16 09:00:00", 3, 1));
        // Both details point at the pending header by its local row id; only the one with promo id
        // 40 is listed once the header is posted.
        db.promoTransactionDetailDao().insertAll(Arrays.asList(
                new PromoTransactionDetail(0, 0, promoHeader, 40, 3, 1, "2026-12-17", null, "end cap", 0, 1),
                new PromoTransactionDetail(0, 0, promoHeader, 41, null, 2, null, 5L, "out of stock", 0, 0)));

        // The argument of 10 is above every row count in this test, so it does not change the
        // results here.
        List<ApiPostPromoTransaction> headers = db.promoTransactionDao().getPendingUploads(10);
        assertEquals(1, headers.size());
        assertEquals("PRM-1", headers.get(0).getTransactionCode());
        // Details wait until their header is on the server.
        assertEquals(0, db.promoTransactionDetailDao().getPendingUploads(10).size());

        // The stored header is reloaded, given host id 501 and status 3, and written back; this
        // marks it as posted and makes its detail eligible.
        PromoTransaction posted = db.promoTransactionDao().getById(promoHeader);
        posted.setHostId(501);
        posted.setStatus(3);
        db.promoTransactionDao().updateTransaction(posted);
        List<ApiPostPromoTransactionDetail> details = db.promoTransactionDetailDao().getPendingUploads(10);
        assertEquals(1, details.size());
        // The detail's header id is the server's 501, not the local row id used when it was
        // inserted.
        assertEquals(501, details.get(0).getHeaderId());
        assertEquals(40, details.get(0).getPromoId());

        // The same for a POP entry.
        long popHeader = db.popTransactionDao().insertTransaction(new PopTransaction(0, 0, "POP-1", 12,
                "2026-12-17", 7, "2026-12-17 10:00:00", "7", "2026-12-17 10:00:00", 2, 1));
        // The POP detail links to its header's local id, like the promo details above.
        db.popTransactionDetailDao().insertDetail(new PopTransactionDetail(0, 0, popHeader, 40, 90, 4, 1,
                "DR-77", 4, "2026-12-17", "delivered", "Ana", null, 1, 0));
        List<ApiPostPopTransaction> pops = db.popTransactionDao().getPendingApiTransactions(10);
        assertEquals(1, pops.size());
        assertEquals("POP-1", pops.get(0).getTransactionCode());

        // The POP DAO reads the header with findById, where the promo DAO uses getById.
        PopTransaction popPosted = db.popTransactionDao().findById(popHeader);
        popPosted.setHostId(601);
        popPosted.setStatus(3);
        db.popTransactionDao().updateTransaction(popPosted);
        // After the POP header gets host id 601 and status 3, its detail is listed with header id
        // 601 and its reference number kept.
        List<ApiPostPopTransactionDetail> popDetails = db.popTransactionDetailDao().getPendingApiDetails(10);
        assertEquals(1, popDetails.size());
        assertEquals(601, popDetails.get(0).getHeaderId());
        assertEquals("DR-77", popDetails.get(0).getReferenceNo());

        // And a competitor promo entry.
        CompetitorPromoTransaction competitor = new CompetitorPromoTransaction(0, 0, "CMP-1", 12, "2026-12-17", 3L,
                "Rival Co", "Buy 2 take 1", 1L, 1, 2L, "bundle", "2026-12-01", "2026-12-31", 7,
                "2026-12-17 11:00:00", "7", "2026-12-17 11:00:00", 2, 1);
        // The returned row id is set on the object, so the detail links to it and the update below
        // writes the same row.
        competitor.setId(db.competitorPromoDao().insertTransaction(competitor));
        db.competitorPromoDetailDao().insertDetail(new CompetitorPromoTransactionDetail(0, 0, competitor.getId(), 8L,
                "Rival Cola", "RC-1", "Rival Cola 1L", 40L, "Cola 1L", 1.5, 2.0, "shelf talker", 0, 1));
        List<ApiPostCompetitorPromoTransaction> competitors = db.competitorPromoDao().getPendingApiTransactions(10);
        assertEquals(1, competitors.size());
        assertEquals("Rival Co", competitors.get(0).getCompanyName());
        // The in-memory object is updated directly instead of reloaded, which works because its id
        // was set from the insert.
        competitor.setHostId(701);
        competitor.setStatus(3);
        db.competitorPromoDao().updateTransaction(competitor);
        List<ApiPostCompetitorPromoTransactionDetail> competitorDetails = db.competitorPromoDetailDao().getPendingApiDetails(10);
        assertEquals(1, competitorDetails.size());
        assertEquals(701, competitorDetails.get(0).getHeaderId());
        // Closing releases the in-memory database, and its rows go with it.
        db.close();
    }
}
