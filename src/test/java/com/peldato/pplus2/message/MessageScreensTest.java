package com.peldato.pplus2.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.message.recipient.SelectMessageRecipientActivity;
import com.peldato.pplus2.message.thread.MessageThreadActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;
import app.attendance.model.DbMessage;
import dagger.hilt.internal.GeneratedComponentManager;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }
    }

    @After
    public void closeDatabase() throws Exception {
        Field field = PplusDb.class.getDeclaredField("instance");
        field.setAccessible(true);
        Object db = field.get(null);
        if (db != null) ((androidx.room.RoomDatabase) db).close();
        field.set(null, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A thread is read and answered, and a new message goes to a picked recipient: both wait in txn_message to be sent. */
    @Test
    public void threadIsReadAndAnsweredAndANewMessageGoesToAPickedRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key");
        PplusDb db = PplusDb.getInstance(app, "key");
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO app_user (id, schema_name, preferred_username, allow_dod, allow_ot, name, deviation_reason_required, request_db, user_tag, request_face_recognition, face_recognition_preference) VALUES (7, 's', 'juan.store', 0, 0, 'Juan', 0, 0, 0, 0, 0)");
        sql.execSQL("INSERT INTO app_recipient (id, name, status) VALUES (20, 'Maria Supervisor', 1), (21, 'Pedro Area', 1)");
        sql.execSQL("INSERT INTO txn_message (host_id, to_id, from_id, thread_id, message, status, is_read, created_date, new_entry) VALUES (500, 7, 21, 'T-1', 'Please check the shelf', 2, 0, '2026-12-16 09:00:00', 0)");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessagesFragment fragment = new MessagesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView threads = fragment.requireView().findViewById(R.id.lvThreads);
        await(() -> threads.getAdapter() != null && threads.getAdapter().getCount() > 0);
        threads.performItemClick(null, 0, 0);
        MessageThreadActivity thread = Robolectric.buildActivity(MessageThreadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> "Pedro Area".contentEquals(thread.getTitle()));
        assertEquals("Pedro Area", thread.getTitle().toString());
        ((EditText) thread.findViewById(R.id.etMessage)).setText("Done, thanks");
        thread.findViewById(R.id.bSendMessage).performClick();
        await(() -> thread.getViewModel().getMessages().getValue().size() == 2);

        SelectMessageRecipientActivity select = Robolectric.buildActivity(SelectMessageRecipientActivity.class).setup().get();
        ListView recipients = select.findViewById(R.id.lvRecipients);
        await(() -> recipients.getAdapter() != null);
        recipients.performItemClick(null, 0, 0);
        MessageThreadActivity fresh = Robolectric.buildActivity(MessageThreadActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        await(() -> fresh.getViewModel().getRecipients().getValue() != null);
        ((EditText) fresh.findViewById(R.id.etMessage)).setText("Hello Maria");
        fresh.findViewById(R.id.bSendMessage).performClick();
        await(() -> "Maria Supervisor".contentEquals(fresh.getTitle()));
        assertEquals("Maria Supervisor", fresh.getTitle().toString());

        List<DbMessage> rows = db.recipientDao().getAllRecipients();
        assertEquals(3, rows.size());
        assertEquals(1, rows.get(0).getRead());
        assertEquals("T-1", rows.get(1).getThreadId());
        assertEquals(21, rows.get(1).getTo());
        assertEquals(1, rows.get(1).getNewEntry());
        assertEquals(20, rows.get(2).getTo());
        assertEquals(7, rows.get(2).getFrom());
        assertEquals(1, rows.get(2).getNewEntry());
        await(() -> threads.getAdapter().getCount() == 2);
        assertEquals(2, threads.getAdapter().getCount());
    }
}
