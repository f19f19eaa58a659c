/*
 * Pages BasicListItem rows out of a Room query by limit and offset, with the paging and table
 * observation handled by the superclass. The constructor forwards everything except factory to
 * that superclass, and convertRows maps each page's cursor to items.
 */
package app.cache.dao;

import android.database.Cursor;

import app.cache.model.BasicListItem;

import java.util.ArrayList;
import java.util.List;

public class LocationListQuery2 extends androidx.room.paging.LimitOffsetDataSource<BasicListItem> {
    public LocationListQuery2(androidx.paging.DataSource.Factory<Integer, BasicListItem> factory, androidx.room.RoomDatabase roomDatabase, androidx.room.RoomSQLiteQuery query, boolean inTransaction, boolean registerObserver, String... tables) {
        // registerObserver and tables tell the superclass whether to watch for changes, and which
        // tables to watch, so that the paged data can be invalidated.
        super(roomDatabase, query, inTransaction, registerObserver, tables);
    }

    // Maps each row of the paged query to a list item.
    @Override
    public List<BasicListItem> convertRows(Cursor cursor) {
        // Names are resolved once per page; the resulting positions are reused for every row in
        // the loop below.
        int idIndex = r1.v.w0.a.e(cursor, "id");
        int nameIndex = r1.v.w0.a.e(cursor, "name");
        int locationIndex = r1.v.w0.a.e(cursor, "location");
        int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
        int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
        int plannedIndex = r1.v.w0.a.e(cursor, "is_planned");
        int relieverIndex = r1.v.w0.a.e(cursor, "is_reliever");
        // If the page has no rows, the result is an empty list.
        ArrayList<BasicListItem> arrayList = new ArrayList<BasicListItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            BasicListItem basicListItem = new BasicListItem();
            basicListItem.setId(cursor.getLong(idIndex));
            // NULL text columns become null fields. latitude and longitude arrive as strings, not
            // numbers.
            basicListItem.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
            basicListItem.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
            basicListItem.setLatitude(cursor.isNull(latitudeIndex) ? null : cursor.getString(latitudeIndex));
            basicListItem.setLongitude(cursor.isNull(longitudeIndex) ? null : cursor.getString(longitudeIndex));
            // Integer flags become booleans by comparing with 0, so any nonzero value means true.
            boolean planned = cursor.getInt(plannedIndex) != 0;
            basicListItem.setPlanned(planned);
            boolean reliever = cursor.getInt(relieverIndex) != 0;
            basicListItem.setReliever(reliever);
            arrayList.add(basicListItem);
        }
        return arrayList;
    }
}
