/*
 * Writes PromoMaterialMap rows into the app_promo_material_mapping table through an insertion
 * adapter built in the constructor. insertAll, the only operation, runs the whole list through
 * that adapter in one transaction. The adapter's SQL and its bind step share one order for the
 * eight columns.
 */
package app.cache.dao;

import com.peldato.data.cache.room.model.PromoMaterialMap;

import java.util.List;

public final class PromoMaterialMapDaoImpl implements PromoMaterialMapDao {
    /**
     * Supplies the transaction calls in insertAll and backs the insertion adapter.
     */
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<PromoMaterialMap> insertionAdapter;

    public PromoMaterialMapDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<PromoMaterialMap>(roomDatabase) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, letting SQLite pick the key when id is
                // an integer primary key. A nonzero id that clashes with an existing key replaces
                // the old row under INSERT OR REPLACE.
                return "INSERT OR REPLACE INTO `app_promo_material_mapping` (`id`,`promo_id`,`material_id`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, PromoMaterialMap promoMaterialMap) {
                // Positions 1 to 8 follow the column list in createQuery. The ids and status are
                // bound as longs, the three text fields use bindNull when they are null, and
                // version goes last.
                supportSQLiteStatement.bindLong(1, promoMaterialMap.getId());
                supportSQLiteStatement.bindLong(2, promoMaterialMap.getPromoId());
                supportSQLiteStatement.bindLong(3, promoMaterialMap.getMaterialId());
                supportSQLiteStatement.bindLong(4, promoMaterialMap.getStatus());
                if (promoMaterialMap.getCreatedDate() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, promoMaterialMap.getCreatedDate());
                }
                if (promoMaterialMap.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, promoMaterialMap.getModifiedBy());
                }
                if (promoMaterialMap.getModifiedDate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, promoMaterialMap.getModifiedDate());
                }
                supportSQLiteStatement.bindLong(8, promoMaterialMap.getVersion());
            }
        };
    }

    @Override
    public void insertAll(List<PromoMaterialMap> list) {
        // setTransactionSuccessful() runs only if insert(list) does not throw. endTransaction() runs in the finally block, so it also runs
        // when one element fails.
        this.database.assertNotSuspendingTransaction();
        // This throws when called on the main thread unless the database allows main-thread
        // queries.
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
