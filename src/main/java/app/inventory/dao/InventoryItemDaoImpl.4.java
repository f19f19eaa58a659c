package app.inventory.dao;

import android.database.Cursor;

import app.db.util.CommonHelpers;
import app.inventory.model2.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Each search is built as runtime SQL because it embeds itemIds twice as a variable-length list,
 * so every placeholder after the lists shifts with itemIds.length. All three searches share one
 * bind layout. Editing the SQL text of one needs the matching change to its binds, and usually to
 * the other two.
 */
public final class InventoryItemDaoImpl extends InventoryItemDao {
    public final androidx.room.RoomDatabase __db;

    /**
     * Picks the store or owner variant from getScopeType() and returns its rows unchanged.
     * Near-expiry searches never go through this method.
     */
    @Override
    public List<Item> searchInventoryItems(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Scope type 1 reads the store inventory map, any other scope the owner mapping.
            List<Item> _result = (getScopeType() == 1) ? searchStoreInventoryItems(itemIds, ownerId, cycleId, searchKeyword, filterMode, brandId, categoryId) : searchOwnerInventoryItems(itemIds, ownerId, cycleId, searchKeyword, filterMode, brandId, categoryId);
            // p() is reached only when the chosen search returns normally. A thrown exception
            // skips it and goes straight to the finally block.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // l() sits in finally so it runs on both the normal and the exceptional path, pairing
            // with k() above.
            __db.endTransaction();
        }
    }

    /**
     * Returns items mapped to the owner that have at least one transaction detail line in the
     * given cycle, after the id list, keyword, brand and category filters. There is one row per
     * item, ordered by category sequence, then item sequence, then long name.
     */
    @Override
    public List<Item> searchOwnerInventoryItems(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        // In the mapping subquery, a zero in owner_id, channel_id, store_channel_id or region_id
        // matches any owner, and only mappings with status 1 count. Category mappings apply only
        // when their effectivity date is on or before today's local date. If none apply, the LEFT
        // JOIN gives a NULL cat.id and every mapped item passes. Otherwise only items whose
        // category is in the mapped set pass.
        final StringBuilder _stringBuilder = CommonHelpers.buildFiveStrings("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?",
                "            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
                "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_headers th ON th.owner_id = ");
        // Placeholders 3 and 4 take ownerId and cycleId. The inner joins on headers and details
        // drop every item with no detail line for that owner and cycle. A null cycleId matches no
        // header, so the result is then empty.
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " AND th.cycle_id = ", "?",
                " JOIN transaction_details td ON td.header_id = th.id AND mapping.item_id = td.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
        // Placeholder 5 is filterMode, which picks between the NOT IN branch and the IN branch
        // below. Each branch gets its own copy of itemIds.
        _stringBuilder.append("?");
        _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
        final int _inputSize = itemIds.length;
        // The bind loops below expect exactly itemIds.length placeholders here, starting at index
        // 6.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")   ELSE items.id IN (");
        final int _inputSize_1 = itemIds.length;
        // This is the second copy of the list, for the IN branch. Its placeholders start at 6 +
        // itemIds.length.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The keyword is bound as is to both LIKE placeholders, so any % or _ wildcards must
        // already be part of searchKeyword. Without them LIKE only matches a whole short name or
        // code. A null keyword makes both LIKE tests NULL, which filters out every row.
        _stringBuilder.append(")   END AND (items.short_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR items.code LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND CASE    WHEN ");
        // Brand filter: brandId 0 turns it off, -1 keeps items whose brand_id is 0 or NULL, and
        // any other value keeps exact matches. The same value fills all three placeholders.
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
                " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
        // The category filter follows the same 0 / -1 / exact-match rule as the brand filter, with
        // categoryId bound three times.
        _stringBuilder.append("?");
        _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ");
        _stringBuilder.append("?");
        // GROUP BY collapses the several detail lines an item can have into one row. Items with no
        // category get a NULL cat.sequence, which SQLite sorts ahead of every number in ascending
        // order.
        _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
        final String _sql = _stringBuilder.toString();
        // Total placeholders are 5 fixed, plus 2 × itemIds.length, plus 8 trailing, written here
        // as 6 + n + n + 7. With two ids that gives 17: the NOT IN ids sit at 6–7, the IN ids at
        // 8–9, the keyword at 10–11, the brand at 12–14 and the category at 15–17.
        final int _argCount = 6 + _inputSize + _inputSize_1 + 7;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        // Indices 1 to 3 all take ownerId, in the order they appear in the SQL text: the item
        // mapping owner, the category mapping owner, then the transaction header owner.
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        _statement.bindLong(3, ownerId);
        int _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 6;
        // Fills the NOT IN list, at indices 6 through 5 + n.
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final int _inputSize_2 = itemIds.length;
        // This resets to 6 + n, the index right after the NOT IN list, so the IN list placeholders
        // follow it directly.
        _argIndex = 6 + _inputSize;
        for (int _i = 0; _i < _inputSize_2; _i++) {
            _statement.bindLong(_argIndex, itemIds[_i]);
            _argIndex++;
        }
        final int _argIndex_1 = 6 + _inputSize + _inputSize_1;
        // The same keyword fills both LIKE placeholders, at 6 + 2n and 7 + 2n.
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_1);
        } else {
            _statement.bindString(_argIndex_1, searchKeyword);
        }
        final int _argIndex_2 = 7 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_2);
        } else {
            _statement.bindString(_argIndex_2, searchKeyword);
        }
        // Brand occupies 8 + 2n to 10 + 2n and category 11 + 2n to 13 + 2n. The last index equals
        // _argCount.
        _statement.bindLong(8 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(9 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(10 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(11 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(12 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(13 + _inputSize + _inputSize_1, categoryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // These names must match columns of inventory_items, since the query selects only
            // items.*. current_price feeds setPrice.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            // Sized from the row count so the list does not regrow while filling.
            final List<Item> _result_1 = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item_1;
                _item_1 = new Item();
                final long _tmpId;
                // Columns read without an isNull check (id, sequence, current_price, version,
                // module_id, status) go into primitives. The other columns keep a NULL as null on
                // the Item.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item_1.setCode(_tmpCode);
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item_1.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item_1.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item_1.setIsOwned(_tmpIsOwned);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _item_1.setShortName(_tmpShortName);
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                    _tmpLongName = null;
                } else {
                    _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                _item_1.setLongName(_tmpLongName);
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                _item_1.setSequence(_tmpSequence);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _item_1.setPrice(_tmpPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item_1.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item_1.setCompanyId(_tmpCompanyId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item_1.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                _item_1.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                _item_1.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDateTime;
                if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
                    _tmpModifiedDateTime = null;
                } else {
                    _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
                }
                _item_1.setModifiedDateTime(_tmpModifiedDateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.setStatus(_tmpStatus);
                _result_1.add(_item_1);
            }
            return _result_1;
        } finally {
            // Both the cursor close and f() run in finally, so they happen even when reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as searchOwnerInventoryItems, except the item mapping comes from
     * item_store_inventory_map. Its store_id is compared with the owner row's id in place of
     * owner_id. The category filter, transaction join and bind layout are identical.
     */
    @Override
    public List<Item> searchStoreInventoryItems(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        // Here a zero store_id matches any owner row, the same way a zero owner_id does in the
        // owner search.
        final StringBuilder _stringBuilder = CommonHelpers.buildFiveStrings("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_inventory_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?",
                "            WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
                "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_headers th ON th.owner_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " AND th.cycle_id = ", "?",
                " JOIN transaction_details td ON td.header_id = th.id AND mapping.item_id = td.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
        _stringBuilder.append("?");
        _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
        final int _inputSize = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")   ELSE items.id IN (");
        final int _inputSize_1 = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")   END AND (items.short_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR items.code LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND CASE    WHEN ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
                " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
        final String _sql = _stringBuilder.toString();
        // Same count as the owner search, 13 + 2n, because the two queries differ only in table
        // and column names.
        final int _argCount = 6 + _inputSize + _inputSize_1 + 7;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        _statement.bindLong(3, ownerId);
        int _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 6;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final int _inputSize_2 = itemIds.length;
        // The IN list again starts right after the NOT IN list, at 6 + n.
        _argIndex = 6 + _inputSize;
        for (int _i = 0; _i < _inputSize_2; _i++) {
            _statement.bindLong(_argIndex, itemIds[_i]);
            _argIndex++;
        }
        final int _argIndex_1 = 6 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_1);
        } else {
            _statement.bindString(_argIndex_1, searchKeyword);
        }
        final int _argIndex_2 = 7 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_2);
        } else {
            _statement.bindString(_argIndex_2, searchKeyword);
        }
        _statement.bindLong(8 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(9 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(10 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(11 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(12 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(13 + _inputSize + _inputSize_1, categoryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item_1;
                _item_1 = new Item();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item_1.setCode(_tmpCode);
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item_1.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item_1.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item_1.setIsOwned(_tmpIsOwned);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _item_1.setShortName(_tmpShortName);
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                    _tmpLongName = null;
                } else {
                    _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                _item_1.setLongName(_tmpLongName);
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                _item_1.setSequence(_tmpSequence);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _item_1.setPrice(_tmpPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item_1.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item_1.setCompanyId(_tmpCompanyId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item_1.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                _item_1.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                _item_1.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDateTime;
                if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
                    _tmpModifiedDateTime = null;
                } else {
                    _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
                }
                _item_1.setModifiedDateTime(_tmpModifiedDateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.setStatus(_tmpStatus);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filters and bind layout as the owner search. The difference is that an item needs a
     * line in transaction_near_expiry_detail under a near-expiry header for the owner and cycle,
     * rather than a regular transaction detail line.
     */
    @Override
    public List<Item> searchNearExpiryItems(long[] itemIds, long ownerId, Long cycleId, String searchKeyword, int filterMode, long brandId, long categoryId) {
        final StringBuilder _stringBuilder = CommonHelpers.buildFiveStrings("SELECT items.* FROM inventory_items items JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ",
                "?",
                "            WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ",
                "?",
                "           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC            ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id) mapping ON items.id = mapping.item_id JOIN transaction_near_expiry_header tneh ON tneh.owner_id = ");
        // Placeholders 3 and 4 here feed tneh.owner_id and tneh.cycle_id. A null cycleId again
        // leaves the result empty.
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " AND tneh.cycle_id = ", "?",
                " JOIN transaction_near_expiry_detail tned ON tned.header_id = tneh.id AND mapping.item_id = tned.item_id LEFT JOIN category cat ON cat.id = items.category_id WHERE CASE ");
        _stringBuilder.append("?");
        _stringBuilder.append("   WHEN 0 OR 1 THEN items.id NOT IN (");
        final int _inputSize = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")   ELSE items.id IN (");
        final int _inputSize_1 = itemIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")   END AND (items.short_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR items.code LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND CASE    WHEN ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " = 0 THEN 1 = 1        WHEN ", "?",
                " = -1 THEN (items.brand_id = 0 OR items.brand_id IS NULL)   ELSE items.brand_id = ");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", " END AND CASE    WHEN ", "?", " = 0 THEN 1 = 1        WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = -1 THEN (items.category_id = 0 OR items.category_id IS NULL)    ELSE items.category_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" END GROUP BY items.id ORDER BY cat.sequence ASC, items.sequence ASC, items.long_name ASC");
        final String _sql = _stringBuilder.toString();
        // Same 13 + 2n count as the owner search, since only the transaction tables differ.
        final int _argCount = 6 + _inputSize + _inputSize_1 + 7;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, ownerId);
        _statement.bindLong(2, ownerId);
        _statement.bindLong(3, ownerId);
        int _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 6;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final int _inputSize_2 = itemIds.length;
        // The IN list starts at 6 + n, right after the NOT IN list.
        _argIndex = 6 + _inputSize;
        for (int _i = 0; _i < _inputSize_2; _i++) {
            _statement.bindLong(_argIndex, itemIds[_i]);
            _argIndex++;
        }
        final int _argIndex_1 = 6 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_1);
        } else {
            _statement.bindString(_argIndex_1, searchKeyword);
        }
        final int _argIndex_2 = 7 + _inputSize + _inputSize_1;
        if (searchKeyword == null) {
            _statement.bindNull(_argIndex_2);
        } else {
            _statement.bindString(_argIndex_2, searchKeyword);
        }
        _statement.bindLong(8 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(9 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(10 + _inputSize + _inputSize_1, brandId);
        _statement.bindLong(11 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(12 + _inputSize + _inputSize_1, categoryId);
        _statement.bindLong(13 + _inputSize + _inputSize_1, categoryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfBrandId = r1.v.w0.a.e(_cursor, "brand_id");
            final int _cursorIndexOfCategoryId = r1.v.w0.a.e(_cursor, "category_id");
            final int _cursorIndexOfIsOwned = r1.v.w0.a.e(_cursor, "is_owned");
            final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
            final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
            final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
            final int _cursorIndexOfPrice = r1.v.w0.a.e(_cursor, "current_price");
            final int _cursorIndexOfSerialCode = r1.v.w0.a.e(_cursor, "serial_code");
            final int _cursorIndexOfCompanyId = r1.v.w0.a.e(_cursor, "company_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Item _item_1;
                _item_1 = new Item();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item_1.setCode(_tmpCode);
                final Long _tmpBrandId;
                if (_cursor.isNull(_cursorIndexOfBrandId)) {
                    _tmpBrandId = null;
                } else {
                    _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
                }
                _item_1.setBrandId(_tmpBrandId);
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item_1.setCategoryId(_tmpCategoryId);
                final Long _tmpIsOwned;
                if (_cursor.isNull(_cursorIndexOfIsOwned)) {
                    _tmpIsOwned = null;
                } else {
                    _tmpIsOwned = _cursor.getLong(_cursorIndexOfIsOwned);
                }
                _item_1.setIsOwned(_tmpIsOwned);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _item_1.setShortName(_tmpShortName);
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                    _tmpLongName = null;
                } else {
                    _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                _item_1.setLongName(_tmpLongName);
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                _item_1.setSequence(_tmpSequence);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _item_1.setPrice(_tmpPrice);
                final String _tmpSerialCode;
                if (_cursor.isNull(_cursorIndexOfSerialCode)) {
                    _tmpSerialCode = null;
                } else {
                    _tmpSerialCode = _cursor.getString(_cursorIndexOfSerialCode);
                }
                _item_1.setSerialCode(_tmpSerialCode);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item_1.setCompanyId(_tmpCompanyId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item_1.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                _item_1.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                _item_1.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDateTime;
                if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
                    _tmpModifiedDateTime = null;
                } else {
                    _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
                }
                _item_1.setModifiedDateTime(_tmpModifiedDateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.setStatus(_tmpStatus);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
