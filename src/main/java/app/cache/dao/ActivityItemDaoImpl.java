/*
 * Stores and reads activities, their field mappings and the activity items recorded for each
 * attendance record in the Room database. Insertion adapters write whole rows with INSERT OR
 * REPLACE. Shared statements run fixed updates, deletes and copies from txn_activity_item_old.
 * Most queries bind their arguments, turn the cursor into model objects and free both in finally.
 * Every write, and each inherited ActivityDao body wrapped here, runs between beginTransaction()
 * and endTransaction() and commits only when it returns normally. __db and database are one
 * RoomDatabase, and each __-prefixed field repeats an adapter or statement built under a plain
 * name.
 */
package app.cache.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.domain.model.ActivitySummary;
import app.attendance.model.ActivityInfo;
import app.attendance.model.Store;
import app.cache.model.ActivityFieldEntity;
import app.cache.model.ActivityItemSummary;
import app.domain.model.ActivityFieldMapEntry;
import app.domain.model.ActivityMappingView;
import app.domain.model.ActivityFieldValue;
import app.domain.model.ActivityState;
import app.db.util.CommonHelpers;
import app.model.AttendanceActivity;
import com.peldato.data.cache.room.model.ActivityField;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.ActivityMap;
import com.peldato.data.remote.model.ApiActivityItem;
import com.peldato.data.remote.model.ApiActivityItemDetail;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;




/**
 * Implements ActivityDao on one RoomDatabase. Read methods call assertNotSuspendingTransaction()
 * before DBUtil.query. Write methods also call assertNotMainThread(), which throws on the main
 * thread unless the database allows main-thread queries, so a write from the wrong thread fails
 * before any statement executes. Methods that delegate to super open the transaction themselves
 * and do not call assertNotSuspendingTransaction().
 */
public final class ActivityItemDaoImpl extends ActivityDao {
    /**
     * Holds the same RoomDatabase as database. Some methods use one name and some the other, so a
     * transaction begun through __db covers queries issued through database on the same thread,
     * and the reverse.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Set at the end of the constructor to the adapter that activityItemHeaderInsertAdapter also
     * holds. insertHeader uses this name and updateHeader the other; both write txn_activity_item
     * with the same INSERT OR REPLACE.
     */
    public final androidx.room.EntityInsertionAdapter<ActivityItemHeader> __insertionAdapterOfActivityItemHeader;
    public final androidx.room.EntityInsertionAdapter<ActivityItemDetail> __insertionAdapterOfActivityItemDetail;
    public final androidx.room.EntityInsertionAdapter<ActivityField> __insertionAdapterOfActivityField;
    public final androidx.room.EntityInsertionAdapter<ActivityMap> __insertionAdapterOfActivityMap;
    /**
     * Holds deleteItem, the DELETE of one txn_activity_item row by id; deleteActivity executes it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteItem;
    /**
     * Holds deleteDetailsByHeader, which deletes every txn_activity_item_detail row with a given
     * header_id; deleteDetails executes it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteItemScreenshot;
    /**
     * Holds archiveStatement, which deletes detail rows matching both a field mapping id and an
     * s3_path; updateHeaderCode executes it.
     */
    public final SharedSQLiteStatement __preparedStmtOfArchiveStatement;
    /**
     * Holds deleteItemsStatement, the DELETE of every row in txn_activity_item_old; clearAll
     * executes it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteMappingsStatement;
    /**
     * Holds deleteMappingsStatement, which sets status = 2 on one txn_activity_item row;
     * deleteHeaders executes it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteItemsStatement;
    /**
     * Holds copyOldDetails, the eight-branch INSERT that updateFieldValues runs to build detail
     * rows from txn_activity_item_old.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfCopyOldDetails;
    /**
     * Holds clearFieldsStatement, the INSERT that copies txn_activity_item_old rows into
     * txn_activity_item; clearFieldMaps executes it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteItems;
    /**
     * Refers to the same deleteMappingsStatement object as __preparedStmtOfDeleteItemsStatement.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteMappings;
    /**
     * Refers to the same clearFieldsStatement object as __preparedStmtOfDeleteItems.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfClearFields;
    public final RoomDatabase database;
    /**
     * Writes ActivityInfo rows into app_activity. saveMeta hands its whole list to this adapter in
     * one call.
     */
    public final EntityInsertionAdapter<ActivityInfo> activityItemInsertAdapter;
    /**
     * Writes ActivityFieldMap rows into app_activity_field_mapping. saveFieldMaps uses it for a
     * whole list.
     */
    public final EntityInsertionAdapter<ActivityFieldMap> activityFieldMapInsertAdapter;
    /**
     * Writes ActivityField rows into app_activity_field. saveFields uses it, and
     * __insertionAdapterOfActivityField is the same object.
     */
    public final EntityInsertionAdapter<ActivityField> activityFieldInsertionAdapter;
    public final EntityInsertionAdapter<ActivityItemHeader> activityItemHeaderInsertAdapter;
    /**
     * Writes ActivityItemDetail rows into txn_activity_item_detail. insertItemDetails uses it, and
     * __insertionAdapterOfActivityItemDetail is the same object.
     */
    public final EntityInsertionAdapter<ActivityItemDetail> activityItemDetailInsertionAdapter;
    /**
     * Writes ActivityMap rows into app_activity_mapping_v2. insertMap uses it.
     */
    public final EntityInsertionAdapter<ActivityMap> activityMapInsertionAdapter;
    /**
     * Gives one txn_activity_item row a host_id and sets its status to 3 and new_entry to 0.
     * deleteHeader runs it.
     */
    public final SharedSQLiteStatement deleteByActivityStatement;
    /**
     * Sets new_entry = 0 on one detail row chosen by its id. deleteMaps runs it.
     */
    public final SharedSQLiteStatement deleteByHostStatement;
    /**
     * Updates is_required and status on store-specific rows of app_activity_mapping_v2. updateMap
     * runs it.
     */
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement deleteItem;
    public final SharedSQLiteStatement deleteDetailsByHeader;
    public final SharedSQLiteStatement archiveStatement;
    public final SharedSQLiteStatement deleteMappingsStatement;
    public final SharedSQLiteStatement clearFieldsStatement;
    public final SharedSQLiteStatement copyOldDetails;
    public final SharedSQLiteStatement deleteItemsStatement;


    /**
     * Each adapter's bind positions must follow the column list returned by its createQuery(). Changing a
     * column on one side without the other shifts every later value.
     */
    public ActivityItemDaoImpl(RoomDatabase database) {
        // database and __db receive the same reference. Every adapter and SharedSQLiteStatement
        // built below is tied to this database. Each compiles the SQL from its createQuery() when
        // it is first acquired, so an error in one of these strings surfaces at first use, not
        // during construction.
        this.database = database;
        this.__db = database;
        this.activityItemInsertAdapter = new EntityInsertionAdapter<ActivityInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityInfo value) {
                // Bind positions follow the column list in createQuery(): 1 id, 2 code, 3 name, 4 order, 5
                // is_required, 6 start_date, 7 end_date, 8 frequency_id, 9 status, 10
                // created_date, 11 modified_date. Reordering either side puts values in the wrong
                // columns. Null strings are bound as NULL, never as text.
                statement.bindLong(1, value.getId());
                if (value.getActivityCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getActivityCode());
                }
                if (value.getActivityName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getActivityName());
                }
                statement.bindLong(4, value.getOrder());
                statement.bindLong(5, value.getIsRequired());
                if (value.getStartDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getStartDate());
                }
                if (value.getEndDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getEndDate());
                }
                statement.bindLong(8, value.getFrequencyId());
                statement.bindLong(9, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getModifiedDate());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. Under
                // OR REPLACE, a nonzero id that matches an existing row, or a clash on any other
                // unique key, deletes the old row and inserts this one, so every column is
                // overwritten. `order` is backticked because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `app_activity` (`id`,`code`,`name`,`order`,`is_required`,`start_date`,`end_date`,`frequency_id`,`status`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.activityFieldMapInsertAdapter = new EntityInsertionAdapter<ActivityFieldMap>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityFieldMap value) {
                // Twenty-two positions match the column list in createQuery(). Positions 1 to 3, 6 and 17 to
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
                statement.bindLong(6, value.getIsRequired());
                if (value.getHasAttachmentRemarks() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getHasAttachmentRemarks());
                }
                if (value.getMinPictureCount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getMinPictureCount());
                }
                if (value.getMaxPictureCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getMaxPictureCount());
                }
                if (value.getMinFileCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getMinFileCount());
                }
                if (value.getMaxFileCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getMaxFileCount());
                }
                if (value.getMaxFileSize() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getMaxFileSize());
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
                statement.bindLong(17, value.getSequence());
                statement.bindLong(18, value.getStatus());
                statement.bindLong(19, value.getVersion());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getModifiedDate());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedBy());
                }
            }

            @Override
            public String createQuery() {
                // Follows the same nullif(?, 0) and OR REPLACE rule as the app_activity insert.
                // The limit columns from has_attachment_remarks to file_total_size, and
                // date_format, may be stored as NULL. getFieldMap, getFieldMaps and
                // getActivityMaps read them back as nullable Integer or Long values.
                return "INSERT OR REPLACE INTO `app_activity_field_mapping` (`id`,`activity_id`,`field_id`,`field_name`,`choices`,`is_required`,`has_attachment_remarks`,`min_picture_count`,`max_picture_count`,`min_file_count`,`max_file_count`,`max_file_size`,`file_total_size`,`file_type`,`date_format`,`final_status`,`sequence`,`status`,`version`,`created_date`,`modified_date`,`modified_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.activityFieldInsertionAdapter = new EntityInsertionAdapter<ActivityField>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityField value) {
                // Eight positions, in the order of the column list in createQuery(). The id at 1, status at
                // 4 and version at 5 always receive a number. The text columns receive NULL when
                // their getter returns null.
                statement.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getVersion());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getModifiedDate());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getModifiedBy());
                }
            }

            @Override
            public String createQuery() {
                // Writes all eight columns of app_activity_field, with an id of 0 sent as NULL
                // through nullif. getAllFields reads the same eight columns back by name.
                return "INSERT OR REPLACE INTO `app_activity_field` (`id`,`code`,`name`,`status`,`version`,`created_date`,`modified_date`,`modified_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.activityItemHeaderInsertAdapter = new EntityInsertionAdapter<ActivityItemHeader>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityItemHeader value) {
                // The eleven positions follow the column list in createQuery(): id, host_id,
                // attendance_in_id, activity_id, location, latitude, longitude, status, new_entry,
                // created_date, modified_date. Positions 1 to 4, 8 and 9 always receive a number.
                // The others receive NULL when the getter returns null. Latitude and longitude go
                // in as doubles.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getAttendanceInId());
                statement.bindLong(4, value.getActivityId());
                if (value.getLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLocation());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.getLongitude());
                }
                statement.bindLong(8, value.getStatus());
                statement.bindLong(9, value.getNewEntry());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getModifiedDate());
                }
            }

            @Override
            public String createQuery() {
                // This txn_activity_item insert is shared by updateHeader and insertHeader. An id
                // of 0 becomes NULL through nullif, and insertHeader reports the rowid of the row
                // this statement inserts.
                return "INSERT OR REPLACE INTO `txn_activity_item` (`id`,`host_id`,`attendance_in_id`,`activity_id`,`location`,`latitude`,`longitude`,`status`,`new_entry`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.activityItemDetailInsertionAdapter = new EntityInsertionAdapter<ActivityItemDetail>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityItemDetail value) {
                // The six positions are in the order of createQuery(): id, header_id,
                // activity_field_mapping_id, s3_path, answer, new_entry. header_id and new_entry
                // always receive numbers. A null mapping id, path or answer is bound as NULL, and
                // getDetails, getDetailsByType and getDetailsByCodes read it back as null.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHeaderId());
                if (value.getActivityFieldMappingId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getActivityFieldMappingId());
                }
                if (value.getS3Path() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getS3Path());
                }
                if (value.getAnswer() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAnswer());
                }
                statement.bindLong(6, value.getNewEntry());
            }

            @Override
            public String createQuery() {
                // insertItemDetails uses this for a whole list. Under OR REPLACE, a detail whose
                // nonzero id already exists replaces that row, while id 0 is sent as NULL by
                // nullif.
                return "INSERT OR REPLACE INTO `txn_activity_item_detail` (`id`,`header_id`,`activity_field_mapping_id`,`s3_path`,`answer`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.activityMapInsertionAdapter = new EntityInsertionAdapter<ActivityMap>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityMap value) {
                // The eleven positions follow createQuery(). The five scope columns at 7 to 11 are
                // user_type_id, store_channel_id, channel_id, region_id and store_id. Each
                // receives NULL when its getter returns null. A NULL there is treated as a
                // wildcard by the mapping subqueries of getItemsByDate, getItemsByState,
                // getItemsByType and searchItems.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getActivityId());
                statement.bindLong(3, value.getRowNumber());
                statement.bindLong(4, value.getRowStatus());
                statement.bindLong(5, value.getIsRequired());
                statement.bindLong(6, value.getStatus());
                if (value.getUserTypeId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getUserTypeId());
                }
                if (value.getStoreChannelId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getStoreChannelId());
                }
                if (value.getChannelId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getChannelId());
                }
                if (value.getRegionId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getRegionId());
                }
                if (value.getStoreId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getStoreId());
                }
            }

            @Override
            public String createQuery() {
                // insertMap writes through this insert, which follows the same nullif(?, 0) and OR
                // REPLACE rule as the other adapters.
                return "INSERT OR REPLACE INTO `app_activity_mapping_v2` (`id`,`activity_id`,`row_number`,`row_status`,`is_required`,`status`,`user_type_id`,`store_channel_id`,`channel_id`,`region_id`,`store_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByActivityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Position 1 sets host_id and position 2 picks the row by id; deleteHeader binds
                // its link argument first and its ref argument second. The row is kept with status
                // forced to 3 and new_entry to 0. hasHeaders, which accepts status 2 or 3, and
                // getActivityRecord, which accepts any status but 0, still see it.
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
        this.deleteByHostStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears new_entry on one detail row. getDetailsByType picks only details with
                // new_entry = 1, so the row drops out of that list.
                final String _query = "\n" +
                        "        UPDATE txn_activity_item_detail\n" +
                        "        SET new_entry = 0 \n" +
                        "        WHERE id = ?\n" +
                        "    ";
                return _query;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The positions are 1 is_required, 2 status, 3 activity_id and 4 store_id. Because
                // of store_id IS NOT NULL, rows whose store_id is NULL, the store wildcards, are
                // never touched. Binding NULL at position 4 updates nothing, since store_id = NULL
                // is never true.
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
            public String createQuery() {
                // Removes only the header row. Its detail rows, which point at it through
                // header_id, are deleted by deleteDetails, not by this statement.
                final String _query = "DELETE FROM txn_activity_item WHERE id = ?";
                return _query;
            }
        };
        this.deleteDetailsByHeader = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every detail of one header in one statement. deleteDetails binds its
                // only argument here, so that argument is read as a header id.
                final String _query = "DELETE FROM txn_activity_item_detail WHERE header_id = ?";
                return _query;
            }
        };
        this.archiveStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both conditions must hold, so only the detail rows of that mapping with exactly
                // that s3_path are removed. A NULL path argument matches nothing, because s3_path
                // = NULL is never true, so text answers stored with a NULL path cannot be removed
                // through this statement.
                final String _query = "DELETE FROM txn_activity_item_detail WHERE activity_field_mapping_id = ? AND s3_path = ?";
                return _query;
            }
        };
        this.deleteMappingsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets status to 2 and leaves new_entry unchanged. getHeadersByType,
                // observeItemSummaries and getItemSummaries pick rows with status = 2 and
                // new_entry = 1, so a header still flagged new shows up there right after this
                // update.
                final String _query = "\n" +
                        "        UPDATE txn_activity_item \n" +
                        "        SET status = 2\n" +
                        "        WHERE id = ?\n" +
                        "    ";
                return _query;
            }
        };
        this.clearFieldsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Copies every txn_activity_item_old row into txn_activity_item. id is left out of
                // both column lists, so each copied row takes its id from the target table rather
                // than from the old row. OR IGNORE skips any row that would break a constraint and
                // carries on with the rest instead of aborting.
                final String _query = "\n" +
                        "        INSERT OR IGNORE INTO txn_activity_item (host_id, attendance_in_id, activity_id, location, latitude, longitude, status, new_entry, created_date, modified_date)\n" +
                        "        SELECT host_id, attendance_in_id, activity_id, location, latitude, longitude, status, new_entry, created_date, modified_date\n" +
                        "        FROM txn_activity_item_old\n" +
                        "    ";
                return _query;
            }
        };
        this.copyOldDetails = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Builds detail rows from old items. Each UNION branch joins an old item to the
                // new header with the same activity_id and attendance_in_id. It then joins the
                // status-1 field mappings of that activity whose field id equals the branch's own
                // placeholder. The eight placeholders belong, in order, to the contacts, remarks,
                // photo (attachment type 1), file (type 2), single select, multi select,
                // attachment type 3 and numeric branches.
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
                // Text branches skip NULL and empty values. Attachment branches emit one row per
                // txn_attachment of their type whose table_id is the one app_data_version lists
                // for txn_activity_item. new_entry comes from the header each row joins. UNION
                // drops result rows identical in all five columns, and OR IGNORE skips rows a
                // constraint rejects.
                return _query;
            }
        };
        this.deleteItemsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Empties txn_activity_item_old completely. clearAll runs it, after which
                // hasFields returns false.
                final String _query = "DELETE FROM txn_activity_item_old";
                return _query;
            }
        };
        // From here on, each __-prefixed field takes an object built above, so nothing new is
        // constructed and the plain and prefixed names reach the same adapter or statement.
        this.__insertionAdapterOfActivityItemHeader = activityItemHeaderInsertAdapter;
        this.__insertionAdapterOfActivityItemDetail = activityItemDetailInsertionAdapter;
        this.__insertionAdapterOfActivityField = activityFieldInsertionAdapter;
        this.__insertionAdapterOfActivityMap = activityMapInsertionAdapter;
        this.__preparedStmtOfDeleteItem = deleteItem;
        this.__preparedStmtOfDeleteItemScreenshot = deleteDetailsByHeader;
        this.__preparedStmtOfArchiveStatement = archiveStatement;
        // These two are crossed: __preparedStmtOfDeleteMappingsStatement receives
        // deleteItemsStatement and __preparedStmtOfDeleteItemsStatement receives
        // deleteMappingsStatement. clearAll relies on this pairing to empty txn_activity_item_old,
        // and deleteHeaders relies on it to set status 2.
        this.__preparedStmtOfDeleteMappingsStatement = deleteItemsStatement;
        this.__preparedStmtOfDeleteItemsStatement = deleteMappingsStatement;
        this.__preparedStmtOfCopyOldDetails = copyOldDetails;
        // __preparedStmtOfDeleteItems and __preparedStmtOfClearFields both hold
        // clearFieldsStatement, and __preparedStmtOfDeleteMappings holds deleteMappingsStatement
        // again.
        this.__preparedStmtOfDeleteItems = clearFieldsStatement;
        this.__preparedStmtOfDeleteMappings = deleteMappingsStatement;
        this.__preparedStmtOfClearFields = clearFieldsStatement;
    }

    @Override
    public ActivitySummary findActivityById(long activityId) {
        // Joins the activity to its field mappings and their fields, keeping only mappings and
        // fields with status 1. An activity with several such fields yields several identical
        // rows, and only the first is read. An activity with none, or an unknown id, gives null.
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
        database.assertNotSuspendingTransaction();
        // DBUtil.query runs with maybeCopy false and no cancellation signal. The cursor reads the
        // database directly, and nothing outside can cancel the query once started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
            int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final ActivitySummary _result;
            // moveToFirst() is false for an empty result, which takes the null branch; otherwise
            // only the first row is mapped.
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
            // The cursor is closed and the statement released in finally, even when mapping a row
            // throws. release() hands the RoomSQLiteQuery back to Room's shared pool, so
            // _statement must not be used afterwards.
            _statement.release();
        }
    }

    @Override
    public void updateHeader(ActivityItemHeader header) {
        // Writes the header through the txn_activity_item OR REPLACE insert. An existing id
        // replaces the whole row and an id of 0 inserts a new one. Nothing is returned;
        // insertHeader is the variant that reports the rowid.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.activityItemHeaderInsertAdapter.insert(header);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // ---- from ActivityItemDaoImpl.2.java ----




    @Override
    public ActivityState findActivityStateById(final long id) {
        // Loads one txn_activity_item row by local id into an ActivityState, or returns null when
        // no row has that id. Nullable columns (location, coordinates and both dates) go through
        // isNull() before they are read.
        final String _sql = "SELECT * FROM txn_activity_item WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final ActivityState _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result = new ActivityState(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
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
    public void insertItemDetails(List<ActivityItemDetail> ids) {
        // The whole list goes through insert() inside one assertNotMainThread()/beginTransaction() … endTransaction() bracket. setTransactionSuccessful() is reached only if
        // insert() returns without throwing, and endTransaction() runs in the finally either way. An empty list
        // still runs assertNotMainThread(), beginTransaction(), setTransactionSuccessful() and endTransaction().
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.activityItemDetailInsertionAdapter.insert(ids);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the inherited implementation inside a database transaction.
    @Override
    public ActivitySummary loadActivityWithState(final long attendanceInId, long date) {
        ActivitySummary state = null;
        // If the inherited call throws, setTransactionSuccessful() is skipped, endTransaction() still runs and the exception
        // propagates. Otherwise the inherited result is returned as is, null included.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Any DAO write reached from the inherited body joins this transaction. On Android, a
            // nested transaction that ends without setTransactionSuccessful() makes the outer one
            // roll back as well, so a failure deep inside undoes every write made here.
            state = super.loadActivityWithState(attendanceInId, date);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return state;
    }

    @Override
    public void insertMap(ActivityMap map) {
        // Same bracket as insertItemDetails for a single map, written through insert() on the map
        // adapter.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.activityMapInsertionAdapter.insert(map);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ActivityItemHeader> getHeadersByType(final int count) {
        // Picks headers with new_entry = 1 and status = 2. count fills LIMIT: 0 gives an empty
        // list, and a negative value removes the limit in SQLite, so -1 returns every match. No
        // ORDER BY is given, so SQLite decides which rows fill the limit.
        final String _sql = "SELECT * FROM txn_activity_item WHERE new_entry = 1 AND status = 2 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, count);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            // getCount() only sizes the list up front. Rows are still added one at a time as
            // moveToNext() advances, and an empty cursor leaves the list empty, not null.
            final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityItemHeader _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityItemDetail> getDetailsByType(int count) {
        // Only detail rows with new_entry = 1 are picked, and only when their header already has a
        // host_id above 0 and header.new_entry = 0. The header_id column in the result holds the
        // header'RoomSQLiteQuery host_id, not the local header id.
        final String _sql = "\n        SELECT detail.id, header.host_id as header_id, detail.activity_field_mapping_id, detail.s3_path, detail.answer, detail.new_entry\n" +
                "        FROM txn_activity_item_detail detail \n" +
                "        JOIN txn_activity_item header\n" +
                "            ON header.id = detail.header_id\n" +
                "        WHERE detail.new_entry = 1\n" +
                "        AND header.host_id > 0\n" +
                "        AND header.new_entry = 0\n" +
                "        LIMIT ?\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // count fills LIMIT under the same rules as getHeadersByType. Zero returns nothing and a
        // negative count returns every qualifying detail. Rows are unordered because no ORDER BY
        // is given.
        _statement.bindLong(_argIndex, count);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfActivityFieldMappingId = r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
            final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<ActivityItemDetail> _result = new ArrayList<ActivityItemDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityItemDetail _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpActivityFieldMappingId;
                if (_cursor.isNull(_cursorIndexOfActivityFieldMappingId)) {
                    _tmpActivityFieldMappingId = null;
                } else {
                    _tmpActivityFieldMappingId = _cursor.getLong(_cursorIndexOfActivityFieldMappingId);
                }
                final String _tmpS3Path;
                if (_cursor.isNull(_cursorIndexOfS3Path)) {
                    _tmpS3Path = null;
                } else {
                    _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item = new ActivityItemDetail(_tmpId,_tmpHeaderId,_tmpActivityFieldMappingId,_tmpS3Path,_tmpAnswer,_tmpNewEntry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityFieldEntity> getItemsByDate(final long storeId, final String date, final Long filter) {
        // Lists the activities for a store and date. Active field mappings and fields are joined
        // in. Then comes one app_activity_mapping_v2 row per activity, chosen from rows whose
        // store, channel, store channel, region and user type are NULL or equal to the store's or
        // a user's value. There is no outer GROUP BY, so an activity appears once per active field
        // mapping and per attendance row of the store. An unknown storeId returns an empty list,
        // because app_store is inner-joined.
        final String _sql = "\n        SELECT activity.id AS activity_id, \n" +
                "                activity.name AS activity_name, \n" +
                "                activity.code AS activity_code,\n" +
                "                map.is_required AS activity_required,\n" +
                "                activity.`order` AS activity_order,\n" +
                "                activity_map.final_status AS final_status,\n" +
                "                activity_txn.id AS txn_id, \n" +
                "                activity_txn.status IN(2, 3) as txn_is_finalized, \n" +
                "                activity_txn.status AS txn_status, \n" +
                "                activity.frequency_id AS frequency_id,\n" +
                "                0 as row_id\n" +
                "            FROM app_activity activity \n" +
                "            JOIN app_activity_field_mapping activity_map\n" +
                "                ON activity_map.activity_id = activity.id\n" +
                "                AND activity_map.status > 0\n" +
                "            JOIN app_activity_field activity_field\n" +
                "                ON activity_field.id = activity_map.field_id\n" +
                "                AND activity_field.status = 1\n" +
                "            JOIN app_store store ON store.id = ?\n" +
                "            LEFT JOIN txn_attendance_in attendance ON store.id = attendance.store_id\n" +
                "            JOIN (\n" +
                "                SELECT * FROM (\n" +
                "                    SELECT map.* FROM app_activity_mapping_v2 map\n" +
                "                    LEFT JOIN app_store store ON store.id = ?\n" +
                "                    LEFT JOIN app_user user\n" +
                "                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n" +
                "                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n" +
                "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n" +
                "                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n" +
                "                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n" +
                "                    AND map.status = 1 AND map.row_status = 1\n" +
                "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n" +
                "                )\n" +
                "                GROUP BY activity_id\n" +
                "            ) map ON activity.id = map.activity_id\n" +
                "            LEFT JOIN txn_activity_item activity_txn \n" +
                "                ON activity.id = activity_txn.activity_id \n" +
                "                AND activity_txn.attendance_in_id = attendance.id\n" +
                "            WHERE activity.status = 1\n" +
                "            AND CASE\n" +
                "                WHEN ? IS NULL THEN 1 = 1\n" +
                "                ELSE activity.frequency_id = ?\n" +
                "            END\n" +
                "            AND CASE \n" +
                "                WHEN activity.start_date IS NOT NULL AND activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(?) BETWEEN DATE(activity.start_date) AND DATE(activity.end_date)\n" +
                "                WHEN activity.start_date IS NOT NULL \n" +
                "                    THEN DATE(?) >= DATE(activity.start_date)\n" +
                "                WHEN activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(?) <= DATE(activity.end_date) \n" +
                "                ELSE 1 = 1 \n" +
                "            END \n" +
                "\t        ORDER BY activity.`order` ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, activity.name DESC\n    ";
        // There are seven placeholders. 1 is the outer app_store join and 2 the store inside the
        // mapping subquery, both storeId. 3 and 4 are the frequency filter, and 5 to 7 are the
        // three date tests. Worked example: an activity with two active field mappings, at a store
        // with three attendance rows that each hold a txn item for it, produces six rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 3;
        // A null filter is bound as NULL at both 3 and 4, so CASE WHEN NULL IS NULL lets every
        // frequency pass. A value keeps only activities whose frequency_id equals it.
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        _argIndex = 4;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        _argIndex = 5;
        // The same date fills the three CASE branches. With start and end both set, it must fall
        // between them inclusive; with only start, on or after start; with only end, on or before
        // end. With neither set, the activity always passes. DATE() drops any time part before
        // comparing.
        _statement.bindString(_argIndex, date);
        _argIndex = 6;
        _statement.bindString(_argIndex, date);
        _argIndex = 7;
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
            final int _cursorIndexOfActivityCode = r1.v.w0.a.e(_cursor, "activity_code");
            final int _cursorIndexOfActivityRequired = r1.v.w0.a.e(_cursor, "activity_required");
            final int _cursorIndexOfActivityOrder = r1.v.w0.a.e(_cursor, "activity_order");
            final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
            final int _cursorIndexOfTxnId = r1.v.w0.a.e(_cursor, "txn_id");
            // txn_is_finalized is 1 when the txn status is 2 or 3 and 0 for any other status. When
            // the LEFT JOIN finds no txn row, txn_id is NULL and is kept as a null Long.
            final int _cursorIndexOfTxnIsFinalized = r1.v.w0.a.e(_cursor, "txn_is_finalized");
            final int _cursorIndexOfTxnStatus = r1.v.w0.a.e(_cursor, "txn_status");
            final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final int _cursorIndexOfRowId = r1.v.w0.a.e(_cursor, "row_id");
            final List<ActivityFieldEntity> _result = new ArrayList<ActivityFieldEntity>(_cursor.getCount());
            // Each cursor row becomes one entity, so the duplicates the joins produce reach the
            // caller unchanged, in the order of the final ORDER BY.
            while(_cursor.moveToNext()) {
                final ActivityFieldEntity _item;
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                final String _tmpActivityCode;
                if (_cursor.isNull(_cursorIndexOfActivityCode)) {
                    _tmpActivityCode = null;
                } else {
                    _tmpActivityCode = _cursor.getString(_cursorIndexOfActivityCode);
                }
                final int _tmpActivityRequired;
                _tmpActivityRequired = _cursor.getInt(_cursorIndexOfActivityRequired);
                final int _tmpActivityOrder;
                _tmpActivityOrder = _cursor.getInt(_cursorIndexOfActivityOrder);
                final Integer _tmpFinalStatus;
                if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
                    _tmpFinalStatus = null;
                } else {
                    _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
                }
                final Long _tmpTxnId;
                if (_cursor.isNull(_cursorIndexOfTxnId)) {
                    _tmpTxnId = null;
                } else {
                    _tmpTxnId = _cursor.getLong(_cursorIndexOfTxnId);
                }
                final int _tmpTxnIsFinalized;
                _tmpTxnIsFinalized = _cursor.getInt(_cursorIndexOfTxnIsFinalized);
                final int _tmpTxnStatus;
                _tmpTxnStatus = _cursor.getInt(_cursorIndexOfTxnStatus);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                final long _tmpRowId;
                // row_id is the literal 0 in this query, so every entity built here carries row id
                // 0. getItemsByState and getItemsByType instead expose a ROWID there.
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                _item = new ActivityFieldEntity(_tmpActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTxnId,_tmpTxnIsFinalized,_tmpTxnStatus,_tmpFrequencyId,_tmpRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityFieldEntity> getItemsByState(final long inId, final Long filter, final int code) {
        // Each activity yields one inner row per active field mapping. The outer GROUP BY
        // activity_id folds these into one row per activity. The final ORDER BY puts required
        // activities first, then sorts by app_activity.order ascending.
        // The SQLite of SDK 35 gives a subquery no rowid (NULL); COALESCE keeps each group's first row either way.
        final String _sql = "\n        SELECT a.ROWID AS row_id, a.* FROM (\n" +
                "            SELECT activity.id AS activity_id, \n" +
                "                activity.name AS activity_name, \n" +
                "                activity.code AS activity_code,\n" +
                "                map.is_required AS activity_required,\n" +
                "                activity.`order` AS activity_order,\n" +
                "                activity_map.final_status AS final_status,\n" +
                "                activity_txn.id AS txn_id, \n" +
                "                activity_txn.status IN(2, 3) as txn_is_finalized, \n" +
                "                activity_txn.status AS txn_status, \n" +
                "                activity.frequency_id AS frequency_id\n" +
                "            FROM app_activity activity\n" +
                "            JOIN app_activity_field_mapping activity_map\n" +
                "                ON activity_map.activity_id = activity.id\n" +
                "                AND activity_map.status > 0\n" +
                "            JOIN app_activity_field activity_field\n" +
                "                ON activity_field.id = activity_map.field_id\n" +
                "                AND activity_field.status = 1\n" +
                "            LEFT JOIN txn_attendance_in attendance ON attendance.id = ?\n" +
                "            JOIN (\n" +
                "                SELECT * FROM (\n" +
                "                    SELECT map.* FROM app_activity_mapping_v2 map\n" +
                "                    LEFT JOIN txn_attendance_in attendance ON attendance.id = ?\n" +
                "                    LEFT JOIN app_store store ON store.id = attendance.store_id\n" +
                "                    LEFT JOIN app_user user\n" +
                "                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n" +
                "                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n" +
                "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n" +
                "                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n" +
                "                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n" +
                "                    AND CASE (?)\n" +
                "                    WHEN 1 THEN map.status = 1 AND map.row_status = 1\n" +
                "                    ELSE map.status = 0 OR map.row_status = 0\n" +
                "                    END\n" +
                "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n" +
                "                )\n" +
                "                GROUP BY activity_id\n" +
                "            ) map ON activity.id = map.activity_id\n" +
                "            LEFT JOIN txn_activity_item activity_txn \n" +
                "                ON activity.id = activity_txn.activity_id \n" +
                "                AND activity_txn.attendance_in_id = attendance.id\n" +
                "            WHERE CASE (?)\n" +
                "                WHEN 1 THEN activity.status = 1\n" +
                "                ELSE activity.status = 0\n" +
                "                END\n" +
                "            AND CASE\n" +
                "                WHEN ? IS NULL THEN 1 = 1\n" +
                "                ELSE activity.frequency_id = ?\n" +
                "            END\n" +
                "            AND CASE \n" +
                "                WHEN activity.start_date IS NOT NULL AND activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(attendance.attendance_date) BETWEEN DATE(activity.start_date) AND DATE(activity.end_date)\n" +
                "                WHEN activity.start_date IS NOT NULL \n" +
                "                    THEN DATE(attendance.attendance_date) >= DATE(activity.start_date)\n" +
                "                WHEN activity.end_date IS NOT NULL \n" +
                "                    THEN DATE(attendance.attendance_date) <= DATE(activity.end_date) \n" +
                "                ELSE 1 = 1 \n" +
                "            END \n" +
                "\t        ORDER BY activity.`order` ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, activity.name DESC\n" +
                "        ) a\n" +
                "        JOIN app_activity b ON a.activity_id = b.id\n" +
                "        GROUP BY activity_id \n" +
                "        HAVING MIN(COALESCE(a.ROWID, 1))\n" +
                "        ORDER BY a.activity_required DESC, b.`order` ASC\n    ";
        // There are six placeholders. 1 and 2 are the attendance id, once for the outer attendance
        // join and once inside the mapping subquery. 3 and 4 are code, and 5 and 6 are the
        // frequency filter. The dates tested come from that attendance's attendance_date, not from
        // an argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // Worked case: an inId with no attendance row leaves attendance and store NULL. Only
        // mapping rows with NULL store, channel, store channel and region then pass. Only
        // activities with neither start nor end date survive, because DATE(NULL) turns every date
        // test NULL.
        _statement.bindLong(_argIndex, inId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, inId);
        _argIndex = 3;
        // code 1 keeps mappings with status 1 and row_status 1, and activities with status 1. Any
        // other value, 0 or 2 alike, keeps mappings with status 0 or row_status 0, and activities
        // with status 0.
        _statement.bindLong(_argIndex, code);
        _argIndex = 4;
        _statement.bindLong(_argIndex, code);
        _argIndex = 5;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        _argIndex = 6;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, filter);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = r1.v.w0.a.e(_cursor, "row_id");
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
            final int _cursorIndexOfActivityCode = r1.v.w0.a.e(_cursor, "activity_code");
            final int _cursorIndexOfActivityRequired = r1.v.w0.a.e(_cursor, "activity_required");
            final int _cursorIndexOfActivityOrder = r1.v.w0.a.e(_cursor, "activity_order");
            final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
            final int _cursorIndexOfTxnId = r1.v.w0.a.e(_cursor, "txn_id");
            final int _cursorIndexOfTxnIsFinalized = r1.v.w0.a.e(_cursor, "txn_is_finalized");
            final int _cursorIndexOfTxnStatus = r1.v.w0.a.e(_cursor, "txn_status");
            final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final List<ActivityFieldEntity> _result = new ArrayList<ActivityFieldEntity>(_cursor.getCount());
            // One entity per activity after the outer GROUP BY. The list follows the outer ORDER
            // BY: required activities first, then app_activity.order ascending.
            while(_cursor.moveToNext()) {
                final ActivityFieldEntity _item;
                final long _tmpRowId;
                // row_id is the outer query's a.ROWID and becomes the entity's last constructor
                // argument.
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                final String _tmpActivityCode;
                if (_cursor.isNull(_cursorIndexOfActivityCode)) {
                    _tmpActivityCode = null;
                } else {
                    _tmpActivityCode = _cursor.getString(_cursorIndexOfActivityCode);
                }
                final int _tmpActivityRequired;
                _tmpActivityRequired = _cursor.getInt(_cursorIndexOfActivityRequired);
                final int _tmpActivityOrder;
                _tmpActivityOrder = _cursor.getInt(_cursorIndexOfActivityOrder);
                final Integer _tmpFinalStatus;
                if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
                    _tmpFinalStatus = null;
                } else {
                    _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
                }
                final Long _tmpTxnId;
                if (_cursor.isNull(_cursorIndexOfTxnId)) {
                    _tmpTxnId = null;
                } else {
                    _tmpTxnId = _cursor.getLong(_cursorIndexOfTxnId);
                }
                final int _tmpTxnIsFinalized;
                _tmpTxnIsFinalized = _cursor.getInt(_cursorIndexOfTxnIsFinalized);
                final int _tmpTxnStatus;
                _tmpTxnStatus = _cursor.getInt(_cursorIndexOfTxnStatus);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _item = new ActivityFieldEntity(_tmpActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTxnId,_tmpTxnIsFinalized,_tmpTxnStatus,_tmpFrequencyId,_tmpRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getActivityCode(final long id) {
        // Returns the attendance_date of the txn_attendance_in row with this id, or null when
        // there is no such row or the date is NULL.
        final String _sql = "SELECT attendance_date FROM txn_attendance_in att WHERE att.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // isNull(0) separates a stored NULL from a real value, and a missing row is
                // handled by the else branch below; both cases end as null.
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
    public long getServerActivityId(Long i) {
        // Returns the host_id of the attendance row with local id i, or 0 when no row matches. A
        // null i is bound as NULL, and id = NULL matches no row, so it also gives 0.
        final String _sql = "SELECT host_id FROM txn_attendance_in WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (i == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, i);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLocalActivityId(Long host) {
        // The reverse of getServerActivityId: returns the local id of the attendance whose host_id
        // equals host. It gives 0 when none matches or host is null. If several rows share that
        // host_id, the first one SQLite returns wins.
        final String _sql = "SELECT id FROM txn_attendance_in WHERE host_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (host == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, host);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // ---- from ActivityItemDaoImpl.3.java ----





  @Override
  public ActivityItemHeader findHeaderByCode(final long activityId, final long storeId,
      final String date) {
    // Finds a header of the activity at the store on one calendar day that has at least one detail
    // row. The final-status mapping is joined on the activity alone, not on the detail's own
    // mapping. One mapping of the activity with a NULL final_status therefore lets every detail
    // pass; otherwise some detail answer must equal some mapping's final_status. GROUP BY act.id
    // folds duplicates, and the first header, or null, is returned.
    final String _sql = "\n"
            + "        SELECT act.* \n"
            + "        FROM txn_activity_item act\n"
            + "        JOIN txn_activity_item_detail det\n"
            + "            ON det.header_id = act.id\n"
            + "        JOIN app_activity a \n"
            + "            ON a.id = act.activity_id\n"
            + "        JOIN app_activity_field_mapping am\n"
            + "            ON am.activity_id = a.id\n"
            + "        JOIN txn_attendance_in att ON act.attendance_in_id = att.id\n"
            + "        WHERE act.activity_id = ? \n"
            + "        AND att.store_id = ?\n"
            + "        AND strftime('%Y-%m-%d', att.attendance_date) = strftime('%Y-%m-%d', ?)\n"
            + "        AND (\n"
            + "                (am.final_status IS NOT NULL AND am.final_status = det.answer)\n"
            + "\t\t\tOR \n"
            + "                am.final_status IS NULL\n"
            + "\t\t\t)\n"
            + "        GROUP BY act.id\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    // strftime('%Y-%m-%d', ...) compares both sides by day. If date cannot be read as a date,
    // strftime gives NULL, the equality is never true, and the method returns null.
    _statement.bindString(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItemHeader _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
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
  public String getActivityName(final Long value) {
    // Returns the code of the field behind one field mapping. The result is null when value is
    // null, the mapping is unknown or the code is NULL. GROUP BY field.id collapses the join to
    // one row per field.
    final String _sql = "\n"
            + "        SELECT field.code\n"
            + "        FROM app_activity_field field\n"
            + "        JOIN app_activity_field_mapping map\n"
            + "            ON map.field_id = field.id\n"
            + "        WHERE map.id = ?\n"
            + "        GROUP BY field.id\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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
  public List<ActivityItemHeader> getHeadersByDate(final String activityDate,
      final long attendanceInId) {
    // Finds earlier headers at the same store as the given attendance whose detail answer equals
    // its mapping's final_status. The header's attendance must differ from the given one. Its
    // attendance_date must also be smaller when compared as stored text, without DATE(). Headers,
    // activities, mappings and fields all need a status above 0, and GROUP BY txn_act.id returns
    // each header once.
    final String _sql = "\n"
            + "        SELECT txn_act.* \n"
            + "        FROM txn_activity_item txn_act \n"
            + "        JOIN txn_activity_item_detail txn_detail\n"
            + "            ON txn_detail.header_id = txn_act.id\n"
            + "        JOIN app_activity act \n"
            + "            ON txn_act.activity_id = act.id \n"
            + "        JOIN app_activity_field_mapping act_map\n"
            + "            ON act_map.activity_id = act.id\n"
            + "            AND act_map.id = txn_detail.activity_field_mapping_id\n"
            + "            AND txn_detail.answer = act_map.final_status \n"
            + "        JOIN app_activity_field act_field\n"
            + "            ON act_field.id = act_map.field_id\n"
            + "        JOIN txn_attendance_in att_curr \n"
            + "           ON att_curr.id = ? \n"
            + "        JOIN txn_attendance_in att \n"
            + "           ON txn_act.attendance_in_id = att.id \n"
            + "           AND att.store_id = att_curr.store_id\n"
            + "        WHERE txn_act.status > 0 \n"
            + "        AND act.status > 0 \n"
            + "        AND act_map.status > 0\n"
            + "        AND act_field.status > 0\n"
            + "        AND act_map.final_status IS NOT NULL\n"
            + "        AND att.store_id == att_curr.store_id\n"
            + "        AND txn_act.attendance_in_id != ?\n"
            + "        AND ( \n"
            + "           DATE(?) BETWEEN DATE(act.start_date) AND DATE(act.end_date) \n"
            + "           OR DATE(?) > DATE(act.start_date) AND DATE(act.end_date) IS NULL \n"
            + "           OR DATE(?) < DATE(act.end_date) AND DATE(act.start_date) IS NULL \n"
            + "           OR act.start_date IS NULL AND act.end_date IS NULL \n"
            + "        ) \n"
            + "        AND att_curr.attendance_date > att.attendance_date\n"
            + "        GROUP BY txn_act.id\n"
            + "    ";
    // Positions 1 and 2 are attendanceInId, first for att_curr and then for the != test; 3 to 5
    // are activityDate for the window tests. The open-ended branches use strict > and <, so with
    // end_date NULL a date equal to start_date fails, while BETWEEN includes both ends. A null
    // activityDate turns every date test NULL, leaving only activities with neither date.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceInId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendanceInId);
    _argIndex = 3;
    if (activityDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityDate);
    }
    _argIndex = 4;
    if (activityDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityDate);
    }
    _argIndex = 5;
    if (activityDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityItemHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ActivityItemSummary>> observeItemSummaries() {
    // Returns the same rows as getItemSummaries, delivered as LiveData: txn items with status 2
    // and new_entry 1, joined with store name, attendance date and activity name. GROUP BY
    // store.id, txn.id keeps each item once per store.
    final String _sql = "\n"
            + "        SELECT store.name as store_name, attendance.attendance_date as attendance_date, \n"
            + "            act.name as activity_name, activity_id, attendance_in_id, txn.id as activity_item_id\n"
            + "        FROM txn_activity_item txn\n"
            + "        JOIN app_activity act \n"
            + "            ON act.id = txn.activity_id\n"
            + "        JOIN txn_attendance_in attendance\n"
            + "            ON attendance.id = txn.attendance_in_id\n"
            + "        JOIN app_store store\n"
            + "            ON attendance.store_id = store.id\n"
            + "        WHERE txn.status = 2\n"
            + "        AND txn.new_entry = 1\n"
            + "        GROUP BY store.id, txn.id\n"
            + "    ";
    // The statement is acquired once, outside the callable, and every run of call() reuses it.
    // That is why call() closes only its cursor and leaves the release to finalize().
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData re-runs call() whenever any of the four listed tables changes while the
    // LiveData is observed. The false argument means the query is not wrapped in a transaction. A
    // change confined to a table missing from this list does not refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"txn_activity_item","app_activity","txn_attendance_in","app_store"}, false, new Callable<List<ActivityItemSummary>>() {
      @Override
      public List<ActivityItemSummary> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
          final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
          final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
          final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
          final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
          final int _cursorIndexOfActivityItemId = r1.v.w0.a.e(_cursor, "activity_item_id");
          final List<ActivityItemSummary> _result = new ArrayList<ActivityItemSummary>(_cursor.getCount());
          // Each run builds a fresh list, so every emission the observers get is a separate list
          // object.
          while(_cursor.moveToNext()) {
            final ActivityItemSummary _item;
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpAttendanceDate;
            if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
              _tmpAttendanceDate = null;
            } else {
              _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final long _tmpActivityId;
            _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
            final long _tmpAttendanceInId;
            _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
            final long _tmpActivityItemId;
            _tmpActivityItemId = _cursor.getLong(_cursorIndexOfActivityItemId);
            _item = new ActivityItemSummary(_tmpStoreName,_tmpAttendanceDate,_tmpActivityName,_tmpActivityId,_tmpAttendanceInId,_tmpActivityItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only once the observed callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the next free id: the highest id plus one, or 1 for an empty table.
  @Override
  public long countItems() {
    final String _sql = "SELECT (COALESCE(MAX(id), 0) + 1) FROM txn_activity_item";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The base-class body runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only if that body
   * returns without throwing, while __db.endTransaction() runs on every path through finally.
   */
  @Override
  public List<ActivityFieldEntity> getDistinctItemsByDate(final long attendanceInId,
      final String aduDate, final Long activityId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ActivityFieldEntity>_result = super.getDistinctItemsByDate(attendanceInId, aduDate, activityId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ActivityItemHeader findPendingHeader(final long activityId, final long storeId) {
    // Applies the same header test as findHeaderByCode without the day filter: any header of the
    // activity at the store that has a detail row and passes the final-status test. The first row
    // after GROUP BY act.id is returned; no ORDER BY fixes which one that is.
    final String _sql = "\n"
            + "        SELECT act.* \n"
            + "        FROM txn_activity_item act\n"
            + "        JOIN txn_activity_item_detail det\n"
            + "            ON det.header_id = act.id\n"
            + "        JOIN app_activity a \n"
            + "            ON a.id = act.activity_id\n"
            + "        JOIN app_activity_field_mapping am\n"
            + "            ON am.activity_id = a.id\n"
            + "        JOIN txn_attendance_in att ON act.attendance_in_id = att.id\n"
            + "        WHERE act.activity_id = ?\n"
            + "        AND att.store_id = ?\n"
            + "        AND (\n"
            + "                (am.final_status IS NOT NULL AND am.final_status = det.answer)\n"
            + "\t\t\tOR \n"
            + "                am.final_status IS NULL\n"
            + "\t\t\t)\n"
            + "        GROUP BY act.id\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItemHeader _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same wrapping as getDistinctItemsByDate. An exception from the base call skips __db.setTransactionSuccessful() but
   * still reaches __db.endTransaction().
   */
  @Override
  public List<ApiActivityItemDetail> toApiItemDetails(final int attendanceInId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ApiActivityItemDetail>_result = super.toApiItemDetails(attendanceInId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as getDistinctItemsByDate. An exception from the base call skips __db.setTransactionSuccessful() but
   * still reaches __db.endTransaction().
   */
  @Override
  public List<ApiActivityItem> toApiItems(final int attendanceInId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ApiActivityItem>_result = super.toApiItems(attendanceInId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ActivityState findActivityState(final long activityId, final long storeId) {
    // Returns the newest txn item of an activity at a store whose status is not 0, or null when
    // there is none. "Newest" means the first row when created_date is sorted descending as stored
    // text. Each attendance reaches its store through store_id.
    final String _sql = "\n"
            + "        SELECT act_item.* FROM app_activity act \n"
            + "        JOIN txn_activity_item act_item \n"
            + "           ON act_item.attendance_in_id = att.id \n"
            + "           AND act_item.activity_id = act.id \n"
            + "           AND act_item.status != 0 \n"
            + "        JOIN txn_attendance_in att ON act_item.attendance_in_id = att.id \n"
            + "        JOIN app_store store ON store.id = att.store_id \n"
            + "        WHERE act.id = ? \n"
            + "        AND store.id = ? \n"
            + "        ORDER BY act_item.created_date DESC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityState _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result = new ActivityState(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same wrapping as getDistinctItemsByDate. An exception from the base call skips __db.setTransactionSuccessful() but
   * still reaches __db.endTransaction().
   */
  @Override
  public ActivitySummary loadActivityWithStats(final long activityId, final long storeId) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      ActivitySummary _result = super.loadActivityWithStats(activityId, storeId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AttendanceActivity getActivityRecord(final long activityId, final long storeId,
      final String startAttendanceDate, final String endAttendanceDate) {
    // Works like findActivityState but returns an AttendanceActivity and is limited to attendances
    // in a date window. activityRequired comes from app_activity.is_required, not from a mapping
    // row. Joining every field mapping of the activity repeats rows, and the first one by
    // created_date descending is used.
    final String _sql = "\n"
            + "        SELECT act.id AS activityId,\n"
            + "               act.name AS activityName,\n"
            + "               act.code AS activityCode,\n"
            + "               act.is_required AS activityRequired,\n"
            + "               act.`order` AS activityOrder,\n"
            + "               act_map.final_status AS finalStatus,\n"
            + "               act_item.id AS transactionId,\n"
            + "               act_item.status IN(2, 3) as isFinalized,\n"
            + "               act_item.status AS transactionStatus,\n"
            + "               act.frequency_id AS frequencyId\n"
            + "        FROM app_activity act \n"
            + "        JOIN app_activity_field_mapping act_map\n"
            + "            ON act_map.activity_id = act.id\n"
            + "        JOIN txn_activity_item act_item \n"
            + "           ON act_item.attendance_in_id = att.id \n"
            + "           AND act_item.activity_id = act.id \n"
            + "           AND act_item.status != 0 \n"
            + "        JOIN txn_attendance_in att ON act_item.attendance_in_id = att.id \n"
            + "        JOIN app_store store ON store.id = att.store_id \n"
            + "        WHERE act.id = ? \n"
            + "        AND store.id = ? \n"
            + "        AND (\n"
            + "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n"
            + "            OR DATE(att.attendance_date) = DATE(?) \n"
            + "            OR DATE(att.attendance_date) = DATE(?) \n"
            + "        )\n"
            + "        ORDER BY act_item.created_date DESC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // The positions are 1 activity and 2 store; 3 and 4 are the BETWEEN bounds; 5 and 6 repeat the
    // two dates for exact-day matches. When start is on or before end, BETWEEN already covers both
    // ends. When start is after end, BETWEEN matches nothing and only attendances on exactly one
    // of the two days qualify.
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, startAttendanceDate);
    _argIndex = 4;
    _statement.bindString(_argIndex, endAttendanceDate);
    _argIndex = 5;
    _statement.bindString(_argIndex, startAttendanceDate);
    _argIndex = 6;
    _statement.bindString(_argIndex, endAttendanceDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activityId");
      final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activityName");
      final int _cursorIndexOfActivityCode = r1.v.w0.a.e(_cursor, "activityCode");
      final int _cursorIndexOfActivityRequired = r1.v.w0.a.e(_cursor, "activityRequired");
      final int _cursorIndexOfActivityOrder = r1.v.w0.a.e(_cursor, "activityOrder");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "finalStatus");
      final int _cursorIndexOfTransactionId = r1.v.w0.a.e(_cursor, "transactionId");
      final int _cursorIndexOfIsFinalized = r1.v.w0.a.e(_cursor, "isFinalized");
      final int _cursorIndexOfTransactionStatus = r1.v.w0.a.e(_cursor, "transactionStatus");
      final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequencyId");
      final AttendanceActivity _result;
      // Only the first row is mapped; after ORDER BY created_date DESC it is the most recent txn
      // item that passed the window.
      if(_cursor.moveToFirst()) {
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpActivityName;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivityName = null;
        } else {
          _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        }
        final String _tmpActivityCode;
        if (_cursor.isNull(_cursorIndexOfActivityCode)) {
          _tmpActivityCode = null;
        } else {
          _tmpActivityCode = _cursor.getString(_cursorIndexOfActivityCode);
        }
        final boolean _tmpActivityRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActivityRequired);
        // activityRequired and isFinalized become booleans by comparison with 0, so any nonzero
        // stored value counts as true; finalStatus and transactionId stay nullable.
        _tmpActivityRequired = _tmp != 0;
        final int _tmpActivityOrder;
        _tmpActivityOrder = _cursor.getInt(_cursorIndexOfActivityOrder);
        final Integer _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        }
        final Long _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        }
        final boolean _tmpIsFinalized;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinalized);
        _tmpIsFinalized = _tmp_1 != 0;
        final int _tmpTransactionStatus;
        _tmpTransactionStatus = _cursor.getInt(_cursorIndexOfTransactionStatus);
        final long _tmpFrequencyId;
        _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
        _result = new AttendanceActivity(_tmpActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTransactionId,_tmpIsFinalized,_tmpTransactionStatus,_tmpFrequencyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


    // ---- from ActivityItemDaoImpl.4.java ----












    @Override
    public Store getStore(long attendanceInId) {
        // Loads the store of one attendance. It returns null when the attendance id is unknown or
        // its store_id matches no store. The attendance id is part of the join condition, so at
        // most the stores of that one attendance are returned, and the first is used.
        final String _sql = "\n" +
                "        SELECT store.* FROM app_store store \n" +
                "        JOIN txn_attendance_in att ON att.store_id = store.id AND att.id = ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfStorecode = r1.v.w0.a.e(_cursor, "store_code");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfChannelid = r1.v.w0.a.e(_cursor, "channel_id");
            final int _cursorIndexOfStorechannelid = r1.v.w0.a.e(_cursor, "store_channel_id");
            final int _cursorIndexOfIsreliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfStartdate = r1.v.w0.a.e(_cursor, "start_date");
            final int _cursorIndexOfEnddate = r1.v.w0.a.e(_cursor, "end_date");
            final int _cursorIndexOfDeviationstartdate =
                    r1.v.w0.a.e(_cursor, "deviation_start_date");
            final int _cursorIndexOfDeviationenddate = r1.v.w0.a.e(_cursor, "deviation_end_date");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfStorestatus = r1.v.w0.a.e(_cursor, "store_status");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfCreateddate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfPlantillacount = r1.v.w0.a.e(_cursor, "plantilla_count");
            final int _cursorIndexOfPlantillastatus = r1.v.w0.a.e(_cursor, "plantilla_status");
            final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
            final int _cursorIndexOfIsexemptedgeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
            final int _cursorIndexOfDistributorid = r1.v.w0.a.e(_cursor, "distributor_id");
            final Store _result;
            if (_cursor.moveToFirst()) {
                // The Store starts empty and is filled column by column through setters. region_id
                // and is_exempted_geo are read as plain longs. channel_id, store_channel_id and
                // distributor_id keep NULL as a null Long.
                _result = new Store();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpStorecode;
                if (_cursor.isNull(_cursorIndexOfStorecode)) {
                    _tmpStorecode = null;
                } else {
                    _tmpStorecode = _cursor.getString(_cursorIndexOfStorecode);
                }
                _result.setStoreCode(_tmpStorecode);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final Long _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelid)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelid);
                }
                _result.setChannelId(_tmpChannelId);
                final Long _tmpStorechannelid;
                if (_cursor.isNull(_cursorIndexOfStorechannelid)) {
                    _tmpStorechannelid = null;
                } else {
                    _tmpStorechannelid = _cursor.getLong(_cursorIndexOfStorechannelid);
                }
                _result.setStoreChannelId(_tmpStorechannelid);
                final int _tmpIsreliever;
                _tmpIsreliever = _cursor.getInt(_cursorIndexOfIsreliever);
                _result.setIsReliever(_tmpIsreliever);
                final String _tmpStartdate;
                if (_cursor.isNull(_cursorIndexOfStartdate)) {
                    _tmpStartdate = null;
                } else {
                    _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
                }
                _result.setStartDate(_tmpStartdate);
                final String _tmpEnddate;
                if (_cursor.isNull(_cursorIndexOfEnddate)) {
                    _tmpEnddate = null;
                } else {
                    _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
                }
                _result.setEndDate(_tmpEnddate);
                final String _tmpDeviationstartdate;
                if (_cursor.isNull(_cursorIndexOfDeviationstartdate)) {
                    _tmpDeviationstartdate = null;
                } else {
                    _tmpDeviationstartdate = _cursor.getString(_cursorIndexOfDeviationstartdate);
                }
                _result.setDeviationStartDate(_tmpDeviationstartdate);
                final String _tmpDeviationenddate;
                if (_cursor.isNull(_cursorIndexOfDeviationenddate)) {
                    _tmpDeviationenddate = null;
                } else {
                    _tmpDeviationenddate = _cursor.getString(_cursorIndexOfDeviationenddate);
                }
                _result.setDeviationEndDate(_tmpDeviationenddate);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpStorestatus;
                _tmpStorestatus = _cursor.getInt(_cursorIndexOfStorestatus);
                _result.setStoreStatus(_tmpStorestatus);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result.setVersion(_tmpVersion);
                final String _tmpCreateddate;
                if (_cursor.isNull(_cursorIndexOfCreateddate)) {
                    _tmpCreateddate = null;
                } else {
                    _tmpCreateddate = _cursor.getString(_cursorIndexOfCreateddate);
                }
                _result.setCreatedDate(_tmpCreateddate);
                final int _tmpPlantillacount;
                _tmpPlantillacount = _cursor.getInt(_cursorIndexOfPlantillacount);
                _result.setPlantillaCount(_tmpPlantillacount);
                final int _tmpPlantillastatus;
                _tmpPlantillastatus = _cursor.getInt(_cursorIndexOfPlantillastatus);
                _result.setPlantillaStatus(_tmpPlantillastatus);
                final long _tmpRegionid;
                _tmpRegionid = _cursor.getLong(_cursorIndexOfRegionId);
                _result.setRegionId(_tmpRegionid);
                final long _tmpIsexemptedgeo;
                _tmpIsexemptedgeo = _cursor.getLong(_cursorIndexOfIsexemptedgeo);
                _result.setIsExemptedGeo(_tmpIsexemptedgeo);
                final Long _tmpDistributorid;
                if (_cursor.isNull(_cursorIndexOfDistributorid)) {
                    _tmpDistributorid = null;
                } else {
                    _tmpDistributorid = _cursor.getLong(_cursorIndexOfDistributorid);
                }
                _result.setDistributorId(_tmpDistributorid);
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
    public ActivityItemHeader findHeaderByDates(long activityId, long storeId, String startDate,
                                              String endDate) {
        // Combines the final-status test of findHeaderByCode with a day range. The BETWEEN uses
        // DATE() and the two equality tests use strftime('%Y-%m-%d'). A value either function
        // cannot parse makes its own test NULL. Returns the first header after GROUP BY act.id, or
        // null.
        final String _sql = "\n" +
                "        SELECT act.* \n" +
                "        FROM txn_activity_item act\n" +
                "        JOIN txn_activity_item_detail det\n" +
                "            ON det.header_id = act.id\n" +
                "        JOIN app_activity a \n" +
                "            ON a.id = act.activity_id\n" +
                "        JOIN app_activity_field_mapping am\n" +
                "            ON am.activity_id = a.id\n" +
                "        JOIN txn_attendance_in att ON act.attendance_in_id = att.id\n" +
                "        WHERE act.activity_id = ? \n" +
                "        AND att.store_id = ?\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR strftime('%Y-%m-%d', att.attendance_date) = strftime('%Y-%m-%d', " +
                "?) \n" +
                "            OR strftime('%Y-%m-%d', att.attendance_date) = strftime('%Y-%m-%d', " +
                "?) \n" +
                "        )\n" +
                "       AND (\n" +
                "                (am.final_status IS NOT NULL AND am.final_status = det.answer)\n" +
                "\t\t\tOR \n" +
                "                am.final_status IS NULL\n" +
                "\t\t\t)\n" +
                "        GROUP BY act.id\n" +
                "    ";
        // The positions are 1 activity and 2 store; 3 startDate and 4 endDate for BETWEEN; then 5
        // startDate and 6 endDate again for the exact-day tests. Both strings go through
        // bindString.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 3;
        _statement.bindString(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindString(_argIndex, endDate);
        _argIndex = 5;
        _statement.bindString(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindString(_argIndex, endDate);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final ActivityItemHeader _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result =
                        new ActivityItemHeader(_tmpId, _tmpHostId, _tmpAttendanceInId, _tmpActivityId, _tmpLocation, _tmpLatitude, _tmpLongitude, _tmpStatus, _tmpNew_entry, _tmpCreated_date, _tmpModified_date);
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
    public List<ActivityFieldMapEntry> getFieldMapEntries(long attendanceInId, Long activityId) {
        // Lists the required (is_required = 1), active mappings of active activities that have a
        // txn item for the attendance but no detail row for that mapping. The LEFT JOIN together
        // with taid.id IS NULL keeps only mappings with nothing recorded. Worked example: an
        // activity with three required fields and answers for two gives one row, the unanswered
        // field.
        final String _sql = "\n" +
                "        SELECT \n" +
                "            aa.id as activity_id, \n" +
                "            aa.name as activity_name, \n" +
                "            aafm.id as activity_field_mapping_id, \n" +
                "            aafm.field_name as activity_field_name \n" +
                "        FROM app_activity aa\n" +
                "        JOIN app_activity_field_mapping aafm\n" +
                "            ON aafm.activity_id = aa.id\n" +
                "            AND aafm.is_required = 1\n" +
                "            AND aafm.status = 1\n" +
                "        JOIN txn_activity_item tai\n" +
                "            ON tai.activity_id = aa.id\n" +
                "            AND tai.attendance_in_id = ?\n" +
                "        LEFT JOIN txn_activity_item_detail taid\n" +
                "            ON taid.header_id = tai.id\n" +
                "            AND taid.activity_field_mapping_id = aafm.id\n" +
                "        WHERE \n" +
                "        CASE WHEN ? IS NULL THEN 1=1 ELSE aa.id = ? END\n" +
                "        AND aa.status = 1\n" +
                "        AND taid.id IS NULL\n" +
                "    ";
        // Position 1 is the attendance, and positions 2 and 3 carry activityId. A null activityId
        // makes the CASE pass for every activity, while a value limits the result to that
        // activity.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        _argIndex = 2;
        if (activityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, activityId);
        }
        _argIndex = 3;
        if (activityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, activityId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
            final int _cursorIndexOfActivityFieldMappingId =
                    r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
            final int _cursorIndexOfActivityFieldName = r1.v.w0.a.e(_cursor, "activity_field_name");
            final List<ActivityFieldMapEntry> _result =
                    new ArrayList<ActivityFieldMapEntry>(_cursor.getCount());
            // One entry per unanswered required mapping per matching txn item. An activity with
            // two txn items under the same attendance lists each gap twice.
            while (_cursor.moveToNext()) {
                final ActivityFieldMapEntry _item;
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                final long _tmpActivityFieldMappingId;
                _tmpActivityFieldMappingId = _cursor.getLong(_cursorIndexOfActivityFieldMappingId);
                final String _tmpActivityFieldName;
                if (_cursor.isNull(_cursorIndexOfActivityFieldName)) {
                    _tmpActivityFieldName = null;
                } else {
                    _tmpActivityFieldName = _cursor.getString(_cursorIndexOfActivityFieldName);
                }
                _item = new ActivityFieldMapEntry(_tmpActivityId, _tmpActivityName,
                        _tmpActivityFieldMappingId, _tmpActivityFieldName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityItemSummary> getItemSummaries() {
        // Runs the same SQL as observeItemSummaries once: txn items with status 2 and new_entry 1,
        // with store name, attendance date and activity name, one row per store and item.
        final String _sql = "\n" +
                "        SELECT store.name as store_name, attendance.attendance_date as " +
                "attendance_date, \n" +
                "            act.name as activity_name, activity_id, attendance_in_id, txn.id as " +
                "activity_item_id\n" +
                "        FROM txn_activity_item txn\n" +
                "        JOIN app_activity act \n" +
                "            ON act.id = txn.activity_id\n" +
                "        JOIN txn_attendance_in attendance\n" +
                "            ON attendance.id = txn.attendance_in_id\n" +
                "        JOIN app_store store\n" +
                "            ON attendance.store_id = store.id\n" +
                "        WHERE txn.status = 2\n" +
                "        AND txn.new_entry = 1\n" +
                "        GROUP BY store.id, txn.id\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
            final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfActivityItemId = r1.v.w0.a.e(_cursor, "activity_item_id");
            final List<ActivityItemSummary> _result =
                    new ArrayList<ActivityItemSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityItemSummary _item;
                final String _tmpStoreName;
                if (_cursor.isNull(_cursorIndexOfStoreName)) {
                    _tmpStoreName = null;
                } else {
                    _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                }
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                final long _tmpActivityItemId;
                _tmpActivityItemId = _cursor.getLong(_cursorIndexOfActivityItemId);
                _item = new ActivityItemSummary(_tmpStoreName, _tmpAttendanceDate, _tmpActivityName,
                        _tmpActivityId, _tmpAttendanceInId, _tmpActivityItemId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean hasTransaction(long activityId) {
        // This method and hasStoreActivity go through exists(), which is true for any returned row
        // without looking at its values; the other has* queries test the first column. LIMIT 1
        // stops at the first txn item of the activity.
        return exists("SELECT 1 FROM txn_activity_item WHERE activity_id = ? LIMIT 1", activityId);
    }

    @Override
    public boolean hasStoreActivity(long activityId, long storeId) {
        // True when any txn item of the activity belongs to an attendance at the store. activityId
        // fills position 1 and storeId position 2, matching the order of the placeholders.
        return exists("SELECT 1 FROM txn_activity_item tai JOIN txn_attendance_in att ON tai.attendance_in_id = att.id"
                + " WHERE tai.activity_id = ? AND att.store_id = ? LIMIT 1", activityId, storeId);
    }

    /** Whether the query, its ids bound in order, returns a row. */
    private boolean exists(String sql, long... ids) {
        // ids.length sets the placeholder count given to acquire(), so the SQL must contain
        // exactly that many ? marks. A call with no ids suits only SQL without placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, ids.length);
        for (int i = 0; i < ids.length; i++) {
            _statement.bindLong(i + 1, ids[i]);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // moveToFirst() is true as soon as one row exists, whatever it holds.
            return _cursor.moveToFirst();
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public boolean hasHeaders(long attendanceInId) {
        // True when the attendance has a txn item with status 2 or 3 whose activity exists in
        // app_activity. The answer is read from the first column of the first row, so that value
        // must also be nonzero.
        final String _sql = "SELECT tai.* FROM txn_activity_item tai JOIN app_activity aa ON tai" +
                ".activity_id = aa.id WHERE tai.attendance_in_id = ? AND tai.status IN ( 3, 2 )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public Long getCurrentActivityId() {
        // Returns the user_type_id of the first app_user row SQLite returns; no ORDER BY decides
        // which row that is. Returns null when there is no user or the value is NULL.
        final String _sql = "SELECT user_type_id FROM app_user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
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
    public boolean isMapped(long activityId, Long storeId) {
        // True only when a mapping row has this activity and this store and its first column is
        // nonzero. A null storeId is bound at positions 2 and 3, so ? IS NOT NULL fails and the
        // result is false.
        final String _sql = "\n" +
                "        SELECT * FROM app_activity_mapping_v2\n" +
                "        WHERE activity_id = ? \n" +
                "        AND ? IS NOT NULL\n" +
                "        AND store_id = ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, storeId);
        }
        _argIndex = 3;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, storeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public boolean hasItems(long activityId) {
        // True when the activity has a mapping with status 1 whose field also has status 1, and
        // that row's first column is nonzero. The status filters are the same as in
        // findActivityById, but no app_activity row is required.
        final String _sql = "\n" +
                "        SELECT * FROM app_activity_field_mapping map\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE map.activity_id = ?\n" +
                "        AND map.status = 1\n" +
                "        AND field.status = 1\n" +
                "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public void deleteActivity(long id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens. It is released after
        // endTransaction() in finally, so the shared statement goes back even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItem.release(_stmt);
        }
    }

    @Override
    public boolean hasHeader(long attendanceInId, long activityId) {
        // True when the attendance has a txn item for the activity whose activity still exists and
        // whose first column is nonzero. Position 1 takes activityId and position 2 takes
        // attendanceInId, in the order of the WHERE clause. ORDER BY does not change the answer.
        final String _sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att ON activity_txn.attendance_in_id = att.id\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND att.id = ?\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, attendanceInId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public void deleteDetails(long detailId) {
        __db.assertNotSuspendingTransaction();
        // detailId is bound to header_id, so every detail row of that header is deleted in one
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemScreenshot.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, detailId);
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItemScreenshot.release(_stmt);
        }
    }

    @Override
    public boolean hasPendingHeader(long storeId, long activityId, String dateA, String dateB) {
        // True when the store has an attendance in the date range with a header of the active
        // activity whose detail answer equals that detail's own mapping final_status. The
        // positions are 1 store, 2 and 3 the range bounds, and 4 activity. When dateA is after
        // dateB, BETWEEN matches nothing and the result is false.
        final String _sql = "\n" +
                "        SELECT * \n" +
                "        FROM txn_activity_item txn_act \n" +
                "        JOIN txn_activity_item_detail txn_detail\n" +
                "            ON txn_detail.header_id = txn_act.id\n" +
                "\t\tJOIN app_activity act \n" +
                "\t\t\tON txn_act.activity_id = act.id\n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "            AND map.id = txn_detail.activity_field_mapping_id\n" +
                "\t\tJOIN txn_attendance_in att\n" +
                "\t\t\tON txn_act.attendance_in_id = att.id\n" +
                "\t\t\tAND att.store_id = ?\n" +
                "\t\t\tAND DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "        WHERE act.id = ?\n" +
                "            AND act.status = 1 \n" +
                "            AND map.status > 0\n" +
                "            AND map.final_status IS NOT NULL\n" +
                "            AND map.final_status = txn_detail.answer\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        _statement.bindString(_argIndex, dateA);
        _argIndex = 3;
        _statement.bindString(_argIndex, dateB);
        _argIndex = 4;
        _statement.bindLong(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public void updateHeaderCode(long detailId, String readingCode) {
        __db.assertNotSuspendingTransaction();
        // detailId fills activity_field_mapping_id and readingCode fills s3_path. This deletes the
        // detail rows of one mapping that carry exactly that path. A null readingCode is bound as
        // NULL and deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfArchiveStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, detailId);
        _argIndex = 2;
        if (readingCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, readingCode);
        }
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfArchiveStatement.release(_stmt);
        }
    }

    @Override
    public boolean hasSyncedHeader(long attendanceInId, long activityId, String dateFrom,
                                 String dateTo) {
        // True when another attendance, at the same store as attendanceInId and within the date
        // range, has a header for the active activity. One of its detail answers must equal a
        // final_status of that activity. The mapping is joined on activity only, so the answer may
        // match the final_status of any of the activity's mappings with status above 0.
        final String _sql = "\n" +
                "        SELECT * FROM txn_activity_item txn_act \n" +
                "        JOIN txn_activity_item_detail txn_detail\n" +
                "            ON txn_detail.header_id = txn_act.id\n" +
                "\t\tJOIN app_activity act \n" +
                "\t\t\tON txn_act.activity_id = act.id\n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "        JOIN txn_attendance_in att_cur\n" +
                "            ON att_cur.id = ?\n" +
                "        JOIN txn_attendance_in att\n" +
                "            ON att.store_id = att_cur.store_id\n" +
                "\t\t\tAND att.id != ?\n" +
                "            AND att.id = txn_act.attendance_in_id\n" +
                "\t\t\tAND DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "        WHERE act.id = ?\n" +
                "            AND act.status = 1 \n" +
                "            AND map.status > 0\n" +
                "            AND map.final_status IS NOT NULL\n" +
                "            AND map.final_status = txn_detail.answer\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Positions 1 and 2 are both attendanceInId: first to find the current attendance's store,
        // then to exclude that attendance. Positions 3 and 4 are the range, and 5 is the activity.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceInId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, attendanceInId);
        _argIndex = 3;
        _statement.bindString(_argIndex, dateFrom);
        _argIndex = 4;
        _statement.bindString(_argIndex, dateTo);
        _argIndex = 5;
        _statement.bindLong(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // Runs deleteItemsStatement through the prefixed field, removing every row of
        // txn_activity_item_old in one transaction. Nothing is bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMappingsStatement.acquire();
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMappingsStatement.release(_stmt);
        }
    }

    @Override
    public boolean hasFields() {
        // True when txn_activity_item_old has at least one row and the id of the first row
        // returned is nonzero. An empty table gives false.
        final String _sql = "SELECT id FROM txn_activity_item_old";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public void deleteHeaders(long headerId) {
        __db.assertNotSuspendingTransaction();
        // Sets status 2 on the header with this id. Detail rows and new_entry are left alone, so a
        // header whose new_entry is still 1 then matches getHeadersByType and the item summary
        // queries.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headerId);
        // begin the write transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItemsStatement.release(_stmt);
        }
    }


    // ---- from ActivityItemDaoImpl.5.java ----










    @Override
    public boolean hasHeaderCode(long headerId, String fieldCode) {
        // True when the activity has a mapping with status above 0 and a non-null final_status,
        // whose field has status 1 and carries fieldCode. headerId is bound to act.id, so the
        // value passed is compared as an activity id. A null fieldCode matches nothing.
        final String sql = "\n" +
                "        SELECT map.*\n" +
                "        FROM app_activity_field_mapping map\n" +
                "        JOIN app_activity act\n" +
                "            ON act.id = map.activity_id\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE act.id = ?\n" +
                "        AND field.code = ?\n" +
                "        AND map.final_status IS NOT NULL\n" +
                "        AND map.status > 0\n" +
                "        AND field.status = 1\n" +
                "    ";
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        if (fieldCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fieldCode);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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


    @Override
    public List<app.cache.model.ActivityInfo> searchActivityItems(long mappingId, String activityCode, String remarks, long[] activityIdArray, boolean isListId) {
        // The super call runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when that call returns
        // normally, and endTransaction() runs on every path, including after an exception.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final List<app.cache.model.ActivityInfo> result = super.searchActivityItems(mappingId, activityCode, remarks, activityIdArray, isListId);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean hasOpenHeader(long headerId, long parentHeaderId, String childFlag, String certFlag) {
        // True when the store has an attendance in the date window with a txn item for the
        // activity. headerId fills position 1, the store, and parentHeaderId fills position 2, the
        // activity. childFlag and certFlag are the range bounds and then the two exact days, as in
        // getActivityRecord.
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity \n" +
                "            ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att \n" +
                "            ON activity_txn.attendance_in_id = att.id\n" +
                "            AND att.store_id = ?\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "        )\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 3;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 4;
        _statement.bindString(_argIndex, certFlag);
        _argIndex = 5;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 6;
        _statement.bindString(_argIndex, certFlag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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

    @Override
    public List<app.cache.model.ActivityInfo> searchItems(String store_code, long store_id, Long channel_id, Long store_channel_id, Long branch_id, Long type_id, String frequency, String sql, long[] array, boolean isReq) {
        // Builds the activity search text piece by piece. The inner part picks, per activity, the
        // mapping rows that match the given scope values or are NULL, keeps the highest
        // is_required through MAX, and joins app_frequency. The outer part filters by status, name
        // pattern, excluded ids and date window, then puts required activities first and sorts by
        // `order`.
        final StringBuilder _stringBuilder =
                CommonHelpers.buildFiveStrings("\n", "        SELECT id, code, name, `order`, is_required, frequency_id FROM (", "\n", "            SELECT act.id, act.code, act.name, act.`order`, MAX(map.is_required) AS is_required, act.status, act.start_date, act.end_date, act.frequency_id", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "            FROM app_activity act", "\n", "            JOIN (", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                SELECT * FROM (", "\n", "                    SELECT map.* FROM app_activity_mapping_v2 map", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    WHERE (map.store_id IS NULL OR map.store_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.channel_id IS NULL OR map.channel_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.region_id IS NULL OR map.region_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND (map.user_type_id IS NULL OR map.user_type_id = ", "?", ")", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                    AND map.status = 1 and map.row_status = 1", "\n", "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                )", "\n", "                GROUP BY activity_id", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "            ) map ON act.id = map.activity_id", "\n", "            JOIN app_frequency frequency ON act.frequency_id = frequency.id", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "            WHERE act.status > 0", "\n", "            AND CASE ", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                WHEN ", "?", " IS NULL THEN 1 = 1", "\n");
        CommonHelpers.appendFourStrings(_stringBuilder, "                ELSE frequency.code = ", "?", "\n", "            END");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "            AND CASE WHEN ", "?", " = 1 ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "\t\t\t    THEN map.is_required = 1", "\n", "\t\t\t    ELSE 1 = 1");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "\t\t    END", "\n", "\t\t\tGROUP BY map.activity_id");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "            ORDER BY act.id ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id, map.user_type_id DESC, is_required DESC", "\n", "        ) activities");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "        WHERE status > 0", "\n", "        AND name LIKE ");
        CommonHelpers.appendThreeStrings(_stringBuilder, "?", "\n", "        AND id NOT IN (");
        // The id list gets one placeholder per array element. With an empty array the list is
        // empty, and SQLite accepts NOT IN () as true for every id.
        final int _inputSize = array.length;
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND CASE ");
        _stringBuilder.append("\n");
        _stringBuilder.append("           WHEN start_date IS NOT NULL AND end_date IS NOT NULL ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "               THEN DATE(", "?", ") BETWEEN DATE(start_date) AND DATE(end_date)");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "           WHEN start_date IS NOT NULL AND end_date IS NULL ", "\n", "               THEN DATE(");
        CommonHelpers.appendFourStrings(_stringBuilder, "?", ") >= DATE(start_date) ", "\n", "           WHEN start_date IS NULL AND end_date IS NOT NULL ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "               THEN DATE(", "?", ") <= DATE(end_date) ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "           ELSE 1 = 1 ", "\n", "        END ");
        CommonHelpers.appendFourStrings(_stringBuilder, "\n", "        GROUP BY id", "\n", "        ORDER BY is_required DESC, `order` ASC");
        final String _sql = CommonHelpers.appendTwoStrings(_stringBuilder, "\n", "    ");
        // There are twelve fixed placeholders plus one per excluded id. Worked example: with three
        // ids, positions 1 to 9 are the fixed filters, 10 to 12 the ids and 13 to 15 the date, so
        // _argCount is 15.
        final int _argCount = 12 + _inputSize;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Positions 1 to 5 are store_id, channel_id, store_channel_id, branch_id and type_id. They
        // are compared with store_id, channel_id, store_channel_id, region_id and user_type_id of
        // each mapping row. A null argument binds NULL, and map.x = NULL is never true, so only
        // mapping rows with NULL in that column pass.
        _statement.bindLong(_argIndex, store_id);
        _argIndex = 2;
        if (channel_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, channel_id);
        }
        _argIndex = 3;
        if (store_channel_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, store_channel_id);
        }
        _argIndex = 4;
        if (branch_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, branch_id);
        }
        _argIndex = 5;
        if (type_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, type_id);
        }
        _argIndex = 6;
        // frequency fills both the NULL test and the comparison. A null frequency lets every
        // frequency through; otherwise frequency.code must equal it exactly.
        if (frequency == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, frequency);
        }
        _argIndex = 7;
        if (frequency == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, frequency);
        }
        _argIndex = 8;
        // isReq becomes 1 or 0. With 1, only mapping rows with is_required = 1 are kept; with 0,
        // the CASE is always true.
        _statement.bindLong(_argIndex, isReq ? 1L : 0L);
        _argIndex = 9;
        // sql is the right side of name LIKE, so wildcards such as % must already be in the
        // string. Plain text matches whole names only, ignoring case for ASCII letters under
        // SQLite's default LIKE.
        _statement.bindString(_argIndex, sql);
        _argIndex = 10;
        // The ids take positions 10 through 9 + n in array order, right after the LIKE pattern.
        for (long _item_1 : array) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // the same value fills the three date checks after the id list
        _statement.bindString(_inputSize + 10, store_code);
        _statement.bindString(_inputSize + 11, store_code);
        // _argCount is n + 12, the last position. store_code goes into DATE(), so it must be a
        // date string. A value DATE() cannot parse makes every activity with a start or end date
        // fail the window.
        _statement.bindString(_argCount, store_code);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfOrder = r1.v.w0.a.e(_cursor, "order");
            final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
            final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final List<app.cache.model.ActivityInfo> _result = new ArrayList<>(_cursor.getCount());
            // Rows arrive in the order of the outer ORDER BY, required activities first and then
            // by `order`. The outer GROUP BY id has already reduced the rows to one per activity.
            while (_cursor.moveToNext()) {
                final app.cache.model.ActivityInfo _item;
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
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final int _tmpIsRequired;
                _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _item = new app.cache.model.ActivityInfo(_tmpId, _tmpCode, _tmpName, _tmpOrder, _tmpIsRequired, _tmpFrequencyId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean hasDetails(long headerId, long activityId) {
        // Position 1, att.store_id, receives activityId, and position 2, activity.id, receives
        // headerId. The store id therefore travels in activityId and the activity id in headerId.
        // The result is true when such a txn item exists and its first column is nonzero.
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity \n" +
                "            ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att \n" +
                "            ON activity_txn.attendance_in_id = att.id\n" +
                "            AND att.store_id = ?\n" +
                "        WHERE activity.id = ?\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, activityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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


    @Override
    public ActivityInfo findActivityEntity(long id) {
        // Loads the app_activity row into an ActivityInfo through its setters, but only when the
        // activity has a mapping and a field with status 1; otherwise it returns null. Extra rows
        // from several fields are ignored, because only the first is read.
        final String sql = "\n" +
                "        SELECT act.* \n" +
                "        FROM app_activity act \n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON map.activity_id = act.id\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE map.status = 1\n" +
                "        AND field.status = 1\n" +
                "        AND act.id = ?\n" +
                "        ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfOrder = r1.v.w0.a.e(_cursor, "order");
            final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
            final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
            final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final ActivityInfo _result;
            if (_cursor.moveToFirst()) {
                _result = new ActivityInfo();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _result.setActivityCode(_tmpCode);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setActivityName(_tmpName);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _result.setOrder(_tmpOrder);
                final int _tmpIsRequired;
                _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
                _result.setIsRequired(_tmpIsRequired);
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                _result.setStartDate(_tmpStartDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                _result.setEndDate(_tmpEndDate);
                final long _tmpFrequencyId;
                _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
                _result.setFrequencyId(_tmpFrequencyId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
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
    public boolean hasMatchingHeader(long headerId, long parentHeaderId, String checkDate) {
        // True when the store had an attendance on checkDate's day with a txn item for the
        // activity. Position 1, att.store_id, receives parentHeaderId, and position 2,
        // activity.id, receives headerId. DATE() compares both sides by day.
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity \n" +
                "            ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att \n" +
                "            ON activity_txn.attendance_in_id = att.id\n" +
                "            AND att.store_id = ?\n" +
                "        WHERE activity.id = ?\n" +
                "        AND DATE(att.attendance_date) = DATE(?)\n" +
                "        \n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, checkDate);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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

    @Override
    public List<ActivityFieldValue> getFieldValues(long fieldMappingId, long headerId) {
        // Lists every mapping of an activity, active or not, with a display name and any path or
        // answer recorded for one header. The name is the mapping's field_name, or the field's own
        // name when that is NULL. GROUP BY act_map.id gives one row per mapping, so a mapping with
        // several detail rows shows only one of them.
        final String sql = "\n" +
                "        SELECT CASE WHEN act_map.field_name IS NULL \n" +
                "                THEN field.name \n" +
                "               ELSE act_map.field_name END as name,\n" +
                "               act_map.id as field_mapping_id,\n" +
                "               field.id as field_id,\n" +
                "               field.code as field_code,\n" +
                "               detail.s3_path as s3_path,\n" +
                "               detail.answer as answer\n" +
                "        FROM app_activity_field_mapping act_map\n" +
                "        JOIN app_activity_field field\n" +
                "            ON field.id = act_map.field_id\n" +
                "        LEFT JOIN txn_activity_item_detail detail\n" +
                "            ON act_map.id = detail.activity_field_mapping_id\n" +
                "            AND detail.header_id = ?\n" +
                "        WHERE act_map.activity_id = ?\n" +
                "        GROUP BY act_map.id\n" +
                "        ORDER BY act_map.sequence, act_map.field_name\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        // Position 1, detail.header_id, receives fieldMappingId, and position 2,
        // act_map.activity_id, receives headerId. The header id therefore travels in
        // fieldMappingId and the activity id in headerId. A header with no details still yields
        // every mapping, with null path and answer.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fieldMappingId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfFieldMappingId = r1.v.w0.a.e(_cursor, "field_mapping_id");
            final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
            final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
            final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final List<ActivityFieldValue> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityFieldValue _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFieldMappingId;
                _tmpFieldMappingId = _cursor.getLong(_cursorIndexOfFieldMappingId);
                final long _tmpFieldId;
                _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
                final String _tmpFieldCode;
                if (_cursor.isNull(_cursorIndexOfFieldCode)) {
                    _tmpFieldCode = null;
                } else {
                    _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
                }
                final String _tmpS3Path;
                if (_cursor.isNull(_cursorIndexOfS3Path)) {
                    _tmpS3Path = null;
                } else {
                    _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                _item = new ActivityFieldValue(_tmpName, _tmpFieldMappingId, _tmpFieldId, _tmpFieldCode, _tmpS3Path, _tmpAnswer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean hasClosedHeader(long headerId, long parentHeaderId, String childFlag, String certFlag) {
        // True when another attendance, at the same store as the current one and in the date
        // window, has a txn item for the activity. headerId fills position 1, the current
        // attendance id, and parentHeaderId fills position 2, the activity. att.id != att_curr.id
        // leaves the current attendance out.
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att ON activity_txn.attendance_in_id = att.id\n" +
                "        JOIN txn_attendance_in att_curr ON att_curr.id = ?\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND att.store_id = att_curr.store_id\n" +
                "        AND att.id != att_curr.id\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "        )\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 3;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 4;
        _statement.bindString(_argIndex, certFlag);
        _argIndex = 5;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 6;
        _statement.bindString(_argIndex, certFlag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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

    @Override
    public String resolveCode(String formCode) {
        // Matches field.code in app_form_field, reached through the mapping's field_id. With GROUP
        // BY detail.id each group holds one detail, so GROUP_CONCAT returns that single answer and
        // the method returns the first group's. getRecordedValues, by contrast, concatenates every
        // answer.
        final String sql = "\n" +
                "        SELECT GROUP_CONCAT(detail.answer) \n" +
                "        FROM txn_activity_item_detail detail\n" +
                "        JOIN app_activity_field_mapping map\n" +
                "            ON detail.activity_field_mapping_id = map.id\n" +
                "        JOIN app_form_field field\n" +
                "            ON field.id = map.field_id\n" +
                "        WHERE field.code = ?\n" +
                "        GROUP BY detail.id\n" +
                "        ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (formCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, formCode);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = _tmp;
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
    public boolean hasHeaderInRange(long headerId, long parentHeaderId, String childFlag, String certFlag) {
        // Applies the same window test as hasOpenHeader, with the store condition in WHERE instead
        // of the join. Position 1, the activity, receives parentHeaderId, and position 2, the
        // store, receives headerId. Both methods therefore read headerId as the store and
        // parentHeaderId as the activity.
        final String sql = "\n" +
                "        SELECT activity_txn.* FROM txn_activity_item activity_txn\n" +
                "        JOIN app_activity activity ON activity.id = activity_txn.activity_id\n" +
                "        JOIN txn_attendance_in att ON activity_txn.attendance_in_id = att.id\n" +
                "        WHERE activity_txn.activity_id = ?\n" +
                "        AND att.store_id = ?\n" +
                "        AND (\n" +
                "            DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "            OR DATE(att.attendance_date) = DATE(?) \n" +
                "        )\n" +
                "        ORDER BY activity.`order`\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentHeaderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 4;
        _statement.bindString(_argIndex, certFlag);
        _argIndex = 5;
        _statement.bindString(_argIndex, childFlag);
        _argIndex = 6;
        _statement.bindString(_argIndex, certFlag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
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

    @Override
    public List<ActivityItemDetail> getDetails(long fieldMappingId, long headerId) {
        // Returns every detail row of one header for one mapping, which can be several, or an
        // empty list when there are none. headerId fills header.id and fieldMappingId the mapping
        // test.
        final String sql = "\n" +
                "        SELECT detail.* \n" +
                "        FROM txn_activity_item_detail detail\n" +
                "        JOIN txn_activity_item header\n" +
                "            ON header.id = detail.header_id\n" +
                "        WHERE header.id = ? \n" +
                "        AND detail.activity_field_mapping_id = ?\n" +
                "        ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, fieldMappingId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfActivityFieldMappingId = r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
            final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
            final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<ActivityItemDetail> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityItemDetail _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final Long _tmpActivityFieldMappingId;
                if (_cursor.isNull(_cursorIndexOfActivityFieldMappingId)) {
                    _tmpActivityFieldMappingId = null;
                } else {
                    _tmpActivityFieldMappingId = _cursor.getLong(_cursorIndexOfActivityFieldMappingId);
                }
                final String _tmpS3Path;
                if (_cursor.isNull(_cursorIndexOfS3Path)) {
                    _tmpS3Path = null;
                } else {
                    _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item = new ActivityItemDetail(_tmpId, _tmpHeaderId, _tmpActivityFieldMappingId, _tmpS3Path, _tmpAnswer, _tmpNewEntry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // ---- from ActivityItemDaoImpl.6.java ----








  /**
   * Despite the name, this inserts the given header and returns the long that insertAndReturnId() produces for it;
   * nothing is counted.
   */
  @Override
  public long insertHeader(final ActivityItemHeader header) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfActivityItemHeader.insertAndReturnId(header);
      // Reached only when insertAndReturnId() returns normally; if it throws, control jumps to the finally block
      // and setTransactionSuccessful() is skipped.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, including after an exception from insertAndReturnId().
      __db.endTransaction();
    }
  }

  @Override
  public List<ActivityMappingView> getActivityMaps(final long activityId, final Long headerId) {
    // Lists the active mappings of an active activity with active fields, ordered by sequence and
    // then field_name. Each row carries its field code and the path and answer recorded under
    // headerId. A null headerId binds NULL; detail.header_id = NULL never matches, so every row
    // comes back with null path and answer.
    final String _sql = "\n"
            + "        SELECT map.*, field.code as field_code, detail.s3_path as s3_path, detail.answer as answer\n"
            + "        FROM app_activity_field_mapping map\n"
            + "        JOIN app_activity_field field\n"
            + "            ON field.id = map.field_id\n"
            + "        JOIN app_activity act\n"
            + "            ON act.id = map.activity_id\n"
            + "        LEFT JOIN txn_activity_item_detail detail\n"
            + "            ON detail.activity_field_mapping_id = map.id\n"
            + "            AND detail.header_id = ?\n"
            + "        WHERE act.id = ?\n"
            + "        AND act.status = 1\n"
            + "        AND map.status = 1\n"
            + "        AND field.status = 1\n"
            + "        GROUP BY map.id\n"
            + "        ORDER BY map.sequence, map.field_name\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is the detail join's header_id and position 2 the activity, the reverse of the
    // parameter order.
    if (headerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, headerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, activityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
      final int _cursorIndexOfFieldName = r1.v.w0.a.e(_cursor, "field_name");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
      final int _cursorIndexOfHasAttachmentRemarks = r1.v.w0.a.e(_cursor, "has_attachment_remarks");
      final int _cursorIndexOfMinPictureCount = r1.v.w0.a.e(_cursor, "min_picture_count");
      final int _cursorIndexOfMaxPictureCount = r1.v.w0.a.e(_cursor, "max_picture_count");
      final int _cursorIndexOfMinFileCount = r1.v.w0.a.e(_cursor, "min_file_count");
      final int _cursorIndexOfMaxFileCount = r1.v.w0.a.e(_cursor, "max_file_count");
      final int _cursorIndexOfMaxFileSize = r1.v.w0.a.e(_cursor, "max_file_size");
      final int _cursorIndexOfFileTotalSize = r1.v.w0.a.e(_cursor, "file_total_size");
      final int _cursorIndexOfFileType = r1.v.w0.a.e(_cursor, "file_type");
      final int _cursorIndexOfDateFormat = r1.v.w0.a.e(_cursor, "date_format");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfFieldCode = r1.v.w0.a.e(_cursor, "field_code");
      final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
      final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
      final List<ActivityMappingView> _result = new ArrayList<ActivityMappingView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpChoices;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _tmpChoices = null;
        } else {
          _tmpChoices = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _tmpIsRequired;
        _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        final Integer _tmpHasAttachmentRemarks;
        if (_cursor.isNull(_cursorIndexOfHasAttachmentRemarks)) {
          _tmpHasAttachmentRemarks = null;
        } else {
          _tmpHasAttachmentRemarks = _cursor.getInt(_cursorIndexOfHasAttachmentRemarks);
        }
        final Integer _tmpMinPictureCount;
        if (_cursor.isNull(_cursorIndexOfMinPictureCount)) {
          _tmpMinPictureCount = null;
        } else {
          _tmpMinPictureCount = _cursor.getInt(_cursorIndexOfMinPictureCount);
        }
        final Integer _tmpMaxPictureCount;
        if (_cursor.isNull(_cursorIndexOfMaxPictureCount)) {
          _tmpMaxPictureCount = null;
        } else {
          _tmpMaxPictureCount = _cursor.getInt(_cursorIndexOfMaxPictureCount);
        }
        final Integer _tmpMinFileCount;
        if (_cursor.isNull(_cursorIndexOfMinFileCount)) {
          _tmpMinFileCount = null;
        } else {
          _tmpMinFileCount = _cursor.getInt(_cursorIndexOfMinFileCount);
        }
        final Integer _tmpMaxFileCount;
        if (_cursor.isNull(_cursorIndexOfMaxFileCount)) {
          _tmpMaxFileCount = null;
        } else {
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfMaxFileCount);
        }
        final Integer _tmpMaxFileSize;
        if (_cursor.isNull(_cursorIndexOfMaxFileSize)) {
          _tmpMaxFileSize = null;
        } else {
          _tmpMaxFileSize = _cursor.getInt(_cursorIndexOfMaxFileSize);
        }
        final Long _tmpFileTotalSize;
        if (_cursor.isNull(_cursorIndexOfFileTotalSize)) {
          _tmpFileTotalSize = null;
        } else {
          _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final Integer _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        final String _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpFieldCode;
        if (_cursor.isNull(_cursorIndexOfFieldCode)) {
          _tmpFieldCode = null;
        } else {
          _tmpFieldCode = _cursor.getString(_cursorIndexOfFieldCode);
        }
        final String _tmpS3Path;
        if (_cursor.isNull(_cursorIndexOfS3Path)) {
          _tmpS3Path = null;
        } else {
          _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _result.add(new ActivityMappingView(_tmpId,_tmpActivityId,_tmpFieldId,_tmpFieldName,_tmpChoices,_tmpIsRequired,_tmpHasAttachmentRemarks,_tmpMinPictureCount,_tmpMaxPictureCount,_tmpMinFileCount,_tmpMaxFileCount,_tmpMaxFileSize,_tmpFileTotalSize,_tmpFileType,_tmpDateFormat,_tmpFinalStatus,_tmpSequence,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy,_tmpFieldCode,_tmpS3Path,_tmpAnswer));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasDetail(final long mappingId) {
    // True when the activity has status 1 and at least one mapping with status above 0 and a
    // non-null final_status. The value tested is act.id of the first row, so an id of 0 would read
    // as false. The field join only requires the field row to exist.
    final String _sql = "\n"
            + "        SELECT act.id \n"
            + "        FROM app_activity act\n"
            + "        JOIN app_activity_field_mapping map\n"
            + "            ON map.activity_id = act.id\n"
            + "        JOIN app_activity_field field\n"
            + "            ON field.id = map.field_id\n"
            + "        WHERE act.id = ?\n"
            + "        AND act.status = 1  \n"
            + "        AND map.status > 0\n"
            + "        AND act.status = 1\n"
            + "        AND map.final_status IS NOT NULL\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mappingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0) != 0;
      } else {
        return false;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ActivityFieldMap getFieldMap(final long mappingId) {
    // Loads one mapping row by id into an ActivityFieldMap, or returns null when no row has that
    // id. Nullable limits become null Integer or Long values, and sequence, status and version are
    // read as plain ints.
    final String _sql = "\n"
            + "        SELECT * FROM app_activity_field_mapping WHERE id = ?\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mappingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
      final int _cursorIndexOfFieldName = r1.v.w0.a.e(_cursor, "field_name");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
      final int _cursorIndexOfHasAttachmentRemarks = r1.v.w0.a.e(_cursor, "has_attachment_remarks");
      final int _cursorIndexOfMinPictureCount = r1.v.w0.a.e(_cursor, "min_picture_count");
      final int _cursorIndexOfMaxPictureCount = r1.v.w0.a.e(_cursor, "max_picture_count");
      final int _cursorIndexOfMinFileCount = r1.v.w0.a.e(_cursor, "min_file_count");
      final int _cursorIndexOfMaxFileCount = r1.v.w0.a.e(_cursor, "max_file_count");
      final int _cursorIndexOfMaxFileSize = r1.v.w0.a.e(_cursor, "max_file_size");
      final int _cursorIndexOfFileTotalSize = r1.v.w0.a.e(_cursor, "file_total_size");
      final int _cursorIndexOfFileType = r1.v.w0.a.e(_cursor, "file_type");
      final int _cursorIndexOfDateFormat = r1.v.w0.a.e(_cursor, "date_format");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final ActivityFieldMap _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpChoices;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _tmpChoices = null;
        } else {
          _tmpChoices = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _tmpIsRequired;
        _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        final Integer _tmpHasAttachmentRemarks;
        if (_cursor.isNull(_cursorIndexOfHasAttachmentRemarks)) {
          _tmpHasAttachmentRemarks = null;
        } else {
          _tmpHasAttachmentRemarks = _cursor.getInt(_cursorIndexOfHasAttachmentRemarks);
        }
        final Integer _tmpMinPictureCount;
        if (_cursor.isNull(_cursorIndexOfMinPictureCount)) {
          _tmpMinPictureCount = null;
        } else {
          _tmpMinPictureCount = _cursor.getInt(_cursorIndexOfMinPictureCount);
        }
        final Integer _tmpMaxPictureCount;
        if (_cursor.isNull(_cursorIndexOfMaxPictureCount)) {
          _tmpMaxPictureCount = null;
        } else {
          _tmpMaxPictureCount = _cursor.getInt(_cursorIndexOfMaxPictureCount);
        }
        final Integer _tmpMinFileCount;
        if (_cursor.isNull(_cursorIndexOfMinFileCount)) {
          _tmpMinFileCount = null;
        } else {
          _tmpMinFileCount = _cursor.getInt(_cursorIndexOfMinFileCount);
        }
        final Integer _tmpMaxFileCount;
        if (_cursor.isNull(_cursorIndexOfMaxFileCount)) {
          _tmpMaxFileCount = null;
        } else {
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfMaxFileCount);
        }
        final Integer _tmpMaxFileSize;
        if (_cursor.isNull(_cursorIndexOfMaxFileSize)) {
          _tmpMaxFileSize = null;
        } else {
          _tmpMaxFileSize = _cursor.getInt(_cursorIndexOfMaxFileSize);
        }
        final Long _tmpFileTotalSize;
        if (_cursor.isNull(_cursorIndexOfFileTotalSize)) {
          _tmpFileTotalSize = null;
        } else {
          _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final Integer _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        final String _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result = new ActivityFieldMap(_tmpId,_tmpActivityId,_tmpFieldId,_tmpFieldName,_tmpChoices,_tmpIsRequired,_tmpHasAttachmentRemarks,_tmpMinPictureCount,_tmpMaxPictureCount,_tmpMinFileCount,_tmpMaxFileCount,_tmpMaxFileSize,_tmpFileTotalSize,_tmpFileType,_tmpDateFormat,_tmpFinalStatus,_tmpSequence,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy);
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
  public void updateFieldValues(final long mappingId, final long fieldId, final long headerId,
      final long hostId, final long newEntry, final long itemId, final long location,
      final long locationId) {
    __db.assertNotSuspendingTransaction();
    // The _stmt taken from acquire() here is given back through release() in the finally block on every path.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfCopyOldDetails.acquire();
    int _argIndex = 1;
    // Each position is the field id used by one UNION branch of copyOldDetails. They are 1
    // mappingId for contacts, 2 fieldId for remarks, 3 itemId for photos, 4 location for files, 5
    // hostId for single select, 6 newEntry for multi select, 7 locationId for attachment type 3
    // and 8 headerId for numeric answers.
    _stmt.bindLong(_argIndex, mappingId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fieldId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, itemId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, location);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, hostId);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, newEntry);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, locationId);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, headerId);
    // Binding happens before assertNotMainThread() and beginTransaction(), so a failure while binding throws before that bracket is
    // entered.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // executeInsert on an INSERT ... SELECT inserts every row the SELECT yields, and its return
      // value is not used. When no old row joins a header, nothing is inserted and the transaction
      // still commits.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs on every path; setTransactionSuccessful() was reached only if executeInsert returned normally.
      __db.endTransaction();
      __preparedStmtOfCopyOldDetails.release(_stmt);
    }
  }

  @Override
  public void clearFieldMaps() {
    __db.assertNotSuspendingTransaction();
    // Runs clearFieldsStatement through __preparedStmtOfDeleteItems; this is the INSERT OR IGNORE
    // that copies txn_activity_item_old into txn_activity_item, and nothing is deleted.
    // updateFieldValues finds a header for an old item only when a txn_activity_item row with the
    // same activity and attendance exists, which this copy supplies.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  @Override
  public List<ActivityFieldMap> getFieldMaps(final long activityId) {
    // Returns every mapping of the activity regardless of status, in whatever order SQLite yields.
    // getActivityMaps returns only the active ones, in sequence order.
    final String _sql = "\n"
            + "        SELECT * FROM app_activity_field_mapping WHERE activity_id = ?\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfFieldId = r1.v.w0.a.e(_cursor, "field_id");
      final int _cursorIndexOfFieldName = r1.v.w0.a.e(_cursor, "field_name");
      final int _cursorIndexOfChoices = r1.v.w0.a.e(_cursor, "choices");
      final int _cursorIndexOfIsRequired = r1.v.w0.a.e(_cursor, "is_required");
      final int _cursorIndexOfHasAttachmentRemarks = r1.v.w0.a.e(_cursor, "has_attachment_remarks");
      final int _cursorIndexOfMinPictureCount = r1.v.w0.a.e(_cursor, "min_picture_count");
      final int _cursorIndexOfMaxPictureCount = r1.v.w0.a.e(_cursor, "max_picture_count");
      final int _cursorIndexOfMinFileCount = r1.v.w0.a.e(_cursor, "min_file_count");
      final int _cursorIndexOfMaxFileCount = r1.v.w0.a.e(_cursor, "max_file_count");
      final int _cursorIndexOfMaxFileSize = r1.v.w0.a.e(_cursor, "max_file_size");
      final int _cursorIndexOfFileTotalSize = r1.v.w0.a.e(_cursor, "file_total_size");
      final int _cursorIndexOfFileType = r1.v.w0.a.e(_cursor, "file_type");
      final int _cursorIndexOfDateFormat = r1.v.w0.a.e(_cursor, "date_format");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final List<ActivityFieldMap> _result = new ArrayList<ActivityFieldMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpChoices;
        if (_cursor.isNull(_cursorIndexOfChoices)) {
          _tmpChoices = null;
        } else {
          _tmpChoices = _cursor.getString(_cursorIndexOfChoices);
        }
        final int _tmpIsRequired;
        _tmpIsRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        final Integer _tmpHasAttachmentRemarks;
        if (_cursor.isNull(_cursorIndexOfHasAttachmentRemarks)) {
          _tmpHasAttachmentRemarks = null;
        } else {
          _tmpHasAttachmentRemarks = _cursor.getInt(_cursorIndexOfHasAttachmentRemarks);
        }
        final Integer _tmpMinPictureCount;
        if (_cursor.isNull(_cursorIndexOfMinPictureCount)) {
          _tmpMinPictureCount = null;
        } else {
          _tmpMinPictureCount = _cursor.getInt(_cursorIndexOfMinPictureCount);
        }
        final Integer _tmpMaxPictureCount;
        if (_cursor.isNull(_cursorIndexOfMaxPictureCount)) {
          _tmpMaxPictureCount = null;
        } else {
          _tmpMaxPictureCount = _cursor.getInt(_cursorIndexOfMaxPictureCount);
        }
        final Integer _tmpMinFileCount;
        if (_cursor.isNull(_cursorIndexOfMinFileCount)) {
          _tmpMinFileCount = null;
        } else {
          _tmpMinFileCount = _cursor.getInt(_cursorIndexOfMinFileCount);
        }
        final Integer _tmpMaxFileCount;
        if (_cursor.isNull(_cursorIndexOfMaxFileCount)) {
          _tmpMaxFileCount = null;
        } else {
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfMaxFileCount);
        }
        final Integer _tmpMaxFileSize;
        if (_cursor.isNull(_cursorIndexOfMaxFileSize)) {
          _tmpMaxFileSize = null;
        } else {
          _tmpMaxFileSize = _cursor.getInt(_cursorIndexOfMaxFileSize);
        }
        final Long _tmpFileTotalSize;
        if (_cursor.isNull(_cursorIndexOfFileTotalSize)) {
          _tmpFileTotalSize = null;
        } else {
          _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final Integer _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        final String _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.add(new ActivityFieldMap(_tmpId,_tmpActivityId,_tmpFieldId,_tmpFieldName,_tmpChoices,_tmpIsRequired,_tmpHasAttachmentRemarks,_tmpMinPictureCount,_tmpMaxPictureCount,_tmpMinFileCount,_tmpMaxFileCount,_tmpMaxFileSize,_tmpFileTotalSize,_tmpFileType,_tmpDateFormat,_tmpFinalStatus,_tmpSequence,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityField> getAllFields() {
    // Returns all app_activity_field rows, active or not, with no ordering.
    final String _sql = "SELECT * FROM app_activity_field";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final List<ActivityField> _result = new ArrayList<ActivityField>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.add(new ActivityField(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpVersion,_tmpCreatedDate,_tmpModifiedDate,_tmpModifiedBy));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ActivityItemHeader findHeader(final long activityId, final long attendanceId) {
    // Returns the header of one activity within one attendance, or null. If several rows share
    // that pair, the first one SQLite returns wins.
    final String _sql = "SELECT * FROM txn_activity_item WHERE activity_id = ? AND attendance_in_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendanceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItemHeader _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the inherited logic between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if super returns normally,
   * so an exception from any step skips setTransactionSuccessful().
   */
  @Override
  public void linkDetailsToHeaders(final List<ActivityItemDetail> items) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.linkDetailsToHeaders(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same bracket as linkDetailsToHeaders: setTransactionSuccessful() runs only when super.saveApiItems returns without
   * throwing, and endTransaction() runs on every path.
   */
  @Override
  public void saveApiItems(final List<ApiActivityItem> activityItems) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.saveApiItems(activityItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


    // ---- from ActivityItemDaoImpl.7.java ----


  @Override
  public ActivityItemHeader findHeaderByServerId(final long attendanceInId) {
    // The argument is compared with txn_activity_item.host_id, not with the local id or an
    // attendance column. The first matching header, or null, is returned.
    final String _sql = "SELECT * FROM txn_activity_item WHERE host_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceInId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final ActivityItemHeader _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Delegates to ActivityDao inside the bracket. If super.saveMaps throws, __db.setTransactionSuccessful() is skipped and
   * __db.endTransaction() still runs.
   */
  @Override
  public void saveMaps(final java.util.List<ActivityMap> mapList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.saveMaps(mapList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActivityItemDetail> getDetailsByCodes(final long activityId, final long attendanceId,
      final List<String> codes) {
    // Builds a query for the details, under one activity's header in one attendance, whose field
    // code is not in codes. Worked example: with two codes, the placeholders are 1 activity, 2
    // attendance, and 3 and 4 the codes, so _argCount is 4.
    StringBuilder stringBuilder = CommonHelpers.buildFiveStrings("\n",
        "        SELECT detail.* ", "\n", "        FROM txn_activity_item_detail detail", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        JOIN txn_activity_item header", "\n",
        "            ON header.id = detail.header_id", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        JOIN app_activity_field_mapping mapping", "\n",
        "            ON detail.activity_field_mapping_id = mapping.id", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        JOIN app_activity_field field", "\n",
        "            ON field.id = mapping.field_id", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        WHERE header.activity_id = ", "?", " ", "\n");
    CommonHelpers.appendFourStrings(stringBuilder,
        "        AND header.attendance_in_id = ", "?", "\n",
        "        AND field.code NOT IN (");
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(")").append("\n").append("        ");
    final String _sql = stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 3;
    // A null entry is bound as NULL, and field.code NOT IN a list holding NULL is never true, so a
    // single null in codes empties the result. An empty codes list makes NOT IN () true for every
    // detail.
    for (String _item : codes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
      final int _cursorIndexOfActivityFieldMappingId = r1.v.w0.a.e(_cursor, "activity_field_mapping_id");
      final int _cursorIndexOfS3Path = r1.v.w0.a.e(_cursor, "s3_path");
      final int _cursorIndexOfAnswer = r1.v.w0.a.e(_cursor, "answer");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final List<ActivityItemDetail> _result = new ArrayList<ActivityItemDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityItemDetail _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final Long _tmpActivityFieldMappingId;
        if (_cursor.isNull(_cursorIndexOfActivityFieldMappingId)) {
          _tmpActivityFieldMappingId = null;
        } else {
          _tmpActivityFieldMappingId = _cursor.getLong(_cursorIndexOfActivityFieldMappingId);
        }
        final String _tmpS3Path;
        if (_cursor.isNull(_cursorIndexOfS3Path)) {
          _tmpS3Path = null;
        } else {
          _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        _item_1 = new ActivityItemDetail(_tmpId,_tmpHeaderId,_tmpActivityFieldMappingId,_tmpS3Path,_tmpAnswer,_tmpNewEntry);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveFieldMappings() {
    // Wraps the inherited saveFieldMappings in one transaction. If it throws,
    // setTransactionSuccessful() is skipped and endTransaction() rolls back every write it made.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.saveFieldMappings();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long countHeaders(final long storeId) {
    // Returns the local id of the first txn_activity_item row whose host_id equals the argument,
    // or 0 when none matches. The rows are not counted.
    final String _sql = "SELECT id FROM txn_activity_item WHERE host_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMap(final long ref, final Long mapId, final int status, final int finalStatus) {
    __db.assertNotSuspendingTransaction();
    // Position 1 takes status into is_required, 2 takes finalStatus into status, 3 takes ref as
    // activity_id and 4 takes mapId as store_id. A null mapId binds NULL, which matches no row
    // because of store_id = ?.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, finalStatus);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, ref);
    _argIndex = 4;
    if (mapId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, mapId);
    }
    // Binding happens before the bracket, so a bind failure never reaches __db.beginTransaction().
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release the shared statement so it can be acquired again
      clearStatement.release(_stmt);
    }
  }

  @Override
  public List<ActivityItemHeader> getHeadersByActivity(final long activityId) {
    // The argument is compared with attendance_in_id. The result is every txn item of one
    // attendance with status above 0 whose activity exists in app_activity.
    final String _sql = "\n"
            + "        SELECT tai.* FROM txn_activity_item tai\n"
            + "        JOIN app_activity aa ON tai.activity_id = aa.id\n"
            + "        WHERE tai.attendance_in_id = ?\n"
            + "        AND tai.status > 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityItemHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteMaps(final long storeId) {
    __db.assertNotSuspendingTransaction();
    // storeId is bound to the detail row's id, so the one detail with that id gets new_entry = 0.
    // No store column is involved.
    final SupportSQLiteStatement _stmt = deleteByHostStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, storeId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Same release step as in updateMap. It runs after __db.endTransaction() and whether or not the delete
      // threw.
      deleteByHostStatement.release(_stmt);
    }
  }

  @Override
  public List<ActivityItemHeader> getHeadersByIds(final long[] ids) {
    // _argCount equals ids.length, so the IN list must carry exactly that many placeholders; ids
    // are bound from position 1 in array order. Rows come back in SQLite's order, not the array's,
    // and unknown ids are simply absent.
    StringBuilder stringBuilder = CommonHelpers.newBuilderWithString("SELECT * FROM txn_activity_item WHERE id IN (");
    final int _inputSize = ids.length;
    final String _sql = CommonHelpers.appendIntWithHelper(stringBuilder, _inputSize, ")");
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityItemHeader _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item_1 = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteHeader(final long ref, final long link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByActivityStatement.acquire();
    int _argIndex = 1;
    // link fills position 1, host_id, and ref fills position 2, the row id; this is the reverse of
    // the parameter order.
    _stmt.bindLong(_argIndex, link);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ref);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteByActivityStatement.release(_stmt);
    }
  }

  @Override
  public List<ActivityFieldEntity> getItemsByType(final long storeId, final Long activityId,
      final int activityStatus, final String queryDate) {
    // txn_id, txn_is_finalized and txn_status are the literal 0 here, so every entity built below
    // gets 0 for all three and a non-null txn id. The inner mapping subquery and the outer GROUP
    // BY each reduce the rows to one per activity_id. ROWID is exposed as row_id for the entity.
    // The SQLite of SDK 35 gives a subquery no rowid (NULL); COALESCE keeps each group's first row either way.
    final String _sql = "\n"
            + "        SELECT a.ROWID AS row_id, a.* FROM (\n"
            + "            SELECT activity.id AS activity_id, \n"
            + "                activity.name AS activity_name, \n"
            + "                activity.code AS activity_code,\n"
            + "                map.is_required AS activity_required,\n"
            + "                activity.`order` AS activity_order,\n"
            + "                activity_map.final_status AS final_status,\n"
            + "                0 AS txn_id, \n"
            + "                0 as txn_is_finalized, \n"
            + "                0 AS txn_status, \n"
            + "                activity.frequency_id AS frequency_id\n"
            + "            FROM app_activity activity \n"
            + "            JOIN app_activity_field_mapping activity_map\n"
            + "                ON activity_map.activity_id = activity.id\n"
            + "                AND activity_map.status > 0\n"
            + "            JOIN app_activity_field activity_field\n"
            + "                ON activity_field.id = activity_map.field_id\n"
            + "                AND activity_field.status = 1\n"
            + "            JOIN (\n"
            + "                SELECT * FROM (\n"
            + "                    SELECT map.* FROM app_activity_mapping_v2 map\n"
            + "                    LEFT JOIN app_store store ON store.id = ?\n"
            + "                    LEFT JOIN app_user user\n"
            + "                    WHERE (map.store_id IS NULL OR map.store_id = store.id)\n"
            + "                    AND (map.channel_id IS NULL OR map.channel_id = store.channel_id)\n"
            + "                    AND (map.store_channel_id IS NULL OR map.store_channel_id = store.store_channel_id)\n"
            + "                    AND (map.region_id IS NULL OR map.region_id = store.region_id)\n"
            + "                    AND (map.user_type_id IS NULL OR map.user_type_id = user.user_type_id)\n"
            + "                    AND CASE (?)\n"
            + "                    WHEN 1 THEN map.status = 1 AND map.row_status = 1\n"
            + "                    ELSE map.status = 0 OR map.row_status = 0\n"
            + "                    END\n"
            + "                    ORDER BY map.activity_id, map.id DESC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC\n"
            + "                )\n"
            + "                GROUP BY activity_id\n"
            + "            ) map ON activity.id = map.activity_id\n"
            + "            WHERE CASE (?)\n"
            + "                WHEN 1 THEN activity.status = 1 \n"
            + "                ELSE activity.status = 0\n"
            + "                END\n"
            + "            AND CASE\n"
            + "                WHEN ? IS NULL THEN 1 = 1\n"
            + "                ELSE activity.frequency_id = ?\n"
            + "            END\n"
            + "             AND CASE \n"
            + "                WHEN activity.start_date IS NOT NULL AND activity.end_date IS NOT NULL \n"
            + "                    THEN DATE(?) BETWEEN DATE(activity.start_date) AND DATE(activity.end_date)\n"
            + "                WHEN activity.start_date IS NOT NULL \n"
            + "                    THEN DATE(?) >= DATE(activity.start_date)\n"
            + "                WHEN activity.end_date IS NOT NULL \n"
            + "                    THEN DATE(?) <= DATE(activity.end_date) \n"
            + "                ELSE 1 = 1 \n"
            + "            END \n"
            + "\t        ORDER BY activity.`order` ASC, map.store_id DESC, map.channel_id DESC, map.store_channel_id DESC, map.region_id DESC, map.user_type_id DESC, map.is_required DESC, activity.name DESC\n"
            + "        ) a\n"
            + "        JOIN app_activity b ON a.activity_id = b.id\n"
            + "        GROUP BY activity_id \n"
            + "        HAVING MIN(COALESCE(a.ROWID, 1))\n"
            + "        ORDER BY a.activity_required DESC, b.`order` ASC\n"
            + "    ";
    // There are eight placeholders. 1 is storeId for the store inside the mapping subquery. 2 and
    // 3 are activityStatus for the mapping and activity CASEs. 4 and 5 are activityId, which is
    // compared with activity.frequency_id. 6 to 8 are queryDate for the window tests.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    // activityStatus 1 keeps active mappings and activities. Any other value selects the inactive
    // ones, the same rule as code in getItemsByState.
    _statement.bindLong(_argIndex, activityStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, activityStatus);
    _argIndex = 4;
    // A null activityId lets every frequency through, while a value keeps activities whose
    // frequency_id equals it.
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, activityId);
    }
    _argIndex = 5;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, activityId);
    }
    _argIndex = 6;
    _statement.bindString(_argIndex, queryDate);
    _argIndex = 7;
    _statement.bindString(_argIndex, queryDate);
    _argIndex = 8;
    _statement.bindString(_argIndex, queryDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = r1.v.w0.a.e(_cursor, "row_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfActivityName = r1.v.w0.a.e(_cursor, "activity_name");
      final int _cursorIndexOfActivityCode = r1.v.w0.a.e(_cursor, "activity_code");
      final int _cursorIndexOfActivityRequired = r1.v.w0.a.e(_cursor, "activity_required");
      final int _cursorIndexOfActivityOrder = r1.v.w0.a.e(_cursor, "activity_order");
      final int _cursorIndexOfFinalStatus = r1.v.w0.a.e(_cursor, "final_status");
      final int _cursorIndexOfTxnId = r1.v.w0.a.e(_cursor, "txn_id");
      final int _cursorIndexOfTxnIsFinalized = r1.v.w0.a.e(_cursor, "txn_is_finalized");
      final int _cursorIndexOfTxnStatus = r1.v.w0.a.e(_cursor, "txn_status");
      final int _cursorIndexOfFrequencyId = r1.v.w0.a.e(_cursor, "frequency_id");
      final List<ActivityFieldEntity> _result = new ArrayList<ActivityFieldEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityFieldEntity _item;
        final long _tmpRefActivityId;
        _tmpRefActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpActivityName;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivityName = null;
        } else {
          _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        }
        final String _tmpActivityCode;
        if (_cursor.isNull(_cursorIndexOfActivityCode)) {
          _tmpActivityCode = null;
        } else {
          _tmpActivityCode = _cursor.getString(_cursorIndexOfActivityCode);
        }
        final int _tmpActivityRequired;
        _tmpActivityRequired = _cursor.getInt(_cursorIndexOfActivityRequired);
        final int _tmpActivityOrder;
        _tmpActivityOrder = _cursor.getInt(_cursorIndexOfActivityOrder);
        final Integer _tmpFinalStatus;
        if (_cursor.isNull(_cursorIndexOfFinalStatus)) {
          _tmpFinalStatus = null;
        } else {
          _tmpFinalStatus = _cursor.getInt(_cursorIndexOfFinalStatus);
        }
        final Long _tmpTxnId;
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _tmpTxnId = null;
        } else {
          _tmpTxnId = _cursor.getLong(_cursorIndexOfTxnId);
        }
        final int _tmpIsFinalized;
        _tmpIsFinalized = _cursor.getInt(_cursorIndexOfTxnIsFinalized);
        final int _tmpTxnStatus;
        _tmpTxnStatus = _cursor.getInt(_cursorIndexOfTxnStatus);
        final long _tmpFrequencyId;
        _tmpFrequencyId = _cursor.getLong(_cursorIndexOfFrequencyId);
        // row_id is read straight from the a.ROWID column and passed as the last constructor
        // argument.
        _item = new ActivityFieldEntity(_tmpRefActivityId,_tmpActivityName,_tmpActivityCode,_tmpActivityRequired,_tmpActivityOrder,_tmpFinalStatus,_tmpTxnId,_tmpIsFinalized,_tmpTxnStatus,_tmpFrequencyId,_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The whole list goes to the adapter in one call. If it throws, __db.setTransactionSuccessful() is skipped and __db.endTransaction()
   * still runs.
   */
  @Override
  public void saveMeta(final java.util.List<? extends ActivityInfo> itemList) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      activityItemInsertAdapter.insert(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActivityItemHeader> getHeadersForMap(final long attendanceId) {
    // Returns the txn items with status above 0 from every attendance at the same store on the
    // same day as the given attendance, the given one included. DATE() compares days, so different
    // times of day still match.
    final String _sql = "\n"
            + "        SELECT * FROM txn_activity_item \n"
            + "        WHERE attendance_in_id IN (\n"
            + "            SELECT att.id FROM txn_attendance_in att\n"
            + "            JOIN txn_attendance_in curr_att ON curr_att.id = ?\n"
            + "            WHERE DATE(att.attendance_date) = DATE(curr_att.attendance_date)\n"
            + "            AND att.store_id = curr_att.store_id\n"
            + "        )\n"
            + "        AND status > 0;\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
      final int _cursorIndexOfActivityId = r1.v.w0.a.e(_cursor, "activity_id");
      final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
      final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final List<ActivityItemHeader> _result = new ArrayList<ActivityItemHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityItemHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final long _tmpAttendanceInId;
        _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpNewEntry;
        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item = new ActivityItemHeader(_tmpId,_tmpHostId,_tmpAttendanceInId,_tmpActivityId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpNewEntry,_tmpCreatedDate,_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveFieldMaps(final java.util.List<ActivityFieldMap> fieldMappingList) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list goes to the OR REPLACE adapter in one call and one transaction. A failure
      // on any row rolls back the rows written before it.
      activityFieldMapInsertAdapter.insert(fieldMappingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The result is taken before __db.setTransactionSuccessful() and returned only after __db.endTransaction() has run in finally.
   */
  @Override
  public List<ActivityItemHeader> loadItemsWithTotals(final long[] idsToLoad) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final List<ActivityItemHeader> _result = super.loadItemsWithTotals(idsToLoad);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveFields(final java.util.List<ActivityField> fieldList) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Follows the same single-transaction rule as saveFieldMaps, for app_activity_field rows.
      activityFieldInsertionAdapter.insert(fieldList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

    @Override
    public long getActivityItemId(final long hostId) {
        // Delegates to AttachmentDaoImpl.localId, passing __db, the query that finds the local
        // txn_activity_item id for a host_id, and hostId.
        return AttachmentDaoImpl.localId(__db, "SELECT id FROM txn_activity_item WHERE host_id = ?", hostId);
    }

  @Override
  public long getNewHeaderId() {
    // Uses the same next-id rule as countItems: the highest id plus one, or 1 for an empty table.
    // Worked example: ids 4 and 9 give 10. An aggregate without GROUP BY yields one row even for
    // an empty table, and IFNULL turns its NULL maximum into 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(id), 0) + 1 FROM txn_activity_item", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 1L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getRecordedValues(final String code) {
    // Concatenates every non-NULL answer stored for fields with this code, separated by a comma
    // and a space; the SQL does not fix the order inside the string. With no matching answers,
    // GROUP_CONCAT returns NULL and the method returns null. Worked example: two answers give one
    // string with ", " between them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT GROUP_CONCAT(d.answer, ', ') FROM txn_activity_item_detail d"
        + " JOIN app_activity_field_mapping m ON m.id = d.activity_field_mapping_id"
        + " JOIN app_activity_field f ON f.id = m.field_id WHERE f.code = ? AND d.answer IS NOT NULL", 1);
    _statement.bindString(1, code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
