/*
 * Reads and writes near-expiry detail lines (table transaction_near_expiry_detail) and their
 * headers through Room over SQLite, for the abstract queries of TransactionNearExpiryDao. The
 * constructor builds four statement adapters on the shared RoomDatabase: insert-or-replace,
 * insert-or-ignore, update by id and delete by id. Every write runs in its own transaction and
 * commits only when setTransactionSuccessful is reached, so an exception rolls that write back.
 * Every boolean query returns true only if its first row's first column reads as a nonzero
 * integer, so an empty result gives false. readLine and readHeader map cursor columns by name, and
 * many later methods only forward to earlier queries under another name.
 */
package app.inventory.dao;

// Room's generated implementation of TransactionNearExpiryDao (transaction_near_expiry_detail),
// written by hand from its queries: no generated class was in the tree.
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.TransactionLine;

import java.util.ArrayList;
import java.util.List;

public final class TransactionNearExpiryDao_Impl extends TransactionNearExpiryDao {
  /**
   * The database every adapter, compiled statement and query in this class runs against. It also
   * opens and closes the per-call transactions.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertDetails, insertDetail and through them insertAll and insertAndGetId. A row that
   * clashes with a unique key replaces the stored row.
   */
  private final EntityInsertionAdapter<TransactionLine> __insertAdapter;

  /**
   * Used by insertIgnoreAll and insertIgnoreAndGetId. A row that clashes with a unique key is
   * skipped, and the stored row is kept.
   */
  private final EntityInsertionAdapter<TransactionLine> __insertIgnoreAdapter;

  /**
   * Used by bind. It rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<TransactionLine> __updateAdapter;

  /**
   * Used by deleteItem. Only the entity's id is read, so its other fields may hold anything.
   */
  private final EntityDeletionOrUpdateAdapter<TransactionLine> __deleteAdapter;

  /**
   * Each adapter is built once here and compiles its SQL lazily when first used, so the adapters
   * depend on the passed database staying open.
   */
  public TransactionNearExpiryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<TransactionLine>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new line built with id 0 is not stored
        // under the literal key 0. Any other id is written as given, and with OR REPLACE that
        // overwrites the row holding that key.
        return "INSERT OR REPLACE INTO `transaction_near_expiry_detail` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`expiry_period`,`expiry_cycle`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TransactionLine value) {
        // Placeholders 1 to 8 follow the column list of the INSERT in order. Nullable wrapper
        // fields bind SQL NULL instead of being unboxed.
        statement.bindLong(1, value.getId());
        if (value.getHeaderId() == null) { statement.bindNull(2); } else { statement.bindLong(2, value.getHeaderId()); }
        statement.bindLong(3, value.getItemId());
        if (value.getQuantity() == null) { statement.bindNull(4); } else { statement.bindDouble(4, value.getQuantity()); }
        statement.bindLong(5, value.getUomId());
        if (value.getExpiryPeriod() == null) { statement.bindNull(6); } else { statement.bindString(6, value.getExpiryPeriod()); }
        if (value.getExpiryCycle() == null) { statement.bindNull(7); } else { statement.bindLong(7, value.getExpiryCycle()); }
        statement.bindLong(8, value.getSent());
      }
    };
    this.__insertIgnoreAdapter = new EntityInsertionAdapter<TransactionLine>(__db) {
      @Override
      public String createQuery() {
        // Same column list and id rule as the replacing insert, but a conflicting row is left
        // untouched.
        return "INSERT OR IGNORE INTO `transaction_near_expiry_detail` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`expiry_period`,`expiry_cycle`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TransactionLine value) {
        // The binding is identical to the replacing adapter, so a column change has to be made in
        // all three bind bodies.
        statement.bindLong(1, value.getId());
        if (value.getHeaderId() == null) { statement.bindNull(2); } else { statement.bindLong(2, value.getHeaderId()); }
        statement.bindLong(3, value.getItemId());
        if (value.getQuantity() == null) { statement.bindNull(4); } else { statement.bindDouble(4, value.getQuantity()); }
        statement.bindLong(5, value.getUomId());
        if (value.getExpiryPeriod() == null) { statement.bindNull(6); } else { statement.bindString(6, value.getExpiryPeriod()); }
        if (value.getExpiryCycle() == null) { statement.bindNull(7); } else { statement.bindLong(7, value.getExpiryCycle()); }
        statement.bindLong(8, value.getSent());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<TransactionLine>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched. Placeholder 9 is the WHERE id, so the SET id = ? only
        // ever rewrites it to itself.
        return "UPDATE OR ABORT `transaction_near_expiry_detail` SET `id` = ?,`header_id` = ?,`item_id` = ?,`quantity` = ?,`uom_id` = ?,`expiry_period` = ?,`expiry_cycle` = ?,`sent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TransactionLine value) {
        statement.bindLong(1, value.getId());
        if (value.getHeaderId() == null) { statement.bindNull(2); } else { statement.bindLong(2, value.getHeaderId()); }
        statement.bindLong(3, value.getItemId());
        if (value.getQuantity() == null) { statement.bindNull(4); } else { statement.bindDouble(4, value.getQuantity()); }
        statement.bindLong(5, value.getUomId());
        if (value.getExpiryPeriod() == null) { statement.bindNull(6); } else { statement.bindString(6, value.getExpiryPeriod()); }
        if (value.getExpiryCycle() == null) { statement.bindNull(7); } else { statement.bindLong(7, value.getExpiryCycle()); }
        statement.bindLong(8, value.getSent());
        // Binds the WHERE id. If no row has this id, the UPDATE changes nothing and raises no
        // error.
        statement.bindLong(9, value.getId());
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<TransactionLine>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, matched on id alone.
        return "DELETE FROM `transaction_near_expiry_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TransactionLine value) {
        // Binds only the key. An entity with an id not in the table deletes nothing.
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long[] insertDetails(List<TransactionLine> details) {
    // Room rejects this blocking call if it is made inside a suspending Room transaction. The
    // check comes before beginTransaction so nothing is opened when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. If any row throws, setTransactionSuccessful is
      // skipped and no row of the list stays. The returned ids follow the list order, and an empty
      // list gives an empty array.
      long[] _result = __insertAdapter.insertAndReturnIdsArray(details);
      // Must run after the last write and before endTransaction. Without it, endTransaction rolls
      // everything back even on success.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(List<TransactionLine> details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows that conflict are dropped silently. No ids are returned, so callers cannot tell which
      // rows were kept.
      __insertIgnoreAdapter.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertDetail(TransactionLine detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row form of insertDetails, with the same replace and id-0 rules. It returns the row
      // id SQLite reports for the insert.
      long _result = __insertAdapter.insertAndReturnId(detail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean processStoreItems(long storeId, Long cycleId, boolean excludeCarried) {
    // Seven placeholders, in SQL order. 1: owner matched to item_owner_mapping. 2: cycle for the
    // mapping date window. 3: owner for the category filter. 4: cycle for the outer window. 5:
    // cycle for the not-carried cutoff. 6: owner of not-carried records. 7: the exclude flag.
    // Mappings with 0 in owner, channel, store_channel or region match any owner. When the owner
    // has no active category mapping, cat.id is NULL and no category filter applies; otherwise the
    // item's category must be one of them. NOT_CARRIED_CYCLE_BASIS 0 compares record dates with
    // the cycle start, 1 with the cycle end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inventory_items a JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_near_expiry > 0) c ON a.id = c.item_id LEFT JOIN cycles cy on cy.id =  ? LEFT JOIN (       SELECT a.* FROM transaction_not_carried a        JOIN (            SELECT aa.id, item_id, max(device_created_datetime) dcd FROM               (                    SELECT * FROM transaction_not_carried tnc                  LEFT JOIN cycles cy ON cy.id = ?                    JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                   WHERE tnc.owner_id = ? AND                    DATE(device_created_datetime) <=                    CASE stg.value                    WHEN 0 THEN DATE(cy.start_date)                    WHEN 1 THEN DATE(cy.end_date)                    END                   ORDER BY tnc.id DESC            ) aa             GROUP BY aa.item_id        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd      ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND CASE        WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL            THEN            DATE(c.end_date) >= DATE(cy.start_date)            AND DATE(c.start_date) <= DATE(cy.end_date)        WHEN c.start_date IS NOT NULL AND c.end_date IS NULL            THEN DATE(c.start_date) <= DATE(cy.end_date)        WHEN c.start_date IS NULL AND c.end_date IS NOT NULL            THEN DATE(c.end_date) >= DATE(cy.start_date)        WHEN c.start_date IS NULL AND c.end_date IS NULL            THEN 1 END ", 7);
    _statement.bindLong(1, storeId);
    // A null cycleId binds NULL, so every cycle date is NULL and every date comparison on it is
    // NULL. Only mappings with neither start nor end date pass, and no not-carried record matches,
    // so the exclude flag has no effect.
    if (cycleId == null) { _statement.bindNull(2); } else { _statement.bindLong(2, cycleId); }
    _statement.bindLong(3, storeId);
    if (cycleId == null) { _statement.bindNull(4); } else { _statement.bindLong(4, cycleId); }
    if (cycleId == null) { _statement.bindNull(5); } else { _statement.bindLong(5, cycleId); }
    _statement.bindLong(6, storeId);
    // SQLite has no boolean type, so true is bound as 1. CASE WHEN 1 then keeps only items with no
    // latest not-carried record flagged is_not_carried = 1.
    _statement.bindLong(7, excludeCarried ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    // The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * begins with the inventory_items columns, so the result is true when an item
      // qualifies and the first column of the first such row is nonzero.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      // The query object comes from Room's shared pool. release hands it back, and only after the
      // cursor that used it has been closed.
      _statement.release();
    }
  }

  @Override
  public boolean processOwnerItems(long storeId, Long cycleId, boolean excludeCarried) {
    // Same seven placeholders and same structure as processStoreItems, but it reads
    // item_store_near_expiry_map, matches the owner through store_id rather than owner_id, and
    // tests status = 1 in HAVING after grouping by item_id instead of in the row filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inventory_items a JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) c ON a.id = c.item_id LEFT JOIN cycles cy on cy.id =  ? LEFT JOIN (       SELECT a.* FROM transaction_not_carried a        JOIN (            SELECT aa.id, item_id, max(device_created_datetime) dcd FROM               (                    SELECT * FROM transaction_not_carried tnc                  LEFT JOIN cycles cy ON cy.id = ?                    JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                   WHERE tnc.owner_id = ? AND                    DATE(device_created_datetime) <=                    CASE stg.value                    WHEN 0 THEN DATE(cy.start_date)                    WHEN 1 THEN DATE(cy.end_date)                    END                   ORDER BY tnc.id DESC            ) aa             GROUP BY aa.item_id        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd      ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND CASE        WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL            THEN            DATE(c.end_date) >= DATE(cy.start_date)            AND DATE(c.start_date) <= DATE(cy.end_date)        WHEN c.start_date IS NOT NULL AND c.end_date IS NULL            THEN DATE(c.start_date) <= DATE(cy.end_date)        WHEN c.start_date IS NULL AND c.end_date IS NOT NULL            THEN DATE(c.end_date) >= DATE(cy.start_date)        WHEN c.start_date IS NULL AND c.end_date IS NULL            THEN 1 END ", 7);
    _statement.bindLong(1, storeId);
    if (cycleId == null) { _statement.bindNull(2); } else { _statement.bindLong(2, cycleId); }
    _statement.bindLong(3, storeId);
    if (cycleId == null) { _statement.bindNull(4); } else { _statement.bindLong(4, cycleId); }
    if (cycleId == null) { _statement.bindNull(5); } else { _statement.bindLong(5, cycleId); }
    _statement.bindLong(6, storeId);
    // Bound as 1 or 0, as in processStoreItems. With 1, items whose latest not-carried record for
    // this owner is flagged drop out.
    _statement.bindLong(7, excludeCarried ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean setCarried(long headerId, boolean withCycle) {
    // Inside, the header's lines are grouped by item_id, expiry_period and expiry_cycle. MAX
    // ignores NULL, so a group's MAX(quantity) is NULL only when every quantity in it is NULL. For
    // example, lines of item 7 with quantities NULL and NULL in one period make item 7 qualify.
    // Lines with NULL and 2 do not. All lines of qualifying items are returned, one per item and
    // expiry_cycle.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_detail a  WHERE a.header_id = ?        AND a.item_id IN (SELECT item_id FROM (           SELECT item_id, MAX(quantity) as quantity  FROM (                SELECT * FROM transaction_near_expiry_detail                WHERE header_id = ?               AND CASE WHEN ? = 1 THEN expiry_cycle IS NOT NULL ELSE 1=1 END               ORDER BY quantity ASC                ) GROUP BY item_id, expiry_period, expiry_cycle          )            WHERE quantity IS NULL ) GROUP BY a.item_id, a.expiry_cycle ", 3);
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, headerId);
    // With 1 the inner scan keeps only lines that have an expiry_cycle. With 0, CASE falls to 1=1
    // and every line of the header is scanned.
    _statement.bindLong(3, withCycle ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * puts the detail table's first column first. True needs a qualifying item whose
      // first returned line has that column nonzero.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean setPending(long headerId, boolean withCycle) {
    // Finds lines whose quantity breaks the no-decimals rule. The setting
    // NEAR_EXPIRY_ALLOW_DECIMAL must exist with status 1 or the JOIN yields nothing. When its
    // value is 0, a line with quantity 2.5 differs from ROUND(2.5, 0) = 3.0 and is flagged, while
    // 2.0 is not. For any other value, CASE yields 0 and no line is flagged. A NULL quantity makes
    // the comparison NULL, so it is never flagged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ? as headerId, a.item_id as itemId FROM transaction_near_expiry_detail a              WHERE a.header_id = ?              AND a.id IN (                       SELECT a.id FROM transaction_near_expiry_detail a                        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1                        WHERE a.header_id = ?                       AND CASE WHEN ? = 1 THEN a.expiry_cycle IS NOT NULL ELSE 1=1 END                       AND CASE b.VALUE                            WHEN 0 THEN quantity != ROUND(quantity, 0)                            ELSE 0                        END)             GROUP BY a.item_id, a.expiry_period, a.expiry_cycle", 4);
    // The first selected column is this bound headerId. The result is therefore true when a line
    // is flagged, provided headerId is nonzero; a headerId of 0 always gives false.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, headerId);
    _statement.bindLong(3, headerId);
    _statement.bindLong(4, withCycle ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean setApproved(long headerId, boolean withCycle) {
    // Like setPending, but when decimals are allowed the quantity is checked against the precision
    // in NEAR_EXPIRY_DECIMAL_PLACE_NUM. With a place count of 2, quantity 1.234 differs from
    // ROUND(1.234, 2) = 1.23 and is flagged, while 1.23 is not. Both settings rows must exist with
    // status 1, or nothing is found.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ? as headerId, a.item_id as itemId FROM transaction_near_expiry_detail a              WHERE a.header_id = ?              AND a.id IN (                       SELECT a.id FROM transaction_near_expiry_detail a                        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1                        JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1                        WHERE a.header_id = ?                       AND CASE WHEN ? = 1 THEN a.expiry_cycle IS NOT NULL ELSE 1=1 END                       AND CASE b.VALUE                            WHEN 0 THEN quantity != ROUND(quantity, 0)                            ELSE quantity != ROUND(quantity, c.value)                        END)             GROUP BY a.item_id, a.expiry_period, a.expiry_cycle", 4);
    // As in setPending, this bound headerId is the first column read, so a headerId of 0 can never
    // yield true.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, headerId);
    _statement.bindLong(3, headerId);
    _statement.bindLong(4, withCycle ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean setFinal(long headerId, boolean withCycle) {
    // Flags lines with a quantity below zero while NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT is active with
    // value 0. For any other value, or when the setting is missing or inactive, nothing is
    // flagged. The LEFT JOIN on inventory_items removes no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ? as headerId, a.item_id as itemId FROM transaction_near_expiry_detail a     LEFT JOIN inventory_items b ON a.item_id = b.id     WHERE a.header_id = ?     AND a.id IN (       SELECT a.id FROM transaction_near_expiry_detail a        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' AND b.status = 1        WHERE a.header_id = ?       AND CASE WHEN ? = 1 THEN a.expiry_cycle IS NOT NULL ELSE 1=1 END       AND a.quantity < 0 AND b.value = 0)     GROUP BY a.item_id, a.expiry_period, a.expiry_cycle", 4);
    // The first column read is this bound headerId, so true needs both a flagged line and a
    // nonzero headerId.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, headerId);
    _statement.bindLong(3, headerId);
    _statement.bindLong(4, withCycle ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isFinalized(long id) {
    // Looks for any unsent line of the header with a positive quantity and no expiry_cycle.
    // Quantity 0 or NULL does not count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM transaction_near_expiry_detail WHERE header_id = ? AND expiry_cycle IS NULL AND quantity > 0 AND sent = 0", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The first column is the line id, so true needs the first match to have a nonzero id.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isSubmitted(long id) {
    // CAST to INTEGER drops the fraction, so quantity 0.9 counts as 0 and does not make the header
    // count. 1.5 counts as 1 and does. A NULL quantity also does not count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM transaction_near_expiry_header th JOIN transaction_near_expiry_detail td    ON th.id = td.header_id WHERE th.id = ? AND CAST(td.quantity as INTEGER) > 0", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * puts the header's columns first, so the first column read belongs to the header
      // row.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsByStatus(long headerId, int cycleNum) {
    // Candidate cycles are active near-expiry cycles whose start or end date is on or before today
    // in local time, newest start first. Only the first N are kept, N being the second argument.
    // The header qualifies when its cycle_id is among those N. For example, with N = 1 only the
    // most recent started cycle counts. N = 0 allows none, and in SQLite a negative LIMIT means no
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header  WHERE id = ? AND cycle_id IN (SELECT id FROM cycles    WHERE status = 1    AND for_near_expiry = 1     AND (    DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date)    )    ORDER BY DATE(start_date) DESC LIMIT ?)", 2);
    _statement.bindLong(1, headerId);
    // This argument is a row count for LIMIT, not a status value.
    _statement.bindLong(2, cycleNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsByName(long headerId, String serialCode) {
    // Checks whether any line of the header refers to an item with this serial_code. GROUP BY
    // ii.id returns each matching item once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ii.id FROM inventory_items ii JOIN transaction_near_expiry_detail td    ON td.item_id = ii.id JOIN transaction_near_expiry_header th    ON th.id = td.header_id WHERE th.id = ? AND ii.serial_code = ? GROUP BY ii.id", 2);
    _statement.bindLong(1, headerId);
    // A null serialCode binds NULL, and serial_code = NULL is never true, so the result is false.
    if (serialCode == null) { _statement.bindNull(2); } else { _statement.bindString(2, serialCode); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasDetails(long headerId) {
    // True when the header has a line and the first column of the first line is nonzero. An empty
    // header gives false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_detail WHERE header_id = ?", 1);
    _statement.bindLong(1, headerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getItemName(long id) {
    // Despite the method name, this reads uom.short_name for the given uom id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT short_name FROM uom WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns null both when no uom row has this id and when its short_name is NULL.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getCycleIds(long id) {
    // Returns the item ids of the header whose summed quantity is at most 0. Each quantity is
    // NULL-to-0 and cut to an integer before summing. For example, 0.6 and 0.7 sum to 0 + 0 = 0,
    // so the item is listed. Quantities 1.2 and NULL sum to 1, so it is not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT item_id FROM transaction_near_expiry_detail WHERE header_id = ? GROUP BY item_id HAVING SUM(CAST(IFNULL(quantity, 0) as INTEGER)) <= 0", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front. The loop then reads every row in order.
      final List<Long> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addItem(long id, long cycleId) {
    __db.assertNotSuspendingTransaction();
    // Marks as sent only the header's lines tied to this one expiry_cycle. Lines with a NULL
    // expiry_cycle never match =.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE transaction_near_expiry_detail SET sent = 1 WHERE header_id = ? AND expiry_cycle = ?");
    _statement.bindLong(1, id);
    _statement.bindLong(2, cycleId);
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just before, so the update is committed or rolled back
      // as one.
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction, in the same finally, so the statement is closed whether or not
      // the update threw.
      closeStatement(_statement);
    }
  }

  @Override
  public void markUnsent(long id) {
    __db.assertNotSuspendingTransaction();
    // Resets sent on every line of the header, whatever its cycle. markDone does the opposite.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE transaction_near_expiry_detail SET sent = 0 WHERE header_id = ? ");
    _statement.bindLong(1, id);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void clearCycle(Long cycleId, long ownerId) {
    __db.assertNotSuspendingTransaction();
    // Copies into the post-history table every line whose header belongs to this cycle and owner.
    // clearDetails deletes exactly that set of lines, so the copy must run first or there is
    // nothing left to copy.
    final SupportSQLiteStatement _statement = __db.compileStatement("INSERT INTO transaction_near_expiry_detail_post_histories (id, header_id, item_id, quantity, uom_id, expiry_period, expiry_cycle, sent) SELECT tned.id, tned.header_id, tned.item_id, tned.quantity, tned.uom_id, tned.expiry_period, tned.expiry_cycle, tned.sent FROM transaction_near_expiry_detail tned JOIN transaction_near_expiry_header tneh ON tneh.id = tned.header_id WHERE tneh.cycle_id = ? AND tneh.owner_id = ?");
    // A null cycleId binds NULL, and cycle_id = NULL matches no header, so nothing is copied.
    if (cycleId == null) { _statement.bindNull(1); } else { _statement.bindLong(1, cycleId); }
    _statement.bindLong(2, ownerId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the INSERT ... SELECT. Its return value is not used.
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void clearDetails(long cycleId, long ownerId) {
    __db.assertNotSuspendingTransaction();
    // Deletes the same lines that clearCycle copies, selected through their header's cycle and
    // owner. The headers themselves are not touched.
    final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM transaction_near_expiry_detail WHERE header_id IN (SELECT id FROM transaction_near_expiry_header WHERE cycle_id = ? AND owner_id = ?)");
    _statement.bindLong(1, cycleId);
    _statement.bindLong(2, ownerId);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void restoreFromPostHistories(long cycleId, long ownerId) {
    __db.assertNotSuspendingTransaction();
    // Copies lines back from the post-history table, keeping their ids, for headers found in the
    // header post-history table with this cycle and owner. It is a plain INSERT, so if one copied
    // row breaks a table constraint, the exception skips setTransactionSuccessful and none of the
    // copy remains.
    final SupportSQLiteStatement _statement = __db.compileStatement("INSERT INTO transaction_near_expiry_detail (id, header_id, item_id, quantity, uom_id, expiry_period, expiry_cycle, sent) SELECT tnedph.id, tnedph.header_id, tnedph.item_id, tnedph.quantity, tnedph.uom_id, tnedph.expiry_period, tnedph.expiry_cycle, tnedph.sent FROM transaction_near_expiry_detail_post_histories tnedph JOIN transaction_near_expiry_header_post_histories tnehph ON tnedph.header_id = tnehph.id WHERE tnehph.cycle_id = ? AND tnehph.owner_id = ?");
    _statement.bindLong(1, cycleId);
    _statement.bindLong(2, ownerId);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void clearCarriedItems(long cycleId, long ownerId) {
    __db.assertNotSuspendingTransaction();
    // Finds its rows through transaction_near_expiry_header_post_histories. If clearCycleItems has
    // already deleted those header rows, these detail history rows can no longer be reached by
    // this method.
    final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM transaction_near_expiry_detail_post_histories WHERE header_id IN (SELECT id FROM transaction_near_expiry_header_post_histories WHERE cycle_id = ? AND owner_id = ?)");
    _statement.bindLong(1, cycleId);
    _statement.bindLong(2, ownerId);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void updateQuantity(long id, long store_id) {
    __db.assertNotSuspendingTransaction();
    // Turns a NULL quantity into 0, but only for the header's lines of one item. store_id is bound
    // to item_id. Lines that already have a quantity keep it.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE transaction_near_expiry_detail SET quantity = 0 WHERE header_id = ? AND item_id = ? AND quantity IS NULL ");
    _statement.bindLong(1, id);
    _statement.bindLong(2, store_id);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void clearAll(long id) {
    __db.assertNotSuspendingTransaction();
    // Marks as sent only lines without an expiry_cycle. Lines tied to a cycle keep their sent
    // value.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE transaction_near_expiry_detail SET sent = 1 WHERE header_id = ? AND expiry_cycle IS NULL");
    _statement.bindLong(1, id);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void resetItem(long id) {
    __db.assertNotSuspendingTransaction();
    // Deletes the header's lines whose uom_id is 0 or NULL, or whose expiry_cycle is 0. Lines with
    // a NULL expiry_cycle are not matched by the last test.
    final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM transaction_near_expiry_detail WHERE header_id = ? AND (uom_id = 0 OR uom_id IS NULL OR expiry_cycle = 0)");
    _statement.bindLong(1, id);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void clearHeader(long id) {
    __db.assertNotSuspendingTransaction();
    // Removes every line of the header. The header row itself is not deleted here.
    final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM transaction_near_expiry_detail WHERE header_id = ?");
    _statement.bindLong(1, id);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void markDone(long id) {
    __db.assertNotSuspendingTransaction();
    // Sets sent = 1 on every line of the header, with or without a cycle.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE transaction_near_expiry_detail SET sent = 1 WHERE header_id = ?");
    _statement.bindLong(1, id);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void removeDetails(long headerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM transaction_near_expiry_detail WHERE id NOT IN (  SELECT MIN(id) FROM transaction_near_expiry_detail WHERE header_id = ? AND expiry_cycle IS NULL GROUP BY item_id, uom_id, expiry_cycle) AND expiry_cycle IS NULL AND header_id = ?");
    // Both placeholders take the header id: the first limits the kept-ids subquery, the second the
    // rows that may be deleted.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, headerId);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public List<TransactionLine> getUnassignedItems(long headerId, long storeId, int filter) {
    // Returns the header's lines of one item that have no expiry_cycle, narrowed by filter. 1:
    // quantity entered. 2: quantity NULL. 3: period not among the item's periods with a quantity.
    // 4: a negative quantity while negatives are disallowed, a quantity off the decimal rule, or a
    // NULL quantity. Any other value returns all of them. In the last filter-4 subquery, grouping
    // by id makes every group a single line, so MAX(quantity) is that line's own quantity. GROUP
    // BY a.id returns each line once even when the item_uom_mapping join matches several rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT a.* FROM transaction_near_expiry_detail a LEFT JOIN inventory_items b ON a.item_id = b.id LEFT JOIN item_uom_mapping c ON a.item_id = c.item_id AND a.uom_id = c.uom_id WHERE a.header_id = ? AND a.item_id = ? AND a.expiry_cycle IS NULL AND CASE ?  WHEN 1 THEN a.quantity IS NOT NULL  WHEN 2 THEN a.quantity IS NULL  WHEN 3 THEN a.expiry_period NOT IN (       SELECT expiry_period FROM transaction_near_expiry_detail        WHERE header_id = ? AND item_id = ?        AND quantity IS NOT NULL)  WHEN 4 THEN a.id IN (       SELECT a.id FROM transaction_near_expiry_detail a        JOIN transaction_near_expiry_header c ON c.id = a.header_id        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' AND b.status = 1        WHERE a.header_id = ? AND a.quantity < 0 AND b.value = 0 AND A.expiry_cycle IS NULL        AND quantity IS NOT NULL)   OR a.id IN (       SELECT a.id FROM transaction_near_expiry_detail a        JOIN transaction_near_expiry_header d ON d.id = a.header_id        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1        JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1        WHERE a.header_id = ?       AND quantity IS NOT NULL AND A.expiry_cycle IS NULL       AND CASE b.VALUE            WHEN 0 THEN quantity != ROUND(quantity, 0)            ELSE quantity != ROUND(quantity, c.value)        END)   OR a.id IN (       SELECT id FROM (       SELECT *, MAX(quantity) as quantity FROM (            SELECT * FROM transaction_near_expiry_detail            WHERE header_id = ?           AND item_id = ? AND expiry_cycle IS NULL           ORDER BY quantity ASC            ) GROUP BY id, item_id, uom_id, expiry_cycle        )        WHERE quantity IS NULL)  ELSE 1 = 1 END GROUP BY a.id ", 9);
    // Nine placeholders, in SQL order. 1: header. 2: item, taken from storeId. 3: filter. 4 and 5:
    // header and item for filter 3. 6: header for the negative test. 7: header for the decimal
    // test. 8 and 9: header and item for the NULL-quantity test.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, storeId);
    _statement.bindLong(3, filter);
    _statement.bindLong(4, headerId);
    _statement.bindLong(5, storeId);
    _statement.bindLong(6, headerId);
    _statement.bindLong(7, headerId);
    _statement.bindLong(8, headerId);
    _statement.bindLong(9, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransactionLine> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row is mapped by column name, so the extra columns from the joined tables are
        // ignored.
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransactionLine> getItemsByCycle(long headerId) {
    // Returns unsent lines with positive quantity and no expiry_cycle, one per item and uom pair.
    // expiry_cycle appears twice in the row, but both copies hold the same value, so readLine
    // reads it correctly either way.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, expiry_cycle FROM transaction_near_expiry_detail WHERE header_id = ? AND sent = 0 AND quantity > 0 AND expiry_cycle IS NULL GROUP BY header_id, item_id, uom_id", 1);
    _statement.bindLong(1, headerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransactionLine> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CycleCountHeader findHeaderByCycle(long ownerId, Long cycleId) {
    // Finds the owner's header for the latest active near-expiry cycle that started strictly
    // before the given cycle. A null cycleId makes the start-date subquery NULL, so nothing
    // matches and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT a.* FROM transaction_near_expiry_header a JOIN cycles b ON a.cycle_id = b.id WHERE owner_id = ? AND cycle_id IN ( SELECT id FROM cycles WHERE start_date < ( SELECT start_date FROM cycles WHERE id = ? ) AND status = 1 AND for_near_expiry = 1 ) ORDER BY b.start_date DESC  LIMIT 1 ", 2);
    _statement.bindLong(1, ownerId);
    if (cycleId == null) { _statement.bindNull(2); } else { _statement.bindLong(2, cycleId); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only header columns are selected (a.*), so readHeader is not confused by cycle columns. It
      // returns null when no earlier cycle has a header.
      return _cursor.moveToFirst() ? readHeader(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransactionLine> getItemsByHeader(long headerId) {
    // Returns lines from the lowest expiry_cycle that still has unsent positive lines. For
    // example, with such lines in cycles 3 and 5, only cycle 3 is returned. MIN skips NULL cycles,
    // so if every such line has a NULL cycle, MIN is NULL and the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, expiry_cycle  FROM transaction_near_expiry_detail WHERE header_id = ? AND sent = 0 AND expiry_cycle = (SELECT MIN(expiry_cycle) FROM transaction_near_expiry_detail WHERE header_id = ? AND sent = 0 AND quantity > 0)  AND quantity > 0  GROUP BY header_id, item_id, uom_id", 2);
    // Both placeholders take the header id: one for the outer rows, one for the MIN subquery.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, headerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransactionLine> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransactionLine> getItemsByName(long headerId, long storeId, String selectedOption) {
    // Despite the name, matches on item id (bound from storeId), header and expiry_period. A null
    // selectedOption binds NULL, which = never matches, so the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_detail WHERE item_id = ? AND header_id = ? AND expiry_period = ?", 3);
    _statement.bindLong(1, storeId);
    _statement.bindLong(2, headerId);
    if (selectedOption == null) { _statement.bindNull(3); } else { _statement.bindString(3, selectedOption); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransactionLine> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countItems(long headerId) {
    // Counts the distinct expiry_cycle values among positive lines, with NULL counted as one
    // value. For example, cycles NULL, 2, 2 and 4 give 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT DISTINCT expiry_cycle FROM transaction_near_expiry_detail WHERE header_id = ? AND quantity > 0)", 1);
    _statement.bindLong(1, headerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT always returns one row, so the 0 fallback is only for a missing row and does not
      // arise from an empty header.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMode() {
    // A settings row with a NULL value yields 0 through COALESCE. A missing ITEM_STORE_UPLOAD row
    // leaves the cursor empty and also gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'", 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOthersOption() {
    // A settings row with a NULL value yields 1 through COALESCE. A missing NEAR_EX_OTHERS row
    // gives 0 through the fallback below, so the two cases return different results.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COALESCE(value, 1) FROM settings WHERE code = 'NEAR_EX_OTHERS'", 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransactionLine> getItemsForRange(long headerId, long storeId, int filter) {
    // Like getUnassignedItems, but it includes lines of every expiry_cycle. A line with no
    // expiry_period joins only the cycle named by its expiry_cycle, and is dropped if no such
    // cycle exists. A line with a period joins every cycle, and GROUP BY a.id then folds that back
    // to one row. Filter 4 also adds lines whose item, period and cycle group, or whose period
    // group, has only NULL quantities. Results are sorted by cycle start, then default uom
    // mappings first, then mapping id descending.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT a.* FROM transaction_near_expiry_detail a LEFT JOIN inventory_items b ON a.item_id = b.id LEFT JOIN item_uom_mapping c ON a.item_id = c.item_id AND a.uom_id = c.uom_id JOIN cycles cy ON CASE WHEN a.expiry_period IS NULL THEN cy.id = a.expiry_cycle ELSE 1 = 1 END WHERE a.header_id = ? AND a.item_id = ? AND CASE ?  WHEN 1 THEN a.quantity IS NOT NULL  WHEN 2 THEN a.quantity IS NULL WHEN 3 THEN a.expiry_period NOT IN (       SELECT expiry_period FROM transaction_near_expiry_detail        WHERE header_id = ? AND item_id = ?        AND quantity IS NOT NULL)  WHEN 4 THEN a.id IN (       SELECT a.id FROM transaction_near_expiry_detail a        JOIN transaction_near_expiry_header c ON c.id = a.header_id        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT' AND b.status = 1        WHERE a.header_id = ? AND a.quantity < 0 AND b.value = 0        AND quantity IS NOT NULL)   OR a.id IN (       SELECT a.id FROM transaction_near_expiry_detail a        JOIN transaction_near_expiry_header d ON d.id = a.header_id        JOIN settings b ON b.code = 'NEAR_EXPIRY_ALLOW_DECIMAL' AND b.status = 1        JOIN settings c ON c.code = 'NEAR_EXPIRY_DECIMAL_PLACE_NUM' AND c.status = 1        WHERE a.header_id = ?       AND quantity IS NOT NULL       AND CASE b.VALUE            WHEN 0 THEN quantity != ROUND(quantity, 0)            ELSE quantity != ROUND(quantity, c.value)        END)   OR a.expiry_cycle IN (       SELECT expiry_cycle FROM (       SELECT *, MAX(quantity) as quantity FROM (            SELECT * FROM transaction_near_expiry_detail            WHERE header_id = ?           AND item_id = ?            ORDER BY quantity ASC            ) GROUP BY item_id, expiry_period, expiry_cycle        )        WHERE quantity IS NULL)    OR a.expiry_period IN (       SELECT expiry_period FROM (       SELECT *, MAX(quantity) as quantity FROM (            SELECT * FROM transaction_near_expiry_detail            WHERE header_id = ?           AND item_id = ?            ORDER BY quantity ASC            ) GROUP BY item_id, expiry_period, expiry_cycle        )        WHERE quantity IS NULL)  ELSE 1 = 1 END GROUP BY a.id ORDER BY DATE(cy.start_date) ASC, c.is_default DESC, c.id DESC", 11);
    // Eleven placeholders. 1 to 9 are as in getUnassignedItems. 10 and 11 are header and item for
    // the period-based NULL-quantity test.
    _statement.bindLong(1, headerId);
    _statement.bindLong(2, storeId);
    _statement.bindLong(3, filter);
    _statement.bindLong(4, headerId);
    _statement.bindLong(5, storeId);
    _statement.bindLong(6, headerId);
    _statement.bindLong(7, headerId);
    _statement.bindLong(8, headerId);
    _statement.bindLong(9, storeId);
    _statement.bindLong(10, headerId);
    _statement.bindLong(11, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransactionLine> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CycleCountHeader findHeader(long id) {
    // Looks up a header by its primary id. Returns null when absent.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readHeader(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeNotCarried(long headerId) {
    __db.assertNotSuspendingTransaction();
    // Finds the header's item and expiry_cycle groups where every quantity is NULL, since SUM
    // skips NULLs and returns NULL only then. The grouped subquery yields one id per group, taken
    // from one of its lines, and only those ids are set to 0.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE transaction_near_expiry_detail    SET quantity = 0    WHERE id IN (            SELECT detail.id            FROM transaction_near_expiry_header header            JOIN transaction_near_expiry_detail detail ON detail.header_id = header.id            WHERE header.id = ?            GROUP BY item_id, expiry_cycle                    HAVING SUM(quantity) IS NULL    ORDER BY expiry_cycle,uom_id, item_id)");
    _statement.bindLong(1, headerId);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public List<CycleCountHeader> getAllHeaders() {
    // Returns only headers with status 1 or 3. Other statuses are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE status = 1 OR status = 3", 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CycleCountHeader> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readHeader(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransactionLine> getAllItems() {
    // Reads the whole detail table, across all headers, into memory at once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_detail ", 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TransactionLine> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // NearExpiryDao's names for queries declared above under other names (same parameters and result).
  @Override
  public String getUomName(long uomId) {
    // Returns the uom's short_name, or null.
    return getItemName(uomId);
  }

  @Override
  public boolean hasStatus(long headerId, int status) {
    // status is used as the LIMIT count of recent started cycles, as explained in existsByStatus.
    return existsByStatus(headerId, status);
  }

  @Override
  public List<TransactionLine> getAssignedItems(long headerId, long orderBy, int mode) {
    // orderBy is bound as the item id and mode as the filter code of getItemsForRange.
    return getItemsForRange(headerId, orderBy, mode);
  }

  @Override
  public List<TransactionLine> getItemsByCycle(long headerId, long orderBy, String selectFilter) {
    // orderBy is bound as the item id and selectFilter as the expiry_period to match.
    return getItemsByName(headerId, orderBy, selectFilter);
  }

  @Override
  public List<TransactionLine> getItemsById(long id) {
    // Returns unsent positive lines without a cycle, one per item and uom.
    return getItemsByCycle(id);
  }

  @Override
  public void removeItem(long id) {
    // Deletes every line of the header.
    clearHeader(id);
  }

  @Override
  public void resetHeader(long id) {
    // Sets sent = 0 on every line of the header.
    markUnsent(id);
  }

  @Override
  public void addItem(long id) {
    // Sets sent = 1 on every line of the header, unlike addItem(long, long), which limits this to
    // one cycle.
    markDone(id);
  }

  @Override
  public void clearTransactions(long cycleId, long ownerId) {
    // Deletes the lines under this cycle and owner's headers. It does not copy them to post
    // histories first.
    clearDetails(cycleId, ownerId);
  }

  /** The header post histories of the owner's cycle: the rows clearCycleData leaves besides carried items and details. */
  @Override
  public void clearCycleItems(long cycleId, long ownerId) {
    __db.assertNotSuspendingTransaction();
    // Removes only header history rows. Run clearCarriedItems before this, because it finds its
    // detail history rows through these headers.
    final SupportSQLiteStatement _statement = __db.compileStatement("DELETE FROM transaction_near_expiry_header_post_histories WHERE cycle_id = ? AND owner_id = ?");
    _statement.bindLong(1, cycleId);
    _statement.bindLong(2, ownerId);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeStatement(_statement);
    }
  }

  @Override
  public void insertAll(List<TransactionLine> items) {
    // The ids returned by insertDetails are discarded.
    insertDetails(items);
  }

  @Override
  public long insertIgnoreAndGetId(TransactionLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ignoring adapter, so a line that clashes with a unique key is not stored and the
      // existing row is kept.
      long id = __insertIgnoreAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(TransactionLine item) {
    // Inserts with replace semantics and returns the id SQLite reports.
    return insertDetail(item);
  }

  @Override
  public void bind(TransactionLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row with the item's id inside its own transaction. If no row has that id,
      // nothing changes.
      __updateAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(TransactionLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with the item's id, in its own transaction.
      __deleteAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Exceptions from close are swallowed. Otherwise, thrown from a finally block, they would
   * replace an exception already propagating from the update.
   */
  private static void closeStatement(SupportSQLiteStatement statement) {
    try {
      statement.close();
    } catch (Exception ignored) {
    }
  }

  /**
   * A column the query did not return gives index -1 and leaves that field at the TransactionLine
   * default. Nullable columns become null, but id, item_id, uom_id and sent are read as
   * primitives.
   */
  private static TransactionLine readLine(Cursor cursor) {
    final TransactionLine line = new TransactionLine();
    final int _Id = cursor.getColumnIndex("id");
    if (_Id != -1) line.setId(cursor.getLong(_Id));
    final int _HeaderId = cursor.getColumnIndex("header_id");
    if (_HeaderId != -1) line.setHeaderId(cursor.isNull(_HeaderId) ? null : cursor.getLong(_HeaderId));
    final int _ItemId = cursor.getColumnIndex("item_id");
    if (_ItemId != -1) line.setItemId(cursor.getLong(_ItemId));
    final int _Quantity = cursor.getColumnIndex("quantity");
    if (_Quantity != -1) line.setQuantity(cursor.isNull(_Quantity) ? null : cursor.getDouble(_Quantity));
    final int _UomId = cursor.getColumnIndex("uom_id");
    if (_UomId != -1) line.setUomId(cursor.getLong(_UomId));
    final int _ExpiryPeriod = cursor.getColumnIndex("expiry_period");
    if (_ExpiryPeriod != -1) line.setExpiryPeriod(cursor.isNull(_ExpiryPeriod) ? null : cursor.getString(_ExpiryPeriod));
    final int _ExpiryCycle = cursor.getColumnIndex("expiry_cycle");
    if (_ExpiryCycle != -1) line.setExpiryCycle(cursor.isNull(_ExpiryCycle) ? null : cursor.getLong(_ExpiryCycle));
    final int _Sent = cursor.getColumnIndex("sent");
    if (_Sent != -1) line.setSent(cursor.getInt(_Sent));
    return line;
  }

  /**
   * Fills a CycleCountHeader from whichever header columns the query returned, skipping any that
   * are missing. owner_id, version, module_id and status are read without a NULL check.
   */
  private static CycleCountHeader readHeader(Cursor cursor) {
    final CycleCountHeader header = new CycleCountHeader();
    final int _Id = cursor.getColumnIndex("id");
    if (_Id != -1) header.setId(cursor.isNull(_Id) ? null : cursor.getLong(_Id));
    final int _Code = cursor.getColumnIndex("transaction_code");
    if (_Code != -1) header.setCode(cursor.isNull(_Code) ? null : cursor.getString(_Code));
    final int _UserId = cursor.getColumnIndex("user_id");
    if (_UserId != -1) header.setUserId(cursor.isNull(_UserId) ? null : cursor.getLong(_UserId));
    final int _CycleId = cursor.getColumnIndex("cycle_id");
    if (_CycleId != -1) header.setCycleId(cursor.isNull(_CycleId) ? null : cursor.getLong(_CycleId));
    final int _OwnerId = cursor.getColumnIndex("owner_id");
    if (_OwnerId != -1) header.setOwnerId(cursor.getLong(_OwnerId));
    final int _DeviceModifiedBy = cursor.getColumnIndex("device_modified_by");
    if (_DeviceModifiedBy != -1) header.setDeviceModifiedBy(cursor.isNull(_DeviceModifiedBy) ? null : cursor.getString(_DeviceModifiedBy));
    final int _DeviceModifiedDatetime = cursor.getColumnIndex("device_modified_datetime");
    if (_DeviceModifiedDatetime != -1) header.setDeviceModifiedDatetime(cursor.isNull(_DeviceModifiedDatetime) ? null : cursor.getString(_DeviceModifiedDatetime));
    final int _DeviceCreatedDatetime = cursor.getColumnIndex("device_created_datetime");
    if (_DeviceCreatedDatetime != -1) header.setDeviceCreatedDatetime(cursor.isNull(_DeviceCreatedDatetime) ? null : cursor.getString(_DeviceCreatedDatetime));
    final int _Version = cursor.getColumnIndex("version");
    if (_Version != -1) header.setVersion(cursor.getLong(_Version));
    final int _ModuleId = cursor.getColumnIndex("module_id");
    if (_ModuleId != -1) header.setModuleId(cursor.getInt(_ModuleId));
    final int _ModifiedBy = cursor.getColumnIndex("modified_by");
    if (_ModifiedBy != -1) header.setModifiedBy(cursor.isNull(_ModifiedBy) ? null : cursor.getString(_ModifiedBy));
    final int _ModifiedDateTime = cursor.getColumnIndex("modified_datetime");
    if (_ModifiedDateTime != -1) header.setModifiedDateTime(cursor.isNull(_ModifiedDateTime) ? null : cursor.getString(_ModifiedDateTime));
    final int _Status = cursor.getColumnIndex("status");
    if (_Status != -1) header.setStatus(cursor.getInt(_Status));
    final int _StartLatitude = cursor.getColumnIndex("start_latitude");
    if (_StartLatitude != -1) header.setStartLatitude(cursor.isNull(_StartLatitude) ? null : cursor.getDouble(_StartLatitude));
    final int _StartLongitude = cursor.getColumnIndex("start_longitude");
    if (_StartLongitude != -1) header.setStartLongitude(cursor.isNull(_StartLongitude) ? null : cursor.getDouble(_StartLongitude));
    final int _StartLocation = cursor.getColumnIndex("start_location");
    if (_StartLocation != -1) header.setStartLocation(cursor.isNull(_StartLocation) ? null : cursor.getString(_StartLocation));
    final int _EndLatitude = cursor.getColumnIndex("end_latitude");
    if (_EndLatitude != -1) header.setEndLatitude(cursor.isNull(_EndLatitude) ? null : cursor.getDouble(_EndLatitude));
    final int _EndLongitude = cursor.getColumnIndex("end_longitude");
    if (_EndLongitude != -1) header.setEndLongitude(cursor.isNull(_EndLongitude) ? null : cursor.getDouble(_EndLongitude));
    final int _EndLocation = cursor.getColumnIndex("end_location");
    if (_EndLocation != -1) header.setEndLocation(cursor.isNull(_EndLocation) ? null : cursor.getString(_EndLocation));
    final int _UpdatedBy = cursor.getColumnIndex("updated_by");
    if (_UpdatedBy != -1) header.setUpdatedBy(cursor.isNull(_UpdatedBy) ? null : cursor.getString(_UpdatedBy));
    final int _MessageRead = cursor.getColumnIndex("message_read");
    if (_MessageRead != -1) header.setMessageRead(cursor.isNull(_MessageRead) ? null : cursor.getInt(_MessageRead));
    final int _MessageReadDatetime = cursor.getColumnIndex("message_read_datetime");
    if (_MessageReadDatetime != -1) header.setMessageReadDatetime(cursor.isNull(_MessageReadDatetime) ? null : cursor.getString(_MessageReadDatetime));
    final int _CreatedBy = cursor.getColumnIndex("created_by");
    if (_CreatedBy != -1) header.setCreatedBy(cursor.isNull(_CreatedBy) ? null : cursor.getString(_CreatedBy));
    return header;
  }
}
