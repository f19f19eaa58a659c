/*
 * Stores and reads form definitions, form-to-store mappings, filled-in form transactions and their
 * answer rows in a Room SQLite database, as the concrete FormDao. The constructor builds one
 * insertion adapter or shared statement per kind of write, each with fixed SQL. Every write method
 * checks its thread, opens its own transaction, runs one adapter or statement and ends the
 * transaction in finally; shared statements are also handed back there. Most read methods acquire
 * a RoomSQLiteQuery, bind its placeholders in SQL order, turn the cursor rows into model objects,
 * then close the cursor and release the query. The two appointment queries select, for each form,
 * the mapping rows that fit a store and a user type, then filter by date, frequency and active or
 * inactive status. Two methods return LiveData that re-runs its query when the watched table
 * changes, and two wrap superclass reads in a transaction.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.attendance.model.Attendance;
import app.attendance.model.FormTransaction;
import app.cache.model.FormAttendanceListItem;

import com.peldato.data.cache.room.model.FormMap;
import com.peldato.data.cache.room.model.Forms;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO implementation for forms, form mappings, form transactions and their details.
 */
public final class FormTransactionDaoImpl extends FormDao {
    /**
     * Shared by every method: all queries run through it, each write opens and ends its own
     * transaction on it, and every adapter and statement below was created against it.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Writes answer rows into txn_form_transaction_details with INSERT OR REPLACE. Both
     * insertAttendance2 and saveAttendance use it, so a row that breaks a uniqueness constraint
     * replaces the stored row instead of making the insert throw.
     */
    public final androidx.room.EntityInsertionAdapter<Attendance> __insertionAdapterOfAttendance;
    /**
     * Writes app_form_mapping_v2 rows for saveFormMaps, also with INSERT OR REPLACE, so a reloaded
     * mapping whose key is already stored overwrites it.
     */
    public final androidx.room.EntityInsertionAdapter<FormMap> __insertionAdapterOfFormMap;
    /**
     * Writes app_form rows for saveForms with INSERT OR REPLACE; a form with a known id replaces
     * the stored copy column for column.
     */
    public final androidx.room.EntityInsertionAdapter<Forms> __insertionAdapterOfForms;
    /**
     * Inserts a transaction with INSERT OR ABORT. A row that clashes with an existing key makes
     * insert throw instead of overwriting, and that is the only difference from the upsertion
     * adapter below.
     */
    public final androidx.room.EntityInsertionAdapter<FormTransaction> __insertionAdapterOfFormTransaction;
    /**
     * Binds exactly the same twenty columns as the adapter above but uses INSERT OR REPLACE, so
     * updateFormTransaction and saveFormEntries overwrite a stored transaction with the same key.
     */
    public final androidx.room.EntityInsertionAdapter<FormTransaction> __upsertionAdapterOfFormTransaction;
    /**
     * UPDATE that sets is_finalized and for_sending to 1 on one transaction id; deleteForm runs
     * it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfMarkFinalized;
    /**
     * UPDATE that sets for_sending to 1 on every answer row of one transaction; deleteFormMaps
     * runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfMarkDetailsForSending;
    /**
     * Writes a caller-given is_required_answered value for one transaction id; updateFormStatus
     * runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateFormStatus;
    /**
     * Updates is_required_answered, for_sending, modified_date and the two approval columns on
     * every transaction sharing one transaction_code; saveSchedule runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfSaveSchedule;
    /**
     * Sets latitude, longitude and location of one transaction; saveLocation runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateLocation;
    /**
     * Deletes one txn_form_transaction row by id; this statement does not touch
     * txn_form_transaction_details. deleteFormById runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteTransaction;
    /**
     * Deletes all answer rows of one transaction. deleteFormEntries and clearForm both acquire
     * this same statement.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteDetails;
    /**
     * Sets for_sending to 1 and status to 2 on one transaction; clearForms runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfMarkSent;
    /**
     * Sets approved_date, approved_by, a caller-given status and for_sending = 1 on one
     * transaction; updateStatus runs it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfSaveAppointment;

    /**
     * Builds each adapter and shared statement once, against the given database. Each holds only
     * SQL text and binding code; Room compiles a statement on first acquire. So nothing runs
     * against the database here, and the order of the assignments has no effect.
     */
    public FormTransactionDaoImpl(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFormTransaction = new androidx.room.EntityInsertionAdapter<FormTransaction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FormTransaction entity) {
                // Goes to nullif(?, 0), so an id of 0 is written as NULL. When id is the table's
                // integer primary key, SQLite then picks the new id; any other id is written as
                // given.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getHostId());
                stmt.bindLong(3, entity.getFormId());
                // A null attendance id is stored as NULL. getTransactions, observeFormEntries,
                // hasAttendance and countAttendance match that through their attendance_in_id IS
                // NULL tests.
                if (entity.getAttendanceInId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, entity.getAttendanceInId());
                }
                if (entity.getTransactionCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTransactionCode());
                }
                // These flag and counter values are bound with no null check, so their getters
                // must supply a value for every entity.
                stmt.bindLong(6, entity.getIsRequiredAnswered());
                stmt.bindLong(7, entity.getIsFinalized());
                stmt.bindLong(8, entity.getStatus());
                stmt.bindLong(9, entity.getVersion());
                if (entity.getApprovedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getApprovedBy());
                }
                if (entity.getApprovalRemarks() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getApprovalRemarks());
                }
                if (entity.getApprovedDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getApprovedDate());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getCreatedDate());
                }
                if (entity.getModifiedDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getModifiedDate());
                }
                if (entity.getPostedDate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getPostedDate());
                }
                stmt.bindLong(16, entity.getNewEntry());
                stmt.bindLong(17, entity.getForSending());
                // Latitude and longitude are bound as REAL only when present. The read methods
                // turn a NULL back into a null Double.
                if (entity.getLatitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, entity.getLongitude());
                }
                if (entity.getLocation() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getLocation());
                }
            }

            @Override
            public String createQuery() {
                // With ABORT, a key clash throws out of insert. insertFormTransaction then skips
                // setTransactionSuccessful, and endTransaction rolls the insert back.
                return "INSERT OR ABORT INTO `txn_form_transaction` (`id`,`host_id`,`form_id`,`attendance_in_id`,`transaction_code`,`is_required_answered`,`is_finalized`,`status`,`version`,`approved_by`,`approval_remarks`,`approved_date`,`created_date`,`modified_date`,`posted_date`,`new_entry`,`for_sending`,`latitude`,`longitude`,`location`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfAttendance = new androidx.room.EntityInsertionAdapter<Attendance>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Attendance entity) {
                // An id of 0 becomes NULL through nullif, the same as for transactions.
                stmt.bindLong(1, entity.getId());
                // form_txn_id ties the answer to its transaction. deleteFormEntries, clearForm,
                // isCompleted, getAttendanceById and the mark-for-sending statement all select on
                // it.
                stmt.bindLong(2, entity.getFormTxnId());
                stmt.bindLong(3, entity.getFormFieldId());
                if (entity.getAnswer() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getAnswer());
                }
                stmt.bindLong(5, entity.getRowNum());
                stmt.bindLong(6, entity.getStatus());
                stmt.bindLong(7, entity.getForSending());
                stmt.bindLong(8, entity.getCategoryId());
            }

            @Override
            public String createQuery() {
                // With REPLACE, saving an answer whose key is already stored overwrites that row
                // instead of adding a second one or throwing.
                return "INSERT OR REPLACE INTO `txn_form_transaction_details` (`id`,`form_txn_id`,`form_field_id`,`answer`,`row_num`,`status`,`for_sending`,`category_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfFormMap = new androidx.room.EntityInsertionAdapter<FormMap>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FormMap entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getFormId());
                stmt.bindLong(3, entity.getRowNumber());
                stmt.bindLong(4, entity.getRowStatus());
                stmt.bindLong(5, entity.getIsRequired());
                stmt.bindLong(6, entity.getStatus());
                // Every scope column from here on is nullable. getAllForms and both appointment
                // queries read NULL as "no restriction on this value" and a non-null value as one
                // that must match the store or user.
                if (entity.getUserTypeId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getUserTypeId());
                }
                if (entity.getStoreChannelId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, entity.getStoreChannelId());
                }
                if (entity.getChannelId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, entity.getChannelId());
                }
                if (entity.getRegionId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getRegionId());
                }
                if (entity.getStoreId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, entity.getStoreId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_form_mapping_v2` (`id`,`form_id`,`row_number`,`row_status`,`is_required`,`status`,`user_type_id`,`store_channel_id`,`channel_id`,`region_id`,`store_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfForms = new androidx.room.EntityInsertionAdapter<Forms>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Forms entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getName());
                }
                // with_approval, is_required, frequency_id and the other int columns are bound
                // without null checks. frequency_id is what the frequencyId argument of the
                // appointment queries is compared with.
                stmt.bindLong(4, entity.getWithApproval());
                stmt.bindLong(5, entity.getIsRequired());
                if (entity.getStartDate() == null) {
                    stmt.bindNull(6);
                } else {
                    // The start and end dates are stored as text and later passed through SQLite's
                    // DATE(). A string DATE() cannot parse yields NULL, so the date-window tests
                    // that use it do not pass.
                    stmt.bindString(6, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getEndDate());
                }
                stmt.bindLong(8, entity.getFrequencyId());
                // sequence is a nullable Integer. It is unboxed with intValue only after the null
                // test. getAllForms orders by it, and NULL sorts before every number there.
                if (entity.getSequence() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, entity.getSequence().intValue());
                }
                // is_location_required and location_save_tag are copied into every
                // FormAttendanceListItem by the appointment queries.
                stmt.bindLong(10, entity.getIsLocationRequired());
                stmt.bindLong(11, entity.getLocationSaveTag());
                stmt.bindLong(12, entity.getStatus());
                if (entity.getModifiedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getModifiedDate());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_form` (`id`,`code`,`name`,`with_approval`,`is_required`,`start_date`,`end_date`,`frequency_id`,`sequence`,`is_location_required`,`location_save_tag`,`status`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Its bind code matches the insertion adapter's line for line; only createQuery differs. A
        // column change has to be made in both bind methods, or the two adapters write different
        // rows.
        this.__upsertionAdapterOfFormTransaction = new androidx.room.EntityInsertionAdapter<FormTransaction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FormTransaction entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getHostId());
                stmt.bindLong(3, entity.getFormId());
                if (entity.getAttendanceInId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, entity.getAttendanceInId());
                }
                if (entity.getTransactionCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTransactionCode());
                }
                stmt.bindLong(6, entity.getIsRequiredAnswered());
                stmt.bindLong(7, entity.getIsFinalized());
                stmt.bindLong(8, entity.getStatus());
                stmt.bindLong(9, entity.getVersion());
                if (entity.getApprovedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getApprovedBy());
                }
                if (entity.getApprovalRemarks() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getApprovalRemarks());
                }
                if (entity.getApprovedDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getApprovedDate());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getCreatedDate());
                }
                if (entity.getModifiedDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getModifiedDate());
                }
                if (entity.getPostedDate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getPostedDate());
                }
                stmt.bindLong(16, entity.getNewEntry());
                stmt.bindLong(17, entity.getForSending());
                if (entity.getLatitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, entity.getLongitude());
                }
                if (entity.getLocation() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getLocation());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes the conflicting row and inserts this one, so every
                // column takes the entity's value, nulls included, and nothing from the old row
                // survives.
                return "INSERT OR REPLACE INTO `txn_form_transaction` (`id`,`host_id`,`form_id`,`attendance_in_id`,`transaction_code`,`is_required_answered`,`is_finalized`,`status`,`version`,`approved_by`,`approval_remarks`,`approved_date`,`created_date`,`modified_date`,`posted_date`,`new_entry`,`for_sending`,`latitude`,`longitude`,`location`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfMarkFinalized = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Besides finalizing, this also queues the transaction for sending by setting
                // for_sending. It changes one row, or none if the id is unknown.
                return "\n        UPDATE txn_form_transaction \n        SET is_finalized = 1, for_sending = 1 \n        WHERE id = ?\n    ";
            }
        };
        this.__preparedStmtOfMarkDetailsForSending = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Covers every answer row of the transaction at once. Zero matching rows is not an
                // error.
                return "\n        UPDATE txn_form_transaction_details \n        SET for_sending = 1 \n        WHERE form_txn_id = ?\n    ";
            }
        };
        this.__preparedStmtOfUpdateFormStatus = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new value and 2 is the id, so updateFormStatus binds v
                // before formTxnId.
                return "\n        UPDATE txn_form_transaction \n        SET is_required_answered = ? \n        WHERE id = ? \n    ";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfSaveSchedule = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches by transaction_code rather than id, so every row sharing the code
                // changes together. The six placeholders are: required flag, for_sending, modified
                // date, approver, approval date, code.
                return "\n        UPDATE txn_form_transaction \n        SET is_required_answered = ?,\n        for_sending = ?,\n        modified_date = ?,\n        approved_by = ?,\n        approved_date = ?\n        WHERE transaction_code = ?\n    ";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateLocation = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE txn_form_transaction \n        SET latitude = ?,\n        longitude = ?,\n        location = ?\n        WHERE id = ?\n    ";
            }
        };
        this.__preparedStmtOfDeleteTransaction = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM txn_form_transaction WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteDetails = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM txn_form_transaction_details WHERE form_txn_id = ?";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfMarkSent = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unlike the finalize statement, this one sets status to 2 and leaves is_finalized
                // as it was.
                return "\n        UPDATE txn_form_transaction \n        SET for_sending = 1, \n            status = 2 \n        WHERE id = ?\n    ";
            }
        };
        this.__preparedStmtOfSaveAppointment = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // status is the third placeholder and id the fourth. approved_date comes before
                // approved_by here, which is the reverse of updateStatus's argument order.
                return "\n        UPDATE txn_form_transaction \n        SET approved_date = ?, \n            approved_by = ?, \n            for_sending = 1, \n            status = ? \n        WHERE id = ?\n    ";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertAttendance2(final List<? extends Attendance> details) {
        // Room refuses to run this inside a suspending transaction. It also refuses on the main
        // thread unless the database allows main-thread queries. Both checks throw before anything
        // is written.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        // The whole list goes in one transaction. If any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row this call had already inserted.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAttendance.insert(details);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Does the same work as insertAttendance2 with the same adapter and the same single
     * transaction, so the two are interchangeable for callers.
     */
    @Override
    public void saveAttendance(final List<? extends Attendance> details) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAttendance.insert(details);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * A key clash makes insert throw, so this call either adds one new row or changes nothing.
     * updateFormTransaction is the overwriting counterpart.
     */
    @Override
    public void insertFormTransaction(final FormTransaction entry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFormTransaction.insert(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * An empty list inserts nothing and the empty transaction still commits. A mapping that
     * conflicts with a stored one replaces it.
     */
    @Override
    public void saveFormMaps(final List<FormMap> maps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFormMap.insert(maps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same pattern for forms. A form whose key is already stored is replaced in full, so every
     * column comes from the new Forms object.
     */
    @Override
    public void saveForms(final List<Forms> forms) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfForms.insert(forms);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * This goes through insert yet overwrites, because the upsertion adapter's REPLACE swaps out
     * any row with the same key. An entity with id 0 is added as a new row instead.
     */
    @Override
    public void updateFormTransaction(final FormTransaction formTransaction) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__upsertionAdapterOfFormTransaction.insert(formTransaction);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction with REPLACE. Entities with id 0 are added as new
     * rows; the others overwrite stored rows with the same key. Any failure rolls back the whole
     * list.
     */
    @Override
    public void saveFormEntries(final List<? extends FormTransaction> transactions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__upsertionAdapterOfFormTransaction.insert(transactions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The store join takes every active store whose own date window covers today; no single store
     * is chosen. If none qualifies, the LEFT JOIN leaves store columns NULL, so only mappings with
     * store_id, channel_id, store_channel_id and region_id all NULL survive. With an empty
     * app_user the LEFT JOIN still gives one NULL user row, so user_type_id must be NULL. The
     * outer app_user join has no ON clause and repeats each form per user; GROUP BY form.id folds
     * those repeats back.
     */
    @Override
    public List<Forms> getAllForms() {
        // Inside, mapping rows must have status 1 and row_status 1. GROUP BY form_id reduces them
        // to one row per form, and the JOIN keeps only forms that have such a row. The outer
        // filters then drop forms whose status is not 1 or whose own date window misses today.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT form.* from app_form form\n        JOIN (\n            SELECT * FROM (\n                SELECT map.* FROM app_form_mapping_v2 map\n                LEFT JOIN app_store store \n                    ON store.status = 1\n                    AND CASE \n                        WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL \n                            THEN DATE('now', 'localtime') BETWEEN DATE(store.start_date) AND DATE(store.end_date)\n                        WHEN store.start_date IS NOT NULL \n                            THEN DATE('now', 'localtime') >= DATE(store.start_date)\n                        WHEN store.end_date IS NOT NULL \n                            THEN DATE('now', 'localtime') <= DATE(store.end_date) \n                        ELSE 1 = 1 \n                    END \n                LEFT JOIN app_user user\n                WHERE (map.store_id IS NULL OR map.store_id = store.id)\n                AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n                AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n                AND (map.region_id IS NULL OR map.region_id = store.region_id)\n                AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n                AND map.status = 1 AND map.row_status = 1\n                ORDER BY map.form_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n            )\n            GROUP BY form_id\n        ) map ON form.id = map.form_id\n        LEFT JOIN app_user user \n        WHERE form.status = 1\n        AND CASE \n            WHEN form.start_date IS NOT NULL AND form.end_date IS NOT NULL \n                THEN DATE('now', 'localtime') BETWEEN DATE(form.start_date) AND DATE(form.end_date)\n            WHEN form.start_date IS NOT NULL \n                THEN DATE('now', 'localtime') >= DATE(form.start_date)\n            WHEN form.end_date IS NOT NULL \n                THEN DATE('now', 'localtime') <= DATE(form.end_date) \n            ELSE 1 = 1 \n        END \n        GROUP BY form.id\n        ORDER BY form.sequence\n    ", 0);
        this.__db.assertNotSuspendingTransaction();
        // DATE('now', 'localtime') uses the device's local date at the moment this runs. With both
        // dates set, a form shows from its start day through its end day inclusive. With only
        // start_date it shows from that day on; with only end_date, up to and including it. With
        // neither, ELSE 1 = 1 lets it through.
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int nameIndex = r1.v.w0.a.e(cursor, "name");
            int withApprovalIndex = r1.v.w0.a.e(cursor, "with_approval");
            int isRequiredIndex = r1.v.w0.a.e(cursor, "is_required");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int endDateIndex = r1.v.w0.a.e(cursor, "end_date");
            int frequencyIdIndex = r1.v.w0.a.e(cursor, "frequency_id");
            int sequenceIndex = r1.v.w0.a.e(cursor, "sequence");
            int isLocationRequiredIndex = r1.v.w0.a.e(cursor, "is_location_required");
            int locationSaveTagIndex = r1.v.w0.a.e(cursor, "location_save_tag");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            // Pre-sized from getCount so the list does not grow while rows are added.
            ArrayList<Forms> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text and sequence columns are tested with isNull first so they become null; the
                // remaining columns are read directly into the Forms constructor in its parameter
                // order.
                arrayList.add(new Forms(cursor.getLong(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(withApprovalIndex), cursor.getInt(isRequiredIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), cursor.getLong(frequencyIdIndex), cursor.isNull(sequenceIndex) ? null : Integer.valueOf(cursor.getInt(sequenceIndex)), cursor.getInt(isLocationRequiredIndex), cursor.getInt(locationSaveTagIndex), cursor.getInt(statusIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<FormAttendanceListItem> getAppointments(long userTypeId, Long frequencyId, int onlineSyncMode, String today) {
        // The first placeholder is compared with app_store.id, so the value passed in as
        // userTypeId picks the store whose channel, store channel and region the mappings are
        // matched against. If no store has that id, the LEFT JOIN leaves every store column NULL,
        // and only mappings whose store, channel, store channel and region filters are all NULL
        // survive. A NULL filter column on a mapping row matches anything; a non-null one must
        // equal the store's or the user's value. Because app_user is joined with no ON clause,
        // each mapping row repeats once per user row, and GROUP BY form_id folds the repeats back
        // to one row per form. NULL sorts lowest in SQLite, so the DESC terms put mapping rows
        // with concrete store, channel and region values ahead of wildcard rows. Every txn_*
        // column is the constant 0, so items built here never carry a transaction;
        // getAppointmentsByWeek reads those columns from txn_form_transaction instead. There are
        // eight placeholders, bound in the order they appear in the SQL.
        // The SQLite of SDK 35 gives a subquery no rowid (NULL); COALESCE keeps each group's first row either way.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT a.ROWID, a.* FROM (\n            SELECT form.id AS form_id, \n                form.name AS form_name, \n                form.code AS form_code, \n                map.is_required AS form_required, \n                0 AS txn_id, \n                0 AS txn_code, \n                0 as txn_is_required_answered, \n                0 as txn_is_finalized, \n                0 AS txn_status, \n                form.frequency_id AS frequency_id,\n                form.sequence AS form_sequence,\n                form.is_location_required as is_location_required,\n                form.location_save_tag as location_save_tag\n            FROM app_form form \n           JOIN (\n                SELECT * FROM (\n                    SELECT map.* FROM app_form_mapping_v2 map\n                    LEFT JOIN app_store store ON store.id = ?\n                    LEFT JOIN app_user user\n                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n                    AND CASE (?)\n                    WHEN 1 THEN map.status = 1 AND map.row_status = 1\n                    ELSE map.status = 0 OR map.row_status = 0\n                    END\n                    ORDER BY map.form_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n                )\n                GROUP BY form_id\n            ) map ON form.id = map.form_id\n            WHERE CASE (?)\n                WHEN 1 THEN form.status = 1 AND map.status = 1 AND map.row_status = 1\n                ELSE form.status = 0 OR map.status = 0 OR map.row_status = 0\n                END\n            AND CASE\n                WHEN ? IS NULL THEN 1 = 1\n                ELSE form.frequency_id = ?\n            END\n            AND CASE \n                WHEN form.start_date IS NOT NULL AND form.end_date IS NOT NULL \n                    THEN DATE(?) BETWEEN DATE(form.start_date) AND DATE(form.end_date)\n                WHEN form.start_date IS NOT NULL \n                    THEN DATE(?) >= DATE(form.start_date)\n                WHEN form.end_date IS NOT NULL \n                    THEN DATE(?) <= DATE(form.end_date) \n                ELSE 1 = 1 \n            END \n\t        ORDER BY form.sequence ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, form.name\n        ) a\n        JOIN app_form b ON a.form_id = b.id\n        GROUP BY form_id \n        HAVING MIN(COALESCE(a.ROWID, 1))\n        ORDER BY b.sequence\n    ", 8);
        // Binding follows the SQL: 1 is the store id, 2 and 3 the sync mode for the inner and
        // outer CASE, 4 and 5 the frequency, and 6 to 8 the same date string.
        query.bindLong(1, userTypeId);
        // With onlineSyncMode 1, both CASE tests keep only forms and mappings with status 1 and
        // row_status 1. Any other value, such as 0, takes the ELSE branches: the inner one keeps
        // mappings with status 0 or row_status 0, and the outer one adds forms with status 0.
        long syncMode = onlineSyncMode;
        query.bindLong(2, syncMode);
        query.bindLong(3, syncMode);
        // A null frequencyId binds NULL to both slots, so the CASE takes WHEN ? IS NULL and every
        // frequency passes. A value of 3 instead keeps only forms whose frequency_id is 3.
        if (frequencyId == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, frequencyId);
        }
        if (frequencyId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, frequencyId);
        }
        // today feeds DATE(?) in all three date branches. A string DATE() cannot parse gives NULL,
        // every dated comparison fails, and only forms with neither start_date nor end_date
        // remain.
        query.bindString(6, today);
        query.bindString(7, today);
        query.bindString(8, today);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int formNameIndex = r1.v.w0.a.e(cursor, "form_name");
            int formCodeIndex = r1.v.w0.a.e(cursor, "form_code");
            int formRequiredIndex = r1.v.w0.a.e(cursor, "form_required");
            // txn_id is the constant 0 in this query, so isNull is false and each item receives 0
            // rather than null.
            int txnIdIndex = r1.v.w0.a.e(cursor, "txn_id");
            int txnCodeIndex = r1.v.w0.a.e(cursor, "txn_code");
            int txnIsRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "txn_is_required_answered");
            int txnIsFinalizedIndex = r1.v.w0.a.e(cursor, "txn_is_finalized");
            int txnStatusIndex = r1.v.w0.a.e(cursor, "txn_status");
            int frequencyIdIndex = r1.v.w0.a.e(cursor, "frequency_id");
            int formSequenceIndex = r1.v.w0.a.e(cursor, "form_sequence");
            int isLocationRequiredIndex = r1.v.w0.a.e(cursor, "is_location_required");
            int locationSaveTagIndex = r1.v.w0.a.e(cursor, "location_save_tag");
            ArrayList<FormAttendanceListItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new FormAttendanceListItem(cursor.getLong(formIdIndex), cursor.isNull(formNameIndex) ? null : cursor.getString(formNameIndex), cursor.isNull(formCodeIndex) ? null : cursor.getString(formCodeIndex), cursor.getInt(formRequiredIndex), cursor.isNull(txnIdIndex) ? null : Long.valueOf(cursor.getLong(txnIdIndex)), cursor.isNull(txnCodeIndex) ? null : cursor.getString(txnCodeIndex), cursor.getInt(txnIsRequiredAnsweredIndex), cursor.getInt(txnIsFinalizedIndex), cursor.getInt(txnStatusIndex), cursor.getLong(frequencyIdIndex), cursor.getInt(formSequenceIndex), cursor.getInt(isLocationRequiredIndex), cursor.getInt(locationSaveTagIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Uses the same filter and order as getTransactions. It returns true when the newest matching
     * entry's first column is non-zero. No matching entry gives false. attendance_in_id counts as
     * absent when it is NULL, 0 or negative.
     */
    @Override
    public boolean hasAttendance(long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * \n        FROM txn_form_transaction \n        WHERE form_id = ? \n        AND (attendance_in_id IS NULL OR attendance_in_id <= 0) \n        ORDER BY created_date DESC \n    ", 1);
        query.bindLong(1, formId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            boolean result = false;
            // Only the first row is read. ORDER BY created_date DESC makes it the entry with the
            // greatest created_date string; rows with a NULL created_date sort last.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks for a transaction of formId recorded at attendanceInId. The selected column is id, so
     * any matching row with a non-zero id gives true, and no row gives false.
     */
    @Override
    public boolean hasForm(long attendanceInId, long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id\n        FROM txn_form_transaction \n        WHERE form_id = ? \n        AND attendance_in_id = ?\n    ", 2);
        // formId fills placeholder 1 and attendanceInId placeholder 2, the reverse of the
        // parameter order, to match the WHERE clause.
        query.bindLong(1, formId);
        query.bindLong(2, attendanceInId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Like hasForm, but the inner joins also require the form to exist in app_form and the
     * attendance in txn_attendance_in. A transaction whose form or attendance row is missing does
     * not count.
     */
    @Override
    public boolean hasEntry(long attendanceInId, long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT form_txn.* FROM txn_form_transaction form_txn\n        JOIN app_form form ON form.id = form_txn.form_id\n        JOIN txn_attendance_in att ON form_txn.attendance_in_id = att.id\n        WHERE form_txn.form_id = ?\n        AND att.id = ?\n        ORDER BY form.sequence\n    ", 2);
        query.bindLong(1, formId);
        query.bindLong(2, attendanceInId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            boolean result = false;
            // The first column of form_txn.* from the first joined row decides the result. No
            // joined row gives false.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when a transaction of formId belongs to another attendance at the same store as
     * attendanceInId, dated within the range. The current attendance is excluded by att.id !=
     * att_curr.id. If attendanceInId has no row, the inner join to att_curr yields nothing and the
     * result is false.
     */
    @Override
    public boolean existsFor(long attendanceInId, long formId, String dateStart, String dateEnd) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT form_txn.* FROM txn_form_transaction form_txn\n        JOIN app_form form ON form.id = form_txn.form_id\n        JOIN txn_attendance_in att ON form_txn.attendance_in_id = att.id\n        JOIN txn_attendance_in att_curr ON att_curr.id = ?\n        WHERE form_txn.form_id = ?\n        AND att.store_id = att_curr.store_id\n        AND att.id != att_curr.id\n        AND (\n            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n            OR DATE(att.attendance_date) = DATE(?) \n            OR DATE(att.attendance_date) = DATE(?) \n        )\n        ORDER BY form.sequence\n    ", 6);
        // Both dates are bound twice: 3 and 4 feed BETWEEN, and 5 and 6 feed the two equality
        // tests. If dateStart is later than dateEnd, BETWEEN matches nothing, but an attendance on
        // either endpoint date still matches.
        query.bindLong(1, attendanceInId);
        query.bindLong(2, formId);
        query.bindString(3, dateStart);
        query.bindString(4, dateEnd);
        query.bindString(5, dateStart);
        query.bindString(6, dateEnd);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same date test as existsFor, but the store id comes from the caller. So it needs no current
     * attendance row and does not exclude any attendance, including the caller's own.
     */
    @Override
    public boolean existsForDate(long storeId, long formId, String dateStart, String dateEnd) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT form_txn.* FROM txn_form_transaction form_txn\n        JOIN app_form form ON form.id = form_txn.form_id\n        JOIN txn_attendance_in att ON form_txn.attendance_in_id = att.id\n        WHERE form_txn.form_id = ?\n        AND att.store_id = ?\n        AND (\n            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n            OR DATE(att.attendance_date) = DATE(?) \n            OR DATE(att.attendance_date) = DATE(?) \n        )\n        ORDER BY form.sequence\n    ", 6);
        query.bindLong(1, formId);
        query.bindLong(2, storeId);
        // dateStart and dateEnd again fill both the BETWEEN pair and the two equality slots. A
        // value DATE() cannot parse gives NULL, and that comparison never matches.
        query.bindString(3, dateStart);
        query.bindString(4, dateEnd);
        query.bindString(5, dateStart);
        query.bindString(6, dateEnd);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * This delegates to the FormDao method. setTransactionSuccessful() is reached only when the delegate returns without
     * throwing, and endTransaction() runs on every path.
     */
    @Override
    public List<Attendance> loadAttendance(final int formTxnId) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The superclass read runs inside this open transaction. Its result is returned only
            // after the transaction is marked successful and then ended in finally.
            List<Attendance> attendance = super.loadAttendance(formTxnId);
            this.__db.setTransactionSuccessful();
            return attendance;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Wraps the superclass's loadFormEntries in a transaction the same way loadAttendance does. An
     * exception from the delegate leaves the transaction unmarked, and finally still ends it.
     */
    @Override
    public List<FormTransaction> loadFormEntries(final int formId) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            List<FormTransaction> formEntries = super.loadFormEntries(formId);
            this.__db.setTransactionSuccessful();
            return formEntries;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes nothing: the statement marks the transaction finalized and due for sending. The
     * statement is acquired and bound before the transaction opens. The row count from
     * executeUpdateDelete is dropped, so an unknown id passes silently.
     */
    @Override
    public void deleteForm(long formTxnId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement when it is free, or a fresh one when
        // another caller holds it. It must always be handed back through release.
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfMarkFinalized.acquire();
        stmt.bindLong(1, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction() runs on every path. The flag reset below also runs when executeUpdateDelete
            // throws.
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfMarkFinalized.release(stmt);
        }
    }

    /**
     * Touches answer rows, not mappings: it sets for_sending to 1 on every
     * txn_form_transaction_details row of the given transaction id and deletes nothing.
     */
    @Override
    public void deleteFormMaps(long txnId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfMarkDetailsForSending.acquire();
        stmt.bindLong(1, txnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfMarkDetailsForSending.release(stmt);
        }
    }

    /**
     * v is written into is_required_answered unchanged. An unknown formTxnId updates no row and
     * raises no error.
     */
    @Override
    public void updateFormStatus(long formTxnId, int v) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateFormStatus.acquire();
        stmt.bindLong(1, v);
        stmt.bindLong(2, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfUpdateFormStatus.release(stmt);
        }
    }

    /**
     * Updates every transaction whose transaction_code equals the argument, writing
     * requiredApproved into is_required_answered. A null transactionCode binds NULL, and since
     * NULL = NULL is not true in SQL, no row changes.
     */
    @Override
    public void saveSchedule(String transactionCode, int requiredApproved, int forSending, String modifiedDate, String approvedBy, String approvedDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfSaveSchedule.acquire();
        stmt.bindLong(1, requiredApproved);
        stmt.bindLong(2, forSending);
        // Each null string is stored as NULL, so passing null clears modified_date, approved_by or
        // approved_date on the matched rows instead of leaving them as they were.
        if (modifiedDate == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, modifiedDate);
        }
        if (approvedBy == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, approvedBy);
        }
        if (approvedDate == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, approvedDate);
        }
        if (transactionCode == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, transactionCode);
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfSaveSchedule.release(stmt);
        }
    }

    /**
     * Runs the statement that writes approval date, approver and status and also sets for_sending
     * to 1, on the one transaction with the given id.
     */
    @Override
    public void updateStatus(String approvedBy, String approvedDate, int status, long formTxnId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfSaveAppointment.acquire();
        // approvedDate is bound first and approvedBy second to follow the SQL, even though the
        // parameters come in the other order. Swapping these binds would store each value in the
        // other column.
        if (approvedDate == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, approvedDate);
        }
        if (approvedBy == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, approvedBy);
        }
        stmt.bindLong(3, status);
        stmt.bindLong(4, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfSaveAppointment.release(stmt);
        }
    }

    /**
     * Coordinates are primitive doubles, so the statement always writes numbers; only address can
     * become NULL. An unknown formTxnId updates no row.
     */
    @Override
    public void saveLocation(long formTxnId, double latitude, double longitude, String address) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateLocation.acquire();
        stmt.bindDouble(1, latitude);
        stmt.bindDouble(2, longitude);
        if (address == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, address);
        }
        stmt.bindLong(4, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfUpdateLocation.release(stmt);
        }
    }

    /**
     * This statement removes only the header row. Answer rows with the same form_txn_id are
     * removed by deleteFormEntries or clearForm.
     */
    @Override
    public void deleteFormById(long formTxnId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteTransaction.acquire();
        stmt.bindLong(1, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfDeleteTransaction.release(stmt);
        }
    }

    /**
     * Keeps the row and its answers. It sets for_sending to 1 and status to 2 on the one
     * transaction with the given id.
     */
    @Override
    public void clearForms(long formTxnId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfMarkSent.acquire();
        stmt.bindLong(1, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfMarkSent.release(stmt);
        }
    }

    /**
     * Deletes every answer row of the transaction. Zero matching rows is not an error.
     */
    @Override
    public void deleteFormEntries(long formTxnId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteDetails.acquire();
        stmt.bindLong(1, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfDeleteDetails.release(stmt);
        }
    }

    /**
     * Runs the same delete as deleteFormEntries through the same shared statement. Calling both
     * for one id deletes on the first call and finds nothing on the second.
     */
    @Override
    public void clearForm(long formTxnId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteDetails.acquire();
        stmt.bindLong(1, formTxnId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement for reuse
            __preparedStmtOfDeleteDetails.release(stmt);
        }
    }

    /**
     * The int argument is bound to LIMIT and caps how many rows come back. 50 returns at most 50,
     * 0 returns an empty list, and in SQLite a negative value removes the cap. Only answer rows
     * with for_sending = 1 whose transaction has a positive host_id are returned, in no stated
     * order.
     */
    @Override
    public List<Attendance> getAttendance(int userTypeId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT tftd.* \n            FROM txn_form_transaction_details tftd\n            JOIN txn_form_transaction tft ON tft.id = tftd.form_txn_id\n            WHERE tftd.for_sending = 1 AND tft.host_id > 0\n            LIMIT ?\n            ", 1);
        query.bindLong(1, userTypeId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int formTxnIdIndex = r1.v.w0.a.e(cursor, "form_txn_id");
            int formFieldIdIndex = r1.v.w0.a.e(cursor, "form_field_id");
            int answerIndex = r1.v.w0.a.e(cursor, "answer");
            int rowNumIndex = r1.v.w0.a.e(cursor, "row_num");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int categoryIdIndex = r1.v.w0.a.e(cursor, "category_id");
            ArrayList<Attendance> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Attendance attendance = new Attendance();
                attendance.setId(cursor.getLong(idIndex));
                attendance.setFormTxnId(cursor.getLong(formTxnIdIndex));
                attendance.setFormFieldId(cursor.getLong(formFieldIdIndex));
                attendance.setAnswer(cursor.isNull(answerIndex) ? null : cursor.getString(answerIndex));
                attendance.setRowNum(cursor.getInt(rowNumIndex));
                attendance.setStatus(cursor.getInt(statusIndex));
                attendance.setForSending(cursor.getInt(forSendingIndex));
                attendance.setCategoryId(cursor.getLong(categoryIdIndex));
                arrayList.add(attendance);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the first answer row of the transaction has a non-zero first column. A transaction
     * with no answer rows gives false.
     */
    @Override
    public boolean isCompleted(long formTxnId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM txn_form_transaction_details \n        WHERE form_txn_id = ?\n        ", 1);
        query.bindLong(1, formTxnId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts transactions of formId whose status is 3 or higher. COUNT returns one row even when
     * nothing matches, so the result is 0 then.
     */
    @Override
    public int countByPromo(long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT Count(*) \n        FROM txn_form_transaction \n        WHERE status >= 3 \n        AND form_id = ?\n    ", 1);
        query.bindLong(1, formId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The argument is bound to the form_id placeholder. The count covers rows with that form_id,
     * new_entry = 1 and attendance_in_id NULL. A row with attendance_in_id 0 is not counted,
     * unlike under the IS NULL OR <= 0 filter of getTransactions.
     */
    @Override
    public int countAttendance(long attendanceInId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT Count(*) \n        FROM txn_form_transaction \n        WHERE new_entry = 1 \n        AND form_id = ?\n        AND attendance_in_id IS NULL\n    ", 1);
        query.bindLong(1, attendanceInId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads host_id of an attendance row. A null argument binds NULL, which no id equals, so the
     * result is null. A missing row or a NULL host_id also gives null.
     */
    @Override
    public Long getLatestFormId(Long attendanceInId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT host_id FROM txn_attendance_in WHERE id = ?", 1);
        if (attendanceInId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, attendanceInId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            Long hostId = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                hostId = Long.valueOf(cursor.getLong(0));
            }
            return hostId;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<FormAttendanceListItem> getAppointmentsByWeek(long attendanceInId, Long frequencyId, int onlineSync) {
        // attendanceInId is bound twice, once for the outer join and once inside the mapping
        // subquery. The store comes from that attendance row's store_id, and the date window is
        // tested against its attendance_date rather than today. If the attendance row is missing,
        // attendance_date is NULL, so only forms with neither start_date nor end_date remain, and
        // no store matches. The transaction columns come from a LEFT JOIN on this form and this
        // attendance. When no transaction exists, txn_id and txn_code are NULL and reach the item
        // as null. Several transactions for the same form and attendance give one row each until
        // GROUP BY form_id keeps one row per form. Unlike getAppointments, the outer status test
        // here checks only form.status. There are six placeholders in all.
        // The SQLite of SDK 35 gives a subquery no rowid (NULL); COALESCE keeps each group's first row either way.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT a.ROWID, a.* FROM (\n            SELECT form.id AS form_id, \n                form.name AS form_name, \n                form.code AS form_code, \n                map.is_required AS form_required, \n                form_txn.id AS txn_id, \n                form_txn.transaction_code AS txn_code, \n                form_txn.is_required_answered as txn_is_required_answered, \n                form_txn.is_finalized as txn_is_finalized, \n                form_txn.status AS txn_status, \n                form.frequency_id AS frequency_id,\n                form.sequence AS form_sequence,\n                form.is_location_required as is_location_required,\n                form.location_save_tag as location_save_tag\n            FROM app_form form \n            LEFT JOIN txn_attendance_in attendance ON attendance.id = ?\n            JOIN (\n                SELECT * FROM (\n                    SELECT map.* FROM app_form_mapping_v2 map\n                    LEFT JOIN txn_attendance_in attendance ON attendance.id = ?\n                    LEFT JOIN app_store store ON store.id = attendance.store_id\n                    LEFT JOIN app_user user\n                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n                    AND CASE (?)\n                    WHEN 1 THEN map.status = 1 AND map.row_status = 1\n                    ELSE map.status = 0 OR map.row_status = 0\n                    END\n                    ORDER BY map.form_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n                )\n                GROUP BY form_id\n            ) map ON form.id = map.form_id\n            LEFT JOIN txn_form_transaction form_txn \n                ON form.id = form_txn.form_id \n                AND form_txn.attendance_in_id = attendance.id\n            WHERE CASE (?)\n                WHEN 1 THEN form.status = 1\n                ELSE form.status = 0\n                END\n            AND CASE\n                WHEN ? IS NULL THEN 1 = 1\n                ELSE form.frequency_id = ?\n            END\n            AND CASE \n                WHEN form.start_date IS NOT NULL AND form.end_date IS NOT NULL \n                    THEN DATE(attendance.attendance_date) BETWEEN DATE(form.start_date) AND DATE(form.end_date)\n                WHEN form.start_date IS NOT NULL \n                    THEN DATE(attendance.attendance_date) >= DATE(form.start_date)\n                WHEN form.end_date IS NOT NULL \n                    THEN DATE(attendance.attendance_date) <= DATE(form.end_date) \n                ELSE 1 = 1 \n            END \n\t        ORDER BY form.sequence ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id, map.user_type_id DESC, map.is_required DESC, form.name, is_required_answered DESC\n        ) a\n        JOIN app_form b ON a.form_id = b.id\n        GROUP BY form_id \n        HAVING MIN(COALESCE(a.ROWID, 1))\n        ORDER BY b.sequence\n    ", 6);
        query.bindLong(1, attendanceInId);
        query.bindLong(2, attendanceInId);
        // onlineSync 1 keeps mappings with status 1 and row_status 1 and forms with status 1. Any
        // other value keeps mappings with status or row_status 0 and forms with status 0.
        long syncMode = onlineSync;
        query.bindLong(3, syncMode);
        query.bindLong(4, syncMode);
        // A null frequencyId lets every frequency through. Otherwise only forms whose frequency_id
        // equals it remain, the same two-slot pattern as getAppointments.
        if (frequencyId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, frequencyId);
        }
        if (frequencyId == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, frequencyId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int formNameIndex = r1.v.w0.a.e(cursor, "form_name");
            int formCodeIndex = r1.v.w0.a.e(cursor, "form_code");
            int formRequiredIndex = r1.v.w0.a.e(cursor, "form_required");
            int txnIdIndex = r1.v.w0.a.e(cursor, "txn_id");
            int txnCodeIndex = r1.v.w0.a.e(cursor, "txn_code");
            int txnIsRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "txn_is_required_answered");
            int txnIsFinalizedIndex = r1.v.w0.a.e(cursor, "txn_is_finalized");
            int txnStatusIndex = r1.v.w0.a.e(cursor, "txn_status");
            int frequencyIdIndex = r1.v.w0.a.e(cursor, "frequency_id");
            int formSequenceIndex = r1.v.w0.a.e(cursor, "form_sequence");
            int isLocationRequiredIndex = r1.v.w0.a.e(cursor, "is_location_required");
            int locationSaveTagIndex = r1.v.w0.a.e(cursor, "location_save_tag");
            // When a form has several transactions at this attendance, the inner ORDER BY places
            // the one with the higher is_required_answered first among rows that tie on the
            // earlier keys.
            ArrayList<FormAttendanceListItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new FormAttendanceListItem(cursor.getLong(formIdIndex), cursor.isNull(formNameIndex) ? null : cursor.getString(formNameIndex), cursor.isNull(formCodeIndex) ? null : cursor.getString(formCodeIndex), cursor.getInt(formRequiredIndex), cursor.isNull(txnIdIndex) ? null : Long.valueOf(cursor.getLong(txnIdIndex)), cursor.isNull(txnCodeIndex) ? null : cursor.getString(txnCodeIndex), cursor.getInt(txnIsRequiredAnsweredIndex), cursor.getInt(txnIsFinalizedIndex), cursor.getInt(txnStatusIndex), cursor.getLong(frequencyIdIndex), cursor.getInt(formSequenceIndex), cursor.getInt(isLocationRequiredIndex), cursor.getInt(locationSaveTagIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * promoId is matched against app_form.id. The result is that single form, or null when no row
     * has the id.
     */
    @Override
    public Forms getFormByPromo(long promoId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from app_form where id = ?", 1);
        query.bindLong(1, promoId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int nameIndex = r1.v.w0.a.e(cursor, "name");
            int withApprovalIndex = r1.v.w0.a.e(cursor, "with_approval");
            int isRequiredIndex = r1.v.w0.a.e(cursor, "is_required");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int endDateIndex = r1.v.w0.a.e(cursor, "end_date");
            int frequencyIdIndex = r1.v.w0.a.e(cursor, "frequency_id");
            int sequenceIndex = r1.v.w0.a.e(cursor, "sequence");
            int isLocationRequiredIndex = r1.v.w0.a.e(cursor, "is_location_required");
            int locationSaveTagIndex = r1.v.w0.a.e(cursor, "location_save_tag");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            Forms forms = null;
            // Only the first row is mapped. Nullable text and sequence columns become null through
            // isNull, as in getAllForms.
            if (cursor.moveToFirst()) {
                forms = new Forms(cursor.getLong(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(withApprovalIndex), cursor.getInt(isRequiredIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), cursor.getLong(frequencyIdIndex), cursor.isNull(sequenceIndex) ? null : Integer.valueOf(cursor.getInt(sequenceIndex)), cursor.getInt(isLocationRequiredIndex), cursor.getInt(locationSaveTagIndex), cursor.getInt(statusIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
            }
            return forms;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts transactions whose transaction_code equals the given string. A null argument binds
     * NULL and counts nothing, returning 0.
     */
    @Override
    public int countByDate(String date) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_form_transaction WHERE transaction_code = ?", 1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null both when no form has the id and when its name is NULL.
     */
    @Override
    public String getFormName(long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT name FROM app_form where id = ?", 1);
        query.bindLong(1, formId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            String name = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
            return name;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The argument is the LIMIT. Rows with new_entry = 1 and for_sending = 1 are returned, at most
     * that many, in no stated order; 0 returns an empty list.
     */
    @Override
    public List<FormTransaction> getFormEntriesByWeek(int userTypeId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM txn_form_transaction\n        WHERE new_entry = 1 \n        AND for_sending = 1\n        LIMIT ?\n    ", 1);
        query.bindLong(1, userTypeId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int isRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "is_required_answered");
            int isFinalizedIndex = r1.v.w0.a.e(cursor, "is_finalized");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
            int approvalRemarksIndex = r1.v.w0.a.e(cursor, "approval_remarks");
            int approvedDateIndex = r1.v.w0.a.e(cursor, "approved_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int postedDateIndex = r1.v.w0.a.e(cursor, "posted_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            ArrayList<FormTransaction> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FormTransaction formTransaction = new FormTransaction();
                formTransaction.setId(cursor.getLong(idIndex));
                formTransaction.setHostId(cursor.getLong(hostIdIndex));
                formTransaction.setFormId(cursor.getLong(formIdIndex));
                formTransaction.setAttendanceInId(cursor.isNull(attendanceInIdIndex) ? null : Long.valueOf(cursor.getLong(attendanceInIdIndex)));
                formTransaction.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                formTransaction.setIsRequiredAnswered(cursor.getInt(isRequiredAnsweredIndex));
                formTransaction.setIsFinalized(cursor.getInt(isFinalizedIndex));
                formTransaction.setStatus(cursor.getInt(statusIndex));
                formTransaction.setVersion(cursor.getInt(versionIndex));
                formTransaction.setApprovedBy(cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex));
                formTransaction.setApprovalRemarks(cursor.isNull(approvalRemarksIndex) ? null : cursor.getString(approvalRemarksIndex));
                formTransaction.setApprovedDate(cursor.isNull(approvedDateIndex) ? null : cursor.getString(approvedDateIndex));
                formTransaction.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                formTransaction.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                formTransaction.setPostedDate(cursor.isNull(postedDateIndex) ? null : cursor.getString(postedDateIndex));
                formTransaction.setNewEntry(cursor.getInt(newEntryIndex));
                formTransaction.setForSending(cursor.getInt(forSendingIndex));
                formTransaction.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                formTransaction.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                formTransaction.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                arrayList.add(formTransaction);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * formId is compared with the transaction's own id, so this returns the transaction with that
     * id, or null when there is none.
     */
    @Override
    public FormTransaction getFormEntryById(long formId) {
        FormTransaction formTransaction;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_form_transaction WHERE id = ?", 1);
        query.bindLong(1, formId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int isRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "is_required_answered");
            int isFinalizedIndex = r1.v.w0.a.e(cursor, "is_finalized");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
            int approvalRemarksIndex = r1.v.w0.a.e(cursor, "approval_remarks");
            int approvedDateIndex = r1.v.w0.a.e(cursor, "approved_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int postedDateIndex = r1.v.w0.a.e(cursor, "posted_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            if (cursor.moveToFirst()) {
                FormTransaction entry = new FormTransaction();
                entry.setId(cursor.getLong(idIndex));
                entry.setHostId(cursor.getLong(hostIdIndex));
                entry.setFormId(cursor.getLong(formIdIndex));
                entry.setAttendanceInId(cursor.isNull(attendanceInIdIndex) ? null : Long.valueOf(cursor.getLong(attendanceInIdIndex)));
                entry.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                entry.setIsRequiredAnswered(cursor.getInt(isRequiredAnsweredIndex));
                entry.setIsFinalized(cursor.getInt(isFinalizedIndex));
                entry.setStatus(cursor.getInt(statusIndex));
                entry.setVersion(cursor.getInt(versionIndex));
                entry.setApprovedBy(cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex));
                entry.setApprovalRemarks(cursor.isNull(approvalRemarksIndex) ? null : cursor.getString(approvalRemarksIndex));
                entry.setApprovedDate(cursor.isNull(approvedDateIndex) ? null : cursor.getString(approvedDateIndex));
                entry.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                entry.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                entry.setPostedDate(cursor.isNull(postedDateIndex) ? null : cursor.getString(postedDateIndex));
                entry.setNewEntry(cursor.getInt(newEntryIndex));
                entry.setForSending(cursor.getInt(forSendingIndex));
                entry.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                entry.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                entry.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                formTransaction = entry;
            } else {
                formTransaction = null;
            }
            return formTransaction;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Matches on transaction_code. If several transactions share the code, the first the cursor
     * yields is returned, and no ORDER BY fixes which one. A null argument binds NULL and returns
     * null.
     */
    @Override
    public FormTransaction getFormEntryByDate(String date) {
        FormTransaction result;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_form_transaction WHERE transaction_code = ?", 1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int isRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "is_required_answered");
            int isFinalizedIndex = r1.v.w0.a.e(cursor, "is_finalized");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
            int approvalRemarksIndex = r1.v.w0.a.e(cursor, "approval_remarks");
            int approvedDateIndex = r1.v.w0.a.e(cursor, "approved_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int postedDateIndex = r1.v.w0.a.e(cursor, "posted_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            if (cursor.moveToFirst()) {
                FormTransaction formTransaction = new FormTransaction();
                formTransaction.setId(cursor.getLong(idIndex));
                formTransaction.setHostId(cursor.getLong(hostIdIndex));
                formTransaction.setFormId(cursor.getLong(formIdIndex));
                formTransaction.setAttendanceInId(cursor.isNull(attendanceInIdIndex) ? null : Long.valueOf(cursor.getLong(attendanceInIdIndex)));
                formTransaction.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                formTransaction.setIsRequiredAnswered(cursor.getInt(isRequiredAnsweredIndex));
                formTransaction.setIsFinalized(cursor.getInt(isFinalizedIndex));
                formTransaction.setStatus(cursor.getInt(statusIndex));
                formTransaction.setVersion(cursor.getInt(versionIndex));
                formTransaction.setApprovedBy(cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex));
                formTransaction.setApprovalRemarks(cursor.isNull(approvalRemarksIndex) ? null : cursor.getString(approvalRemarksIndex));
                formTransaction.setApprovedDate(cursor.isNull(approvedDateIndex) ? null : cursor.getString(approvedDateIndex));
                formTransaction.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                formTransaction.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                formTransaction.setPostedDate(cursor.isNull(postedDateIndex) ? null : cursor.getString(postedDateIndex));
                formTransaction.setNewEntry(cursor.getInt(newEntryIndex));
                formTransaction.setForSending(cursor.getInt(forSendingIndex));
                formTransaction.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                formTransaction.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                formTransaction.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                result = formTransaction;
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The id is compared with form_txn_id, so this returns one answer row of that transaction,
     * picked by LIMIT 1 with no order, or null when it has none.
     */
    @Override
    public Attendance getAttendanceById(long id) {
        Attendance attendance;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_form_transaction_details WHERE form_txn_id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int formTxnIdIndex = r1.v.w0.a.e(cursor, "form_txn_id");
            int formFieldIdIndex = r1.v.w0.a.e(cursor, "form_field_id");
            int answerIndex = r1.v.w0.a.e(cursor, "answer");
            int rowNumIndex = r1.v.w0.a.e(cursor, "row_num");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int categoryIdIndex = r1.v.w0.a.e(cursor, "category_id");
            if (cursor.moveToFirst()) {
                Attendance detail = new Attendance();
                detail.setId(cursor.getLong(idIndex));
                detail.setFormTxnId(cursor.getLong(formTxnIdIndex));
                detail.setFormFieldId(cursor.getLong(formFieldIdIndex));
                detail.setAnswer(cursor.isNull(answerIndex) ? null : cursor.getString(answerIndex));
                detail.setRowNum(cursor.getInt(rowNumIndex));
                detail.setStatus(cursor.getInt(statusIndex));
                detail.setForSending(cursor.getInt(forSendingIndex));
                detail.setCategoryId(cursor.getLong(categoryIdIndex));
                attendance = detail;
            } else {
                attendance = null;
            }
            return attendance;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads host_id of the transaction whose id is given. No row gives 0, and a null argument
     * binds NULL, which matches nothing, so it also gives 0.
     */
    @Override
    public long getAttendanceIdOf(Long attendanceInId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT host_id FROM txn_form_transaction WHERE id = ?", 1);
        if (attendanceInId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, attendanceInId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            long value = 0;
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * MAX over an empty table is NULL and COALESCE turns that into 0, so an empty table returns 0.
     * The aggregate always yields exactly one row.
     */
    @Override
    public long getLastId() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT (COALESCE(MAX(id), 0)) FROM txn_form_transaction", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            long value = 0;
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Matches the argument against host_id and returns the id of the first matching row. It
     * returns 0 when none match or the argument is null. With several matches, no ORDER BY fixes
     * which id is returned.
     */
    @Override
    public long getLatestIdOf(Long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM txn_form_transaction WHERE host_id = ?", 1);
        if (formId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, formId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            long value = 0;
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns only transactions of the form with status exactly 4, a narrower set than
     * countByPromo's status >= 3.
     */
    @Override
    public List<FormTransaction> getFormEntries(long promoId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * \n        FROM txn_form_transaction \n        WHERE status = 4 \n        AND form_id = ?\n    ", 1);
        query.bindLong(1, promoId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int isRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "is_required_answered");
            int isFinalizedIndex = r1.v.w0.a.e(cursor, "is_finalized");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
            int approvalRemarksIndex = r1.v.w0.a.e(cursor, "approval_remarks");
            int approvedDateIndex = r1.v.w0.a.e(cursor, "approved_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int postedDateIndex = r1.v.w0.a.e(cursor, "posted_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            ArrayList<FormTransaction> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FormTransaction formTransaction = new FormTransaction();
                formTransaction.setId(cursor.getLong(idIndex));
                formTransaction.setHostId(cursor.getLong(hostIdIndex));
                formTransaction.setFormId(cursor.getLong(formIdIndex));
                formTransaction.setAttendanceInId(cursor.isNull(attendanceInIdIndex) ? null : Long.valueOf(cursor.getLong(attendanceInIdIndex)));
                formTransaction.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                formTransaction.setIsRequiredAnswered(cursor.getInt(isRequiredAnsweredIndex));
                formTransaction.setIsFinalized(cursor.getInt(isFinalizedIndex));
                formTransaction.setStatus(cursor.getInt(statusIndex));
                formTransaction.setVersion(cursor.getInt(versionIndex));
                formTransaction.setApprovedBy(cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex));
                formTransaction.setApprovalRemarks(cursor.isNull(approvalRemarksIndex) ? null : cursor.getString(approvalRemarksIndex));
                formTransaction.setApprovedDate(cursor.isNull(approvedDateIndex) ? null : cursor.getString(approvedDateIndex));
                formTransaction.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                formTransaction.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                formTransaction.setPostedDate(cursor.isNull(postedDateIndex) ? null : cursor.getString(postedDateIndex));
                formTransaction.setNewEntry(cursor.getInt(newEntryIndex));
                formTransaction.setForSending(cursor.getInt(forSendingIndex));
                formTransaction.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                formTransaction.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                formTransaction.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                arrayList.add(formTransaction);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The entries list's rows: a form's entries not made at an attendance, newest first, as
     * observeFormEntries lists them.
     */
    @Override
    public List<FormTransaction> getTransactions(long formId) {
        // The <= 0 test makes an attendance_in_id of 0 or below count as no attendance, the same
        // as NULL. Rows with a NULL created_date sort last.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_form_transaction WHERE form_id = ? AND (attendance_in_id IS NULL OR attendance_in_id <= 0) ORDER BY created_date DESC", 1);
        query.bindLong(1, formId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
            int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int isRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "is_required_answered");
            int isFinalizedIndex = r1.v.w0.a.e(cursor, "is_finalized");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
            int approvalRemarksIndex = r1.v.w0.a.e(cursor, "approval_remarks");
            int approvedDateIndex = r1.v.w0.a.e(cursor, "approved_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int postedDateIndex = r1.v.w0.a.e(cursor, "posted_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            ArrayList<FormTransaction> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FormTransaction formTransaction = new FormTransaction();
                formTransaction.setId(cursor.getLong(idIndex));
                formTransaction.setHostId(cursor.getLong(hostIdIndex));
                formTransaction.setFormId(cursor.getLong(formIdIndex));
                formTransaction.setAttendanceInId(cursor.isNull(attendanceInIdIndex) ? null : Long.valueOf(cursor.getLong(attendanceInIdIndex)));
                formTransaction.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                formTransaction.setIsRequiredAnswered(cursor.getInt(isRequiredAnsweredIndex));
                formTransaction.setIsFinalized(cursor.getInt(isFinalizedIndex));
                formTransaction.setStatus(cursor.getInt(statusIndex));
                formTransaction.setVersion(cursor.getInt(versionIndex));
                formTransaction.setApprovedBy(cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex));
                formTransaction.setApprovalRemarks(cursor.isNull(approvalRemarksIndex) ? null : cursor.getString(approvalRemarksIndex));
                formTransaction.setApprovedDate(cursor.isNull(approvedDateIndex) ? null : cursor.getString(approvedDateIndex));
                formTransaction.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                formTransaction.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                formTransaction.setPostedDate(cursor.isNull(postedDateIndex) ? null : cursor.getString(postedDateIndex));
                formTransaction.setNewEntry(cursor.getInt(newEntryIndex));
                formTransaction.setForSending(cursor.getInt(forSendingIndex));
                formTransaction.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                formTransaction.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                formTransaction.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                arrayList.add(formTransaction);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the attendance_in_id of the transaction whose id is given. It returns 0 when no row
     * matches.
     */
    @Override
    public long getCountForPromo(long formId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT attendance_in_id FROM txn_form_transaction WHERE id = ?", 1);
        query.bindLong(1, formId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            long value = 0;
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The LiveData calls call() again whenever txn_form_transaction_details is invalidated while
     * it is active. The false argument means each call runs outside a transaction.
     */
    @Override
    public LiveData<List<Attendance>> observeAttendance() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_form_transaction_details", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"txn_form_transaction_details"}, false, new Callable<List<Attendance>>() {
            // Every call() reuses the same query, so it is released only when the callable is
            // finalized, not after each read.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Attendance> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(FormTransactionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int formTxnIdIndex = r1.v.w0.a.e(cursor, "form_txn_id");
                    int formFieldIdIndex = r1.v.w0.a.e(cursor, "form_field_id");
                    int answerIndex = r1.v.w0.a.e(cursor, "answer");
                    int rowNumIndex = r1.v.w0.a.e(cursor, "row_num");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
                    int categoryIdIndex = r1.v.w0.a.e(cursor, "category_id");
                    ArrayList<Attendance> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Attendance attendance = new Attendance();
                        attendance.setId(cursor.getLong(idIndex));
                        attendance.setFormTxnId(cursor.getLong(formTxnIdIndex));
                        attendance.setFormFieldId(cursor.getLong(formFieldIdIndex));
                        attendance.setAnswer(cursor.isNull(answerIndex) ? null : cursor.getString(answerIndex));
                        attendance.setRowNum(cursor.getInt(rowNumIndex));
                        attendance.setStatus(cursor.getInt(statusIndex));
                        attendance.setForSending(cursor.getInt(forSendingIndex));
                        attendance.setCategoryId(cursor.getLong(categoryIdIndex));
                        arrayList.add(attendance);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; releasing the query at this point would
                    // leave nothing to run on the next refresh.
                    cursor.close();
                }
            }
        });
    }

    /**
     * formId is bound once, when the LiveData is created, so every refresh lists the same form.
     * Any change to txn_form_transaction triggers a refresh, including rows of other forms.
     */
    @Override
    public LiveData<List<FormTransaction>> observeFormEntries(long formId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * \n        FROM txn_form_transaction \n        WHERE form_id = ? \n        AND (attendance_in_id IS NULL OR attendance_in_id <= 0) \n        ORDER BY created_date DESC\n    ", 1);
        query.bindLong(1, formId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"txn_form_transaction"}, false, new Callable<List<FormTransaction>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<FormTransaction> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(FormTransactionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = r1.v.w0.a.e(cursor, "id");
                    int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
                    int formIdIndex = r1.v.w0.a.e(cursor, "form_id");
                    int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
                    int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
                    int isRequiredAnsweredIndex = r1.v.w0.a.e(cursor, "is_required_answered");
                    int isFinalizedIndex = r1.v.w0.a.e(cursor, "is_finalized");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int versionIndex = r1.v.w0.a.e(cursor, "version");
                    int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
                    int approvalRemarksIndex = r1.v.w0.a.e(cursor, "approval_remarks");
                    int approvedDateIndex = r1.v.w0.a.e(cursor, "approved_date");
                    int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
                    int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
                    int postedDateIndex = r1.v.w0.a.e(cursor, "posted_date");
                    int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
                    int forSendingIndex = r1.v.w0.a.e(cursor, "for_sending");
                    int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
                    int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
                    int locationIndex = r1.v.w0.a.e(cursor, "location");
                    ArrayList<FormTransaction> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FormTransaction formTransaction = new FormTransaction();
                        formTransaction.setId(cursor.getLong(idIndex));
                        formTransaction.setHostId(cursor.getLong(hostIdIndex));
                        formTransaction.setFormId(cursor.getLong(formIdIndex));
                        formTransaction.setAttendanceInId(cursor.isNull(attendanceInIdIndex) ? null : Long.valueOf(cursor.getLong(attendanceInIdIndex)));
                        formTransaction.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                        formTransaction.setIsRequiredAnswered(cursor.getInt(isRequiredAnsweredIndex));
                        formTransaction.setIsFinalized(cursor.getInt(isFinalizedIndex));
                        formTransaction.setStatus(cursor.getInt(statusIndex));
                        formTransaction.setVersion(cursor.getInt(versionIndex));
                        formTransaction.setApprovedBy(cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex));
                        formTransaction.setApprovalRemarks(cursor.isNull(approvalRemarksIndex) ? null : cursor.getString(approvalRemarksIndex));
                        formTransaction.setApprovedDate(cursor.isNull(approvedDateIndex) ? null : cursor.getString(approvedDateIndex));
                        formTransaction.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                        formTransaction.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                        formTransaction.setPostedDate(cursor.isNull(postedDateIndex) ? null : cursor.getString(postedDateIndex));
                        formTransaction.setNewEntry(cursor.getInt(newEntryIndex));
                        formTransaction.setForSending(cursor.getInt(forSendingIndex));
                        formTransaction.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                        formTransaction.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                        formTransaction.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                        arrayList.add(formTransaction);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Returns transaction_code of every transaction in no stated order. Rows whose code is NULL
     * add null entries, and an empty table gives an empty list.
     */
    @Override
    public List<String> getFormNames() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT transaction_code FROM txn_form_transaction", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Hands the database, a query for the id whose host_id matches and the host id to
     * AttachmentDaoImpl.localId, and returns whatever it produces.
     */
    @Override
    public long getFormTransactionId(final long hostId) {
        return AttachmentDaoImpl.localId(__db, "SELECT id FROM txn_form_transaction WHERE host_id = ?", hostId);
    }
}
