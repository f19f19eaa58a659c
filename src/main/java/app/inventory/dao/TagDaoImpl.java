/*
 * Maps NamedSequence objects to and from the tags table with Room adapters, and answers lookups
 * over share-of-shelf detail rows for a given header. Four write adapters are built once in the
 * constructor, each holding its SQL and a bind routine, and every write method wraps one adapter
 * call in its own transaction. The lookup entry points open a transaction, read the
 * ITEM_STORE_UPLOAD setting through getQueryMode, and pass their arguments to one of two
 * near-identical queries: one resolves item mappings from item_store_sos_map, the other from
 * item_owner_mapping. Those queries filter detail rows by owner, a LIKE pattern, a numeric filter
 * code and an optional serial code, and return a yes/no answer, brand rows or category rows. Every
 * read acquires a pooled Room query, binds its arguments by position, and closes its cursor before
 * releasing the statement.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.FreshnessCode;
import app.inventory.model2.NamedCode;
import app.inventory.model2.NamedSequence;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends MappingQueryDao and overrides its methods. Every query and every write goes through the
 * single RoomDatabase passed to the constructor.
 */
public final class TagDaoImpl extends MappingQueryDao {
  /**
   * Every adapter and every query here uses this instance. Each method's transaction calls and
   * thread assertions are made against it, so reads and writes share one database.
   */
  public final RoomDatabase database;

  /**
   * Public, unlike the other three adapters. It backs insertIgnoreAll and insertIgnoreAndGetId,
   * and a row whose id already exists in tags is left unchanged.
   */
  public final EntityInsertionAdapter<NamedSequence> tagInsertionAdapter;

  /**
   * Backs insertAndGetId and insertAll. On a conflict, SQLite removes the old row and writes the
   * new one, so every column takes the incoming values.
   */
  private final androidx.room.EntityInsertionAdapter<NamedSequence> __insertionAdapterOfNamedSequence_replace;
  /**
   * Used only by bind(NamedSequence). It rewrites every column of the row whose id matches the
   * item's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<NamedSequence> __updateAdapterOfNamedSequence;
  /**
   * Used only by deleteItem. Only the item's id reaches its statement.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<NamedSequence> __deletionAdapterOfNamedSequence;

  /**
   * Builds all four adapters against __db up front. None of them writes to the tables until one of
   * the write methods below calls it.
   */
  public TagDaoImpl(RoomDatabase __db) {
    super();
    this.database = __db;
    this.tagInsertionAdapter = new EntityInsertionAdapter<NamedSequence>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind below: id is
        // slot 1 and status is slot 8. Adding a column means changing this list, this bind, and
        // the other three adapters in step.
        return "INSERT OR IGNORE INTO `tags` (`id`,`name`,`sequence`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final NamedSequence value) {
        // id, version, moduleId and status go straight to bindLong with no null check. name,
        // sequence, modifiedBy and modifiedDateTime are checked first and written as SQL NULL when
        // absent.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // sequence is compared with null, so a missing value is stored as NULL rather than 0. This
        // matters for getActiveRecords, which sorts on this column.
        if (value.getSequence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSequence());
        }
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDateTime());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfNamedSequence_replace = new androidx.room.EntityInsertionAdapter<NamedSequence>(__db) {
      @Override
      public String createQuery() {
        // The column list and the binding are the same as in the IGNORE adapter; only the conflict
        // clause differs. With REPLACE, a conflicting row is deleted first and then the new row is
        // inserted.
        return "INSERT OR REPLACE INTO `tags` (`id`,`name`,`sequence`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final NamedSequence value) {
        // This bind repeats the one above line for line. Both must keep the same placeholder order
        // as their SQL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSequence());
        }
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDateTime());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    this.__updateAdapterOfNamedSequence = new androidx.room.EntityDeletionOrUpdateAdapter<NamedSequence>(__db) {
      @Override
      public String createQuery() {
        // There are nine placeholders: eight for the SET list and a ninth for the WHERE key. OR
        // ABORT makes a constraint failure undo this statement and raise an error.
        return "UPDATE OR ABORT `tags` SET `id` = ?,`name` = ?,`sequence` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final NamedSequence value) {
        // Slots 1 to 8 are filled exactly as in the insert adapters, so this bind can be checked
        // against them line by line. Slot 9 is set separately at the end.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSequence());
        }
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDateTime());
        }
        stmt.bindLong(8, value.getStatus());
        // The ninth slot is the WHERE key. The same getId() fills both slot 1 and slot 9, so the
        // SET of id never moves a row to a new id. An item whose id matches no row changes
        // nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__deletionAdapterOfNamedSequence = new androidx.room.EntityDeletionOrUpdateAdapter<NamedSequence>(__db) {
      @Override
      public String createQuery() {
        // Only id is matched. An item whose other fields differ from the stored row still deletes
        // that row.
        return "DELETE FROM `tags` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final NamedSequence value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every non-conflicting row is written or
   * none is. Rows whose id already exists are skipped without error, because of the IGNORE clause
   * in tagInsertionAdapter. An empty list runs an empty transaction.
   */
  @Override
  public void insertIgnoreAll(final List<NamedSequence> values) {
    // Unlike the other write methods, this one also refuses to run on the main thread.
    database.assertNotSuspendingTransaction();
    // start a transaction
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only after insert() has gone through the whole list. An exception skips setTransactionSuccessful() and
      // goes straight to endTransaction() in the finally.
      tagInsertionAdapter.insert(values);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * itemId is forwarded as the headerId parameter of the chosen query, so its value is matched
   * against sos.header_id. freshnessId is forwarded as vsTag.
   */
  @Override
  public boolean exists(final long itemId, final long customerId, final int freshnessId,
      final String shortName, final String code) {
    // The mode lookup and the chosen query both run between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only after
    // both return, and endTransaction() runs even when either throws.
    database.assertNotMainThread();
    // Opening the transaction here makes getQueryMode and the selected query run as one unit on
    // this database.
    database.beginTransaction();
    try {
      final boolean _result;
      // mode 1 reads item_store_sos_map, otherwise item_owner_mapping
      switch (getQueryMode()) {
        case 1: {
          _result = existsInternal(itemId, customerId, freshnessId, shortName, code);
          break;
        }
        case 0:
        default: {
          _result = existsFallback(itemId, customerId, freshnessId, shortName, code);
          break;
        }
      }
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs one SQL query and reports whether it returned a row whose first column is non-zero. The
   * query joins the header's detail rows to a per-item mapping from item_store_sos_map that fits
   * the owner given by customerId. It keeps active items whose short_name or code matches the
   * pattern, applies the vsTag filter and an optional serial_code match, and finally keeps only
   * items whose brand_id is 0 or NULL.
   */
  @Override
  public boolean existsInternal(final long headerId, final long customerId, final int vsTag,
      final String shortName, final String code) {
    // In the inner mapping step, an item_store_sos_map row is kept when each of store_id,
    // channel_id, store_channel_id and region_id equals the owner's value or is 0. The ORDER BY
    // sorts each item's rows by those ids descending, so 0 wildcards come after higher ids, then
    // by the later of end_date and start_date. GROUP BY item_id then reduces them to one row per
    // item. HAVING iom.status = 1 drops the item when the grouped row's status is not 1, so status
    // is tested after grouping here, whereas the fallback tests it before.
    final String _sql = "SELECT * FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id where sos.header_id = ? AND (inventory.short_name LIKE ? OR inventory.code LIKE ?) AND inventory.status = 1 AND CASE ?     WHEN 1 THEN sos.quantity IS NOT NULL     WHEN 2 THEN sos.quantity IS NULL     WHEN 4 THEN sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header c ON c.id = a.header_id           WHERE a.header_id = ? AND a.quantity < 0)       OR sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header d ON d.id = a.header_id           JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1           JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1           WHERE a.header_id = ?          AND CASE b.VALUE               WHEN 0 THEN quantity != ROUND(quantity, 0)               ELSE quantity != ROUND(quantity, c.value)           END)      OR sos.item_id IN (SELECT item_id FROM (          SELECT * FROM (               SELECT * FROM transaction_share_of_shelf_details               WHERE header_id = ? ORDER BY quantity DESC               ) GROUP BY item_id           )           WHERE quantity IS NULL     )           WHEN 5 THEN inventory.is_owned = 1     WHEN 6 THEN inventory.is_owned = 0    ELSE 1 = 1 END  AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END AND (inventory.brand_id = 0 OR inventory.brand_id IS NULL)  ";
    // The category list keeps categories mapped to the owner (or owner 0) and to the channel (or
    // 0), with status 1 and an effectivity_date no later than today in local time. A mapping row
    // passes when that list is empty, or for the category equal to its category_id. The 11 passed
    // to acquire must equal the number of ? marks, and the binds below fill them in text order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    // Slots 1 and 2 both take customerId. The first is the owner join in the item mapping; the
    // second is the owner join in the category list.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    // Slot 3 is sos.header_id, which restricts the search to the detail rows of that header.
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    // Slots 4 and 5 both take shortName, so one pattern is tested against both
    // inventory.short_name and inventory.code. No % is added here, so without wildcards from the
    // caller, LIKE matches the whole value, case-insensitively for ASCII in SQLite. A null
    // shortName makes both LIKE tests NULL, so no row passes and the method returns false.
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    // Slot 6 selects the CASE branch. The value 1 keeps rows with a quantity, 2 keeps rows without
    // one, 4 keeps rows flagged by three checks, 5 keeps owned items and 6 keeps non-owned items.
    // Any other value, for example 0 or 3, reaches ELSE 1 = 1 and filters nothing.
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 7;
    // Slots 7 to 9 repeat the header id for the three subqueries of branch 4: negative quantities,
    // quantities with more decimals than allowed, and items whose grouped detail row has a NULL
    // quantity. They are bound even when vsTag is not 4.
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    // Slots 10 and 11 both take code. Slot 10 feeds the IS NULL test and slot 11 feeds the
    // serial_code comparison. A null code turns the serial filter off, while a non-null code keeps
    // only items whose serial_code equals it exactly.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly and
    // the query runs to completion.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // SELECT * puts the detail table's columns first, so column 0 is the first column of
      // transaction_share_of_shelf_details. For example, a matching row whose first column holds
      // 17 gives true, and no row at all gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before release(). Both calls sit in finally, so they run whether the result
      // was read or the query threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same result rule and the same eleven bindings as existsInternal. The item mapping
   * comes from item_owner_mapping, matched on owner_id instead of store_id.
   */
  @Override
  public boolean existsFallback(final long headerId, final long customerId, final int vsTag,
      final String shortName, final String code) {
    // This query differs from the store map version in two places. iom.status = 1 is tested in
    // WHERE, so inactive mappings never enter the ranking, and after grouping, HAVING iom.for_sos
    // > 0 keeps an item only when its grouped row has a positive for_sos. The category step, the
    // vsTag CASE and the closing brand_id 0 or NULL test are unchanged.
    final String _sql = "SELECT * FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_sos > 0) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id where sos.header_id = ? AND (inventory.short_name LIKE ? OR inventory.code LIKE ?) AND inventory.status = 1 AND CASE ?     WHEN 1 THEN sos.quantity IS NOT NULL     WHEN 2 THEN sos.quantity IS NULL     WHEN 4 THEN sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header c ON c.id = a.header_id           WHERE a.header_id = ? AND a.quantity < 0)       OR sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header d ON d.id = a.header_id           JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1           JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1           WHERE a.header_id = ?          AND CASE b.VALUE               WHEN 0 THEN quantity != ROUND(quantity, 0)               ELSE quantity != ROUND(quantity, c.value)           END)      OR sos.item_id IN (SELECT item_id FROM (          SELECT * FROM (               SELECT * FROM transaction_share_of_shelf_details               WHERE header_id = ? ORDER BY quantity DESC               ) GROUP BY item_id           )           WHERE quantity IS NULL     )           WHEN 5 THEN inventory.is_owned = 1     WHEN 6 THEN inventory.is_owned = 0    ELSE 1 = 1 END  AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END AND (inventory.brand_id = 0 OR inventory.brand_id IS NULL)  ";
    // Branch 4's decimal check, traced: with SOS_ALLOW_DECIMAL at 0, a quantity of 2.5 differs
    // from ROUND(2.5, 0) = 3.0 and is flagged. With it non-zero and SOS_DECIMAL_PLACE_NUM at 2,
    // 1.234 differs from 1.23 and is flagged, while 1.23 is not. If either setting row is missing
    // or inactive, the inner JOINs yield nothing and this check flags no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    // The binding order must follow the ? marks in _sql. The two exists queries share one layout,
    // so a placeholder change to one needs the matching change here and in existsInternal.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 7;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // This check runs only after all eleven bindings, right before the query executes.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // Only the first row is read; further matches don't change the answer.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same dispatch as exists, but to the pair of queries that end with a category_id test
   * instead of a brand_id test.
   */
  @Override
  public boolean existsForRule(final long itemId, final long customerId, final int freshnessId,
      final String shortName, final String code) {
    // Same bracket as exists: the mode lookup and the query share one beginTransaction()/endTransaction() pair, and setTransactionSuccessful() runs
    // only on success.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final boolean _result;
      // Only 1 leads to existsForRuleInternal. Every other value, including the 0 that
      // getQueryMode returns when the setting is missing, goes to existsForRuleFallback.
      switch (getQueryMode()) {
        case 1: {
          _result = existsForRuleInternal(itemId, customerId, freshnessId, shortName, code);
          break;
        }
        case 0:
        default: {
          _result = existsForRuleFallback(itemId, customerId, freshnessId, shortName, code);
          break;
        }
      }
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Matches existsInternal in query shape and bindings, except for the last clause, which keeps
   * only items whose category_id is 0 or NULL rather than their brand_id.
   */
  @Override
  public boolean existsForRuleInternal(final long headerId, final long customerId,
      final int vsTag, final String shortName, final String code) {
    // Both halves of the final OR test inventory.category_id. An item with category 5 is dropped
    // here even if every earlier filter matched it.
    final String _sql = "SELECT * FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id where sos.header_id = ? AND (inventory.short_name LIKE ? OR inventory.code LIKE ?) AND inventory.status = 1 AND CASE ?     WHEN 1 THEN sos.quantity IS NOT NULL     WHEN 2 THEN sos.quantity IS NULL     WHEN 4 THEN sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header c ON c.id = a.header_id           WHERE a.header_id = ? AND a.quantity < 0)       OR sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header d ON d.id = a.header_id           JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1           JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1           WHERE a.header_id = ?          AND CASE b.VALUE               WHEN 0 THEN quantity != ROUND(quantity, 0)               ELSE quantity != ROUND(quantity, c.value)           END)      OR sos.item_id IN (SELECT item_id FROM (          SELECT * FROM (               SELECT * FROM transaction_share_of_shelf_details               WHERE header_id = ? ORDER BY quantity DESC               ) GROUP BY item_id           )           WHERE quantity IS NULL     )           WHEN 5 THEN inventory.is_owned = 1     WHEN 6 THEN inventory.is_owned = 0    ELSE 1 = 1 END  AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END AND (inventory.category_id = 0 OR inventory.category_id IS NULL)  ";
    // There are eleven placeholders, bound in the same order as existsInternal: owner twice,
    // header, pattern twice, vsTag, header three times, code twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 7;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // true needs both a row and a non-zero first column. An empty result returns false without
      // reading any column.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Owner mapping counterpart of existsForRuleInternal. Status is tested before grouping and
   * for_sos > 0 after, and the closing category_id 0 or NULL test matches the store map version.
   */
  @Override
  public boolean existsForRuleFallback(final long headerId, final long customerId,
      final int vsTag, final String shortName, final String code) {
    // The category list compares DATE(effectivity_date) with DATE('now', 'localtime'). A mapping
    // dated today therefore counts from the start of the local day, and the result depends on the
    // device clock and time zone.
    final String _sql = "SELECT * FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_sos > 0) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id where sos.header_id = ? AND (inventory.short_name LIKE ? OR inventory.code LIKE ?) AND inventory.status = 1 AND CASE ?     WHEN 1 THEN sos.quantity IS NOT NULL     WHEN 2 THEN sos.quantity IS NULL     WHEN 4 THEN sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header c ON c.id = a.header_id           WHERE a.header_id = ? AND a.quantity < 0)       OR sos.id IN (          SELECT a.id FROM transaction_share_of_shelf_details a           JOIN transaction_share_of_shelf_header d ON d.id = a.header_id           JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1           JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1           WHERE a.header_id = ?          AND CASE b.VALUE               WHEN 0 THEN quantity != ROUND(quantity, 0)               ELSE quantity != ROUND(quantity, c.value)           END)      OR sos.item_id IN (SELECT item_id FROM (          SELECT * FROM (               SELECT * FROM transaction_share_of_shelf_details               WHERE header_id = ? ORDER BY quantity DESC               ) GROUP BY item_id           )           WHERE quantity IS NULL     )           WHEN 5 THEN inventory.is_owned = 1     WHEN 6 THEN inventory.is_owned = 0    ELSE 1 = 1 END  AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END AND (inventory.category_id = 0 OR inventory.category_id IS NULL)  ";
    // The count and order here match existsForRuleInternal, so the two can be compared slot by
    // slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 7;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of tags in whatever order SQLite returns, with no status filter, and builds
   * one NamedSequence per row. An empty table gives an empty list, not null.
   */
  @Override
  public List<NamedSequence> getAllRecords() {
    final String _sql = "SELECT * FROM tags";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These eight values are computed once, before the loop, and reused for every row.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfSequence = a.e(_cursor, "sequence");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      // getCount() sizes the list up front, so it doesn't grow while rows are added.
      final List<NamedSequence> _result = new ArrayList<NamedSequence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NamedSequence _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // The constructor takes only id, name and status. sequence, version, moduleId, modifiedBy
        // and modifiedDateTime are set afterwards through setters.
        _item = new NamedSequence(_tmpId,_tmpName,_tmpStatus);
        final Integer _tmpSequence;
        // A NULL sequence stays null in the Integer instead of turning into 0, matching how the
        // insert adapters write it.
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _item.setSequence(_tmpSequence);
        final long _tmpVersion;
        // version, module_id and status are read with getLong or getInt and no isNull check,
        // matching how the adapters always bind them.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAllRecords, limited to status 1. Rows are ordered by sequence,
   * then name. In ascending order SQLite places NULL before any value, so tags without a sequence
   * come first, and ties such as two tags with sequence 3 are ordered alphabetically by name.
   */
  @Override
  public List<NamedSequence> getActiveRecords() {
    final String _sql = "SELECT * FROM tags WHERE status = 1 ORDER BY sequence, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfName = a.e(_cursor, "name");
      final int _cursorIndexOfSequence = a.e(_cursor, "sequence");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      // An empty result still returns a new empty list.
      final List<NamedSequence> _result = new ArrayList<NamedSequence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NamedSequence _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new NamedSequence(_tmpId,_tmpName,_tmpStatus);
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _item.setSequence(_tmpSequence);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns brand rows rather than tags. It dispatches on getQueryMode to findMatchesInternal or
   * findMatchesFallback inside one transaction, which is committed only after the query returns.
   */
  @Override
  public List<NamedCode> findMatches(final long itemId, final long customerId,
      final int freshnessId, final String shortName, final String code) {
    // Follows the same thread and transaction rules as exists. The call fails on the main thread,
    // and an exception from either the mode read or the query skips setTransactionSuccessful.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final List<NamedCode> _result;
      // As elsewhere, 1 picks the store map query and any other value picks the owner mapping
      // query.
      switch (getQueryMode()) {
        case 1: {
          _result = findMatchesInternal(itemId, customerId, freshnessId, shortName, code);
          break;
        }
        case 0:
        default: {
          _result = findMatchesFallback(itemId, customerId, freshnessId, shortName, code);
          break;
        }
      }
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Lists each active brand that has an active item, passing the store map filter, among the
   * header's detail rows. The brand's id must also appear among the brands of detail rows that
   * pass the pattern and vsTag filters. Results are grouped by brand id, so each brand appears
   * once, and sorted by brand short_name.
   */
  @Override
  public List<NamedCode> findMatchesInternal(final long headerId, final long customerId,
      final int vsTag, final String shortName, final String code) {
    // Here the pattern and vsTag filters sit inside the bra.id IN subquery, which reads detail
    // rows a of the same header joined to inventory_items b, not the outer sos rows. The outer row
    // and the row that qualified its brand can therefore be different items of the same brand. The
    // serial_code test stays outside, on the outer inventory row.
    final String _sql = "SELECT bra.* FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING status = 1) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where sos.header_id = ? AND bra.status = 1  AND inventory.status = 1 AND bra.id IN ( SELECT b.brand_id FROM transaction_share_of_shelf_details a             LEFT JOIN inventory_items b ON a.item_id = b.id             WHERE a.header_id = ?             AND (b.short_name LIKE ? OR b.code LIKE ?)               AND CASE ?                    WHEN 1 THEN a.quantity IS NOT NULL                    WHEN 2 THEN a.quantity IS NULL                    WHEN 4 THEN a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header c ON c.id = a.header_id                          WHERE a.header_id = ? AND a.quantity < 0)                      OR a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header d ON d.id = a.header_id                          JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1                          JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1                          WHERE a.header_id = ?                         AND CASE b.VALUE                              WHEN 0 THEN quantity != ROUND(quantity, 0)                              ELSE quantity != ROUND(quantity, c.value)                          END)                     OR a.item_id IN (SELECT item_id FROM (                         SELECT * FROM (                              SELECT * FROM transaction_share_of_shelf_details                              WHERE header_id = ? ORDER BY quantity DESC                              ) GROUP BY item_id                          )                          WHERE quantity IS NULL                    )                          WHEN 5 THEN b.is_owned = 1                    WHEN 6 THEN b.is_owned = 0                   ELSE 1 = 1 END             GROUP BY a.item_id) AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY bra.id ORDER BY bra.short_name ";
    // There are twelve placeholders, one more than the exists queries, because the IN subquery has
    // its own header_id slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    // Slot 3 is the outer sos.header_id and slot 4 is the subquery's a.header_id; both take
    // headerId.
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 5;
    // Slots 5 and 6 both take shortName and test b.short_name and b.code in the subquery rows.
    // With a null shortName the subquery yields nothing, and the method returns an empty list.
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 7;
    // Slot 7 is vsTag for the subquery's CASE. Slots 8 to 10 are the header id for branch 4's
    // three lookups.
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 11;
    // Slots 11 and 12 take code for the serial_code check on the outer inventory row; a null code
    // disables that check.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 12;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // NamedCode is filled from nine brand columns: id, code, short_name, long_name, version,
      // module_id, modified_by, modified_datetime and status.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfCode = a.e(_cursor, "code");
      final int _cursorIndexOfShortName = a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = a.e(_cursor, "long_name");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final List<NamedCode> _result = new ArrayList<NamedCode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NamedCode _item;
        // NamedCode is built empty and filled through setters, unlike NamedSequence, which takes
        // three values in its constructor.
        _item = new NamedCode();
        final long _tmpId;
        // id, version, module_id and status are read without an isNull check. code and the two
        // names are checked and set to null when the column is NULL.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Owner mapping version of findMatchesInternal. It has the same brand output, the same twelve
   * bindings and the same ordering, but the item mapping comes from item_owner_mapping, with
   * status filtered before grouping and for_sos > 0 after.
   */
  @Override
  public List<NamedCode> findMatchesFallback(final long headerId, final long customerId,
      final int vsTag, final String shortName, final String code) {
    // The inner HAVING here names iom.for_sos, while the store map version's HAVING uses a bare
    // status. The rest of the query, including GROUP BY bra.id and ORDER BY bra.short_name, is the
    // same.
    final String _sql = "SELECT bra.* FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_sos > 0) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN brand bra ON bra.id = inventory.brand_id where sos.header_id = ? AND bra.status = 1  AND inventory.status = 1 AND bra.id IN ( SELECT b.brand_id FROM transaction_share_of_shelf_details a             LEFT JOIN inventory_items b ON a.item_id = b.id             WHERE a.header_id = ?             AND (b.short_name LIKE ? OR b.code LIKE ?)               AND CASE ?                    WHEN 1 THEN a.quantity IS NOT NULL                    WHEN 2 THEN a.quantity IS NULL                    WHEN 4 THEN a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header c ON c.id = a.header_id                          WHERE a.header_id = ? AND a.quantity < 0)                      OR a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header d ON d.id = a.header_id                          JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1                          JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1                          WHERE a.header_id = ?                         AND CASE b.VALUE                              WHEN 0 THEN quantity != ROUND(quantity, 0)                              ELSE quantity != ROUND(quantity, c.value)                          END)                     OR a.item_id IN (SELECT item_id FROM (                         SELECT * FROM (                              SELECT * FROM transaction_share_of_shelf_details                              WHERE header_id = ? ORDER BY quantity DESC                              ) GROUP BY item_id                          )                          WHERE quantity IS NULL                    )                          WHEN 5 THEN b.is_owned = 1                    WHEN 6 THEN b.is_owned = 0                   ELSE 1 = 1 END             GROUP BY a.item_id) AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY bra.id ORDER BY bra.short_name ";
    // The binding order matches findMatchesInternal slot for slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 12;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is read with maybeCopy false and is closed in the finally below, whether mapping
    // succeeds or throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfCode = a.e(_cursor, "code");
      final int _cursorIndexOfShortName = a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = a.e(_cursor, "long_name");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final List<NamedCode> _result = new ArrayList<NamedCode>(_cursor.getCount());
      // Each brand row becomes one NamedCode. Two rows for the same brand cannot occur, because of
      // GROUP BY bra.id.
      while (_cursor.moveToNext()) {
        final NamedCode _item;
        _item = new NamedCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Category counterpart of findMatches. It returns FreshnessCode rows built from the category
   * table, chosen by the same getQueryMode dispatch inside one transaction.
   */
  @Override
  public List<FreshnessCode> findMatchingEntries(final long itemId, final long customerId,
      final int freshnessId, final String shortName, final String code) {
    // The call fails on the main thread. On an exception, the transaction ends without being
    // marked successful.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final List<FreshnessCode> _result;
      // The value 1 runs findMatchingEntriesInternal. Anything else, including 0 for a missing
      // setting, runs the fallback.
      switch (getQueryMode()) {
        case 1: {
          _result = findMatchingEntriesInternal(itemId, customerId, freshnessId, shortName, code);
          break;
        }
        case 0:
        default: {
          _result = findMatchingEntriesFallback(itemId, customerId, freshnessId, shortName, code);
          break;
        }
      }
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Lists each active category that has an active item among the header's detail rows and that
   * also appears among the categories of detail rows passing the pattern and vsTag filters.
   * Results are grouped by category id and sorted by category sequence, ascending.
   */
  @Override
  public List<FreshnessCode> findMatchingEntriesInternal(final long headerId,
      final long customerId, final int vsTag, final String shortName, final String code) {
    // The outer query aliases the category table as cat, the same alias used inside the mapping
    // subquery. That inner cat is scoped to its own subquery, so SELECT cat.* refers to the outer
    // category join.
    final String _sql = "SELECT cat.* FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING status = 1) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where sos.header_id = ? AND cat.status = 1  AND inventory.status = 1 AND cat.id IN ( SELECT b.category_id FROM transaction_share_of_shelf_details a             LEFT JOIN inventory_items b ON a.item_id = b.id             WHERE a.header_id = ?             AND (b.short_name LIKE ? OR b.code LIKE ?)               AND CASE ?                    WHEN 1 THEN a.quantity IS NOT NULL                    WHEN 2 THEN a.quantity IS NULL                    WHEN 4 THEN a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header c ON c.id = a.header_id                          WHERE a.header_id = ? AND a.quantity < 0)                      OR a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header d ON d.id = a.header_id                          JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1                          JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1                          WHERE a.header_id = ?                         AND CASE b.VALUE                              WHEN 0 THEN quantity != ROUND(quantity, 0)                              ELSE quantity != ROUND(quantity, c.value)                          END)                     OR a.item_id IN (SELECT item_id FROM (                         SELECT * FROM (                              SELECT * FROM transaction_share_of_shelf_details                              WHERE header_id = ? ORDER BY quantity DESC                              ) GROUP BY item_id                          )                          WHERE quantity IS NULL                    )                    WHEN 5 THEN b.is_owned = 1                    WHEN 6 THEN b.is_owned = 0                   ELSE 1 = 1 END             GROUP BY a.item_id) AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY cat.id ORDER BY cat.sequence ASC ";
    // There are twelve placeholders in the same order as findMatchesInternal: owner twice, outer
    // header, subquery header, pattern twice, vsTag, header three times, code twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 12;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Eleven category columns are read, two more than for brands: sequence and freshness_tag.
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfCode = a.e(_cursor, "code");
      final int _cursorIndexOfShortName = a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessId = a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        // sequence and freshness_tag are read with getInt and no isNull check, unlike the nullable
        // sequence of tags.
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessId;
        _tmpFreshnessId = _cursor.getInt(_cursorIndexOfFreshnessId);
        // The freshness_tag column feeds setFreshnessTag; the local variable's name differs from
        // the column name.
        _item.setFreshnessTag(_tmpFreshnessId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Owner mapping version of findMatchingEntriesInternal, with the same category output, sort
   * order and bindings.
   */
  @Override
  public List<FreshnessCode> findMatchingEntriesFallback(final long headerId,
      final long customerId, final int vsTag, final String shortName, final String code) {
    // The vsTag branches are the same as in the other queries. Value 5 keeps categories reached
    // through items with is_owned 1, and 6 through items with is_owned 0; both are tested on the
    // subquery's b rows.
    final String _sql = "SELECT cat.* FROM transaction_share_of_shelf_details sos JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_sos > 0) map ON sos.item_id = map.item_id LEFT JOIN inventory_items inventory ON inventory.id = map.item_id LEFT JOIN category cat ON cat.id = inventory.category_id where sos.header_id = ? AND cat.status = 1  AND inventory.status = 1 AND cat.id IN ( SELECT b.category_id FROM transaction_share_of_shelf_details a             LEFT JOIN inventory_items b ON a.item_id = b.id             WHERE a.header_id = ?             AND (b.short_name LIKE ? OR b.code LIKE ?)               AND CASE ?                    WHEN 1 THEN a.quantity IS NOT NULL                    WHEN 2 THEN a.quantity IS NULL                    WHEN 4 THEN a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header c ON c.id = a.header_id                          WHERE a.header_id = ? AND a.quantity < 0)                      OR a.id IN (                         SELECT a.id FROM transaction_share_of_shelf_details a                          JOIN transaction_share_of_shelf_header d ON d.id = a.header_id                          JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1                          JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1                          WHERE a.header_id = ?                         AND CASE b.VALUE                              WHEN 0 THEN quantity != ROUND(quantity, 0)                              ELSE quantity != ROUND(quantity, c.value)                          END)                     OR a.item_id IN (SELECT item_id FROM (                         SELECT * FROM (                              SELECT * FROM transaction_share_of_shelf_details                              WHERE header_id = ? ORDER BY quantity DESC                              ) GROUP BY item_id                          )                          WHERE quantity IS NULL                    )                    WHEN 5 THEN b.is_owned = 1                    WHEN 6 THEN b.is_owned = 0                   ELSE 1 = 1 END             GROUP BY a.item_id) AND CASE WHEN ? IS NULL    THEN 1 = 1    ELSE inventory.serial_code = ? END GROUP BY cat.id ORDER BY cat.sequence ASC ";
    // There are twelve placeholders, so any change to the SQL text must keep them in step with the
    // binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 5;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 6;
    if (shortName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortName);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, vsTag);
    _argIndex = 8;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, headerId);
    _argIndex = 11;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 12;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.e(_cursor, "id");
      final int _cursorIndexOfCode = a.e(_cursor, "code");
      final int _cursorIndexOfShortName = a.e(_cursor, "short_name");
      final int _cursorIndexOfLongName = a.e(_cursor, "long_name");
      final int _cursorIndexOfSequence = a.e(_cursor, "sequence");
      final int _cursorIndexOfFreshnessId = a.e(_cursor, "freshness_tag");
      final int _cursorIndexOfVersion = a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = a.e(_cursor, "status");
      // An empty result returns an empty list; nothing here returns null.
      final List<FreshnessCode> _result = new ArrayList<FreshnessCode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FreshnessCode _item;
        _item = new FreshnessCode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        _item.setLongName(_tmpLongName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final int _tmpFreshnessId;
        _tmpFreshnessId = _cursor.getInt(_cursorIndexOfFreshnessId);
        _item.setFreshnessTag(_tmpFreshnessId);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.setModuleId(_tmpModuleId);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the ITEM_STORE_UPLOAD setting, which picks between the store map and owner mapping
   * queries. COALESCE turns a NULL value into 0, and a missing row takes the else branch, also
   * giving 0, so both cases fall to the owner mapping path. If several rows share that code, only
   * the first one returned is used.
   */
  @Override
  public int getQueryMode() {
    final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The dispatch methods call this inside the transaction they open, so the value read here and
    // the query chosen from it belong to the same transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Only column 0 of the first row is read.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the highest sequence in the category table. An aggregate with no GROUP BY returns one
   * row, so an empty table gives a single NULL, which getInt reads without an isNull check.
   */
  @Override
  public int getVersionMode() {
    final String _sql = "SELECT MAX(sequence) FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one tag through the IGNORE adapter in its own transaction and returns the value from
   * insertAndReturnId. When the row conflicts, nothing is written, and Android's insert call then
   * reports -1 rather than the existing row id.
   */
  @Override
  public long insertIgnoreAndGetId(final NamedSequence item) {
    // Unlike insertIgnoreAll, this method makes no main thread assertion.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = tagInsertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one tag with REPLACE semantics in its own transaction and returns the row id reported
   * for the inserted row. A conflicting row is removed first rather than kept.
   */
  @Override
  public long insertAndGetId(final NamedSequence item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = __insertionAdapterOfNamedSequence_replace.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the whole list with REPLACE semantics in one transaction: either every item lands or,
   * on an exception, none do. Items are inserted in list order, so when two of them conflict, the
   * later one is what remains.
   */
  @Override
  public void insertAll(final List<NamedSequence> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfNamedSequence_replace.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored tag whose id matches the item's id, rewriting all eight columns from the
   * item, in its own transaction. The changed-row count from handle is discarded, so an id with no
   * row passes silently.
   */
  @Override
  public void bind(final NamedSequence item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfNamedSequence.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes by id in its own transaction. An id with no matching row deletes nothing and raises no
   * error.
   */
  @Override
  public void deleteItem(final NamedSequence item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfNamedSequence.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
