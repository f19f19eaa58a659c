/*
 * Reads and writes rows of the inventory_type_formulae table, each holding an
 * InventoryTypeFormula's id, type_id, term_type_id and behavior. The constructor builds one
 * statement holder per SQL form, and the methods pick the holder matching their conflict rule.
 * Every write method wraps its holder's call in its own transaction on the shared RoomDatabase. It
 * checks it is not inside a suspending transaction, begins, marks success only after the call
 * returns, and ends in finally, so a thrown exception rolls the whole call back. getAll is the
 * only read and runs without an explicit transaction.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.InventoryTypeFormula;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryTypeFormulaeDaoImpl extends InventoryTypeFormulaeDao {
  private final RoomDatabase __db;

  // Insert holder that replaces a conflicting row; insertAndReturnId, insertAndGetId and insertAll
  // use it.
  private final EntityInsertionAdapter<InventoryTypeFormula> __insertionAdapterOfInventoryTypeFormula;

  // Same insert with OR IGNORE: on a conflict the existing row stays and the new one is dropped;
  // insertIgnoreAll and insertIgnoreAndGetId use it.
  private final EntityInsertionAdapter<InventoryTypeFormula> __insertionAdapterOfInventoryTypeFormula_1;

  // Statement holder for deleteById; acquire and release share one compiled statement across
  // calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  // Update holder keyed on the model's id, which is written back into its own column and also used
  // in the WHERE clause.
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryTypeFormula> __updateAdapterOfInventoryTypeFormula;
  private final androidx.room.EntityDeletionOrUpdateAdapter<InventoryTypeFormula> __deletionAdapterOfInventoryTypeFormula;

  public InventoryTypeFormulaeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryTypeFormula = new EntityInsertionAdapter<InventoryTypeFormula>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a model whose id is still 0 is inserted with
        // a NULL id rather than 0.
        return "INSERT OR REPLACE INTO `inventory_type_formulae` (`id`,`type_id`,`term_type_id`,`behavior`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTypeFormula value) {
        // Bind order must follow the column list in the query: id, type_id, term_type_id,
        // behavior.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getTermTypeId());
        stmt.bindLong(4, value.getBehavior());
      }
    };
    this.__insertionAdapterOfInventoryTypeFormula_1 = new EntityInsertionAdapter<InventoryTypeFormula>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `inventory_type_formulae` (`id`,`type_id`,`term_type_id`,`behavior`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTypeFormula value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getTermTypeId());
        stmt.bindLong(4, value.getBehavior());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM inventory_type_formulae WHERE type_id = ?";
      }
    };
    this.__updateAdapterOfInventoryTypeFormula = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryTypeFormula>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `inventory_type_formulae` SET `id` = ?,`type_id` = ?,`term_type_id` = ?,`behavior` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTypeFormula value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getTermTypeId());
        stmt.bindLong(4, value.getBehavior());
        // The fifth placeholder is the WHERE id; if no row has this id, nothing changes and no
        // error is raised.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfInventoryTypeFormula = new androidx.room.EntityDeletionOrUpdateAdapter<InventoryTypeFormula>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_type_formulae` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryTypeFormula value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<InventoryTypeFormula> models) {
    // Room throws here when the call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models go in one transaction, so if one fails the earlier ones from this call are
      // rolled back too; an empty list commits nothing.
      __insertionAdapterOfInventoryTypeFormula_1.insert(models);
      // Without this mark, endTransaction in finally rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final InventoryTypeFormula model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the commit; with REPLACE a conflicting row is deleted first, so
      // this is the id of the newly written row.
      final long _result = __insertionAdapterOfInventoryTypeFormula.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose type_id equals the argument, not a row matched by its id; several rows
  // or none may go.
  @Override
  public void deleteById(final long typeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; the statement is released only after the transaction
    // ends, so a later call can reuse it.
    _stmt.bindLong(_argIndex, typeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<InventoryTypeFormula> getAll() {
    final String _sql = "SELECT * FROM inventory_type_formulae ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfTypeId = r1.v.w0.a.e(_cursor, "type_id");
      final int _cursorIndexOfTermTypeId = r1.v.w0.a.e(_cursor, "term_type_id");
      final int _cursorIndexOfBehavior = r1.v.w0.a.e(_cursor, "behavior");
      // Sized from the row count so the list need not grow; an empty table yields an empty list,
      // not null.
      final List<InventoryTypeFormula> _result = new ArrayList<InventoryTypeFormula>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryTypeFormula _item;
        _item = new InventoryTypeFormula();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final long _tmpTermTypeId;
        _tmpTermTypeId = _cursor.getLong(_cursorIndexOfTermTypeId);
        _item.setTermTypeId(_tmpTermTypeId);
        final int _tmpBehavior;
        // behavior is read back as an int, although the insert and update bind it with bindLong.
        _tmpBehavior = _cursor.getInt(_cursorIndexOfBehavior);
        _item.setBehavior(_tmpBehavior);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final InventoryTypeFormula item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, a skipped row reports -1 instead of an id.
      long _result = __insertionAdapterOfInventoryTypeFormula_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final InventoryTypeFormula item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventoryTypeFormula.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<InventoryTypeFormula> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryTypeFormula.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the id-keyed update for item in its own transaction; the count of changed rows returned
  // by handle is dropped.
  @Override
  public void bind(final InventoryTypeFormula item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventoryTypeFormula.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the single row whose id equals item's id; a missing row is not an error.
  @Override
  public void deleteItem(final InventoryTypeFormula item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventoryTypeFormula.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
