/*
 * Stores OCR template rows in `ocr_template` and finds which active templates apply to a given
 * owner and module code. Writes go through four statement adapters built in the constructor; each
 * call runs in its own transaction, and the adapters bind eight fields in one shared order. The
 * two read queries join each template to its OCR api and to the active store limits that match the
 * owner by store or by channel, with 0 acting as a wildcard. getByHeaderAndName returns the
 * matching templates, while existsByName only reports whether any exists.
 */
package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OcrTemplateDao2 extends OcrTemplateDao {
  // The database that every adapter, transaction and query in this class uses.
  public final androidx.room.RoomDatabase __db;

  // INSERT OR REPLACE adapter, used by insertAll and insertAndGetId.
  public final androidx.room.EntityInsertionAdapter<OcrTemplateEntity> __insertionAdapterOfOcrTemplateEntity;

  // Keeps the stored row when an incoming one conflicts. insertIgnoreAll and insertIgnoreAndGetId
  // use it.
  private final androidx.room.EntityInsertionAdapter<OcrTemplateEntity> __insertionAdapterOfOcrTemplateEntity_ignore;
  private final androidx.room.EntityDeletionOrUpdateAdapter<OcrTemplateEntity> __updateAdapterOfOcrTemplateEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<OcrTemplateEntity> __deletionAdapterOfOcrTemplateEntity;

  public OcrTemplateDao2(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // Allocated but never used
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Every insert replaces a stored row that conflicts on a unique key. The bind positions in bind()
    // must follow the column list in createQuery() one to one.
    this.__insertionAdapterOfOcrTemplateEntity = new androidx.room.EntityInsertionAdapter<OcrTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in `id`, for example id 0 becomes NULL and id 9
        // stays 9. The other seven values are stored as bound.
        return "INSERT OR REPLACE INTO `ocr_template` (`id`,`code`,`name`,`description`,`ocr_api_id`,`module_code`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OcrTemplateEntity value) {
        stmt.bindLong(1, value.getId());
        // code, name, description and module_code may be null and are then bound as SQL NULL; the
        // numeric fields are bound directly as numbers.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getOcrApiId());
        if (value.getModuleCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModuleCode());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getVersion());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfOcrTemplateEntity_ignore = new androidx.room.EntityInsertionAdapter<OcrTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding as the replacing adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `ocr_template` (`id`,`code`,`name`,`description`,`ocr_api_id`,`module_code`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OcrTemplateEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getOcrApiId());
        if (value.getModuleCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModuleCode());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getVersion());
      }
    };
    this.__updateAdapterOfOcrTemplateEntity = new androidx.room.EntityDeletionOrUpdateAdapter<OcrTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound at 1 and again at 9 for WHERE, so the row keeps its id. OR ABORT throws on a
        // constraint violation, which leaves the enclosing transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `ocr_template` SET `id` = ?,`code` = ?,`name` = ?,`description` = ?,`ocr_api_id` = ?,`module_code` = ?,`status` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OcrTemplateEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getOcrApiId());
        if (value.getModuleCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModuleCode());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getVersion());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfOcrTemplateEntity = new androidx.room.EntityDeletionOrUpdateAdapter<OcrTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; the other fields of the passed entity do not matter.
        return "DELETE FROM `ocr_template` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OcrTemplateEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // setTransactionSuccessful() is reached only when the adapter wrote the whole list without throwing. endTransaction() runs in
  // finally on both paths, so a failure part-way never skips it.
  @Override
  public void insertAll(final List<OcrTemplateEntity> templates) {
    __db.assertNotSuspendingTransaction();
    // Throws on the main thread unless the database allows main-thread queries. The other write
    // methods in this class make no such check.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOcrTemplateEntity.insert(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OcrTemplateEntity> getByHeaderAndName(long ownerId, String moduleCode) {
    // The inner query keeps active ocr_store_limit rows whose store_id is the owner's id or 0 and
    // whose channel_id is the owner's channel or 0. For owner 7 in channel 3, limits (7,3), (7,0),
    // (0,3) and (0,0) pass, while (8,3) and (7,5) do not. If no owner has that id, the LEFT JOIN
    // gives NULLs, so only limits with store 0 and channel 0 pass. A template is returned only if
    // it is active, its api is active, its module_code equals the argument and a passing limit
    // names it.
    final String _sql = "\n"
            + "        SELECT template.* FROM ocr_template template\n"
            + "        JOIN ocr_api api\n"
            + "            ON api.id = template.ocr_api_id\n"
            + "        JOIN (\n"
            + "            SELECT * FROM (\n"
            + "                SELECT osl.*\n"
            + "                FROM ocr_store_limit osl\n"
            + "                LEFT JOIN owner owner\n"
            + "                    ON owner.id = ?\n"
            + "                WHERE osl.status = 1 \n"
            + "                AND (osl.store_id = owner.id OR osl.store_id = 0)\n"
            + "                AND (osl.channel_id = owner.channel_id OR osl.channel_id = 0)\n"
            + "                ORDER BY osl.store_id DESC, osl.channel_id DESC\n"
            + "            ) osl\n"
            + "            GROUP BY osl.id\n"
            + "        ) ocl ON ocl.template_id = template.id\n"
            + "              AND ocl.status = 1\n"
            + "        WHERE template.status = 1 \n"
            + "        AND api.status = 1\n"
            + "        AND template.module_code = ?\n"
            + "        GROUP BY template.id\n"
            + "        ORDER by template.id COLLATE NOCASE";
    // Two placeholders, with that count given to acquire: the owner id at 1 fills the owner join,
    // and the module code at 2 fills the template filter.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindString(_argIndex, moduleCode);
    __db.assertNotSuspendingTransaction();
    // A template named by several passing limits would join once per limit; GROUP BY template.id
    // reduces that to one row per template, ordered by ascending id. An owner with no passing
    // limits gets an empty list.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfOcrApiId = r1.v.w0.a.e(_cursor, "ocr_api_id");
      final int _cursorIndexOfModuleCode = r1.v.w0.a.e(_cursor, "module_code");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final List<OcrTemplateEntity> _result = new ArrayList<OcrTemplateEntity>(_cursor.getCount());
      // Each row becomes a new entity built through the eight-argument constructor. The nullable
      // text columns are checked with isNull first so a NULL becomes a null field.
      while (_cursor.moveToNext()) {
        final OcrTemplateEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpOcrApiId;
        _tmpOcrApiId = _cursor.getLong(_cursorIndexOfOcrApiId);
        final String _tmpModuleCode;
        if (_cursor.isNull(_cursorIndexOfModuleCode)) {
          _tmpModuleCode = null;
        } else {
          _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // Arguments go in column order: id, code, name, description, ocr_api_id, module_code,
        // status, version. A change to the entity's constructor has to be matched here.
        _item = new OcrTemplateEntity(_tmpId,_tmpCode,_tmpName,_tmpDescription,_tmpOcrApiId,_tmpModuleCode,_tmpStatus,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally also runs when a row
      // fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsByName(long ownerId, String moduleCode) {
    // Same joins and filters as getByHeaderAndName, but it selects only template.id and stops at
    // the first match with LIMIT 1.
    final String _sql = "\n"
            + "        SELECT template.id FROM ocr_template template\n"
            + "        JOIN ocr_api api\n"
            + "            ON api.id = template.ocr_api_id\n"
            + "        JOIN (\n"
            + "            SELECT * FROM (\n"
            + "                SELECT osl.*\n"
            + "                FROM ocr_store_limit osl\n"
            + "                LEFT JOIN owner owner\n"
            + "                    ON owner.id = ?\n"
            + "                WHERE osl.status = 1 \n"
            + "                AND (osl.store_id = owner.id OR osl.store_id = 0)\n"
            + "                AND (osl.channel_id = owner.channel_id OR osl.channel_id = 0)\n"
            + "                ORDER BY osl.store_id DESC, osl.channel_id DESC\n"
            + "            ) osl\n"
            + "            GROUP BY osl.id\n"
            + "        ) ocl ON ocl.template_id = template.id\n"
            + "              AND ocl.status = 1\n"
            + "        WHERE template.module_code = ?\n"
            + "        AND template.status = 1\n"
            + "        AND api.status = 1\n"
            + "        LIMIT 1\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _statement.bindString(_argIndex, moduleCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // No row gives false. Otherwise the first column, the template id, decides: a nonzero id
      // gives true.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Skips each incoming row that conflicts with a stored one and writes the rest, all in one
  // transaction. A throw on any row rolls back the whole list.
  @Override
  public void insertIgnoreAll(final List<OcrTemplateEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOcrTemplateEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the inserted row, or -1 from Room when the row was skipped as a conflict.
  @Override
  public long insertIgnoreAndGetId(final OcrTemplateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOcrTemplateEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the written row. A conflicting stored row is replaced, not reported as an
  // error.
  @Override
  public long insertAndGetId(final OcrTemplateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOcrTemplateEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Despite its name, this updates the row whose id equals item's id, in its own transaction. An
  // unknown id changes nothing.
  @Override
  public void bind(final OcrTemplateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOcrTemplateEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with item's id. An unknown id deletes nothing and raises no error.
  @Override
  public void deleteItem(final OcrTemplateEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOcrTemplateEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
