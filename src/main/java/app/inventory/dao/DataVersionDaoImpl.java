/*
 * Keeps table versions for sync in Room: it writes one row per table into data_version and reads
 * current versions back, either the row stored for a named table or the highest version value
 * found directly in each of many data tables. Writes bind a DataVersion's table name and version
 * into an INSERT OR REPLACE statement owned by a Room insertion adapter, and run inside a
 * transaction. Each reader acquires a pooled RoomSQLiteQuery, runs it on the shared RoomDatabase
 * through DBUtil.query, reads column 0 of the first row, then closes the cursor and releases the
 * statement in a finally block. registerTables delegates to the superclass inside one transaction,
 * so whatever that work writes through this database commits or rolls back as a unit.
 */
package app.inventory.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.inventory.model2.DataVersion;

/**
 * Room implementation that stores per-table versions in {@code data_version}
 * and reads the highest {@code version} of each synced table.
 */
public final class DataVersionDaoImpl extends SyncTableRegistry {
    /**
     * Shared by every method: transactions, the thread and transaction assertions, and every
     * DBUtil.query call all go through this one database instance.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insertTable call; it holds the insert SQL
     * and the binding rules for DataVersion.
     */
    public final EntityInsertionAdapter<DataVersion> insertionAdapter;


    /**
     * Only stores the database and builds the adapter; no SQL is executed here, so the first
     * database work happens on the first method call.
     */
    public DataVersionDaoImpl(RoomDatabase RoomDatabase) {
        
        this.database = RoomDatabase;
        
        // Anonymous subclass supplying the two pieces Room's adapter needs: the SQL text and how
        // one entity fills its placeholders.
        this.insertionAdapter = new EntityInsertionAdapter<DataVersion>(RoomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint on data_version
                // replaces the old row instead of failing the insert; without it a repeated table
                // name would raise a conflict if the column is unique.
                return "INSERT OR REPLACE INTO `data_version` (`table_name`,`version`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DataVersion entity) {
                // A null table name is sent as SQL NULL through bindNull instead of being passed
                // to bindString.
                if (entity.getTableName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTableName());
                }
                // Placeholder positions follow the column list in createQuery: for a DataVersion
                // with name brand and version 12, index 1 gets brand and index 2 gets 12.
                statement.bindLong(2, entity.getVersion());
            }
        };
        
    }

    // Runs the inherited registration inside a single transaction.
    @Override
    public void registerTables() {
        // Room throws here when called on the main thread, before any transaction is opened, so a
        // wrong-thread call leaves nothing half-begun.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If the inherited registration throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back everything it wrote; Room transactions nest, so an
            // insertTable call made during it joins this outer transaction.
            super.registerTables();
            this.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the body threw; it commits only when setTransactionSuccessful
            // was reached, and otherwise rolls back.
            this.database.endTransaction();
        }
    }

    /**
     * Writes one DataVersion through the shared adapter inside its own transaction; the adapter
     * rebinds both placeholders from the given entity on each call.
     */
    @Override
    public void insertTable(DataVersion table) {
        // Room's guard that throws when this blocking call is made inside a suspending coroutine
        // transaction, where it could run on the wrong connection.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // On failure the exception propagates and the finally block ends the transaction
            // without marking it successful, so the row is not committed.
            insertionAdapter.insert(table);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads the version stored in data_version for one table name, not a row id. With a row for
     * brand at version 7, passing brand returns 7; a name with no row returns 0 through the
     * moveToFirst check.
     */
    @Override
    public long getTableIdByName(String tableName) {
        // The second argument is the placeholder count; the statement comes from Room's pool and
        // must be released after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT version FROM data_version WHERE table_name = ?", 1);
        _statement.bindString(1, tableName);
        // Checked after binding but before the query runs, so a call from a suspending transaction
        // throws before any cursor is opened.
        this.database.assertNotSuspendingTransaction();

        // false asks DBUtil not to copy the cursor into memory and null means no cancellation
        // signal, so the live cursor is read and must be closed here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // If several rows match, only the first row the cursor returns is used; which one that
            // is is not ordered by this query.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            // Closing the cursor before releasing the statement keeps the pooled statement from
            // being reused while a cursor still reads from it; both run even if getLong throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the highest version in the category table, not an id column. MAX always yields
     * exactly one row, so moveToFirst is true even on an empty table; the 0L branch covers only a
     * cursor with no row, and an empty table's NULL is converted by getLong instead.
     */
    @Override
    public long getCategoryId() {
        // Zero placeholders: the table name is fixed in the SQL text, so nothing is bound before
        // the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM category", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // For rows at versions 3, 8 and 5, MAX returns 8 and the method returns 8.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            // Same cleanup order as getTableIdByName: cursor first, then the statement goes back
            // to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in channel; same single-row MAX read, so rows at versions 2 and 11 give 11.
     */
    @Override
    public long getChannelId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM channel", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in historical_item_owner, read with the same pooled-query and finally
     * cleanup pattern as getCategoryId.
     */
    @Override
    public long getHistoricalItemOwnerId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM historical_item_owner", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns MAX(version) over inventory_items; one row at version 40 gives 40.
     */
    @Override
    public long getInventoryItemsId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM inventory_items", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in company; the value comes from the version column, whatever the method
     * name says.
     */
    @Override
    public long getCompanyId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM company", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in cycles, read from column 0 of the single aggregate row.
     */
    @Override
    public long getCyclesId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM cycles", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in feg_calendar; versions 1, 4 and 4 give 4, since duplicates do not change
     * MAX.
     */
    @Override
    public long getFegCalendarId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM feg_calendar", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in inventory_area_uom_map, same acquire, query, read and release sequence.
     */
    @Override
    public long getInventoryAreaUomMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM inventory_area_uom_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in inventory_mode; the 0L fallback applies only if the cursor has no row at
     * all.
     */
    @Override
    public long getInventoryModeId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM inventory_mode", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in inventory_tab, using a zero-placeholder pooled statement released in
     * finally.
     */
    @Override
    public long getInventoryTabId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM inventory_tab", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in inventory_types; rows at 6 and 9 give 9.
     */
    @Override
    public long getInventoryTypesId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM inventory_types", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_lot_expiry_mapping, read the same way as the other MAX readers.
     */
    @Override
    public long getItemLotExpiryMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_lot_expiry_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_owner_mapping; the cursor is closed before the statement is
     * released.
     */
    @Override
    public long getItemOwnerMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_owner_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_price_range_mapping; the value comes from one aggregate row.
     */
    @Override
    public long getItemPriceRangeMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_price_range_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in feg_calendar_survey_mapping, with the suspending-transaction check run
     * before the query.
     */
    @Override
    public long getFegCalendarSurveyMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM feg_calendar_survey_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_inventory_map; rows at 15 and 20 give 20.
     */
    @Override
    public long getItemStoreInventoryMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_inventory_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_near_expiry_map, same read and cleanup pattern.
     */
    @Override
    public long getItemStoreNearExpiryMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_near_expiry_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_osa_map, taken from column 0 of the first row.
     */
    @Override
    public long getItemStoreOsaMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_osa_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_price_survey_map; a single row at version 3 gives 3.
     */
    @Override
    public long getItemStorePriceSurveyMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_price_survey_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_sellout_map, with cleanup in finally so the pooled statement
     * is returned even on error.
     */
    @Override
    public long getItemStoreSelloutMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_sellout_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_sos_map, read like the other aggregate queries.
     */
    @Override
    public long getItemStoreSosMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_sos_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_store_survey_map; versions 7 and 2 give 7.
     */
    @Override
    public long getItemStoreSurveyMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_store_survey_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_survey_mapping, through the shared database and an uncopied cursor.
     */
    @Override
    public long getItemSurveyMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_survey_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_tag_mapping, same single-row MAX read.
     */
    @Override
    public long getItemTagMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_tag_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in item_uom_mapping; rows at 10, 12 and 11 give 12.
     */
    @Override
    public long getItemUomMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM item_uom_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in module_owner_mapping, using the pooled statement pattern.
     */
    @Override
    public long getModuleOwnerMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM module_owner_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in module; the fixed table name means nothing is bound.
     */
    @Override
    public long getModuleId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM module", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in ocr_api, read from the one row MAX produces.
     */
    @Override
    public long getOcrApiId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM ocr_api", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in ocr_map; rows at 5 and 5 give 5.
     */
    @Override
    public long getOcrMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM ocr_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_ocr_request, closed and released in finally like the others.
     */
    @Override
    public long getTransactionOcrRequestId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_ocr_request", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in ocr_store_limit, with the suspending-transaction check before the query.
     */
    @Override
    public long getOcrStoreLimitId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM ocr_store_limit", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in ocr_template; a single row at 30 gives 30.
     */
    @Override
    public long getOcrTemplateId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM ocr_template", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in osa_status, same aggregate read.
     */
    @Override
    public long getOsaStatusId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM osa_status", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in promo_scheme_map, using column 0 of the first row.
     */
    @Override
    public long getPromoSchemeMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM promo_scheme_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in reasons; rows at 1, 2 and 3 give 3.
     */
    @Override
    public long getReasonsId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM reasons", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in brand, through the same acquire, query and release steps.
     */
    @Override
    public long getBrandId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM brand", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in sellout_transaction_daily, with the cursor closed before the statement is
     * released.
     */
    @Override
    public long getSelloutTransactionDailyId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM sellout_transaction_daily", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in sellout_label; rows at 9 and 14 give 14.
     */
    @Override
    public long getSelloutLabelId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM sellout_label", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in sellout_target, same single-row MAX read.
     */
    @Override
    public long getSelloutTargetId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM sellout_target", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in sellout_txn_type, using a zero-argument pooled statement.
     */
    @Override
    public long getSelloutTxnTypeId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM sellout_txn_type", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in settings; a single row at version 2 gives 2.
     */
    @Override
    public long getSettingsId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM settings", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in survey_field_mapping, read from the aggregate row.
     */
    @Override
    public long getSurveyFieldMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM survey_field_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in survey_field_type, with cleanup in finally.
     */
    @Override
    public long getSurveyFieldTypeId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM survey_field_type", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in survey; rows at 4 and 13 give 13.
     */
    @Override
    public long getSurveyId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM survey", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in auto_correct_map, same pattern as getCategoryId.
     */
    @Override
    public long getAutoCorrectMapId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM auto_correct_map", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in store_category_mapping, read from column 0.
     */
    @Override
    public long getStoreCategoryMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM store_category_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_freshness_detail; rows at 21 and 19 give 21.
     */
    @Override
    public long getTransactionFreshnessDetailId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_freshness_detail", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_freshness_header, with the statement returned to the pool in
     * finally.
     */
    @Override
    public long getTransactionFreshnessHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_freshness_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_headers, same aggregate read.
     */
    @Override
    public long getTransactionHeadersId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_headers", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_near_expiry_header; a single row at 6 gives 6.
     */
    @Override
    public long getTransactionNearExpiryHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_near_expiry_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_not_carried, through the shared database.
     */
    @Override
    public long getTransactionNotCarriedId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_not_carried", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_osa_header, same acquire, query and release steps.
     */
    @Override
    public long getTransactionOsaHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_osa_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_price_survey_header; rows at 8 and 12 give 12.
     */
    @Override
    public long getTransactionPriceSurveyHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_price_survey_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_sellout_header, read from one aggregate row.
     */
    @Override
    public long getTransactionSelloutHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_sellout_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_share_of_shelf_header, with the cursor closed first.
     */
    @Override
    public long getTransactionShareOfShelfHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_share_of_shelf_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in transaction_survey_header; versions 2, 9 and 9 give 9.
     */
    @Override
    public long getTransactionSurveyHeaderId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM transaction_survey_header", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in type_configuration_mapping, same single-row MAX read.
     */
    @Override
    public long getTypeConfigurationMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM type_configuration_mapping", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in uom, using the pooled zero-placeholder statement.
     */
    @Override
    public long getUomId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM uom", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Highest version in conversion; rows at 3 and 17 give 17.
     */
    @Override
    public long getConversionId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM conversion", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getConversionMappingId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM conversion", 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
