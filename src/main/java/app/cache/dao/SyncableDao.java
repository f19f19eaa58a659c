/*
 * Declares the storage operations for schedule requests and swap requests, which implementations
 * supply. It also adds concrete methods that forward to those operations under other names. The
 * four "syncable" getters copy a query's results into a new list and set status 3 on every item on
 * the way. The static secondsOf turns an "HH:mm:ss" or "HH:mm" text into a number of seconds, and
 * the three work-hours methods all return its result.
 */
package app.cache.dao;

import androidx.lifecycle.LiveData;

import app.attendance.model.ScheduleRequest;
import app.attendance.model.ScheduleSwapRequest;
import app.cache.model.CalendarItem;

import java.util.ArrayList;
import java.util.List;

public abstract class SyncableDao {
    public abstract void saveRequest(ScheduleRequest request);

    public abstract void saveSwapRequest(ScheduleSwapRequest shift);

    public abstract void saveRequests(List<ScheduleRequest> requests);

    public abstract void saveSwapRequests(List<ScheduleSwapRequest> requests);

    /**
     * Saves only swap requests; schedule requests go through saveRequests.
     */
    public void insertAll(List<ScheduleSwapRequest> requests) {
        saveSwapRequests(requests);
    }

    public abstract List<ScheduleRequest> getAllRequests();

    public abstract List<ScheduleRequest> getRequestsByType(int type);

    public abstract List<ScheduleSwapRequest> getAllSwapRequests();

    public abstract List<ScheduleSwapRequest> getSwapRequestsByType(int type);

    public abstract ScheduleRequest getRequestById(long id);

    public abstract ScheduleSwapRequest getSwapRequestById(long id);

    public abstract List<CalendarItem> getItemsByDate(String date);

    public abstract LiveData<List<CalendarItem>> observeItemsByDate(String date);

    public List<ScheduleRequest> getAllSyncableGroups(){

        List<ScheduleRequest> groups = new ArrayList<>();

        // Status 3 is set on each object itself before it is added, so the returned list holds the
        // same objects the query gave; an empty query result gives an empty list.
        for (ScheduleRequest  scheduleRequests : getAllRequests()){
            scheduleRequests.setStatus(3);
            groups.add(scheduleRequests);

        }
        return groups;
    }
    public List<ScheduleRequest> getSyncableGroupsByType( int type){
        List<ScheduleRequest> groups = new ArrayList<>();

        // Same as getAllSyncableGroups, but only for the requests that getRequestsByType returns
        // for the given type.
        for (ScheduleRequest scheduleRequests : getRequestsByType(type)){
            scheduleRequests.setStatus(3);
            groups.add(scheduleRequests);

        }
        return groups;
    }
    public List<ScheduleSwapRequest> getAllSyncableItems(){
        List<ScheduleSwapRequest> items = new ArrayList<>();

        // Like the request getters, each swap request has its status set to 3 in place before it
        // is collected.
        for (ScheduleSwapRequest scheduleSwapRequests : getAllSwapRequests()){
            scheduleSwapRequests.setStatus(3);
            items.add(scheduleSwapRequests);
        }

        return items;
    }
    public List<ScheduleSwapRequest> getSyncableItemsByType( int type ){
        List<ScheduleSwapRequest> items = new ArrayList<>();

        for (ScheduleSwapRequest scheduleSwapRequests : getSwapRequestsByType(type)){
            scheduleSwapRequests.setStatus(3);
            items.add(scheduleSwapRequests);
        }

        return items;
    }

    public abstract int countByCode( String code );

    public abstract int countByName( String name );

    public abstract int countByCodeAndName( String code, String name );

    public abstract int countByType(String type);

    public abstract int countByStatus(String status);

    /** Leave requests not yet approved (status below 4) whose period covers a day (yyyy-MM-dd). */
    public abstract int countPendingLeave(String date);

    /** Schedule requests awaiting approval whose start date falls between two days (yyyy-MM-dd). */
    public abstract int countPendingRequestsBetween(String startDate, String endDate);

    // The schedule screens' names: pending requests and leave on a day, the request inserts, and a
    // "HH:mm:ss" work-hours span in seconds.
    public int countPendingRequest(String date) {
        // The date text is passed as the argument of countByType, and the three methods below do
        // the same.
        return countByType(date);
    }

    public int countPendingRequests(String date) {
        return countByType(date);
    }

    public int countPendingRequestsOnDate(String date) {
        return countByType(date);
    }

    public int countPendingChangesOnDate(String date) {
        return countByType(date);
    }

    public int countLeaveRequestsOnDate(String date) {
        // Both leave-count names give the same result as countPendingLeave for the same date.
        return countPendingLeave(date);
    }

    public int countLeaveRequestsWithin(String date) {
        return countPendingLeave(date);
    }

    public void insert(ScheduleRequest request) {
        saveRequest(request);
    }

    public void insert(ScheduleSwapRequest request) {
        saveSwapRequest(request);
    }

    public int toSeconds(String workHours) {
        // toSeconds, getOffsetMinutes and getDurationSeconds all return the same number, the
        // seconds computed by secondsOf.
        return secondsOf(workHours);
    }

    public int getOffsetMinutes(String workHours) {
        return secondsOf(workHours);
    }

    public int getDurationSeconds(String workHours) {
        return secondsOf(workHours);
    }

    /** "HH:mm:ss" (or "HH:mm") as seconds; 0 when it is null or does not parse. */
    public static int secondsOf(String workHours) {
        if (workHours == null) {
            return 0;
        }
        // trim() removes spaces around the whole text, and each part is trimmed again before
        // parsing, so " 1 : 05 " parses. An empty string splits into one empty part, which
        // parseInt rejects.
        String[] parts = workHours.trim().split(":");
        int seconds = 0;
        try {
            // Exactly three fields are folded, hours then minutes then seconds, multiplying by 60
            // at each step. For example, "08:30" gives 8, then 510, then 30600, with the missing
            // third part taken as 0. "01:02:03" gives 3723, and any parts after the third are
            // ignored.
            for (int i = 0; i < 3; i++) {
                seconds = seconds * 60 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
