/*
 * Checks that a promo whose photo reference is a file type the detail screen can't show is
 * reported rather than fetched. The test signs in, then inserts rows straight into the database
 * with SQL: a location, a type, a promo whose reference key ends in .docx, an item mapping, a
 * transaction header, and a detail that points at the promo. It opens
 * PromoTransactionDetailActivity with the promo and detail ids and polls the view tree for the
 * message. It then checks that loading has ended and that the photo view carries no tag.
 */
package app.promo.listeners;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoReferenceLoaderTest {

    /**
     * Runs before and after each test so that no database holder stays open from one test to the
     * next.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls for up to 2400 rounds of a looper idle plus a 50 ms sleep, then idles once more so
     * that work posted during the last round runs. It does not fail on timeout; the assertion
     * after it does.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly, and returns true on the first match. Views that are neither TextView nor ViewGroup
     * give false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A promo's photo reference of a type the screen can't show is not fetched; the screen says so. */
    @Test
    public void unsupportedPhotoReferenceIsNotFetched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Shared trailing values. In app_promo they fill status, created_date, modified_by,
        // modified_date and version, as its column list shows.
        String made = "1, '2026-12-01 08:00:00', 'admin', '2026-12-01 08:00:00', 1";
        sql.execSQL("INSERT INTO app_promo_location VALUES (1, 'L1', 'End cap', " + made + ")");
        sql.execSQL("INSERT INTO app_promo_type VALUES (1, 'T1', 'Discount', " + made + ")");
        // The key's .docx extension is the unsupported type this test needs; the promo belongs to
        // type 1 and location 1, inserted above.
        sql.execSQL("INSERT INTO app_promo (id, code, name, type_id, location_id, mechanics, start_date, end_date, photo_ref_s3_key, bundles, has_photo, photo_count, photo_source, has_remarks, status, created_date, modified_by, modified_date, version)"
                + " VALUES (40, 'P40', 'Buy 2 Take 1', 1, 1, 'm', '2026-12-01 00:00:00', '2026-12-31 00:00:00', 'refs/planogram.docx', 0, 0, 0, 0, 0, " + made + ")");
        sql.execSQL("INSERT INTO app_promo_item_mapping (promo_id, type, reference_id, status, created_date, modified_by, modified_date, version) VALUES (40, 1, 100, " + made + ")");
        // Header 5, which the detail row below belongs to.
        sql.execSQL("INSERT INTO txn_promo (id, host_id, transaction_code, store_id, transaction_date, user_id, created_date, modified_by, modified_date, status, version) VALUES (5, 0, 'T5', 101, '2026-12-17', 7, '2026-12-17', 'Ana', '2026-12-17', 1, 0)");
        // Detail 9 links header 5 to promo 40; the intent passes these two ids.
        sql.execSQL("INSERT INTO txn_promo_detail (id, host_id, header_id, promo_id, status, has_update, new_entry) VALUES (9, 0, 5, 40, 0, 0, 1)");

        // Both extras are passed as longs, 40L and 9L.
        PromoTransactionDetailActivity screen = Robolectric.buildActivity(PromoTransactionDetailActivity.class,
                new Intent(app, PromoTransactionDetailActivity.class).putExtra("ARG_PROMO_ID", 40L).putExtra("ARG_DETAIL_ID", 9L)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The message appears only after the screen's load has run, so the tree is polled until it
        // shows.
        await(() -> shows(root, "The photo reference's file type is not supported."));
        assertTrue(shows(root, "The photo reference's file type is not supported."));
        // Loading must have ended on this path too, not just shown the message.
        assertFalse(screen.isLoading());
        // The name is tagged for the cached copy only once the type is supported.
        assertNull(screen.binding.ivPhotoReferenceSource.getTag());
    }
}
