/*
 * Works out which shift applies at a given moment, and splits a date range into per-day segments
 * of work, break and night-differential seconds. Subclasses supply the storage lookups and second
 * counts through the abstract methods. The two concrete methods combine them. findActiveShift
 * weighs an overnight shift against today's shift using a grace window. buildDaySegments walks the
 * range one day at a time, putting each day's shift, night window and day type into a DaySegment.
 * Timestamps are built and compared as fixed-format strings, so their lexical order stands for
 * time order, and no state is kept between calls.
 */
package app.cache.dao;

import android.util.Pair;

import app.attendance.model.TimeRecord;
import app.cache.model.DaySegment;
import app.cache.model.ScheduleSlot;
import app.common.date.DateUtils;
import app.common.time.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Of the abstract members, the concrete methods here call only the shift lookups, getGraceHours,
 * getSettingValue, the three second calculators and the three day-kind checks.
 */
public abstract class ShiftSegmentBuilder {

    public abstract ScheduleSlot findCurrentShift(String date);
    public abstract ScheduleSlot findPreviousShift(String date);
    public abstract TimeRecord findRecordByDate(String date);
    public abstract List<ScheduleSlot> findShiftsInRange(String startDate, String endDate);
    public abstract long calcWorkSeconds(String recordId,String usernumber);
    public abstract long calcBreakSeconds(String subEventType,String usernumber);
    public abstract long calcNightSecondsWithin(String start, String end,String timestamp);
    public abstract void saveRecords(List<TimeRecord> records);
    /** Stores the holidays of app_holiday (the sync's download). */
    public abstract void saveHolidays(List<com.peldato.data.cache.room.model.Holiday> holidays);
    public abstract boolean isHolidayDate(String date);
    public abstract boolean isSpecialDay(String date);
    public abstract boolean isRestDay(String date);
    public abstract boolean isFeatureEnabled();
    public abstract int getGraceHours(int type);

    public abstract String getSettingValue(String name,String defaultValue);

    /**
     * Returns the shift that governs the given moment. When both lookups return a shift, the
     * previous one wins only if three things hold: its effective date is exactly yesterday, it
     * runs past midnight, and the moment falls before today's shift start minus getGraceHours(2)
     * hours.
     */
    public ScheduleSlot findActiveShift(Date date) {
        String targetTimestamp = DateUtils.format(date,"yyyy-MM-dd HH:mm:ss");

        ScheduleSlot rawPreviousShift = findPreviousShift(targetTimestamp);
        ScheduleSlot rawCurrentShift = findCurrentShift(targetTimestamp);

        // Without both shifts there is nothing to weigh, so the current lookup's result is
        // returned as is, even when it is null.
        if (rawPreviousShift == null || rawCurrentShift == null) return rawCurrentShift;

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();
        // The previous shift is anchored on yesterday's date at its start time, and getWorkHours
        // is added as seconds, so 22:00:00 with 32400 gives an end of 07:00:00 today.
        String prevShiftStartAt = DateUtils.format(yesterday,"yyyy-MM-dd") + " " + rawPreviousShift.getStartTime();
        int prevShiftSeconds = rawPreviousShift.getWorkHours();
        SimpleDateFormat shiftInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat shiftOutputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar shiftCal = Calendar.getInstance();
        String prevShiftEndAt = null;
        try {
            shiftCal.setTime(shiftInputFormat.parse(prevShiftStartAt));
            shiftCal.add(Calendar.SECOND, prevShiftSeconds);
            prevShiftEndAt = shiftOutputFormat.format(shiftCal.getTime());
        } catch (Exception e) {
            // an unreadable start leaves the end equal to the start
        }
        if (prevShiftEndAt == null) {
            prevShiftEndAt = prevShiftStartAt;
        }

        Date prevShiftStartAtDate = DateUtils.parse(prevShiftStartAt,"yyyy-MM-dd HH:mm:ss");
        Date prevShiftEndAtDate = DateUtils.parse(prevShiftEndAt,"yyyy-MM-dd HH:mm:ss");
        Date sourceDay = DateUtils.parse(rawPreviousShift.getStartDate(),"yyyy-MM-dd");

        // Only a shift whose effective date is yesterday can still be running; any other previous
        // shift defers to the current one.
        if (!DateUtils.isSameDay(yesterday,sourceDay)) return rawCurrentShift;

        // A shift that starts and ends on the same calendar day finished before midnight and
        // cannot reach into today.
        final boolean startsAndEndsMidnight = DateUtils.isSameDay(prevShiftStartAtDate,prevShiftEndAtDate);
        if (startsAndEndsMidnight) return rawCurrentShift;

        final String currentShiftStartAt = DateUtils.format(date,"yyyy-MM-dd")
                + " " + rawCurrentShift.getStartTime();
        // The grace hours are negated so the cutoff falls before today's start: with a start of
        // 08:00:00 and 2 grace hours the cutoff is 06:00:00, so 05:30 keeps the overnight shift
        // and 06:30 switches to the current one.
        final int graceHours = getGraceHours(2) * -1;
        cal.setTime(DateUtils.parse(currentShiftStartAt,"yyyy-MM-dd HH:mm:ss"));
        cal.add(Calendar.HOUR, graceHours);

        return date.before(cal.getTime()) ? rawPreviousShift : rawCurrentShift;
    }

    /**
     * Builds one DaySegment per day from start up to but not including end, both as yyyy-MM-dd
     * strings. Settings and the shift list are read once before the loop; each day then picks a
     * shift, derives its seconds through the abstract calculators and is tagged with a day type.
     */
    public List<DaySegment> buildDaySegments(String start, String end) {
        String nightStart = getSettingValue("NIGHT_DIFFERENTIAL_START", "");
        String nightEnd = getSettingValue("NIGHT_DIFFERENTIAL_END", "");

        // Night differential times are stored as "HH:mm:ss.SSS"; they are turned into an ISO time suffix
        String nightStartAt = nightStart;
        // When DateFormats.parse returns null, the raw setting text is kept and appended to each
        // date unchanged.
        Date nightStartTime = DateFormats.parse(nightStart, "HH:mm:ss.SSS");
        if (nightStartTime != null) {
            nightStartAt = DateFormats.format(nightStartTime, "'T'HH:mm:ss.SSS'Z'");
        }

        String nightEndAt = nightEnd;
        Date nightEndTime = DateFormats.parse(nightEnd, "HH:mm:ss.SSS");
        if (nightEndTime != null) {
            nightEndAt = DateFormats.format(nightEndTime, "'T'HH:mm:ss.SSS'Z'");
        }

        String overtimeThreshold = getSettingValue("OVERTIME_GRACE_PERIOD", "");
        SimpleDateFormat graceFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        long graceMs = 0L;
        try {
            Date zeroTime = graceFormat.parse("00:00:00");
            if (zeroTime != null) {
                Date thresholdTime = graceFormat.parse(overtimeThreshold);
                if (thresholdTime != null) {
                    graceMs = zeroTime.getTime() - thresholdTime.getTime();
                }
            }
        } catch (ParseException e) {
            // an unreadable setting means no grace period
            graceMs = 0L;
        }

        // The gap between midnight and the parsed time is the setting's length, and abs makes it
        // positive, so 00:15:00 gives 900 seconds, the shortest break that is kept.
        long graceSec = Math.abs(graceMs) / 1000L;

        List<DaySegment> result = new ArrayList<>();

        String currentDate = start;

        // Shifts are fetched once for the whole range, and every day chooses from this same list.
        List<ScheduleSlot> shifts = findShiftsInRange(start, end);

        // Lexical comparison matches date order because both values use yyyy-MM-dd; an equal start
        // and end yields an empty list.
        while (currentDate.compareTo(end) < 0) {
            SimpleDateFormat dayInputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat dayOutputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar dayCal = Calendar.getInstance();
            // nextDate defaults to currentDate and is advanced only when currentDate parses.
            String nextDate = currentDate;
            try {
                Date parsedDay = dayInputFormat.parse(currentDate);
                if (parsedDay != null) {
                    dayCal.setTime(parsedDay);
                    dayCal.add(Calendar.DAY_OF_YEAR, 1);
                    String formattedDay = dayOutputFormat.format(dayCal.getTime());
                    if (formattedDay != null) {
                        nextDate = formattedDay;
                    }
                }
            } catch (ParseException e) {
                // an unreadable date stays as it is
            }
            final String graceShiftEndAt, shiftStartAt, shiftEndAt;

            // the first shift whose effective date is not after the current day applies
            ScheduleSlot firstShift = null;
            // With no shift in the range, no shift applies. Only the first entry's effective date is
            // checked for null. If it is null, no shift applies and every day gets an all-zero
            // segment.
            if (!shifts.isEmpty() && shifts.get(0).getStartDate() != null) {
                for (ScheduleSlot shift : shifts) {
                    // List order decides the winner: the first entry effective on or before this
                    // day is taken, even if a later entry in the list is also effective.
                    if (shift.getStartDate().compareTo(currentDate) <= 0) {
                        firstShift = shift;
                        break;
                    }
                }
            }

            if (firstShift != null) {
                // Both ends use the shift's start time, so shiftEndAt is exactly one day after
                // shiftStartAt: a start time of 08:00:00 gives 08:00:00 today and 08:00:00 on
                // nextDate.
                shiftStartAt = currentDate.concat("T").concat(firstShift.getStartTime()).concat(".000Z");
                final String shiftEndAtNextDay = nextDate.concat("T").concat(firstShift.getStartTime()).concat(".000Z");

                int shiftSeconds = firstShift.getWorkHours();
                SimpleDateFormat shiftInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                SimpleDateFormat shiftOutputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                Calendar shiftCal = Calendar.getInstance();
                String computedEndAt = null;
                try {
                    Date parsedStart = shiftInputFormat.parse(shiftStartAt);
                    if (parsedStart != null) {
                        shiftCal.setTime(parsedStart);
                        // getWorkHours is added as seconds: 08:00:00 plus 32400 gives a scheduled
                        // end of 17:00:00 the same day.
                        shiftCal.add(Calendar.SECOND, shiftSeconds);
                        computedEndAt = shiftOutputFormat.format(shiftCal.getTime());
                    }
                } catch (ParseException e) {
                    // an unreadable start leaves the end equal to the start
                }
                graceShiftEndAt = computedEndAt != null ? computedEndAt : shiftStartAt;

                shiftEndAt = shiftEndAtNextDay;
            } else {
                graceShiftEndAt = shiftStartAt = shiftEndAt = null;
            }

            // Night bounds use the same pattern as the shift times, so all of them can be compared
            // as strings.
            String startDateAt = currentDate + nightStartAt;
            String endDateAt = currentDate + nightEndAt;

            // a night window that passes midnight ends on the following day
            if (startDateAt.compareTo(endDateAt) > 0) {
                SimpleDateFormat nightInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                SimpleDateFormat nightOutputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                Calendar nightCal = Calendar.getInstance();
                try {
                    Date parsedEnd = nightInputFormat.parse(endDateAt);
                    if (parsedEnd != null) {
                        nightCal.setTime(parsedEnd);
                        nightCal.add(Calendar.DAY_OF_YEAR, 1);
                        String nextDayEnd = nightOutputFormat.format(nightCal.getTime());
                        if (nextDayEnd != null) {
                            endDateAt = nextDayEnd;
                        }
                    }
                } catch (ParseException e) {
                    // an unreadable end stays as it is
                }
            }

            final DaySegment segment;
            // Both values are set together whenever a shift was found, so this test separates a
            // scheduled day from an unscheduled one.
            if (shiftStartAt != null && graceShiftEndAt != null) {
                // Work spans from shift start to its scheduled end, and break from that end to the
                // next day's start.
                final long workSeconds = calcWorkSeconds(shiftStartAt, graceShiftEndAt);
                final long breakSeconds = calcBreakSeconds(graceShiftEndAt, shiftEndAt);

                final long breakMinutes = breakSeconds / 60L;
                final long workMinutes = workSeconds / 60L;
                // Each part is cut to whole minutes before summing: 32430 work seconds and 54000
                // break seconds give (540 + 900) * 60 = 86400.
                final long fullShiftLength = (breakMinutes + workMinutes) * 60L;

                long lateNightSeconds = 0;
                long preLateLNightSeconds = 0;
                Pair<Long, Long> lateNightSecond;

                if (shiftEndAt != null && endDateAt != null) {
                    // far-future bound passed to the night calculations
                    SimpleDateFormat boundFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                    Calendar boundCal = Calendar.getInstance();
                    boundCal.add(Calendar.YEAR, 500);
                    // rn is the current moment moved 500 years ahead and formatted like the other
                    // bounds; it is the third argument of every night calculation.
                    String rn = boundFormat.format(boundCal.getTime());
                    // The branches place the shift against the night window. The first pair value
                    // collects night spans that overlap the scheduled hours, and the second
                    // collects spans outside them. A shift that ends before the window opens puts
                    // the whole window in the second value.
                    if (graceShiftEndAt.compareTo(startDateAt) < 0) {
                        lateNightSeconds = calcNightSecondsWithin(
                                startDateAt,
                                endDateAt,
                                rn);
                    } else if (shiftStartAt.compareTo(startDateAt) <= 0 &&
                            graceShiftEndAt.compareTo(startDateAt) > 0 &&
                            shiftStartAt.compareTo(endDateAt) <= 0) {
                        // Example: a shift from 20:00 to 05:00 against a 22:00 to 06:00 window
                        // gives 22:00 to 05:00 in the first value and 05:00 to 06:00 in the
                        // second.
                        preLateLNightSeconds = calcNightSecondsWithin(
                                startDateAt,
                                graceShiftEndAt,
                                rn);
                        lateNightSeconds = calcNightSecondsWithin(
                                graceShiftEndAt,
                                endDateAt,
                                rn);
                    } else if (shiftStartAt.compareTo(startDateAt) > 0 &&
                            graceShiftEndAt.compareTo(endDateAt) > 0) {
                        preLateLNightSeconds = calcNightSecondsWithin(
                                shiftStartAt,
                                endDateAt,
                                rn);
                        lateNightSeconds = calcNightSecondsWithin(
                                startDateAt,
                                shiftEndAt,
                                rn);
                    } else if (shiftStartAt.compareTo(startDateAt) < 0 &&
                            graceShiftEndAt.compareTo(endDateAt) > 0) {
                        preLateLNightSeconds = calcNightSecondsWithin(
                                startDateAt,
                                endDateAt,
                                rn);
                    } else if (shiftStartAt.compareTo(startDateAt) > 0 &&
                            graceShiftEndAt.compareTo(endDateAt) < 0) {
                        // For a shift lying inside the window, its own span is the first value.
                        // The second adds the window after the scheduled end to the span from the
                        // window start to the next day's shift start.
                        preLateLNightSeconds = calcNightSecondsWithin(
                                shiftStartAt,
                                graceShiftEndAt,
                                rn);
                        lateNightSeconds = calcNightSecondsWithin(
                                graceShiftEndAt,
                                endDateAt,
                                rn) +
                                calcNightSecondsWithin(
                                        startDateAt,
                                        shiftEndAt,
                                        rn);
                    }
                    // When no branch matches, both values stay 0.
                    lateNightSecond = new Pair<>(preLateLNightSeconds, lateNightSeconds);

                } else {
                    lateNightSecond = new Pair<>(0l, 0l);
                }


                final long nightWorkSeconds = lateNightSecond.first;
                final long lateNightWorkSeconds = lateNightSecond.second;

                // The pair's second value is passed before its first. A break shorter than
                // graceSec is recorded as 0, so with 900 grace seconds a 600-second break counts
                // as nothing.
                segment = new DaySegment(
                        currentDate,
                        workSeconds,
                        breakSeconds >= graceSec ? breakSeconds : 0,
                        lateNightWorkSeconds,
                        nightWorkSeconds,
                        fullShiftLength
                );

            } else {
                // A day without an applicable shift still gets an all-zero segment, so the result
                // holds one entry per day.
                segment = new DaySegment(currentDate,
                        0l,
                        0l,
                        0l,
                        0l,
                        0l);
            }

            // The checks run in this order, so a date that is both special and a holiday is typed
            // 1.
            if (isSpecialDay(currentDate)) {
                segment.setDayType(1);
            } else if (isRestDay(currentDate)) {
                segment.setDayType(3);
            } else if (isHolidayDate(currentDate)) {
                segment.setDayType(2);
                // On a holiday, whatever getOvertimeHours holds is added into the regular hours
                // and overtime is cleared before the segment joins the result.
                segment.setRegularHours(segment.getOvertimeHours() + segment.getRegularHours());
                segment.setOvertimeHours(0l);
            } else {
                segment.setDayType(0);
            }

            result.add(segment);

            // The loop ends only once nextDate reaches end, since it advances one day per pass.
            currentDate = nextDate;
        }

        return result;
    }
}
