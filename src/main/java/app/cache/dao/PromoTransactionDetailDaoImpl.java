/*
 * Implements PromoTransactionDetailDao over a Room database, reading and writing rows of
 * txn_promo_detail and joining them to txn_promo headers and to the app_promo tables. Writes go
 * through one INSERT OR REPLACE adapter and three shared UPDATE or DELETE statements, each run in
 * its own begin, setTransactionSuccessful and endTransaction block so that a failure rolls it
 * back. Reads acquire a RoomSQLiteQuery, bind its arguments, run it through DBUtil.query and map
 * each row into a PromoTransactionDetail, checking the nullable columns with isNull. For uploads,
 * getByStatus selects details with new_entry = 1 under headers with status 3, and updateStatus
 * then records the host id on a row. observeByTransaction returns LiveData that Room runs again
 * whenever one of its joined tables changes.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.peldato.data.cache.room.model.PromoTransactionDetail;
import com.peldato.data.remote.model.ApiPostPromoTransactionDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The five final fields are built once in the constructor and shared by all calls. The three
 * shared statements are reused from call to call through acquire and release, so each write must
 * release its statement when it is done.
 */
public final class PromoTransactionDetailDaoImpl implements PromoTransactionDetailDao {
   /**
    * The Room database that every query, transaction and statement in this class runs against.
    * observeByTransaction also uses its invalidation tracker.
    */
   public final androidx.room.RoomDatabase database;
   /**
    * Writes whole PromoTransactionDetail objects with INSERT OR REPLACE. Both insertAll and
    * updateDetail use it, so an update replaces the full row instead of changing single columns.
    */
   public final androidx.room.EntityInsertionAdapter<PromoTransactionDetail> insertAdapter;
   /**
    * Removes every detail row that has a given header_id. Only deleteByTransaction uses it.
    */
   public final androidx.room.SharedSQLiteStatement deleteByHeaderStatement;
   /**
    * Sets has_update to 0 on every detail of a given header_id and touches no other column. Only
    * deleteById uses it, so that method changes rows instead of removing them.
    */
   public final androidx.room.SharedSQLiteStatement clearUpdateFlagStatement;
   /**
    * Only updateStatus uses it. Placeholder 1 is the host id and placeholder 2 is the local detail
    * id.
    */
   public final androidx.room.SharedSQLiteStatement updateHostStatement;

   /**
    * Only creates the adapter and statement objects. Room's SharedSQLiteStatement compiles each
    * SQL string the first time it is acquired, not here.
    */
   public PromoTransactionDetailDaoImpl(androidx.room.RoomDatabase database) {
      this.database = database;
      // createQuery supplies the SQL, and bind fills the compiled statement for one object. When a
      // list is inserted, Room calls bind once per element.
      this.insertAdapter = new androidx.room.EntityInsertionAdapter<PromoTransactionDetail>(database) {
         @Override
         public String createQuery() {
            // The eleven placeholders follow the column list in order, and bind() fills them by
            // the same positions. nullif(?, 0) turns an id of 0 into NULL, so an object whose id
            // is 0 is never written with id 0. A nonzero id that collides with an existing row
            // makes OR REPLACE delete that row and write this one in its place.
            return "INSERT OR REPLACE INTO `txn_promo_detail` (`id`,`host_id`,`header_id`,`promo_id`,`bundles`,`status`,`date_executed`,`reason_id`,`remarks`,`has_update`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PromoTransactionDetail value) {
            // Positions 1 to 11 must stay in step with the column list in createQuery. Moving a
            // column there without moving its bind here would write values into the wrong columns
            // without any error.
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.getHostId());
            statement.bindLong(3, value.getHeaderId());
            statement.bindLong(4, value.getPromoId());
            // bundles, date_executed, reason_id and remarks can be null in the model, so a null is
            // bound as SQL NULL. The readers below turn NULL back into null with isNull.
            if (value.getBundles() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, (long)value.getBundles());
            }

            statement.bindLong(6, (long)value.getStatus());
            if (value.getDateExecuted() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getDateExecuted());
            }

            if (value.getReasonId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, value.getReasonId());
            }

            if (value.getRemarks() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getRemarks());
            }

            // has_update and new_entry are written as plain integers. The queries in this class
            // compare new_entry with 1, and clearUpdateFlagStatement resets has_update to 0.
            statement.bindLong(10, (long)value.getHasUpdate());
            statement.bindLong(11, (long)value.getNewEntry());
         }
      };
      this.deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // header_id = ? matches every detail of one header, so a single call can remove many
            // rows or none at all.
            String _query = "\n        DELETE FROM txn_promo_detail WHERE header_id = ?\n    ";
            return _query;
         }
      };
      this.clearUpdateFlagStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Only has_update changes. host_id, new_entry and every other column keep their
            // values.
            String _query = "\n        UPDATE txn_promo_detail\n        SET has_update = 0\n        WHERE header_id = ?\n    ";
            return _query;
         }
      };
      this.updateHostStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // This sets host_id and clears new_entry in one statement. A row that is given a host
            // id therefore stops matching the new_entry = 1 filter in getByStatus().
            String _query = "\n        UPDATE txn_promo_detail\n        SET host_id = ?,\n            new_entry = 0 \n        WHERE id = ?\n    ";
            return _query;
         }
      };
   }

   @Override
   public void insertAll(final List<PromoTransactionDetail> promoTransactionDetails) {
      // Room's asserts throw if a suspending transaction is open on this thread, or if this runs
      // on the main thread while the database does not allow main-thread queries.
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      // The whole list is written in one transaction. If any row fails, setTransactionSuccessful
      // is skipped and endTransaction rolls back the entire list, so no row is kept. An empty list
      // commits without changing anything.
      this.database.beginTransaction();

      try {
         // insert(List) binds and runs the one prepared statement once for each element, in list
         // order.
         this.insertAdapter.insert(promoTransactionDetails);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public PromoTransactionDetail getById(long id) {
      String _sql = "SELECT * FROM txn_promo_detail WHERE id = ?";
      // Takes a pooled query with room for one argument. The finally block below returns it to the
      // pool.
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      // The cursor and the acquired query are both released in finally, even when mapping a row
      // throws.
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      try {
         int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
         int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
         int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
         int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
         int _cursorIndexOfBundle = r1.v.w0.a.e(_cursor, "bundles");
         int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
         int _cursorIndexOfDateExecuted = r1.v.w0.a.e(_cursor, "date_executed");
         int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
         int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
         int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
         int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "new_entry");
         PromoTransactionDetail _result;
         // moveToFirst is false on an empty result, and that case is the null return below.
         if (_cursor.moveToFirst()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            long _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
            long _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
            long _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
            Integer _tmpBundle;
            // getInt and getLong cannot return null. The nullable columns are therefore checked
            // first, so that NULL stays distinct from 0.
            if (_cursor.isNull(_cursorIndexOfBundle)) {
               _tmpBundle = null;
            } else {
               _tmpBundle = _cursor.getInt(_cursorIndexOfBundle);
            }

            int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            String _tmpDateExecuted;
            if (_cursor.isNull(_cursorIndexOfDateExecuted)) {
               _tmpDateExecuted = null;
            } else {
               _tmpDateExecuted = _cursor.getString(_cursorIndexOfDateExecuted);
            }

            Long _tmpReasonId;
            if (_cursor.isNull(_cursorIndexOfReasonId)) {
               _tmpReasonId = null;
            } else {
               _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
            }

            String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
               _tmpRemarks = null;
            } else {
               _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }

            int _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
            int _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
            // The argument order must match the PromoTransactionDetail constructor and the column
            // order used in bind. Swapping two long arguments, such as host id and header id,
            // would compile but would store the wrong values.
            _result = new PromoTransactionDetail(_tmpId, _tmpHostId, _tmpHeaderId, _tmpPromoId, _tmpBundle, _tmpStatus, _tmpDateExecuted, _tmpReasonId, _tmpRemarks, _tmpHasUpdate, _tmpIsNew);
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
    * Calls AppUtilsKt.getPromoTransactionDetailsForPost with this DAO and hostId, between the same begin and end calls the writes
    * use. The result is returned only when it returns without throwing.
    */
   @Override
   public List<ApiPostPromoTransactionDetail> getPendingUploads(int hostId) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      // result is a raw List so that the helper's return value can be assigned to it. It is
      // returned as the typed list without any check.
      List result;
      try {
         // The helper receives this DAO itself, so any calls it makes through it run inside the
         // transaction opened above. If the helper throws, the transaction is rolled back and the
         // exception reaches the caller.
         result = app.util.AppUtilsKt.getPromoTransactionDetailsForPost(this, hostId);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return result;
   }

   @Override
   public void updateStatus(long id, long hostId) {
      this.database.assertNotSuspendingTransaction();
      // acquire hands out the shared compiled statement. Its arguments are bound before the
      // transaction starts, and it is released after endTransaction so the next caller can reuse
      // it.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateHostStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, hostId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // An id that matches no row changes nothing and does not throw.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back so it can be reused
         updateHostStatement.release(_stmt);
      }

   }

   @Override
   public void deleteByTransaction(long headerId) {
      this.database.assertNotSuspendingTransaction();
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByHeaderStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, headerId);
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back so it can be reused
         deleteByHeaderStatement.release(_stmt);
      }

   }

   @Override
   public long countByTransaction(long hostId) {
      String _sql = "SELECT id FROM txn_promo_detail WHERE host_id = ?";
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, hostId);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      long value;
      // The labeled blocks let both outcomes leave the try only after finally has closed the
      // cursor and released the query. A found row breaks to found and sets value from _result,
      // while an empty cursor falls through and sets value to 0.
      done: {
         long _result;
         found: {
            try {
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getLong(0);
                  break found;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            value = 0L;
            break done;
         }

         value = _result;
      }

      return value;
   }

   @Override
   public LiveData<List<PromoTransactionDetail>> observeByTransaction(long headerId) {
      // A detail with a nonzero status is kept only when app_promo_status has a row with that id.
      // A detail with status 0 is kept whether or not such a row exists.
      String _sql = "\n        SELECT detail.*\n        FROM txn_promo_detail detail\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_promo_status promo_status\n            ON promo_status.id = detail.status OR detail.status = 0\n        WHERE detail.header_id = ?\n        ORDER BY promo.name\n    ";
      // The query is acquired once here and reused by every refresh of the LiveData. For that
      // reason call() closes only its cursor and leaves the release to finalize.
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, headerId);
      // Room watches the three listed tables and runs call() again in the background when any of
      // them changes while the LiveData is observed. A table that the SQL uses but this array
      // leaves out would not trigger a refresh. The false argument means the query does not run
      // inside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"txn_promo_detail", "app_promo", "app_promo_status"}, false, new Callable<List<PromoTransactionDetail>>() {
          @Override
          public List<PromoTransactionDetail> call() throws Exception {
            // Each refresh opens a new cursor over the same bound query, so the header id stays
            // the one given when the LiveData was built.
            Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

            ArrayList items;
            read: {
               try {
                  int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
                  int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
                  int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
                  int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
                  int _cursorIndexOfBundle = r1.v.w0.a.e(_cursor, "bundles");
                  int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
                  int _cursorIndexOfDateExecuted = r1.v.w0.a.e(_cursor, "date_executed");
                  int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
                  int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
                  int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
                  int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "new_entry");
                  // getCount sizes the list to the number of rows. An empty cursor gives an empty
                  // list, never null.
                  ArrayList _result = new ArrayList(_cursor.getCount());

                  while(true) {
                     // The cursor starts before the first row, so the first moveToNext lands on
                     // row 0. When it returns false the list is complete, and break read leaves
                     // the try so that finally closes the cursor.
                     if (!_cursor.moveToNext()) {
                        items = _result;
                        break read;
                     }

                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     long _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                     long _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                     long _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
                     Integer _tmpBundle;
                     if (_cursor.isNull(_cursorIndexOfBundle)) {
                        _tmpBundle = null;
                     } else {
                        _tmpBundle = _cursor.getInt(_cursorIndexOfBundle);
                     }

                     int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                     String _tmpDateExecuted;
                     if (_cursor.isNull(_cursorIndexOfDateExecuted)) {
                        _tmpDateExecuted = null;
                     } else {
                        _tmpDateExecuted = _cursor.getString(_cursorIndexOfDateExecuted);
                     }

                     Long _tmpReasonId;
                     if (_cursor.isNull(_cursorIndexOfReasonId)) {
                        _tmpReasonId = null;
                     } else {
                        _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
                     }

                     String _tmpRemarks;
                     if (_cursor.isNull(_cursorIndexOfRemarks)) {
                        _tmpRemarks = null;
                     } else {
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                     }

                     int _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
                     int _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
                     PromoTransactionDetail _item = new PromoTransactionDetail(_tmpId, _tmpHostId, _tmpHeaderId, _tmpPromoId, _tmpBundle, _tmpStatus, _tmpDateExecuted, _tmpReasonId, _tmpRemarks, _tmpHasUpdate, _tmpIsNew);
                     _result.add(_item);
                  }
               } finally {
                  _cursor.close();
               }
            }

            return items;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public List<PromoTransactionDetail> getByTransactionAndItem(long headerId, long storeId) {
      // In the second part, current_header is the header passed in, and only headers with an
      // earlier transaction_date qualify. If headerId matches no header, the LEFT JOIN leaves
      // transaction_date NULL and the comparison removes every row of that part. GROUP BY
      // detail.promo_id keeps one row per promo, and the query does not fix which earlier detail
      // SQLite keeps.
      String _sql = "\n        SELECT detail.*\n        FROM txn_promo_detail detail\n        JOIN txn_promo header \n            ON header.id = detail.header_id\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_promo_status promo_status\n            ON promo_status.id = detail.status OR detail.status = 0\n        WHERE header.store_id = ?\n        AND header.id = ?\n        UNION\n        SELECT detail.*\n        FROM txn_promo_detail detail\n        JOIN txn_promo header \n            ON header.id = detail.header_id\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_promo_status promo_status\n            ON promo_status.id = detail.status \n            AND promo_status.final_status = 1\n\t\tLEFT JOIN txn_promo current_header\n\t\t\tON current_header.id = ?\n        WHERE header.store_id = ?\n\t\tAND current_header.transaction_date > header.transaction_date\n\t\tGROUP BY detail.promo_id\n    ";
      // The four placeholders are bound in SQL order: store id, header id, header id, store id.
      // The method takes headerId first, so for getByTransactionAndItem(10, 4) the bound values
      // are 4, 10, 10, 4.
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, storeId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, headerId);
      _argIndex = 3;
      _statement.bindLong(_argIndex, headerId);
      _argIndex = 4;
      _statement.bindLong(_argIndex, storeId);
      this.database.assertNotSuspendingTransaction();
      // The result is read once, and both the cursor and the query are released in finally.
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      ArrayList items;
      read: {
         try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
            int _cursorIndexOfBundle = r1.v.w0.a.e(_cursor, "bundles");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfDateExecuted = r1.v.w0.a.e(_cursor, "date_executed");
            int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
            int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
            int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "new_entry");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(true) {
               // When no rows are left, the list built so far is returned. An empty result gives
               // an empty list.
               if (!_cursor.moveToNext()) {
                  items = _result;
                  break read;
               }

               long _tmpId = _cursor.getLong(_cursorIndexOfId);
               long _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
               long _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
               long _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
               Integer _tmpBundle;
               if (_cursor.isNull(_cursorIndexOfBundle)) {
                  _tmpBundle = null;
               } else {
                  _tmpBundle = _cursor.getInt(_cursorIndexOfBundle);
               }

               int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
               String _tmpDateExecuted;
               if (_cursor.isNull(_cursorIndexOfDateExecuted)) {
                  _tmpDateExecuted = null;
               } else {
                  _tmpDateExecuted = _cursor.getString(_cursorIndexOfDateExecuted);
               }

               Long _tmpReasonId;
               if (_cursor.isNull(_cursorIndexOfReasonId)) {
                  _tmpReasonId = null;
               } else {
                  _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
               }

               String _tmpRemarks;
               if (_cursor.isNull(_cursorIndexOfRemarks)) {
                  _tmpRemarks = null;
               } else {
                  _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
               }

               int _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
               int _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
               PromoTransactionDetail _item = new PromoTransactionDetail(_tmpId, _tmpHostId, _tmpHeaderId, _tmpPromoId, _tmpBundle, _tmpStatus, _tmpDateExecuted, _tmpReasonId, _tmpRemarks, _tmpHasUpdate, _tmpIsNew);
               _result.add(_item);
            }
         } finally {
            _cursor.close();
            _statement.release();
         }
      }

      return items;
   }

   @Override
   public void deleteById(long headerId) {
      this.database.assertNotSuspendingTransaction();
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearUpdateFlagStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, headerId);
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back so it can be reused
         clearUpdateFlagStatement.release(_stmt);
      }

   }

   @Override
   public void updateDetail(final PromoTransactionDetail promoTransactionDetail) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(promoTransactionDetail);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<PromoTransactionDetail> getByTransactionItemDate(long headerId, long storeId, String transactionDate) {
      // The CASE applies whichever of start_date and end_date are set. With both set, the date
      // must lie between them, inclusive; with only one set, only that bound applies; with neither
      // set, the promo passes. A null transactionDate makes DATE(?) NULL, so every dated branch
      // fails and only promos with neither date pass. The LEFT JOIN on the mapping subquery keeps
      // a detail even when no mapping matches it.
      String _sql = "\n        SELECT detail.*\n        FROM txn_promo_detail detail\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_promo_item_mapping item_mapping\n            ON item_mapping.promo_id = promo.id\n        JOIN app_promo_location location\n            ON location.id = promo.location_id\n        JOIN app_promo_status promo_status\n            ON promo_status.id = detail.status\n        LEFT JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                LEFT JOIN app_store store ON store.id = ?\n                WHERE store.status = 1\n                AND store.store_status = 1\n                AND mapping.status = 1\n                AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                ) GROUP BY promo_id\n             ) mapping ON promo.id = mapping.promo_id\n        WHERE promo.status = 1\n        AND item_mapping.status = 1\n        AND location.status = 1\n        AND CASE \n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                THEN DATE(promo.start_date) <= DATE(?)\n            WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                THEN DATE(promo.end_date) >= DATE(?) \n            WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                THEN 1 END \n        AND detail.header_id = ?\n        AND promo_status.final_status = 0\n        GROUP BY detail.id\n        \n    ";
      // The six placeholders in SQL order are: 1, the store id for the mapping subquery; 2 to 5,
      // the transaction date for the four DATE(?) uses; 6, the header id.
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, storeId);
      _argIndex = 2;
      // A null date is bound as SQL NULL, and the same check repeats for each of the four date
      // positions.
      if (transactionDate == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, transactionDate);
      }

      _argIndex = 3;
      if (transactionDate == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, transactionDate);
      }

      _argIndex = 4;
      if (transactionDate == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, transactionDate);
      }

      _argIndex = 5;
      if (transactionDate == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, transactionDate);
      }

      _argIndex = 6;
      // The header id goes last because detail.header_id = ? comes after every DATE(?) in the SQL.
      _statement.bindLong(_argIndex, headerId);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      ArrayList items;
      read: {
         try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
            int _cursorIndexOfBundle = r1.v.w0.a.e(_cursor, "bundles");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfDateExecuted = r1.v.w0.a.e(_cursor, "date_executed");
            int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
            int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
            int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "new_entry");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(true) {
               if (!_cursor.moveToNext()) {
                  items = _result;
                  break read;
               }

               long _tmpId = _cursor.getLong(_cursorIndexOfId);
               long _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
               long _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
               long _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
               Integer _tmpBundle;
               if (_cursor.isNull(_cursorIndexOfBundle)) {
                  _tmpBundle = null;
               } else {
                  _tmpBundle = _cursor.getInt(_cursorIndexOfBundle);
               }

               int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
               String _tmpDateExecuted;
               if (_cursor.isNull(_cursorIndexOfDateExecuted)) {
                  _tmpDateExecuted = null;
               } else {
                  _tmpDateExecuted = _cursor.getString(_cursorIndexOfDateExecuted);
               }

               Long _tmpReasonId;
               if (_cursor.isNull(_cursorIndexOfReasonId)) {
                  _tmpReasonId = null;
               } else {
                  _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
               }

               String _tmpRemarks;
               if (_cursor.isNull(_cursorIndexOfRemarks)) {
                  _tmpRemarks = null;
               } else {
                  _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
               }

               int _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
               int _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
               PromoTransactionDetail _item = new PromoTransactionDetail(_tmpId, _tmpHostId, _tmpHeaderId, _tmpPromoId, _tmpBundle, _tmpStatus, _tmpDateExecuted, _tmpReasonId, _tmpRemarks, _tmpHasUpdate, _tmpIsNew);
               _result.add(_item);
            }
         } finally {
            _cursor.close();
            _statement.release();
         }
      }

      return items;
   }

   @Override
   public List<PromoTransactionDetail> getAllByTransaction(long headerId) {
      // This is the same query and filters as observeByTransaction(), read once instead of being returned as
      // LiveData. A status-0 detail appears once per row of app_promo_status.
      String _sql = "\n        SELECT detail.*\n        FROM txn_promo_detail detail\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_promo_status promo_status\n            ON promo_status.id = detail.status OR detail.status = 0\n        WHERE detail.header_id = ?\n        ORDER BY promo.name\n    ";
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, headerId);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      ArrayList items;
      read: {
         try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
            int _cursorIndexOfBundle = r1.v.w0.a.e(_cursor, "bundles");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfDateExecuted = r1.v.w0.a.e(_cursor, "date_executed");
            int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
            int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
            int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "new_entry");
            // This list is built once per call, and the query is released in finally, unlike the
            // LiveData version, which keeps its query between refreshes.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(true) {
               if (!_cursor.moveToNext()) {
                  items = _result;
                  break read;
               }

               long _tmpId = _cursor.getLong(_cursorIndexOfId);
               long _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
               long _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
               long _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
               Integer _tmpBundle;
               if (_cursor.isNull(_cursorIndexOfBundle)) {
                  _tmpBundle = null;
               } else {
                  _tmpBundle = _cursor.getInt(_cursorIndexOfBundle);
               }

               int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
               String _tmpDateExecuted;
               if (_cursor.isNull(_cursorIndexOfDateExecuted)) {
                  _tmpDateExecuted = null;
               } else {
                  _tmpDateExecuted = _cursor.getString(_cursorIndexOfDateExecuted);
               }

               Long _tmpReasonId;
               if (_cursor.isNull(_cursorIndexOfReasonId)) {
                  _tmpReasonId = null;
               } else {
                  _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
               }

               String _tmpRemarks;
               if (_cursor.isNull(_cursorIndexOfRemarks)) {
                  _tmpRemarks = null;
               } else {
                  _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
               }

               int _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
               int _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
               PromoTransactionDetail _item = new PromoTransactionDetail(_tmpId, _tmpHostId, _tmpHeaderId, _tmpPromoId, _tmpBundle, _tmpStatus, _tmpDateExecuted, _tmpReasonId, _tmpRemarks, _tmpHasUpdate, _tmpIsNew);
               _result.add(_item);
            }
         } finally {
            _cursor.close();
            _statement.release();
         }
      }

      return items;
   }

   public List<PromoTransactionDetail> getByStatus(int limit) {
      // Returns details with new_entry = 1 whose header has status 3, one row per detail, at most
      // limit rows. There is no ORDER BY, so which rows fill the limit is not fixed. In SQLite a
      // negative limit returns every match. Rows passed through updateStatus() get new_entry = 0 and drop out
      // of later calls.
      String _sql = "\n        SELECT detail.* FROM txn_promo_detail detail\n        JOIN txn_promo header\n            ON header.id = detail.header_id\n        WHERE header.status = 3\n        AND detail.new_entry = 1\n        GROUP BY detail.id\n        LIMIT ?\n    ";
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // limit is widened to long only because bindLong takes a long. Zero gives an empty list.
      _statement.bindLong(_argIndex, (long)limit);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      ArrayList items;
      read: {
         try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            int _cursorIndexOfPromoId = r1.v.w0.a.e(_cursor, "promo_id");
            int _cursorIndexOfBundle = r1.v.w0.a.e(_cursor, "bundles");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfDateExecuted = r1.v.w0.a.e(_cursor, "date_executed");
            int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
            int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            int _cursorIndexOfHasUpdate = r1.v.w0.a.e(_cursor, "has_update");
            int _cursorIndexOfIsNew = r1.v.w0.a.e(_cursor, "new_entry");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(true) {
               if (!_cursor.moveToNext()) {
                  items = _result;
                  break read;
               }

               long _tmpId = _cursor.getLong(_cursorIndexOfId);
               long _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
               long _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
               long _tmpPromoId = _cursor.getLong(_cursorIndexOfPromoId);
               Integer _tmpBundle;
               if (_cursor.isNull(_cursorIndexOfBundle)) {
                  _tmpBundle = null;
               } else {
                  _tmpBundle = _cursor.getInt(_cursorIndexOfBundle);
               }

               int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
               String _tmpDateExecuted;
               if (_cursor.isNull(_cursorIndexOfDateExecuted)) {
                  _tmpDateExecuted = null;
               } else {
                  _tmpDateExecuted = _cursor.getString(_cursorIndexOfDateExecuted);
               }

               Long _tmpReasonId;
               if (_cursor.isNull(_cursorIndexOfReasonId)) {
                  _tmpReasonId = null;
               } else {
                  _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
               }

               String _tmpRemarks;
               if (_cursor.isNull(_cursorIndexOfRemarks)) {
                  _tmpRemarks = null;
               } else {
                  _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
               }

               int _tmpHasUpdate = _cursor.getInt(_cursorIndexOfHasUpdate);
               int _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
               PromoTransactionDetail _item = new PromoTransactionDetail(_tmpId, _tmpHostId, _tmpHeaderId, _tmpPromoId, _tmpBundle, _tmpStatus, _tmpDateExecuted, _tmpReasonId, _tmpRemarks, _tmpHasUpdate, _tmpIsNew);
               _result.add(_item);
            }
         } finally {
            _cursor.close();
            // The query goes back to the pool after every call, so each call binds its own limit.
            _statement.release();
         }
      }

      return items;
   }

   /**
    * Reads host_id from txn_promo, the header table, for a header's local id, not from
    * txn_promo_detail. Returns 0 when no header has that id, using the same labeled-block flow as
    * countByTransaction so that the cursor is closed before the method returns.
    */
   public long getServerTransactionId(long id) {
      String _sql = "\n        SELECT host_id FROM txn_promo\n        WHERE id = ?\n    ";
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);

      long value;
      done: {
         long _result;
         found: {
            try {
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getLong(0);
                  break found;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            value = 0L;
            break done;
         }

         value = _result;
      }

      return value;
   }

    @Override
    public long getPromoDetailId(final long hostId) {
        return AttachmentDaoImpl.localId(database, "SELECT id FROM txn_promo_detail WHERE host_id = ?", hostId);
    }
}
