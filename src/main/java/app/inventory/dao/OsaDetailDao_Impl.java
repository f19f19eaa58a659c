/*
 * Reads and writes OSA detail rows, plus a few header, setting and item lookups, through a
 * RoomDatabase. Inserts go through two adapters that share bindDetail and differ only in how a key
 * conflict is handled. Every other method passes SQL written with :name parameters to execute or
 * read. Those rewrite each name to ? and build the matching argument array from name/value pairs.
 * Writes run inside a transaction, reads hand back a Cursor that each caller closes in a finally
 * block, and the row mappers build a TransactionOsaDetail, TransactionOsaHeader or
 * OsaDetailsListItem from the cursor's current row by column name.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model2.OsaDetailsListItem;
import app.inventory.osa.model.OsaItem;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The OsaDetailDao the database builds: each query is the SQL of its @Query in OsaDetailDao, with
 * its :name parameters bound in the order they stand.
 */
public final class OsaDetailDao_Impl extends OsaDetailDao {
    /**
     * Matches a colon followed by word characters, and group 1 is the name without the colon:
     * :headerId gives headerId. placeholders and arguments both scan with it, so the number of ?
     * marks always equals the number of arguments.
     */
    private static final Pattern PARAMETER = Pattern.compile(":(\\w+)");

    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE adapter behind updateDetails.
     */
    private final EntityInsertionAdapter<TransactionOsaDetail> replaceAdapter;

    /**
     * INSERT OR IGNORE adapter behind insertDetails.
     */
    private final EntityInsertionAdapter<TransactionOsaDetail> ignoreAdapter;

    public OsaDetailDao_Impl(RoomDatabase database) {
        this.database = database;
        this.replaceAdapter = new EntityInsertionAdapter<TransactionOsaDetail>(database) {
            @Override
            public String createQuery() {
                // nullif maps a detail id of 0 to NULL, so the row is not stored under key 0. On a
                // conflict the old row is deleted and this one written.
                return "INSERT OR REPLACE INTO `transaction_osa_detail` (`id`,`header_id`,`item_id`,`is_out_of_stock`,`reason_id`,`osa_npi_tag`,`days_oos`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionOsaDetail detail) {
                bindDetail(statement, detail);
            }
        };
        this.ignoreAdapter = new EntityInsertionAdapter<TransactionOsaDetail>(database) {
            @Override
            public String createQuery() {
                // Same columns and binding as the replace adapter, but a conflicting incoming row
                // is dropped and the stored one left as it was.
                return "INSERT OR IGNORE INTO `transaction_osa_detail` (`id`,`header_id`,`item_id`,`is_out_of_stock`,`reason_id`,`osa_npi_tag`,`days_oos`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionOsaDetail detail) {
                bindDetail(statement, detail);
            }
        };
    }

    /**
     * Slot order follows the column list of both insert statements. is_out_of_stock comes from
     * getIsConfirm, osa_npi_tag from getFlagId, and days_oos from getPreviousId. days_oos is the
     * only nullable value and binds NULL when absent.
     */
    private static void bindDetail(SupportSQLiteStatement statement, TransactionOsaDetail detail) {
        statement.bindLong(1, detail.getId());
        statement.bindLong(2, detail.getHeaderId());
        statement.bindLong(3, detail.getItemId());
        statement.bindLong(4, detail.getIsConfirm());
        statement.bindLong(5, detail.getReasonId());
        statement.bindLong(6, detail.getFlagId());
        if (detail.getPreviousId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, detail.getPreviousId());
        }
    }

    /**
     * The values of the SQL's :name parameters, one per place a name stands, taken from the
     * name/value pairs; a boolean binds as 1 or 0.
     */
    private static Object[] arguments(String sql, Object... namesAndValues) {
        List<Object> args = new ArrayList<>();
        Matcher matcher = PARAMETER.matcher(sql);
        // Produces one argument per occurrence, in the order the names appear, so a name used
        // twice yields two entries. Example: SQL containing :brandId twice with the pair
        // ("brandId", 4) gives [4, 4].
        while (matcher.find()) {
            Object value = null;
            // Pairs are read as a name at an even index and its value at the next index. A later
            // pair with the same name overrides an earlier one, and a name with no pair binds as
            // null.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (namesAndValues[i].equals(matcher.group(1))) {
                    value = namesAndValues[i + 1];
                }
            }
            // Turning a flag into 1 or 0 lets it stand directly as a CASE WHEN condition, as
            // :hasNotCarriedProducts does.
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
        return args.toArray();
    }

    private static String placeholders(String sql) {
        // Replaces each :name with ?. Literals such as 'ITEM_STORE_UPLOAD' or DATE('now',
        // 'localtime') contain no colon and pass through untouched.
        return PARAMETER.matcher(sql).replaceAll("?");
    }

    private void execute(String sql, Object... namesAndValues) {
        database.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction opens, and only the run
        // itself happens inside it.
        SupportSQLiteStatement statement = database.compileStatement(placeholders(sql));
        // SimpleSQLiteQuery.bind chooses the bind call from each value's type, and a null value
        // binds as SQL NULL.
        SimpleSQLiteQuery.bind(statement, arguments(sql, namesAndValues));
        database.beginTransaction();
        try {
            // Runs one UPDATE, DELETE or INSERT ... SELECT. If it throws, the transaction ends
            // without being marked successful and nothing is committed.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private Cursor read(String sql, Object... namesAndValues) {
        database.assertNotSuspendingTransaction();
        // Returns an open Cursor with no transaction around it. The caller owns the cursor and
        // must close it, which every caller here does in finally.
        return database.query(new SimpleSQLiteQuery(placeholders(sql), arguments(sql, namesAndValues)));
    }

    private static TransactionOsaDetail readDetail(Cursor cursor) {
        // Columns are looked up by name, so SELECT * works whatever the column order.
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. days_oos
        // is the only field checked with isNull before reading.
        int daysOos = cursor.getColumnIndexOrThrow("days_oos");
        return new TransactionOsaDetail(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("header_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("item_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("is_out_of_stock")),
                cursor.getLong(cursor.getColumnIndexOrThrow("reason_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("osa_npi_tag")),
                cursor.isNull(daysOos) ? null : cursor.getLong(daysOos));
    }

    /**
     * text, number and decimal return null for SQL NULL instead of the cursor's default value for
     * that type.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Double decimal(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    private static TransactionOsaHeader readHeader(Cursor cursor) {
        // message_read is read as a Long so that NULL stays null, and is only then narrowed to an
        // Integer.
        Long messageRead = number(cursor, "message_read");
        return new TransactionOsaHeader(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")), number(cursor, "user_id"),
                number(cursor, "cycle_id"), text(cursor, "date"),
                cursor.getLong(cursor.getColumnIndexOrThrow("owner_id")), text(cursor, "device_modified_by"),
                text(cursor, "device_modified_datetime"), text(cursor, "device_created_datetime"),
                cursor.getLong(cursor.getColumnIndexOrThrow("version")),
                cursor.getLong(cursor.getColumnIndexOrThrow("module_id")), text(cursor, "modified_by"),
                text(cursor, "modified_datetime"), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                text(cursor, "start_location"), decimal(cursor, "start_latitude"), decimal(cursor, "start_longitude"),
                text(cursor, "end_location"), decimal(cursor, "end_latitude"), decimal(cursor, "end_longitude"),
                text(cursor, "updated_by"), messageRead == null ? null : messageRead.intValue(),
                text(cursor, "message_read_datetime"), text(cursor, "created_by"));
    }

    private static OsaDetailsListItem readListItem(Cursor cursor) {
        // Column names match the aliases chosen in searchItems and searchItemsByCode, for example
        // item_name, osa_status and header_status.
        return new OsaDetailsListItem(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("item_id")),
                text(cursor, "item_name"),
                cursor.getLong(cursor.getColumnIndexOrThrow("osa_status")),
                cursor.getInt(cursor.getColumnIndexOrThrow("with_reason")),
                cursor.getLong(cursor.getColumnIndexOrThrow("reason_id")),
                text(cursor, "reason_description"),
                cursor.getInt(cursor.getColumnIndexOrThrow("header_status")),
                number(cursor, "days_oos"));
    }

    /**
     * An incoming detail whose id already exists overwrites that row, while id 0 inserts a new
     * one.
     */
    @Override
    public void updateDetails(List<TransactionOsaDetail> osaDetails) {
        insert(replaceAdapter, osaDetails);
    }

    /**
     * An existing id keeps its stored values, and the incoming detail is skipped.
     */
    @Override
    public void insertDetails(List<TransactionOsaDetail> details) {
        insert(ignoreAdapter, details);
    }

    /**
     * The whole list runs in one transaction, so an exception on any item rolls back the items
     * inserted before it.
     */
    private void insert(EntityInsertionAdapter<TransactionOsaDetail> adapter, List<TransactionOsaDetail> details) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(details);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<TransactionOsaDetail> getAllDetails() {
        // Loads every detail of every header, with no ORDER BY.
        Cursor cursor = read("SELECT * FROM transaction_osa_detail");
        try {
            List<TransactionOsaDetail> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(readDetail(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void updateDetail(long detailId, long isOutOfStock, long reasonId, Long daysOOS) {
        // daysOOS may be null, which clears days_oos. Values are matched by name, so the order of
        // the pairs does not have to follow the SQL.
        execute("\n"
                + "        UPDATE transaction_osa_detail SET is_out_of_stock = :isOutOfStock, reason_id = :reasonId, days_oos = :daysOOS WHERE id = :detailId\n"
                + "    ", "detailId", detailId, "isOutOfStock", isOutOfStock, "reasonId", reasonId, "daysOOS", daysOOS);
    }

    @Override
    public TransactionOsaHeader getHeader(long headerId) {
        Cursor cursor = read("SELECT * FROM transaction_osa_header WHERE id = :headerId", "headerId", headerId);
        try {
            // Gives null when no header has that id.
            return cursor.moveToFirst() ? readHeader(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean isCompleted(long headerId) {
        // True when at least one detail of the header still has is_out_of_stock = -1 and that
        // row's first column is nonzero. A header whose details are all answered, or that has no
        // details, gives false.
        Cursor cursor = read("SELECT * FROM transaction_osa_detail WHERE  is_out_of_stock = -1 AND header_id = :headerId", "headerId", headerId);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public int getMode() {
        Cursor cursor = read("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'");
        try {
            // COALESCE turns a NULL value into 0, and a missing ITEM_STORE_UPLOAD row also yields
            // 0 through the moveToFirst check.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Lists active inventory items that do not yet have a detail under headerId, each tagged with
     * its item_store_osa_map status as osa_npi_tag. The inner query keeps mappings whose store,
     * channel, store channel and region each equal the owner's or are 0. It also keeps only
     * mappings whose date window overlaps the cycle named by cycleId. If cycleId is null, a dated
     * mapping compares against NULL and drops out, while an undated one passes through the ELSE
     * branch.
     */
    @Override
    public List<OsaItem> getOsaDetailsForModeOne(long headerId, long ownerId, Long cycleId, boolean hasNotCarriedProducts) {
        // Mappings are sorted most specific first, then GROUP BY item_id reduces them to one row
        // per item, and HAVING keeps items whose grouped row has status 1. The cat join has no ON
        // clause. If no store_category_mapping row applies, cat is a single NULL row and every
        // item passes. Otherwise only items in a mapped category stay: with categories 3 and 7
        // mapped, an item of category 3 is kept and one of category 5 dropped.
        Cursor cursor = read("\n"
                + "            SELECT a.id AS item_id,\n"
                + "                   c.status as osa_npi_tag\n"
                + "            FROM inventory_items a \n"
                + "            JOIN (SELECT * \n"
                + "               FROM (\n"
                + "                   SELECT iom.*, item.category_id FROM item_store_osa_map iom\n"
                + "                   JOIN inventory_items item ON iom.item_id = item.id\n"
                + "                   LEFT JOIN owner o ON o.id = :ownerId\n"
                + "                   LEFT JOIN cycles cy ON cy.id = :cycleId\n"
                + "                   WHERE (iom.store_id = o.id OR iom.store_id = 0) \n"
                + "                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n"
                + "                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n"
                + "                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n"
                + "                   AND CASE \n"
                + "                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n"
                + "                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)  \n"
                + "                   WHEN iom.start_date IS NOT NULL  \n"
                + "                        THEN DATE(iom.start_date) <= DATE(cy.end_date)  \n"
                + "                   WHEN iom.end_date IS NOT NULL  \n"
                + "                        THEN DATE(iom.end_date) >= DATE(cy.start_date)  \n"
                + "                   ELSE 1=1  \n"
                + "                   END \n"
                + "                   ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n"
                + "                   ) iom\n"
                + "              LEFT JOIN (\n"
                + "                    SELECT c.id \n"
                + "                    FROM category c \n"
                + "                    JOIN store_category_mapping scm \n"
                + "                        ON scm.category_id = c.id\n"
                + "                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n"
                + "                    AND scm.status = 1\n"
                + "                    LEFT JOIN owner o \n"
                + "                        ON o.id = :ownerId\n"
                + "                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n"
                + "                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n"
                + "                    ) cat\n"
                + "                WHERE CASE WHEN cat.id IS NULL\n"
                + "                    THEN 1=1\n"
                + "                ELSE cat.id = iom.category_id\n"
                + "                    END\n"
                + "               GROUP BY iom.item_id HAVING iom.status = 1) c \n"
                + "            ON a.id = c.item_id \n"
                + "            LEFT JOIN transaction_osa_header f ON f.id = :headerId \n"
                + "            LEFT JOIN transaction_osa_detail d ON a.id = d.item_id AND d.header_id = f.id \n"
                + "            LEFT JOIN cycles cy on cy.id =  f.cycle_id \n"
                + "            LEFT JOIN (\n"
                + "                           SELECT a.* FROM transaction_not_carried a \n"
                + "                           JOIN (\n"
                + "                               SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n"
                + "                                 (  \n"
                + "                                     SELECT * FROM transaction_not_carried tnc\n"
                + "                                     LEFT JOIN cycles cy ON cy.id = :cycleId  \n"
                + "                                     JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n"
                + "                                     WHERE tnc.owner_id = :ownerId AND  \n"
                + "                                     DATE(device_created_datetime) <=  \n"
                + "                                     CASE stg.value  \n"
                + "                                     WHEN 0 THEN DATE(cy.start_date)  \n"
                + "                                     WHEN 1 THEN DATE(cy.end_date)  \n"
                + "                                     END \n"
                + "                                     ORDER BY tnc.id DESC\n"
                + "                               ) aa \n"
                + "                               GROUP BY aa.item_id  \n"
                + "                        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n"
                + "                       ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n"
                + "            WHERE a.status = 1 \n"
                + "            AND CASE WHEN :hasNotCarriedProducts THEN tnc.id IS NULL ELSE 1=1 END\n"
                + "            AND d.id IS NULL \n"
                + "            AND CASE \n"
                + "               WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n"
                + "                   THEN DATE(c.start_date) <= DATE(cy.end_date) \n"
                + "                   AND DATE(c.end_date) >= DATE(cy.start_date) \n"
                + "               WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date) \n"
                + "               WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date) \n"
                + "               ELSE 1 = 1 \n"
                + "               END \n"
                + "            ORDER BY a.sequence, a.long_name\n"
                + "            ", "headerId", headerId, "ownerId", ownerId, "cycleId", cycleId, "hasNotCarriedProducts", hasNotCarriedProducts);
        // Outside the mapping, d.id IS NULL drops items that already have a detail for the header,
        // and the chosen mapping's dates are checked again against the header's own cycle. With
        // hasNotCarriedProducts true, items whose latest not-carried record for the owner has
        // is_not_carried = 1 are left out. NOT_CARRIED_CYCLE_BASIS 0 compares that record's date
        // with the cycle start and 1 with the cycle end. Any other value, or a missing setting
        // row, finds no record, so nothing is excluded.
        try {
            List<OsaItem> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Only item_id and osa_npi_tag are read. Rows keep the query order, a.sequence
                // then a.long_name.
                result.add(new OsaItem(cursor.getLong(cursor.getColumnIndexOrThrow("item_id")), cursor.getInt(cursor.getColumnIndexOrThrow("osa_npi_tag"))));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same shape as getOsaDetailsForModeOne but drawn from item_owner_mapping keyed by owner_id.
     * Inactive mappings are dropped before grouping. An item is kept only when its grouped row has
     * for_osa above 0, and that for_osa value is returned as osa_npi_tag.
     */
    @Override
    public List<OsaItem> getOsaDetails(long headerId, long ownerId, Long cycleId, boolean hasNotCarriedProducts) {
        // Specificity example for owner 40 in channel 2. A mapping with owner_id 40 sorts ahead of
        // one with owner_id 0 and channel_id 2, which sorts ahead of an all-zero mapping. Among
        // equally specific rows, the later end date (or start date when there is no end date)
        // comes first, then the higher id.
        Cursor cursor = read("\n"
                + "            SELECT a.id AS item_id,\n"
                + "                   c.for_osa as osa_npi_tag\n"
                + "            FROM inventory_items a \n"
                + "            JOIN (SELECT * \n"
                + "               FROM (\n"
                + "                   SELECT iom.*, item.category_id FROM item_owner_mapping iom\n"
                + "                   JOIN inventory_items item ON iom.item_id = item.id\n"
                + "                   LEFT JOIN owner o ON o.id = :ownerId\n"
                + "                   LEFT JOIN cycles cy ON cy.id = :cycleId\n"
                + "                   WHERE (iom.owner_id = o.id OR iom.owner_id = 0) \n"
                + "                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n"
                + "                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n"
                + "                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n"
                + "                   AND iom.status = 1\n"
                + "                   AND CASE \n"
                + "                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL  \n"
                + "                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)  \n"
                + "                   WHEN iom.start_date IS NOT NULL  \n"
                + "                        THEN DATE(iom.start_date) <= DATE(cy.end_date)  \n"
                + "                   WHEN iom.end_date IS NOT NULL  \n"
                + "                        THEN DATE(iom.end_date) >= DATE(cy.start_date)  \n"
                + "                   ELSE 1=1  \n"
                + "                   END \n"
                + "                   ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n"
                + "                   ) iom\n"
                + "              LEFT JOIN (\n"
                + "                    SELECT c.id \n"
                + "                    FROM category c \n"
                + "                    JOIN store_category_mapping scm \n"
                + "                        ON scm.category_id = c.id\n"
                + "                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n"
                + "                    AND scm.status = 1\n"
                + "                    LEFT JOIN owner o \n"
                + "                        ON o.id = :ownerId\n"
                + "                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n"
                + "                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n"
                + "                    ) cat\n"
                + "                WHERE CASE WHEN cat.id IS NULL\n"
                + "                    THEN 1=1\n"
                + "                ELSE cat.id = iom.category_id\n"
                + "                    END\n"
                + "               GROUP BY iom.item_id HAVING iom.for_osa > 0) c \n"
                + "            ON a.id = c.item_id \n"
                + "            LEFT JOIN transaction_osa_header f ON f.id = :headerId \n"
                + "            LEFT JOIN transaction_osa_detail d ON a.id = d.item_id AND d.header_id = f.id \n"
                + "            LEFT JOIN cycles cy on cy.id =  f.cycle_id \n"
                + "            LEFT JOIN (\n"
                + "                           SELECT a.* FROM transaction_not_carried a \n"
                + "                           JOIN (\n"
                + "                               SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n"
                + "                                 (  \n"
                + "                                     SELECT * FROM transaction_not_carried tnc\n"
                + "                                     LEFT JOIN cycles cy ON cy.id = :cycleId  \n"
                + "                                     JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n"
                + "                                     WHERE tnc.owner_id = :ownerId AND  \n"
                + "                                     DATE(device_created_datetime) <=  \n"
                + "                                     CASE stg.value  \n"
                + "                                     WHEN 0 THEN DATE(cy.start_date)  \n"
                + "                                     WHEN 1 THEN DATE(cy.end_date)  \n"
                + "                                     END \n"
                + "                                     ORDER BY tnc.id DESC\n"
                + "                               ) aa \n"
                + "                               GROUP BY aa.item_id  \n"
                + "                        ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n"
                + "                       ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n"
                + "            WHERE a.status = 1 \n"
                + "            AND CASE WHEN :hasNotCarriedProducts THEN tnc.id IS NULL ELSE 1=1 END\n"
                + "            AND d.id IS NULL \n"
                + "            AND CASE \n"
                + "               WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n"
                + "                   THEN DATE(c.start_date) <= DATE(cy.end_date) \n"
                + "                   AND DATE(c.end_date) >= DATE(cy.start_date) \n"
                + "               WHEN c.start_date IS NOT NULL THEN DATE(c.start_date) <= DATE(cy.end_date) \n"
                + "               WHEN c.end_date IS NOT NULL THEN DATE(c.end_date) >= DATE(cy.start_date) \n"
                + "               ELSE 1 = 1 \n"
                + "               END \n"
                + "            ORDER BY a.sequence, a.long_name\n"
                + "            ", "headerId", headerId, "ownerId", ownerId, "cycleId", cycleId, "hasNotCarriedProducts", hasNotCarriedProducts);
        // The tag read here can be any for_osa value above 0. In the mode-one query the inner join
        // with HAVING status = 1 makes the tag always 1.
        try {
            List<OsaItem> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(new OsaItem(cursor.getLong(cursor.getColumnIndexOrThrow("item_id")), cursor.getInt(cursor.getColumnIndexOrThrow("osa_npi_tag"))));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Lists the header's details with item and reason text, filtered by brand, text, stock state,
     * tag and serial code, in item sequence then long name order. searchText reaches LIKE
     * unchanged, so any wildcards must be in the argument: "%abc%" matches a short name or code
     * containing abc.
     */
    @Override
    public List<OsaDetailsListItem> searchItems(long headerId, long brandId, String searchText, int stockFilter, int npiFilter, String serialCode) {
        // brandId -1 selects items without a brand (0 or NULL). A stockFilter or npiFilter outside
        // its listed WHEN values makes its CASE NULL, which removes every row: stockFilter 2
        // returns an empty list. A null serialCode switches the serial test off.
        Cursor cursor = read("\n"
                + "        SELECT tod.id,\n"
                + "                tod.item_id,\n"
                + "                it.short_name as item_name,\n"
                + "                CASE WHEN os.id IS NULL THEN -1 ELSE os.id END  as `osa_status`,\n"
                + "                os.reason as with_reason,\n"
                + "                reason.id as reason_id,\n"
                + "                tod.days_oos as days_oos,\n"
                + "                reason.description as reason_description,\n"
                + "                toh.status as header_status from transaction_osa_detail tod \n"
                + "        JOIN transaction_osa_header toh ON toh.id = tod.header_id\n"
                + "        LEFT JOIN osa_status os ON os.id = tod.is_out_of_stock\n"
                + "        JOIN inventory_items it ON it.id = tod.item_id\n"
                + "        LEFT JOIN reasons reason ON reason.id = tod.reason_id\n"
                + "        WHERE toh.id = :headerId\n"
                + "        AND CASE :brandId \n"
                + "            WHEN -1 THEN it.brand_id = 0 OR it.brand_id IS NULL\n"
                + "            ELSE it.brand_id = :brandId\n"
                + "            END\n"
                + "        AND (it.short_name LIKE :searchText OR it.code LIKE :searchText)\n"
                + "        AND CASE :stockFilter \n"
                + "            WHEN 0 THEN 1\n"
                + "            WHEN 1 THEN tod.is_out_of_stock = -1 \n"
                + "            WHEN 5 THEN it.is_owned = 1 \n"
                + "            WHEN 6 THEN it.is_owned = 0 \n"
                + "        END\n"
                + "        AND CASE :npiFilter\n"
                + "            WHEN 0 THEN 1\n"
                + "            WHEN 1 THEN tod.osa_npi_tag = 1\n"
                + "            WHEN 2 THEN tod.osa_npi_tag = 2\n"
                + "        END\n"
                + "        AND CASE WHEN :serialCode IS NULL \n"
                + "            THEN 1 = 1 \n"
                + "            ELSE it.serial_code = :serialCode\n"
                + "        END \n"
                + "        ORDER BY it.sequence, it.long_name\n"
                + "    ", "headerId", headerId, "brandId", brandId, "searchText", searchText, "stockFilter", stockFilter, "npiFilter", npiFilter, "serialCode", serialCode);
        // osa_status comes back as -1 whenever is_out_of_stock matches no osa_status id.
        try {
            List<OsaDetailsListItem> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(readListItem(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same query as searchItems with category in place of brand. categoryId -1 selects items with
     * category 0 or NULL. code goes to LIKE against short name and code, so it also needs its own
     * wildcards.
     */
    @Override
    public List<OsaDetailsListItem> searchItemsByCode(long headerId, long categoryId, String code, int stockFilter, int npiFilter, String serialCode) {
        Cursor cursor = read("\n"
                + "        SELECT tod.id,\n"
                + "                tod.item_id,\n"
                + "                it.short_name as item_name,\n"
                + "                CASE WHEN os.id IS NULL THEN -1 ELSE os.id END  as `osa_status`,\n"
                + "                os.reason as with_reason,\n"
                + "                reason.id as reason_id,\n"
                + "                tod.days_oos as days_oos,\n"
                + "                reason.description as reason_description,\n"
                + "                toh.status as header_status from transaction_osa_detail tod \n"
                + "        JOIN transaction_osa_header toh ON toh.id = tod.header_id\n"
                + "        LEFT JOIN osa_status os ON os.id = tod.is_out_of_stock\n"
                + "        JOIN inventory_items it ON it.id = tod.item_id\n"
                + "        LEFT JOIN reasons reason ON reason.id = tod.reason_id\n"
                + "        WHERE toh.id = :headerId\n"
                + "        AND CASE :categoryId \n"
                + "            WHEN -1 THEN it.category_id = 0 OR it.category_id IS NULL\n"
                + "            ELSE it.category_id = :categoryId\n"
                + "            END\n"
                + "        AND (it.short_name LIKE :code OR it.code LIKE :code)\n"
                + "        AND CASE :stockFilter \n"
                + "            WHEN 0 THEN 1\n"
                + "            WHEN 1 THEN tod.is_out_of_stock = -1 \n"
                + "            WHEN 5 THEN it.is_owned = 1 \n"
                + "            WHEN 6 THEN it.is_owned = 0 \n"
                + "        END \n"
                + "        AND CASE :npiFilter\n"
                + "            WHEN 0 THEN 1\n"
                + "            WHEN 1 THEN tod.osa_npi_tag = 1\n"
                + "            WHEN 2 THEN tod.osa_npi_tag = 2\n"
                + "        END\n"
                + "        AND CASE WHEN :serialCode IS NULL \n"
                + "            THEN 1 = 1 \n"
                + "            ELSE it.serial_code = :serialCode\n"
                + "        END \n"
                + "        ORDER BY it.sequence, it.long_name\n"
                + "    ", "headerId", headerId, "categoryId", categoryId, "code", code, "stockFilter", stockFilter, "npiFilter", npiFilter, "serialCode", serialCode);
        try {
            List<OsaDetailsListItem> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(readListItem(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<TransactionOsaDetail> getDetailsForHeader(long headerId) {
        // Skips details still at -1, so only answered rows come back, lowest id first.
        Cursor cursor = read("\n"
                + "        SELECT * FROM transaction_osa_detail\n"
                + "            WHERE header_id = :headerId\n"
                + "            AND is_out_of_stock > -1\n"
                + "            ORDER BY id ASC\n"
                + "            ", "headerId", headerId);
        try {
            List<TransactionOsaDetail> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(readDetail(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean existsItem(long headerId, String serialCode) {
        // True when some detail of the header points at an item with that serial code; GROUP BY
        // collapses duplicates and the first row's id is tested against 0. A null serialCode never
        // satisfies = and gives false.
        Cursor cursor = read("\n"
                + "            SELECT ii.id \n"
                + "            FROM inventory_items ii\n"
                + "            JOIN transaction_osa_detail tod\n"
                + "                ON tod.item_id = ii.id\n"
                + "            JOIN transaction_osa_header toh\n"
                + "                ON toh.id = tod.header_id\n"
                + "            WHERE toh.id = :headerId\n"
                + "            AND ii.serial_code = :serialCode\n"
                + "            GROUP BY ii.id\n"
                + "        ", "headerId", headerId, "serialCode", serialCode);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void deleteOsa(long headerId) {
        // Deletes only the header's detail rows; the header row itself stays.
        execute("DELETE FROM transaction_osa_detail WHERE header_id = :headerId", "headerId", headerId);
    }

    @Override
    public void clearDetails(Long cycleId, Long ownerId) {
        // Removes the live details of every header with that cycle and owner. If either argument
        // is null, = NULL matches nothing and no row is deleted.
        execute("\n"
                + "                DELETE FROM transaction_osa_detail WHERE header_id IN (\n"
                + "                SELECT id FROM transaction_osa_header\n"
                + "                WHERE cycle_id = :cycleId AND owner_id = :ownerId)\n"
                + "            ", "cycleId", cycleId, "ownerId", ownerId);
    }

    @Override
    public void clearDetailsFor(Long cycleId, Long ownerId) {
        // Performs the same deletion in the post-history tables and leaves live details alone.
        execute("\n"
                + "                DELETE FROM transaction_osa_detail_post_histories WHERE header_id IN (\n"
                + "                SELECT id FROM transaction_osa_header_post_histories \n"
                + "                WHERE cycle_id = :cycleId AND owner_id = :ownerId)\n"
                + "            ", "cycleId", cycleId, "ownerId", ownerId);
    }

    @Override
    public void restoreDetailsFromPostHistory(Long cycleId, Long ownerId) {
        // Copies the post-history details of the cycle and owner back into the live table, keeping
        // their ids. The two column lists are written out in full and must stay in the same order.
        execute("\n"
                + "                INSERT INTO transaction_osa_detail (id, header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag, days_oos) \n"
                + "                SELECT todph.id, todph.header_id, todph.item_id, todph.is_out_of_stock, todph.reason_id, todph.osa_npi_tag, todph.days_oos FROM transaction_osa_detail_post_histories todph\n"
                + "                JOIN transaction_osa_header_post_histories tohph ON todph.header_id = tohph.id \n"
                + "                WHERE tohph.cycle_id = :cycleId AND tohph.owner_id = :ownerId\n"
                + "            ", "cycleId", cycleId, "ownerId", ownerId);
    }

    @Override
    public void copyDetailsToPostHistory(Long cycleId, long ownerId) {
        // Snapshots the live details of the cycle and owner into the history table under the same
        // ids, the reverse of restoreDetailsFromPostHistory.
        execute("\n"
                + "            INSERT INTO transaction_osa_detail_post_histories  (id, header_id, item_id, is_out_of_stock, reason_id, osa_npi_tag, days_oos) \n"
                + "            SELECT tod.id, tod.header_id, tod.item_id, tod.is_out_of_stock, tod.reason_id, tod.osa_npi_tag, tod.days_oos FROM transaction_osa_detail tod \n"
                + "            JOIN transaction_osa_header toh ON toh.id = tod.header_id \n"
                + "            WHERE toh.cycle_id = :cycleId AND toh.owner_id = :ownerId\n"
                + "            ", "cycleId", cycleId, "ownerId", ownerId);
    }

    @Override
    public void setDefaultState(int state) {
        // Replaces the -1 marker with state across every header at once, and details already
        // answered keep their value. Afterwards isCompleted finds no -1 rows, and
        // getDetailsForHeader includes these rows whenever state is above -1.
        execute("UPDATE transaction_osa_detail SET is_out_of_stock = :state WHERE is_out_of_stock = -1", "state", state);
    }
}
