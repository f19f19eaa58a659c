/*
 * Describes one file attached to an attendance record, with JSON key names for Moshi and a
 * DiffUtil callback for lists. Several pairs of methods reach the same field under two names
 * (getModelId and getTableId, setModelRecordId and setEntryId, setWebId and setId, setServerId and
 * setHostId, setSync and setNewEntry), so a change through either name is seen through both.
 * equals and hashCode use the same seven fields, while the diff callback uses a different set. An
 * item can therefore be unequal under equals yet unchanged for DiffUtil, or the reverse.
 */
package app.attendance.model;

import androidx.recyclerview.widget.DiffUtil;

import com.squareup.moshi.Json;

import java.util.Objects;

/**
 * Model for AttendanceAttachment
 */
public class AttendanceAttachment {

    /**
     * areItemsTheSame treats two items as the same entry when their ids match. areContentsTheSame also requires equal s3Key,
     * filename and status. Type, code, hostId and the dates affect neither.
     */
    public static final DiffUtil.ItemCallback<AttendanceAttachment> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<AttendanceAttachment>() {

                @Override
                public boolean areContentsTheSame(AttendanceAttachment o, AttendanceAttachment n) {
                    // Calls equals on the old item's s3Key and filename, so both must be non-null
                    // on the old item; a null on the new item only makes the contents differ. The
                    // id check repeats areItemsTheSame.
                    boolean isTheSame = o.getS3Key().equals(n.getS3Key())
                            && o.getFilename().equals(n.getFilename())
                            && o.getStatus() == n.getStatus()
                            && o.getId() == n.getId();
                    return isTheSame;
                }

                @Override
                public boolean areItemsTheSame(AttendanceAttachment o, AttendanceAttachment n) {
                    // Compares the primitive ids, so any two attachments still carrying the
                    // default id of 0 count as the same item.
                    return  o.getId() == n.getId();
                }
            };

    /**
     * Starts at 0. The full constructor never sets it, so an attachment built that way keeps 0
     * until setId or setWebId runs.
     */
    @Json(name = "id")
    private long id = 0;

    @Json(name = "host_id")
    private long hostId;

    @Json(name = "table_id")
    private long tableId;

    @Json(name = "entry_id")
    private long entryId;

    @Json(name = "code")
    private String code;

    @Json(name = "attendance_id")
    private long attendanceId;

    @Json(name = "s3_key")
    private String s3Key;

    private String oldS3Key;

    @Json(name = "filename")
    private String filename;

    @Json(name = "type")
    private int type;

    @Json(name = "status")
    private int status;

    @Json(name = "created_date")
    private String createdDate;

    @Json(name = "modified_date")
    private String modifiedDate;

    private int newEntry;

    /**
     * AttendanceAttachment Constructor
     */
    public AttendanceAttachment() {
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAttendanceId() {
        return attendanceId;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getEntryId() {
        return entryId;
    }

    public String getFilename() {
        return filename;
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not an AttendanceAttachment, including null, falls through and returns
        // false.
        boolean isEqual = false;
        if (obj instanceof AttendanceAttachment) {
            AttendanceAttachment client = (AttendanceAttachment)obj;

            // check if equal in terms of value
            isEqual = this.id == client.id
                    && this.hostId == client.hostId
                    && this.tableId == client.tableId
                    && this.entryId == client.entryId
                    && this.attendanceId == client.attendanceId
                    && this.filename.equals(client.filename)
                    && this.s3Key.equals(client.s3Key);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes.
        // Objects.hash accepts nulls, but equals needs this object's filename and s3Key to be
        // non-null because it calls equals on them.
        return Objects.hash(id, hostId, tableId, entryId, attendanceId, filename, s3Key);
    }

    public long getHostId() {
        return hostId;
    }

    public long getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getNewEntry() {
        return newEntry;
    }

    public String getOldS3Key() {
        return oldS3Key;
    }

    public String getS3Key() {
        return s3Key;
    }

    public int getStatus() {
        return status;
    }

    public long getTableId() {
        return tableId;
    }

    public int getType() {
        return type;
    }

    public void setAttendanceId(long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNewEntry(int newEntry) {
        this.newEntry = newEntry;
    }

    // The attachment upload's names: the table (model) and row (record) the file belongs to, the
    // local and server ids and the pending flag.
    public long getModelId() {
        return tableId;
    }

    public long getRecordId() {
        return entryId;
    }

    public void setModelRecordId(long entryId) {
        this.entryId = entryId;
    }

    public void setWebId(long id) {
        this.id = id;
    }

    public void setServerId(long hostId) {
        this.hostId = hostId;
    }

    public void setSync(int newEntry) {
        this.newEntry = newEntry;
    }

    public void setOldS3Key(String oldS3Key) {
        this.oldS3Key = oldS3Key;
    }

    public void setS3Key(String s3Key) {
        this.s3Key = s3Key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * AttendanceAttachment Constructor
     *
     * @param hostId Id of the company
     * @param attendanceId Id of the clockIn entry
     * @param filename Filename of the photo
     * @param createdDate Date created
     * @param modifiedDate Date modified
     * @param status Active, Deleted etc.
     * @param newEntry Whether the entry is to be created
     */
    public AttendanceAttachment(long hostId, long tableId, long entryId, String code,
                                long attendanceId,
                                String s3Key, String filename, int type, int status,
                                String createdDate, String modifiedDate, int newEntry) {
        // The id and oldS3Key are not parameters, so they stay at 0 and null; newEntry is stored
        // as given.
        this.hostId = hostId;
        this.tableId = tableId;
        this.entryId = entryId;
        this.code = code;
        this.attendanceId = attendanceId;
        this.s3Key = s3Key;
        this.filename = filename;
        this.type = type;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.newEntry = newEntry;
    }
}
