/*
 * Stores and reads promotions in a Room-managed SQLite database, and answers lookups that join
 * promotions with reasons, stores, mappings and transaction headers. The two write helpers are
 * built once in the constructor and reused. insertAll and deleteById each run inside their own
 * transaction, which commits only if the statement finishes without throwing. Every read acquires
 * a pooled RoomSQLiteQuery, binds its arguments by position and walks the cursor into Promo,
 * PromoSummary, ReasonEntity, String or Long values. It then closes the cursor and releases the
 * query in a finally block. The three store-and-date queries share one mapping filter, in which a
 * 0 in a mapping column matches any store.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.ReasonEntity;
import app.domain.model.PromoSummary;
import com.peldato.data.cache.room.model.Promo;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import r1.v.w0.a;

import java.util.ArrayList;
import java.util.List;

public final class PromoDao2 implements PromoDao {
    /**
     * The database that every statement and query runs against. It also provides the thread and
     * transaction checks and the begin, commit and end calls that the write methods use.
     */
    public final RoomDatabase database;

    /**
     * Built once and reused by insertAll. Each use binds and runs the INSERT OR REPLACE below once
     * per Promo in the list it is given.
     */
    public final EntityInsertionAdapter<Promo> promoInsertionAdapter;

    /**
     * A single DELETE that deleteById reuses on every call. Each acquire must be matched by a
     * release, or the shared statement is not handed back for the next call.
     */
    public final SharedSQLiteStatement deletePromoStatement;

    /**
     * Keeps the database and builds the two write helpers that insertAll and deleteById rely on.
     * No SQL is run against the database here.
     */
    public PromoDao2(RoomDatabase __db) {
        this.database = __db;
        // Binds one Promo per row of the INSERT below; the bind positions in bind() must stay in step
        // with the column list in createQuery(), one to one.
        this.promoInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into SQL NULL, so a Promo with id 0 is written
                // without an explicit id, while id 42 is written as 42. OR REPLACE means a row
                // that clashes with a uniqueness constraint replaces the stored row instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `app_promo` (`id`,`code`,`name`,`type_id`,`location_id`,`mechanics`,`start_date`,`end_date`,`photo_ref_s3_key`,`bundles`,`has_photo`,`photo_count`,`photo_source`,`has_remarks`,`remarks_label`,`status`,`created_date`,`modified_by`,`modified_date`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                // The cast relies on every element given to the adapter being a Promo. insertAll
                // ensures this through its List<Promo> parameter.
                final Promo entity = (Promo) o;
                // The id is bound as it is. Whether 0 becomes NULL is decided by the nullif in the
                // SQL, not by this bind.
                statement.bindLong(1, entity.getId());
                // Each nullable text field is checked first and bound as SQL NULL when it is null,
                // so the column stores NULL rather than a string. The numeric fields further down
                // are bound with bindLong and no null check.
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getTypeId());
                statement.bindLong(5, entity.getLocationId());
                if (entity.getMechanics() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMechanics());
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEndDate());
                }
                if (entity.getPhotoRefS3Key() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPhotoRefS3Key());
                }
                // Positions 10 to 14 take bundles, has_photo, photo_count, photo_source and
                // has_remarks as integers, in the same order as the column list in createQuery.
                statement.bindLong(10, entity.getBundles());
                statement.bindLong(11, entity.getHasPhoto());
                statement.bindLong(12, entity.getPhotoCount());
                statement.bindLong(13, entity.getPhotoSource());
                statement.bindLong(14, entity.getHasRemarks());
                if (entity.getRemarksLabel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getRemarksLabel());
                }
                statement.bindLong(16, entity.getStatus());
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getCreatedDate());
                }
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getModifiedBy());
                }
                if (entity.getModifiedDate() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getModifiedDate());
                }
                // Version is the last of the twenty positions. A new column has to be added to the
                // column list, to the VALUES placeholders and here at the matching position, or
                // every later value shifts into the wrong column.
                statement.bindLong(20, entity.getVersion());
            }
        };
        // A single DELETE whose one placeholder deleteById fills with the id it is given.
        this.deletePromoStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows of txn_promo whose id equals the bound value are removed. An id with
                // no matching row removes nothing and does not raise an error.
                final String _query = "\n        DELETE FROM txn_promo WHERE id = ?\n    ";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Promo> promos) {
        // Both checks run before the transaction opens. A call from a disallowed thread, or from
        // inside a suspending transaction, therefore throws before anything is written.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // setTransactionSuccessful() is reached only when insert() returned without throwing, so a failure part-way through
        // the list skips it.
        try {
            // The whole list goes through one transaction. If any single insert throws, none of
            // the rows is kept. An empty list opens and commits a transaction that writes nothing.
            this.promoInsertionAdapter.insert(promos);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs in finally, so it also runs when insert() or setTransactionSuccessful() throws.
            this.database.endTransaction();
        }
    }

    @Override
    public Promo findById(final long id) {
        // Selects every column so the cursor holds all twenty fields that the Promo constructor
        // below needs.
        final String _sql = "SELECT * FROM app_promo WHERE id = ?";
        // A pooled query sized for one argument. The finally block releases it on every path so it
        // can go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Checked before any cursor is opened, so a call made from inside a suspending transaction
        // fails without querying.
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a.e(_cursor, "id");
            final int _cursorIndexOfCode = a.e(_cursor, "code");
            final int _cursorIndexOfName = a.e(_cursor, "name");
            final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
            final int _cursorIndexOfLocationId = a.e(_cursor, "location_id");
            final int _cursorIndexOfMechanics = a.e(_cursor, "mechanics");
            final int _cursorIndexOfStartDate = a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = a.e(_cursor, "end_date");
            final int _cursorIndexOfPhotoRefS3Key = a.e(_cursor, "photo_ref_s3_key");
            final int _cursorIndexOfBundles = a.e(_cursor, "bundles");
            final int _cursorIndexOfHasPhoto = a.e(_cursor, "has_photo");
            final int _cursorIndexOfPhotoCount = a.e(_cursor, "photo_count");
            final int _cursorIndexOfPhotoSource = a.e(_cursor, "photo_source");
            final int _cursorIndexOfHasRemarks = a.e(_cursor, "has_remarks");
            final int _cursorIndexOfRemarksLabel = a.e(_cursor, "remarks_label");
            final int _cursorIndexOfStatus = a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
            final int _cursorIndexOfVersion = a.e(_cursor, "version");
            final Promo _result;
            // moveToFirst is false for an unknown id, which gives a null result. If several rows
            // matched, only the first would be used.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                // Integer and long columns are read directly. Each text column is checked with
                // isNull first, so a SQL NULL becomes a Java null rather than a string.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                final long _tmpLocationId;
                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                final String _tmpMechanics;
                if (_cursor.isNull(_cursorIndexOfMechanics)) {
                    _tmpMechanics = null;
                } else {
                    _tmpMechanics = _cursor.getString(_cursorIndexOfMechanics);
                }
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpPhotoRefS3Key;
                if (_cursor.isNull(_cursorIndexOfPhotoRefS3Key)) {
                    _tmpPhotoRefS3Key = null;
                } else {
                    _tmpPhotoRefS3Key = _cursor.getString(_cursorIndexOfPhotoRefS3Key);
                }
                final int _tmpBundles;
                // The flag and count columns are read with getInt and no isNull check, unlike the
                // text columns around them.
                _tmpBundles = _cursor.getInt(_cursorIndexOfBundles);
                final int _tmpHasPhoto;
                _tmpHasPhoto = _cursor.getInt(_cursorIndexOfHasPhoto);
                final int _tmpPhotoCount;
                _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
                final int _tmpPhotoSource;
                _tmpPhotoSource = _cursor.getInt(_cursorIndexOfPhotoSource);
                final int _tmpHasRemarks;
                _tmpHasRemarks = _cursor.getInt(_cursorIndexOfHasRemarks);
                final String _tmpRemarksLabel;
                if (_cursor.isNull(_cursorIndexOfRemarksLabel)) {
                    _tmpRemarksLabel = null;
                } else {
                    _tmpRemarksLabel = _cursor.getString(_cursorIndexOfRemarksLabel);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                // The arguments follow the same order as the INSERT column list. A new Promo
                // column must be added here and in the two identical constructor calls in
                // findByStoreAndDate and findActiveByStoreAndDate.
                _result = new Promo(_tmpId,_tmpCode,_tmpName,_tmpTypeId,_tmpLocationId,_tmpMechanics,_tmpStartDate,_tmpEndDate,_tmpPhotoRefS3Key,_tmpBundles,_tmpHasPhoto,_tmpPhotoCount,_tmpPhotoSource,_tmpHasRemarks,_tmpRemarksLabel,_tmpStatus,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen on every path, including when a
            // column read throws. Without this, the pooled query would never return to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getPromoCode(final long reasonId) {
        // Despite the method name, this reads the description column of app_reason for the given
        // reason id.
        final String _sql = "\n        SELECT description FROM app_reason\n        WHERE id = ?\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, reasonId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            // The result is null both when no reason has that id and when its description is NULL,
            // so a caller cannot tell these two cases apart.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            // The finally block below still runs after this return, so the cursor is closed and
            // the query released before the caller gets the value.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(final long promoId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before the thread check and transaction begin. It stays
        // held from this acquire until the release in the finally block.
        final SupportSQLiteStatement _stmt = this.deletePromoStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, promoId);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // setTransactionSuccessful() runs only after the update finished; endTransaction() and the statement hand-back below both run
        // even if it throws.
        try {
            // The returned row count is discarded. An id that matches no row runs without error
            // and commits an empty change.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // hand the shared statement back so it can be reused
            this.deletePromoStatement.release(_stmt);
        }
    }

    @Override
    public List<ReasonEntity> listEntries() {
        // Only reasons of type 9 with status 1 are returned. listAllEntries runs the same query
        // for type 8.
        final String _sql = "\n        SELECT * FROM app_reason\n        WHERE type = 9\n        AND status = 1\n    ";
        // The query takes zero arguments, because both filters are literals in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a.e(_cursor, "id");
            final int _cursorIndexOfDescription = a.e(_cursor, "description");
            final int _cursorIndexOfCode = a.e(_cursor, "code");
            final int _cursorIndexOfType = a.e(_cursor, "type");
            final int _cursorIndexOfStatus = a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
            // The list is sized from the row count. With no matching rows the loop never runs, and
            // an empty list, not null, is returned.
            final List<ReasonEntity> _result = new ArrayList<ReasonEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReasonEntity _item;
                // Each row fills a fresh ReasonEntity through its setters. The text columns pass
                // through isNull, so a NULL stays null on the entity.
                _item = new ReasonEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item.setCode(_tmpCode);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                // Rows are added in the order SQLite returns them. The query has no ORDER BY, so
                // that order is not fixed.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the promo'RoomSQLiteQuery name, despite the method name. It returns null for an unknown id or a
     * NULL name.
     */
    @Override
    public String getDescription(final long promoId) {
        final String _sql = "\n        SELECT name FROM app_promo WHERE id = ?\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, promoId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            // name is the only column selected, so it is read by position 0 instead of by looking
            // up its name.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getImageUrl(final long promoDetailId) {
        // Joins underscores between the promo code, the store code and the transaction code. When
        // store_code is NULL, the store id is used in its place. For example, code P1, no store
        // code, store id 7 and transaction code T9 give P1_7_T9. If the promo code or transaction
        // code is NULL, the whole concatenation is NULL and the method returns null.
        final String _sql = "\n        SELECT promo.code || \"_\" || COALESCE(store.store_code, store.id) || \"_\" || header.transaction_code \n        FROM txn_promo_detail detail\n        JOIN txn_promo header\n            ON header.id = detail.header_id\n        JOIN app_promo promo\n            ON promo.id = detail.promo_id\n        JOIN app_store store\n            ON store.id = header.store_id\n        WHERE detail.id = ?\n        GROUP BY header.id\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The detail id is the only argument. The inner joins reach its header, its promo and the
        // header's store, and only the first result row is read.
        _statement.bindLong(_argIndex, promoDetailId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            // No row is produced when the detail id is unknown, or when any joined header, promo
            // or store row is missing. In that case the method returns null.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReasonEntity> listAllEntries() {
        // Same query and row mapping as listEntries, but for reason type 8. A change to the row
        // mapping in one method should be made in the other as well.
        final String _sql = "\n        SELECT * FROM app_reason\n        WHERE type = 8\n        AND status = 1\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a.e(_cursor, "id");
            final int _cursorIndexOfDescription = a.e(_cursor, "description");
            final int _cursorIndexOfCode = a.e(_cursor, "code");
            final int _cursorIndexOfType = a.e(_cursor, "type");
            final int _cursorIndexOfStatus = a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
            // As in listEntries, an empty result gives an empty list, and rows keep SQLite's
            // unordered return order.
            final List<ReasonEntity> _result = new ArrayList<ReasonEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReasonEntity _item;
                _item = new ReasonEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item.setCode(_tmpCode);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Promo> findByStoreAndDate(final long storeId, final String date) {
        // A promo is returned only if it is active, has an active item mapping, has an active
        // location, has a type row and appears in the store's mapping subquery. The inner GROUP BY
        // promo_id keeps one mapping row per promo. The outer GROUP BY promo.id collapses the
        // repeats produced when a promo has several item mappings.
        final String _sql = "\n        SELECT promo.*\n        FROM app_promo promo\n        JOIN app_promo_item_mapping item_mapping\n            ON item_mapping.promo_id = promo.id\n        JOIN app_promo_location location\n            ON location.id = promo.location_id\n        JOIN app_promo_type type\n            ON type.id = promo.type_id\n        JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                LEFT JOIN app_store store ON store.id = ?\n                WHERE store.status = 1\n                AND store.store_status = 1\n                AND mapping.status = 1\n                AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                ) GROUP BY promo_id\n             ) mapping ON promo.id = mapping.promo_id\n        WHERE promo.status = 1\n        AND item_mapping.status = 1\n        AND location.status = 1\n        AND CASE \n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?) \n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                THEN DATE(promo.start_date) <= DATE(?)\n            WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                THEN DATE(promo.end_date) >= DATE(?) \n            WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                THEN 1 END \n        GROUP BY promo.id\n    ";
        // Five placeholders: the store id first, then the same date four times, filling the four ?
        // of the CASE in order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // The store id feeds the LEFT JOIN in the subquery. An unknown or inactive store leaves
        // store.status NULL or not 1, so every mapping fails and the result is empty. A mapping
        // row matches when each of store, channel, store channel and region either equals the
        // store's value or is 0. For example, store_id 0 with channel_id equal to the store's
        // channel matches every store in that channel.
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        // A null date binds NULL in all four places. DATE(NULL) makes those comparisons NULL, so
        // only promos with neither a start nor an end date pass the CASE.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // With start S and end E both set, a date D passes when S <= D <= E. With only S set, it
        // passes when S <= D. With only E set, it passes when D <= E. With neither set, the promo
        // always passes. The four WHEN branches cover every combination, so the CASE has no ELSE.
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 4;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 5;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a.e(_cursor, "id");
            final int _cursorIndexOfCode = a.e(_cursor, "code");
            final int _cursorIndexOfName = a.e(_cursor, "name");
            final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
            final int _cursorIndexOfLocationId = a.e(_cursor, "location_id");
            final int _cursorIndexOfMechanics = a.e(_cursor, "mechanics");
            final int _cursorIndexOfStartDate = a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = a.e(_cursor, "end_date");
            final int _cursorIndexOfPhotoRefS3Key = a.e(_cursor, "photo_ref_s3_key");
            final int _cursorIndexOfBundles = a.e(_cursor, "bundles");
            final int _cursorIndexOfHasPhoto = a.e(_cursor, "has_photo");
            final int _cursorIndexOfPhotoCount = a.e(_cursor, "photo_count");
            final int _cursorIndexOfPhotoSource = a.e(_cursor, "photo_source");
            final int _cursorIndexOfHasRemarks = a.e(_cursor, "has_remarks");
            final int _cursorIndexOfRemarksLabel = a.e(_cursor, "remarks_label");
            final int _cursorIndexOfStatus = a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
            final int _cursorIndexOfVersion = a.e(_cursor, "version");
            // One Promo is built per grouped row. The query has no ORDER BY, so the list order is
            // whatever SQLite yields.
            final List<Promo> _result = new ArrayList<Promo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promo _item;
                final long _tmpId;
                // Same field-by-field read as findById, repeated for each row, with the text
                // columns checked with isNull.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                final long _tmpLocationId;
                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                final String _tmpMechanics;
                if (_cursor.isNull(_cursorIndexOfMechanics)) {
                    _tmpMechanics = null;
                } else {
                    _tmpMechanics = _cursor.getString(_cursorIndexOfMechanics);
                }
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpPhotoRefS3Key;
                if (_cursor.isNull(_cursorIndexOfPhotoRefS3Key)) {
                    _tmpPhotoRefS3Key = null;
                } else {
                    _tmpPhotoRefS3Key = _cursor.getString(_cursorIndexOfPhotoRefS3Key);
                }
                final int _tmpBundles;
                _tmpBundles = _cursor.getInt(_cursorIndexOfBundles);
                final int _tmpHasPhoto;
                _tmpHasPhoto = _cursor.getInt(_cursorIndexOfHasPhoto);
                final int _tmpPhotoCount;
                _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
                final int _tmpPhotoSource;
                _tmpPhotoSource = _cursor.getInt(_cursorIndexOfPhotoSource);
                final int _tmpHasRemarks;
                _tmpHasRemarks = _cursor.getInt(_cursorIndexOfHasRemarks);
                final String _tmpRemarksLabel;
                if (_cursor.isNull(_cursorIndexOfRemarksLabel)) {
                    _tmpRemarksLabel = null;
                } else {
                    _tmpRemarksLabel = _cursor.getString(_cursorIndexOfRemarksLabel);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                _item = new Promo(_tmpId,_tmpCode,_tmpName,_tmpTypeId,_tmpLocationId,_tmpMechanics,_tmpStartDate,_tmpEndDate,_tmpPhotoRefS3Key,_tmpBundles,_tmpHasPhoto,_tmpPhotoCount,_tmpPhotoSource,_tmpHasRemarks,_tmpRemarksLabel,_tmpStatus,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpVersion);
                // Each row becomes its own Promo, and the outer GROUP BY already ensures no promo
                // id appears twice.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> findIdsByStoreAndDate(final long storeId, final String date) {
        // The CASE branches match findByStoreAndDate: with both dates set, the date must lie
        // between them. The store and mapping rules are the same: 0
        // in a mapping column matches any store.
        final String _sql = "\n        SELECT promo.id \n        FROM app_promo promo\n        JOIN app_promo_item_mapping item_mapping\n            ON item_mapping.promo_id = promo.id\n        JOIN app_promo_location location\n            ON location.id = promo.location_id\n        JOIN app_promo_type type\n            ON type.id = promo.type_id\n        JOIN app_promo_material_mapping promo_material_mapping\n            ON promo_material_mapping.promo_id = promo.id\n        JOIN app_material material\n            ON material.id = promo_material_mapping.material_id\n        JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                LEFT JOIN app_store store ON store.id = ?\n                WHERE store.status = 1\n                AND store.store_status = 1\n                AND mapping.status = 1\n                AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                ) GROUP BY promo_id\n             ) mapping ON promo.id = mapping.promo_id\n        WHERE promo.status = 1\n        AND item_mapping.status = 1\n        AND location.status = 1\n        AND promo_material_mapping.status = 1\n        AND material.status = 1\n        AND CASE \n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NOT NULL \n                THEN DATE(promo.end_date) >= DATE(?) AND DATE(promo.start_date) <= DATE(?)\n            WHEN promo.start_date IS NOT NULL AND promo.end_date IS NULL\n                THEN DATE(promo.start_date) <= DATE(?)\n            WHEN promo.start_date IS NULL AND promo.end_date IS NOT NULL\n                THEN DATE(promo.end_date) >= DATE(?)\n            WHEN promo.start_date IS NULL AND promo.end_date IS NULL \n                THEN 1 END \n        GROUP BY promo.id\n    ";
        // Besides the joins of findByStoreAndDate, each promo here also needs an active material
        // mapping to an active material. A promo with several materials is folded back to one id
        // by the outer GROUP BY.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // The store id fills the subquery's LEFT JOIN. The next four binds put the same date into
        // the four CASE placeholders in order.
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        _statement.bindString(_argIndex, date);
        _argIndex = 3;
        _statement.bindString(_argIndex, date);
        _argIndex = 4;
        _statement.bindString(_argIndex, date);
        _argIndex = 5;
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // The single selected column is read by position and boxed into a Long, which is
                // null when the column is NULL.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Promo> findActiveByStoreAndDate(final long storeId, final String date) {
        // Unlike findByStoreAndDate, the date test keeps only promos whose start date falls
        // strictly after the given date. A promo starting on that very date is left out, and one
        // with a NULL start date never matches. Results are sorted by start date, then end date,
        // then name.
        final String _sql = "\n        SELECT promo.*\n        FROM app_promo promo\n        JOIN app_promo_item_mapping item_mapping\n            ON item_mapping.promo_id = promo.id\n        JOIN app_promo_location location\n            ON location.id = promo.location_id\n        JOIN app_promo_type type\n            ON type.id = promo.type_id\n        JOIN (SELECT * FROM (SELECT mapping.* FROM app_promo_mapping mapping\n                LEFT JOIN app_store store ON store.id = ?\n                WHERE store.status = 1\n                AND store.store_status = 1\n                AND mapping.status = 1\n                AND (mapping.store_id = store.id OR mapping.store_id = 0)\n                AND (mapping.channel_id = store.channel_id OR mapping.channel_id = 0)\n                AND (mapping.store_channel_id = store.store_channel_id OR mapping.store_channel_id = 0)\n                AND (mapping.region_id = store.region_id OR mapping.region_id = 0)\n                ) GROUP BY promo_id\n             ) mapping ON promo.id = mapping.promo_id\n        WHERE promo.status = 1\n        AND item_mapping.status = 1\n        AND location.status = 1\n        AND DATE(promo.start_date) > DATE(?)\n        GROUP BY promo.id\n        ORDER BY promo.start_date, promo.end_date, promo.name\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        // Only two placeholders: the store id for the mapping subquery and the date for the
        // start-date test.
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a.e(_cursor, "id");
            final int _cursorIndexOfCode = a.e(_cursor, "code");
            final int _cursorIndexOfName = a.e(_cursor, "name");
            final int _cursorIndexOfTypeId = a.e(_cursor, "type_id");
            final int _cursorIndexOfLocationId = a.e(_cursor, "location_id");
            final int _cursorIndexOfMechanics = a.e(_cursor, "mechanics");
            final int _cursorIndexOfStartDate = a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = a.e(_cursor, "end_date");
            final int _cursorIndexOfPhotoRefS3Key = a.e(_cursor, "photo_ref_s3_key");
            final int _cursorIndexOfBundles = a.e(_cursor, "bundles");
            final int _cursorIndexOfHasPhoto = a.e(_cursor, "has_photo");
            final int _cursorIndexOfPhotoCount = a.e(_cursor, "photo_count");
            final int _cursorIndexOfPhotoSource = a.e(_cursor, "photo_source");
            final int _cursorIndexOfHasRemarks = a.e(_cursor, "has_remarks");
            final int _cursorIndexOfRemarksLabel = a.e(_cursor, "remarks_label");
            final int _cursorIndexOfStatus = a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDate = a.e(_cursor, "modified_date");
            final int _cursorIndexOfVersion = a.e(_cursor, "version");
            // Rows are appended in the ORDER BY order, so the returned list keeps that sort.
            final List<Promo> _result = new ArrayList<Promo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promo _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                final long _tmpLocationId;
                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                final String _tmpMechanics;
                if (_cursor.isNull(_cursorIndexOfMechanics)) {
                    _tmpMechanics = null;
                } else {
                    _tmpMechanics = _cursor.getString(_cursorIndexOfMechanics);
                }
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpPhotoRefS3Key;
                if (_cursor.isNull(_cursorIndexOfPhotoRefS3Key)) {
                    _tmpPhotoRefS3Key = null;
                } else {
                    _tmpPhotoRefS3Key = _cursor.getString(_cursorIndexOfPhotoRefS3Key);
                }
                final int _tmpBundles;
                _tmpBundles = _cursor.getInt(_cursorIndexOfBundles);
                final int _tmpHasPhoto;
                _tmpHasPhoto = _cursor.getInt(_cursorIndexOfHasPhoto);
                final int _tmpPhotoCount;
                _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
                final int _tmpPhotoSource;
                _tmpPhotoSource = _cursor.getInt(_cursorIndexOfPhotoSource);
                final int _tmpHasRemarks;
                _tmpHasRemarks = _cursor.getInt(_cursorIndexOfHasRemarks);
                final String _tmpRemarksLabel;
                if (_cursor.isNull(_cursorIndexOfRemarksLabel)) {
                    _tmpRemarksLabel = null;
                } else {
                    _tmpRemarksLabel = _cursor.getString(_cursorIndexOfRemarksLabel);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                _item = new Promo(_tmpId,_tmpCode,_tmpName,_tmpTypeId,_tmpLocationId,_tmpMechanics,_tmpStartDate,_tmpEndDate,_tmpPhotoRefS3Key,_tmpBundles,_tmpHasPhoto,_tmpPhotoCount,_tmpPhotoSource,_tmpHasRemarks,_tmpRemarksLabel,_tmpStatus,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PromoSummary getSummary(final long promoId) {
        // COUNT(item_mapping.id) counts the item mappings joined to this promo. The promo, type
        // and location columns are the same on every joined row, so the one aggregate row carries
        // them alongside the count. A promo with three item mappings gets item_count 3.
        // promo.bundles is exposed under the alias has_bundle.
        final String _sql = "\n        SELECT\n        promo.id as id,\n        promo.name as name,\n        promo_type.name as type,\n        location.name as location,\n        COUNT(item_mapping.id) as item_count,\n        promo.mechanics as mechanics,\n        promo.start_date as start_date,\n        promo.end_date as end_date,\n        promo.photo_ref_s3_key as photo_ref_s3_key,\n        promo.bundles as has_bundle,\n        promo.has_photo as has_photo,\n        promo.photo_count as photo_count,\n        promo.photo_source as photo_source,\n        promo.has_remarks as has_remarks,\n        promo.remarks_label as remarks_label\n        FROM app_promo promo\n        JOIN app_promo_type promo_type\n            ON promo_type.id = promo.type_id\n        JOIN app_promo_location location\n            ON location.id = promo.location_id\n        JOIN app_promo_item_mapping item_mapping\n            ON item_mapping.promo_id = promo.id\n        WHERE promo.id = ?\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The promo id is the only argument and is used solely in the WHERE clause.
        _statement.bindLong(_argIndex, promoId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a.e(_cursor, "id");
            final int _cursorIndexOfName = a.e(_cursor, "name");
            final int _cursorIndexOfType = a.e(_cursor, "type");
            final int _cursorIndexOfLocation = a.e(_cursor, "location");
            final int _cursorIndexOfItemCount = a.e(_cursor, "item_count");
            final int _cursorIndexOfMechanics = a.e(_cursor, "mechanics");
            final int _cursorIndexOfStartDate = a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = a.e(_cursor, "end_date");
            final int _cursorIndexOfPhotoRefS3Key = a.e(_cursor, "photo_ref_s3_key");
            final int _cursorIndexOfHasBundle = a.e(_cursor, "has_bundle");
            final int _cursorIndexOfHasPhoto = a.e(_cursor, "has_photo");
            final int _cursorIndexOfPhotoCount = a.e(_cursor, "photo_count");
            final int _cursorIndexOfPhotoSource = a.e(_cursor, "photo_source");
            final int _cursorIndexOfHasRemarks = a.e(_cursor, "has_remarks");
            final int _cursorIndexOfRemarksLabel = a.e(_cursor, "remarks_label");
            final PromoSummary _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final int _tmpItemCount;
                // COUNT returns an integer and never NULL, so item_count is read with getInt and
                // no isNull check.
                _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                final String _tmpMechanics;
                if (_cursor.isNull(_cursorIndexOfMechanics)) {
                    _tmpMechanics = null;
                } else {
                    _tmpMechanics = _cursor.getString(_cursorIndexOfMechanics);
                }
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpPhotoRefS3Key;
                if (_cursor.isNull(_cursorIndexOfPhotoRefS3Key)) {
                    _tmpPhotoRefS3Key = null;
                } else {
                    _tmpPhotoRefS3Key = _cursor.getString(_cursorIndexOfPhotoRefS3Key);
                }
                final int _tmpHasBundle;
                _tmpHasBundle = _cursor.getInt(_cursorIndexOfHasBundle);
                final int _tmpHasPhoto;
                _tmpHasPhoto = _cursor.getInt(_cursorIndexOfHasPhoto);
                final int _tmpPhotoCount;
                _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
                final int _tmpPhotoSource;
                _tmpPhotoSource = _cursor.getInt(_cursorIndexOfPhotoSource);
                final int _tmpHasRemarks;
                _tmpHasRemarks = _cursor.getInt(_cursorIndexOfHasRemarks);
                final String _tmpRemarksLabel;
                if (_cursor.isNull(_cursorIndexOfRemarksLabel)) {
                    _tmpRemarksLabel = null;
                } else {
                    _tmpRemarksLabel = _cursor.getString(_cursorIndexOfRemarksLabel);
                }
                // The arguments follow the SELECT column order, with has_bundle carrying the value
                // of promo.bundles.
                _result = new PromoSummary(_tmpId,_tmpName,_tmpType,_tmpLocation,_tmpItemCount,_tmpMechanics,_tmpStartDate,_tmpEndDate,_tmpPhotoRefS3Key,_tmpHasBundle,_tmpHasPhoto,_tmpPhotoCount,_tmpPhotoSource,_tmpHasRemarks,_tmpRemarksLabel);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run on every path, as in the other reads.
            _cursor.close();
            _statement.release();
        }
    }
}
