/*
 * Reads and changes price survey detail rows. Most operations are abstract queries filled in by a
 * generated subclass; the detail-row reads are written here as raw SQL. getDetailRowsPaged and
 * getDetailRows, and queryPaged through getDetailRows, all run their SQL through readRows, which
 * queries the module database, maps each row to a PriceSurveyDetailRow and closes the cursor. Each
 * row's page number is worked out in SQL by ROW_NUMBER over ascending detail id, divided by
 * pageSize. getItemsWithStatus only passes its arguments on to getItems.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.cache.model2.PriceSurveyDetailItem;
import app.inventory.osa.model.ItemUomPair;
import app.inventory.osa.model.PriceSurveyDetailRow;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class PriceSurveyDetailDao extends BaseEntityDao<TransactionPriceSurveyDetailEntity> {
    public abstract void copyDetailsToHistories(Long cycleId, long ownerId);

    public abstract void backupDetailsToHistories(Long cycleId, long ownerId);

    public abstract boolean existsById(long headerId);

    public abstract void deleteByIds(Long cycleId, Long ownerId);

    public abstract void deleteById(long headerId);

    public abstract void deleteByHeader(Long cycleId, Long ownerId);

    /**
     * One 1-based page of a header's details, numbered by ascending detail id: with pageSize 50,
     * rows 1-50 are page 1 and row 51 is page 2.
     */
    public List<PriceSurveyDetailRow> getDetailRowsPaged(Context context, long headerId, int page, int pageSize) {
        // The args bind in placeholder order: pageSize in the page expression, then headerId, then
        // page. The page filter sits in an outer query because a window result cannot be named in
        // the WHERE of the same SELECT. Integer division makes row 50 give (50-1)/50 + 1 = 1 and
        // row 51 give (51-1)/50 + 1 = 2.
        return readRows(context, "SELECT * FROM (SELECT detail.*, ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1 AS page"
                + " FROM transaction_price_survey_detail detail JOIN transaction_price_survey_header header ON header.id = detail.header_id"
                + " WHERE header.id = ? GROUP BY detail.id) WHERE page = ? ORDER BY page", new Object[]{pageSize, headerId, page});
    }

    /** All of a header's priced details at once, each tagged with its page. */
    public List<PriceSurveyDetailRow> getDetailRows(Context context, long headerId, int pageSize) {
        // The price IS NOT NULL filter runs before ROW_NUMBER, so only priced rows are counted. A
        // header with unpriced rows can therefore get different page numbers here than from
        // getDetailRowsPaged with the same pageSize.
        return readRows(context, "SELECT detail.*, ((ROW_NUMBER() OVER (ORDER BY detail.id ASC) - 1) / ?) + 1 AS page"
                + " FROM transaction_price_survey_detail detail JOIN transaction_price_survey_header header ON header.id = detail.header_id"
                + " WHERE header.id = ? AND price IS NOT NULL GROUP BY detail.id ORDER BY page", new Object[]{pageSize, headerId});
    }

    /** PriceSurveyTransactionSync's name for getDetailRows. */
    public List<PriceSurveyDetailRow> queryPaged(Context context, long headerId, int pageSize) {
        return getDetailRows(context, headerId, pageSize);
    }

    /**
     * Looks up every column by name with getColumnIndexOrThrow, so any SQL passed in must return
     * id, header_id, item_id, uom_id, price, status and page, or the lookup throws. The isNull
     * check keeps a missing price as null instead of reading it as a number. The last constructor
     * argument is always null here.
     */
    private List<PriceSurveyDetailRow> readRows(Context context, String sql, Object[] args) {
        List<PriceSurveyDetailRow> rows = new ArrayList<>();
        // Runs the raw query on the module database with no cancellation signal. The finally block
        // closes the cursor even when mapping a row throws.
        Cursor cursor = InventoryModuleDatabase.getInstance(context).query(new SimpleSQLiteQuery(sql, args), null);
        try {
            while (cursor.moveToNext()) {
                rows.add(new PriceSurveyDetailRow(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("header_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("item_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("uom_id")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("price")) ? null : cursor.getDouble(cursor.getColumnIndexOrThrow("price")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("page")),
                        null));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public abstract List<PriceSurveyDetailItem> getDetailsByBrand(long headerId, long brandId, String keyword, int filter, String serialCode);

    public abstract List<PriceSurveyDetailItem> getDetails(long headerId, long categoryId, String keyword, int filter, String serialCode);

    public abstract List<ItemUomPair> getItems(long headerId, long ownerId, Long cycleId, boolean excludeNotCarried);

    /** PriceSurveyRepositoryImpl's name for getItems. */
    public List<ItemUomPair> getItemsWithStatus(long headerId, long ownerId, Long cycleId, boolean excludeNotCarried) {
        return getItems(headerId, ownerId, cycleId, excludeNotCarried);
    }

    public abstract double sumPrice(long headerId, long itemId, long uomId);

    public abstract boolean isSynced(long headerId);

    public abstract boolean existsByCode(long headerId, String serialCode);

    public abstract void restoreFromHistories(Long cycleId, Long ownerId);

    public abstract void restoreDetailsFromHistories(Long cycleId, Long ownerId);

    public abstract void deleteBatch(long headerId);

    public abstract void updatePrice(long headerId, long itemId, long uomId, Double price);

    public abstract void updateStatus(long headerId, int status);

    public abstract void insertAll4(List<? extends TransactionPriceSurveyDetailEntity> entities);
}
