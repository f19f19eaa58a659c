package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Item;
import app.cache.model2.ItemLocation;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for inventory_items. Every owner-scoped query here uses the same scheme. A mapping
 * table decides which items apply to an owner, and a category subquery can narrow them further.
 * Both subqueries join the owner row on the same id, so these methods bind ownerId twice.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {
    public final androidx.room.RoomDatabase __db;

    @Override
    public int countItemsByOwner(long ownerId) {
        // Each of store_id, channel_id, store_channel_id and region_id must either equal the
        // owner's value or be 0, and 0 matches any owner. For an owner with store id 5, rows with
        // store_id 5 and rows with store_id 0 both qualify, but a row with store_id 7 does not. In
        // the category subquery (cat), a category counts only if its store_category_mapping row
        // has status 1, an effectivity date on or before today's local date, and owner_id and
        // channel_id that match the owner or are 0. Because cat is LEFT JOINed with no ON clause,
        // an empty cat still yields one row with cat.id NULL, and the CASE then lets every item
        // through. When cat has rows, only items whose category_id is among them are kept. Here
        // items must also have is_owned = 1 and status = 1.
        final String sql = "SELECT Count(items.id) FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sellout_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id  WHERE (    DATE('now') >= DATE(mapping.start_date)    OR DATE('now') <= DATE(mapping.end_date)    OR (mapping.start_date IS NULL AND mapping.end_date IS NULL) ) AND items.is_owned = 1 AND items.status = 1 GROUP BY items.id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        // SQL parameters are numbered from 1 in the order the ? marks appear. The first feeds the
        // owner join in the mapping subquery and the second feeds the one in the category
        // subquery. Both take the same owner id.
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            // A query that returns no rows yields 0 rather than an error.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor on every path, including when reading a
            // column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ItemLocation> queryOwnerSkuListings(long ownerId) {
        // The owner is LEFT JOINed, so an id with no owner row leaves o's columns NULL.
        // Comparisons with NULL are never true, so only mapping rows whose scope columns are all 0
        // can match. The outer WHERE keeps an item that is active with an active mapping row, or
        // any item that has at least one transaction_details row, whatever its status. The inner
        // JOIN to the mapping subquery still requires some mapping row. The unit joins are LEFT
        // JOINs, so an item with no active default unit still appears with NULL uom_id and
        // uom_name. The transaction join can repeat an item once per detail row, and GROUP BY a.id
        // folds those repeats into one row.
        final String sql = "SELECT a.id AS sku_id, a.short_name AS sku_name, d.id AS uom_id, d.short_name AS uom_name FROM inventory_items a JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) b ON a.id = b.item_id LEFT JOIN item_uom_mapping c ON a.id = c.item_id AND c.status = 1 AND c.is_default = 1 LEFT JOIN UOM d ON c.uom_id = d.id LEFT JOIN transaction_details e ON a.id = e.item_id WHERE (a.status = 1 AND b.status = 1)OR e.id IS NOT NULL GROUP BY a.id ORDER BY a.sequence, a.long_name ASC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // These names are the aliases from the SELECT above. Renaming an alias in the SQL
            // requires changing the matching lookup here.
            final int _cursorIndexOfSkuId = r1.v.w0.a.e(_cursor, "sku_id");
            final int _cursorIndexOfSkuName = r1.v.w0.a.e(_cursor, "sku_name");
            final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
            final int _cursorIndexOfUomName = r1.v.w0.a.e(_cursor, "uom_name");
            // Sized to the row count up front so the list does not grow while it is filled.
            final List<ItemLocation> _result = new ArrayList<ItemLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemLocation _item;
                _item = new ItemLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfSkuId);
                _item.id = _tmpId;
                final String _tmpName;
                // Text columns are checked with isNull so a NULL in the database arrives as a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfSkuName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfSkuName);
                }
                _item.name = _tmpName;
                final long _tmpParentId;
                // uom_id can be NULL for items with no active default unit, because the unit join
                // is a LEFT JOIN. Unlike the name columns, it is read without an isNull check. The
                // unit id and name are stored in parentId and code.
                _tmpParentId = _cursor.getLong(_cursorIndexOfUomId);
                _item.parentId = _tmpParentId;
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfUomName)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfUomName);
                }
                _item.code = _tmpCode;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Item> findAllActiveItems() {
        // Reads every row of inventory_items. No status or owner filter is applied in this query.
        final String sql = "SELECT * FROM inventory_items";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item;
                _item = new Item();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCode;
                // Columns backed by wrapper types (String, Long) keep NULL as null. Columns backed
                // by primitives (sequence, current_price, version, module_id, status) are read
                // directly with no null check.
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item.setCode(_tmpCode);
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item.setIsOwned(_tmpIsOwned);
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDatetime(_tmpModifiedDatetime);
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

    // Runs the base implementation inside a database transaction.
    @Override
    public List<Item> findItemsByGroup(long transactionId, int storeGroupId) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final List<Item> _result = super.findItemsByGroup(transactionId, storeGroupId);
            // This step runs only if the base call returns normally. If the base call throws, the
            // exception skips it and goes straight to the finally block, which still runs.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Item> findInStockItems(long ownerId) {
        // Inside the mapping subquery, rows are sorted by item_id first, then by each scope column
        // descending. A specific row (store_id 5) therefore comes before a wildcard row (store_id
        // 0) for the same item. Ties are ordered by end_date, or by start_date when end_date is
        // NULL, latest first, and then by higher id. GROUP BY iom.item_id then reduces each item
        // to one mapping row, and the outer query keeps the item only if that row has status 1.
        // The inner JOIN on item_uom_mapping drops items with no active default unit.
        final String sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // The query selects only item.*, so the names looked up here are unambiguous.
            // Selecting * would also bring in the mapping and unit columns, which include their
            // own id and status.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item;
                _item = new Item();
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
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item.setIsOwned(_tmpIsOwned);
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDatetime(_tmpModifiedDatetime);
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

    @Override
    public List<Item> findOutOfStockItems(long ownerId) {
        // Same query as in findInStockItems except that the mapping table is
        // item_store_near_expiry_map. The three Item list queries differ only in mapping table and
        // key column. A change to the matching rules in one usually has to be repeated in the
        // others to keep results consistent.
        final String sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_near_expiry_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item;
                _item = new Item();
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
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item.setIsOwned(_tmpIsOwned);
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDatetime(_tmpModifiedDatetime);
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

    @Override
    public List<Item> findItemsForCycle(long ownerId) {
        // Uses item_owner_mapping keyed by owner_id, the same mapping table as
        // queryOwnerSkuListings. Otherwise it matches and filters exactly as findInStockItems
        // does.
        final String sql = "SELECT item.* FROM inventory_items item JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY iom.item_id) mapping ON item.id = mapping.item_id JOIN item_uom_mapping uom ON item.id = uom.item_id WHERE mapping.status = 1 AND item.status = 1 AND uom.status = 1 AND uom.is_default = 1 ORDER BY item.sequence, item.long_name ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfCurrentPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item;
                _item = new Item();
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
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item.setIsOwned(_tmpIsOwned);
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
                final double _tmpCurrentPrice;
                _tmpCurrentPrice = _cursor.getDouble(_cursorIndexOfCurrentPrice);
                _item.setCurrentPrice(_tmpCurrentPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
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
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDatetime(_tmpModifiedDatetime);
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
}
