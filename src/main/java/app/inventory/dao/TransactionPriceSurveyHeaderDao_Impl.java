/*
 * Stores and queries price-survey transaction headers, their detail lines and their post-history
 * copies in a Room SQLite database, and exposes each query as a method. Write methods pass SQL
 * with :name parameters and name/value pairs to execute, which rewrites the names to positional
 * placeholders, binds the values in SQL order and runs the statement inside one transaction. Read
 * methods go through list, first or number, which open a cursor, turn each row into an object
 * through a RowReader and always close the cursor. Entity inserts, updates and deletes use Room
 * adapters that all bind header columns through bindHeader. Observed queries are wrapped by
 * observe so they rerun whenever the header, cycles or owner tables change.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model2.PriceSurveyListItem;
import app.cache.model2.VoidedTransactionListItem;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PriceSurveyDao the database builds, over transaction_price_survey_header (the entity's fields
 * stand in the table's column order) and its detail and post-history tables. Its queries follow
 * the OSA header DAO's over the same-shaped transaction_osa_header.
 */
public final class TransactionPriceSurveyHeaderDao_Impl extends PriceSurveyDao {
    /**
     * Matches a colon followed by word characters anywhere in the SQL text; group 1 is the
     * parameter name. arguments and placeholders scan the same SQL with this pattern, so value
     * positions and placeholder positions stay aligned.
     */
    private static final Pattern PARAMETER = Pattern.compile(":(\\w+)");

    /**
     * Shared column list and VALUES clause for both insert adapters: 23 columns and 23
     * placeholders, filled positionally by bindHeader. nullif(?, 0) stores a zero id as NULL
     * rather than 0.
     */
    private static final String HEADER_COLUMNS = "(`id`,`transaction_code`,`user_id`,`cycle_id`,`owner_id`,`device_modified_by`,"
            + "`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`,"
            + "`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,"
            + "`message_read`,`message_read_datetime`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Source of every compiled statement, query, transaction and invalidation tracker used below.
     */
    private final RoomDatabase database;

    /**
     * Header insert that overwrites a row that conflicts on a unique or key constraint.
     */
    private final EntityInsertionAdapter<TransactionPriceSurveyHeaderEntity> replaceAdapter;

    /**
     * Header insert that silently skips a conflicting row instead of replacing it.
     */
    private final EntityInsertionAdapter<TransactionPriceSurveyHeaderEntity> ignoreAdapter;

    /**
     * Detail-line insert with replace-on-conflict; a zero detail id goes in as NULL through
     * nullif.
     */
    private final EntityInsertionAdapter<TransactionPriceSurveyDetailEntity> detailAdapter;

    /**
     * Header update; the SET list uses the same 23 columns in the same order as HEADER_COLUMNS, so
     * bindHeader fills positions 1 to 23 and position 24 is the WHERE id.
     */
    private final EntityDeletionOrUpdateAdapter<TransactionPriceSurveyHeaderEntity> updateAdapter;

    /**
     * Header delete keyed only on the entity's id; no other field is read.
     */
    private final EntityDeletionOrUpdateAdapter<TransactionPriceSurveyHeaderEntity> deleteAdapter;

    /**
     * Builds all five adapters up front; each compiles its SQL lazily through the adapter's
     * createQuery when first used.
     */
    public TransactionPriceSurveyHeaderDao_Impl(RoomDatabase database) {
        this.database = database;
        this.replaceAdapter = new EntityInsertionAdapter<TransactionPriceSurveyHeaderEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_price_survey_header` " + HEADER_COLUMNS;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPriceSurveyHeaderEntity header) {
                bindHeader(statement, header);
            }
        };
        this.ignoreAdapter = new EntityInsertionAdapter<TransactionPriceSurveyHeaderEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `transaction_price_survey_header` " + HEADER_COLUMNS;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPriceSurveyHeaderEntity header) {
                bindHeader(statement, header);
            }
        };
        this.detailAdapter = new EntityInsertionAdapter<TransactionPriceSurveyDetailEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_price_survey_detail` (`id`,`header_id`,`item_id`,`uom_id`,`price`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPriceSurveyDetailEntity detail) {
                // Positions follow the column list above; price is the only value that may be
                // null, so it goes through bindValue.
                statement.bindLong(1, detail.getId());
                statement.bindLong(2, detail.getHeaderId());
                statement.bindLong(3, detail.getItemId());
                statement.bindLong(4, detail.getUomId());
                bindValue(statement, 5, detail.getPrice());
                statement.bindLong(6, detail.getStatus());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TransactionPriceSurveyHeaderEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `transaction_price_survey_header` SET `id` = ?,`transaction_code` = ?,`user_id` = ?,`cycle_id` = ?,"
                        + "`owner_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`version` = ?,"
                        + "`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ?,`start_location` = ?,`start_latitude` = ?,"
                        + "`start_longitude` = ?,`end_location` = ?,`end_latitude` = ?,`end_longitude` = ?,`updated_by` = ?,`message_read` = ?,"
                        + "`message_read_datetime` = ?,`created_by` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPriceSurveyHeaderEntity header) {
                bindHeader(statement, header);
                // Placeholder 24 is the WHERE id, bound after the 23 SET values; if the entity's
                // id matches no row, nothing is updated.
                statement.bindLong(24, header.get_id());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TransactionPriceSurveyHeaderEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `transaction_price_survey_header` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPriceSurveyHeaderEntity header) {
                statement.bindLong(1, header.get_id());
            }
        };
    }

    /**
     * Binds one value by its runtime type: null becomes SQL NULL, String text, Double real, and
     * any other value is cast to Number and bound as a long, so an Integer 5 binds as 5L. A value
     * that is none of these makes the cast throw ClassCastException.
     */
    private static void bindValue(SupportSQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Double) {
            statement.bindDouble(index, (Double) value);
        } else {
            statement.bindLong(index, ((Number) value).longValue());
        }
    }

    /**
     * Binds 23 header values positionally: array index i goes to placeholder i + 1, so the order
     * here alone decides which column each getter fills. For example the third value,
     * getStoreId(), lands in the third column of HEADER_COLUMNS, `user_id`. Reordering this array
     * or the column list changes what each column stores.
     */
    private static void bindHeader(SupportSQLiteStatement statement, TransactionPriceSurveyHeaderEntity header) {
        Object[] values = {header.get_id(), header.getTransactionCode(), header.getStoreId(), header.getCycleId(),
                header.getDeviceCreatedBy(), header.getDeviceCreatedDatetime(), header.getCreatedDatetime(),
                header.getServerCreatedDatetime(), header.getSyncId(), header.getCreatedBy(), header.getLastModifiedBy(),
                header.getLastModifiedDatetime(), header.getStatus(), header.getStartLocation(), header.getStartLatitude(),
                header.getStartLongitude(), header.getEndLocation(), header.getEndLatitude(), header.getEndLongitude(),
                header.getClosedBy(), header.getVoidedBy(), header.getVoidedDatetime(), header.getLateBy()};
        for (int i = 0; i < values.length; i++) {
            bindValue(statement, i + 1, values[i]);
        }
    }

    /**
     * The values of the SQL's :name parameters, one per place a name stands, taken from the
     * name/value pairs; a boolean binds as 1 or 0.
     */
    private static Object[] arguments(String sql, Object... namesAndValues) {
        // One entry per occurrence, so a name used twice in the SQL, as :id is in existsFor,
        // yields its value twice.
        List<Object> args = new ArrayList<>();
        Matcher matcher = PARAMETER.matcher(sql);
        while (matcher.find()) {
            Object value = null;
            // Scans every pair, so when a name is given twice the later value wins; a name with no
            // pair leaves value null and binds as SQL NULL. Names must be at even indexes with the
            // value right after them.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (namesAndValues[i].equals(matcher.group(1))) {
                    value = namesAndValues[i + 1];
                }
            }
            // Booleans become 1 or 0 so SQL like CASE WHEN :syncId can test them; other values
            // pass through unchanged.
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
        return args.toArray();
    }

    /**
     * Replaces each :name with ?, in the same matches that arguments walks, so the nth ? receives
     * the nth collected value.
     */
    private static String placeholders(String sql) {
        return PARAMETER.matcher(sql).replaceAll("?");
    }

    /**
     * Runs one write statement inside its own transaction. Named values are bound by SQL order,
     * not by call order, so passing "cycleId" before "status" still binds each to its own
     * placeholder. If executeUpdateDelete throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the write back.
     */
    private void execute(String sql, Object... namesAndValues) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(placeholders(sql));
        // SimpleSQLiteQuery.bind binds the array by position starting at index 1, choosing the
        // bind call from each value's type.
        SimpleSQLiteQuery.bind(statement, arguments(sql, namesAndValues));
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns an open cursor over the rewritten SQL; the caller owns it and must close it, which
     * list does in its finally block.
     */
    private Cursor read(String sql, Object... namesAndValues) {
        return database.query(new SimpleSQLiteQuery(placeholders(sql), arguments(sql, namesAndValues)));
    }

    /**
     * Converts the cursor's current row into one result object; it must not move the cursor.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * Reads every row into a list through the reader and closes the cursor even when the reader
     * throws. An empty result gives an empty list, never null.
     */
    private <T> List<T> list(RowReader<T> reader, String sql, Object... namesAndValues) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = read(sql, namesAndValues);
        try {
            List<T> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    /**
     * Materialises the whole result and keeps row 0, so queries without LIMIT still read every
     * matching row; no rows gives null.
     */
    private <T> T first(RowReader<T> reader, String sql, Object... namesAndValues) {
        List<T> rows = list(reader, sql, namesAndValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Reads column 0 of the first row as a long. A NULL value and an empty result both come back
     * as 0, so EXISTS queries give 0 or 1 and callers treat any non-zero as true.
     */
    private long number(String sql, Object... namesAndValues) {
        Long value = first(cursor -> cursor.isNull(0) ? 0L : cursor.getLong(0), sql, namesAndValues);
        return value == null ? 0 : value;
    }

    /**
     * Wraps a query in LiveData that Room's invalidation tracker reruns whenever any of the three
     * named tables changes; a change to another table, such as the detail table, does not trigger
     * it. false means the query is not wrapped in a transaction.
     */
    private <T> LiveData<T> observe(Callable<T> query) {
        return database.getInvalidationTracker().createLiveData(
                new String[]{"transaction_price_survey_header", "cycles", "owner"}, false, query);
    }

    /**
     * Looks the column up by name, throwing IllegalArgumentException if the result lacks it, and
     * keeps SQL NULL as Java null.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Like text, but reads an integer column as a boxed Long so NULL stays null.
     */
    private static Long whole(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Like text, but for real-valued columns such as coordinates and price.
     */
    private static Double decimal(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    /**
     * Maps a header row by column name, so the SELECT column order does not matter but every
     * listed column must be present. id, owner_id, version, module_id and status are read with
     * plain getLong or getInt and no null check; the nullable integers go through whole, and
     * message_read is narrowed from Long to Integer with null kept.
     */
    private static TransactionPriceSurveyHeaderEntity readHeader(Cursor cursor) {
        Long messageRead = whole(cursor, "message_read");
        return new TransactionPriceSurveyHeaderEntity(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                text(cursor, "transaction_code"), whole(cursor, "user_id"), whole(cursor, "cycle_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow("owner_id")), text(cursor, "device_modified_by"),
                text(cursor, "device_modified_datetime"), text(cursor, "device_created_datetime"),
                cursor.getLong(cursor.getColumnIndexOrThrow("version")), cursor.getLong(cursor.getColumnIndexOrThrow("module_id")),
                text(cursor, "modified_by"), text(cursor, "modified_datetime"), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                text(cursor, "start_location"), decimal(cursor, "start_latitude"), decimal(cursor, "start_longitude"),
                text(cursor, "end_location"), decimal(cursor, "end_latitude"), decimal(cursor, "end_longitude"),
                text(cursor, "updated_by"), messageRead == null ? null : messageRead.intValue(),
                text(cursor, "message_read_datetime"), text(cursor, "created_by"));
    }

    /**
     * Maps a detail row by column name; only price is read as nullable.
     */
    private static TransactionPriceSurveyDetailEntity readDetail(Cursor cursor) {
        return new TransactionPriceSurveyDetailEntity(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("header_id")), cursor.getLong(cursor.getColumnIndexOrThrow("item_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("uom_id")), decimal(cursor, "price"),
                cursor.getInt(cursor.getColumnIndexOrThrow("status")));
    }

    /**
     * Reads the aliased columns that observeDetailsByHeader produces, including cycle_name,
     * modified_date and the computed is_modified flag.
     */
    private static PriceSurveyListItem readListItem(Cursor cursor) {
        return new PriceSurveyListItem(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("cycle_id")), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                text(cursor, "cycle_name"), text(cursor, "modified_by"), text(cursor, "modified_date"),
                cursor.getInt(cursor.getColumnIndexOrThrow("is_modified")));
    }

    /**
     * Reads the aliased columns of observeItems; message is always NULL there, so it maps to null.
     */
    private static VoidedTransactionListItem readVoided(Cursor cursor) {
        return new VoidedTransactionListItem(text(cursor, "cycle_description"), text(cursor, "message"),
                cursor.getInt(cursor.getColumnIndexOrThrow("status")));
    }

    /**
     * Inserts the whole list in one transaction, so a failure on any row rolls back the rows
     * already inserted in this call.
     */
    private <T> void insert(EntityInsertionAdapter<T> adapter, List<T> rows) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts one row in a transaction and returns its row id; with the ignore adapter a row that
     * was skipped on conflict yields -1.
     */
    private <T> long insertOne(EntityInsertionAdapter<T> adapter, T row) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = adapter.insertAndReturnId(row);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the update or delete adapter for one entity in a transaction; the affected-row count
     * from handle is discarded.
     */
    private void handle(EntityDeletionOrUpdateAdapter<TransactionPriceSurveyHeaderEntity> adapter, TransactionPriceSurveyHeaderEntity row) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.handle(row);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertIgnoreAll(List<TransactionPriceSurveyHeaderEntity> items) {
        insert(ignoreAdapter, items);
    }

    @Override
    public long insertIgnoreAndGetId(TransactionPriceSurveyHeaderEntity item) {
        return insertOne(ignoreAdapter, item);
    }

    @Override
    public long insertAndGetId(TransactionPriceSurveyHeaderEntity item) {
        return insertOne(replaceAdapter, item);
    }

    @Override
    public void insertAll(List<TransactionPriceSurveyHeaderEntity> items) {
        insert(replaceAdapter, items);
    }

    @Override
    public void bind(TransactionPriceSurveyHeaderEntity item) {
        // Despite its name, this updates the stored header whose id matches item, writing all 23
        // columns.
        handle(updateAdapter, item);
    }

    @Override
    public void deleteItem(TransactionPriceSurveyHeaderEntity item) {
        handle(deleteAdapter, item);
    }

    @Override
    public void insertDetails(List<TransactionPriceSurveyDetailEntity> details) {
        // Inserts or replaces detail rows in one transaction; header_id is taken from each detail
        // as given.
        insert(detailAdapter, details);
    }

    @Override
    public void deleteByIds(long[] ids) {
        // Builds one ? per id, so ids {4, 9} give IN (?,?) with arguments [4, 9]; an empty array
        // gives IN (), which SQLite accepts and which deletes nothing.
        StringBuilder sql = new StringBuilder("DELETE FROM transaction_price_survey_detail WHERE header_id IN (");
        Object[] args = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            sql.append(i == 0 ? "?" : ",?");
            args[i] = ids[i];
        }
        // The statement is compiled from the finished SQL and bound before the transaction opens,
        // mirroring execute.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql.append(")").toString());
        SimpleSQLiteQuery.bind(statement, args);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public TransactionPriceSurveyHeaderEntity getLatest() {
        // Newest header by id among statuses 2 and 6, or statuses 9, 10 and 11 once message_read
        // is 1; count and getHeaders use the same filter.
        return first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE status IN (2, 6) OR (status "
                + "IN (9, 10, 11) AND message_read = 1) ORDER BY id DESC LIMIT 1");
    }

    @Override
    public List<TransactionPriceSurveyHeaderEntity> getHeadersByParent(long parentId) {
        // parentId is compared with cycle_id.
        return list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE cycle_id = :parentId", "parentId", parentId);
    }

    @Override
    public List<TransactionPriceSurveyHeaderEntity> getAllHeaders() {
        return list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header");
    }

    @Override
    public TransactionPriceSurveyHeaderEntity findByCode(String code) {
        return first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE transaction_code = :code", "code", code);
    }

    @Override
    public boolean existsByCode(String code) {
        // EXISTS returns 0 or 1, so number gives false when no header has this code.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE transaction_code = "
                + ":code)", "code", code) != 0;
    }

    @Override
    public TransactionPriceSurveyHeaderEntity getHeaderById(long id) {
        return first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE id = :id", "id", id);
    }

    @Override
    public boolean hasHeader(long id) {
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE id = :id)", "id", id) != 0;
    }

    /**
     * A null id binds as NULL and id = NULL matches no row, so the call then changes nothing.
     */
    @Override
    public void updateStatus(int status, long version, Long id) {
        execute("UPDATE transaction_price_survey_header SET status = :status, version = :version WHERE id "
                + "= :id", "status", status, "version", version, "id", id);
    }

    @Override
    public TransactionPriceSurveyHeaderEntity findHeaderByKey(Long storeId, long cycleId) {
        // A null storeId binds NULL and matches nothing, so the result is null.
        return first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE owner_id = :storeId AND cycle_id = "
                + ":cycleId", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void updateCode(int status, String transactionCode) {
        // Changes status for every header sharing the code, not just one row.
        execute("UPDATE transaction_price_survey_header SET status = :status WHERE transaction_code = "
                + ":transactionCode", "status", status, "transactionCode", transactionCode);
    }

    @Override
    public TransactionPriceSurveyHeaderEntity findHeaderByKeys(long storeId, Long cycleId, Long userId) {
        return first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE owner_id = :storeId AND cycle_id = "
                + ":cycleId AND user_id = :userId", "storeId", storeId, "cycleId", cycleId, "userId", userId);
    }

    @Override
    public void deleteHeaders(Long storeId, Long cycleId) {
        // Removes the matching header rows only; detail rows keyed to those headers are not
        // touched here.
        execute("DELETE FROM transaction_price_survey_header WHERE owner_id = :storeId AND cycle_id = "
                + ":cycleId", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void deleteDetails(Long storeId, Long cycleId) {
        // Deletes from the header post-history table, not from the detail table. deleteDetailsFor
        // finds its rows through these history headers, so it has to run first.
        execute("DELETE FROM transaction_price_survey_header_post_histories WHERE owner_id = :storeId AND "
                + "cycle_id = :cycleId", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void discardHeader(Long storeId, long cycleId) {
        // The first argument is compared with cycle_id and the second with owner_id, the reverse
        // of the parameter names.
        execute("UPDATE transaction_price_survey_header SET status = 12 WHERE cycle_id = :storeId AND "
                + "owner_id = :cycleId", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void resetHeader(long storeId, Long cycleId) {
        // For the owner's status-1 headers whose cycle is a price-survey cycle (for_price_survey >
        // 0) starting on an earlier date than the given cycle, sets status 10 and clears
        // message_read, which makes them appear in observeItems and hasVoidedHeaders.
        execute("UPDATE transaction_price_survey_header SET status = 10, message_read = 0 WHERE cycle_id "
                + "IN (SELECT a.id FROM cycles a JOIN cycles b ON b.id = :cycleId WHERE DATE(b.start_date) "
                + "> DATE(a.start_date) AND a.for_price_survey > 0) AND owner_id = :storeId AND status = 1", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void clearPending(long storeId, Long cycleId) {
        // Sets status 11 and clears message_read for the exact owner and cycle pair.
        execute("UPDATE transaction_price_survey_header SET status = 11, message_read = 0 WHERE owner_id "
                + "= :storeId AND cycle_id = :cycleId", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public long[] getIds(Long storeId, long cycleId) {
        // As in discardHeader, the storeId argument is matched to cycle_id and cycleId to
        // owner_id; only statuses above 7 are returned.
        List<Long> ids = list(cursor -> cursor.getLong(0), "SELECT id FROM transaction_price_survey_header WHERE cycle_id = :storeId AND owner_id = "
                + ":cycleId AND status > 7", "storeId", storeId, "cycleId", cycleId);
        // Unboxes the Long list into a primitive array of the same order; no rows gives an empty
        // array.
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    @Override
    public boolean hasRecords(Long storeId, long cycleId) {
        // Same swapped matching as getIds: storeId against cycle_id, cycleId against owner_id.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE cycle_id = :storeId "
                + "AND owner_id = :cycleId)", "storeId", storeId, "cycleId", cycleId) != 0;
    }

    @Override
    public List<TransactionPriceSurveyHeaderEntity> getPendingHeaders() {
        return list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE status = 1 OR status = 3");
    }

    @Override
    public boolean isComplete(Long storeId, Long cycleId) {
        // True when a header snapshot exists in the post-history table for this owner and cycle.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header_post_histories WHERE "
                + "owner_id = :storeId AND cycle_id = :cycleId)", "storeId", storeId, "cycleId", cycleId) != 0;
    }

    @Override
    public void markDeleted(Long storeId, Long cycleId) {
        // Status 15 is what isActive later looks for.
        execute("UPDATE transaction_price_survey_header SET status = 15 WHERE owner_id = :storeId AND "
                + "cycle_id = :cycleId", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void deleteDetailsFor(Long storeId, Long cycleId) {
        // Deletes history detail lines through a subquery over history headers, so it only finds
        // rows while those history headers still exist.
        execute("DELETE FROM transaction_price_survey_detail_post_histories WHERE header_id IN (SELECT id "
                + "FROM transaction_price_survey_header_post_histories WHERE owner_id = :storeId AND "
                + "cycle_id = :cycleId)", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public void deleteEntries(Long entryId, long transactionType) {
        // entryId is compared with cycle_id and transactionType with owner_id.
        execute("DELETE FROM transaction_price_survey_header_post_histories WHERE cycle_id = :entryId AND "
                + "owner_id = :transactionType", "entryId", entryId, "transactionType", transactionType);
    }

    @Override
    public void deleteByHeader(Long headerId, long transactionType) {
        // Despite its name, this copies the headers for one cycle and owner into the post-history
        // table column for column, keeping their ids; nothing is deleted. headerId is matched to
        // cycle_id and transactionType to owner_id. The copy has to happen before deleteHeaders
        // removes the live rows.
        execute("INSERT INTO transaction_price_survey_header_post_histories (id, transaction_code, "
                + "user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, "
                + "device_created_datetime, version, module_id, modified_by, modified_datetime, status, "
                + "start_location, start_latitude, start_longitude, end_location, end_latitude, "
                + "end_longitude, updated_by, message_read, message_read_datetime, created_by) SELECT id, "
                + "transaction_code, user_id, cycle_id, owner_id, device_modified_by, "
                + "device_modified_datetime, device_created_datetime, version, module_id, modified_by, "
                + "modified_datetime, status, start_location, start_latitude, start_longitude, "
                + "end_location, end_latitude, end_longitude, updated_by, message_read, "
                + "message_read_datetime, created_by FROM transaction_price_survey_header WHERE cycle_id = "
                + ":headerId AND owner_id = :transactionType", "headerId", headerId, "transactionType", transactionType);
    }

    @Override
    public void restoreHeaders(Long cycleId, long storeId) {
        // Copies history headers for the cycle and owner back into the live table with their
        // original ids, the reverse of deleteByHeader.
        execute("INSERT INTO transaction_price_survey_header (id, transaction_code, user_id, cycle_id, "
                + "owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version, "
                + "module_id, modified_by, modified_datetime, status, start_location, start_latitude, "
                + "start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, "
                + "message_read_datetime, created_by) SELECT id, transaction_code, user_id, cycle_id, "
                + "owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version, "
                + "module_id, modified_by, modified_datetime, status, start_location, start_latitude, "
                + "start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, "
                + "message_read_datetime, created_by FROM transaction_price_survey_header_post_histories "
                + "WHERE cycle_id = :cycleId AND owner_id = :storeId", "cycleId", cycleId, "storeId", storeId);
    }

    @Override
    public boolean hasVoidedHeaders(long ownerId) {
        // Uses the same unread filter as observeItems and markMessagesRead, limited to statuses 9,
        // 10 and 11.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE message_read = 0 AND "
                + "owner_id = :ownerId AND status IN (9, 10, 11))", "ownerId", ownerId) != 0;
    }

    @Override
    public boolean isActive(long id) {
        // True when the owner has any header at status 15, the status markDeleted sets.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE owner_id = :id AND "
                + "status = 15)", "id", id) != 0;
    }

    @Override
    public LiveData<List<TransactionPriceSurveyHeaderEntity>> observeHeaders() {
        // Same status filter as getUnsentTransactions, but as LiveData that refreshes on table
        // changes.
        return observe(() -> list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE status IN (2, 6, 5, 4)"));
    }

    @Override
    public LiveData<List<TransactionPriceSurveyHeaderEntity>> observeActiveHeaders() {
        // The inner JOIN drops headers whose owner row is missing. Rows are ordered by device
        // creation time, with the owner name breaking ties.
        return observe(() -> list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT th.* FROM transaction_price_survey_header th JOIN owner o ON o.id = th.owner_id "
                + "WHERE th.status = 1 ORDER BY th.device_created_datetime ASC, o.name ASC"));
    }

    @Override
    public List<TransactionPriceSurveyHeaderEntity> getUnsentTransactions() {
        return list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE status IN (2, 6, 5, 4)");
    }

    @Override
    public List<TransactionPriceSurveyHeaderEntity> getHeaderList() {
        return list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE status = 1");
    }

    @Override
    public LiveData<TransactionPriceSurveyHeaderEntity> observeHeader(long id) {
        // Emits null while no header has this id.
        return observe(() -> first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE id = :id", "id", id));
    }

    @Override
    public LiveData<List<VoidedTransactionListItem>> observeItems(long storeId, long cycleId) {
        // Unread rows for the owner: statuses 9, 10, 11, or statuses 3, 7, 8 when user_id differs
        // from the value passed as cycleId. markMessagesRead uses the same condition, so calling
        // it empties this list on the next refresh.
        return observe(() -> list(TransactionPriceSurveyHeaderDao_Impl::readVoided, "SELECT b.description AS cycle_description, NULL AS message, a.status AS status FROM "
                + "transaction_price_survey_header a JOIN cycles b ON a.cycle_id = b.id WHERE "
                + "a.message_read = 0 AND a.owner_id = :storeId AND (a.status IN (9, 10, 11) OR (a.status "
                + "IN (3, 7, 8) AND a.user_id != :cycleId))", "storeId", storeId, "cycleId", cycleId));
    }

    @Override
    public void markMessagesRead(long ownerId, long userId) {
        // Marks as read exactly the rows observeItems shows, stamping the SQLite DATETIME('now')
        // time; because message_read becomes 1, these rows then count toward getLatest, count and
        // getHeaders when their status is 9, 10 or 11.
        execute("UPDATE transaction_price_survey_header SET message_read = 1, message_read_datetime = DATETIME('now') "
                + "WHERE message_read = 0 AND owner_id = :ownerId AND (status IN (9, 10, 11) OR (status IN (3, 7, 8) "
                + "AND user_id != :userId))", "ownerId", ownerId, "userId", userId);
    }

    @Override
    public LiveData<List<PriceSurveyListItem>> observeDetailsByHeader(Long headerId) {
        // is_modified is 0 only when both timestamps parse and are equal after DATETIME normalises
        // them; if either is NULL or unparseable the comparison is NULL and the CASE falls to 1.
        // headerId is compared with owner_id, and rows come newest cycle first.
        return observe(() -> list(TransactionPriceSurveyHeaderDao_Impl::readListItem, "SELECT a.id, a.cycle_id, a.status, b.description AS cycle_name, a.updated_by AS "
                + "modified_by, a.device_created_datetime AS modified_date, CASE WHEN "
                + "DATETIME(a.device_modified_datetime) = DATETIME(a.device_created_datetime) THEN 0 ELSE 1 "
                + "END AS is_modified FROM transaction_price_survey_header a JOIN cycles b ON a.cycle_id = "
                + "b.id WHERE a.owner_id = :headerId ORDER BY b.start_date DESC", "headerId", headerId));
    }

    @Override
    public LiveData<Integer> countPending(long headerId) {
        // Counts distinct owners with a header in the cycle: with the cycle fixed, GROUP BY
        // owner_id, cycle_id makes one group per owner, so headers for owners 5, 5 and 8 give 2.
        return observe(() -> (int) number("SELECT COUNT(*) FROM (SELECT id FROM transaction_price_survey_header WHERE cycle_id = "
                + ":headerId GROUP BY owner_id, cycle_id)", "headerId", headerId));
    }

    @Override
    public void setCycleStatus(long deviceId) {
        // Despite its name, this deletes the header whose id equals the argument.
        execute("DELETE FROM transaction_price_survey_header WHERE id = :deviceId", "deviceId", deviceId);
    }

    @Override
    public void updateCycleStatus(long cycleId, int status) {
        // Despite its name, this sets the status of the header whose id is cycleId; the pair order
        // does not affect binding.
        execute("UPDATE transaction_price_survey_header SET status = :status WHERE id = :cycleId", "cycleId", cycleId, "status", status);
    }

    @Override
    public boolean existsFor(long id, Long cycleId, boolean syncId) {
        // Selects active inventory items for owner :id and cycle :cycleId. Each item must join a
        // mapping row from item_store_price_survey_map where a zero store, channel, store-channel
        // or region means any, dated within the cycle and passing the store_category_mapping
        // category filter, grouped per item with mapping status 1. When syncId is true (bound as
        // 1), items whose latest not-carried record, dated by the NOT_CARRIED_CYCLE_BASIS setting
        // against cycle start (0) or end (1), has is_not_carried = 1 are excluded. number reads
        // column 0 of the first row, so the result is true only if some row comes back and that
        // column is non-null and non-zero.
        return number("SELECT * FROM inventory_items a JOIN (SELECT * FROM ( SELECT iom.*, item.category_id "
                + "FROM item_store_price_survey_map iom JOIN inventory_items item ON iom.item_id = item.id "
                + "LEFT JOIN owner o ON o.id = :id LEFT JOIN cycles cy ON cy.id = :cycleId WHERE "
                + "(iom.store_id = o.id OR iom.store_id = 0) AND (iom.channel_id = o.channel_id OR "
                + "iom.channel_id = 0) AND (iom.store_channel_id = o.store_channel_id OR "
                + "iom.store_channel_id = 0) AND (iom.region_id = o.region_id OR iom.region_id = 0) AND "
                + "CASE WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL THEN "
                + "DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) "
                + "WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(cy.end_date) WHEN "
                + "iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(cy.start_date) ELSE 1=1 END "
                + "ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, "
                + "iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date "
                + "END DESC, iom.id DESC\t ) iom LEFT JOIN ( SELECT c.id FROM category c JOIN "
                + "store_category_mapping scm ON scm.category_id = c.id AND DATE(scm.effectivity_date) <= "
                + "DATE('now', 'localtime') AND scm.status = 1 LEFT JOIN owner o ON o.id = :id WHERE "
                + "(scm.owner_id = o.id  OR scm.owner_id = 0) AND (scm.channel_id = o.channel_id OR "
                + "scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, "
                + "scm.effectivity_date DESC ) cat WHERE CASE WHEN cat.id IS NULL THEN 1=1 ELSE cat.id = "
                + "iom.category_id END GROUP BY iom.item_id HAVING iom.status = 1) c ON a.id = c.item_id "
                + "LEFT JOIN cycles cy on cy.id =  :cycleId LEFT JOIN ( SELECT a.* FROM "
                + "transaction_not_carried a JOIN ( SELECT aa.id, item_id, max(device_created_datetime) dcd "
                + "FROM ( SELECT * FROM transaction_not_carried tnc LEFT JOIN cycles cy ON cy.id = :cycleId "
                + "JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' WHERE tnc.owner_id = :id AND "
                + "DATE(device_created_datetime) <= CASE stg.value WHEN 0 THEN DATE(cy.start_date) WHEN 1 "
                + "THEN DATE(cy.end_date) END ORDER BY tnc.id DESC ) aa GROUP BY aa.item_id ) b ON a.id = "
                + "b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = "
                + "tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN :syncId THEN "
                + "tnc.id IS NULL ELSE 1=1 END AND CASE WHEN c.start_date IS NOT NULL AND c.end_date IS NOT "
                + "NULL THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= "
                + "DATE(cy.end_date) WHEN c.start_date IS NOT NULL AND c.end_date IS NULL THEN "
                + "DATE(c.start_date) <= DATE(cy.end_date) WHEN c.start_date IS NULL AND c.end_date IS NOT "
                + "NULL THEN DATE(c.end_date) >= DATE(cy.start_date) WHEN c.start_date IS NULL AND "
                + "c.end_date IS NULL THEN 1 END", "id", id, "cycleId", cycleId, "syncId", syncId) != 0;
    }

    @Override
    public TransactionPriceSurveyHeaderEntity findHeader(long storeId, Long cycleId) {
        // The owner's header from the latest earlier active price-survey cycle before the given
        // one; null when there is no earlier cycle or no header for it.
        return first(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT a.* FROM transaction_price_survey_header a JOIN cycles b ON a.cycle_id = b.id "
                + "WHERE a.owner_id = :storeId AND a.cycle_id IN (SELECT id FROM cycles WHERE start_date < "
                + "(SELECT start_date FROM cycles WHERE id = :cycleId) AND status = 1 AND for_price_survey "
                + "> 0) ORDER BY b.start_date DESC LIMIT 1", "storeId", storeId, "cycleId", cycleId);
    }

    @Override
    public boolean isMatched(int id, long cycleId) {
        // Same test as hasRecords, but with owner and cycle matched to the columns their names
        // suggest.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE owner_id = :id AND "
                + "cycle_id = :cycleId)", "id", id, "cycleId", cycleId) != 0;
    }

    @Override
    public int countDetails(long headerId) {
        // Counts distinct cycles in which the owner, passed as headerId, has a header.
        return (int) number("SELECT COUNT(*) FROM (SELECT * FROM transaction_price_survey_header WHERE owner_id = "
                + ":headerId GROUP BY cycle_id)", "headerId", headerId);
    }

    @Override
    public TransactionPriceSurveyDetailEntity findDetail(long transactionHeaderId, long itemId, long cycleId) {
        // The cycleId argument is compared with uom_id.
        return first(TransactionPriceSurveyHeaderDao_Impl::readDetail, "SELECT * FROM transaction_price_survey_detail WHERE header_id = :transactionHeaderId AND "
                + "item_id = :itemId AND uom_id = :cycleId", "transactionHeaderId", transactionHeaderId, "itemId", itemId, "cycleId", cycleId);
    }

    @Override
    public boolean hasDetails(Long headerId, long cycleId) {
        // cycleId is compared with owner_id. The subquery picks the single active price-survey
        // cycle starting just before cycle headerId; if there is none it yields NULL, cycle_id =
        // NULL matches nothing and the result is false.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE owner_id = :cycleId "
                + "AND status = 7 AND cycle_id = (SELECT id FROM cycles WHERE status = 1 AND "
                + "for_price_survey > 0 AND start_date < (SELECT start_date FROM cycles WHERE id = "
                + ":headerId) ORDER BY start_date DESC LIMIT 1))", "headerId", headerId, "cycleId", cycleId) != 0;
    }

    @Override
    public boolean hasItems(long headerId, long itemId) {
        // True for any detail row of the header and item, even one with a null price; hasEntry
        // also requires a price.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_detail WHERE header_id = :headerId "
                + "AND item_id = :itemId)", "headerId", headerId, "itemId", itemId) != 0;
    }

    @Override
    public boolean isLocked(Long storeId, long cycleId) {
        // cycleId is compared with owner_id and storeId names the reference cycle. True when the
        // owner has a header in an active cycle starting on or after that cycle's end, or one
        // created on or after that cycle's start date.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header WHERE owner_id = :cycleId "
                + "AND (cycle_id IN (SELECT id FROM cycles WHERE status = 1 AND start_date >= (SELECT "
                + "end_date FROM cycles WHERE id = :storeId)) OR DATE(device_created_datetime) >= (SELECT "
                + "start_date FROM cycles WHERE id = :storeId)))", "storeId", storeId, "cycleId", cycleId) != 0;
    }

    @Override
    public boolean isPosted(long storeId, long cycleId) {
        // If the reference cycle has for_price_survey not above 0, the subquery yields NULL, no
        // comparison passes and the result is false.
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_header toh JOIN cycles cy ON "
                + "toh.cycle_id = cy.id WHERE toh.owner_id = :storeId AND cy.start_date > (SELECT "
                + "start_date FROM cycles WHERE id = :cycleId AND for_price_survey > 0))", "storeId", storeId, "cycleId", cycleId) != 0;
    }

    @Override
    public boolean hasEntry(long headerId, long itemId) {
        return number("SELECT EXISTS(SELECT 1 FROM transaction_price_survey_detail WHERE header_id = :headerId "
                + "AND item_id = :itemId AND price IS NOT NULL)", "headerId", headerId, "itemId", itemId) != 0;
    }

    @Override
    public List<Long> getIdsForCompany(long start) {
        // Active owners whose date range overlaps cycle start, minus owners already holding a
        // header in that cycle. An owner with no dates always passes the window check; if the
        // cycle does not exist, any owner with a date compares against NULL and drops out. EXCEPT
        // also removes duplicate ids.
        return list(cursor -> cursor.getLong(0), "SELECT owner.id AS store_id FROM owner owner LEFT JOIN cycles cy ON cy.id = :start WHERE "
                + "owner.status = 1 AND owner.store_status = 1 AND CASE WHEN owner.start_date IS NOT NULL "
                + "AND owner.end_date IS NOT NULL THEN DATE(owner.start_date) <= DATE(cy.end_date) AND "
                + "DATE(owner.end_date) >= DATE(cy.start_date) WHEN owner.start_date IS NOT NULL THEN "
                + "DATE(owner.start_date) <= DATE(cy.end_date) WHEN owner.end_date IS NOT NULL THEN "
                + "DATE(owner.end_date) >= DATE(cy.start_date) ELSE 1 = 1 END EXCEPT SELECT owner_id AS "
                + "store_id FROM transaction_price_survey_header WHERE cycle_id = :start", "start", start);
    }

    @Override
    public int count() {
        // Counts the rows that getLatest chooses among.
        return (int) number("SELECT COUNT(id) FROM transaction_price_survey_header WHERE status IN (2, 6) OR (status "
                + "IN (9, 10, 11) AND message_read = 1)");
    }

    @Override
    public List<TransactionPriceSurveyHeaderEntity> getHeaders() {
        // Same filter as count, but with no ORDER BY, so SQLite may return any matching row rather
        // than the one getLatest picks.
        return list(TransactionPriceSurveyHeaderDao_Impl::readHeader, "SELECT * FROM transaction_price_survey_header WHERE status IN (2, 6) OR (status IN (9, "
                + "10, 11) AND message_read = 1) LIMIT 1");
    }

    @Override
    public void clearDetails(long transactionHeaderId, long itemId) {
        // Removes every detail line for the item under the header, whatever its uom_id.
        execute("DELETE FROM transaction_price_survey_detail WHERE header_id = :transactionHeaderId AND "
                + "item_id = :itemId", "transactionHeaderId", transactionHeaderId, "itemId", itemId);
    }

    @Override
    public int countByCycle(long cycleId) {
        // Same query as countPending, run once instead of observed: the number of distinct owners
        // with a header in the cycle.
        return (int) number("SELECT COUNT(*) FROM (SELECT id FROM transaction_price_survey_header WHERE cycle_id = "
                + ":cycleId GROUP BY owner_id, cycle_id)", "cycleId", cycleId);
    }
}
