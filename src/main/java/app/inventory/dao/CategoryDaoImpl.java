/*
 * Reads and writes the category table through a Room database, turning each row into a
 * FreshnessCode, or into a NamedRef when only id and short name are needed, and also returns
 * transaction_osa_detail and price survey detail rows whose items have no category. The
 * constructor builds four statement adapters once: INSERT OR IGNORE, INSERT OR REPLACE, UPDATE and
 * DELETE. The write methods hand entities to these adapters, each write inside its own
 * transaction. Several queries come in local and remote pairs that differ only in the mapping
 * table they join. findItems, findItemsInRange and findOsaDetails read getSourceMode from the
 * settings table and, within one transaction, run the local variant when it returns 1 and the
 * remote one otherwise. Each method that runs its own SQL acquires a RoomSQLiteQuery, binds
 * arguments by position, walks the cursor, and closes the cursor before releasing the statement.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.cache.model2.NamedRef;
import app.inventory.model2.FreshnessCode;

import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclass of DetailDao2 whose overrides carry the SQL for each operation. findDetailsByType and
 * existsByType instead call the superclass implementation and only add a main-thread check and a
 * transaction around it.
 */
public final class CategoryDaoImpl extends DetailDao2 {

  /**
   * The single handle every method uses for transactions, thread assertions and cursor queries.
   * The four adapters are bound to this same instance in the constructor, so their writes join the
   * transactions the methods open on it.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Writes with INSERT OR IGNORE: an entity whose key collides with an existing row is skipped and
   * the existing row stays unchanged. insertIgnoreAll and insertIgnoreAndGetId are its callers.
   */
  public final androidx.room.EntityInsertionAdapter<FreshnessCode> insertionAdapter;

  /**
   * Same column list and binding as insertionAdapter, but INSERT OR REPLACE: a colliding row is
   * removed and the entity's values are written in its place. insertAll and insertAndGetId are its
   * callers.
   */
  public final androidx.room.EntityInsertionAdapter<FreshnessCode> replacementAdapter;

  /**
   * Holds the UPDATE statement that bind(FreshnessCode) runs. It matches the target row by the
   * entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<FreshnessCode> __updateAdapterOfFreshnessCode;
  /**
   * Holds the DELETE statement that deleteItem runs. Of the entity, only getId() is read.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<FreshnessCode> __deletionAdapterOfFreshnessCode;

  /**
   * Builds the four adapters against the given database. Nothing is written here. Each adapter
   * only runs its statement later, when a write method passes it an entity or a list.
   */
  public CategoryDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<FreshnessCode>(database) {
        @Override
        public String createQuery() {
            // nullif(?, 0) sends an id of 0 as SQL NULL and any other id as given. For example, an
            // entity with id 0 is inserted with a NULL id, while one with id 42 is written with 42
            // and can then collide with an existing row 42.
            return "INSERT OR IGNORE INTO `category` (`id`,`code`,`short_name`,`long_name`,`sequence`,`freshness_tag`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FreshnessCode entity) {
            // The eleven positions follow the column order of createQuery. Changing the order on
            // one side without the other would store values in the wrong columns. The same layout
            // is repeated in replacementAdapter and the update adapter.
            stmt.bindLong(1, entity.getId());
            // Nullable String fields are bound as SQL NULL when null, because bindString is not
            // called with a null value here. The numeric getters at positions 1, 5 to 8 and 11 go
            // straight to bindLong.
            if (entity.getCode() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, entity.getCode());
            }
            if (entity.getShortName() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, entity.getShortName());
            }
            if (entity.getLongName() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, entity.getLongName());
            }
            // sequence, freshness_tag, version, module_id and status come from primitive getters,
            // so they are written as numbers, and the ints widen to long.
            stmt.bindLong(5, entity.getSequence());
            stmt.bindLong(6, entity.getFreshnessTag());
            stmt.bindLong(7, entity.getVersion());
            stmt.bindLong(8, entity.getModuleId());
            if (entity.getModifiedBy() == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, entity.getModifiedBy());
            }
            if (entity.getModifiedDateTime() == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindString(10, entity.getModifiedDateTime());
            }
            stmt.bindLong(11, entity.getStatus());
        }
    };
    // Its bind body duplicates insertionAdapter's. Adding or reordering a column means editing
    // this adapter, insertionAdapter and the update adapter together.
    this.replacementAdapter = new androidx.room.EntityInsertionAdapter<FreshnessCode>(database) {
        @Override
        public String createQuery() {
            // Differs from the IGNORE statement only in the conflict clause. A colliding row is
            // deleted and re-inserted rather than updated, so columns the entity does not set are
            // not carried over from the old row.
            return "INSERT OR REPLACE INTO `category` (`id`,`code`,`short_name`,`long_name`,`sequence`,`freshness_tag`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }
        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FreshnessCode entity) {
            stmt.bindLong(1, entity.getId());
            if (entity.getCode() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, entity.getCode());
            }
            if (entity.getShortName() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, entity.getShortName());
            }
            if (entity.getLongName() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, entity.getLongName());
            }
            stmt.bindLong(5, entity.getSequence());
            stmt.bindLong(6, entity.getFreshnessTag());
            stmt.bindLong(7, entity.getVersion());
            stmt.bindLong(8, entity.getModuleId());
            if (entity.getModifiedBy() == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, entity.getModifiedBy());
            }
            if (entity.getModifiedDateTime() == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindString(10, entity.getModifiedDateTime());
            }
            stmt.bindLong(11, entity.getStatus());
        }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Runs UPDATE OR ABORT, so a constraint violation fails the statement. The failure propagates
    // out of bind(FreshnessCode) before setTransactionSuccessful is reached.
    this.__updateAdapterOfFreshnessCode = new androidx.room.EntityDeletionOrUpdateAdapter<FreshnessCode>(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is set from the entity. The WHERE clause uses the same
        // getId() bound again, so the id itself does not change, and an entity whose id is not in
        // the table updates no row.
        return "UPDATE OR ABORT `category` SET `id` = ?,`code` = ?,`short_name` = ?,`long_name` = ?,`sequence` = ?,`freshness_tag` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FreshnessCode entity) {
            stmt.bindLong(1, entity.getId());
            if (entity.getCode() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, entity.getCode());
            }
            if (entity.getShortName() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, entity.getShortName());
            }
            if (entity.getLongName() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, entity.getLongName());
            }
            stmt.bindLong(5, entity.getSequence());
            stmt.bindLong(6, entity.getFreshnessTag());
            stmt.bindLong(7, entity.getVersion());
            stmt.bindLong(8, entity.getModuleId());
            if (entity.getModifiedBy() == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, entity.getModifiedBy());
            }
            if (entity.getModifiedDateTime() == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindString(10, entity.getModifiedDateTime());
            }
            stmt.bindLong(11, entity.getStatus());
        // Position 12 fills the WHERE id = ? placeholder that follows the eleven SET values. It
        // must carry the same id as position 1.
        stmt.bindLong(12, entity.getId());
      }
    };
    this.__deletionAdapterOfFreshnessCode = new androidx.room.EntityDeletionOrUpdateAdapter<FreshnessCode>(database) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone. For example, an entity with id 5 removes row 5 whatever
        // its other fields hold.
        return "DELETE FROM `category` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, FreshnessCode entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * Inserts each entity of the list with INSERT OR IGNORE. Colliding entities are skipped without
   * an exception, and the others are still committed. An empty list opens and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insertIgnoreAll(final List<FreshnessCode> items) {
    // The whole list is written between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when the write returns
    // without throwing, and endTransaction() runs on every path.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Same pattern as insertIgnoreAll, but through replacementAdapter, so each colliding row is
   * replaced by the entity's values. If any element throws, the whole list is rolled back, because
   * setTransactionSuccessful is never reached.
   */
  @Override
  public void insertAll(final List<FreshnessCode> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.replacementAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
  /**
   * Returns every row of category with no status filter and no ORDER BY, so the list order is
   * whatever SQLite yields. An empty table gives an empty list, not null.
   */
  @Override
  public List<FreshnessCode> findAllItems() {
    final String _sql = "SELECT * FROM category";
    // The second argument to acquire is the number of ? placeholders. Here it is 0, since the
    // query takes no arguments.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // The eleven ints obtained here are computed once before the loop. They then serve as the
      // column positions for every row read inside it.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Sized to the row count, so the list does not need to grow while rows are added.
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // String columns are tested with isNull so that SQL NULL becomes a Java null. The int and
        // long columns further down are read with getInt and getLong without such a test.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _item.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement, on normal return and on a
      // throw alike.
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Binds the id and reads at most the first row with moveToFirst. If no category has that id, it
   * returns null rather than an empty object.
   */
  @Override
  public FreshnessCode findById(final long id) {
    final String _sql = "SELECT * FROM category WHERE id = ? ";
    // One placeholder, the id, bound at position 1 on the next lines.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final FreshnessCode _result;
      if (_cursor.moveToFirst()) {
        _result = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _result.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _result.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _result.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _result.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _result.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _result.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // No row matched the id, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Dispatches on getSourceMode. A value of 1 runs findLocalItems, which joins item_store_osa_map.
   * Any other value, including the 0 returned when the setting is missing, runs findRemoteItems,
   * which joins item_owner_mapping. Both take the same four arguments and return the same kind of
   * list.
   */
  @Override
  public List<FreshnessCode> findItems(final long headerId, final int filter,
      final int tagsFilter, final String searchText) {
    // The mode lookup and the chosen query both run between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when
    // neither throws, and endTransaction() runs on every path.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
        final List<FreshnessCode> listOfItems;
      // The mode is read after beginTransaction, so the settings read and the query it selects run
      // in the same transaction. Only the exact value 1 selects the local branch.
      switch(getSourceMode()) {
          case 1: {
              listOfItems = this.findLocalItems( headerId, filter, tagsFilter, searchText);
              break;
          }
          default:
              listOfItems = this.findRemoteItems( headerId, filter, tagsFilter, searchText);
              break;
      }
      this.database.setTransactionSuccessful();
      return listOfItems;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Lists the distinct categories of the items under one transaction_osa_detail header, reached
   * through item_store_osa_map and inventory_items. Only categories and items with status 1 are
   * kept. GROUP BY cat.id leaves one row per category, sorted by cat.sequence.
   */
  @Override
  public List<FreshnessCode> findLocalItems(final long headerId, final int filter,
      final int tagsFilter, final String searchText) {
    // Worked cases for filter. 0 makes the CASE yield 1 and keeps every row. 1 keeps rows with
    // osa.is_out_of_stock = -1. 5 and 6 keep items whose is_owned is 1 or 0. Any other value
    // matches no WHEN, so the CASE yields NULL and the AND drops every row. tagsFilter works the
    // same way: 0 passes everything, 1 and 2 compare osa_npi_tag, other values drop every row.
    final String _sql = "SELECT cat.* FROM transaction_osa_detail osa LEFT JOIN item_store_osa_map map ON osa.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where osa.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 1 THEN osa.is_out_of_stock = -1    WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN osa.osa_npi_tag = 1   WHEN 2 THEN osa.osa_npi_tag = 2   END AND cat.status = 1  AND inventory.status = 1 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY cat.id ORDER BY cat.sequence ASC ";
    // Five placeholders in order: header id, filter, tagsFilter, then searchText twice. The search
    // text feeds both the IS NULL test and the serial_code comparison, so positions 4 and 5 must
    // receive the same value.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Although all joins are LEFT JOINs, the WHERE tests on cat.status and inventory.status reject
    // rows where those tables found no match, since NULL = 1 is not true. The query therefore
    // behaves like an inner join for them.
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, tagsFilter);
    _argIndex = 4;
    // A null searchText binds NULL at both positions, so the final CASE becomes 1 = 1 and skips
    // the serial code test. A non-null text keeps only items whose serial_code equals it exactly,
    // since no LIKE or wildcard is used.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _item.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same filters, bindings and row mapping as findLocalItems. The only difference is that the
   * detail's item is matched through item_owner_mapping instead of item_store_osa_map, so the
   * categories returned depend on which mapping table lists the item.
   */
  @Override
  public List<FreshnessCode> findRemoteItems(final long headerId, final int filter,
      final int tagsFilter, final String searchText) {
    // The filter and tagsFilter cases traced for findLocalItems apply unchanged. A value outside
    // 0, 1, 5, 6 for filter, or outside 0, 1, 2 for tagsFilter, returns an empty list.
    final String _sql = "SELECT cat.* FROM transaction_osa_detail osa LEFT JOIN item_owner_mapping map ON osa.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where osa.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 1 THEN osa.is_out_of_stock = -1    WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN osa.osa_npi_tag = 1   WHEN 2 THEN osa.osa_npi_tag = 2   END AND cat.status = 1  AND inventory.status = 1 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY cat.id ORDER BY cat.sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, tagsFilter);
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _item.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Categories of the items under one transaction_price_survey_detail header, joined through
   * item_store_price_survey_map. It has no source-mode dispatch and opens no transaction of its
   * own. Filter 1 keeps detail rows whose price IS NULL. 0, 5 and 6 act as in findLocalItems, and
   * other values drop every row.
   */
  @Override
  public List<FreshnessCode> findItemsByFilter(final long headerId, final int filter,
      final String searchText) {
    final String _sql = "SELECT cat.* FROM transaction_price_survey_detail detail LEFT JOIN item_store_price_survey_map map ON detail.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where detail.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 1 THEN detail.price IS NULL    WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND cat.status = 1  AND inventory.status = 1 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY cat.id ORDER BY cat.sequence ASC ";
    // Four placeholders: header id, filter, then searchText at 3 and 4. As in findLocalItems, a
    // null text skips the serial code test and a non-null one requires an exact match.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filter);
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _item.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same transaction and mode dispatch as findItems. A mode of 1 calls findLocalItemsInRange and
   * anything else calls findRemoteItemsInRange. brandId is the second argument here, but the
   * callees bind it after filter, to match the SQL order.
   */
  @Override
  public List<FreshnessCode> findItemsInRange(final long headerId, final long brandId,
      final int filter) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
        final List<FreshnessCode> listOfItems;
      // Reading the mode inside the transaction keeps it in the same transaction as the chosen
      // query. An absent setting reads as 0 and goes to the remote branch.
      switch(getSourceMode()) {
          case 1: {
              listOfItems = this.findLocalItemsInRange( headerId, brandId, filter);
              break;
          }
          default:
              listOfItems = this.findRemoteItemsInRange( headerId, brandId, filter);
              break;
      }
      this.database.setTransactionSuccessful();
      return listOfItems;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Categories of the items under one transaction_survey_detail header. Each detail row points at
   * item_store_survey_map by its item_survey_mapping_id, not by item id. Only filter values 0, 5
   * and 6 have a WHEN here, so 1 or any other value makes the CASE NULL and returns an empty list.
   */
  @Override
  public List<FreshnessCode> findLocalItemsInRange(final long headerId, final long brandId,
      final int filter) {
    // Both CASE expressions must be true for a row to stay. Categories and items must also have
    // status 1, and GROUP BY cat.id removes duplicates before sorting by sequence.
    final String _sql = "SELECT cat.* FROM transaction_survey_detail tsd LEFT JOIN item_store_survey_map map ON map.id = tsd.item_survey_mapping_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where tsd.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?    WHEN 0 THEN 1   ELSE inventory.brand_id = ?   END AND cat.status = 1  AND inventory.status = 1 GROUP BY cat.id ORDER BY cat.sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filter);
    _argIndex = 3;
    // brandId is bound twice: position 3 is the CASE subject and position 4 the comparison value.
    // With brandId 0 the CASE yields 1 and items of every brand pass. With brandId 7 only items
    // whose brand_id is 7 pass.
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, brandId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _item.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Differs from findLocalItemsInRange only in the join chain. The detail's item_survey_mapping_id
   * leads to item_survey_mapping, whose item_mapping_id leads to item_owner_mapping and then to
   * the item. Filters, bindings and mapping are identical.
   */
  @Override
  public List<FreshnessCode> findRemoteItemsInRange(final long headerId, final long brandId,
      final int filter) {
    // The brandId 0 rule and the filter cases 0, 5 and 6 traced for the local variant hold here
    // too. Missing links in the longer LEFT JOIN chain end in NULL status columns, which the
    // status tests reject.
    final String _sql = "SELECT cat.* FROM transaction_survey_detail tsd LEFT JOIN item_survey_mapping ism ON ism.id = tsd.item_survey_mapping_id LEFT JOIN item_owner_mapping map ON map.id = ism.item_mapping_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where tsd.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?    WHEN 0 THEN 1   ELSE inventory.brand_id = ?   END AND cat.status = 1  AND inventory.status = 1 GROUP BY cat.id ORDER BY cat.sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, filter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, brandId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessTag = r1.v.w0.a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessTag;
        _tmpFreshnessTag = _cursor.getInt(_cursorIndexOfFreshnessTag);
        _item.setFreshnessTag(_tmpFreshnessTag);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Returns the short_name of the category with the given id. It is read at position 0 because the
   * query selects only that column. Null comes back both for an unknown id and for a row whose
   * short_name is NULL, so a caller cannot tell these apart from the result.
   */
  @Override
  public String getLabel(final long id) {
    final String _sql = "SELECT short_name FROM category WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Distinguishes a stored NULL from a string, so a NULL short_name returns null instead of
        // going through getString.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Reads the value of the settings row whose code is ITEM_STORE_UPLOAD, as an int. COALESCE turns
   * a NULL value into 0, and a missing row also yields 0, so both take the remote branch in the
   * dispatching methods. Only a value that getInt reads as 1 selects the local branch.
   */
  @Override
  public int getSourceMode() {
    final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // If several rows carry that code, only the first row the cursor returns decides the mode.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No settings row: the mode defaults to 0, the same as a NULL value.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Id and short name of each active category that has at least one active item of the given
   * brand. The brand test sits in the JOIN condition. GROUP BY a.id collapses a category with many
   * matching items into one entry, and a brand with no items gives an empty list.
   */
  @Override
  public List<NamedRef> findDetailsByFilter(final long brandId) {
    // COLLATE NOCASE affects only text comparisons, so it changes the order only where sequence
    // holds text values.
    final String _sql = "SELECT a.id, a.short_name FROM category a JOIN inventory_items b ON a.id = b.category_id AND b.brand_id = ? WHERE a.status = 1 AND b.status = 1 GROUP BY a.id ORDER BY a.sequence COLLATE NOCASE ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        // NamedRef is filled through its public fields rather than setters. id comes from column
        // id and shortName from short_name.
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Every category with status 1, as id and short name in sequence order. There is no join, so
   * categories without any items are included too.
   */
  @Override
  public List<NamedRef> getAllDetails() {
    final String _sql = "SELECT id, short_name FROM category WHERE status = 1 ORDER BY sequence COLLATE NOCASE ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Categories that occur among the items of one transaction_details header. The inner query
   * groups by category_id so each id appears once, and the outer IN picks the matching category
   * rows. No status filter is applied, so an inactive category still appears if one of its items
   * is in the header.
   */
  @Override
  public List<NamedRef> findSurveyDetails(final long headerId) {
    // A detail whose item is missing gets a NULL category_id through the LEFT JOIN. id IN (...,
    // NULL) does not match any category, so such details add nothing to the list.
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT category_id FROM transaction_details td LEFT JOIN inventory_items items ON items.id = td.item_id WHERE td.header_id = ? GROUP BY category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same shape as findSurveyDetails, but the header is chosen by owner plus date or cycle instead
   * of by id. The join condition admits headers of ownerId whose date equals date or whose
   * cycle_id equals cycleId. The WHERE td.header_id = th.id then drops details under any other
   * header, so the LEFT JOIN acts as an inner one.
   */
  @Override
  public List<NamedRef> findStockDetails(final long ownerId, final Long cycleId, final String date) {
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT category_id FROM transaction_details td LEFT JOIN inventory_items items ON items.id = td.item_id LEFT JOIN transaction_headers th ON th.owner_id = ? AND (th.date = ? OR th.cycle_id = ?)WHERE td.header_id = th.id GROUP BY category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    // A null date binds NULL, and th.date = NULL is never true, so only the cycle test can match.
    // For example, date null and cycleId 12 selects the owner's headers in cycle 12. With cycleId
    // also null, nothing matches and the list is empty.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    // cycleId is the second method argument but the third placeholder. The binding follows the SQL
    // order: owner, then date, then cycle.
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same pattern as findSurveyDetails over transaction_near_expiry_detail. It returns the
   * categories of the items under the header with the given id, each once, in sequence order, with
   * no status filter.
   */
  @Override
  public List<NamedRef> findDetailsByOwner(final long headerId) {
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT category_id FROM transaction_near_expiry_detail td LEFT JOIN inventory_items items ON items.id = td.item_id WHERE td.header_id = ? GROUP BY category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Calls DetailDao2's findDetailsByType with the same arguments, so the query that runs for each
   * type is chosen there. This override adds only assertNotMainThread and the transaction around
   * that call.
   */
  @Override
  public List<NamedRef> findDetailsByType(final long headerId, final int type) {
    // The inherited query runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when it returns without
    // throwing, and endTransaction() runs on every path.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
        // super is used so the inherited implementation runs instead of this override, which would
        // otherwise recurse into itself.
        final List<NamedRef> result = super.findDetailsByType(headerId,type);
        this.database.setTransactionSuccessful();
        return result;
    }
    finally {
      this.database.endTransaction();
    }
  }

  /**
   * Lists categories of the items that item_store_inventory_map makes current for one owner. Date
   * window, checked against DATE('now'): with both dates set, today must lie between them
   * inclusive. With only start_date, today must be on or after it. With neither, the row passes.
   * With only end_date set, no WHEN matches, the CASE yields NULL and the row is dropped.
   */
  @Override
  public List<NamedRef> findPrimaryDetails(final long ownerId) {
    // A mapping row applies when each of store_id, channel_id, store_channel_id and region_id
    // either equals the owner's value or is 0, which acts as a wildcard. Example: an owner in
    // channel 3 and region 9 matches a row with channel_id 3 and region_id 0, but not one with
    // channel_id 4. GROUP BY item_id leaves one row per item, and HAVING status = 1 keeps the item
    // only when that row's status is 1.
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT inventory.category_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_store_inventory_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id GROUP BY inventory.category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // ownerId is the only argument; it selects the owner row whose channel, store channel and
    // region the mapping rows are compared against. If no owner has that id, the LEFT JOIN leaves
    // o's columns NULL, and only mapping rows with 0 in all four dimensions pass.
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same owner matching, date window and grouping as findPrimaryDetails, applied to
   * item_store_near_expiry_map instead of item_store_inventory_map. It keeps items whose grouped
   * row has status 1.
   */
  @Override
  public List<NamedRef> findSecondaryDetails(final long ownerId) {
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT inventory.category_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_store_near_expiry_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id GROUP BY inventory.category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same matching over item_owner_mapping, with owner_id compared where the other map variants
   * compare store_id. The HAVING clause differs: an item stays when its grouped row has
   * for_inventory above 0, for_near_expiry equal to 1, or for_osa above 0.
   */
  @Override
  public List<NamedRef> findFallbackDetails(final long ownerId) {
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT inventory.category_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_owner_mapping iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING for_inventory  > 0 OR for_near_expiry = 1 OR for_osa > 0) iom ON iom.item_id = inventory.id GROUP BY inventory.category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same owner matching, date window and status = 1 grouping as findPrimaryDetails, applied to
   * item_store_osa_map.
   */
  @Override
  public List<NamedRef> findExtraDetails(final long ownerId) {
    final String _sql = "SELECT id, short_name FROM category WHERE id IN ( SELECT inventory.category_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_store_osa_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id GROUP BY inventory.category_id )ORDER BY sequence ASC ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final List<NamedRef> _result = new ArrayList<NamedRef>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NamedRef _item;
        _item = new NamedRef();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Dispatches like findItems, but returns detail rows rather than categories. A mode of 1 calls
   * findLocalOsaDetails, which joins item_store_osa_map. Anything else calls findRemoteOsaDetails,
   * which joins item_owner_mapping. The mode read and the query share one transaction.
   */
  @Override
  public List<TransactionOsaDetail> findOsaDetails(final long osaHeaderId,
      final int isOosFilter, final int npiFilter, final String searchText) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
        final List<TransactionOsaDetail> listOfItems;
      // Only the exact value 1 from the settings row selects the local variant. 0 from a missing
      // or NULL setting takes the default branch.
      switch(getSourceMode()) {
          case 1: {
              listOfItems = this.findLocalOsaDetails( osaHeaderId, isOosFilter, npiFilter, searchText);
              break;
          }
          default:
              listOfItems = this.findRemoteOsaDetails( osaHeaderId, isOosFilter, npiFilter, searchText);
              break;
      }
      this.database.setTransactionSuccessful();
      return listOfItems;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the transaction_osa_detail rows of one header, restricted to active items whose
   * category_id is 0 or NULL. These are the uncategorized items that the category lists above
   * cannot reach. The header must have status above 0, and its owner must match an
   * item_store_osa_map row by the same 0-as-wildcard rule as findPrimaryDetails, here without any
   * date window.
   */
  @Override
  public List<TransactionOsaDetail> findLocalOsaDetails(final long osaHeaderId,
      final int isOosFilter, final int npiFilter, final String searchText) {
    // isOosFilter follows the filter cases of findLocalItems: 0 passes all, 1 means
    // is_out_of_stock = -1, 5 and 6 test is_owned, and any other value drops every row. npiFilter
    // 0 passes all, 1 and 2 compare osa_npi_tag, and other values drop every row. Results are
    // sorted by the item's sequence, not the category's.
    final String _sql = "SELECT tod.* FROM transaction_osa_detail tod JOIN transaction_osa_header toh ON toh.id = ? AND toh.id = tod.header_id JOIN owner o ON o.id = toh.owner_id JOIN item_store_osa_map map ON tod.item_id = map.item_id  AND (map.store_id = o.id OR map.store_id = 0)  AND (map.channel_id = o.channel_id OR map.channel_id = 0)  AND (map.store_channel_id = o.store_channel_id OR map.store_channel_id = 0)  AND (map.region_id = o.region_id OR map.region_id = 0) JOIN inventory_items item ON tod.item_id = item.id WHERE CASE ?     WHEN 0 THEN 1    WHEN 1 THEN tod.is_out_of_stock = -1    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN tod.osa_npi_tag = 1   WHEN 2 THEN tod.osa_npi_tag = 2   END AND tod.item_id IN (SELECT id FROM inventory_items WHERE (category_id = 0 OR category_id IS NULL) AND status = 1 ) AND toh.status > 0 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE item.serial_code = ? END ORDER BY item.sequence ASC";
    // Five placeholders: header id, isOosFilter, npiFilter, then searchText at 4 and 5 for the IS
    // NULL test and the exact serial_code comparison.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, osaHeaderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isOosFilter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, npiFilter);
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfIsOos = r1.v.w0.a.e(_cursor, "is_out_of_stock");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfOsaNpiTag = r1.v.w0.a.e(_cursor, "osa_npi_tag");
      final int _cursorIndexOfDaysOos = r1.v.w0.a.e(_cursor, "days_oos");
      // The columns read here are resolved from tod.*, so the names must match
      // transaction_osa_detail's columns.
      final List<TransactionOsaDetail> _result = new ArrayList<TransactionOsaDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionOsaDetail _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final long _tmpIsOos;
        _tmpIsOos = _cursor.getLong(_cursorIndexOfIsOos);
        final long _tmpReasonId;
        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        final int _tmpOsaNpiTag;
        _tmpOsaNpiTag = _cursor.getInt(_cursorIndexOfOsaNpiTag);
        // days_oos is the one column kept nullable, as a Long, so a stored NULL stays null. The
        // other fields are primitives read without an isNull check.
        final Long _tmpDaysOos;
        if (_cursor.isNull(_cursorIndexOfDaysOos)) {
          _tmpDaysOos = null;
        } else {
          _tmpDaysOos = _cursor.getLong(_cursorIndexOfDaysOos);
        }
        // The detail is built in one constructor call, not through setters. Arguments are passed
        // in the order id, header, item, out-of-stock flag, reason, npi tag, days.
        _item = new TransactionOsaDetail(_tmpId,_tmpHeaderId,_tmpItemId,_tmpIsOos,_tmpReasonId,_tmpOsaNpiTag,_tmpDaysOos);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Same filters, bindings and mapping as findLocalOsaDetails. The owner is matched against
   * item_owner_mapping, comparing map.owner_id where the local query compares map.store_id.
   */
  @Override
  public List<TransactionOsaDetail> findRemoteOsaDetails(final long osaHeaderId,
      final int isOosFilter, final int npiFilter, final String searchText) {
    final String _sql = "SELECT tod.* FROM transaction_osa_detail tod JOIN transaction_osa_header toh ON toh.id = ? AND toh.id = tod.header_id JOIN owner o ON o.id = toh.owner_id JOIN item_owner_mapping map ON tod.item_id = map.item_id  AND (map.owner_id = o.id OR map.owner_id = 0)  AND (map.channel_id = o.channel_id OR map.channel_id = 0)  AND (map.store_channel_id = o.store_channel_id OR map.store_channel_id = 0)  AND (map.region_id = o.region_id OR map.region_id = 0) JOIN inventory_items item ON tod.item_id = item.id WHERE CASE ?     WHEN 0 THEN 1    WHEN 1 THEN tod.is_out_of_stock = -1    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN tod.osa_npi_tag = 1   WHEN 2 THEN tod.osa_npi_tag = 2   END AND tod.item_id IN (SELECT id FROM inventory_items WHERE (category_id = 0 OR category_id IS NULL) AND status = 1 ) AND toh.status > 0 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE item.serial_code = ? END ORDER BY item.sequence ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, osaHeaderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isOosFilter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, npiFilter);
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfIsOos = r1.v.w0.a.e(_cursor, "is_out_of_stock");
      final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
      final int _cursorIndexOfOsaNpiTag = r1.v.w0.a.e(_cursor, "osa_npi_tag");
      final int _cursorIndexOfDaysOos = r1.v.w0.a.e(_cursor, "days_oos");
      final List<TransactionOsaDetail> _result = new ArrayList<TransactionOsaDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionOsaDetail _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final long _tmpIsOos;
        _tmpIsOos = _cursor.getLong(_cursorIndexOfIsOos);
        final long _tmpReasonId;
        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
        final int _tmpOsaNpiTag;
        _tmpOsaNpiTag = _cursor.getInt(_cursorIndexOfOsaNpiTag);
        final Long _tmpDaysOos;
        if (_cursor.isNull(_cursorIndexOfDaysOos)) {
          _tmpDaysOos = null;
        } else {
          _tmpDaysOos = _cursor.getLong(_cursorIndexOfDaysOos);
        }
        _item = new TransactionOsaDetail(_tmpId,_tmpHeaderId,_tmpItemId,_tmpIsOos,_tmpReasonId,_tmpOsaNpiTag,_tmpDaysOos);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Detail rows of one price survey header whose items are active and have category_id 0 or NULL.
   * The owner is matched against item_store_price_survey_map with the 0-as-wildcard rule, and the
   * header needs status above 0. There is no mode dispatch and no transaction. Filter 1 keeps
   * details with price IS NULL, while 0, 5 and 6 act as in the other filters.
   */
  @Override
  public List<TransactionPriceSurveyDetailEntity> findPriceSurveyDetails(
      final long priceSurveyHeaderId, final int priceSurveyFilter, final String searchText) {
    // Four placeholders: header id, filter, then searchText twice. A null text disables the serial
    // code test, and any other text requires an exact serial_code match.
    final String _sql = "SELECT tod.* FROM transaction_price_survey_detail tod JOIN transaction_price_survey_header toh ON toh.id = ? AND toh.id = tod.header_id JOIN owner o ON o.id = toh.owner_id JOIN item_store_price_survey_map map ON tod.item_id = map.item_id  AND (map.store_id = o.id OR map.store_id = 0)  AND (map.channel_id = o.channel_id OR map.channel_id = 0)  AND (map.store_channel_id = o.store_channel_id OR map.store_channel_id = 0)  AND (map.region_id = o.region_id OR map.region_id = 0) JOIN inventory_items item ON tod.item_id = item.id WHERE CASE ?     WHEN 0 THEN 1    WHEN 1 THEN tod.price IS NULL    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    END AND tod.item_id IN (SELECT id FROM inventory_items WHERE (category_id = 0 OR category_id IS NULL) AND status = 1 ) AND toh.status > 0 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE item.serial_code = ? END ORDER BY item.sequence ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, priceSurveyHeaderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, priceSurveyFilter);
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
      final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
      final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "price");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final List<TransactionPriceSurveyDetailEntity> _result = new ArrayList<TransactionPriceSurveyDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionPriceSurveyDetailEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final long _tmpUomId;
        _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
        // price stays a nullable Double, so an unpriced detail keeps null. Those are exactly the
        // rows filter 1 selects.
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Built through the constructor in the order id, header, item, uom, price, status.
        _item = new TransactionPriceSurveyDetailEntity(_tmpId,_tmpHeaderId,_tmpItemId,_tmpUomId,_tmpPrice,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    _statement.release();
    }
  }

  /**
   * Asks whether the transaction_details header has detail rows whose item has category_id 0 or
   * NULL. Because the join is LEFT, a detail whose item is missing also has a NULL category_id and
   * counts. No rows gives false. Otherwise the result is the first column of the first row read as
   * an int and compared with 0.
   */
  @Override
  public boolean existsById(final long headerId) {
    final String _sql = "SELECT * FROM transaction_details td  LEFT JOIN inventory_items items ON items.id = td.item_id  WHERE td.header_id = ? AND (category_id = 0 OR category_id IS NULL ) ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
      // Only the first row is examined, and only its column 0. The remaining rows and columns that
      // SELECT * returns are not read.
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

  /**
   * Same test as existsById, applied to transaction_near_expiry_detail. It returns false when no
   * detail of the header has an item with category_id 0 or NULL.
   */
  @Override
  public boolean existsByRefId(final long headerId) {
    final String _sql = "SELECT * FROM transaction_near_expiry_detail td  LEFT JOIN inventory_items items ON items.id = td.item_id  WHERE td.header_id = ? AND (category_id = 0 OR category_id IS NULL)  ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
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

  /**
   * Calls DetailDao2's existsByType, so the type-specific check is decided there. The override
   * only adds the main-thread assertion and the transaction.
   */
  @Override
  public boolean existsByType(final long headerId, final int type) {
    // Same wrapping as findDetailsByType: setTransactionSuccessful() is reached only when the inherited check returns
    // without throwing.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
        final boolean result = super.existsByType(headerId,type);
        this.database.setTransactionSuccessful();
        return result;
    }
    finally {
      this.database.endTransaction();
    }
  }

  /**
   * Uses the same owner matching, date window and status = 1 grouping as findPrimaryDetails over
   * item_store_inventory_map. It then asks whether any matched item has category_id 0 or NULL. The
   * inner JOIN to inventory_items means mapping rows without an item do not count. The answer
   * follows the first-column rule of existsById.
   */
  @Override
  public boolean hasTypeOneDetail(final long ownerId) {
    // category_id in the outer WHERE is unqualified. It must resolve to inventory_items, because
    // the filter targets items without a category.
    final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_store_inventory_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id  HAVING status = 1) iom ON iom.item_id = inventory.id WHERE (category_id = 0 OR category_id IS NULL)  ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
      // No matching item gives false. Otherwise the first column of the first joined row decides
      // the result.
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

  /**
   * The uncategorized-item check of hasTypeOneDetail, run against item_store_near_expiry_map, the
   * same table findSecondaryDetails uses.
   */
  @Override
  public boolean hasTypeFourDetail(final long ownerId) {
    final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_store_near_expiry_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id  HAVING status = 1) iom ON iom.item_id = inventory.id WHERE (category_id = 0 OR category_id IS NULL)  ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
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

  /**
   * The uncategorized-item check over item_owner_mapping, with owner_id matching and the
   * for_inventory, for_near_expiry and for_osa HAVING rule of findFallbackDetails.
   */
  @Override
  public boolean hasDefaultDetail(final long ownerId) {
    final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_owner_mapping iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id  HAVING for_inventory  > 0 OR for_near_expiry = 1 OR for_osa > 0) iom ON iom.item_id = inventory.id WHERE (category_id = 0 OR category_id IS NULL)  ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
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

  /**
   * The uncategorized-item check over item_store_osa_map, the same table findExtraDetails uses,
   * keeping items whose grouped row has status 1.
   */
  @Override
  public boolean hasTypeTwoDetail(final long ownerId) {
    final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_store_osa_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id  HAVING status = 1) iom ON iom.item_id = inventory.id WHERE (category_id = 0 OR category_id IS NULL)  ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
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

  /**
   * Boolean counterpart of findStockDetails. It picks the owner's headers by date or cycle and
   * asks whether any detail under them has an item with category_id 0 or NULL. A null date lets
   * only the cycle match, and both null gives false.
   */
  @Override
  public boolean existsMatching(final long ownerId, final Long cycleId, final String date) {
    // The WHERE td.header_id = th.id drops details not under a matched header, so the LEFT JOIN to
    // transaction_headers acts as an inner join.
    final String _sql = "SELECT * FROM transaction_details td LEFT JOIN inventory_items items ON items.id = td.item_id LEFT JOIN transaction_headers th ON th.owner_id = ? AND (th.date = ? OR th.cycle_id = ?)WHERE td.header_id = th.id AND (category_id = 0 OR category_id IS NULL)  ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (cycleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cycleId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final boolean _result;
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

  /**
   * Inserts one entity with INSERT OR IGNORE inside its own transaction and returns the row id
   * SQLite reports. When the IGNORE rule skips a colliding row, executeInsert reports -1, which a
   * caller can use to detect an existing key.
   */
  @Override
  public long insertIgnoreAndGetId(final FreshnessCode item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // For an entity with id 0 the id is sent as NULL, and the returned value is the row id
      // SQLite gives the new row.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one entity with INSERT OR REPLACE and returns the new row's id. A colliding row is
   * removed first, so the returned id refers to the freshly written row.
   */
  @Override
  public long insertAndGetId(final FreshnessCode item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = replacementAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes every field of item over the row with the same id, inside its own transaction. The
   * count returned by handle is discarded, so an item whose id is absent changes nothing and
   * raises no error.
   */
  @Override
  public void bind(final FreshnessCode item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A constraint failure here aborts under the OR ABORT clause and escapes before
      // setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfFreshnessCode.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals item.getId(), inside its own transaction. The affected count
   * is discarded, so deleting an id that is not present is silent.
   */
  @Override
  public void deleteItem(final FreshnessCode item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Only the id of the entity is bound, so a stale object with the same id still removes the
      // current row.
      __deletionAdapterOfFreshnessCode.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
