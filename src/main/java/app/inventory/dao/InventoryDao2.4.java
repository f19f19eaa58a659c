package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;
import app.db.util.CommonHelpers;
import app.inventory.model2.TransactionDetail;
import app.inventory.osa.model.ItemOcr;
import java.util.List;

/**
 * DAO over transaction_details and the item lookups behind it. Each write runs between
 * database.beginTransaction() and database.endTransaction(), and p() is reached only if the statement returns without
 * throwing. Because l() sits in a finally or catch, it runs on both paths.
 */
public final class InventoryDao2 extends InventoryDao3 {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<TransactionDetail> detailInsertionAdapter;
    public final androidx.room.EntityInsertionAdapter<TransactionDetail> secondaryDetailInsertionAdapter;
    public final androidx.room.SharedSQLiteStatement updateCompetitorItemStatement;
    public final androidx.room.SharedSQLiteStatement updateValueByKeysStatement;
    public final androidx.room.SharedSQLiteStatement insertDetailRowsStatement;
    public final androidx.room.SharedSQLiteStatement detailStatement;
    public final androidx.room.SharedSQLiteStatement secondDetailStatement;
    public final androidx.room.SharedSQLiteStatement deleteByNameStatement;

    @Override
    public void updateNames(long[] inputs, long reasonId, String modifiedDateTime, String modifiedBy, Long daysOos) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE transaction_details SET modified_datetime = ");
        builder.append("?");
        builder.append(",    modified_by = ");
        builder.append("?");
        CommonHelpers.appendStrings(builder, ",    reason_id = ", "?", ",    days_oos = ", "?");
        // Placeholders 1 to 4 hold the SET values, so the ids bind from 5 onward. This relies on
        // the helper emitting exactly inputs.length placeholders. Example: inputs {7, 9} binds 7
        // at 5 and 9 at 6.
        String sql = CommonHelpers.appendPlaceholdersAndSuffix(builder.append(",    quantity = 0 WHERE id IN ("), inputs.length, ")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindString(1, modifiedDateTime);
        if (modifiedBy == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, modifiedBy);
        }
        statement.bindLong(3, reasonId);
        if (daysOos == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, daysOos);
        }
        int index = 5;
        for (long input : inputs) {
            statement.bindLong(index, input);
            index++;
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(List<TransactionDetail> transactionDetails) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            secondaryDetailInsertionAdapter.insert(transactionDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long[] getCycleIds(long headerId) {
        // Returns the distinct item_id values of this header's rows with status above 0.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT item_id FROM transaction_details WHERE header_id = ? AND status > 0 ",
                1);
        query.bindLong(1, headerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        long[] ids;
        try {
            // The array is sized from getCount() before reading, so each row fills exactly one
            // slot. No rows gives an empty array.
            ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                ids[index] = cursor.getLong(0);
                index++;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return ids;
    }

    @Override
    public void updateDetails(long[] inputs, String nowDate, String whoDid) {
        this.database.assertNotSuspendingTransaction();
        String sql = CommonHelpers.appendPlaceholdersAndSuffix(new StringBuilder().append("UPDATE transaction_details SET modified_datetime = ")
                .append("?").append(",    modified_by = ").append("?")
                .append(",    reason_id = 0,    days_oos = NULL,    quantity = NULL WHERE id IN ("), inputs.length, ")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindString(1, nowDate);
        if (whoDid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, whoDid);
        }
        int index = 3;
        for (long input : inputs) {
            statement.bindLong(index, input);
            index++;
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Picks the store-based or the owner-based query from the ITEM_STORE_UPLOAD setting.
    @Override
    public long[] getItemIds(long headerId, long ownerId, Long cycleId, boolean notCarried, long tabId) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        long[] ids;
        try {
            // Only a setting of 1 takes the store-based query. 0, any other value and a missing
            // setting all take the owner-based one. The setting read runs inside the same bracket
            // as the item query.
            ids = getOwnerType() == 1 ? getItemIdsByType(headerId, ownerId, cycleId, notCarried, tabId) : getItemIdsByOwner(headerId, ownerId, cycleId, notCarried, tabId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return ids;
    }

    @Override
    public void deleteByName(String name) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByNameStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            deleteByNameStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = deleteByNameStatement;
        shared.release(statement);
    }

    @Override
    public long insertDetail(Object entity) {
        TransactionDetail transactionDetail = (TransactionDetail) entity;
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        long id;
        try {
            id = detailInsertionAdapter.insertAndReturnId(transactionDetail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public long[] getItemIdsByType(long headerId, long ownerId, Long cycleId, boolean notCarried, long tabId) {
        // Returns one id per active item and uom pair, so an item with two active uoms appears
        // twice. Ids come ordered by sequence, long_name, then uom id. Items that already have a
        // detail row for this header and uom are left out. If the header's type has no
        // DISPLAY_COMPETITOR row, the inner JOIN drops every row and the result is empty.
        // config.value 0 keeps items with is_owned 0, 1 keeps is_owned 1, and 2 keeps both. In the
        // mapping filters, a store_id, channel_id, store_channel_id or region_id of 0 matches any
        // owner, and the DESC ordering puts specific matches ahead of those. The mapping's start
        // and end dates must overlap the header's cycle, and a missing bound counts as open.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.tag > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.tag > 0    ELSE iom.tag = im.id    END )  c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ? LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END ORDER BY a.sequence ASC, a.long_name ASC, e.id",
                7);
        // Binding order follows the placeholders in the SQL. Slots 1 and 2 are the owner for the
        // store map and the category map, 3 is the tab, 4 the header, 5 and 6 the cycle and owner
        // for the not-carried lookup, and 7 the not-carried switch.
        query.bindLong(1, ownerId);
        query.bindLong(2, ownerId);
        query.bindLong(3, tabId);
        query.bindLong(4, headerId);
        // A null cycleId leaves cy empty in the not-carried lookup, so its date test is never
        // true. No item is then excluded, even when notCarried is set.
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        query.bindLong(6, ownerId);
        // The flag is bound as 1 or 0 so it can drive the CASE WHEN ? test.
        query.bindLong(7, (long) (notCarried ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        long[] ids;
        try {
            ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                ids[index] = cursor.getLong(0);
                index++;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return ids;
    }

    @Override
    public int updateCompetitorItem(int value, long headerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateCompetitorItemStatement.acquire();
        // Binds value at 1 and headerId at 2, and returns the number of rows changed.
        statement.bindLong(1, value);
        statement.bindLong(2, headerId);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = updateCompetitorItemStatement;
            shared.release(statement);
        }
        return executeUpdateDelete;
    }

    @Override
    public void insertAll(List<TransactionDetail> transactionDetails) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // All rows go through one adapter call inside one bracket. If it throws partway, p()
            // is skipped.
            detailInsertionAdapter.insert(transactionDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long[] getItemIdsByOwner(long headerId, long ownerId, Long cycleId, boolean notCarried, long tabId) {
        // Same query as getItemIdsByType, but it reads item_owner_mapping matched on owner_id and
        // uses for_inventory in place of tag. Bindings are in the same order, so keep the two in
        // step.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT * FROM (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_inventory > 0) iom    LEFT JOIN (       SELECT im.id        FROM inventory_mode im        JOIN inventory_tab it            ON it.id = im.inventory_tab_id        WHERE it.id = ?   ) im    WHERE CASE WHEN im.id IS NULL    THEN iom.for_inventory > 0    ELSE iom.for_inventory = im.id    END ) c ON a.id = c.item_id LEFT JOIN transaction_headers f ON f.id = ? LEFT JOIN transaction_details d ON a.id = d.item_id AND d.uom_id = b.uom_id AND d.header_id = f.id JOIN type_configuration_mapping config ON f.type_id = config.type_id AND config.code = 'DISPLAY_COMPETITOR' LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id =  f.cycle_id LEFT JOIN (               SELECT a.* FROM transaction_not_carried a                JOIN (                   SELECT aa.id, item_id, max(device_created_datetime) dcd FROM                      (                           SELECT * FROM transaction_not_carried tnc                         LEFT JOIN cycles cy ON cy.id = ?                           JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                          WHERE tnc.owner_id = ? AND                           DATE(device_created_datetime) <=                           CASE stg.value                           WHEN 0 THEN DATE(cy.start_date)                           WHEN 1 THEN DATE(cy.end_date)                           END                          ORDER BY tnc.id DESC                   ) aa                    GROUP BY aa.item_id              ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd            ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND d.id IS NULL AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)        AND DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date)    ELSE 1 = 1    END AND CASE    WHEN config.value = 0 THEN a.is_owned = 0    WHEN config.value = 1 THEN a.is_owned = 1    WHEN config.value = 2 THEN a.is_owned = 0 OR a.is_owned = 1   END ORDER BY a.sequence ASC, a.long_name ASC, e.id",
                7);
        query.bindLong(1, ownerId);
        query.bindLong(2, ownerId);
        query.bindLong(3, tabId);
        query.bindLong(4, headerId);
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        query.bindLong(6, ownerId);
        query.bindLong(7, (long) (notCarried ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        long[] ids;
        try {
            ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                ids[index] = cursor.getLong(0);
                index++;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return ids;
    }

    @Override
    public int updateValueByKeys(int value, long firstKey, long secondKey, long thirdKey) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateValueByKeysStatement.acquire();
        // Binds value at 1 and the three keys at 2, 3 and 4 in argument order. Returns the number
        // of rows changed.
        statement.bindLong(1, value);
        statement.bindLong(2, firstKey);
        statement.bindLong(3, secondKey);
        statement.bindLong(4, thirdKey);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = updateValueByKeysStatement;
            shared.release(statement);
        }
        return executeUpdateDelete;
    }

    @Override
    public boolean addItemsForSearch(Context context, String query, Long mode, long id, boolean hasCarried, long type) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        boolean temp;
        try {
            // Runs the parent's logic inside this bracket, so all its statements share one k()/l()
            // pair. p() is reached only if it returns without throwing, and its result is passed
            // through.
            temp = super.addItemsForSearch(context, query, mode, id, hasCarried, type);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return temp;
    }

    @Override
    public int getOwnerType() {
        int defaultType = 0;
        // COALESCE turns a NULL value into 0, and a missing row also yields 0. Both therefore read
        // as the owner-based mode.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultType;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int updateItems(int value, Long[] itemIds, long headerId) {
        this.database.assertNotSuspendingTransaction();
        String sql = CommonHelpers.appendPlaceholdersAndSuffix(new StringBuilder().append("UPDATE transaction_details SET negative_computed = ")
                .append("?").append(" WHERE header_id = ").append("?").append(" AND item_id IN ("), itemIds.length, ")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindLong(1, value);
        statement.bindLong(2, headerId);
        int index = 3;
        for (Long itemId : itemIds) {
            if (itemId == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, itemId);
            }
            index++;
        }
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return executeUpdateDelete;
    }

    @Override
    public boolean generateItems(long headerId, long id, boolean hasCarried) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        boolean temp;
        try {
            // The parent's item generation runs inside this bracket. p() is reached only if it
            // returns without throwing.
            temp = super.generateItems(headerId, id, hasCarried);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return temp;
    }

    @Override
    public List<ItemOcr> getDetailList(long headerId, long id, long cycleId) {
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        List<ItemOcr> list;
        try {
            // Same switch as getItemIds: 1 reads by store, anything else by owner. The setting
            // read and the detail read share one bracket.
            list = getOwnerType() == 1 ? getDetailsByStore(headerId, id, cycleId) : getDetailsByOwner(headerId, id, cycleId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return list;
    }

    @Override
    public int updateItemsByOwnerId(int value, Long[] idsToUpdate, long ownerId, long cycleId) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE transaction_details SET negative_computed = ");
        builder.append("?");
        builder.append(" WHERE item_id IN (");
        int length = idsToUpdate.length;
        // The owner and cycle placeholders follow the id list, so their indexes move with its
        // length. Example: with 3 ids, the ids take 2 to 4, ownerId takes 5 and cycleId takes 6.
        androidx.room.util.StringUtil.appendPlaceholders(builder, length);
        // Matches every header of that owner and cycle, not one header.
        String sql = builder.append(") AND header_id IN (SELECT id FROM transaction_headers WHERE owner_id = ")
                .append("?").append(" AND cycle_id = ").append("?").append(")").toString();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindLong(1, value);
        int index = 2;
        for (Long idToUpdate : idsToUpdate) {
            if (idToUpdate == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, idToUpdate);
            }
            index++;
        }
        // length + 2 is the first slot after the ids. length is then reused as length + 3 for
        // cycleId.
        statement.bindLong(length + 2, ownerId);
        length += 3;
        statement.bindLong(length, cycleId);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return executeUpdateDelete;
    }

    @Override
    public void insertDetailRows(Long value, long id) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = insertDetailRowsStatement.acquire();
        // A null value binds NULL at 1, and id goes to 2. The row id from executeInsert is not
        // returned.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value);
        }
        statement.bindLong(2, id);
        androidx.room.RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = insertDetailRowsStatement;
            shared.release(statement);
        }
    }
}
