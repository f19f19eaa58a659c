/*
 * Writes and reads ItemPriceRange rows in the item_price_range_mapping table. The constructor
 * builds one replace-insert adapter, which insertAll reuses for a whole list inside one
 * transaction. getAll maps every row back into a new ItemPriceRange, keeping the optional minimum
 * and maximum prices as null when their columns are NULL. There is no update, delete or
 * ignore-insert path.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.ItemPriceRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemPriceRangeMappingDao {
    /**
     * The database that every call runs its transaction or query on.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Replace-insert adapter: a row that conflicts with an existing one replaces it.
     */
    public final androidx.room.EntityInsertionAdapter<ItemPriceRange> __insertionAdapterOfItemPriceRange;

    public ItemPriceRangeMappingDao(final androidx.room.RoomDatabase database) {
        this.__db=database;
        this.__insertionAdapterOfItemPriceRange=new androidx.room.EntityInsertionAdapter<ItemPriceRange>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL rather than as key 0. The ten columns fix
                // bind indexes 1 to 10.
                return "INSERT OR REPLACE INTO `item_price_range_mapping` (`id`,`item_id`,`min_price`,`max_price`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ItemPriceRange entity) {
                // The order of these binds must stay in step with the column list in createQuery.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getItemId());
                // Prices are boxed Doubles. A null means no bound and is written as NULL; any
                // other value goes through bindDouble.
                if (entity.getMinPrice() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getMinPrice());
                }
                if (entity.getMaxPrice() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getMaxPrice());
                }
                statement.bindLong(5, entity.getStatus());
                // Text columns: null goes through bindNull because bindString does not accept
                // null.
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCreatedDate());
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCreatedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedDate());
                }
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getModifiedBy());
                }
                statement.bindLong(10, entity.getVersion());
            }
        };
        // Flags created by the generated code but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public void insertAll(final List<ItemPriceRange> assessments) {
        // __db.setTransactionSuccessful() is reached only when insert(...) returns without throwing. __db.endTransaction() runs on every
        // path, including an insert that fails partway through the list.
        __db.assertNotSuspendingTransaction();
        // Throws on the main thread, so callers must run this from a background thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // If any entity fails, the transaction ends without being marked successful, so none
            // of the list is kept.
            __insertionAdapterOfItemPriceRange.insert(assessments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public List<ItemPriceRange> getAll() {
        final String _sql="SELECT * FROM item_price_range_mapping";
        // Takes no bind arguments; the statement is pooled by Room and handed back by release
        // below.
        final androidx.room.RoomSQLiteQuery _statement=androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor=androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId=r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfItemId=r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfMinPrice=r1.v.w0.a.e(_cursor, "min_price");
            final int _cursorIndexOfMaxPrice=r1.v.w0.a.e(_cursor, "max_price");
            final int _cursorIndexOfStatus=r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate=r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfCreatedBy=r1.v.w0.a.e(_cursor, "created_by");
            final int _cursorIndexOfModifiedDate=r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfModifiedBy=r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion=r1.v.w0.a.e(_cursor, "version");
            // Sized from the row count; an empty table gives an empty list.
            final List<ItemPriceRange> _result=new ArrayList<ItemPriceRange>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId=_cursor.getLong(_cursorIndexOfId);
                final long _tmpItemId;
                _tmpItemId=_cursor.getLong(_cursorIndexOfItemId);
                final Double _tmpMinPrice;
                // NULL prices come back as null, so a range missing one bound reads back the same
                // way it was written.
                if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                    _tmpMinPrice=null;
                } else {
                    _tmpMinPrice=_cursor.getDouble(_cursorIndexOfMinPrice);
                }
                final Double _tmpMaxPrice;
                if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                    _tmpMaxPrice=null;
                } else {
                    _tmpMaxPrice=_cursor.getDouble(_cursorIndexOfMaxPrice);
                }
                final int _tmpStatus;
                _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate=null;
                } else {
                    _tmpCreatedDate=_cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy=null;
                } else {
                    _tmpCreatedBy=_cursor.getString(_cursorIndexOfCreatedBy);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate=null;
                } else {
                    _tmpModifiedDate=_cursor.getString(_cursorIndexOfModifiedDate);
                }
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy=null;
                } else {
                    _tmpModifiedBy=_cursor.getString(_cursorIndexOfModifiedBy);
                }
                final long _tmpVersion;
                _tmpVersion=_cursor.getLong(_cursorIndexOfVersion);
                _result.add(new ItemPriceRange(_tmpId,_tmpItemId,_tmpMinPrice,_tmpMaxPrice,_tmpStatus,_tmpCreatedDate,_tmpCreatedBy,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion));
            }
            return _result;
        } finally {
            // Runs whether reading succeeds or throws, so the cursor and the pooled statement are
            // always freed.
            _cursor.close();
            _statement.release();
        }
    }
}
