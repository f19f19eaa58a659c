/*
 * Stores and reads transaction_sellout_label rows for SelloutLabel through Room. The constructor
 * builds two insert adapters that differ only in conflict handling (ignore or replace), an update
 * and a delete keyed on id, and a shared delete statement. That statement removes every label
 * whose detail row in transaction_sellout_detail belongs to a given header. Each write runs in its
 * own transaction. getAll and findByParent read rows into new SelloutLabel objects, as a list for
 * the whole table and as an array for one detail_id.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.SelloutLabel;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TransactionSelloutLabelDaoImpl extends TransactionSelloutLabelDao {
   public final RoomDatabase database;
   /**
    * Ignore-on-conflict insert, used by insertLabel, insertIgnoreAll and insertIgnoreAndGetId.
    */
   public final EntityInsertionAdapter<SelloutLabel> insertIgnoreAdapter;
   /**
    * Replace-on-conflict insert, used by insertAll and insertAndGetId.
    */
   public final EntityInsertionAdapter<SelloutLabel> replaceAdapter;
   /**
    * Built once and reused through acquire and release in deleteByParent.
    */
   public final SharedSQLiteStatement deleteStatement;

  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutLabel> __updateAdapterOfSelloutLabel;
  private final androidx.room.EntityDeletionOrUpdateAdapter<SelloutLabel> __deletionAdapterOfSelloutLabel;

   public TransactionSelloutLabelDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertIgnoreAdapter = new EntityInsertionAdapter<SelloutLabel>(database) {
         @Override
         public String createQuery() {
            // nullif(?, 0) inserts an id of 0 as NULL. With OR IGNORE, a conflicting row is
            // skipped and insertAndReturnId gives -1.
            return "INSERT OR IGNORE INTO `transaction_sellout_label` (`id`,`detail_id`,`field_id`,`value`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SelloutLabel label) {
            statement.bindLong(1, label.getId());
            statement.bindLong(2, label.getDetailId());
            statement.bindLong(3, label.getFieldId());
            // value is the only column that may be bound as NULL; the other three are bound as
            // numbers.
            if (label.getValue() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, label.getValue());
            }

         }
      };
      this.replaceAdapter = new EntityInsertionAdapter<SelloutLabel>(database) {
         @Override
         public String createQuery() {
            // OR REPLACE deletes any row that clashes on a unique or primary key and writes this
            // one in its place.
            return "INSERT OR REPLACE INTO `transaction_sellout_label` (`id`,`detail_id`,`field_id`,`value`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SelloutLabel label) {
            statement.bindLong(1, label.getId());
            statement.bindLong(2, label.getDetailId());
            statement.bindLong(3, label.getFieldId());
            if (label.getValue() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, label.getValue());
            }

         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // The subquery collects the ids of detail rows whose header_id equals the bound
            // header, and every label pointing at one of them is removed. Labels whose detail
            // belongs to another header, or whose detail row is absent, are kept.
            return "\n            DELETE\n            FROM transaction_sellout_label\n            WHERE detail_id IN (\n                SELECT detail.id \n                FROM transaction_sellout_detail detail\n                WHERE detail.header_id = ?\n            )\n            ";
         }
      };
    this.__updateAdapterOfSelloutLabel = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutLabel>(database) {
      @Override
      public String createQuery() {
        // The id is bound both in SET and, as parameter 5, in WHERE, so a label is rewritten under
        // its own id. An unknown id updates no row and raises nothing.
        return "UPDATE OR ABORT `transaction_sellout_label` SET `id` = ?,`detail_id` = ?,`field_id` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SelloutLabel label) {
            statement.bindLong(1, label.getId());
            statement.bindLong(2, label.getDetailId());
            statement.bindLong(3, label.getFieldId());
            if (label.getValue() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, label.getValue());
            }
        statement.bindLong(5, label.getId());
      }
    };
    this.__deletionAdapterOfSelloutLabel = new androidx.room.EntityDeletionOrUpdateAdapter<SelloutLabel>(database) {
      @Override
      public String createQuery() {
        // Matches on id only; detail_id, field_id and value are ignored.
        return "DELETE FROM `transaction_sellout_label` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SelloutLabel label) {
        statement.bindLong(1, label.getId());
      }
    };
   }

   @Override
   public long insertLabel(Object entity) {
      // Any argument that is not a SelloutLabel throws ClassCastException here, before the
      // transaction starts. The method returns the new row id, or -1 when the insert was ignored.
      SelloutLabel label = (SelloutLabel) entity;
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      long rowId;
      try {
         rowId = this.insertIgnoreAdapter.insertAndReturnId(label);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public void insertAll(List<SelloutLabel> labels) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // Replaces on conflict, in one transaction for the whole list, so an exception partway
         // through undoes the rows already written by this call.
         this.replaceAdapter.insert(labels);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<SelloutLabel> getAll() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_sellout_label", 0);
      this.database.assertNotSuspendingTransaction();
      // false means the cursor is not copied, and null passes no cancellation signal.
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      ArrayList<SelloutLabel> result;

      try {
         int idIndex = a.e(cursor, "id");
         int detailIdIndex = a.e(cursor, "detail_id");
         int fieldIdIndex = a.e(cursor, "field_id");
         int valueIndex = a.e(cursor, "value");
         // Presized to the row count; no rows give an empty list.
         result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            long detailId = cursor.getLong(detailIdIndex);
            long fieldId = cursor.getLong(fieldIdIndex);
            String value;
            // value is the only nullable column read here; a SQL NULL becomes a Java null.
            if (cursor.isNull(valueIndex)) {
               value = null;
            } else {
               value = cursor.getString(valueIndex);
            }

            result.add(new SelloutLabel(id, detailId, fieldId, value));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public SelloutLabel[] findByParent(long detailId) {
      // Matches on detail_id, which is a different key from the header id that deleteByParent
      // takes.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_sellout_label WHERE detail_id = ?", 1);
      query.bindLong(1, detailId);
      this.database.assertNotSuspendingTransaction();
      // Write position into the array; it advances once per row, so it ends equal to the row
      // count.
      int position = 0;
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      SelloutLabel[] result;

      try {
         int idIndex = a.e(cursor, "id");
         int detailIdIndex = a.e(cursor, "detail_id");
         int fieldIdIndex = a.e(cursor, "field_id");
         int valueIndex = a.e(cursor, "value");
         // Sized from getCount before reading, so a detail with no labels yields an empty array
         // rather than null.
         result = new SelloutLabel[cursor.getCount()];

         while(cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            long labelDetailId = cursor.getLong(detailIdIndex);
            long fieldId = cursor.getLong(fieldIdIndex);
            String value;
            if (cursor.isNull(valueIndex)) {
               value = null;
            } else {
               value = cursor.getString(valueIndex);
            }

            result[position] = new SelloutLabel(id, labelDetailId, fieldId, value);
            ++position;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public void deleteByParent(long headerId) {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is acquired and bound before the transaction opens.
      // executeUpdateDelete returns the number of rows removed, which is not passed back to the
      // caller.
      SupportSQLiteStatement statement = this.deleteStatement.acquire();
      statement.bindLong(1, headerId);
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         // Rolls back when setTransactionSuccessful was not reached.
         this.database.endTransaction();
         // Give the shared statement back once it is no longer in use.
         this.deleteStatement.release(statement);

      }

   }

  @Override
  public void insertIgnoreAll(final List<SelloutLabel> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final SelloutLabel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns -1 when a conflicting row caused the insert to be ignored.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SelloutLabel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the id of the row just written, whether it was newly inserted or replaced a
      // clashing one.
      long _result = replaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SelloutLabel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the update adapter on one label; the count of changed rows returned by handle is
      // dropped.
      __updateAdapterOfSelloutLabel.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SelloutLabel item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A label whose id has no matching row deletes nothing.
      __deletionAdapterOfSelloutLabel.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
