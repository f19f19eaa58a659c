/*
 * Provides a Room data-access layer for the `brand` table. It writes rows through four prepared
 * statements (insert-or-ignore, insert-or-replace, update, delete) and reads brands through
 * inventory items, transaction details and owner-scoped mapping tables. It also reads OSA and
 * price-survey detail rows, limited to items with no brand. Several entry points first read the
 * ITEM_STORE_UPLOAD setting through getQueryMode and, inside one transaction, run either a
 * store-map query (value 1) or an owner-mapping query. Every read acquires a RoomSQLiteQuery,
 * binds arguments in placeholder order, and closes the cursor and releases the query in a finally
 * block.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.NamedCode;
import app.cache.model2.IdNamePair;

import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends DetailDao and reaches it through super only in getDetailsByType and hasAnyDetail. Every
 * other override runs its own SQL or dispatches to another method of this class.
 */
public final class BrandDaoImpl extends DetailDao {

    /**
     * The one database handle behind all four adapters, every query and every transaction. Set
     * once in the constructor and never reassigned.
     */
    public final androidx.room.RoomDatabase db;

    /**
     * Backs insertIgnoreAll and insertIgnoreAndGetId. Under SQLite's OR IGNORE, a row that hits a
     * key or unique conflict is skipped without an error, and the rest of the batch continues.
     */
    public final androidx.room.EntityInsertionAdapter<NamedCode> insertIgnoreAdapter;

    /**
     * Backs insertAll and insertAndGetId. Under SQLite's OR REPLACE, an existing row that
     * conflicts is deleted and the new row is written in its place, so the stored row takes every
     * column from the entity.
     */
    public final androidx.room.EntityInsertionAdapter<NamedCode> insertReplaceAdapter;

  /**
   * Backs bind(NamedCode). It rewrites every column of the row whose id equals the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<NamedCode> __updateAdapterOfNamedCode;
  /**
   * Backs deleteItem. Only the entity's id is used to find the row.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<NamedCode> __deletionAdapterOfNamedCode;

    /**
     * Builds the four statement adapters against the given database and stores the handle. No SQL
     * runs here; each adapter prepares its statement when it is first used.
     */
    public BrandDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.db = roomDatabase;

        insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<NamedCode>(roomDatabase) {
            @Override
            public String createQuery() {
                // Columns are listed in the same order as bind indices 1 to 9, so adding a column
                // means changing both together. nullif turns an id of 0 into NULL before it
                // reaches the id column: an entity with id 0 binds 0 and stores NULL, while id 42
                // binds and stores 42.
                return "INSERT OR IGNORE INTO `brand` (`id`,`code`,`short_name`,`long_name`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NamedCode entity) {
                // getId is read as a primitive long, so there is no null branch. A zero here is
                // what the nullif in the statement catches.
                statement.bindLong(1, entity.getId());

                // Each nullable text field is tested so a Java null is bound as SQL NULL rather
                // than passed to bindString.
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }

                if (entity.getShortName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getShortName());
                }

                if (entity.getLongName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLongName());
                }

                // Version, module id and status are bound as longs with no null check, matching
                // their primitive getters.
                statement.bindLong(5, entity.getVersion());

                statement.bindLong(6, entity.getModuleId());

                if (entity.getModifiedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedBy());
                }

                if (entity.getModifiedDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedDateTime());
                }

                statement.bindLong(9, entity.getStatus());
            }
        };

        insertReplaceAdapter = new androidx.room.EntityInsertionAdapter<NamedCode>(roomDatabase) {
            @Override
            public String createQuery() {
                // Identical to the ignore statement, including nullif on the id, except for the
                // conflict clause. The bind code below therefore keeps the same index layout.
                return "INSERT OR REPLACE INTO `brand` (`id`,`code`,`short_name`,`long_name`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NamedCode entity) {
                statement.bindLong(1, entity.getId());

                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }

                if (entity.getShortName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getShortName());
                }

                if (entity.getLongName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLongName());
                }

                statement.bindLong(5, entity.getVersion());

                statement.bindLong(6, entity.getModuleId());

                if (entity.getModifiedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedBy());
                }

                if (entity.getModifiedDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedDateTime());
                }

                statement.bindLong(9, entity.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__updateAdapterOfNamedCode = new androidx.room.EntityDeletionOrUpdateAdapter<NamedCode>(roomDatabase) {
      @Override
      public String createQuery() {
        // Ten placeholders: the first nine set every column, and the tenth selects the row. OR
        // ABORT makes a constraint violation undo this statement and throw, so the enclosing
        // transaction in bind(NamedCode) is never marked successful.
        return "UPDATE OR ABORT `brand` SET `id` = ?,`code` = ?,`short_name` = ?,`long_name` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NamedCode entity) {
                // Index 1 sets id to the entity's own id, the same value used in the WHERE clause,
                // so the row keeps its key.
                statement.bindLong(1, entity.getId());

                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }

                if (entity.getShortName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getShortName());
                }

                if (entity.getLongName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLongName());
                }

                statement.bindLong(5, entity.getVersion());

                statement.bindLong(6, entity.getModuleId());

                if (entity.getModifiedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedBy());
                }

                if (entity.getModifiedDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModifiedDateTime());
                }

                statement.bindLong(9, entity.getStatus());
        // Index 10 feeds WHERE `id` = ?. Example: an entity with id 7 produces SET id = 7 … WHERE
        // id = 7. If no row 7 exists, zero rows change and no error is raised.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__deletionAdapterOfNamedCode = new androidx.room.EntityDeletionOrUpdateAdapter<NamedCode>(roomDatabase) {
      @Override
      public String createQuery() {
        // The row is matched on id alone, so the entity's other fields do not have to agree with
        // the stored row.
        return "DELETE FROM `brand` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NamedCode entity) {
        // Only getId is bound; an entity with id 0 targets a row whose id is 0.
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public int getQueryMode() {
        // Reads the ITEM_STORE_UPLOAD setting. COALESCE maps a NULL value to 0, and a missing row
        // leaves the cursor empty so the method returns 0. getOsaDetails, getItems and
        // getItemsByRange compare the result with 1 to choose their store-map branch.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'", 0);
        // Room's guard, repeated before every query in this class, runs before the cursor is
        // opened.
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            // Only the first row is read; if several settings rows share the code, the rest are
            // ignored.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getAllDetails() {
        // Lists only brands with status 1. COLLATE NOCASE sorts names without regard to case, so
        // "acme" and "Acme" sort next to each other.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT id, short_name FROM brand WHERE status = 1 ORDER BY short_name COLLATE NOCASE ASC", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            // The list is pre-sized to the row count; an empty result returns an empty list, never
            // null.
            final List<IdNamePair> list = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair entity = new IdNamePair();
                entity.id = cursor.getLong(idIndex);
                // A NULL short_name is kept as null in the pair rather than turned into an empty
                // string.
                entity.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsById(long id) {
        // The argument is matched against b.category_id, not a brand id. The result is the active
        // brands that have at least one active item in that category. GROUP BY a.id lists each
        // brand once, however many items match.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id, a.short_name FROM brand a JOIN inventory_items b ON a.id = b.brand_id AND b.category_id = ? WHERE a.status = 1 AND b.status = 1 GROUP BY a.id ORDER BY a.short_name COLLATE NOCASE ASC", 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> list = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair entity = new IdNamePair();
                entity.id = cursor.getLong(idIndex);
                entity.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsByParent(long id) {
        // Collects the brand ids of the items on the transaction_details rows of one header, then
        // returns those brands. A detail whose item is missing gets a NULL brand_id from the LEFT
        // JOIN, and IN never matches NULL, so it adds nothing. No status filter is applied here.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT id, short_name FROM brand WHERE id IN ( SELECT brand_id FROM transaction_details td LEFT JOIN inventory_items items ON items.id = td.item_id WHERE td.header_id = ? GROUP BY brand_id )", 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> list = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair entity = new IdNamePair();
                entity.id = cursor.getLong(idIndex);
                entity.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsByFilter(long ownerId, Long cycleId, String date) {
        // The header join matches headers of the given owner whose date equals the date argument
        // or whose cycle_id equals the cycle argument. The WHERE td.header_id = th.id then drops
        // detail rows with no such header. Example: owner 3, cycle 8, date "2020-01-01" keeps
        // details of owner 3's headers with that date or with cycle 8.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT id, short_name FROM brand WHERE id IN ( SELECT brand_id FROM transaction_details td LEFT JOIN inventory_items items ON items.id = td.item_id LEFT JOIN transaction_headers th ON th.owner_id = ? AND (th.date = ? OR th.cycle_id = ?)WHERE td.header_id = th.id GROUP BY brand_id )", 3);
        int _argIndex = 1;
        // Binding order follows the SQL, not the Java parameter order: owner, then date, then
        // cycleId.
        roomSQLiteQuery.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null date binds NULL, and th.date = NULL is never true, so only cycle_id can match.
        // With both date and cycleId null, no header matches and the list is empty.
        if (date == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, date);
        }
        _argIndex = 3;
        if (cycleId == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindLong(_argIndex, cycleId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> list = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair entity = new IdNamePair();
                entity.id = cursor.getLong(idIndex);
                entity.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsByOwner(long id) {
        // Same shape as getDetailsByParent, but reads transaction_near_expiry_detail, so the
        // header id refers to near-expiry transactions.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT id, short_name FROM brand WHERE id IN ( SELECT brand_id FROM transaction_near_expiry_detail td LEFT JOIN inventory_items items ON items.id = td.item_id WHERE td.header_id = ? GROUP BY brand_id )", 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> list = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair entity = new IdNamePair();
                entity.id = cursor.getLong(idIndex);
                entity.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsByType(long id, int type) {
        // Room throws here when called on the main thread, before any transaction is opened.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The superclass does the work. Its result is returned only after db.setTransactionSuccessful() has run, and
            // db.endTransaction() runs even if it throws.
            final List<IdNamePair> result = super.getDetailsByType(id, type);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }


    @Override
    public List<IdNamePair> getPrimaryDetails(long ownerId) {
        // For each mapping row, store, channel, store channel and region must either equal the
        // owner's value or be 0, which acts as a wildcard. The date CASE keeps rows whose window
        // contains today (both dates set) or that started on or before today (start only), and
        // rows with no dates at all. A row with only an end_date makes the CASE NULL, so it is
        // dropped.
        final String _sql = "SELECT id, short_name FROM brand WHERE id IN ( SELECT inventory.brand_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_store_inventory_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            AND iom.status = 1            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING tag > 0) iom ON iom.item_id = inventory.id GROUP BY inventory.brand_id )";
        // The only placeholder is the owner id in the LEFT JOIN; the date checks use DATE('now'),
        // so the result follows the device's current date.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // If the owner id matches no owner row, every o column is NULL, so only mappings whose
        // four scope columns are all 0 pass. Example: owner 999 missing → only fully wildcard
        // mappings count.
        _statement.bindLong(_argIndex, ownerId);
        // GROUP BY item_id keeps one row per item from the ordered subquery. Here HAVING tests tag
        // > 0 on that row, and iom.status = 1 is already required in WHERE. The outer query then
        // returns each brand of a surviving item once.
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> _result = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair item = new IdNamePair();
                item.id = cursor.getLong(idIndex);
                item.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                _result.add(item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<IdNamePair> getTertiaryDetails(long ownerId) {
        // Same owner-scope and date matching as getPrimaryDetails, but over
        // item_store_near_expiry_map. There is no status test in WHERE; instead HAVING status = 1
        // is applied to the one row kept per item.
        final String _sql = "SELECT id, short_name FROM brand WHERE id IN ( SELECT inventory.brand_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_store_near_expiry_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id GROUP BY inventory.brand_id )";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> _result = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair item = new IdNamePair();
                item.id = cursor.getLong(idIndex);
                item.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                _result.add(item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<IdNamePair> getDefaultDetails(long ownerId) {
        // Owner-mapping variant: iom.owner_id replaces store_id both in the scope test and in the
        // ordering. An item survives when the row kept for it has for_inventory > 0,
        // for_near_expiry = 1 or for_osa > 0. Only then is its brand listed.
        final String _sql = "SELECT id, short_name FROM brand WHERE id IN ( SELECT inventory.brand_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_owner_mapping iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING for_inventory > 0 OR for_near_expiry = 1 OR for_osa > 0) iom ON iom.item_id = inventory.id GROUP BY inventory.brand_id )";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> _result = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair item = new IdNamePair();
                item.id = cursor.getLong(idIndex);
                item.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                _result.add(item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<IdNamePair> getSecondaryDetails(long ownerId) {
        // Same matching as getTertiaryDetails, over item_store_osa_map, keeping items whose
        // retained row has status 1 before listing their brands.
        final String _sql = "SELECT id, short_name FROM brand WHERE id IN ( SELECT inventory.brand_id FROM inventory_items inventory JOIN (SELECT * FROM (SELECT iom.* FROM item_store_osa_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id GROUP BY inventory.brand_id )";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> _result = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair item = new IdNamePair();
                item.id = cursor.getLong(idIndex);
                item.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                _result.add(item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    // Store-based mappings are used when the ITEM_STORE_UPLOAD setting is 1, owner mappings otherwise.
    @Override
    public List<TransactionOsaDetail> getOsaDetails(long headerId, int stockMode, int npiMode, String code) {
        // The main-thread check comes before the transaction, so a wrong-thread call leaves no
        // transaction open.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The setting is read inside the same db.beginTransaction() / db.endTransaction() block as the detail query. Only
            // a value of exactly 1 selects the store-map query, so a missing setting or NULL value
            // falls back to mode 2.
            final List<TransactionOsaDetail> result = getQueryMode() == 1
                    ? getOsaDetailsMode1(headerId, stockMode, npiMode, code)
                    : getOsaDetailsMode2(headerId, stockMode, npiMode, code);
            // db.setTransactionSuccessful() is reached only when the query returns without throwing. db.endTransaction() runs in every
            // case.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<TransactionOsaDetail> getOsaDetailsMode1(long headerId, int stockMode, int npiMode, String code) {
        // Returns the OSA detail rows of one header whose header status is above 0, for items with
        // no brand (brand_id 0 or NULL) that are active. A row is kept only when an
        // item_store_osa_map row covers it for the header's owner, with the same 0-as-wildcard
        // scope rule. There is no date test on the map. Rows are sorted by item sequence, then
        // long_name.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT tod.* FROM transaction_osa_detail tod JOIN transaction_osa_header toh ON toh.id = ? AND toh.id = tod.header_id JOIN owner o ON o.id = toh.owner_id JOIN item_store_osa_map map ON tod.item_id = map.item_id  AND (map.store_id = o.id OR map.store_id = 0)  AND (map.channel_id = o.channel_id OR map.channel_id = 0)  AND (map.store_channel_id = o.store_channel_id OR map.store_channel_id = 0)  AND (map.region_id = o.region_id OR map.region_id = 0) JOIN inventory_items item ON tod.item_id = item.id WHERE CASE ?     WHEN 0 THEN 1    WHEN 1 THEN tod.is_out_of_stock = -1    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN tod.osa_npi_tag = 1   WHEN 2 THEN tod.osa_npi_tag = 2   END AND tod.item_id IN (SELECT id FROM inventory_items WHERE (brand_id = 0 OR brand_id IS NULL) AND status = 1 ) AND toh.status > 0 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE item.serial_code = ? END ORDER BY item.sequence, item.long_name ASC", 5);
        int _argIndex = 1;
        // Placeholders in order: header id, stock mode, NPI mode, then the code twice, because the
        // SQL uses it in both the IS NULL test and the equality.
        roomSQLiteQuery.bindLong(_argIndex, headerId);
        _argIndex = 2;
        // Stock mode 0 applies no filter, 1 keeps is_out_of_stock = -1, 5 keeps owned items and 6
        // keeps non-owned ones. Any other value, for example 2, makes the CASE NULL and the query
        // returns no rows.
        roomSQLiteQuery.bindLong(_argIndex, stockMode);
        _argIndex = 3;
        // NPI mode 0 applies no filter, and 1 or 2 require osa_npi_tag to equal that number. Any
        // other value yields an empty result for the same reason as stock mode.
        roomSQLiteQuery.bindLong(_argIndex, npiMode);
        _argIndex = 4;
        // A null code binds NULL to both slots, so the CASE takes 1 = 1 and no serial_code filter
        // applies. A non-null code keeps only items whose serial_code equals it exactly.
        if (code == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, code);
        }
        _argIndex = 5;
        if (code == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
            final int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            final int isOutOfStockIndex = r1.v.w0.a.e(cursor, "is_out_of_stock");
            final int reasonIdIndex = r1.v.w0.a.e(cursor, "reason_id");
            final int osaNpiTagIndex = r1.v.w0.a.e(cursor, "osa_npi_tag");
            final int daysOosIndex = r1.v.w0.a.e(cursor, "days_oos");
            final List<TransactionOsaDetail> list = new ArrayList<TransactionOsaDetail>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Fields are passed to the constructor positionally in the column order looked up
                // above. days_oos is the only one read as nullable: NULL becomes a null Long, and
                // the rest are read as primitives.
                final TransactionOsaDetail entity = new TransactionOsaDetail(cursor.getLong(idIndex),
                        cursor.getLong(headerIdIndex),
                        cursor.getLong(itemIdIndex),
                        cursor.getLong(isOutOfStockIndex),
                        cursor.getLong(reasonIdIndex),
                        cursor.getInt(osaNpiTagIndex),
                        cursor.isNull(daysOosIndex) ? null : Long.valueOf(cursor.getLong(daysOosIndex)));
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<TransactionOsaDetail> getOsaDetailsMode2(long headerId, int stockMode, int npiMode, String code) {
        // Same filters and bindings as getOsaDetailsMode1. The only difference is that
        // item_owner_mapping is joined with map.owner_id compared to the owner, in place of the
        // store map and store_id.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT tod.* FROM transaction_osa_detail tod JOIN transaction_osa_header toh ON toh.id = ? AND toh.id = tod.header_id JOIN owner o ON o.id = toh.owner_id JOIN item_owner_mapping map ON tod.item_id = map.item_id  AND (map.owner_id = o.id OR map.owner_id = 0)  AND (map.channel_id = o.channel_id OR map.channel_id = 0)  AND (map.store_channel_id = o.store_channel_id OR map.store_channel_id = 0)  AND (map.region_id = o.region_id OR map.region_id = 0) JOIN inventory_items item ON tod.item_id = item.id WHERE CASE ?     WHEN 0 THEN 1    WHEN 1 THEN tod.is_out_of_stock = -1    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN tod.osa_npi_tag = 1   WHEN 2 THEN tod.osa_npi_tag = 2   END AND tod.item_id IN (SELECT id FROM inventory_items WHERE (brand_id = 0 OR brand_id IS NULL) AND status = 1 ) AND toh.status > 0 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE item.serial_code = ? END ORDER BY item.sequence, item.long_name ASC", 5);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, headerId);
        _argIndex = 2;
        roomSQLiteQuery.bindLong(_argIndex, stockMode);
        _argIndex = 3;
        roomSQLiteQuery.bindLong(_argIndex, npiMode);
        _argIndex = 4;
        if (code == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, code);
        }
        _argIndex = 5;
        if (code == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
            final int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            final int isOutOfStockIndex = r1.v.w0.a.e(cursor, "is_out_of_stock");
            final int reasonIdIndex = r1.v.w0.a.e(cursor, "reason_id");
            final int osaNpiTagIndex = r1.v.w0.a.e(cursor, "osa_npi_tag");
            final int daysOosIndex = r1.v.w0.a.e(cursor, "days_oos");
            final List<TransactionOsaDetail> list = new ArrayList<TransactionOsaDetail>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TransactionOsaDetail entity = new TransactionOsaDetail(cursor.getLong(idIndex),
                        cursor.getLong(headerIdIndex),
                        cursor.getLong(itemIdIndex),
                        cursor.getLong(isOutOfStockIndex),
                        cursor.getLong(reasonIdIndex),
                        cursor.getInt(osaNpiTagIndex),
                        cursor.isNull(daysOosIndex) ? null : Long.valueOf(cursor.getLong(daysOosIndex)));
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<TransactionPriceSurveyDetailEntity> getPriceSurveyDetails(long headerId, int priceMode, String code) {
        // Price-survey detail rows of one header, for active items with no brand, covered by
        // item_store_price_survey_map for the header's owner. Unlike the OSA reads, there is no
        // getQueryMode switch; this always uses the store map.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT tod.* FROM transaction_price_survey_detail tod JOIN transaction_price_survey_header toh ON toh.id = ? AND toh.id = tod.header_id JOIN owner o ON o.id = toh.owner_id JOIN item_store_price_survey_map map ON tod.item_id = map.item_id  AND (map.store_id = o.id OR map.store_id = 0)  AND (map.channel_id = o.channel_id OR map.channel_id = 0)  AND (map.store_channel_id = o.store_channel_id OR map.store_channel_id = 0)  AND (map.region_id = o.region_id OR map.region_id = 0) JOIN inventory_items item ON tod.item_id = item.id WHERE CASE ?     WHEN 0 THEN 1    WHEN 1 THEN tod.price IS NULL    WHEN 5 THEN item.is_owned = 1    WHEN 6 THEN item.is_owned = 0    END AND tod.item_id IN (SELECT id FROM inventory_items WHERE (brand_id = 0 OR brand_id IS NULL) AND status = 1 ) AND toh.status > 0 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE item.serial_code = ? END ORDER BY item.sequence, item.long_name ASC", 4);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, headerId);
        _argIndex = 2;
        // Price mode 0 applies no filter, 1 keeps rows whose price IS NULL, and 5 and 6 filter on
        // item ownership. Any other value empties the result. The code is then bound to slots 3
        // and 4 for the same NULL-or-equal test as the OSA reads.
        roomSQLiteQuery.bindLong(_argIndex, priceMode);
        _argIndex = 3;
        if (code == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, code);
        }
        _argIndex = 4;
        if (code == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
            final int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            final int uomIdIndex = r1.v.w0.a.e(cursor, "uom_id");
            final int priceIndex = r1.v.w0.a.e(cursor, "price");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<TransactionPriceSurveyDetailEntity> list = new ArrayList<TransactionPriceSurveyDetailEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL price becomes a null Double, so unpriced rows stay distinguishable from a
                // price of 0.0.
                final TransactionPriceSurveyDetailEntity entity = new TransactionPriceSurveyDetailEntity(cursor.getLong(idIndex),
                        cursor.getLong(headerIdIndex),
                        cursor.getLong(itemIdIndex),
                        cursor.getLong(uomIdIndex),
                        cursor.isNull(priceIndex) ? null : Double.valueOf(cursor.getDouble(priceIndex)),
                        cursor.getInt(statusIndex));
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public void insertIgnoreAll(List<NamedCode> list) {
        // Both thread checks run before the transaction is opened. The existing comment below
        // covers how the batch is committed.
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The whole list goes through the ignore adapter between db.beginTransaction() and db.endTransaction(). db.setTransactionSuccessful() is
            // reached only if no row throws.
            insertIgnoreAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<NamedCode> list) {
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            insertReplaceAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean isActive(long headerId) {
        // Looks at transaction_details rows of one header whose item has no brand (brand_id 0 or
        // NULL, which includes items missing from inventory_items).
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_details td  LEFT JOIN inventory_items items ON items.id = td.item_id  WHERE td.header_id = ? AND (brand_id = 0 OR brand_id IS NULL ) ", 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, headerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            // The result is true only when at least one row exists and its first column, which is
            // a transaction_details column from SELECT *, is non-zero. With no matching rows,
            // moveToFirst fails and the result is false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public boolean hasChildren(long parentId) {
        // Same test as isActive, run over transaction_near_expiry_detail instead of
        // transaction_details.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_detail td  LEFT JOIN inventory_items items ON items.id = td.item_id  WHERE td.header_id = ? AND (brand_id = 0 OR brand_id IS NULL)  ", 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, parentId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public boolean hasAnyDetail(long id, int check) {
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Delegates to the superclass inside the same db.beginTransaction() / db.endTransaction() block as
            // getDetailsByType.
            final boolean result = super.hasAnyDetail(id, check);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean isPrimary(long ownerId) {
        // Checks whether any inventory item with no brand is mapped to the owner through
        // item_store_inventory_map. It uses the same scope and date matching as getPrimaryDetails,
        // but keeps items whose retained row has status 1 in HAVING.
        final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_store_inventory_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id WHERE (brand_id = 0 OR brand_id IS NULL)  ";
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            // SELECT * puts inventory_items columns first, so column 0 comes from the item. The
            // result is false when no unbranded item survives the mapping filter.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public boolean isTertiary(long ownerId) {
        // Same check as isPrimary over item_store_near_expiry_map: true only when an unbranded
        // item's retained mapping row has status 1 and the first item column is non-zero.
        final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_store_near_expiry_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id WHERE (brand_id = 0 OR brand_id IS NULL)  ";
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public boolean isDefault(long ownerId) {
        // Owner-mapping counterpart of isPrimary, using owner_id for scope. It keeps an unbranded
        // item when its retained row has for_inventory > 0, for_near_expiry = 1 or for_osa > 0.
        final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_owner_mapping iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING for_inventory > 0 OR for_near_expiry = 1 OR for_osa > 0) iom ON iom.item_id = inventory.id WHERE (brand_id = 0 OR brand_id IS NULL)  ";
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public boolean isSecondary(long ownerId) {
        // Same check as isPrimary over item_store_osa_map, with HAVING status = 1 on the row kept
        // per item.
        final String _sql = "SELECT * FROM inventory_items inventory  JOIN (SELECT * FROM (SELECT iom.* FROM item_store_osa_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE('now') between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE('now')  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC)            GROUP BY item_id HAVING status = 1) iom ON iom.item_id = inventory.id WHERE (brand_id = 0 OR brand_id IS NULL)  ";
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, ownerId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public boolean hasMatchingItem(long ownerId, Long cycleId, String date) {
        // Uses the owner/date/cycle header match of getDetailsByFilter, but returns whether any
        // matched detail has an item with no brand. The binding order is again owner, date,
        // cycleId, and a null date or cycleId can never match.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_details td LEFT JOIN inventory_items items ON items.id = td.item_id LEFT JOIN transaction_headers th ON th.owner_id = ? AND (th.date = ? OR th.cycle_id = ?)WHERE td.header_id = th.id AND (brand_id = 0 OR brand_id IS NULL)  ", 3);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        if (date == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindString(_argIndex, date);
        }
        _argIndex = 3;
        if (cycleId == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindLong(_argIndex, cycleId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<NamedCode> getAllItems() {
        // Returns every brand row, active or not, in whatever order SQLite produces without an
        // ORDER BY.
        final String _sql = "SELECT * FROM brand";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NamedCode _item = new NamedCode();
                _item.setId(cursor.getLong(idIndex));
                _item.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _item.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _item.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _item.setVersion(cursor.getLong(versionIndex));
                // module_id is read with getInt although the adapters bind it with bindLong, so
                // values must fit in an int to round-trip.
                _item.setModuleId(cursor.getInt(moduleIdIndex));
                _item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _item.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _item.setStatus(cursor.getInt(statusIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public NamedCode getItemById(long brandId) {
        // Looks up one brand by primary id; inactive brands are returned too.
        final String _sql = "SELECT * FROM brand WHERE id = ? ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, brandId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            // Stays null when no row has that id, so callers must handle a null result.
            NamedCode _result = null;
            if (cursor.moveToFirst()) {
                _result = new NamedCode();
                _result.setId(cursor.getLong(idIndex));
                _result.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _result.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _result.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _result.setVersion(cursor.getLong(versionIndex));
                _result.setModuleId(cursor.getInt(moduleIdIndex));
                _result.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _result.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _result.setStatus(cursor.getInt(statusIndex));
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NamedCode> getItems(long headerId, int stockMode, int npiMode, String code) {
        // Same pattern as getOsaDetails: the thread check, the setting read and the chosen branch
        // all share one transaction, which commits only if the branch returns normally.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            final List<NamedCode> result = getQueryMode() == 1
                    ? getItemsMode1(headerId, stockMode, npiMode, code)
                    : getItemsMode2(headerId, stockMode, npiMode, code);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<NamedCode> getItemsMode1(long headerId, int stockMode, int npiMode, String code) {
        // Brands reached from the OSA details of one header through the store OSA map and
        // inventory item. The joins are LEFT, but the WHERE requires bra.status = 1 and
        // inventory.status = 1, so any row where a join found nothing is dropped. GROUP BY bra.id
        // lists each brand once, ordered by short_name without NOCASE. The map is joined on
        // item_id only.
        final String _sql = "SELECT bra.* FROM transaction_osa_detail osa LEFT JOIN item_store_osa_map map ON osa.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where osa.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 1 THEN osa.is_out_of_stock = -1    WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN osa.osa_npi_tag = 1   WHEN 2 THEN osa.osa_npi_tag = 2   END AND bra.status = 1  AND inventory.status = 1 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY bra.id ORDER BY bra.short_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // Binding matches getOsaDetailsMode1: header, stock mode (0, 1, 5 or 6), NPI mode (0, 1 or
        // 2), then the code twice. Out-of-range modes return an empty list.
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, stockMode);
        _argIndex = 3;
        _statement.bindLong(_argIndex, npiMode);
        _argIndex = 4;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 5;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every column of the brand row is copied through the NamedCode setters, with text
                // columns mapped NULL to null.
                final NamedCode _item = new NamedCode();
                _item.setId(cursor.getLong(idIndex));
                _item.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _item.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _item.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _item.setVersion(cursor.getLong(versionIndex));
                _item.setModuleId(cursor.getInt(moduleIdIndex));
                _item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _item.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _item.setStatus(cursor.getInt(statusIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NamedCode> getItemsMode2(long headerId, int stockMode, int npiMode, String code) {
        // Same as getItemsMode1, except the map table is item_owner_mapping, joined on item_id
        // alone with no owner condition.
        final String _sql = "SELECT bra.* FROM transaction_osa_detail osa LEFT JOIN item_owner_mapping map ON osa.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where osa.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 1 THEN osa.is_out_of_stock = -1    WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?   WHEN 0 THEN 1   WHEN 1 THEN osa.osa_npi_tag = 1   WHEN 2 THEN osa.osa_npi_tag = 2   END AND bra.status = 1  AND inventory.status = 1 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY bra.id ORDER BY bra.short_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, stockMode);
        _argIndex = 3;
        _statement.bindLong(_argIndex, npiMode);
        _argIndex = 4;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 5;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NamedCode _item = new NamedCode();
                _item.setId(cursor.getLong(idIndex));
                _item.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _item.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _item.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _item.setVersion(cursor.getLong(versionIndex));
                _item.setModuleId(cursor.getInt(moduleIdIndex));
                _item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _item.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _item.setStatus(cursor.getInt(statusIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NamedCode> getItemsByFilter(long headerId, int priceMode, String code) {
        // Brands reached from the price-survey details of one header through
        // item_store_price_survey_map. Price mode 0 applies no filter, 1 keeps rows with no price,
        // and 5 and 6 filter on ownership. Brand and item must both have status 1, and the code
        // filter applies when it is non-null.
        final String _sql = "SELECT bra.* FROM transaction_price_survey_detail detail LEFT JOIN item_store_price_survey_map map ON detail.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where detail.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 1 THEN detail.price IS NULL    WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND bra.status = 1  AND inventory.status = 1 AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY bra.id ORDER BY bra.short_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, priceMode);
        _argIndex = 3;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 4;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NamedCode _item = new NamedCode();
                _item.setId(cursor.getLong(idIndex));
                _item.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _item.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _item.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _item.setVersion(cursor.getLong(versionIndex));
                _item.setModuleId(cursor.getInt(moduleIdIndex));
                _item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _item.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _item.setStatus(cursor.getInt(statusIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NamedCode> getItemsByRange(long headerId, long categoryId, int stockMode) {
        // Dispatches on getQueryMode inside one transaction, like getItems; only a setting of
        // exactly 1 picks the store-map variant.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            final List<NamedCode> result = getQueryMode() == 1
                    ? getItemsByRangeMode1(headerId, categoryId, stockMode)
                    : getItemsByRangeMode2(headerId, categoryId, stockMode);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<NamedCode> getItemsByRangeMode1(long headerId, long categoryId, int stockMode) {
        // Follows survey detail rows to their mapping through map.id = tsd.item_survey_mapping_id,
        // so the link is a mapping id rather than an item id. Stock mode accepts only 0, 5 and 6
        // here, and 1 yields no rows. A category of 0 skips the category filter; any other value
        // requires that category.
        final String _sql = "SELECT bra.* FROM transaction_survey_detail tsd LEFT JOIN item_store_survey_map map ON map.id = tsd.item_survey_mapping_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where tsd.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?    WHEN 0 THEN 1   ELSE inventory.category_id = ?   END AND bra.status = 1  AND inventory.status = 1 GROUP BY bra.id ORDER BY bra.short_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        // Placeholder order is header, stock mode, then categoryId twice: once for the CASE switch
        // and once for the comparison. Example: categoryId 12 binds 12, 12 and keeps items with
        // category_id 12; categoryId 0 keeps all categories.
        _statement.bindLong(_argIndex, stockMode);
        _argIndex = 3;
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, categoryId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NamedCode _item = new NamedCode();
                _item.setId(cursor.getLong(idIndex));
                _item.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _item.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _item.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _item.setVersion(cursor.getLong(versionIndex));
                _item.setModuleId(cursor.getInt(moduleIdIndex));
                _item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _item.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _item.setStatus(cursor.getInt(statusIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NamedCode> getItemsByRangeMode2(long headerId, long categoryId, int stockMode) {
        // Owner-mapping variant with two hops: the survey detail's mapping id selects an
        // item_survey_mapping row, whose item_mapping_id selects the item_owner_mapping row that
        // yields the item. A break anywhere leaves NULL columns, which the status filters then
        // drop.
        final String _sql = "SELECT bra.* FROM transaction_survey_detail tsd LEFT JOIN item_survey_mapping ism ON ism.id = tsd.item_survey_mapping_id LEFT JOIN item_owner_mapping map ON map.id = ism.item_mapping_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where tsd.header_id = ? AND CASE ?    WHEN 0 THEN 1   WHEN 5 THEN inventory.is_owned = 1    WHEN 6 THEN inventory.is_owned = 0    END AND CASE ?    WHEN 0 THEN 1   ELSE inventory.category_id = ?   END AND bra.status = 1  AND inventory.status = 1 GROUP BY bra.id ORDER BY bra.short_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, stockMode);
        _argIndex = 3;
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, categoryId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "code");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final int longNameIndex = r1.v.w0.a.e(cursor, "long_name");
            final int versionIndex = r1.v.w0.a.e(cursor, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDateTimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursor, "status");
            final List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NamedCode _item = new NamedCode();
                _item.setId(cursor.getLong(idIndex));
                _item.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                _item.setShortName(cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex));
                _item.setLongName(cursor.isNull(longNameIndex) ? null : cursor.getString(longNameIndex));
                _item.setVersion(cursor.getLong(versionIndex));
                _item.setModuleId(cursor.getInt(moduleIdIndex));
                _item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                _item.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                _item.setStatus(cursor.getInt(statusIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsByName(long ownerId, String searchText) {
        // Active brands with owned, active items that are mapped to the owner through
        // item_store_sellout_map. It uses the usual 0-as-wildcard scope, and GROUP BY item_id
        // keeps one row per item, which must have status 1. The ordering here starts with iom.id
        // DESC, unlike the other mapping queries.
        final String _sql = "SELECT br.id, br.short_name FROM brand br JOIN inventory_items items ON br.id = items.brand_id JOIN (SELECT * FROM (SELECT iom.* FROM item_store_sellout_map iom            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(?) between DATE(iom.start_date) and DATE(iom.end_date)            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NULL                THEN DATE(?)  >= DATE(iom.start_date)            WHEN iom.start_date IS NULL AND iom.end_date IS NULL                THEN 1 END            ORDER BY iom.id DESC, iom.item_id DESC, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC)    GROUP BY item_id HAVING status = 1) iom ON items.id = iom.item_id WHERE br.status = 1 AND items.is_owned = 1 GROUP BY br.id ORDER BY br.short_name COLLATE NOCASE ASC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // searchText fills both DATE(?) slots, so mapping windows are checked against that value
        // instead of today. A null binds NULL, DATE(NULL) is NULL, and only mappings with no start
        // and end dates pass.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 3;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int shortNameIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> _result = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair _item = new IdNamePair();
                _item.id = cursor.getLong(idIndex);
                _item.shortName = cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getCodeById(long id) {
        // Returns the short_name column despite the method name.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT short_name FROM brand WHERE id = ?", 1);
        int _argIndex = 1;
        roomSQLiteQuery.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            String result = null;
            // Returns null both when no row has that id and when the row's short_name is NULL;
            // callers cannot tell the two apart.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = cursor.getString(0);
                }
            }
            return result;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<IdNamePair> getDetailsByOptionalId(Long companyId) {
        // Active brands with at least one active item of the given company, each listed once. A
        // null companyId binds NULL, and company_id = NULL is never true, so the result is then an
        // empty list.
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT brand.id, brand.short_name FROM brand brand JOIN inventory_items items  ON items.brand_id = brand.id WHERE brand.status = 1 AND items.status = 1 AND items.company_id = ? GROUP BY brand.id ORDER BY brand.short_name COLLATE NOCASE ASC", 1);
        int _argIndex = 1;
        if (companyId == null) {
            roomSQLiteQuery.bindNull(_argIndex);
        } else {
            roomSQLiteQuery.bindLong(_argIndex, companyId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursor, "id");
            final int codeIndex = r1.v.w0.a.e(cursor, "short_name");
            final List<IdNamePair> list = new ArrayList<IdNamePair>(cursor.getCount());
            while (cursor.moveToNext()) {
                final IdNamePair entity = new IdNamePair();
                entity.id = cursor.getLong(idIndex);
                entity.shortName = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

  /**
   * Inserts one entity through the OR IGNORE statement inside a transaction and returns the row id
   * that Room's insertAndReturnId reports. The transaction is committed only if the insert did not
   * throw.
   */
  @Override
  public long insertIgnoreAndGetId(final NamedCode item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The OR REPLACE counterpart of insertIgnoreAndGetId: a conflicting stored row is replaced, and
   * the id Room reports for the written row is returned.
   */
  @Override
  public long insertAndGetId(final NamedCode item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Despite its name, runs the UPDATE statement for this entity in its own transaction. The number
   * of rows changed is discarded, so updating an id that does not exist returns normally with
   * nothing written.
   */
  @Override
  public void bind(final NamedCode item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfNamedCode.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the entity's id, in its own transaction. A missing row is not
   * an error, and the affected-row count is discarded.
   */
  @Override
  public void deleteItem(final NamedCode item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfNamedCode.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
