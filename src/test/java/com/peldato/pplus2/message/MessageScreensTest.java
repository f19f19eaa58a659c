/*
 * Runs the message screens against a signed-in, synced database: the thread list fragment, a
 * thread screen and the recipient picker. Robolectric records a started intent instead of
 * launching its screen, so each test takes the intent from the launching activity's shadow and
 * builds the next screen from it. await() pumps the main looper while background work completes.
 * closeDatabase() clears the database singleton before and after each test, so each test opens its
 * own database. Results are checked in the view models, in the rows the recipient DAO returns and
 * in what the backend holds after a second sync.
 */
package com.peldato.pplus2.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.message.recipient.SelectMessageRecipientActivity;
import com.peldato.pplus2.message.thread.MessageThreadActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import app.attendance.model.DbMessage;
import app.model.MessageThread;
import com.peldato.pplus2.sync.SyncServiceV2;
import dagger.hilt.internal.GeneratedComponentManager;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * A bare host activity for MessagesFragment. Implementing GeneratedComponentManager and
     * returning the application's component lets Hilt's fragment injection find a component
     * through this host. This requires the test application to be a GeneratedComponentManager as
     * well, or the cast fails.
     */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }
    }

    @Before
    @After
    public void closeDatabase() throws Exception {
        // Reflection reaches the private static field named instance. Closing the database held
        // there and nulling the field keeps one test, or a failed earlier one, from handing its
        // database to the next.
        Field field = PplusDb.class.getDeclaredField("instance");
        field.setAccessible(true);
        Object db = field.get(null);
        // The field is null when no database is open; then only the field is reset.
        if (db != null) ((androidx.room.RoomDatabase) db).close();
        field.set(null, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2400 rounds of idling the main looper and sleeping 50 ms, ending once done holds.
        // The last idle runs work posted by the round that made done true, and a timeout shows up
        // as a failing assert afterwards.
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A thread is read and answered, and a new message goes to a picked recipient; the sync sends them to the backend. */
    @Test
    public void threadIsReadAndAnsweredAndANewMessageGoesToAPickedRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // the synced recipients (20 Maria Supervisor, 21 Pedro Area) and Maria's message of thread T-100

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessagesFragment fragment = new MessagesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView threads = fragment.requireView().findViewById(R.id.lvThreads);
        // Waits out both a missing adapter and an empty one.
        await(() -> threads.getAdapter() != null && threads.getAdapter().getCount() > 0);
        // Kept so the test can check at the end that the new conversation adds exactly one thread.
        int threadCount = threads.getAdapter().getCount();
        // The position is found in the view model's list, so this relies on the adapter showing
        // threads in that same order.
        threads.performItemClick(null, indexOf(fragment, "T-100"), 0);
        // The click only records the started intent; the thread screen is built from that intent
        // here.
        MessageThreadActivity thread = Robolectric.buildActivity(MessageThreadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> "Maria Supervisor".contentEquals(thread.getTitle()));
        assertEquals("Maria Supervisor", thread.getTitle().toString());
        ((EditText) thread.findViewById(R.id.etMessage)).setText("Done, thanks");
        thread.findViewById(R.id.bSendMessage).performClick();
        // Two messages: Maria's synced one and the reply just sent.
        await(() -> thread.getViewModel().getMessages().getValue().size() == 2);

        SelectMessageRecipientActivity select = Robolectric.buildActivity(SelectMessageRecipientActivity.class).setup().get();
        ListView recipients = select.findViewById(R.id.lvRecipients);
        await(() -> recipients.getAdapter() != null);
        // Position 0 is taken as Maria Supervisor (id 20), which the assert on the new message's
        // recipient relies on.
        recipients.performItemClick(null, 0, 0);
        MessageThreadActivity fresh = Robolectric.buildActivity(MessageThreadActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The recipients must be loaded before sending, so that the new message has someone to go
        // to.
        await(() -> fresh.getViewModel().getRecipients().getValue() != null);
        ((EditText) fresh.findViewById(R.id.etMessage)).setText("Hello Maria");
        fresh.findViewById(R.id.bSendMessage).performClick();
        await(() -> "Maria Supervisor".contentEquals(fresh.getTitle()));
        assertEquals("Maria Supervisor", fresh.getTitle().toString());

        // The reply stays in thread T-100 and goes to Maria, id 20.
        DbMessage reply = find(db, "Done, thanks");
        assertEquals("T-100", reply.getThreadId());
        assertEquals(20, reply.getTo());
        // The new message goes from the signed-in user, id 7, to Maria, id 20.
        DbMessage first = find(db, "Hello Maria");
        assertEquals(20, first.getTo());
        assertEquals(7, first.getFrom());
        // Opening the thread marked Maria's synced message as read, stored as 1.
        assertEquals(1, find(db, "Planogram reset this Friday.").getRead());
        // The list the fragment still shows has gained the new conversation.
        assertEquals(threadCount + 1, threads.getAdapter().getCount());

        // A second sync pushes the local messages. The last posted txn_message row is then the
        // newest message.
        LeaveScreensTest.sync(app);
        List<JsonObject> posted = BackendServer.rows("txn_message");
        assertEquals("Hello Maria", posted.get(posted.size() - 1).get("message").getAsString());
    }

    /** A thread's unread count is its unread messages: Maria's one message of thread T-100. */
    @Test
    public void aThreadCountsItsUnreadMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessagesFragment fragment = new MessagesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits on the view model's thread list itself, not on the list view, since the count is
        // read from the model.
        await(() -> fragment.getViewModel().getThreads().getValue() != null && !fragment.getViewModel().getThreads().getValue().isEmpty());
        assertEquals(1, fragment.getViewModel().getThreads().getValue().get(indexOf(fragment, "T-100")).getTotalUnreadMessages());
    }

    private static DbMessage find(PplusDb db, String text) {
        // Scans every row the recipient DAO returns for an exact text match; the first match wins,
        // and a missing text fails the test with that text.
        for (DbMessage message : db.recipientDao().getAllRecipients()) {
            if (text.equals(message.getMessage())) return message;
        }
        throw new AssertionError("no message " + text);
    }

    private static int indexOf(MessagesFragment fragment, String threadId) {
        // Callers must await a non-null thread list first. The search is linear on id, and a
        // missing id fails the test.
        List<MessageThread> threads = fragment.getViewModel().getThreads().getValue();
        for (int i = 0; i < threads.size(); i++) {
            if (threads.get(i).getId().equals(threadId)) return i;
        }
        throw new AssertionError("no thread " + threadId);
    }
}
