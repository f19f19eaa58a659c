/*
 * A Room-style data access object that implements UserSession over two tables: app_user and
 * txn_last_change_password. The constructor builds two INSERT OR REPLACE adapters and five
 * reusable UPDATE statements once. The write methods acquire one of these, bind it, run it inside
 * a transaction and release it in a finally block. The read methods acquire a RoomSQLiteQuery, run
 * it through DBUtil.query and use only the first row, or a default when there is none. They close
 * the cursor and release the query in finally. Every method asserts it is not inside a suspending
 * transaction, and each write also asserts it is off the main thread.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.LastChangePassword;
import com.peldato.data.cache.room.model.User;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoomUserDao implements UserSession {
    public final RoomDatabase database;

    /**
     * The adapter uses INSERT OR REPLACE, so a user row that conflicts with an existing one
     * replaces it instead of making the insert fail.
     */
    public final EntityInsertionAdapter<User> userInsertionAdapter;

    /**
     * This adapter also uses INSERT OR REPLACE, into txn_last_change_password.
     */
    public final EntityInsertionAdapter<LastChangePassword> passwordInsertionAdapter;

    /**
     * This statement takes two parameters, the new last_change_password value and the id of the
     * one row to change.
     */
    public final SharedSQLiteStatement updateLastChangePasswordQuery;

    /**
     * This statement has no WHERE clause, so it sets new_entry to 0 on every row of the table.
     */
    public final SharedSQLiteStatement resetNewEntryQuery;

    /**
     * This statement clears request_db on every app_user row, not on one user.
     */
    public final SharedSQLiteStatement clearRequestDbQuery;

    /**
     * This statement clears request_face_recognition on every app_user row.
     */
    public final SharedSQLiteStatement clearRequestFaceRecognitionQuery;

    /**
     * This statement has one parameter, and it writes face_recognition_preference on every
     * app_user row at once.
     */
    public final SharedSQLiteStatement updateFaceRecognitionPreferenceQuery;

    /**
     * The statements are built once here. Each acquire in the methods below is paired with a
     * release in finally, so that a shared statement can be handed out again on the next call.
     */
    public RoomUserDao(RoomDatabase __db) {
        this.database = __db;
        this.userInsertionAdapter = new EntityInsertionAdapter<User>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, User entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getUserTypeId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserTypeId());
                }
                if (entity.getSchemaName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSchemaName());
                }
                if (entity.getUserTypeCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserTypeCode());
                }
                if (entity.getWithGpsTagging() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) entity.getWithGpsTagging());
                }
                if (entity.getPreferredUsername() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPreferredUsername());
                }
                if (entity.getLastChangePassword() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLastChangePassword());
                }
                statement.bindLong(8, (long) entity.getAllowDod());
                if (entity.getDodStart() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDodStart());
                }
                if (entity.getDodEnd() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDodEnd());
                }
                statement.bindLong(11, (long) entity.getAllowOt());
                if (entity.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getName());
                }
                statement.bindLong(13, (long) entity.getDeviationReasonRequired());
                statement.bindLong(14, (long) entity.getRequestDb());
                if (entity.getRequestDbBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getRequestDbBy());
                }
                statement.bindLong(16, (long) entity.getUserTag());
                statement.bindLong(17, (long) entity.getRequestFaceRecognition());
                statement.bindLong(18, (long) entity.getFaceRecognitionPreference());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_user` (`id`,`user_type_id`,`schema_name`,`user_type_code`,`with_gps_tagging`,`preferred_username`,`last_change_password`,`allow_dod`,`dod_start`,`dod_end`,`allow_ot`,`name`,`deviation_reason_required`,`request_db`,`request_db_by`,`user_tag`,`request_face_recognition`,`face_recognition_preference`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.passwordInsertionAdapter = new EntityInsertionAdapter<LastChangePassword>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, LastChangePassword entity) {
                // Positions 1 to 3 map to id, change_date and new_entry, and a missing change date
                // is stored as NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getChangeDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getChangeDate());
                }
                statement.bindLong(3, (long) entity.getNewEntry());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `txn_last_change_password` (`id`,`change_date`,`new_entry`) VALUES (?,?,?)";
            }
        };
        this.updateLastChangePasswordQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE app_user SET last_change_password = ? WHERE id = ?";
            }
        };
        this.resetNewEntryQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE txn_last_change_password SET new_entry = 0";
            }
        };
        this.clearRequestDbQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE app_user SET request_db = 0";
            }
        };
        this.clearRequestFaceRecognitionQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE app_user SET request_face_recognition = 0";
            }
        };
        this.updateFaceRecognitionPreferenceQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE app_user SET face_recognition_preference = ?";
            }
        };
    }

    @Override
    public void insertUsers(List<User> users) {
        // Both assertions run before beginTransaction, so a call from the wrong context throws
        // before anything is written.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // The try/finally makes endTransaction() run even when the insert throws, while setTransactionSuccessful() is reached only
        // after every user in the list is inserted.
        try {
            // The whole list goes in one transaction. If an insert fails partway, the transaction
            // ends without success, which discards the users already inserted from this list. An
            // empty list commits nothing.
            this.userInsertionAdapter.insert(users);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int getUserCount() {
        // This returns deviation_reason_required of the first app_user row. There is no ORDER BY,
        // so that is whichever row SQLite yields first. An empty table gives 0.
        int _result = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT deviation_reason_required FROM app_user LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countUsers() {
        // COUNT(*) always yields one row, so countRows falls back to 0 only if no row comes back.
        return countRows(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM app_user", 0));
    }

    @Override
    public int countSupervisors() {
        // Applying upper() to the column makes the match case-insensitive: stored values
        // "supervisor" and "Supervisor" are both counted. A NULL user_type_code never matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM app_user WHERE upper(user_type_code) = ?", 1);
        _statement.bindString(1, "SUPERVISOR");
        return countRows(_statement);
    }

    /**
     * This helper takes over the statement it is given and releases it in finally, so a caller
     * must not use that statement after the call.
     */
    private int countRows(RoomSQLiteQuery _statement) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setRemembered(boolean active) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateFaceRecognitionPreferenceQuery.acquire();
        _stmt.bindLong(1, (long) (active ? 1 : 0));
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFaceRecognitionPreferenceQuery.release(_stmt);
        }
    }

    @Override
    public boolean isSyncPending() {
        boolean _result = false;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_user WHERE allow_ot = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                _result = true;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LastChangePassword getLastChangePassword() {
        LastChangePassword _result = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_last_change_password WHERE new_entry = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfChangeDate = r1.v.w0.a.e(_cursor, "change_date");
            int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            if (_cursor.moveToFirst()) {
                // A NULL change_date stays null in the result. Any further matching rows are
                // ignored.
                _result = new LastChangePassword(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfChangeDate) ? null : _cursor.getString(_cursorIndexOfChangeDate), _cursor.getInt(_cursorIndexOfNewEntry));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getUserNameById(long id) {
        String _result = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT last_change_password FROM app_user WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setLastChangePassword(LastChangePassword password) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.passwordInsertionAdapter.insert(password);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean isLoggedIn() {
        boolean _result = false;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT face_recognition_preference FROM app_user", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                _result = true;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isPasswordExpired(String date) {
        // The same date is bound to all four placeholders of the range check
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_user WHERE CASE    WHEN dod_start IS NOT NULL AND dod_end IS NOT NULL        THEN DATE(dod_end) >= DATE(?) AND DATE(dod_start) <= DATE(?)   WHEN dod_start IS NOT NULL AND dod_end IS NULL        THEN DATE(dod_start) <= DATE(?)    WHEN dod_start IS NULL AND dod_end IS NOT NULL        THEN DATE(dod_end) >= DATE(?)    END", 4);
        // A null date binds NULL in every slot. DATE(NULL) is NULL, so no comparison holds and the
        // method returns false.
        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        if (date == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, date);
        }
        if (date == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, date);
        }
        if (date == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, date);
        }
        this.database.assertNotSuspendingTransaction();
        boolean _result = false;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The result depends on the value in the first column of the first matching row, not
            // only on a match existing: a matching row whose first column is 0 still gives false.
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getSessionToken() {
        String _result = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT last_change_password FROM app_user LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearSession() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.clearRequestFaceRecognitionQuery.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearRequestFaceRecognitionQuery.release(_stmt);
        }
    }

    @Override
    public void resetCache() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.resetNewEntryQuery.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetNewEntryQuery.release(_stmt);
        }
    }

    @Override
    public boolean isAdmin() {
        boolean _result = false;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_user WHERE allow_dod = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                _result = true;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getLoginAttempts() {
        int _result = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT face_recognition_preference FROM app_user", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void markLoggedOut() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.clearRequestDbQuery.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearRequestDbQuery.release(_stmt);
        }
    }

    @Override
    public String getCurrentUserName() {
        String _result = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT change_date FROM txn_last_change_password ORDER BY change_date DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public User getCurrentUser() {
        User _result = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_user LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfUserTypeId = r1.v.w0.a.e(_cursor, "user_type_id");
            int _cursorIndexOfSchemaName = r1.v.w0.a.e(_cursor, "schema_name");
            int _cursorIndexOfUserTypeCode = r1.v.w0.a.e(_cursor, "user_type_code");
            int _cursorIndexOfWithGpsTagging = r1.v.w0.a.e(_cursor, "with_gps_tagging");
            int _cursorIndexOfPreferredUsername = r1.v.w0.a.e(_cursor, "preferred_username");
            int _cursorIndexOfLastChangePassword = r1.v.w0.a.e(_cursor, "last_change_password");
            int _cursorIndexOfAllowDod = r1.v.w0.a.e(_cursor, "allow_dod");
            int _cursorIndexOfDodStart = r1.v.w0.a.e(_cursor, "dod_start");
            int _cursorIndexOfDodEnd = r1.v.w0.a.e(_cursor, "dod_end");
            int _cursorIndexOfAllowOt = r1.v.w0.a.e(_cursor, "allow_ot");
            int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            int _cursorIndexOfDeviationReasonRequired = r1.v.w0.a.e(_cursor, "deviation_reason_required");
            int _cursorIndexOfRequestDb = r1.v.w0.a.e(_cursor, "request_db");
            int _cursorIndexOfRequestDbBy = r1.v.w0.a.e(_cursor, "request_db_by");
            int _cursorIndexOfUserTag = r1.v.w0.a.e(_cursor, "user_tag");
            int _cursorIndexOfRequestFaceRecognition = r1.v.w0.a.e(_cursor, "request_face_recognition");
            int _cursorIndexOfFaceRecognitionPreference = r1.v.w0.a.e(_cursor, "face_recognition_preference");
            if (_cursor.moveToFirst()) {
                // The arguments follow the same column order as the insert adapter. Nullable
                // columns become null, while the int columns are read directly.
                _result = new User(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfUserTypeId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUserTypeId)), _cursor.isNull(_cursorIndexOfSchemaName) ? null : _cursor.getString(_cursorIndexOfSchemaName), _cursor.isNull(_cursorIndexOfUserTypeCode) ? null : _cursor.getString(_cursorIndexOfUserTypeCode), _cursor.isNull(_cursorIndexOfWithGpsTagging) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWithGpsTagging)), _cursor.isNull(_cursorIndexOfPreferredUsername) ? null : _cursor.getString(_cursorIndexOfPreferredUsername), _cursor.isNull(_cursorIndexOfLastChangePassword) ? null : _cursor.getString(_cursorIndexOfLastChangePassword), _cursor.getInt(_cursorIndexOfAllowDod), _cursor.isNull(_cursorIndexOfDodStart) ? null : _cursor.getString(_cursorIndexOfDodStart), _cursor.isNull(_cursorIndexOfDodEnd) ? null : _cursor.getString(_cursorIndexOfDodEnd), _cursor.getInt(_cursorIndexOfAllowOt), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfDeviationReasonRequired), _cursor.getInt(_cursorIndexOfRequestDb), _cursor.isNull(_cursorIndexOfRequestDbBy) ? null : _cursor.getString(_cursorIndexOfRequestDbBy), _cursor.getInt(_cursorIndexOfUserTag), _cursor.getInt(_cursorIndexOfRequestFaceRecognition), _cursor.getInt(_cursorIndexOfFaceRecognitionPreference));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateUserName(long id, String lastPassword) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateLastChangePasswordQuery.acquire();
        if (lastPassword == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, lastPassword);
        }
        _stmt.bindLong(2, id);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateLastChangePasswordQuery.release(_stmt);
        }
    }

    @Override
    public boolean isActive() {
        boolean _result = false;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT request_face_recognition FROM app_user", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                _result = true;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getRetryCount() {
        int _result = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT request_db FROM app_user", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
