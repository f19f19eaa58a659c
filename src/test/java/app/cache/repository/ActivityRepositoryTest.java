/*
 * Tests ActivityRepository against the app's own database singleton, which is reopened for each
 * test by clearing its static field through reflection. Setup seeds it with raw SQL: one weekly
 * activity whose single required field is finished by the answer Done, one store, two time-ins at
 * that store, and an answered item for the first time-in. The Kotlin suspend functions are driven
 * from Java through runBlocking. The first test checks the store and date filters and the
 * final-answer rule. The second checks that finalizeActivities sets the flag that listActivities
 * reports.
 */
package app.cache.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cache.attendance.AttendanceActivityCacheImpl;
import app.cache.mapper.DomainMapper;
import app.model.AttendanceActivity;
import com.peldato.data.cache.PplusDb;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The attendance activity rules the time in / time out jobs rest on, on the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityRepositoryTest {
    /**
     * Reassigned by each setup run; every test works on the instance opened for it.
     */
    private PplusDb db;
    private ActivityRepository activities;

    /**
     * Parses to local midnight of that day. Locale.US keeps the digit parsing the same whatever
     * the device locale is.
     */
    private static Date day(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
    }

    /** Runs one of the repository's suspend functions to its end. */
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws Exception {
        // Java sees a suspend function as taking a trailing Continuation. The lambda hands
        // runBlocking's continuation straight to the call, and runBlocking blocks the calling
        // thread until the result is ready.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    private void sql(String statement) {
        db.getOpenHelper().getWritableDatabase().execSQL(statement);
    }

    @Before
    public void openDatabase() throws Exception {
        // The database is kept in this private static field, so closing any open one and nulling
        // the field makes the getInstance call below start from an empty field.
        Field instance = PplusDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        PplusDb open = (PplusDb) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
        db = PplusDb.getInstance(RuntimeEnvironment.getApplication(), "key");
        activities = new ActivityRepository(new AttendanceActivityCacheImpl(db, new DomainMapper()));
        // A weekly "Shelf check" that is closed by answering its field "Done". Store 10 was
        // visited on the 7th (answered "Done") and is visited again on the 15th.
        sql("INSERT INTO app_frequency VALUES (2, 'WEEKLY', 'Weekly', 1, 1, '2026-01-01', '2026-01-01')");
        // The activity row's eighth value, 2, refers to the weekly frequency inserted above.
        sql("INSERT INTO app_activity VALUES (1, 'SHELF', 'Shelf check', 1, 1, NULL, NULL, 2, 1, '2026-01-01', '2026-01-01')");
        sql("INSERT INTO app_activity_field VALUES (5, 'SINGLE_SELECT', 'Status', 1, 1, NULL, NULL, NULL)");
        // Mapping 100 ties activity 1 to field 5 and sets final_status to Done, the answer that
        // counts as finishing it.
        sql("INSERT INTO app_activity_field_mapping (id, activity_id, field_id, field_name, is_required, final_status, sequence, status, version) VALUES (100, 1, 5, 'Status', 1, 'Done', 1, 1, 1)");
        sql("INSERT INTO app_activity_mapping_v2 (id, activity_id, row_number, row_status, is_required, status) VALUES (1, 1, 1, 1, 1, 1)");
        sql("INSERT INTO app_store (id, name, is_reliever, status, store_status, version, created_date, plantilla_count, plantilla_status, region_id, is_exempted_geo) VALUES (10, 'North Mall', 0, 1, 1, 1, '2026-01-01', 0, 0, 1, 0)");
        // Each visit string supplies the time-in's local id and attendance_date. Both time-ins
        // have host_id 0 and store 10.
        for (String visit : new String[]{"1, '2026-12-07'", "2, '2026-12-15'"}) {
            sql("INSERT INTO txn_attendance_in (id, attendance_date, host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, created_date, modified_date, is_server_time, computed_distance, new_entry) VALUES (" + visit + ", 0, 10, 0, 1, 0, 0, 0, 1, '2026-12-01', '2026-12-01', 1, 0, 1)");
        }
        // Item 7 is the answered item for the first visit.
        sql("INSERT INTO txn_activity_item VALUES (7, 0, 1, 1, NULL, NULL, NULL, 2, 1, '2026-12-07 09:00:00', '2026-12-07 09:00:00')");
        // Detail 70 belongs to item 7 and mapping 100 and carries Done, which matches the
        // mapping's final_status.
        sql("INSERT INTO txn_activity_item_detail VALUES (70, 7, 100, NULL, 'Done', 1)");
    }

    @Before
    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void anActivityCountsAsAnsweredAtTheStoreOnlyWithItsFinalAnswerInsideTheDates() throws Exception {
        // The window from first to end contains item 7's day. A window starting at eighth begins
        // after it, and store 11 has no rows, so only the first call below finds an answer.
        Date first = day("2026-12-01"), eighth = day("2026-12-08"), end = day("2026-12-13");
        assertTrue(run(c -> activities.hasAttendanceBetween(10, 1, first, end, c)));
        assertFalse(run(c -> activities.hasAttendanceBetween(10, 1, eighth, end, c)));
        assertFalse(run(c -> activities.hasAttendanceBetween(11, 1, first, end, c)));
        // The earlier visit's item is the one a later visit takes over as answered.
        AttendanceActivity answered = run(c -> activities.getActivityTotalBetween(1, 10, first, end, c));
        // Item 7 is returned, the item from the first visit.
        assertEquals(Long.valueOf(7), answered.getTransactionId());

        // With the answer no longer equal to the final status, the same window reports no
        // attendance. The check depends on the final answer, not only on an item existing.
        sql("UPDATE txn_activity_item_detail SET answer = 'Later' WHERE id = 70");
        assertFalse(run(c -> activities.hasAttendanceBetween(10, 1, first, end, c)));
    }

    @Test
    public void finalizingAVisitsActivitiesMarksItsAnsweredItemFinalized() throws Exception {
        // A second item for time-in 2, with no detail row, so it has no answer yet.
        sql("INSERT INTO txn_activity_item VALUES (8, 0, 2, 1, NULL, NULL, NULL, 1, 1, '2026-12-15 09:00:00', '2026-12-15 09:00:00')");
        List<AttendanceActivity> before = run(c -> activities.listActivities(2, 2L, c));
        assertEquals(1, before.size());
        assertEquals("Shelf check", before.get(0).getActivityName());
        assertEquals(Long.valueOf(8), before.get(0).getTransactionId());
        assertFalse(before.get(0).isFinalized());

        // Finalizes the activities of time-in 2; the second argument is passed as null.
        run(c -> activities.getActivityCache().finalizeActivities(2, null, c));

        // Re-reads the list so the flag comes from the database, not from the earlier objects.
        List<AttendanceActivity> after = run(c -> activities.listActivities(2, 2L, c));
        assertTrue(after.get(0).isFinalized());
    }
}
