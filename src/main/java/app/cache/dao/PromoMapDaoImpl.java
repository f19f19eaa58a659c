/*
 * Writes PromoMap rows into the app_promo_mapping table, and insertAll is its only operation.
 * insertAll runs a list through the insertion adapter built in the constructor, all inside one
 * transaction. The adapter's SQL names twelve columns, and its bind step fills them by position in
 * the same order.
 */
package app.cache.dao;

import com.peldato.data.cache.room.model.PromoMap;

import java.util.List;

public final class PromoMapDaoImpl implements PromoMapDao {
    /**
     * Supplies the transaction calls in insertAll and is passed to the adapter at construction.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Built once in the constructor; insertAll calls its insert(list).
     */
    public final androidx.room.EntityInsertionAdapter<PromoMap> insertionAdapter;

    public PromoMapDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<PromoMap>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite can choose the key when id is an
                // integer primary key. A nonzero id that clashes with an existing key makes INSERT
                // OR REPLACE delete the old row and write the new one.
                return "INSERT OR REPLACE INTO `app_promo_mapping` (`id`,`promo_id`,`group_id`,`store_id`,`region_id`,`store_channel_id`,`channel_id`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, PromoMap promoMap) {
                // The six id fields and status are bound as longs at positions 1 to 8 with no null
                // check. The three text fields use bindNull when they are null, and version is
                // bound last at 12.
                supportSQLiteStatement.bindLong(1, promoMap.getId());
                supportSQLiteStatement.bindLong(2, promoMap.getPromoId());
                supportSQLiteStatement.bindLong(3, promoMap.getGroupId());
                supportSQLiteStatement.bindLong(4, promoMap.getStoreId());
                supportSQLiteStatement.bindLong(5, promoMap.getRegionId());
                supportSQLiteStatement.bindLong(6, promoMap.getStoreChannelId());
                supportSQLiteStatement.bindLong(7, promoMap.getChannelId());
                supportSQLiteStatement.bindLong(8, promoMap.getStatus());
                if (promoMap.getCreatedDate() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, promoMap.getCreatedDate());
                }
                if (promoMap.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, promoMap.getModifiedBy());
                }
                if (promoMap.getModifiedDate() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, promoMap.getModifiedDate());
                }
                supportSQLiteStatement.bindLong(12, promoMap.getVersion());
            }
        };
    }

    @Override
    public void insertAll(List<PromoMap> list) {
        // setTransactionSuccessful() runs only if insert(list) does not throw. endTransaction() runs in the finally block regardless.
        this.database.assertNotSuspendingTransaction();
        // This throws when called on the main thread unless the database was built to allow
        // main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
