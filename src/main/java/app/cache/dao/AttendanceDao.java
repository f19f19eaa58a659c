package app.cache.dao;

import androidx.lifecycle.LiveData;

import app.attendance.model.AttendanceAttachment;
import app.attendance.model.AttendanceBreak;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.attendance.model.Schedule;
import app.attendance.model.Store;
import app.cache.model.AttendanceRecord;
import app.cache.model.DetailIdPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for attendance operations
 */
public abstract class AttendanceDao {
    public abstract void insertAttendanceIns(List<AttendanceIn> entries);

    public abstract void insertAttendanceOuts(List<AttendanceOut> exitEntries);

    public abstract void insertSummaries(List<AttendanceAttachment> reports);

    public abstract String getDisplayText(long id, int displayCode);

    public abstract List<String> getNames(int breakType);

    public abstract int findIdByCode(String displayName, int entryType);

    // The names the leave, day-off and schedule screens call the app_reason queries by.
    public List<String> getReasons(int type) {
        return getNames(type);
    }

    public List<String> getReasonNames(int type) {
        return getNames(type);
    }

    public String getReason(long id, int type) {
        return getDisplayText(id, type);
    }

    /** Stores downloaded breaks over the rows of the same id (updateRecords' INSERT OR REPLACE). */
    public void insertBreaks(List<AttendanceBreak> breaks) {
        updateRecords(breaks);
    }

    // The time-ins download's names: every time-in's local and server id, and the saving of a page.
    public List<DetailIdPair> getDetailIdPairs() {
        return getAllPendingItems();
    }

    public void replaceAll(List<AttendanceIn> entries) {
        insertAttendanceIns(entries);
    }

    // The posters' names: the server ids onto the posted time-outs, the local time-in of a posted
    // break (by the time-in's server id) and the posted breaks saved back.
    public boolean saveAttendanceOutIds(List<AttendanceOut> rows, long[] ids, long storeId) {
        return applyOutTimes(rows, ids, storeId);
    }

    public long resolveAttendanceId(long serverInId) {
        return getInId(serverInId);
    }

    public void saveBreaks(List<AttendanceBreak> breaks) {
        updateRecords(breaks);
    }

    // The attachment upload's names: a time-in's and a time-out's local id by server id, and the
    // posted attachments saved back (insertSummaries' INSERT OR REPLACE).
    public long getAttendanceInId(long serverId) {
        return getInId(serverId);
    }

    public long getAttendanceOutId(long serverId) {
        return getOutId(serverId);
    }

    public void updateAttachments(List<AttendanceAttachment> attachments) {
        insertSummaries(attachments);
    }

    // The attendance details page's names: a reason's description, and a record's attachment by
    // its table id and entry id.
    public String getReasonDescription(long id, int type) {
        return getDisplayText(id, type);
    }

    public AttendanceAttachment getAttachment(long tableId, long entryId) {
        return findSummary(tableId, entryId);
    }

    // The time in / time out screen's names: saving a photo's attachment row, the latest time-in
    // at a store and overall, and one time-in by its id.
    public void insertAttachment(AttendanceAttachment attachment) {
        insertSummary(attachment);
    }

    public AttendanceIn findLatestTimeIn(long storeId) {
        return findInById(storeId);
    }

    public long getLatestTransactionId() {
        return getLatestId();
    }

    public AttendanceIn getAttendanceIn(long attendanceInId) {
        return findAttendanceIn(attendanceInId);
    }

    /** Whether the time-in has a time-out (hasPendingSync's count), as the forms use case names it. */
    public boolean isThereFinalizedAttendance(long attendanceInId) {
        return hasPendingSync(attendanceInId);
    }

    /** The day of a time-in (its attendance_date, yyyy-MM-dd) in epoch milliseconds; 0 when absent. */
    public long getAttendanceDate(long attendanceInId) {
        AttendanceIn in = findAttendanceIn(attendanceInId);
        if (in == null || in.getAttendanceDate() == null) return 0L;
        java.util.Date date = app.util.AppUtilsKt.toDate(in.getAttendanceDate(), "yyyy-MM-dd");
        return date == null ? 0L : date.getTime();
    }

    // The activity list's names: a time-in by its id, and its time-outs (hasPendingSync's count).
    public AttendanceIn findById(long attendanceInId) {
        return findAttendanceIn(attendanceInId);
    }

    public int countByAttendanceId(long attendanceInId) {
        return hasPendingSync(attendanceInId) ? 1 : 0;
    }

    /** One time-in by its id, as the attendance repository names it. */
    public AttendanceIn selectAttendanceById(long attendanceInId) {
        return findAttendanceIn(attendanceInId);
    }

    public abstract AttendanceRecord createPendingItem(String attendanceDate, long userId, boolean isOvertime);

    public abstract AttendanceBreak findRecordById(long recordId);

    public abstract List<DetailIdPair> getAllPendingItems();

    public abstract List<DetailIdPair> getAllPendingReports();

    public abstract AttendanceAttachment findSummary(long inId, long storeId);

    public abstract void insertSummary(AttendanceAttachment report);

    public abstract String getLabel(int breakType, int subType);

    public abstract void updateTimeEntries(List<Schedule> schedules);

    public abstract AttendanceRecord createItem(String remarks, boolean syncStatus);

    /** The newest attendance of any store (on the date when byDate is set). */
    public AttendanceRecord findLatestByDate(String date, boolean byDate) {
        return createItem(date, byDate);
    }

    /** The itinerary of the attendance's store on its date, or null. */
    public abstract Long findItineraryId(long attendanceId);

    public abstract int getCount();

    public abstract boolean hasPendingSync(long localId);

    public abstract boolean hasRecord(long id);

    public abstract boolean hasRecords();

    /** Whether the latest time in at the store has no time out yet (hasRecord's query). */
    public boolean isTimedIn(long storeId) {
        return hasRecord(storeId);
    }

    /** The latest break of the attendance (findRecordById's query). */
    public AttendanceBreak getAttendanceById(long attendanceId) {
        return findRecordById(attendanceId);
    }

    public abstract AttendanceIn findAttendanceIn(long inId);

    public abstract AttendanceIn findAttendanceInByDate(String dateString);

    public abstract List<AttendanceOut> getAllOuts();

    public abstract long getOutId(Long inId);

    public abstract Store getSyncStatus(long userId);

    public abstract LiveData<List<AttendanceBreak>> observeRecords(long userId);

    public abstract AttendanceBreak getLatestRecord();

    public abstract AttendanceIn findLatestIn(String dateStr);

    public abstract long getInId(Long inId);

    public abstract AttendanceOut findAttendanceOut(long attendanceId);

    public abstract AttendanceOut findOutByCode(String outId);

    public abstract AttendanceOut findAttendanceOutByIn(long attendanceInId);

    public abstract AttendanceIn getLatestIn();

    public AttendanceIn getLatestAttendanceIn() {
        return getLatestIn();
    }

    /** The time out of the given time in, or null while none is stored. */
    public AttendanceOut getTimeOut(long attendanceInId) {
        return findAttendanceOutByIn(attendanceInId);
    }

    public abstract List<AttendanceOut> queryOuts(int status);

    public abstract int getStatusCode(long deviationReasonId);

    public abstract long getLastUpdated(long id);

    public abstract long getLinkedId(long id);

    public abstract long getLatestId();

    public abstract AttendanceIn findInById(long entryId);

    public abstract List<AttendanceIn> getAllIns();

    public abstract List<AttendanceIn> getInsFor(int flag);

    public abstract AttendanceIn getFirstIn();

    /**
     * Replaces each out's attendance in id with the server id of its in row, where one exists. The
     * objects from getAllOuts are changed in place and returned in the same order. An empty source
     * gives an empty list.
     */
    public List<AttendanceOut> getAllOutsWithServerIds() {
        List<AttendanceOut> results = new ArrayList<>();
        List<AttendanceOut> exitList = getAllOuts();

        for (AttendanceOut exit : exitList) {
            Long localInId = exit.getAttendanceInId();

            // Try to find the corresponding attendance_in with server_id
            long mappedServerId = getServerId(localInId);

            // Use server_id if available, otherwise keep original
            if (mappedServerId != 0) {
                exit.setAttendanceInId(mappedServerId);
            }

            results.add(exit);
        }

        return results;
    }

    /**
     * This applies the same mapping as getAllOutsWithServerIds, but only to outs with the given
     * status. A server id of 0 counts as no mapping, so the local id is kept.
     */
    public List<AttendanceOut> queryOutsWithServerIds(int status) {
        List<AttendanceOut> results = new ArrayList<>();
        List<AttendanceOut> exitList = queryOuts(status);

        for (AttendanceOut exit : exitList) {
            Long localInId = exit.getAttendanceInId();

            // Use server_id if available, otherwise keep original
            long mappedServerId = getServerId(localInId);
            if (mappedServerId != 0) {
                exit.setAttendanceInId(mappedServerId);
            }

            results.add(exit);
        }

        return results;
    }

    public abstract void setAttendanceInId(long serverTime, long attendanceId);

    public abstract long insertAttendanceIn(AttendanceIn attendanceIn);

    public abstract List<AttendanceRecord> queryReports(long IsOvertime, String dateStr, int deviationReasonId);

    public abstract long insertAttendanceOut(AttendanceOut out);

    /** The auto time-out screen's name: stores the generated time out. */
    public long insert(AttendanceOut out) {
        return insertAttendanceOut(out);
    }

    /** Deletes the stored time outs of the record's time in (an auto time-out's incomplete one). */
    public abstract void delete(AttendanceOut record);

    public abstract long insertRecord(AttendanceBreak record);

    public abstract List<AttendanceBreak> queryRecords(int status);

    public abstract void updateRecord(AttendanceBreak record);

    public abstract AttendanceRecord findPendingItem(long attendanceInId);

    public abstract void updateRecords(List<AttendanceBreak> recordsList);

    public abstract long getServerId(Long attendanceInId);

    /**
     * Unlike the out variants, a record whose in row has no server id ends up with attendance id
     * 0, and its local link is lost.
     */
    public List<AttendanceBreak> queryRecordsWithServerIds(int status) {
        List<AttendanceBreak> results = new ArrayList<>();

        for (AttendanceBreak record : queryRecords(status)) {
            // The mapped id is always applied, also when it is 0
            record.setAttendanceId(getServerId(record.getAttendanceId()));
            results.add(record);
        }

        return results;
    }

    /**
     * Applies the given values to the rows in order and checks the store's sync status
     * @param rows The attendance rows
     * @param serverTimes The values to apply, one per row
     * @param storeId The store ID to check
     * @return true if a matching row's store has sync status 0
     */
    public boolean applyOutTimes(List<AttendanceOut> rows, long[] serverTimes, long storeId) {
        // An empty row list or an empty array returns false without touching any row.
        boolean needsSync = false;
        int index = 0;

        // Rows and values are paired by position, and the loop stops at the shorter of the two.
        // With 3 rows and 2 values, only the first two rows are updated and the third is left as
        // is. Extra values are ignored.
        for (AttendanceOut row : rows) {
            if (index >= serverTimes.length) {
                break;
            }
            long attendanceOutId = row.getId();
            setAttendanceInId(attendanceOutId, serverTimes[index]);

            // Check if this row's storeId matches and get sync status
            if (row.getStoreId() == storeId) {
                // The store is re-read for every matching row. One match whose store reports
                // status 0 is enough for true. A missing store leaves the flag unchanged.
                Store attendanceOut = getSyncStatus(storeId);
                if (attendanceOut != null && attendanceOut.getStatus() == 0) {
                    needsSync = true;
                }
            }
            index++;
        }

        return needsSync;
    }

    // The itinerary details page's names: the time-in of an attendance record (by its created
    // date), that time-in's time-out, and reason texts by id and type.
    public AttendanceIn getAttendanceInByDate(String createdDate) {
        return findAttendanceInByDate(createdDate);
    }

    public AttendanceOut getAttendanceOutByInId(long attendanceInId) {
        return findAttendanceOutByIn(attendanceInId);
    }

    public String getReasonText(int id, int type) {
        return getDisplayText(id, type);
    }

    public String getCancelReasonText(Long id, int type) {
        return id == null ? null : getDisplayText(id, type);
    }

    public List<String> getNamesByType(int type) {
        return getNames(type);
    }
}
