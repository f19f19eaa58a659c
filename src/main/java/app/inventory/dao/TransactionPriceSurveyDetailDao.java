/*
 * Reads and writes price survey detail rows through Room; each row links a survey header to an
 * item, a unit of measure, an optional price and a status. Writes go through insertion, update and
 * deletion adapters, or through shared statements bound per call, and each write runs inside its
 * own transaction. Reads bind pooled queries and map cursor rows into lists or booleans. Backup
 * and restore wrap several of these methods in one outer transaction, so rows move between the
 * live tables and the post-history tables as a single unit. Statements keyed by cycle and owner
 * match those values on a header table and reach detail rows through header_id.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;

import app.cache.model2.PriceSurveyDetailItem;
import app.inventory.osa.model.ItemUomPair;
import app.inventory.osa.model.PriceSurveyDetailRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every write method brackets its work with beginTransaction, setTransactionSuccessful and
 * endTransaction. When one of them is called from inside another, the transactions nest. On
 * Android an inner block that ends without being marked successful makes the whole outer
 * transaction roll back.
 */
public final class TransactionPriceSurveyDetailDao extends PriceSurveyDetailDao {
    /**
     * All adapters, shared statements and queries below run against this database, and every
     * transaction is begun and ended on it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Uses INSERT OR REPLACE, so a row that clashes on a key is replaced by the incoming one.
     * insertAll, insertAll4 and insertAndGetId write through it.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionPriceSurveyDetailEntity> insertAdapter;
    /**
     * Binds exactly like insertAdapter but uses INSERT OR IGNORE, so on a key clash the existing
     * row stays and the incoming one is dropped. insertIgnoreAll and insertIgnoreAndGetId use it.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionPriceSurveyDetailEntity> insertIgnoreAdapter;
    /**
     * Each shared statement is handed out by acquire() and has to be given back with release() on
     * every path, failure included, so that later callers can reuse it. This one sets status 6 on
     * all detail rows of a header.
     */
    public final androidx.room.SharedSQLiteStatement cancelStatement;
    public final androidx.room.SharedSQLiteStatement deleteByHeaderStatement;
    /**
     * Deletes live detail rows chosen through the live header table by cycle and owner.
     */
    public final androidx.room.SharedSQLiteStatement deleteByCycleOwnerStatement;
    public final androidx.room.SharedSQLiteStatement updatePriceStatement;
    public final androidx.room.SharedSQLiteStatement updateStatusStatement;
    /**
     * Copies post-history detail rows back into the live table; restoreFromHistories runs it
     * between two deletes.
     */
    public final androidx.room.SharedSQLiteStatement restoreFromHistoriesStatement;
    /**
     * Deletes rows from the post-history detail table, not from the live one.
     */
    public final androidx.room.SharedSQLiteStatement deleteHistoriesStatement;
    /**
     * Copies live detail rows into the post-history detail table; backupDetailsToHistories runs it
     * after clearing older copies.
     */
    public final androidx.room.SharedSQLiteStatement copyToHistoriesStatement;

  /**
   * Writes every column of an existing row, located by its id; the bind method uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<TransactionPriceSurveyDetailEntity> __updateAdapterOfTransactionPriceSurveyDetailEntity;
  /**
   * Removes one row by id; deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<TransactionPriceSurveyDetailEntity> __deletionAdapterOfTransactionPriceSurveyDetailEntity;

    /**
     * Only builds the adapters and statements against the given database. No SQL runs until a
     * method acquires and executes one of them.
     */
    public TransactionPriceSurveyDetailDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertAdapter = new androidx.room.EntityInsertionAdapter<TransactionPriceSurveyDetailEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionPriceSurveyDetailEntity entity) {
                // Bind positions 1 to 6 follow the column order in createQuery: id, header_id,
                // item_id, uom_id, price, status. Changing one without the other would shift every
                // value into the wrong column.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                statement.bindLong(3, entity.getItemId());
                statement.bindLong(4, entity.getUomId());
                // Price is a nullable Double. Passing null straight to bindDouble would unbox it
                // and throw, so a missing price is stored as SQL NULL instead.
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getPrice());
                }
                statement.bindLong(6, entity.getStatus());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. An entity with id 0 therefore writes
                // NULL for id, while an entity with id 15 writes 15 and replaces any row already
                // holding 15.
                return "INSERT OR REPLACE INTO `transaction_price_survey_detail` (`id`,`header_id`,`item_id`,`uom_id`,`price`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<TransactionPriceSurveyDetailEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionPriceSurveyDetailEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                statement.bindLong(3, entity.getItemId());
                statement.bindLong(4, entity.getUomId());
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getPrice());
                }
                statement.bindLong(6, entity.getStatus());
            }

            @Override
            public String createQuery() {
                // The same nullif(?, 0) rule applies here. A clash on id 15 keeps the stored row
                // and skips this one without raising an error.
                return "INSERT OR IGNORE INTO `transaction_price_survey_detail` (`id`,`header_id`,`item_id`,`uom_id`,`price`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        cancelStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes the status of every detail row under one header to 6 and removes no
                // rows.
                return "UPDATE transaction_price_survey_detail SET status = 6 WHERE header_id = ?";
            }
        };
        deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM transaction_price_survey_detail WHERE header_id = ?";
            }
        };
        deleteByCycleOwnerStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A null cycle binds NULL, and "cycle_id = NULL" is never true in SQL, so a null
                // cycle deletes nothing.
                return "\n                DELETE FROM transaction_price_survey_detail WHERE header_id IN (\n                SELECT id FROM transaction_price_survey_header\n                WHERE cycle_id = ? AND owner_id = ?)\n            ";
            }
        };
        updatePriceStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Updates every row carrying this header, item and uom triple. If none match,
                // nothing changes and no error is raised.
                return "\n        UPDATE transaction_price_survey_detail \n        SET price = ?\n        WHERE header_id = ?\n        AND item_id = ?\n        AND uom_id = ?\n    ";
            }
        };
        updateStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE transaction_price_survey_detail \n        SET status = ?\n        WHERE header_id = ?\n    ";
            }
        };
        restoreFromHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows keep the id, price and status they had in history. The cycle and owner
                // filter sits on the history header table, so the live header table is not
                // consulted.
                return "\n                INSERT INTO transaction_price_survey_detail (id, header_id, item_id, uom_id, price, status) \n                SELECT todph.id, todph.header_id, todph.item_id, todph.uom_id, todph.price, todph.status\n                FROM transaction_price_survey_detail_post_histories todph\n                JOIN transaction_price_survey_header_post_histories tohph ON todph.header_id = tohph.id \n                WHERE tohph.cycle_id = ? AND tohph.owner_id = ?\n            ";
            }
        };
        deleteHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keyed through the history header table, so only post-history rows of that cycle
                // and owner are removed.
                return "\n                DELETE FROM transaction_price_survey_detail_post_histories WHERE header_id IN (\n                SELECT id FROM transaction_price_survey_header_post_histories \n                WHERE cycle_id = ? AND owner_id = ?)\n            ";
            }
        };
        copyToHistoriesStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The copied rows keep their live ids. The filter is on the live header table, so
                // detail rows whose header is missing there are not copied.
                return "\n            INSERT INTO transaction_price_survey_detail_post_histories  (id, header_id, item_id, uom_id, price, status) \n            SELECT tod.id, tod.header_id, tod.item_id, tod.uom_id, tod.price, tod.status \n            FROM transaction_price_survey_detail tod \n            JOIN transaction_price_survey_header toh ON toh.id = tod.header_id \n            WHERE toh.cycle_id = ? AND toh.owner_id = ?\n            ";
            }
        };
    this.__updateAdapterOfTransactionPriceSurveyDetailEntity = new androidx.room.EntityDeletionOrUpdateAdapter<TransactionPriceSurveyDetailEntity>(database) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 7 selects the row, so id is
        // rewritten with its own value. OR ABORT undoes just this statement if it breaks a
        // constraint.
        return "UPDATE OR ABORT `transaction_price_survey_detail` SET `id` = ?,`header_id` = ?,`item_id` = ?,`uom_id` = ?,`price` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionPriceSurveyDetailEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHeaderId());
                statement.bindLong(3, entity.getItemId());
                statement.bindLong(4, entity.getUomId());
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getPrice());
                }
                statement.bindLong(6, entity.getStatus());
        // Position 7 feeds the WHERE clause, so an entity whose id matches no stored row updates
        // nothing.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__deletionAdapterOfTransactionPriceSurveyDetailEntity = new androidx.room.EntityDeletionOrUpdateAdapter<TransactionPriceSurveyDetailEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transaction_price_survey_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionPriceSurveyDetailEntity entity) {
        // Only the id is bound, so the other fields of the entity have no effect on which row is
        // deleted.
        statement.bindLong(1, entity.getId());
      }
    };
    }

    /**
     * The whole list is inserted in one transaction: if any insert throws, none of the list is
     * kept. Rows that clash on a key are skipped silently.
     */
    @Override
    public void insertIgnoreAll(List<TransactionPriceSurveyDetailEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertIgnoreAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void copyDetailsToHistories(Long cycleId, long ownerId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before binding and must be released in the finally block
        // below. The cycle id is nullable, while the owner id is primitive.
        androidx.sqlite.db.SupportSQLiteStatement statement = copyToHistoriesStatement.acquire();
        // A null cycle binds NULL, and "toh.cycle_id = NULL" is never true, so with cycleId null
        // no rows are copied.
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // A single INSERT ... SELECT copies every matching row at once. With owner 4 and cycle
            // 9, all detail rows under headers of cycle 9 and owner 4 are copied.
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the insert threw: the transaction always ends and the statement
            // always goes back to its holder, and any error still propagates.
            this.database.endTransaction();
            // release the shared statement
            androidx.room.SharedSQLiteStatement shared = copyToHistoriesStatement;
            shared.release(statement);
        }
    }

    @Override
    public void backupDetailsToHistories(Long cycleId, long ownerId) {
        // Order matters: old history rows for this cycle and owner go first, then the live rows
        // are copied. Both calls sit between this method's beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only if
        // both return.
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Clears post-history detail rows for this cycle and owner. Without this step, the
            // earlier copies of the same rows would still be there when the new copies arrive.
            deleteByIds(cycleId, ownerId);
            copyDetailsToHistories(cycleId, ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns true when the header has an item for which some item and uom pair has no price at
     * all, and the first column of the first returned row is nonzero. An empty result gives false.
     */
    @Override
    public boolean existsById(long headerId) {
        // MAX ignores NULL and yields NULL only when every price in a group is NULL. Example for
        // header 7: item 3 has rows (uom 1, NULL) and (uom 2, 5.0). Group (3,1) has MAX NULL, so
        // item 3 qualifies and one grouped row for it comes back.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM transaction_price_survey_detail a  \n        WHERE a.header_id = ?  \n              AND a.item_id IN (\n                  SELECT item_id FROM (\n                      SELECT item_id, MAX(price) as price  FROM (\n                          SELECT * FROM transaction_price_survey_detail  \n                          WHERE header_id = ? \n                          ORDER BY price ASC  \n                      ) GROUP BY item_id, uom_id\n                  )  \n                  WHERE price IS NULL\n              ) \n        GROUP BY a.item_id \n    ",
                2);
        // The same header id feeds both the outer filter and the inner subquery, so both
        // placeholders must carry the same value.
        query.bindLong(1, headerId);
        query.bindLong(2, headerId);
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.database;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // A row whose first column holds 0 also yields false, just as no row does.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Despite taking cycle and owner, it deletes post-history detail rows, not live ones. It
     * reaches them through the post-history header table.
     */
    @Override
    public void deleteByIds(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteHistoriesStatement.acquire();
        // A null cycle or owner binds NULL, which matches no header, so the delete affects
        // nothing.
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId);
        }
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            deleteHistoriesStatement.release(statement);
            throw error;
        }
        // setTransactionSuccessful was reached, so this commits the delete, or lets it stand
        // inside an enclosing transaction.
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = deleteHistoriesStatement;
        shared.release(statement);
    }

    /**
     * Removes live detail rows for one header id; the header row itself is not touched.
     */
    @Override
    public void deleteById(long headerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByHeaderStatement.acquire();
        statement.bindLong(1, headerId);
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = deleteByHeaderStatement;
            shared.release(statement);
        }
    }

    /**
     * Removes live detail rows whose live header has the given cycle and owner. A null for either
     * value deletes nothing.
     */
    @Override
    public void deleteByHeader(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByCycleOwnerStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId);
        }
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            deleteByCycleOwnerStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = deleteByCycleOwnerStatement;
        shared.release(statement);
    }

    /**
     * Adds only a transaction around the superclass call. The list is returned after
     * endTransaction, and if the call throws, the error propagates with no list returned.
     */
    @Override
    public List<PriceSurveyDetailRow> getDetailRowsPaged(Context context, long headerId, int page, int pageSize) {
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        List<PriceSurveyDetailRow> rows;
        try {
            // The superclass query runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is skipped when it throws.
            rows = super.getDetailRowsPaged(context, headerId, page, pageSize);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rows;
    }

    /**
     * Same wrapping as getDetailRowsPaged: rows is assigned only if the superclass call returns,
     * and the transaction always ends before this method exits.
     */
    @Override
    public List<PriceSurveyDetailRow> getDetailRows(Context context, long headerId, int pageSize) {
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        List<PriceSurveyDetailRow> rows;
        try {
            rows = super.getDetailRows(context, headerId, pageSize);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rows;
    }

    /**
     * Lists the detail rows of one header, joined with item, uom and item-uom mapping data. It
     * filters by brand, a keyword, a filter code and an optional serial code, ordered by item
     * sequence and long name.
     */
    @Override
    public List<PriceSurveyDetailItem> getDetailsByBrand(long headerId, long brandId, String keyword, int filter, String serialCode) {
        // Inner joins drop any detail row whose item, uom or item-uom mapping is missing. brandId
        // -1 keeps items with brand 0 or NULL. Filter 0 keeps all rows, 1 keeps rows without a
        // price, 5 keeps owned items and 6 keeps items that are not owned. Any other filter value
        // leaves the CASE with NULL, which yields an empty list.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT  detail.id,\n                detail.item_id,\n                ii.short_name as item_name,\n                ii.current_price as item_price,\n                u.id as uom_id,\n                u.short_name as uom_name,\n                detail.price as uom_price\n        FROM transaction_price_survey_detail detail \n        JOIN transaction_price_survey_header header \n            ON header.id = detail.header_id\n        JOIN inventory_items ii \n            ON ii.id = detail.item_id\n        JOIN uom u\n            ON u.id = detail.uom_id\n        JOIN item_uom_mapping ium \n            ON ium.item_id = ii.id\n            AND ium.uom_id = u.id\n        WHERE header.id = ?\n        AND CASE ? \n            WHEN -1 THEN ii.brand_id = 0 OR ii.brand_id IS NULL\n            ELSE ii.brand_id = ?\n            END\n        AND (ii.short_name LIKE ? OR ii.code LIKE ?)\n        AND CASE ? \n            WHEN 0 THEN 1\n            WHEN 1 THEN detail.price IS NULL\n            WHEN 5 THEN ii.is_owned = 1 \n            WHEN 6 THEN ii.is_owned = 0 \n        END\n        AND CASE WHEN ? IS NULL \n            THEN 1 = 1 \n            ELSE ii.serial_code = ?\n        END \n        GROUP BY detail.id, detail.item_id, detail.uom_id\n        ORDER BY ii.sequence, ii.long_name\n    ",
                8);
        query.bindLong(1, headerId);
        // brandId is bound twice: once as the CASE selector compared with -1, and once as the
        // value compared with brand_id.
        query.bindLong(2, brandId);
        query.bindLong(3, brandId);
        // The keyword goes into LIKE as given, on both name and code, so the caller supplies the
        // wildcards. "%cola%" matches anywhere in the text, while "cola" matches only the whole
        // value, ignoring ASCII case.
        query.bindString(4, keyword);
        query.bindString(5, keyword);
        query.bindLong(6, filter);
        // Both serial placeholders get the same value. When serialCode is null, "? IS NULL" is
        // true and the serial filter is off.
        if (serialCode == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, serialCode);
        }
        if (serialCode == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, serialCode);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<PriceSurveyDetailItem> items;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            int itemNameIndex = r1.v.w0.a.e(cursor, "item_name");
            int itemPriceIndex = r1.v.w0.a.e(cursor, "item_price");
            int uomIdIndex = r1.v.w0.a.e(cursor, "uom_id");
            int uomNameIndex = r1.v.w0.a.e(cursor, "uom_name");
            int uomPriceIndex = r1.v.w0.a.e(cursor, "uom_price");
            // The list is sized from the cursor's row count before the rows are read.
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long itemId = cursor.getLong(itemIdIndex);
                // Nullable text and price columns pass through isNull, so SQL NULL becomes Java
                // null rather than an empty or 0.0 value. The id columns are read as primitives.
                String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                Double itemPrice = cursor.isNull(itemPriceIndex) ? null : Double.valueOf(cursor.getDouble(itemPriceIndex));
                long uomId = cursor.getLong(uomIdIndex);
                String uomName = cursor.isNull(uomNameIndex) ? null : cursor.getString(uomNameIndex);
                // uom_price is the detail row's own price, and it is null until a price has been
                // entered.
                Double uomPrice = cursor.isNull(uomPriceIndex) ? null : Double.valueOf(cursor.getDouble(uomPriceIndex));
                items.add(new PriceSurveyDetailItem(id, itemId, itemName, itemPrice, uomId, uomName, uomPrice));
            }
        } finally {
            // The cursor is closed and the query returned to its pool even if mapping a row
            // throws.
            cursor.close();
            query.release();
        }
        return items;
    }

    /**
     * Same query shape, bindings and mapping as getDetailsByBrand, except that the selector tests
     * category_id. categoryId -1 keeps items whose category is 0 or NULL.
     */
    @Override
    public List<PriceSurveyDetailItem> getDetails(long headerId, long categoryId, String keyword, int filter, String serialCode) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT  detail.id,\n                detail.item_id,\n                ii.short_name as item_name,\n                ii.current_price as item_price,\n                u.id as uom_id,\n                u.short_name as uom_name,\n                detail.price as uom_price\n        FROM transaction_price_survey_detail detail \n        JOIN transaction_price_survey_header header \n            ON header.id = detail.header_id\n        JOIN inventory_items ii \n            ON ii.id = detail.item_id\n        JOIN uom u\n            ON u.id = detail.uom_id\n        JOIN item_uom_mapping ium \n            ON ium.item_id = ii.id\n            AND ium.uom_id = u.id\n        WHERE header.id = ?\n        AND CASE ? \n            WHEN -1 THEN ii.category_id = 0 OR ii.category_id IS NULL\n            ELSE ii.category_id = ?\n            END\n        AND (ii.short_name LIKE ? OR ii.code LIKE ?)\n        AND CASE ? \n            WHEN 0 THEN 1\n            WHEN 1 THEN detail.price IS NULL\n            WHEN 5 THEN ii.is_owned = 1 \n            WHEN 6 THEN ii.is_owned = 0 \n        END \n        AND CASE WHEN ? IS NULL \n            THEN 1 = 1 \n            ELSE ii.serial_code = ?\n        END \n        GROUP BY detail.id, detail.item_id, detail.uom_id\n        ORDER BY ii.sequence, ii.long_name\n    ",
                8);
        query.bindLong(1, headerId);
        query.bindLong(2, categoryId);
        query.bindLong(3, categoryId);
        query.bindString(4, keyword);
        query.bindString(5, keyword);
        // Filter codes work as in getDetailsByBrand: 0, 1, 5 and 6 are handled, and any other
        // value yields no rows.
        query.bindLong(6, filter);
        if (serialCode == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, serialCode);
        }
        if (serialCode == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, serialCode);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<PriceSurveyDetailItem> items;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            int itemNameIndex = r1.v.w0.a.e(cursor, "item_name");
            int itemPriceIndex = r1.v.w0.a.e(cursor, "item_price");
            int uomIdIndex = r1.v.w0.a.e(cursor, "uom_id");
            int uomNameIndex = r1.v.w0.a.e(cursor, "uom_name");
            int uomPriceIndex = r1.v.w0.a.e(cursor, "uom_price");
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long itemId = cursor.getLong(itemIdIndex);
                String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                Double itemPrice = cursor.isNull(itemPriceIndex) ? null : Double.valueOf(cursor.getDouble(itemPriceIndex));
                long uomId = cursor.getLong(uomIdIndex);
                String uomName = cursor.isNull(uomNameIndex) ? null : cursor.getString(uomNameIndex);
                Double uomPrice = cursor.isNull(uomPriceIndex) ? null : Double.valueOf(cursor.getDouble(uomPriceIndex));
                items.add(new PriceSurveyDetailItem(id, itemId, itemName, itemPrice, uomId, uomName, uomPrice));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return items;
    }

    /**
     * Returns the item and uom pairs that may still be added to this header's survey. These are
     * active items with an active uom mapping that the survey map assigns to the owner and the
     * cycle, and that have no detail row yet under the header.
     */
    @Override
    public List<ItemUomPair> getItems(long headerId, long ownerId, Long cycleId, boolean excludeNotCarried) {
        // A map row counts when each of its store, channel, store channel and region equals the
        // owner's value or is 0 as a wildcard, and its dates overlap the cycle. Grouping keeps one
        // map row per item, and HAVING keeps the item only if that row's status is 1. If store
        // categories apply, the item's category must be one of them. "d.id IS NULL" drops pairs
        // already present under the header.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT a.id as item_id, uom.id as uom_id\n            FROM inventory_items a\n            JOIN item_uom_mapping b \n                ON a.id = b.item_id AND b.status = 1\n            JOIN uom \n                ON uom.id = b.uom_id AND uom.status = 1\n            JOIN (SELECT * \n               FROM (\n                   SELECT iom.*, item.category_id FROM item_store_price_survey_map iom\n                   JOIN inventory_items item ON iom.item_id = item.id\n                   LEFT JOIN owner o ON o.id = ?\n                   LEFT JOIN cycles cy ON cy.id = ?\n                   WHERE (iom.store_id = o.id OR iom.store_id = 0) \n                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n                   AND CASE \n                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)  \n                   WHEN iom.start_date IS NOT NULL  \n                        THEN DATE(iom.start_date) <= DATE(cy.end_date)  \n                   WHEN iom.end_date IS NOT NULL  \n                        THEN DATE(iom.end_date) >= DATE(cy.start_date)  \n                   ELSE 1=1  \n                   END \n                   ORDER BY iom.item_id, iom.id DESC, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC\n                   ) iom\n              LEFT JOIN (\n                    SELECT c.id \n                    FROM category c \n                    JOIN store_category_mapping scm \n                        ON scm.category_id = c.id\n                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n                    AND scm.status = 1\n                    LEFT JOIN owner o \n                        ON o.id = ?\n                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n                    ) cat\n                WHERE CASE WHEN cat.id IS NULL\n                    THEN 1=1\n                ELSE cat.id = iom.category_id\n                    END\n               GROUP BY iom.item_id HAVING iom.status = 1) c \n            ON a.id = c.item_id \n            LEFT JOIN transaction_price_survey_header f ON f.id = ? \n            LEFT JOIN transaction_price_survey_detail d ON a.id = d.item_id AND d.header_id = f.id \n            LEFT JOIN cycles cy on cy.id =  f.cycle_id \n            LEFT JOIN (\n                           SELECT a.* FROM transaction_not_carried a \n                           JOIN (\n                               SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n                                 (  \n                                     SELECT * FROM transaction_not_carried tnc\n                                     LEFT JOIN cycles cy ON cy.id = ?  \n                                     JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n                                     WHERE tnc.owner_id = ? AND  \n                                     DATE(device_created_datetime) <=  \n                                     CASE stg.value  \n                                     WHEN 0 THEN DATE(cy.start_date)  \n                                     WHEN 1 THEN DATE(cy.end_date)  \n                                     END \n                                     ORDER BY tnc.id DESC\n                               ) aa \n                               GROUP BY aa.item_id  \n                        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n                       ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n            WHERE a.status = 1 \n            AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END\n            AND d.id IS NULL \n            AND CASE \n               WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n                   THEN DATE(c.start_date) <= DATE(cy.end_date) \n                   AND DATE(c.end_date) >= DATE(cy.start_date) \n               WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date) \n               WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date) \n               ELSE 1 = 1 \n               END \n            GROUP BY a.id, uom.id\n            ORDER BY a.sequence, a.long_name, uom.id\n            ",
                7);
        // Seven placeholders in order: owner and cycle for the map subquery, owner for the
        // category subquery, the header, cycle and owner for the not-carried subquery, then the
        // flag.
        query.bindLong(1, ownerId);
        // A null cycle binds NULL, so every date comparison against the cycle becomes NULL. Only
        // map rows with neither start nor end date pass, through the ELSE branch.
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        query.bindLong(3, ownerId);
        query.bindLong(4, headerId);
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId);
        }
        // The not-carried subquery takes each item's most recent record for this owner, up to the
        // cycle start when the setting NOT_CARRIED_CYCLE_BASIS is 0 or up to the cycle end when it
        // is 1. Any other setting value matches no record.
        query.bindLong(6, ownerId);
        // The flag goes in as 1 or 0. With 1 the WHERE clause becomes "tnc.id IS NULL", which
        // drops items whose latest record is marked not carried; with 0 every item passes.
        query.bindLong(7, excludeNotCarried ? 1 : 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<ItemUomPair> pairs;
        try {
            int itemIdIndex = r1.v.w0.a.e(cursor, "item_id");
            int uomIdIndex = r1.v.w0.a.e(cursor, "uom_id");
            pairs = new ArrayList<>(cursor.getCount());
            // Each row becomes one pair. An item with two active uoms yields two pairs, ordered by
            // item sequence, long name, then uom id.
            while (cursor.moveToNext()) {
                long itemId = cursor.getLong(itemIdIndex);
                long uomId = cursor.getLong(uomIdIndex);
                pairs.add(new ItemUomPair(itemId, uomId));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return pairs;
    }

    /**
     * Returns the price of the first row matching header, item and uom, or 0.0 when no row
     * matches. Prices of any further matching rows are not added.
     */
    @Override
    public double sumPrice(long headerId, long itemId, long uomId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT price FROM transaction_price_survey_detail \n            WHERE header_id = ? \n            AND item_id = ?\n            AND uom_id = ?\n            ",
                3);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        query.bindLong(3, uomId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0.0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns true when the header has a detail row whose price, cast to an integer, is 0, and
     * that row's id is nonzero.
     */
    @Override
    public boolean isSynced(long headerId) {
        // CAST(NULL AS INTEGER) is NULL, so rows without a price never match. A price of 0.4 casts
        // to 0 and matches, while 1.0 casts to 1 and does not.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM transaction_price_survey_detail \n        WHERE header_id = ? AND CAST(price AS INTEGER) = 0 \n        LIMIT 1\n    ",
                1);
        query.bindLong(1, headerId);
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.database;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns true when some item with this serial code has a detail row under the header and that
     * item's id is nonzero.
     */
    @Override
    public boolean existsByCode(long headerId, String serialCode) {
        // GROUP BY collapses several detail rows of the same item into one row. moveToFirst only
        // needs one row to exist.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT ii.id \n            FROM inventory_items ii\n            JOIN transaction_price_survey_detail tod\n                ON tod.item_id = ii.id\n            JOIN transaction_price_survey_header toh\n                ON toh.id = tod.header_id\n            WHERE toh.id = ?\n            AND ii.serial_code = ?\n            GROUP BY ii.id\n        ",
                2);
        query.bindLong(1, headerId);
        query.bindString(2, serialCode);
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.database;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Replaces the live detail rows of a cycle and owner with their post-history copies, then
     * empties those history rows. All three steps share one outer transaction, so a failure in any
     * of them rolls the whole restore back.
     */
    @Override
    public void restoreFromHistories(Long cycleId, Long ownerId) {
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Live rows go first, because the copies brought back next keep their history ids and
            // must not land beside the rows they replace.
            deleteByHeader(cycleId, ownerId);
            restoreDetailsFromHistories(cycleId, ownerId);
            // Runs only after the copy succeeded, so the history rows are never lost without
            // having been restored.
            deleteByIds(cycleId, ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Copies history detail rows of one cycle and owner into the live table. A null for either
     * value binds NULL, matches nothing and inserts nothing.
     */
    @Override
    public void restoreDetailsFromHistories(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = restoreFromHistoriesStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId);
        }
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Plain INSERT with explicit ids, so nothing is replaced or ignored. The whole copy
            // succeeds or fails as one statement.
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            restoreFromHistoriesStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = restoreFromHistoriesStatement;
        shared.release(statement);
    }

    /**
     * Deletes no rows: it sets status 6 on every live detail row of the header through
     * cancelStatement.
     */
    @Override
    public void deleteBatch(long headerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = cancelStatement.acquire();
        statement.bindLong(1, headerId);
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = cancelStatement;
            shared.release(statement);
        }
    }

    /**
     * A null price binds NULL and clears the stored price. Every row matching the header, item and
     * uom triple gets the same value.
     */
    @Override
    public void updatePrice(long headerId, long itemId, long uomId, Double price) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updatePriceStatement.acquire();
        if (price == null) {
            statement.bindNull(1);
        } else {
            statement.bindDouble(1, price);
        }
        statement.bindLong(2, headerId);
        statement.bindLong(3, itemId);
        statement.bindLong(4, uomId);
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = updatePriceStatement;
            shared.release(statement);
        }
    }

    /**
     * Sets one status on all detail rows of the header. A header with no detail rows leaves the
     * table unchanged.
     */
    @Override
    public void updateStatus(long headerId, int status) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateStatusStatement.acquire();
        statement.bindLong(1, status);
        statement.bindLong(2, headerId);
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement shared = updateStatusStatement;
            shared.release(statement);
        }
    }

    /**
     * Writes through the replace adapter: the whole list goes into one transaction, and rows
     * clashing on a key replace the stored ones.
     */
    @Override
    public void insertAll4(List<? extends TransactionPriceSurveyDetailEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  /**
   * Inserts one entity with INSERT OR IGNORE and returns the row id that insertAndReturnId
   * reports.
   */
  @Override
  public long insertIgnoreAndGetId(final TransactionPriceSurveyDetailEntity item) {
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
   * Inserts one entity with INSERT OR REPLACE and returns the new row id. An id of 0 is stored as
   * NULL, as in the adapter's query.
   */
  @Override
  public long insertAndGetId(final TransactionPriceSurveyDetailEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts the list with the replace adapter in one transaction, so an exception part way through
   * leaves none of the list written.
   */
  @Override
  public void insertAll(final List<TransactionPriceSurveyDetailEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Despite its name, runs the update adapter: it rewrites every column of the row whose id equals
   * the entity's id. If no row has that id, nothing changes.
   */
  @Override
  public void bind(final TransactionPriceSurveyDetailEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfTransactionPriceSurveyDetailEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the single row whose id equals the entity's id, in its own transaction.
   */
  @Override
  public void deleteItem(final TransactionPriceSurveyDetailEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfTransactionPriceSurveyDetailEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
