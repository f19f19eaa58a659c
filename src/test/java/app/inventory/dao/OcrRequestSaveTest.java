/*
 * Checks how the OCR request tables react to a download and then to an upload answer, on an
 * InventoryModuleDatabase hosted by Robolectric. The test first saves a downloaded request through
 * getDao10 and attaches one image row to it. It then hands saveHeaders the same request, carrying
 * that image, with version 8, and reads the request and image tables back. The database is a
 * singleton held in a static field, so tearDown closes and clears it after each test.
 */
package app.inventory.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.inventory.ocr.TransactionOcrRequest;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity;
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OcrRequestSaveTest {

    @After
    public void tearDown() {
        // Closing and nulling the static instance makes the next getInstance open a fresh database
        // instead of handing back this test's rows.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    @Test
    public void downloadedRequestsAreKeptAndAnUploadMarksItsImagesSent() {
        Context context = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(context);

        // OcrRequestSync's last page: the request is stored under its id; status 6 waits for upload.
        db.getDao10().save(context, Collections.singletonList(
                new TransactionOcrRequestEntity(5, 4, 11, 3, 2, "2026-12", "OCR", 2, 7, 6)), 7, true);
        // At this point the request just saved is the only row getAll returns, and it keeps the
        // count of 2 it was downloaded with.
        List<TransactionOcrRequestEntity> pending = db.transactionOcrRequestDao().getAll();
        assertEquals(1, pending.size());
        assertEquals(2, pending.get(0).getCount());

        TransactionOcrRequestImageEntity image = new TransactionOcrRequestImageEntity(0, 5, "k/1.jpg", "1.jpg", "2026-12-01", 7, null, null, 6);
        db.transactionOcrRequestImageDao().insertAll(Collections.singletonList(image));
        // getByHeader(5) finds the image, which links it to the request stored under id 5 above.
        assertEquals(1, db.transactionOcrRequestImageDao().getByHeader(5).size());

        // TransactionOcrSync's answer: the sent request takes the server's version, its images are no longer pending.
        db.transactionOcrRequestDao().saveHeaders(context, Collections.singletonList(new TransactionOcrRequest(
                5, 4, 11, 3, 2, "2026-12", "OCR", 2, 7, 6, Collections.singletonList(image))), 8);
        // Once saveHeaders has applied the answer, getAll no longer returns the request, yet
        // findRequest with the same keys still finds it, now carrying version 8.
        assertTrue(db.transactionOcrRequestDao().getAll().isEmpty());
        assertEquals(8, db.transactionOcrRequestDao().findRequest(11, 3, "OCR", 2).getVersion());
        // Applying the answer also removes the request's image from the getByHeader(5) result.
        assertTrue(db.transactionOcrRequestImageDao().getByHeader(5).isEmpty());
    }
}
