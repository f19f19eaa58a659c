package app.cache.dao;

import android.database.Cursor;

import app.activity.model.ActivitySummary;
import app.cache.entity.ActivityInfo;
import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.ActivityMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One insertion adapter per table and one reusable statement per update, delete or copy, all built
 * over the same database in the constructor. Every insert uses OR REPLACE and the nullif id rule,
 * so an insert with an existing id overwrites that row.
 */
public final class ActivityItemDaoImpl extends ActivityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ActivityInfo> activityItemInsertAdapter;
    public final EntityInsertionAdapter<ActivityFieldMap> activityFieldMapInsertAdapter;
    public final EntityInsertionAdapter<ActivityField> activityFieldInsertionAdapter;
    public final EntityInsertionAdapter<ActivityItemHeader> activityItemHeaderInsertAdapter;
    public final EntityInsertionAdapter<ActivityItemDetail> activityItemDetailInsertionAdapter;
    public final EntityInsertionAdapter<ActivityMap> activityMapInsertionAdapter;
    public final SharedSQLiteStatement deleteByActivityStatement;
    public final SharedSQLiteStatement deleteByHostStatement;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement deleteItem;
    public final SharedSQLiteStatement deleteDetailsByHeader;
    public final SharedSQLiteStatement archiveStatement;
    public final SharedSQLiteStatement deleteMappingsStatement;
    public final SharedSQLiteStatement clearFieldsStatement;
    public final SharedSQLiteStatement copyOldDetails;
    public final SharedSQLiteStatement deleteItemsStatement;


    /**
     * Each adapter's bind positions must follow the column list returned by its b(). Changing a
     * column on one side without the other shifts every later value.
     */
    public ActivityItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.activityItemInsertAdapter = new EntityInsertionAdapter<ActivityInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityInfo value) {
                // Bind positions follow the column list in b(): 1 id, 2 code, 3 name, 4 order, 5
                // is_required, 6 start_date, 7 end_date, 8 frequency_id, 9 status, 10
                // created_date, 11 modified_date. Reordering either side puts values in the wrong
                // columns. Null strings are bound as NULL, never as text.
                statement.bindLong(1, value.f());
                if (value.a() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.a());
                }
                if (value.b() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.b());
                }
                statement.bindLong(4, value.i());
                statement.bindLong(5, value.g());
                if (value.j() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.j());
                }
                if (value.d() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.d());
                }
                statement.bindLong(8, value.e());
                statement.bindLong(9, value.k());
                if (value.c() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.c());
                }
                if (value.h() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.h());
                }
            }

            @Override
            public String b() {
                // nullif(?, 0) binds an id of 0 as NULL. For an integer primary key, SQLite then
                // assigns a new key instead of writing row 0. Any other id hits OR REPLACE, which
                // replaces the existing row with that id. The other adapters follow the same id
                // rule.
                return "INSERT OR REPLACE INTO `app_activity` (`id`,`code`,`name`,`order`,`is_required`,`start_date`,`end_date`,`frequency_id`,`status`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.activityFieldMapInsertAdapter = new EntityInsertionAdapter<ActivityFieldMap>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityFieldMap value) {
                // Twenty-two positions match the column list in b(). Positions 1 to 3, 6 and 17 to
                // 19 always receive a number. Every other position receives NULL when its getter
                // returns null, including the numeric limits at 7 to 13 and 15.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getActivityId());
                statement.bindLong(3, value.getFieldId());
                if (value.getFieldName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getFieldName());
                }
                if (value.getChoices() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getChoices());
                }
                statement.bindLong(6, value.getVersion());
                if (value.getHasAttachmentRemarks() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getHasAttachmentRemarks());
                }
                if (value.getMinFileCount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getMinFileCount());
                }
                if (value.getMaxFileSize() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getMaxFileSize());
                }
                if (value.getMaxPictureCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getMaxPictureCount());
                }
                if (value.isRequired() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.isRequired());
                }
                if (value.getMaxFileCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getMaxFileCount());
                }
                if (value.getFileTotalSize() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getFileTotalSize());
                }
                if (value.getFileType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getFileType());
                }
                if (value.getDateFormat() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getDateFormat());
                }
                if (value.getFinalStatus() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getFinalStatus());
                }
                statement.bindLong(17, value.getModifiedDate());
                statement.bindLong(18, value.getSequence());
                statement.bindLong(19, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getCreatedDate());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getModifiedBy());
                }
                if (value.getMinPictureCount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getMinPictureCount());
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `app_activity_field_mapping` (`id`,`activity_id`,`field_id`,`field_name`,`choices`,`is_required`,`has_attachment_remarks`,`min_picture_count`,`max_picture_count`,`min_file_count`,`max_file_count`,`max_file_size`,`file_total_size`,`file_type`,`date_format`,`final_status`,`sequence`,`status`,`version`,`created_date`,`modified_date`,`modified_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.activityFieldInsertionAdapter = new EntityInsertionAdapter<ActivityField>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityField value) {
                // Eight positions, in the order of the column list in b(). The id at 1, status at
                // 4 and version at 5 always receive a number. The text columns receive NULL when
                // their getter returns null.
                statement.bindLong(1, value.c());
                if (value.a() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.a());
                }
                if (value.f() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.f());
                }
                statement.bindLong(4, value.g());
                statement.bindLong(5, value.h());
                if (value.b() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.b());
                }
                if (value.e() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.e());
                }
                if (value.d() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.d());
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `app_activity_field` (`id`,`code`,`name`,`status`,`version`,`created_date`,`modified_date`,`modified_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.activityItemHeaderInsertAdapter = new EntityInsertionAdapter<ActivityItemHeader>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityItemHeader value) {
                // The id is at 1, so an id of 0 yields a new row. host_id, attendance_in_id and
                // activity_id at 2 to 4 always receive a number. Latitude and longitude at 6 and 7
                // are bound as doubles and stay NULL when their getter returns null.
                statement.bindLong(1, value.g());
                statement.bindLong(2, value.f());
                statement.bindLong(3, value.c());
                statement.bindLong(4, value.a());
                if (value.i() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.i());
                }
                if (value.h() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, value.h());
                }
                if (value.j() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.j());
                }
                statement.bindLong(8, value.m());
                statement.bindLong(9, value.l());
                if (value.d() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.d());
                }
                if (value.k() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.k());
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `txn_activity_item` (`id`,`host_id`,`attendance_in_id`,`activity_id`,`location`,`latitude`,`longitude`,`status`,`new_entry`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.activityItemDetailInsertionAdapter = new EntityInsertionAdapter<ActivityItemDetail>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityItemDetail value) {
                // header_id at 2 always receives a number. activity_field_mapping_id at 3, s3_path
                // at 4 and answer at 5 may each be NULL.
                statement.bindLong(1, value.e());
                statement.bindLong(2, value.d());
                if (value.b() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.b());
                }
                if (value.h() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.h());
                }
                if (value.c() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.c());
                }
                statement.bindLong(6, value.f());
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `txn_activity_item_detail` (`id`,`header_id`,`activity_field_mapping_id`,`s3_path`,`answer`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.activityMapInsertionAdapter = new EntityInsertionAdapter<ActivityMap>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityMap value) {
                // Positions 7 to 11 (user_type_id, store_channel_id, channel_id, region_id,
                // store_id) become NULL when their getter returns null. Note that clearStatement
                // never matches a row whose store_id is NULL.
                statement.bindLong(1, value.c());
                statement.bindLong(2, value.a());
                statement.bindLong(3, value.e());
                statement.bindLong(4, value.f());
                statement.bindLong(5, value.k());
                statement.bindLong(6, value.g());
                if (value.j() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.j());
                }
                if (value.h() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.h());
                }
                if (value.b() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.b());
                }
                if (value.d() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.d());
                }
                if (value.i() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.i());
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `app_activity_mapping_v2` (`id`,`activity_id`,`row_number`,`row_status`,`is_required`,`status`,`user_type_id`,`store_channel_id`,`channel_id`,`region_id`,`store_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Despite the field name, the statement below updates a header and removes nothing.
        this.deleteByActivityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Bind host_id at 1 and the item id at 2. For that one row the statement sets
                // status to 3 and new_entry to 0, and the row stays in the table.
                final String _query = "\n" +
                        "        UPDATE txn_activity_item\n" +
                        "        SET host_id = ?,\n" +
                        "            status = 3,\n" +
                        "            new_entry = 0 \n" +
                        "        WHERE id = ?\n" +
                        "    ";
                return _query;
            }
        };
        // The statement below updates one detail row by id. It does not filter on host.
        this.deleteByHostStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Resets new_entry to 0 on a single detail row chosen by its id. No row is
                // removed.
                final String _query = "\n" +
                        "        UPDATE txn_activity_item_detail\n" +
                        "        SET new_entry = 0 \n" +
                        "        WHERE id = ?\n" +
                        "    ";
                return _query;
            }
        };
        // The statement below updates mapping rows for one activity and store and deletes nothing.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Bind order is is_required, status, activity_id, store_id. Rows with a NULL
                // store_id are never updated. Binding a NULL store_id matches no row, because
                // store_id = NULL is never true.
                final String _query = "\n" +
                        "        UPDATE app_activity_mapping_v2\n" +
                        "        SET is_required = ?,\n" +
                        "            status = ?\n" +
                        "        WHERE activity_id  = ? \n" +
                        "        AND store_id IS NOT NULL \n" +
                        "        AND store_id = ?\n" +
                        "    ";
                return _query;
            }
        };
        this.deleteItem = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // The statement itself removes only the header row. Its detail rows are removed by
                // deleteDetailsByHeader run with the same id.
                final String _query = "DELETE FROM txn_activity_item WHERE id = ?";
                return _query;
            }
        };
        this.deleteDetailsByHeader = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Removes every detail row under one header. A header id with no details deletes
                // nothing.
                final String _query = "DELETE FROM txn_activity_item_detail WHERE header_id = ?";
                return _query;
            }
        };
        this.archiveStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Both conditions must match. Binding a NULL s3_path matches nothing, so detail
                // rows that hold only an answer are never removed here.
                final String _query = "DELETE FROM txn_activity_item_detail WHERE activity_field_mapping_id = ? AND s3_path = ?";
                return _query;
            }
        };
        // The statement below only changes status on one header.
        this.deleteMappingsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Sets status to 2 on one header. Unlike deleteByActivityStatement, it leaves
                // host_id and new_entry as they are.
                final String _query = "\n" +
                        "        UPDATE txn_activity_item \n" +
                        "        SET status = 2\n" +
                        "        WHERE id = ?\n" +
                        "    ";
                return _query;
            }
        };
        // The statement below copies headers from the old table and clears no field.
        this.clearFieldsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Copies every row of txn_activity_item_old into txn_activity_item without the id
                // column, so each copy gets a new id rather than its old one. Rows rejected by a
                // constraint are skipped by OR IGNORE. Running this again before the old table is
                // emptied copies the rows a second time unless a constraint on txn_activity_item
                // rejects them.
                final String _query = "\n" +
                        "        INSERT OR IGNORE INTO txn_activity_item (host_id, attendance_in_id, activity_id, location, latitude, longitude, status, new_entry, created_date, modified_date)\n" +
                        "        SELECT host_id, attendance_in_id, activity_id, location, latitude, longitude, status, new_entry, created_date, modified_date\n" +
                        "        FROM txn_activity_item_old\n" +
                        "    ";
                return _query;
            }
        };
        // The query has eight placeholders, one per SELECT branch, each compared with
        // app_activity_field.id in branch order: contacts, remarks, photos, files, single select,
        // multi select, type 3 attachments, numeric. Each bound id picks the field whose active
        // mapping (aafm.status = 1) receives that branch's values. A branch whose field id has no
        // active mapping for the activity adds no rows.
        this.copyOldDetails = new SharedSQLiteStatement(database) {
            // UNION drops identical rows across branches, and OR IGNORE skips rows that break a
            // constraint instead of failing the whole copy. NULL and empty-string answers are
            // filtered out. The attachment branches need an app_data_version row named
            // 'txn_activity_item'. Without one the subquery yields NULL, which equals nothing, so
            // no attachments are copied. If two headers share an activity_id and attendance_in_id,
            // every matching old row is copied under both.
            @Override
            public String b() {
                // Each non-empty answer or attachment of a row in txn_activity_item_old becomes a
                // detail row under the txn_activity_item header with the same activity_id and
                // attendance_in_id. clearFieldsStatement must already have copied the headers, and
                // deleteItemsStatement must not yet have emptied the old table, or the joins match
                // nothing and no details are written.
                final String _query = "\n" +
                        "        INSERT OR IGNORE INTO txn_activity_item_detail (header_id, activity_field_mapping_id, s3_path, answer, new_entry)\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              NULL s3_path,\n" +
                        "              tai.contacts answer,\n" +
                        "              header.new_entry\n" +
                        "            FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            WHERE tai.contacts IS NOT NULL \n" +
                        "            AND tai.contacts <> ''\n" +
                        "            UNION\n" +
                        "            -- remarks\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              NULL s3_path,\n" +
                        "              tai.remarks answer,\n" +
                        "              header.new_entry\n" +
                        "            FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "                AND aafm.field_id = aaf.id\n" +
                        "            WHERE tai.remarks IS NOT NULL \n" +
                        "                AND tai.remarks <> ''\n" +
                        "            UNION\n" +
                        "            -- photos\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              ta.s3_key s3_path,\n" +
                        "              NULL answer,\n" +
                        "              header.new_entry\n" +
                        "             FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            JOIN txn_attachment ta \n" +
                        "                ON tai.id = ta.entry_id \n" +
                        "                AND ta.type = 1\n" +
                        "            AND ta.table_id = (SELECT table_id FROM app_data_version WHERE table_name = 'txn_activity_item')\n" +
                        "            UNION\n" +
                        "            -- files\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              ta.s3_key s3_path,\n" +
                        "              NULL answer,\n" +
                        "              header.new_entry\n" +
                        "            FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            JOIN txn_attachment ta \n" +
                        "                ON tai.id = ta.entry_id \n" +
                        "                AND ta.type = 2\n" +
                        "            AND ta.table_id = (SELECT table_id FROM app_data_version WHERE table_name = 'txn_activity_item')\n" +
                        "            UNION\n" +
                        "            -- single select\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              NULL s3_path,\n" +
                        "              tai.single_select_value answer,\n" +
                        "              header.new_entry\n" +
                        "            FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            WHERE tai.single_select_value IS NOT NULL \n" +
                        "            AND tai.single_select_value <> ''\n" +
                        "            UNION\n" +
                        "            -- multi select\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              NULL s3_path,\n" +
                        "              tai.multi_select_answers answer,\n" +
                        "              header.new_entry\n" +
                        "            FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            WHERE tai.multi_select_answers IS NOT NULL \n" +
                        "            AND tai.multi_select_answers <> ''\n" +
                        "            UNION\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              ta.s3_key s3_path,\n" +
                        "              NULL answer,\n" +
                        "              header.new_entry\n" +
                        "             FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id \n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            JOIN txn_attachment ta \n" +
                        "                ON tai.id = ta.entry_id \n" +
                        "                AND ta.type = 3\n" +
                        "            AND ta.table_id = (SELECT table_id FROM app_data_version WHERE table_name = 'txn_activity_item')\n" +
                        "            UNION\n" +
                        "            -- numeric\n" +
                        "            SELECT \n" +
                        "              header.id header_id,\n" +
                        "              aafm.id activity_field_mapping_id,\n" +
                        "              NULL s3_path,\n" +
                        "              tai.numeric_answer answer,\n" +
                        "              header.new_entry\n" +
                        "             FROM txn_activity_item_old tai\n" +
                        "            JOIN txn_activity_item header\n" +
                        "\t\t\t\tON header.activity_id = tai.activity_id\n" +
                        "\t\t\t\tAND header.attendance_in_id = tai.attendance_in_id\n" +
                        "            JOIN app_activity aa\n" +
                        "                ON tai.activity_id = aa.id\n" +
                        "            JOIN app_activity_field_mapping aafm \n" +
                        "                ON aa.id = aafm.activity_id\n" +
                        "                AND aafm.status = 1\n" +
                        "            JOIN app_activity_field aaf \n" +
                        "                ON aaf.id = ?\n" +
                        "            AND aafm.field_id = aaf.id\n" +
                        "            WHERE tai.numeric_answer IS NOT NULL\n" +
                        "            AND tai.numeric_answer <> '';\n" +
                        "    ";
                return _query;
            }
        };
        // Clears txn_activity_item_old, the source table for both copy statements.
        this.deleteItemsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // There is no WHERE clause, so every row of the old table is removed. Run this
                // only after clearFieldsStatement and copyOldDetails, because both read from this
                // table.
                final String _query = "DELETE FROM txn_activity_item_old";
                return _query;
            }
        };
    }

    @Override
    public ActivitySummary findActivityById(long activityId) {
        // The joins give one row per active mapping to an active field, all carrying the same
        // activity columns, and only the first is read. An activity with no active mapping, or
        // whose mapped fields are all inactive, returns null even when its app_activity row
        // exists. The count 1 passed here must match the single placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
                "        SELECT act.id as id,\n" +
                "            act.code as code,\n" +
                "            act.name as name,\n" +
                "            act.is_required as is_required,\n" +
                "            act.frequency_id as frequency_id\n" +
                "        FROM app_activity act \n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE map.status = 1\n" +
                "        AND field.status = 1\n" +
                "        AND act.id = ?\n" +
                "        ", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The cursor is closed in finally, so it is released even when reading a row throws.
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
            int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final ActivitySummary _result;
            if (_cursor.moveToFirst()) {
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
                final int _tmpIsRequired;
                // is_required and frequency_id are read without a null check. code and name stay
                // null when the column is NULL.
                _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _result = new ActivitySummary(_tmpId, _tmpCode, _tmpName, _tmpIsRequired, _tmpFrequencyId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public void updateHeader(ActivityItemHeader header) {
        this.database.b();
        this.database.a();
        this.database.k();
        // The adapter write sits inside try/finally, so the call in finally runs whether or not
        // the write throws. The call after the write is reached only when the write succeeds.
        try {
            this.activityItemHeaderInsertAdapter.f(header);
            this.database.p();
        } finally {
            this.database.l();
        }
    }
}
