/*
 * Maps Campaign objects to and from rows of the `cycles` table through Room, and also answers a
 * few lookups on the `settings`, `inventory_tab` and transaction header tables. The constructor
 * builds four statement adapters (insert-or-ignore, insert-or-replace, update by id, delete by
 * id), and the write methods run them inside explicit transactions on the shared database handle.
 * Each read method that builds its own SQL follows one sequence: acquire a RoomSQLiteQuery with
 * its placeholder count, bind values in placeholder order, run it through DBUtil.query, map the
 * cursor, then close the cursor and release the query in a finally block. Most cycle filters
 * combine `status = 1`, a module flag column and a date window. That window is measured against
 * either the caller's date text or SQLite's local "today". Two methods only wrap superclass calls
 * in a transaction.
 */
package app.inventory.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.Campaign;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

/**
 * Each method here is self-contained. The only state shared between calls is the database handle
 * and the four adapters, all assigned once in the constructor and never replaced.
 */
public final class CycleDaoImpl extends SurveyBaseDao {
    /**
     * Every adapter and query in this class runs against this handle. Each transaction this class
     * opens is also begun and ended on it, so a write here and a caller's own transaction on the
     * same database nest rather than run apart.
     */
    public final RoomDatabase database;
    /**
     * Holds the INSERT OR IGNORE statement. It is used by insertIgnoreAll for lists and by
     * insertIgnoreAndGetId for single rows.
     */
    public final EntityInsertionAdapter<Campaign> insertIgnoreAdapter;
    /**
     * Holds the INSERT OR REPLACE statement. It is used by insertAll for lists and by
     * insertAndGetId for single rows.
     */
    public final EntityInsertionAdapter<Campaign> insertOrReplaceAdapter;

  /**
   * Holds the UPDATE keyed by id. Only bind(Campaign) uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Campaign> __updateAdapterOfCampaign;
  /**
   * Holds the DELETE keyed by id. Only deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Campaign> __deletionAdapterOfCampaign;

    /**
     * Runs no SQL. Each adapter only receives the database and defines its SQL text and binding,
     * which are used later when a write method calls insert, insertAndReturnId or handle.
     */
    public CycleDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        
        // On a conflict with an existing key, this statement leaves the stored row exactly as it
        // was and reports no error, so a re-sent list cannot overwrite local edits.
        this.insertIgnoreAdapter = new EntityInsertionAdapter<Campaign>(roomDatabase) {
            
            @Override
            public String createQuery() {
                // Bind index n fills the nth column named here. Both adapters use the same column
                // list and bind order, so a column change must be made in both SQL strings and
                // both bind() methods.
                return "INSERT OR IGNORE INTO `cycles` (`id`,`description`,`start_date`,`end_date`,`for_osa`,`for_inventory`,`for_near_expiry`,`for_sos`,`for_freshness`,`for_price_survey`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Campaign campaign) {
                // The id is always bound as a number and never as NULL, so SQLite stores the id
                // the caller set instead of choosing one. A Campaign whose id is 0 is written with
                // id 0.
                supportSQLiteStatement.bindLong(1, campaign.getId());
                // Every text column first checks for null and binds SQL NULL, because bindString
                // does not accept a null value. Description, both dates, modified_by and
                // modified_datetime all follow this pattern.
                if (campaign.getDescription() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, campaign.getDescription());
                }
                if (campaign.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, campaign.getStartDate());
                }
                if (campaign.getEndDate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, campaign.getEndDate());
                }
                // The six module flags are widened to long for bindLong. The read methods in this
                // class turn them back with getInt, so a flag written here reads back unchanged.
                supportSQLiteStatement.bindLong(5, (long) campaign.getForOsa());
                supportSQLiteStatement.bindLong(6, (long) campaign.getForInventory());
                supportSQLiteStatement.bindLong(7, (long) campaign.getForNearExpiry());
                supportSQLiteStatement.bindLong(8, (long) campaign.getForSos());
                supportSQLiteStatement.bindLong(9, (long) campaign.getForFreshness());
                supportSQLiteStatement.bindLong(10, (long) campaign.getForPriceSurvey());
                // Version is bound without a cast and read back with getLong, so it keeps its full
                // long range.
                supportSQLiteStatement.bindLong(11, campaign.getVersion());
                supportSQLiteStatement.bindLong(12, (long) campaign.getModuleId());
                if (campaign.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, campaign.getModifiedBy());
                }
                if (campaign.getModifiedDateTime() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, campaign.getModifiedDateTime());
                }
                // Many read methods filter on `status = 1`. A row written here with any other
                // status is invisible to them, but getAll, getByOptionalId and the lookups by id
                // still return it.
                supportSQLiteStatement.bindLong(15, (long) campaign.getStatus());
            }
        };
        // On a key conflict, INSERT OR REPLACE deletes the stored row and writes the new one, so
        // no value of the old row survives. When there is no conflict it behaves like a plain
        // insert.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<Campaign>(roomDatabase) {
            
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cycles` (`id`,`description`,`start_date`,`end_date`,`for_osa`,`for_inventory`,`for_near_expiry`,`for_sos`,`for_freshness`,`for_price_survey`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Campaign campaign) {
                // The binding is position for position the same as the ignore adapter's. The two
                // must change together whenever the column list changes.
                supportSQLiteStatement.bindLong(1, campaign.getId());
                if (campaign.getDescription() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, campaign.getDescription());
                }
                if (campaign.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, campaign.getStartDate());
                }
                if (campaign.getEndDate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, campaign.getEndDate());
                }
                supportSQLiteStatement.bindLong(5, (long) campaign.getForOsa());
                supportSQLiteStatement.bindLong(6, (long) campaign.getForInventory());
                supportSQLiteStatement.bindLong(7, (long) campaign.getForNearExpiry());
                supportSQLiteStatement.bindLong(8, (long) campaign.getForSos());
                supportSQLiteStatement.bindLong(9, (long) campaign.getForFreshness());
                supportSQLiteStatement.bindLong(10, (long) campaign.getForPriceSurvey());
                supportSQLiteStatement.bindLong(11, campaign.getVersion());
                supportSQLiteStatement.bindLong(12, (long) campaign.getModuleId());
                if (campaign.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, campaign.getModifiedBy());
                }
                if (campaign.getModifiedDateTime() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, campaign.getModifiedDateTime());
                }
                supportSQLiteStatement.bindLong(15, (long) campaign.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    // UPDATE OR ABORT makes a constraint failure undo this statement and throw. The caller,
    // bind(Campaign), then never reaches setTransactionSuccessful, so endTransaction rolls the
    // whole transaction back.
    this.__updateAdapterOfCampaign = new androidx.room.EntityDeletionOrUpdateAdapter<Campaign>(roomDatabase) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cycles` SET `id` = ?,`description` = ?,`start_date` = ?,`end_date` = ?,`for_osa` = ?,`for_inventory` = ?,`for_near_expiry` = ?,`for_sos` = ?,`for_freshness` = ?,`for_price_survey` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, Campaign campaign) {
                // Positions 1 to 15 fill the SET list in the same column order as the two inserts.
                // The id column is set to the value it is matched on, so the key itself never
                // changes through this update.
                supportSQLiteStatement.bindLong(1, campaign.getId());
                if (campaign.getDescription() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, campaign.getDescription());
                }
                if (campaign.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, campaign.getStartDate());
                }
                if (campaign.getEndDate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, campaign.getEndDate());
                }
                supportSQLiteStatement.bindLong(5, (long) campaign.getForOsa());
                supportSQLiteStatement.bindLong(6, (long) campaign.getForInventory());
                supportSQLiteStatement.bindLong(7, (long) campaign.getForNearExpiry());
                supportSQLiteStatement.bindLong(8, (long) campaign.getForSos());
                supportSQLiteStatement.bindLong(9, (long) campaign.getForFreshness());
                supportSQLiteStatement.bindLong(10, (long) campaign.getForPriceSurvey());
                supportSQLiteStatement.bindLong(11, campaign.getVersion());
                supportSQLiteStatement.bindLong(12, (long) campaign.getModuleId());
                if (campaign.getModifiedBy() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, campaign.getModifiedBy());
                }
                if (campaign.getModifiedDateTime() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, campaign.getModifiedDateTime());
                }
                supportSQLiteStatement.bindLong(15, (long) campaign.getStatus());
        // Position 16 is the WHERE id and comes from the same getId as position 1, so the row is
        // found and rewritten under one key. If no row has that id, the update touches nothing and
        // raises no error.
        supportSQLiteStatement.bindLong(16, campaign.getId());
      }
    };
    // Rows are matched by id alone. The other fields of the Campaign passed in are never read, so
    // a Campaign that carries just the right id is enough to remove the row.
    this.__deletionAdapterOfCampaign = new androidx.room.EntityDeletionOrUpdateAdapter<Campaign>(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cycles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, Campaign campaign) {
        // The only binding is the id. This must stay in step with the single `?` in the DELETE.
        supportSQLiteStatement.bindLong(1, campaign.getId());
      }
    };
    }

    
    // Id of an active freshness cycle that overlaps the given inventory cycle.
    @Override
    public Long findIdByRange(long cycleId, long inventoryTabId) {
        // Stays null when no row matches or when the joined id is NULL.
        Long freshCycleId = null;
        // The inv_cycle side must have the given id and the given for_inventory value. Each active
        // freshness cycle is then joined in, and CASE picks an overlap test by which of
        // inv_cycle's dates are present. For example, inventory days 10 to 20 against freshness
        // days 15 to 25 gives 10 <= 25 and 20 >= 15, so it matches. With both inventory dates
        // NULL, the CASE has no ELSE and yields NULL, which drops the row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT fresh_cycle.id FROM cycles inv_cycle LEFT JOIN cycles fresh_cycle    ON fresh_cycle.for_freshness = 1    AND fresh_cycle.status = 1 WHERE inv_cycle.for_inventory = ? AND inv_cycle.id = ? AND CASE     WHEN inv_cycle.start_date IS NOT NULL AND inv_cycle.end_date IS NOT NULL         THEN DATE(inv_cycle.start_date) <= DATE(fresh_cycle.end_date) AND DATE(inv_cycle.end_date) >= DATE(fresh_cycle.start_date)     WHEN inv_cycle.start_date IS NOT NULL        THEN DATE(inv_cycle.start_date) <= DATE(fresh_cycle.end_date)     WHEN inv_cycle.end_date IS NOT NULL        THEN DATE(inv_cycle.end_date) >= DATE(fresh_cycle.start_date)  END", 2);
        // Values bind by placeholder order, not by parameter order. The first `?` is compared with
        // for_inventory and gets inventoryTabId; the second is inv_cycle.id and gets cycleId.
        // Swapping the two calls would compile and silently compare the wrong values.
        query.bindLong(1, inventoryTabId);
        query.bindLong(2, cycleId);
        // This Room guard comes before the query, so a call made from an unsuitable transaction
        // context throws before any cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // Passing false and null means the cursor is not copied into memory and no cancellation
        // signal is used. The cursor therefore stays live against the database until the finally
        // block closes it.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Under the LEFT JOIN, a missing freshness row gives NULL dates, the CASE comparison
            // turns NULL, and the row is dropped, so null comes back. There is no ORDER BY, so
            // when several freshness cycles overlap, SQLite decides which id comes first.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                freshCycleId = Long.valueOf(cursor.getLong(0));
            }
            return freshCycleId;
        } finally {
            // These run on every path, including a throw while reading. The cursor is never left
            // open, and the query object is handed back to Room's pool; it must not be used after
            // release.
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the first active cycle of the tab whose date range contains the given date, or null
     * when none does.
     */
    @Override
    public Campaign findByCodeAndId(String date, long inventoryTabId) {
        Campaign campaign;
        // BETWEEN includes both ends, so a cycle from day 10 to day 20 matches both day 10 and day
        // 20. DATE() on each side compares by calendar day, so a time part in the stored text does
        // not change the result. A null date, or text that DATE() cannot read, yields NULL and
        // matches nothing. LIMIT 1 has no ORDER BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) LIMIT 1", 2);
        query.bindLong(1, inventoryTabId);
        // A null date is bound as SQL NULL because bindString rejects null. The query then returns
        // no row instead of the call throwing.
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Fifteen indexes are looked up with a.e, one per column name of the table. Each
            // getter below reads its column only through these index variables, so a column rename
            // must be changed here and in the setter line that uses it.
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            // An empty result makes moveToFirst return false, and the method returns null. Only
            // the first row is ever mapped.
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                // Text columns check isNull first so that SQL NULL becomes Java null. The int and
                // long columns are read with getInt or getLong without that check.
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    @Override
    public java.util.List<java.lang.Long> getIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM inventory_tab", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the newest active cycle of the tab that started on or before today, whether or not
     * it has ended. Today is the local date, as in the other date filters in this class. Ordering
     * is by the stored start_date text, not by DATE(start_date).
     */
    @Override
    public Campaign findById(long inventoryTabId) {
        Campaign campaign;
        // A cycle with a NULL or unreadable start_date fails the `<=` test and is never chosen. If
        // every active cycle of the tab starts after today, the result is null. LIMIT 1 keeps only
        // the first row of the descending order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE DATE(start_date) <= DATE('now', 'localtime') AND status = 1 AND for_inventory = ? ORDER BY start_date DESC LIMIT 1", 1);
        // The single placeholder is the tab id compared with for_inventory.
        query.bindLong(1, inventoryTabId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * The value comes from the superclass. setTransactionSuccessful() is reached only when that call returns normally,
     * and endTransaction() runs in the finally whether or not it threw.
     */
    @Override
    public String getMinBackdateDate() {
        // Room throws here when called on the main thread unless the database permits main-thread
        // queries. This happens before any transaction is opened, so nothing needs rolling back.
        this.database.assertNotMainThread();
        // Every statement the superclass call runs shares this one transaction, so they all read
        // the same committed state.
        this.database.beginTransaction();
        try {
            String minBackdateDate = super.getMinBackdateDate();
            this.database.setTransactionSuccessful();
            return minBackdateDate;
        } finally {
            this.database.endTransaction();
        }
    }

    
    /**
     * Returns the earliest start date among the newest `limit` active, already-started cycles of
     * one module type, or null.
     */
    @Override
    public String getDateByType(int limit, int type) {
        String result = null;
        // Widened once and bound into four placeholders. Each `?` in the CASE is a separate
        // positional parameter, so all four must carry the same value for the branch test to make
        // sense.
        long typeValue = (long) type;
        // Types 1 to 4 pick a flag column; any other type makes the CASE NULL and leaves no rows.
        // for_osa and for_inventory pass with any positive value, the other two only with exactly
        // 1. The date test keeps rows where today is on or after either date. The inner query then
        // takes the newest `limit` rows, and MIN returns the earliest of those. For example,
        // cycles starting in months 1, 2, 3 and 4 with limit 2 keep months 4 and 3, and MIN gives
        // month 3's start.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(DATE(start_date)) FROM (SELECT * FROM cycles WHERE status = 1 AND CASE WHEN ? = 1 THEN for_osa > 0 WHEN ? = 2 THEN for_inventory > 0 WHEN ? = 3 THEN for_near_expiry = 1 WHEN ? = 4 THEN for_sos = 1  END AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY DATE(start_date) DESC LIMIT ?)", 5);
        query.bindLong(1, typeValue);
        query.bindLong(2, typeValue);
        query.bindLong(3, typeValue);
        query.bindLong(4, typeValue);
        // In SQLite, a limit of 0 gives no rows, so MIN is NULL and the method returns null. A
        // negative limit means no cap.
        query.bindLong(5, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // MIN over no rows still produces one row holding NULL. The isNull check is what turns
            // "no matching cycle" into a null return.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Works like getDateByType, but the module test is replaced by `for_inventory = ?` with the
     * given tab id. It returns the earliest start among that tab's newest `limit` started active
     * cycles.
     */
    @Override
    public String getDateForId(int limit, long inventoryTabId) {
        String result = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(DATE(start_date)) FROM (SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY DATE(start_date) DESC LIMIT ?)", 2);
        query.bindLong(1, inventoryTabId);
        // The second placeholder is the LIMIT inside the subquery. A limit of 0 gives a null
        // result.
        query.bindLong(2, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Wrapped in the same assertNotMainThread(), beginTransaction(), setTransactionSuccessful() and endTransaction() sequence as getMinBackdateDate around the
     * superclass call.
     */
    @Override
    public String getMinPostDate() {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            String minPostDate = super.getMinPostDate();
            this.database.setTransactionSuccessful();
            return minPostDate;
        } finally {
            this.database.endTransaction();
        }
    }

    
    /**
     * Returns the year and month of the cycle's start_date as text, such as the year followed by
     * "-03" for a start in March. It returns null when the id is unknown or strftime cannot read
     * the stored date.
     */
    @Override
    public String getNameById(long cycleId) {
        String result = null;
        // strftime yields NULL for a NULL or unreadable start_date. Status is not checked, so
        // inactive cycles are found too.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT strftime('%Y-%m', start_date) FROM cycles WHERE id = ?", 1);
        query.bindLong(1, cycleId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the setting stored under the code, falling back to defaultValue. For example, no row
     * for the code gives defaultValue, and two rows holding 5 and 2 give 2.
     */
    @Override
    public int getSettingValue(String code, int defaultValue) {
        // An aggregate with no GROUP BY always returns exactly one row. COALESCE replaces the NULL
        // that MIN gives over no rows with the default bound at position 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(value), ?) FROM settings WHERE code = ?", 2);
        query.bindLong(1, (long) defaultValue);
        // The code must not be null. Unlike the nullable parameters elsewhere in this class, there
        // is no bindNull branch here.
        query.bindString(2, code);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Because the aggregate always yields a row, moveToFirst succeeds and the value comes
            // from the query. The 0 here only applies if the cursor has no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the cycle's start_date exactly as stored, without DATE() normalization, or null when
     * the id is unknown or the column is NULL.
     */
    @Override
    public String getCodeById(Long cycleId) {
        String result = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT start_date FROM cycles WHERE id = ?", 1);
        // A null id is bound as NULL, and `id = NULL` is never true in SQL, so a null cycleId
        // always produces a null result.
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * True when the given cycle is among the newest `limit` active, already-started cycles of the
     * module type. Types 1 to 6 each name a flag column. The row must exist, and its first column
     * must not read as 0.
     */
    @Override
    public boolean hasStatus(Long cycleId, int limit, int type) {
        // This query uses the `CASE ? WHEN` form, so the type needs only one placeholder, unlike
        // the repeated `? =` form in getByTypeAndStatus. For example, limit 2 over started cycles
        // from months 1, 2 and 3 keeps the ids for months 3 and 2, so the month-1 cycle gives
        // false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE id = ? AND id IN (   SELECT id FROM cycles    WHERE status = 1    AND CASE ?        WHEN 1 THEN for_osa > 0        WHEN 2 THEN for_inventory > 0        WHEN 3 THEN for_near_expiry = 1        WHEN 4 THEN for_sos = 1        WHEN 5 THEN for_freshness = 1        WHEN 6 THEN for_price_survey = 1        END   AND (       DATE('now', 'localtime') >= DATE(end_date)        OR DATE('now', 'localtime') >= DATE(start_date)    )   ORDER BY DATE(start_date) DESC LIMIT ?)",
                3);
        // Stays true unless the first column of the matching row reads as 0.
        boolean result = true;
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId.longValue());
        }
        // Placeholder 2 is the CASE subject and placeholder 3 is the subquery LIMIT. A type
        // outside 1 to 6 leaves the CASE NULL, so the subquery is empty and the method returns
        // false.
        query.bindLong(2, (long) type);
        query.bindLong(3, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // Column 0 is the first column that `SELECT *` returns from cycles.
                if (cursor.getInt(0) == 0) {
                    result = false;
                }
                return result;
            }
            // No row means the id is missing, null, or outside the newest `limit` matching cycles;
            // all of these give false.
            return false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Same shape as hasStatus, but the subquery keeps only cycles whose for_inventory equals the
     * given tab id, instead of choosing by module type.
     */
    @Override
    public boolean hasStatusFor(Long cycleId, int limit, long inventoryTabId) {
        // Placeholder 1 is the outer id, 2 the tab id and 3 the subquery LIMIT. A null cycleId
        // matches nothing, and the method returns false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE id = ? AND id IN (   SELECT id FROM cycles    WHERE status = 1    AND for_inventory = ?    AND (       DATE('now', 'localtime') >= DATE(end_date)        OR DATE('now', 'localtime') >= DATE(start_date)    )   ORDER BY DATE(start_date) DESC LIMIT ?)", 3);
        boolean result = true;
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId.longValue());
        }
        query.bindLong(2, inventoryTabId);
        query.bindLong(3, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    result = false;
                }
                return result;
            }
            // An empty result means the cycle is not among the tab's newest `limit` started active
            // cycles, so the answer is false.
            return false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    
    /**
     * Rows whose key already exists are skipped and keep their stored values. The whole list goes
     * through one insert() call. setTransactionSuccessful() follows only if that call returns without throwing, and endTransaction() runs
     * in the finally either way.
     */
    @Override
    public void insertIgnoreAll(java.util.List<app.inventory.model2.Campaign> list) {
        // Both Room checks run before beginTransaction, so a call that is refused never opens a
        // transaction that would need closing.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // An empty list inserts nothing, and the transaction still commits.
            this.insertIgnoreAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    
    /**
     * On a key conflict SQLite deletes the stored row and writes the incoming one. Every column
     * then takes the new values, NULLs included. The ordering of insert(), setTransactionSuccessful() and endTransaction() is the same as
     * in insertIgnoreAll.
     */
    @Override
    public void insertAll(java.util.List<app.inventory.model2.Campaign> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Cycles absent from the list are left untouched. Only rows whose key matches an
            // incoming id are deleted and rewritten.
            this.insertOrReplaceAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    
    /**
     * True when the OSA header with this id points at a cycle among the newest `limit` active,
     * already-started cycles whose for_osa is positive.
     */
    @Override
    public boolean existsByTypeAndId(int limit, long headerId) {
        // The outer table is transaction_osa_header, so `SELECT *` returns header columns, and the
        // check at the first column reads the header's first column. If the header's cycle_id is
        // NULL, IN yields NULL and no row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header  WHERE id = ? AND cycle_id IN (SELECT id FROM cycles    WHERE status = 1    AND for_osa > 0     AND (    DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date)    )    ORDER BY DATE(start_date) DESC LIMIT ?)",
                2);
        boolean result = true;
        // Placeholder 1 is the header id and placeholder 2 the subquery LIMIT. Their order must
        // follow the SQL text.
        query.bindLong(1, headerId);
        query.bindLong(2, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    result = false;
                }
                return result;
            }
            // No header row, or a cycle outside the limited set, gives false.
            return false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns every cycle row regardless of status or dates. The order is whatever SQLite
     * produces, since there is no ORDER BY. An empty table gives an empty list, not null.
     */
    @Override
    public List<app.inventory.model2.Campaign> getAll() {
        // Declared outside the loop but assigned on both branches on every pass, so no value from
        // an earlier row can carry into the next Campaign.
        String modifiedDateTime;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            // The count only sizes the list's first capacity; the loop below still walks the
            // cursor row by row.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Campaign campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                if (cursor.isNull(modifiedDateTimeIndex)) {
                    modifiedDateTime = null;
                } else {
                    modifiedDateTime = cursor.getString(modifiedDateTimeIndex);
                }
                campaign.setModifiedDateTime(modifiedDateTime);
                campaign.setStatus(cursor.getInt(statusIndex));
                arrayList.add(campaign);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the newest `limit` active, already-started cycles of one module type, newest first
     * by DATE(start_date). It is the list form of the subquery in hasStatus.
     */
    @Override
    public List<app.inventory.model2.Campaign> getByTypeAndStatus(int limit, int type) {
        String modifiedDateTime;
        long typeValue = (long) type;
        // Six placeholders carry the type, one per WHEN test, and the seventh is the LIMIT. A type
        // outside 1 to 6 leaves the CASE NULL and returns an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND CASE WHEN ? = 1 THEN for_osa > 0 WHEN ? = 2 THEN for_inventory > 0 WHEN ? = 3 THEN for_near_expiry = 1 WHEN ? = 4 THEN for_sos = 1 WHEN ? = 5 THEN for_freshness = 1 WHEN ? = 6 THEN for_price_survey = 1  END AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY DATE(start_date) DESC LIMIT ?", 7);
        query.bindLong(1, typeValue);
        query.bindLong(2, typeValue);
        query.bindLong(3, typeValue);
        query.bindLong(4, typeValue);
        query.bindLong(5, typeValue);
        query.bindLong(6, typeValue);
        // This must be the last binding because LIMIT is the last `?` in the text. Changing the
        // number of WHEN branches moves this index.
        query.bindLong(7, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Campaign campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                if (cursor.isNull(modifiedDateTimeIndex)) {
                    modifiedDateTime = null;
                } else {
                    modifiedDateTime = cursor.getString(modifiedDateTimeIndex);
                }
                campaign.setModifiedDateTime(modifiedDateTime);
                campaign.setStatus(cursor.getInt(statusIndex));
                arrayList.add(campaign);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the tab's active, already-started cycles, newest first by DATE(start_date), capped
     * at `limit` rows. A limit of 0 gives an empty list.
     */
    @Override
    public List<app.inventory.model2.Campaign> getByTypeAndId(int limit, long inventoryTabId) {
        String modifiedDateTime;
        // The date test keeps a row when today is on or after either date. A cycle with both dates
        // NULL fails both comparisons and is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY DATE(start_date) DESC LIMIT ?", 2);
        query.bindLong(1, inventoryTabId);
        query.bindLong(2, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Campaign campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                if (cursor.isNull(modifiedDateTimeIndex)) {
                    modifiedDateTime = null;
                } else {
                    modifiedDateTime = cursor.getString(modifiedDateTimeIndex);
                }
                campaign.setModifiedDateTime(modifiedDateTime);
                campaign.setStatus(cursor.getInt(statusIndex));
                arrayList.add(campaign);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Same filter and order as getByTypeAndId, with no LIMIT, so every started active cycle of the
     * tab is returned.
     */
    @Override
    public List<app.inventory.model2.Campaign> getByInventoryId(long inventoryTabId) {
        String modifiedDateTime;
        // One placeholder only, the tab id. Dropping the LIMIT also dropped its binding, so the
        // count passed to acquire is 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY DATE(start_date) DESC", 1);
        query.bindLong(1, inventoryTabId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Campaign campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                if (cursor.isNull(modifiedDateTimeIndex)) {
                    modifiedDateTime = null;
                } else {
                    modifiedDateTime = cursor.getString(modifiedDateTimeIndex);
                }
                campaign.setModifiedDateTime(modifiedDateTime);
                campaign.setStatus(cursor.getInt(statusIndex));
                arrayList.add(campaign);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * The SQL text and both bindings are identical to getByTypeAndId, so for the same arguments it
     * runs the same query.
     */
    @Override
    public List<app.inventory.model2.Campaign> getByTypeAndOwner(int limit, long inventoryTabId) {
        String modifiedDateTime;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND (   DATE('now', 'localtime') >= DATE(end_date)    OR DATE('now', 'localtime') >= DATE(start_date) ) ORDER BY DATE(start_date) DESC LIMIT ?", 2);
        query.bindLong(1, inventoryTabId);
        query.bindLong(2, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Campaign campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                if (cursor.isNull(modifiedDateTimeIndex)) {
                    modifiedDateTime = null;
                } else {
                    modifiedDateTime = cursor.getString(modifiedDateTimeIndex);
                }
                campaign.setModifiedDateTime(modifiedDateTime);
                campaign.setStatus(cursor.getInt(statusIndex));
                arrayList.add(campaign);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns an active cycle of any module whose range contains the given date, or null. No
     * module flag is checked.
     */
    @Override
    public Campaign getByCode(String date) {
        Campaign campaign;
        // LIMIT 1 without ORDER BY: when several active cycles cover the date, SQLite decides
        // which one is returned. A null date matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) LIMIT 1", 1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same SQL text and binding order as findByCodeAndId: the tab id at position 1 and the date at
     * position 2.
     */
    @Override
    public Campaign getByCodeAndOwner(String date, long inventoryTabId) {
        Campaign campaign;
        // The date must fall between the cycle's start and end, both ends included. A cycle with a
        // NULL end_date never matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) LIMIT 1", 2);
        query.bindLong(1, inventoryTabId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns an active cycle of the module type that is running today, meaning today lies between
     * start and end inclusive. Unlike getByTypeAndStatus, a cycle that has already ended is not
     * returned.
     */
    @Override
    public app.inventory.model2.Campaign getByType(int type) {
        Campaign campaign;
        long typeValue = (long) type;
        // Six placeholders carry the same type, one per WHEN test. Any other type leaves the CASE
        // NULL and returns null. There is no ORDER BY before LIMIT 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND CASE WHEN ? = 1 THEN for_osa > 0 WHEN ? = 2 THEN for_inventory > 0 WHEN ? = 3 THEN for_near_expiry = 1 WHEN ? = 4 THEN for_sos = 1 WHEN ? = 5 THEN for_freshness = 1 WHEN ? = 6 THEN for_price_survey = 1 END AND DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date) LIMIT 1", 6);
        query.bindLong(1, typeValue);
        query.bindLong(2, typeValue);
        query.bindLong(3, typeValue);
        query.bindLong(4, typeValue);
        query.bindLong(5, typeValue);
        query.bindLong(6, typeValue);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Same as getByType, but the day tested is the caller's date text instead of today.
     */
    @Override
    public app.inventory.model2.Campaign getByTypeAndCode(int type, String date) {
        Campaign campaign;
        long typeValue = (long) type;
        // Placeholders 1 to 6 carry the type and placeholder 7 carries the date. A null date binds
        // NULL, and BETWEEN then matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND CASE WHEN ? = 1 THEN for_osa > 0 WHEN ? = 2 THEN for_inventory > 0 WHEN ? = 3 THEN for_near_expiry = 1 WHEN ? = 4 THEN for_sos = 1 WHEN ? = 5 THEN for_freshness = 1 WHEN ? = 6 THEN for_price_survey = 1 END AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) LIMIT 1", 7);
        query.bindLong(1, typeValue);
        query.bindLong(2, typeValue);
        query.bindLong(3, typeValue);
        query.bindLong(4, typeValue);
        query.bindLong(5, typeValue);
        query.bindLong(6, typeValue);
        // The date is the last placeholder because it appears after all six type tests in the SQL
        // text.
        if (date == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns an active cycle of the tab running today, start and end inclusive, or null. A cycle
     * missing either date never matches.
     */
    @Override
    public app.inventory.model2.Campaign getByIdOrNull(long inventoryTabId) {
        Campaign campaign;
        // Unlike findById, the end date is checked here too, so a cycle that ended yesterday is
        // not returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND for_inventory = ? AND DATE('now', 'localtime') BETWEEN DATE(start_date) AND DATE(end_date) LIMIT 1", 1);
        query.bindLong(1, inventoryTabId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Looks a cycle up by id with no status or date filter. A null id binds NULL, which never
     * equals any id, so null is returned.
     */
    @Override
    public app.inventory.model2.Campaign getByOptionalId(Long cycleId) {
        Campaign campaign;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE id = ? LIMIT 1", 1);
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the latest-starting active cycle of the type whose range holds the date. For type 2,
     * the tab id narrows the match: null accepts any positive for_inventory, a value requires
     * equality.
     */
    @Override
    public app.inventory.model2.Campaign getByTypeCodeAndId(int type, String date, Long inventoryTabId) {
        Campaign campaign;
        // Only types 1, 2, 3, 4 and 6 have WHEN branches. Any other value leaves the CASE NULL and
        // returns null. The two date comparisons form the same inclusive test as BETWEEN.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycles WHERE status = 1 AND CASE ?        WHEN 1 THEN for_osa > 0        WHEN 2 THEN CASE WHEN ? IS NULL THEN for_inventory > 0 ELSE for_inventory = ? END       WHEN 3 THEN for_near_expiry = 1        WHEN 4 THEN for_sos = 1        WHEN 6 THEN for_price_survey = 1        END AND (   DATE(?) <= DATE(end_date)    AND DATE(?) >= DATE(start_date) ) ORDER BY DATE(start_date) DESC LIMIT 1",
                5);
        query.bindLong(1, (long) type);
        // The tab id fills two placeholders, one for the `IS NULL` test and one for the equality.
        // Both must receive the same value or the inner CASE would mix cases.
        if (inventoryTabId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, inventoryTabId.longValue());
        }
        if (inventoryTabId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, inventoryTabId.longValue());
        }
        // The date also fills two placeholders, the end and start comparisons. A null date makes
        // both NULL, so no row matches.
        if (date == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, date);
        }
        if (date == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the latest-starting active cycle that covers the date and has at least one
     * transaction_headers row for the owner. A null tab id accepts any positive for_inventory.
     */
    @Override
    public Campaign getByCodeOwnerAndId(String date, long ownerId, Long inventoryTabId) {
        Campaign campaign;
        // The JOIN repeats a cycle once per matching header, but ORDER BY with LIMIT 1 still
        // returns a single row. A cycle with no header for the owner is never returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle.* FROM cycles cycle JOIN transaction_headers header    ON header.cycle_id = cycle.id    AND header.owner_id = ? WHERE cycle.status = 1 AND CASE WHEN ? IS NULL THEN cycle.for_inventory > 0 ELSE cycle.for_inventory = ? END AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) ORDER BY DATE(cycle.start_date) DESC LIMIT 1", 4);
        // Placeholder 1 sits in the JOIN condition, so the owner filter applies while rows are
        // joined. Placeholders 2 and 3 carry the tab id and placeholder 4 the date.
        query.bindLong(1, ownerId);
        if (inventoryTabId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, inventoryTabId.longValue());
        }
        if (inventoryTabId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, inventoryTabId.longValue());
        }
        if (date == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the latest-starting active cycle that covers the date and is linked to a near-expiry
     * header of the owner.
     */
    @Override
    public Campaign getByCodeAndStoreId(String date, long ownerId) {
        Campaign campaign;
        // This uses `for_near_expiry > 0`, so any positive flag passes, while the type-3 branch in
        // other queries requires exactly 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle.* FROM cycles cycle JOIN transaction_near_expiry_header header    ON header.cycle_id = cycle.id    AND header.owner_id = ? WHERE cycle.status = 1 AND cycle.for_near_expiry > 0 AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) ORDER BY DATE(cycle.start_date) DESC LIMIT 1", 2);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the latest-starting active OSA cycle that covers the date and is linked to a
     * transaction_osa_header row of the owner.
     */
    @Override
    public Campaign getByCodeAndTabId(String date, long ownerId) {
        Campaign campaign;
        // Placeholder 1 is the owner inside the JOIN and placeholder 2 is the date. A null date
        // returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle.* FROM cycles cycle JOIN transaction_osa_header header    ON header.cycle_id = cycle.id    AND header.owner_id = ? WHERE cycle.status = 1 AND cycle.for_osa > 0 AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) ORDER BY DATE(cycle.start_date) DESC LIMIT 1", 2);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the latest-starting active price-survey cycle that covers the date and is linked to
     * a price-survey header of the owner.
     */
    @Override
    public Campaign getByCodeAndModule(String date, long ownerId) {
        Campaign campaign;
        // `for_price_survey > 0` accepts any positive flag, while the type-6 branches elsewhere
        // need exactly 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle.* FROM cycles cycle JOIN transaction_price_survey_header header    ON header.cycle_id = cycle.id    AND header.owner_id = ? WHERE cycle.status = 1 AND cycle.for_price_survey > 0 AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) ORDER BY DATE(cycle.start_date) DESC LIMIT 1", 2);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the latest-starting active share-of-shelf cycle that covers the date and is linked
     * to a share-of-shelf header of the owner.
     */
    @Override
    public Campaign getByCodeAndCompany(String date, long ownerId) {
        Campaign campaign;
        // `for_sos > 0` accepts any positive flag, while the type-4 branches elsewhere need
        // exactly 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle.* FROM cycles cycle JOIN transaction_share_of_shelf_header header    ON header.cycle_id = cycle.id    AND header.owner_id = ? WHERE cycle.status = 1 AND cycle.for_sos > 0 AND DATE(?) BETWEEN DATE(start_date) AND DATE(end_date) ORDER BY DATE(cycle.start_date) DESC LIMIT 1", 2);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");

            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            if (cursor.moveToFirst()) {
                campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                campaign.setModifiedDateTime(cursor.isNull(modifiedDateTimeIndex) ? null : cursor.getString(modifiedDateTimeIndex));
                campaign.setStatus(cursor.getInt(statusIndex));
            } else {
                campaign = null;
            }
            return campaign;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns every cycle, of any status or date, that has a transaction_headers row for both the
     * owner and the tab.
     */
    @Override
    public java.util.List<app.inventory.model2.Campaign> getByIdRange(long ownerId, long inventoryTabId) {
        String modifiedDateTime;
        // GROUP BY cycle.id collapses a cycle that has many headers into one row. The ordering is
        // by the stored start_date text, not DATE(start_date). For example, with two headers on
        // one cycle and one on another, the list holds two entries.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle.* FROM cycles cycle JOIN transaction_headers th ON th.cycle_id = cycle.id WHERE th.owner_id = ? AND th.inventory_tab_id = ? GROUP BY cycle.id ORDER BY cycle.start_date DESC", 2);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = a.e(cursor, "id");
            int descriptionIndex = a.e(cursor, "description");
            int startDateIndex = a.e(cursor, "start_date");
            int endDateIndex = a.e(cursor, "end_date");
            int forOsaIndex = a.e(cursor, "for_osa");
            int forInventoryIndex = a.e(cursor, "for_inventory");
            int forNearExpiryIndex = a.e(cursor, "for_near_expiry");
            int forSosIndex = a.e(cursor, "for_sos");
            int forFreshnessIndex = a.e(cursor, "for_freshness");
            int forPriceSurveyIndex = a.e(cursor, "for_price_survey");
            int versionIndex = a.e(cursor, "version");
            int moduleIdIndex = a.e(cursor, "module_id");
            int modifiedByIndex = a.e(cursor, "modified_by");
            int modifiedDateTimeIndex = a.e(cursor, "modified_datetime");
            int statusIndex = a.e(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Campaign campaign = new Campaign();
                campaign.setId(cursor.getLong(idIndex));
                campaign.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                campaign.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                campaign.setEndDate(cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex));
                campaign.setForOsa(cursor.getInt(forOsaIndex));
                campaign.setForInventory(cursor.getInt(forInventoryIndex));
                campaign.setForNearExpiry(cursor.getInt(forNearExpiryIndex));
                campaign.setForSos(cursor.getInt(forSosIndex));
                campaign.setForFreshness(cursor.getInt(forFreshnessIndex));
                campaign.setForPriceSurvey(cursor.getInt(forPriceSurveyIndex));
                campaign.setVersion(cursor.getLong(versionIndex));
                campaign.setModuleId(cursor.getInt(moduleIdIndex));
                campaign.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                if (cursor.isNull(modifiedDateTimeIndex)) {
                    modifiedDateTime = null;
                } else {
                    modifiedDateTime = cursor.getString(modifiedDateTimeIndex);
                }
                campaign.setModifiedDateTime(modifiedDateTime);
                campaign.setStatus(cursor.getInt(statusIndex));
                arrayList.add(campaign);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    
    /**
     * Returns the cycle's description, or null when the id is null or unknown or the column is
     * NULL. No status filter applies.
     */
    @Override
    public String getCodeOrNull(Long cycleId) {
        String result = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT description FROM cycles WHERE id = ?", 1);
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

  /**
   * Inserts one Campaign, keeping any stored row with the same key. Unlike insertIgnoreAll, this
   * method does not call assertNotMainThread.
   */
  @Override
  public long insertIgnoreAndGetId(final Campaign item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid of the inserted row. When the row is ignored because the key exists,
      // Android reports -1, so callers can tell a skipped insert from a new one.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one Campaign, replacing any stored row with the same key, and returns the rowid. It
   * does not call assertNotMainThread.
   */
  @Override
  public long insertAndGetId(final Campaign item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With REPLACE, a conflicting row is deleted and written again, so the call reports a rowid
      // even when the key already existed.
      long _result = insertOrReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Despite its name, this method writes every column of an existing row matched by id through the
   * update adapter. It throws on a constraint failure.
   */
  @Override
  public void bind(final Campaign item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns how many rows changed, and this method drops that value. A Campaign whose
      // id matches no row updates nothing and reports nothing.
      __updateAdapterOfCampaign.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose id matches the item's id inside its own transaction. A missing row is
   * not an error.
   */
  @Override
  public void deleteItem(final Campaign item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The affected-row count from handle is not returned, so callers cannot tell whether a row
      // was removed.
      __deletionAdapterOfCampaign.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
