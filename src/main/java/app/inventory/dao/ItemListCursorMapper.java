/*
 * Converts each page that Room's limit/offset paging reads into ProductItem objects, copying id,
 * code, short_name and current_price. Room supplies the cursor for one page and calls convertRows
 * to build that page's list.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.cache.model2.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class ItemListCursorMapper extends androidx.room.paging.LimitOffsetDataSource<ProductItem> {

    public ItemListCursorMapper(androidx.paging.DataSource.Factory<Integer, ProductItem> factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery statement, boolean inTransaction, boolean allColumns, String... tableNames) {
        super(database, statement, inTransaction, allColumns, tableNames);
    }

    @Override
    public List<ProductItem> convertRows(Cursor cursor) {
        // The four lookups run once per page, before the loop, and their results serve as the
        // column positions for every row read below.
        final int _cursorIndexOfID = r1.v.w0.a.e(cursor, "id");
        final int _cursorIndexOfCode = r1.v.w0.a.e(cursor, "code");
        final int _cursorIndexOfShortName = r1.v.w0.a.e(cursor, "short_name");
        final int _cursorIndexOfPrice = r1.v.w0.a.e(cursor, "current_price");

        // Sized to the page's row count so the list never grows while it is filled.
        final List<ProductItem> _result = new ArrayList<ProductItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            final ProductItem _item;
            _item = new ProductItem();
            _item.setId(cursor.getLong(_cursorIndexOfID));
            // A NULL code or short_name becomes a Java null before it reaches the null check and the
            // field.
            final String _code = cursor.isNull(_cursorIndexOfCode) ? null : cursor.getString(_cursorIndexOfCode);
            // A null here makes this check throw. One row with a NULL code therefore fails
            // conversion of the whole page instead of yielding a partial list; the same holds for
            // short_name below.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_code, "code");
            _item.setCode(_code);
            final String _shortName = cursor.isNull(_cursorIndexOfShortName) ? null : cursor.getString(_cursorIndexOfShortName);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_shortName, "shortName");
            // The short_name column is stored through setName.
            _item.setName(_shortName);
            // current_price is read with getDouble and no isNull test, so a NULL price arrives as
            // whatever number the cursor returns for NULL.
            _item.setPrice(cursor.getDouble(_cursorIndexOfPrice));
            _result.add(_item);
        }
        return _result;
    }
}
