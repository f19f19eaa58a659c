package app.inventory.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ItemStoreSelloutMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes item_store_sellout_map rows; only a replacing insert is offered.
 */
public final class ItemStoreSelloutMapDao extends WeightDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ItemStoreSelloutMap> insertReplaceAdapter;

    public ItemStoreSelloutMapDao(final RoomDatabase database) {
        this.database = database;
        this.insertReplaceAdapter = new EntityInsertionAdapter<ItemStoreSelloutMap>(database) {
            public String createQuery() {
                // nullif turns an id of 0 into NULL. Any other id is kept, and a stored row that
                // conflicts with the new one is deleted and replaced.
                return "INSERT OR REPLACE INTO `item_store_sellout_map` (`id`,`item_id`,`store_id`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                    ItemStoreSelloutMap entity) {
                // The thirteen binds follow the column list above. start_date, end_date,
                // modified_by and modified_datetime are the only columns that can be written as
                // NULL.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getItemId());
                stmt.bindLong(3, entity.getStoreId());
                if (entity.getStartDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEndDate());
                }
                stmt.bindLong(6, entity.getRegionId());
                stmt.bindLong(7, entity.getStoreChannelId());
                stmt.bindLong(8, entity.getChannelId());
                stmt.bindLong(9, entity.getVersion());
                stmt.bindLong(10, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getModifiedDatetime());
                }
                stmt.bindLong(13, entity.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * p() is reached only when the adapter call returns without throwing; l() runs in every case.
     */
    public void insertAll(final List<ItemStoreSelloutMap> maps) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(maps);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
