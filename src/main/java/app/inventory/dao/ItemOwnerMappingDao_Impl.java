/*
 * Stores and queries item-to-owner settings rows (ShareOfShelfSetting) in the item_owner_mapping
 * table through Room, and counts or lists the item ids that apply to one owner across several
 * per-store map tables. Writes go through four adapters built once in the constructor
 * (insert-or-ignore, insert-or-replace, update by id and delete by id), and each method that uses
 * them opens its own transaction. Reads build their SQL, bind arguments by position, run the
 * statement through DBUtil.query and release the RoomSQLiteQuery in a finally block. Every
 * owner-scoped query keeps a row only when its status is 1 and each of its owner or store,
 * channel, store channel and region columns either equals the owner's value or is 0. Six methods
 * wrap the base class's method of the same name in a transaction, and most counts and id lists
 * come in a Primary form that reads item_store_* tables and a Fallback form that reads
 * item_owner_mapping.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ShareOfShelfSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemOwnerMappingDao_Impl extends ItemOwnerMappingDao {
    /**
     * The Room database that every query, transaction and adapter in this class runs against.
     */
    public final RoomDatabase database;
    /**
     * Writes with INSERT OR IGNORE, so a row that would break a primary-key or uniqueness
     * constraint is skipped and the stored row is kept; used by insertIgnoreAll and
     * insertIgnoreAndGetId.
     */
    public final EntityInsertionAdapter<ShareOfShelfSetting> insertIgnoreAdapter;
    /**
     * Writes with INSERT OR REPLACE, so a conflicting stored row is removed and the new one
     * written in its place; used by insertAll and insertAndGetId.
     */
    public final EntityInsertionAdapter<ShareOfShelfSetting> insertReplaceAdapter;

  /**
   * Rewrites the row whose id matches the entity's id; used only by bind(ShareOfShelfSetting).
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfSetting> __updateAdapterOfShareOfShelfSetting;
  /**
   * Deletes by id alone; used only by deleteItem.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfSetting> __deletionAdapterOfShareOfShelfSetting;

    /**
     * Builds all four statement adapters up front; each pairs its SQL text with a bind routine
     * that maps a ShareOfShelfSetting onto that statement's positional parameters.
     */
    public ItemOwnerMappingDao_Impl(RoomDatabase database) {
        this.database = database;
        // Parameters are bound in the same order as the column list in createQuery, so parameter n
        // holds column n; reordering one side without the other stores values in the wrong columns
        // without any error.
        insertIgnoreAdapter = new EntityInsertionAdapter<ShareOfShelfSetting>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ShareOfShelfSetting setting) {
                statement.bindLong(1, setting.getId());
                statement.bindLong(2, setting.getItemId());
                statement.bindLong(3, setting.getOwnerId());
                statement.bindLong(4, setting.getForOsa());
                statement.bindLong(5, setting.getForInventory());
                statement.bindLong(6, setting.getForNearExpiry());
                statement.bindLong(7, setting.getForSos());
                // bindString does not accept null, so each nullable text column (start_date,
                // end_date, modified_by, modified_datetime) goes through bindNull when its getter
                // returns null.
                if (setting.getStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, setting.getStartDate());
                }
                if (setting.getEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, setting.getEndDate());
                }
                statement.bindLong(10, setting.getRegionId());
                statement.bindLong(11, setting.getStoreChannelId());
                statement.bindLong(12, setting.getChannelId());
                statement.bindLong(13, setting.getVersion());
                statement.bindLong(14, setting.getModuleId());
                if (setting.getModifiedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, setting.getModifiedBy());
                }
                if (setting.getModifiedDateTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, setting.getModifiedDateTime());
                }
                statement.bindLong(17, setting.getStatus());
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `item_owner_mapping` (`id`,`item_id`,`owner_id`,`for_osa`,`for_inventory`,`for_near_expiry`,`for_sos`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same 17-column binding as the ignore adapter; only the conflict clause in the SQL
        // differs, so both bind bodies, and the update adapter's, must change together when a
        // column is added.
        insertReplaceAdapter = new EntityInsertionAdapter<ShareOfShelfSetting>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ShareOfShelfSetting setting) {
                statement.bindLong(1, setting.getId());
                statement.bindLong(2, setting.getItemId());
                statement.bindLong(3, setting.getOwnerId());
                statement.bindLong(4, setting.getForOsa());
                statement.bindLong(5, setting.getForInventory());
                statement.bindLong(6, setting.getForNearExpiry());
                statement.bindLong(7, setting.getForSos());
                if (setting.getStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, setting.getStartDate());
                }
                if (setting.getEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, setting.getEndDate());
                }
                statement.bindLong(10, setting.getRegionId());
                statement.bindLong(11, setting.getStoreChannelId());
                statement.bindLong(12, setting.getChannelId());
                statement.bindLong(13, setting.getVersion());
                statement.bindLong(14, setting.getModuleId());
                if (setting.getModifiedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, setting.getModifiedBy());
                }
                if (setting.getModifiedDateTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, setting.getModifiedDateTime());
                }
                statement.bindLong(17, setting.getStatus());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `item_owner_mapping` (`id`,`item_id`,`owner_id`,`for_osa`,`for_inventory`,`for_near_expiry`,`for_sos`,`start_date`,`end_date`,`region_id`,`store_channel_id`,`channel_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // SET lists all 17 columns, id included, and parameter 18 binds the id again for the WHERE
    // clause, so id is written back with its own value. Under UPDATE OR ABORT a constraint failure
    // aborts the statement and throws.
    this.__updateAdapterOfShareOfShelfSetting = new androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfSetting>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `item_owner_mapping` SET `id` = ?,`item_id` = ?,`owner_id` = ?,`for_osa` = ?,`for_inventory` = ?,`for_near_expiry` = ?,`for_sos` = ?,`start_date` = ?,`end_date` = ?,`region_id` = ?,`store_channel_id` = ?,`channel_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShareOfShelfSetting setting) {
                statement.bindLong(1, setting.getId());
                statement.bindLong(2, setting.getItemId());
                statement.bindLong(3, setting.getOwnerId());
                statement.bindLong(4, setting.getForOsa());
                statement.bindLong(5, setting.getForInventory());
                statement.bindLong(6, setting.getForNearExpiry());
                statement.bindLong(7, setting.getForSos());
                if (setting.getStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, setting.getStartDate());
                }
                if (setting.getEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, setting.getEndDate());
                }
                statement.bindLong(10, setting.getRegionId());
                statement.bindLong(11, setting.getStoreChannelId());
                statement.bindLong(12, setting.getChannelId());
                statement.bindLong(13, setting.getVersion());
                statement.bindLong(14, setting.getModuleId());
                if (setting.getModifiedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, setting.getModifiedBy());
                }
                if (setting.getModifiedDateTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, setting.getModifiedDateTime());
                }
                statement.bindLong(17, setting.getStatus());
        // Parameter 18 feeds WHERE `id` = ?; it has to stay last because it follows the 17 SET
        // placeholders.
        statement.bindLong(18, setting.getId());
      }
    };
    // Only the id is bound, so the other fields of the passed entity have no effect on which row
    // is deleted.
    this.__deletionAdapterOfShareOfShelfSetting = new androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfSetting>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_owner_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShareOfShelfSetting setting) {
        statement.bindLong(1, setting.getId());
      }
    };
    }

    /**
     * Returns the item ids from itemIds that exist in inventory_items and are active for ownerId
     * in item_owner_mapping (scoped by owner_id) or item_store_sellout_map (scoped by store_id).
     * Each sub-query repeats the owner placeholder and a full id list, so the statement has 2n + 2
     * parameters for n ids.
     */
    @Override
    public List<Long> selectIdsInFallback(long ownerId, List<Long> itemIds) {
        StringBuilder builder = new StringBuilder();
        // The LEFT JOIN keeps mapping rows even when no owner has this id; o's columns are then
        // NULL, no equality with them is true, and only rows with 0 in all four scope columns
        // pass.
        builder.append("SELECT item_id FROM item_owner_mapping a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        // Scope example: owner 7 with channel 3, store channel 5 and region 2. A row with owner_id
        // 0, channel_id 3, store_channel_id 0 and region_id 2 passes because each column matches
        // or is 0; a row with channel_id 4 fails.
        builder.append(" WHERE a.status = 1 AND (a.owner_id = o.id OR a.owner_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int itemCount = itemIds.size();
        // For n ids this appends n comma-separated question marks, one placeholder per list entry,
        // null entries included.
        StringUtil.appendPlaceholders(builder, itemCount);
        builder.append(") UNION SELECT item_id FROM item_store_sellout_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int secondCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, secondCount);
        // UNION drops item ids found in both tables, so each id appears once in the result.
        String sql = builder.append(") GROUP BY item_id").toString();
        // Index of the second owner placeholder, after one owner and n ids. For n = 3: owner at 1,
        // ids at 2 to 4, owner at 5, ids at 6 to 8, which gives 8 parameters, the same as
        // secondCount + secondOwnerIndex.
        int secondOwnerIndex = itemCount + 2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, secondCount + secondOwnerIndex);
        query.bindLong(1, ownerId);
        int argIndex = 2;
        // itemIds is walked twice, and its size was read when the placeholders were built, so the
        // list must keep the same size and order until both loops finish.
        for (Long itemId : itemIds) {
            // A null id is bound as SQL NULL, and item_id IN (NULL) is never true, so a null entry
            // matches nothing.
            if (itemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, itemId);
            }
            argIndex++;
        }
        query.bindLong(secondOwnerIndex, ownerId);
        // from here on itemCount is the bind index of the second id list
        itemCount += 3;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(itemCount);
            } else {
                query.bindLong(itemCount, itemId);
            }
            itemCount++;
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Long> result;
        try {
            // The list is pre-sized to the row count; a NULL item_id comes back as a null element
            // rather than 0.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            // Closing the cursor and releasing the query in finally happens even when reading
            // throws; the query object must not be used after release.
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Inserts the whole list in one transaction with INSERT OR IGNORE, so conflicting rows are
     * skipped without error. If anything else throws, endTransaction runs without
     * setTransactionSuccessful and none of the rows are kept.
     */
    @Override
    public void insertIgnoreAll(List<ShareOfShelfSetting> ownerSettings) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        // Throws on the main thread unless the database was built to allow main-thread queries, so
        // callers run this on a background thread.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            insertIgnoreAdapter.insert(ownerSettings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same as insertIgnoreAll but with INSERT OR REPLACE, so a row that conflicts with a stored
     * one replaces it; the batch still commits or rolls back as a whole.
     */
    @Override
    public void insertAll(List<ShareOfShelfSetting> ownerSettings) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            insertReplaceAdapter.insert(ownerSettings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Loads every row of item_owner_mapping, with no filter, as new ShareOfShelfSetting objects in
     * cursor order; an empty table gives an empty list.
     */
    @Override
    public List<ShareOfShelfSetting> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM item_owner_mapping", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<ShareOfShelfSetting> settings;
        try {
            // These locals hold the cursor position for each named column and are reused for every
            // row below, so the mapping follows the column names rather than the table's column
            // order.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            int ownerIdIndex = r1.v.w0.a.e(cursor, "owner_id");
            int forOsaIndex = r1.v.w0.a.e(cursor, "for_osa");
            int forInventoryIndex = r1.v.w0.a.e(cursor, "for_inventory");
            int forNearExpiryIndex = r1.v.w0.a.e(cursor, "for_near_expiry");
            int forSosIndex = r1.v.w0.a.e(cursor, "for_sos");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int endDateIndex = r1.v.w0.a.e(cursor, "end_date");
            int regionIdIndex = r1.v.w0.a.e(cursor, "region_id");
            int storeChannelIdIndex = r1.v.w0.a.e(cursor, "store_channel_id");
            int channelIdIndex = r1.v.w0.a.e(cursor, "channel_id");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            settings = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ShareOfShelfSetting setting = new ShareOfShelfSetting();
                setting.setId(cursor.getLong(idIndex));
                setting.setItemId(cursor.getLong(itemIdIndex));
                setting.setOwnerId(cursor.getLong(ownerIdIndex));
                // Numeric columns are read without a null check; only the four text columns test
                // isNull first.
                setting.setForOsa(cursor.getInt(forOsaIndex));
                setting.setForInventory(cursor.getInt(forInventoryIndex));
                setting.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                setting.setForSos(cursor.getInt(forSosIndex));
                setting.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                setting.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                setting.setRegionId(cursor.getLong(regionIdIndex));
                setting.setStoreChannelId(cursor.getLong(storeChannelIdIndex));
                setting.setChannelId(cursor.getLong(channelIdIndex));
                setting.setVersion(cursor.getLong(versionIndex));
                setting.setModuleId(cursor.getInt(moduleIdIndex));
                String modifiedBy;
                if (cursor.isNull(modifiedByIndex)) {
                    modifiedBy = null;
                } else {
                    modifiedBy = cursor.getString(modifiedByIndex);
                }
                setting.setModifiedBy(modifiedBy);
                String modifiedDatetime;
                if (cursor.isNull(modifiedDatetimeIndex)) {
                    modifiedDatetime = null;
                } else {
                    modifiedDatetime = cursor.getString(modifiedDatetimeIndex);
                }
                setting.setModifiedDateTime(modifiedDatetime);
                setting.setStatus(cursor.getInt(statusIndex));
                settings.add(setting);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return settings;
    }

    /**
     * Runs the base countIdsIn inside one transaction and returns its count only after the
     * transaction is marked successful. If the base method throws, setTransactionSuccessful is
     * skipped, endTransaction rolls back and the exception propagates.
     */
    @Override
    public int countIdsIn(long ownerId, List<Long> itemIds) {
        // the base implementation runs inside a transaction
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int count;
        try {
            count = super.countIdsIn(ownerId, itemIds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return count;
    }

    /**
     * Counts the distinct item ids from itemIds that exist in inventory_items and are active for
     * ownerId in any of five tables: item_store_inventory_map, item_store_osa_map,
     * item_store_sos_map, item_store_near_expiry_map and item_store_sellout_map. All five scope by
     * store_id and use the same match-or-0 rule as the other queries.
     */
    @Override
    public int countIdsInPrimary(long ownerId, List<Long> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT COUNT(*) FROM ( SELECT a.item_id as item_id FROM item_store_inventory_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int itemCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, itemCount);
        builder.append(") UNION SELECT a.item_id as item_id FROM item_store_osa_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int secondCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, secondCount);
        builder.append(") UNION SELECT a.item_id as item_id FROM item_store_sos_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int thirdCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, thirdCount);
        builder.append(") UNION SELECT a.item_id as item_id FROM item_store_near_expiry_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int fourthCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, fourthCount);
        builder.append(") UNION SELECT a.item_id as item_id FROM item_store_sellout_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int fifthCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, fifthCount);
        // The final parenthesis closes the derived table, so COUNT(*) runs over the deduplicated
        // union and always yields one row; when nothing matches, that row holds 0.
        String sql = builder.append(") GROUP BY item_id)").toString();
        // each of the five sub-queries binds the owner id followed by the item ids
        int offset = itemCount + 5;
        // Total placeholders: n ids per sub-query plus one owner each, n + (n + 5) + n + n + n =
        // 5n + 5. For n = 2 this is 15, with owners at 1, 4, 7, 10 and 13 and ids at 2-3, 5-6,
        // 8-9, 11-12 and 14-15.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, secondCount + offset + thirdCount + fourthCount + fifthCount);
        query.bindLong(1, ownerId);
        int argIndex = 2;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, itemId);
            }
            argIndex++;
        }
        // In block k (counting from 0) the owner sits at k(n + 1) + 1 and its ids fill the next n
        // positions; each start index below is that formula written out for k = 1 to 4.
        query.bindLong(itemCount + 2, ownerId);
        int secondListStart = itemCount + 3;
        Iterator<Long> iterator = itemIds.iterator();
        int secondIndex = secondListStart;
        while (iterator.hasNext()) {
            Long itemId = iterator.next();
            if (itemId == null) {
                query.bindNull(secondIndex);
            } else {
                query.bindLong(secondIndex, itemId);
            }
            secondIndex++;
        }
        query.bindLong(secondListStart + itemCount, ownerId);
        // 2n + 4 = (n + 3) + n + 1: the start of the second list, plus its n ids, plus the owner
        // slot just bound.
        int thirdListStart = itemCount + 4 + itemCount;
        Iterator<Long> thirdIterator = itemIds.iterator();
        int thirdIndex = thirdListStart;
        while (thirdIterator.hasNext()) {
            Long itemId = thirdIterator.next();
            if (itemId == null) {
                query.bindNull(thirdIndex);
            } else {
                query.bindLong(thirdIndex, itemId);
            }
            thirdIndex++;
        }
        query.bindLong(thirdListStart + itemCount, ownerId);
        // offset + 2n = 3n + 5, the slot right after the fourth owner at 3n + 4.
        int fourthListStart = offset + itemCount + itemCount;
        Iterator<Long> fourthIterator = itemIds.iterator();
        int fourthIndex = fourthListStart;
        while (fourthIterator.hasNext()) {
            Long itemId = fourthIterator.next();
            if (itemId == null) {
                query.bindNull(fourthIndex);
            } else {
                query.bindLong(fourthIndex, itemId);
            }
            fourthIndex++;
        }
        query.bindLong(fourthListStart + itemCount, ownerId);
        // 4n + 6 follows the fifth owner at 4n + 5; the last id lands at 5n + 5, exactly the
        // acquired count.
        int fifthIndex = itemCount + 6 + itemCount + itemCount + itemCount;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(fifthIndex);
            } else {
                query.bindLong(fifthIndex, itemId);
            }
            fifthIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts the distinct item ids from itemIds that exist in inventory_items and are active for
     * ownerId in item_owner_mapping (scoped by owner_id) or item_store_sellout_map (scoped by
     * store_id). Parameters follow the same 2n + 2 layout as selectIdsInFallback: owner, n ids,
     * owner, n ids.
     */
    @Override
    public int countIdsInFallback(long ownerId, List<Long> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT COUNT(*) FROM (SELECT a.item_id FROM item_owner_mapping a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.owner_id = o.id OR a.owner_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int itemCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, itemCount);
        builder.append(") UNION SELECT a.item_id FROM item_store_sellout_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int secondCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, secondCount);
        String sql = builder.append(") GROUP BY item_id)").toString();
        int secondOwnerIndex = itemCount + 2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, secondCount + secondOwnerIndex);
        query.bindLong(1, ownerId);
        int argIndex = 2;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, itemId);
            }
            argIndex++;
        }
        query.bindLong(secondOwnerIndex, ownerId);
        // from here on itemCount is the bind index of the second id list
        itemCount += 3;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(itemCount);
            } else {
                query.bindLong(itemCount, itemId);
            }
            itemCount++;
        }
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the value column of the settings row whose code is ITEM_STORE_UPLOAD, read as an
     * int. COALESCE turns a NULL value into 0 and the default covers a missing row; with several
     * matching rows only the first one read is used.
     */
    @Override
    public int schemaVersion() {
        int defaultValue = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultValue;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Transaction wrapper around the base countIdWithRef with the same commit-or-rollback handling
     * as countIdsIn; inventoryTabId is passed through as given, null included.
     */
    @Override
    public int countIdWithRef(long ownerId, Long inventoryTabId) {
        // the base implementation runs inside a transaction
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int count;
        try {
            count = super.countIdWithRef(ownerId, inventoryTabId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return count;
    }

    /**
     * Counts over item_store_inventory_map rows active for ownerId. The inner select groups them
     * per item and keeps items whose tag is above 0, taking tag as a bare column of the group, as
     * SQLite allows. Each kept item is then matched against the inventory_mode ids of tab
     * inventoryTabId.
     */
    @Override
    public int countIdWithRefPrimary(long ownerId, Long inventoryTabId) {
        // The LEFT JOIN has no ON clause, so each item row pairs with every mode id of the tab, or
        // with one NULL row when the tab has none. The CASE then keeps an item with tag > 0 when
        // there is no mode, and otherwise only pairs where tag equals the mode id. Example: with
        // modes 4 and 9, an item with tag 9 passes and one with tag 2 does not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(0) FROM (   SELECT iom.* FROM (       SELECT a.* FROM item_store_inventory_map a        LEFT JOIN owner o ON o.id = ?        WHERE a.status = 1        AND (a.store_id = o.id OR a.store_id = 0)        AND (a.channel_id = o.channel_id OR a.channel_id = 0)        AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0)        AND (a.region_id = o.region_id OR a.region_id = 0)        ORDER BY a.item_id, a.id DESC, a.store_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC   ) iom    GROUP BY iom.item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END GROUP BY iom.item_id",
                2);
        query.bindLong(1, ownerId);
        // A null inventoryTabId binds NULL, and it.id = NULL is never true, so the mode list is
        // empty and every item with tag > 0 passes.
        if (inventoryTabId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, inventoryTabId);
        }
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // When no item is kept the query returns no row at all, and the default 0 is returned.
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same shape as countIdWithRefPrimary, but over item_owner_mapping scoped by owner_id, with
     * for_inventory in the role of tag: an item needs for_inventory > 0, and when the tab has
     * modes its for_inventory must equal one of their ids.
     */
    @Override
    public int countIdWithRefFallback(long ownerId, Long inventoryTabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(0) FROM (   SELECT iom.* FROM (       SELECT a.* FROM item_owner_mapping a        LEFT JOIN owner o ON o.id = ?        WHERE a.status = 1        AND (a.owner_id = o.id OR a.owner_id = 0)        AND (a.channel_id = o.channel_id OR a.channel_id = 0)        AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0)        AND (a.region_id = o.region_id OR a.region_id = 0)        ORDER BY a.item_id, a.id DESC, a.owner_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC   ) iom    GROUP BY iom.item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END GROUP BY iom.item_id",
                2);
        query.bindLong(1, ownerId);
        // Same NULL rule: binding NULL leaves the mode list empty, so only for_inventory > 0
        // decides.
        if (inventoryTabId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, inventoryTabId);
        }
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Transaction wrapper around the base countById with the same commit-or-rollback handling as
     * countIdsIn.
     */
    @Override
    public int countById(long ownerId) {
        // the base implementation runs inside a transaction
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int count;
        try {
            count = super.countById(ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return count;
    }

    /**
     * Counts item_store_osa_map rows active for ownerId, grouped by item_id. Because the query is
     * grouped, it returns no row at all when nothing matches, and the default 0 is used.
     */
    @Override
    public int countByIdPrimary(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_store_osa_map a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0)AND (a.region_id = o.region_id OR a.region_id = 0) GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.store_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        // The only placeholder is the owner id used in the LEFT JOIN.
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The item_owner_mapping counterpart of countByIdPrimary: same grouping under the owner_id
     * scope, and only rows with for_osa > 0 count.
     */
    @Override
    public int countByIdFallback(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_owner_mapping a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.owner_id = o.id OR a.owner_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0)AND (a.region_id = o.region_id OR a.region_id = 0) AND a.for_osa > 0 GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.owner_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Grouped count over item_store_price_survey_map under the store_id scope, with the same 0
     * default when no group is returned; called directly, without a transaction.
     */
    @Override
    public int countPendingById(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_store_price_survey_map a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.store_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Transaction wrapper around the base countByKey with the same commit-or-rollback handling.
     */
    @Override
    public int countByKey(long ownerId) {
        // the base implementation runs inside a transaction
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int count;
        try {
            count = super.countByKey(ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return count;
    }

    /**
     * Grouped count over item_store_sos_map under the store_id scope; no matching row gives 0
     * through the default.
     */
    @Override
    public int countByKeyPrimary(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_store_sos_map a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.store_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counterpart of countByKeyPrimary over item_owner_mapping, counting only rows with for_sos >
     * 0 under the owner_id scope.
     */
    @Override
    public int countByKeyFallback(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_owner_mapping a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.owner_id = o.id OR a.owner_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.for_sos > 0 GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.owner_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Transaction wrapper around the base countByStatus with the same commit-or-rollback handling.
     */
    @Override
    public int countByStatus(long ownerId) {
        // the base implementation runs inside a transaction
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int count;
        try {
            count = super.countByStatus(ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return count;
    }

    /**
     * Grouped count over item_store_near_expiry_map under the store_id scope.
     */
    @Override
    public int countByStatusPrimary(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_store_near_expiry_map a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.store_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * item_owner_mapping counterpart of countByStatusPrimary, counting only rows with
     * for_near_expiry > 0.
     */
    @Override
    public int countByStatusFallback(long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM item_owner_mapping a LEFT JOIN owner o ON o.id = ? WHERE a.status = 1 AND (a.owner_id = o.id OR a.owner_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.for_near_expiry > 0 GROUP BY a.item_id ORDER BY a.item_id, a.id DESC, a.owner_id DESC, a.channel_id DESC, a.store_channel_id DESC, a.region_id DESC",
                1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        int defaultCount = 0;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs the base selectIdsIn in a transaction and returns its list only after the transaction
     * is marked successful; an exception rolls back and propagates.
     */
    @Override
    public List<Long> selectIdsIn(long ownerId, List<Long> itemIds) {
        // the base implementation runs inside a transaction
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        List<Long> result;
        try {
            result = super.selectIdsIn(ownerId, itemIds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return result;
    }

    /**
     * Returns the distinct item ids from itemIds that exist in inventory_items and are active for
     * ownerId in any of the five item_store_* tables read by countIdsInPrimary. The SQL and the 5n
     * + 5 parameter layout are the same, just without the outer COUNT, so both methods' bind index
     * arithmetic must change together.
     */
    @Override
    public List<Long> selectIdsInPrimary(long ownerId, List<Long> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT a.item_id FROM item_store_inventory_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int itemCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, itemCount);
        builder.append(") UNION SELECT a.item_id FROM item_store_osa_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int secondCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, secondCount);
        builder.append(") UNION SELECT a.item_id FROM item_store_sos_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int thirdCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, thirdCount);
        builder.append(") UNION SELECT a.item_id FROM item_store_near_expiry_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int fourthCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, fourthCount);
        builder.append(") UNION SELECT a.item_id FROM item_store_sellout_map a JOIN inventory_items ii ON a.item_id = ii.id LEFT JOIN owner o ON o.id = ");
        builder.append("?");
        builder.append(" WHERE a.status = 1 AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) AND a.item_id IN (");
        int fifthCount = itemIds.size();
        StringUtil.appendPlaceholders(builder, fifthCount);
        // GROUP BY follows the last UNION member; the UNION already removes ids repeated across
        // the five sub-queries.
        String sql = builder.append(") GROUP BY item_id").toString();
        // each of the five sub-queries binds the owner id followed by the item ids
        int offset = itemCount + 5;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, secondCount + offset + thirdCount + fourthCount + fifthCount);
        query.bindLong(1, ownerId);
        int argIndex = 2;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, itemId);
            }
            argIndex++;
        }
        // Each ownerId bind below fills the slot right after the previous id list: n + 2, 2n + 3,
        // 3n + 4, then 4n + 5.
        query.bindLong(itemCount + 2, ownerId);
        int secondListStart = itemCount + 3;
        Iterator<Long> iterator = itemIds.iterator();
        int secondIndex = secondListStart;
        while (iterator.hasNext()) {
            Long itemId = iterator.next();
            if (itemId == null) {
                query.bindNull(secondIndex);
            } else {
                query.bindLong(secondIndex, itemId);
            }
            secondIndex++;
        }
        query.bindLong(secondListStart + itemCount, ownerId);
        int thirdListStart = itemCount + 4 + itemCount;
        Iterator<Long> thirdIterator = itemIds.iterator();
        int thirdIndex = thirdListStart;
        while (thirdIterator.hasNext()) {
            Long itemId = thirdIterator.next();
            if (itemId == null) {
                query.bindNull(thirdIndex);
            } else {
                query.bindLong(thirdIndex, itemId);
            }
            thirdIndex++;
        }
        query.bindLong(thirdListStart + itemCount, ownerId);
        int fourthListStart = offset + itemCount + itemCount;
        Iterator<Long> fourthIterator = itemIds.iterator();
        int fourthIndex = fourthListStart;
        while (fourthIterator.hasNext()) {
            Long itemId = fourthIterator.next();
            if (itemId == null) {
                query.bindNull(fourthIndex);
            } else {
                query.bindLong(fourthIndex, itemId);
            }
            fourthIndex++;
        }
        query.bindLong(fourthListStart + itemCount, ownerId);
        int fifthIndex = itemCount + 6 + itemCount + itemCount + itemCount;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                query.bindNull(fifthIndex);
            } else {
                query.bindLong(fifthIndex, itemId);
            }
            fifthIndex++;
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Long> result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL item_id comes back as a null element rather than 0.
                result.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

  /**
   * Inserts one row with INSERT OR IGNORE in its own transaction and returns the row id from
   * insertAndReturnId; when the conflict clause skips the row, no row is inserted and Room returns
   * -1.
   */
  @Override
  public long insertIgnoreAndGetId(final ShareOfShelfSetting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Single-row INSERT OR REPLACE in its own transaction, returning the row id of the row just
   * written.
   */
  @Override
  public long insertAndGetId(final ShareOfShelfSetting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored row whose id equals item.getId() with all of item's fields, inside a
   * transaction. handle returns the number of changed rows, but this method discards it, so an id
   * with no row changes nothing and reports nothing.
   */
  @Override
  public void bind(final ShareOfShelfSetting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under UPDATE OR ABORT a constraint failure throws out of handle, setTransactionSuccessful
      // is skipped and the update is rolled back.
      __updateAdapterOfShareOfShelfSetting.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals item.getId() in its own transaction; item's other fields are
   * ignored, and an id with no row deletes nothing.
   */
  @Override
  public void deleteItem(final ShareOfShelfSetting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfShareOfShelfSetting.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
