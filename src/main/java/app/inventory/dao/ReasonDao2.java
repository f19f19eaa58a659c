package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Reason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the reasons table; both readers map the same seven columns in the same way.
 */
public final class ReasonDao2 extends ChannelDao3 {
    public final r1.c0.q database;
    /**
     * Used by insertIgnoreAll: an existing row with the same key is kept and the incoming one
     * dropped.
     */
    public final r1.c0.k<Reason> insertIgnoreAdapter;
    /**
     * Used by insertAll: a clashing row is replaced as a whole by the incoming values.
     */
    public final r1.c0.k<Reason> insertReplaceAdapter;

    public ReasonDao2(r1.c0.q database) {
        this.database = database;
        insertIgnoreAdapter = new r1.c0.k(database) {
            @Override
            public void d(r1.f0.a.f statement, Object o) {
                Reason reason = (Reason) o;
                // Bind positions 1 to 7 must follow the column list in the SQL one for one.
                statement.bindLong(1, reason.getId());
                // description, modified_by and modified_datetime are the only fields that may be
                // stored as NULL.
                if (reason.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, reason.getDescription());
                }
                statement.bindLong(3, reason.getVersion());
                statement.bindLong(4, reason.getModuleId());
                if (reason.getModifiedBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reason.getModifiedBy());
                }
                if (reason.getModifiedDateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, reason.getModifiedDateTime());
                }
                statement.bindLong(7, reason.getStatus());
            }

            @Override
            public String b() {
                // With IGNORE, a duplicate key skips that row without failing the batch.
                return "INSERT OR IGNORE INTO `reasons` (`id`,`description`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        insertReplaceAdapter = new r1.c0.k(database) {
            @Override
            public void d(r1.f0.a.f statement, Object o) {
                Reason reason = (Reason) o;
                // Must stay identical to the ignore adapter's binding.
                statement.bindLong(1, reason.getId());
                if (reason.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, reason.getDescription());
                }
                statement.bindLong(3, reason.getVersion());
                statement.bindLong(4, reason.getModuleId());
                if (reason.getModifiedBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reason.getModifiedBy());
                }
                if (reason.getModifiedDateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, reason.getModifiedDateTime());
                }
                statement.bindLong(7, reason.getStatus());
            }

            @Override
            public String b() {
                // With REPLACE, the old row is deleted and this one inserted, so no stored column
                // survives.
                return "INSERT OR REPLACE INTO `reasons` (`id`,`description`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    // Retrieves all Reason records, regardless of status
    public List<Reason> getAll() {
        // Differs from getActive only in the WHERE clause; a change to the column mapping must be
        // made in both.
        r1.c0.s query = r1.c0.s.d("SELECT * FROM reasons", 0);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        ArrayList<Reason> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int descriptionColumn = r1.v.w0.a.e(cursor, "description");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateTimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Status is read into each object, so callers can tell active from inactive rows.
                Reason reason = new Reason();
                reason.setId(cursor.getLong(idColumn));
                reason.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                reason.setVersion(cursor.getLong(versionColumn));
                reason.setModuleId(cursor.getInt(moduleIdColumn));
                reason.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                reason.setModifiedDateTime(cursor.isNull(modifiedDateTimeColumn) ? null : cursor.getString(modifiedDateTimeColumn));
                reason.setStatus(cursor.getInt(statusColumn));
                list.add(reason);
            }
        } finally {
            // Closing in finally releases cursor and query even if mapping a row throws.
            cursor.close();
            query.f();
        }
        return list;
    }

    @Override
    // Retrieves all active Reason records
    public List<Reason> getActive() {
        // Status 1 is the only value kept here; every other value is left out.
        r1.c0.s query = r1.c0.s.d("SELECT * FROM reasons WHERE status = 1", 0);
        database.b();
        Cursor cursor = r1.c0.a0.b.b(database, query, false, null);
        ArrayList<Reason> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int descriptionColumn = r1.v.w0.a.e(cursor, "description");
            int versionColumn = r1.v.w0.a.e(cursor, "version");
            int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDateTimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Reason reason = new Reason();
                reason.setId(cursor.getLong(idColumn));
                reason.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                reason.setVersion(cursor.getLong(versionColumn));
                reason.setModuleId(cursor.getInt(moduleIdColumn));
                reason.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                reason.setModifiedDateTime(cursor.isNull(modifiedDateTimeColumn) ? null : cursor.getString(modifiedDateTimeColumn));
                reason.setStatus(cursor.getInt(statusColumn));
                list.add(reason);
            }
        } finally {
            cursor.close();
            query.f();
        }
        return list;
    }

    /**
     * Inserts a list of records, ignore if already exist.
     *
     */
    @Override
    public void insertIgnoreAll(List<Reason> reasons) {
        // l() runs in finally even when a write throws; p() only after all reasons were written.
        this.database.b();
        this.database.a();
        this.database.k();
        try {
            insertIgnoreAdapter.e(reasons);
            this.database.p();
        } finally {
            this.database.l();
        }
    }

    /**
     * Inserts a list of records.
     */
    @Override
    public void insertAll(List<Reason> reasons) {
        this.database.b();
        this.database.a();
        this.database.k();
        try {
            insertReplaceAdapter.e(reasons);
            this.database.p();
        } finally {
            this.database.l();
        }
    }
}
