/*
 * Extends Room's limit/offset paging source to turn each page of store rows into BasicListItem
 * objects. The superclass runs the query one page at a time and passes each page's cursor to
 * convertRows. convertRows reads id, name, location, coordinates and two flags per row.
 */
package app.cache.dao;

import android.database.Cursor;

import app.cache.model.BasicListItem;

import java.util.ArrayList;
import java.util.List;

public class StoreLocationMapper extends androidx.room.paging.LimitOffsetDataSource<BasicListItem> {

    public StoreLocationMapper(androidx.paging.DataSource.Factory<Integer, BasicListItem> storeConverter, androidx.room.RoomDatabase __db, androidx.room.RoomSQLiteQuery statement, boolean inTransaction, boolean depends, String... tables) {
        // Only the database, query, transaction flag, second flag and table names go to the
        // superclass, which uses them to run the paged query.
        super(__db, statement, inTransaction, depends, tables);
    }

    @Override
    public List<BasicListItem> convertRows(Cursor cursor) {
        int columnIndexOfId = r1.v.w0.a.e(cursor, "id");
        int columnIndexOfName = r1.v.w0.a.e(cursor, "name");
        int columnIndexOfLocation = r1.v.w0.a.e(cursor, "location");
        int columnIndexOfLatitude = r1.v.w0.a.e(cursor, "latitude");
        int columnIndexOfLongitude = r1.v.w0.a.e(cursor, "longitude");
        int columnIndexOfIsPlanned = r1.v.w0.a.e(cursor, "is_planned");
        int columnIndexOfIsReliever = r1.v.w0.a.e(cursor, "is_reliever");
        List<BasicListItem> listStore = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            BasicListItem item = new BasicListItem();
            // The id is read without a null check. Name, location, latitude and longitude become
            // null when their column is NULL, and the coordinates are kept as strings rather than
            // parsed as numbers.
            item.setId(cursor.getLong(columnIndexOfId));
            item.setName(cursor.isNull(columnIndexOfName) ? null : cursor.getString(columnIndexOfName));
            item.setLocation(cursor.isNull(columnIndexOfLocation) ? null : cursor.getString(columnIndexOfLocation));
            item.setLatitude(cursor.isNull(columnIndexOfLatitude) ? null : cursor.getString(columnIndexOfLatitude));
            item.setLongitude(cursor.isNull(columnIndexOfLongitude) ? null : cursor.getString(columnIndexOfLongitude));
            // Any nonzero value in is_planned or is_reliever counts as true, so 1 and 2 both set
            // the flag while 0 clears it.
            item.setPlanned(cursor.getInt(columnIndexOfIsPlanned) != 0);
            item.setReliever(cursor.getInt(columnIndexOfIsReliever) != 0);
            listStore.add(item);
        }
        return listStore;
    }

}
