/*
 * Runs SyncServiceV2 end to end under Robolectric against BackendServer, a local server whose
 * stored rows the tests read back. Each test signs in through signIn, which points both backend
 * preferences at BackendServer and opens the user's PplusDb, then saves local rows through io,
 * runs sync, and compares what the server stored with the local host_id, status, new_entry and
 * for_sending columns. Room work runs on a background executor while the main looper is idled in
 * polling loops, so work posted to the main thread keeps running. Other test classes in this JVM
 * post to the same server, so posted matches rows by local_id and keeps the last match.
 */
package com.peldato.pplus2.sync;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.room.RoomDatabase;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import AppPreferences.PreferenceStore;
import app.attendance.model.Attendance;
import app.attendance.model.AttendanceIn;
import app.attendance.model.DbMessage;
import app.attendance.model.FormTransaction;
import app.attendance.model.Itinerary;
import app.cloud.SignInUserCoroutineKt;
import app.sync.task.locator.ApiClientFactory;
import app.ui.AppUtilsKt;
import com.peldato.data.cache.room.model.PopTransaction;
import com.peldato.data.cache.room.model.PopTransactionDetail;
import backend.BackendServer;
import com.peldato.data.cache.PplusDb;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync now: the service, started as the screens start it, posts the rows made here and downloads the server's. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceV2Test {

    /**
     * Submits work to a new single-thread executor and blocks for its result, so DAO calls run off
     * the main thread. An exception thrown by work reaches the caller wrapped in an
     * ExecutionException.
     */
    private static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Returns column 0 of the first row as a long, for COUNT(*), MAX(id), host_id and status
     * probes. If the query matches no row, the cursor has no row to read and getLong throws, so a
     * WHERE clause that includes the expected flags doubles as an assertion.
     */
    private static long value(RoomDatabase db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** Signs the data file's user in and returns its database, as the login leaves them. */
    private static PplusDb signIn(Application app) throws Exception {
        // Clears the forms database held by AttendanceLogActivityTest before this sign-in.
        com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest.forgetFormsDatabase();
        // commit() writes both URLs synchronously, so they are stored before the sign-in below
        // runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        // The URLs just changed, so the client factory's instance is set to null instead of
        // keeping the one held from an earlier test.
        ApiClientFactory.setInstance(null);
        // Only onFailure acts: a failed sign-in fails the test with its cause. The other callbacks
        // are empty.
        SignInUserCoroutineKt.signInUser(app, "juan.store", "Store#2024", new AuthenticationHandler() {
            @Override public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) { }
            @Override public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) { }
            @Override public void getMFACode(MultiFactorAuthenticationContinuation continuation) { }
            @Override public void authenticationChallenge(ChallengeContinuation continuation) { }
            @Override public void onFailure(Exception exception) { throw new AssertionError(exception); }
        });
        // Runs whatever the sign-in posted to the main looper before preferences and the database
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceStore preferences = AppUtilsKt.getPreferences(app);
        return io(() -> AppUtilsKt.getOrCreateDatabase(app, preferences));
    }

    /** The last row the stand-in stored for this local row (the other test classes of this JVM post to the same stand-in). */
    private static JsonObject posted(String table, long localId) {
        // The loop does not stop at the first match, so a row posted again for the same local id
        // wins. Rows without local_id are skipped.
        JsonObject found = null;
        for (JsonObject row : BackendServer.rows(table)) {
            if (row.has("local_id") && row.get("local_id").getAsLong() == localId) found = row;
        }
        assertNotNull(table + " row " + localId + " was not posted", found);
        return found;
    }

    /** Starts the service as the screens start it and waits until its sync has ended. */
    private static void sync(Application app) throws Exception {
        // Under Robolectric, startSync only records the start intent. The next line takes that
        // intent and builds, creates and starts the service with it (flags 0, start id 1).
        SyncServiceV2.startSync(app);
        Robolectric.buildService(SyncServiceV2.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Polls at most 2400 times, 50 ms apart, which is about 120 seconds. Each round idles the
        // main looper so work posted there can finish the sync. The assertion after the loop fails
        // if the service was still running when the limit ran out.
        for (int i = 0; i < 2400 && SyncServiceV2.isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(SyncServiceV2.isRunning());
    }

    @Test
    public void syncPostsUnsentRowsAndDownloadsTheServerRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = signIn(app);
        // new_entry = 1 leaves this row waiting to be posted by the sync.
        long local = io(() -> {
            AttendanceIn in = new AttendanceIn();
            in.setStoreId(101);
            in.setAttendanceDate("2026-12-17");
            in.setCreatedDate("2026-12-17T08:00:00.000Z");
            in.setModifiedDate("2026-12-17T08:00:00.000Z");
            in.setNewEntry(1);
            return db.attendanceDao().insertAttendanceIn(in);
        });

        sync(app);

        // posted: the stand-in holds the row made here, and the row carries the id it got there
        JsonObject posted = posted("txn_attendance_in", local);
        // The local row's host_id must equal the id the server assigned to the posted row.
        assertEquals(posted.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_attendance_in WHERE id = " + local));
        // downloaded: the server's stores, reasons and settings are here
        assertEquals(BackendServer.rows("app_store").size(), value(db, "SELECT COUNT(*) FROM app_store"));
        assertEquals(BackendServer.rows("app_reason").size(), value(db, "SELECT COUNT(*) FROM app_reason"));
        // Checked with >= because the local table may hold settings beyond the rows the server
        // sent.
        assertTrue(value(db, "SELECT COUNT(*) FROM app_settings") >= BackendServer.rows("app_settings").size());
        assertEquals(1, value(db, "SELECT COUNT(*) FROM txn_itinerary WHERE host_id = 951 AND agenda = 'Shelf audit'"));
        assertEquals(1, value(db, "SELECT COUNT(*) FROM txn_form_transaction WHERE transaction_code = 'FT-961' AND created_date = '2026-12-12T10:00:00.000Z'"));
        // new_entry = 0 shows that the downloaded message was stored as already synced, not as a
        // local row waiting to be sent.
        assertEquals(1, value(db, "SELECT COUNT(*) FROM txn_message WHERE host_id = 1 AND thread_id = 'T-100' AND to_id = 7 AND from_id = 20 AND new_entry = 0"));
    }

    @Test
    public void syncOfAUserWithInventoryModulesFillsTheInventoryDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Closes the static inventory instance and sets it to null, so getInstance below builds a
        // new one after this sign-in instead of returning one left open by another test.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
        signIn(app);
        sync(app);

        // the user's matrix has inventory modules on: the server's items and inventory settings are here
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        assertEquals(BackendServer.rows("inventory_items").size(), value(inventory, "SELECT COUNT(*) FROM inventory_items"));
        // 1000 is only the default for a missing key, so reading 500 shows that the server's
        // inventory setting arrived.
        assertEquals(500, io(() -> inventory.settingDao().getInt("POST_LIMIT_INVENTORY_AREA", 1000)).intValue());
    }

    @Test
    public void syncSendsAPlannedVisitAndAMessageAndKeepsTheirServerIds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = signIn(app);
        long visit = io(() -> {
            db.itineraryDao().insertSchedule(new Itinerary(0, 0, 101, "Planogram check", "2026-12-18 09:00:00", null,
                    "bring tags", null, 1, "2026-12-17 08:00:00", "2026-12-17 08:00:00", 1));
            // MAX(id) is read right after the insert to take the id of the visit just saved.
            return value(db, "SELECT MAX(id) FROM txn_itinerary");
        });
        DbMessage message = new DbMessage();
        message.setTo(7);
        message.setFrom(5);
        message.setThreadId("thread-1");
        message.setMessage("Stock arrives Monday");
        message.setStatus(1);
        message.setRead(1);
        message.setCreatedDate("2026-12-17 08:05:00");
        message.setNewEntry(1);
        long sent = io(() -> {
            // updateRecipients stores the message, and the newest txn_message id is taken as its
            // local id.
            db.recipientDao().updateRecipients(Collections.singletonList(message));
            return value(db, "SELECT MAX(id) FROM txn_message");
        });

        sync(app);

        JsonObject posted = posted("txn_itinerary", visit);
        assertEquals("Planogram check", posted.get("agenda").getAsString());
        // new_entry = 0 in the WHERE makes value throw if the visit is still flagged as new after
        // the sync.
        assertEquals(posted.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_itinerary WHERE id = " + visit + " AND new_entry = 0"));
        // the message went out and is marked sent (status 2) under its server id
        JsonObject out = posted("txn_message", sent);
        assertEquals("Stock arrives Monday", out.get("message").getAsString());
        // The message row must hold the server id, status 2 and new_entry 0 together, or value
        // finds no row.
        assertEquals(out.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_message WHERE id = " + sent + " AND status = 2 AND new_entry = 0"));
    }

    @Test
    public void syncSendsAConfirmedPopTransactionThenItsDetailsUnderTheServerHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = signIn(app);
        long header = io(() -> db.popTransactionDao().insertTransaction(new PopTransaction(0, 0, "POP-1", 101, "2026-12-17",
                5, "2026-12-17 09:00:00", "juan.store", "2026-12-17 09:00:00", 2, 0)));
        long detail = io(() -> db.popDetailDao().insertDetail(new PopTransactionDetail(0, 0, header, 31, 41, 2, 1, "REF-1", 2,
                "2026-12-17", null, null, null, 1, 0)));

        sync(app);

        // the header went first: the stand-in answered {results:[local id, server id, transaction id]}
        List<JsonObject> headers = BackendServer.rows("txn_pop_header");
        // The last stored header is taken because the table keeps rows from every test that posted
        // to the server.
        JsonObject postedHeader = headers.get(headers.size() - 1);
        assertEquals("POP-1", postedHeader.get("transaction_code").getAsString());
        long serverHeader = postedHeader.get("id").getAsLong();
        // After the post, the local header holds the server id and status 3.
        assertEquals(serverHeader, value(db, "SELECT host_id FROM txn_pop_header WHERE id = " + header + " AND status = 3"));
        // then its detail, pointing at the header's server id, and the detail keeps its own server id
        List<JsonObject> details = BackendServer.rows("txn_pop_detail");
        JsonObject postedDetail = details.get(details.size() - 1);
        // The detail was posted with the header's server id, not the local id it was saved with.
        assertEquals(serverHeader, postedDetail.get("header_id").getAsLong());
        assertEquals(postedDetail.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_pop_detail WHERE id = " + detail + " AND new_entry = 0"));
    }

    @Test
    public void theFaceRecognitionUpdateDownloadsTheUsersAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = signIn(app);
        sync(app);
        // the user row changed here after the sync; the server's row is still at the version held
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE app_user SET name = 'Someone Else' WHERE id = 7");
        // The service is created but not started, so only updateFaceRecognition runs, without a
        // full sync.
        SyncServiceV2 service = Robolectric.buildService(SyncServiceV2.class).create().get();

        // updateFaceRecognition blocks, so it runs on its own thread while this thread idles the
        // main looper, up to the same 120-second limit.
        java.util.concurrent.Future<Boolean> update = Executors.newSingleThreadExecutor().submit(service::updateFaceRecognition);
        for (int i = 0; i < 2400 && !update.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(update.get());
        // The downloaded user row overwrote the local edit with the server's name.
        assertEquals(1, value(db, "SELECT COUNT(*) FROM app_user WHERE id = 7 AND name = 'Juan Dela Cruz'"));
    }

    /** On a server with no form entries yet (a data file of its own), a saved entry goes with its answer and its two photos. */
    @Test
    public void syncSendsASavedFormEntryThenItsAnswersUnderTheServerEntry() throws Exception {
        // Copies the bundled backend data, replacing txn_form_transaction with an empty array,
        // into a temporary file named by the backend.data property.
        com.google.gson.JsonObject data;
        try (java.io.Reader reader = new java.io.InputStreamReader(BackendServer.class.getResourceAsStream("backend-data.json"), java.nio.charset.StandardCharsets.UTF_8)) {
            data = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        }
        data.getAsJsonObject("tables").add("txn_form_transaction", new com.google.gson.JsonArray());
        java.io.File file = java.io.File.createTempFile("backend-data", ".json");
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("backend.data", file.getPath());
        // The server is started, then reset, after the property is set. The finally block clears
        // the property and resets it again, so later tests do not see this data.
        BackendServer.start();
        BackendServer.reset();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PplusDb db = signIn(app);
            // A sync runs before the entry is saved, so the second sync is the one that has the
            // entry to send.
            sync(app);
            long entry = io(() -> {
                db.formDao().insertTransaction(new FormTransaction(0, 31, null, "FT-LOCAL-1", 1, 1, 1, null, null, null,
                        "2026-12-17T09:00:00.000Z", "2026-12-17T09:00:00.000Z", null, 1, 1, null, null, null));
                // The entry's local id is read back by its code, because insertTransaction's
                // return value is not used.
                long id = value(db, "SELECT id FROM txn_form_transaction WHERE transaction_code = 'FT-LOCAL-1'");
                db.formDao().insertAnswerRecords(Collections.singletonList(new Attendance(id, 5, "Yes", 0, 2, 1, 1)));
                // two photos, tagged with the table's id as the form screen tags them, in the forms' folder
                long table = db.tableDao().getTableIdByName("txn_form_transaction");
                for (String photo : new String[] {"FT-LOCAL-1-a.jpg", "FT-LOCAL-1-b.jpg"}) {
                    // Writes a three-byte file under filesDir/forms/files. mkdirs creates the
                    // folder on the first pass.
                    java.io.File saved = new java.io.File(app.getFilesDir(), "forms/files/" + photo);
                    saved.getParentFile().mkdirs();
                    java.nio.file.Files.write(saved.toPath(), new byte[] {1, 2, 3});
                    db.transactionDao().insertAttachments(Collections.singletonList(new app.attendance.model.AttendanceAttachment(0, table, id, "code", 0,
                            photo, photo, 1, 1, "2026-12-17T09:00:00.000Z", "2026-12-17T09:00:00.000Z", 1)));
                }
                return id;
            });

            sync(app);
            // After the sync, both attachment rows still hold a positive table_id and the local
            // entry id.
            assertEquals(2, value(db, "SELECT COUNT(*) FROM txn_attachment WHERE table_id > 0 AND filename LIKE 'FT-LOCAL-1-%' AND entry_id = " + entry));
            formEntryPosted(db, entry);
        } finally {
            System.clearProperty("backend.data");
            BackendServer.reset();
        }
    }

    private static void formEntryPosted(PplusDb db, long entry) {

        // the entry went first and keeps the id it got there; it is no longer waiting to be sent
        JsonObject posted = posted("txn_form_transaction", entry);
        assertEquals("FT-LOCAL-1", posted.get("transactionCode").getAsString());
        long serverEntry = posted.get("id").getAsLong();
        // The entry must hold the server id with new_entry = 0 and for_sending = 0, or the query
        // finds no row.
        assertEquals(serverEntry, value(db, "SELECT host_id FROM txn_form_transaction WHERE id = " + entry + " AND new_entry = 0 AND for_sending = 0"));
        // then its answer, carrying the entry's server id, and the answer is marked sent
        List<JsonObject> answers = BackendServer.rows("txn_form_attendance");
        // The last stored answer is taken. It must carry the entry's server id as attendanceId.
        JsonObject answer = answers.get(answers.size() - 1);
        assertEquals("Yes", answer.get("answer").getAsString());
        assertEquals(serverEntry, answer.get("attendanceId").getAsLong());
        // No answer of this entry may still be flagged for_sending = 1.
        assertEquals(0, value(db, "SELECT COUNT(*) FROM txn_form_transaction_details WHERE form_txn_id = " + entry + " AND for_sending = 1"));
        // and its two photos: their rows under the entry's server id, their files in the forms' bucket
        int photos = 0;
        // Counts the server's attachment rows under the entry's server id with this entry's
        // filename prefix. Each one's uploaded file must also exist in the forms' bucket, looked
        // up through the S3 client.
        for (JsonObject row : BackendServer.rows("txn_attachment")) {
            if (row.get("entry_id").getAsLong() == serverEntry && row.get("filename").getAsString().startsWith("FT-LOCAL-1-")) {
                photos++;
                assertTrue(new com.amazonaws.services.s3.AmazonS3Client(null, null, null).objectFile("edtr-dev-forms-attachment", row.get("filename").getAsString()).exists());
            }
        }
        assertEquals(2, photos);
    }
}
