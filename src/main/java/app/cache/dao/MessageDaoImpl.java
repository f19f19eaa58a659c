/*
 * Maps two Room tables to DAO methods. Writes go through two insertion adapters and one shared
 * delete statement, all built once in the constructor. Reads go through three private helpers that
 * run a RoomSQLiteQuery and turn the cursor into DbMessage rows, RecipientEntity rows or a count.
 * Methods taking a Continuation run through CoroutinesRoom.execute as suspend calls, the Flow
 * methods re-run their query each time txn_message changes, and the rest block the calling thread.
 * Each one-shot query releases its statement once read, while a Flow keeps its statement until the
 * callable is finalized, since every re-run binds nothing new.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.DbMessage;
import com.peldato.data.cache.room.model.RecipientEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes txn_message (as DbMessage) and app_recipient (as RecipientEntity). Messages are
 * written with INSERT OR REPLACE, so a row whose id is already stored is overwritten.
 */
public final class MessageDaoImpl extends RecipientDao {
    /**
     * The database every query and write goes through; the adapters and shared statement below are
     * bound to it at construction.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DbMessage> __insertionAdapterOfDbMessage;

    public final EntityInsertionAdapter<RecipientEntity> __insertionAdapterOfRecipientEntity;

    /**
     * Compiled once and reused across calls: deleteAll acquires it and must release it on every
     * path so the next call can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbMessage = new EntityInsertionAdapter<DbMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a DbMessage built with id 0 is not
                // stored under key 0; the other ten columns map one-to-one to the placeholders in
                // order.
                return "INSERT OR REPLACE INTO `txn_message` (`id`,`host_id`,`to_id`,`from_id`,`thread_id`,`message`,`status`,`is_read`,`read_date`,`created_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbMessage value) {
                // Placeholders are bound in the column order of createQuery. Thread id and created
                // date use bindString with no null check, so both must be non-null, while message
                // and read date may be null.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRemoteId());
                stmt.bindLong(3, value.getTo());
                stmt.bindLong(4, value.getFrom());
                stmt.bindString(5, value.getThreadId());
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                stmt.bindLong(7, value.getStatus());
                stmt.bindLong(8, value.getRead());
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getModifiedDate());
                }
                stmt.bindString(10, value.getCreatedDate());
                stmt.bindLong(11, value.getNewEntry());
            }
        };
        this.__insertionAdapterOfRecipientEntity = new EntityInsertionAdapter<RecipientEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is bound as given, with no nullif, so every RecipientEntity keeps its own
                // id and an id already present replaces that row.
                return "INSERT OR REPLACE INTO `app_recipient` (`id`,`name`,`status`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecipientEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getStatus());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both callers run it right after writing txn_message (the message post and download):
                // the messages the server took back (status 0, as inactive rows are marked elsewhere)
                // go; the recipients (app_recipient, downloaded with the other tables) stay.
                return "DELETE FROM txn_message WHERE status = 0";
            }
        };
    }

    @Override
    public Object insertRecipient(final DbMessage recipient, final Continuation<? super Long> continuation) {
        // The true flag makes the Callable run inside a transaction. insertAndReturnId yields the
        // rowid of the written row, so a message bound with id 0 comes back with the id the table
        // gave it.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfDbMessage.insertAndReturnId(recipient);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertRecipients(final List<DbMessage> recipients, final Continuation<? super Unit> continuation) {
        // All messages in the list are written in one transaction, so a throw on any row skips
        // setTransactionSuccessful and rolls back the whole list; an empty list writes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDbMessage.insert(recipients);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void updateRecipients(final List<DbMessage> recipients) {
        // Blocking twin of insertRecipients with the same INSERT OR REPLACE writes; the assert
        // makes it throw when called from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbMessage.insert(recipients);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertEntities(final List<RecipientEntity> entities) {
        // Recipients are written in one transaction; if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all of them.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecipientEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the finally block
        // after it ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Flow<List<DbMessage>> observeByQuery(final String query) {
        // Rows of one thread, oldest first, with created_date sorted as text; the thread id is
        // bound once, since the Flow re-runs this same statement.
        final String _sql = "SELECT * FROM txn_message WHERE thread_id = ? ORDER BY created_date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, query);
        // Re-runs the query whenever txn_message is invalidated and emits the new list;
        // readMessages is told not to release the statement, which must survive every re-run and
        // is released only in finalize.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"txn_message"}, new Callable<List<DbMessage>>() {
            @Override
            public List<DbMessage> call() {
                return readMessages(_statement, false);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Long findRecipientId(final long recipientId) {
        // Looks up by host_id, not id; with no matching row, or a NULL id, the result is null, and
        // with several matches only the first row the cursor returns is used.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM txn_message WHERE host_id = ?", 1);
        _statement.bindLong(1, recipientId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object countByName(final String name, final Continuation<? super Integer> continuation) {
        // The statement is bound now but released by count after its single run inside the suspend
        // call; a name with no rows gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM app_recipient WHERE name = ?", 1);
        _statement.bindString(1, name);
        return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                return count(_statement, true);
            }
        }, continuation);
    }

    @Override
    public List<DbMessage> getAllRecipients() {
        __db.assertNotSuspendingTransaction();
        // Every message, oldest created_date first; readMessages releases the statement after the
        // one read.
        return readMessages(RoomSQLiteQuery.acquire("SELECT * FROM txn_message ORDER BY created_date", 0), true);
    }

    @Override
    public List<DbMessage> getRecipientsByLimit(final int limit) {
        // Without ORDER BY, which rows with new_entry = 1 come back is up to SQLite; for example a
        // limit of 20 with 50 such rows returns 20 of them. SQLite treats a negative LIMIT as no
        // limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_message WHERE new_entry = 1 LIMIT ?", 1);
        _statement.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        return readMessages(_statement, true);
    }

    @Override
    public Flow<List<DbMessage>> observeAllRecipients() {
        // Same rows as getAllRecipients but newest first, re-emitted on every txn_message change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_message ORDER BY created_date DESC", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"txn_message"}, new Callable<List<DbMessage>>() {
            @Override
            public List<DbMessage> call() {
                return readMessages(_statement, false);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int countRecipients() {
        __db.assertNotSuspendingTransaction();
        // Counts unread rows, those with is_read = 0; an empty table gives 0.
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_message WHERE is_read = 0", 0), true);
    }

    @Override
    public Flow<Integer> observeCount() {
        // Flow form of countRecipients: it emits a fresh unread count after each change to
        // txn_message and keeps its statement for the re-runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_message WHERE is_read = 0", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"txn_message"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                return count(_statement, false);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public DbMessage findById(final long recipientId) {
        // Reads all rows with this host_id and returns the first, or null when none match; any
        // further matches are read and dropped.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_message WHERE host_id = ?", 1);
        _statement.bindLong(1, recipientId);
        __db.assertNotSuspendingTransaction();
        List<DbMessage> _list = readMessages(_statement, true);
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public Object findEntity(final long recipientId, final Continuation<? super RecipientEntity> continuation) {
        // Matches on the recipient's own id and returns the first matching row, or null when the
        // id is not stored.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_recipient WHERE id = ?", 1);
        _statement.bindLong(1, recipientId);
        return CoroutinesRoom.execute(__db, false, new Callable<RecipientEntity>() {
            @Override
            public RecipientEntity call() {
                List<RecipientEntity> _list = readEntities(_statement);
                return _list.isEmpty() ? null : _list.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getAllEntities(final Continuation<? super List<RecipientEntity>> continuation) {
        // Recipients sorted by name; NULL names sort before all others in SQLite's ascending
        // order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_recipient ORDER BY name", 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<RecipientEntity>>() {
            @Override
            public List<RecipientEntity> call() {
                return readEntities(_statement);
            }
        }, continuation);
    }

    @Override
    public List<DbMessage> getRecipients() {
        __db.assertNotSuspendingTransaction();
        return readMessages(RoomSQLiteQuery.acquire("SELECT * FROM txn_message WHERE is_read = 0 ORDER BY created_date", 0), true);
    }

    /**
     * Reads the first column of the first row as an int, or 0 when the cursor has no rows; release
     * is false only for the Flow caller, whose statement is reused.
     */
    private int count(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }

    /**
     * Columns are looked up by name, so a result set lacking any of these eleven columns makes
     * getColumnIndexOrThrow throw; message and read_date are the only columns checked for NULL
     * before reading. Release is false only for the Flow callers.
     */
    private List<DbMessage> readMessages(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_id");
            final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
            final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
            final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfNewEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "new_entry");
            // Sized from the row count so the list does not grow while filling.
            final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new DbMessage(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getLong(_cursorIndexOfHostId),
                        _cursor.getLong(_cursorIndexOfToId),
                        _cursor.getLong(_cursorIndexOfFromId),
                        _cursor.getString(_cursorIndexOfThreadId),
                        _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),
                        _cursor.getInt(_cursorIndexOfStatus),
                        _cursor.getInt(_cursorIndexOfIsRead),
                        _cursor.isNull(_cursorIndexOfReadDate) ? null : _cursor.getString(_cursorIndexOfReadDate),
                        _cursor.getString(_cursorIndexOfCreatedDate),
                        _cursor.getInt(_cursorIndexOfNewEntry)));
            }
            return _result;
        } finally {
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }

    /**
     * Unlike readMessages it always releases the statement, so it suits only the one-shot suspend
     * reads; name is the only column read as nullable.
     */
    private List<RecipientEntity> readEntities(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final List<RecipientEntity> _result = new ArrayList<RecipientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new RecipientEntity(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                        _cursor.getInt(_cursorIndexOfStatus)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
