/*
 * Shows one itinerary, or a store visit made without one, together with the regular and overtime
 * attendance tied to it. onCreate reads the extras that newIntent packs, loads the regular and
 * overtime records from the local database, binds the detail views and wires the edit and cancel
 * buttons. onResume needs those fields set first; it fills the views on every resume and decides
 * which sections and buttons stay visible. onResume only ever hides the edit and cancel buttons,
 * so finding any attendance entry removes both, whatever the itinerary checks decided.
 */
package com.peldato.pplus2.itinerary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.attendance.contract.PageController;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.attendance.model.Itinerary;
import app.attendance.model.Store;
import app.cache.model.AttendanceRecord;
import app.ui.AppUtilsKt;
import app.itinerary.listener.CancelItineraryClickListener;
import app.itinerary.listener.EditItineraryClickListener;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.DetailView;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;


/**
 * Hilt injects the database and the page controller during super.onCreate, so neither injected
 * field can be used before that call.
 */
@AndroidEntryPoint
public class ViewItineraryActivity extends Hilt_ViewItineraryActivity {
    /**
     * Date string taken from the launch extras; with storeId it locates the attendance records
     * when no attendance id was passed.
     */
    public String createdDate;
    /**
     * Holds 1 or 0 from newIntent's boolean, or -1 when the extra is missing; only 0 triggers the
     * missing-attendance toast in onCreate.
     */
    public int fromItinerary;
    public DetailView agendaView, remarksView, startDateView, cancelStatusView, cancelRemarksView, cancelReasonView;
    @Inject
    public PplusDb database;
    @Inject
    public PageController clock;

    public DetailView timeInView, timeOutView, attendanceDateView, durationView, timeInLocationView, timeOutLocationView, timeInPurposeView, timeInDeviationView, timeOutPurposeView, timeInStatusView, timeOutStatusView;
    public DetailView storeView, overtimeInView, overtimeOutView, overtimeDurationView, overtimeInLocationView, overtimeOutLocationView, overtimeInStatusView, overtimeOutStatusView;
    public DetailView timeInRemarksView, timeOutRemarksView;
    public DetailView overtimeInRemarksView, overtimeOutRemarksView;
    public DetailView timeInDateView, timeOutDateView, overtimeInDateView, overtimeOutDateView;
    public TextView timeOutLabel, overtimeInLabel, overtimeOutLabel;
    public LinearLayout attendanceDetailsLayout, overtimeDetailsLayout;
    public Itinerary itinerary;
    /**
     * Each id defaults to 0 when its extra is absent; itineraryId above 0 selects itinerary mode
     * in onResume, and attendanceId above 0 selects lookup by id in onCreate.
     */
    public long itineraryId, storeId, attendanceId;
    public Button editButton, cancelButton;
    /**
     * Regular attendance record, fetched with the overtime flag false; null hides the regular
     * attendance section.
     */
    public AttendanceRecord timeRecord;
    /**
     * Overtime attendance record, fetched with the overtime flag true; null hides the overtime
     * section.
     */
    public AttendanceRecord overtimeRecord;

    /**
     * Packs the arguments under the keys onCreate reads; the boolean is stored as 1 or 0 and read
     * back with a default of -1, so an absent extra stays distinct from false.
     */
    public static Intent newIntent(Context context, long itineraryId, String createdDate, boolean fromItinerary, long storeId, long attendanceId) {
        return new Intent(context, ViewItineraryActivity.class)
                .putExtra("paramId", itineraryId)
                .putExtra("paramCreatedDate", createdDate)
                .putExtra("paramFromItinerary", fromItinerary ? 1 : 0)
                .putExtra("paramStore", storeId)
                .putExtra("paramAttendanceId", attendanceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because the DAO calls below use the injected database.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_itinerary);

        itineraryId = getIntent().getLongExtra("paramId", 0);
        storeId = getIntent().getLongExtra("paramStore", 0);
        createdDate = getIntent().getStringExtra("paramCreatedDate");
        fromItinerary = getIntent().getIntExtra("paramFromItinerary", -1);
        attendanceId = getIntent().getLongExtra("paramAttendanceId", 0);
        // Both records come from the same key: by attendance id when it is positive, else by store
        // and created date, with the boolean choosing regular or overtime. For example,
        // attendanceId 42 gives two lookups of id 42, one with false and one with true.
        if (attendanceId > 0) {
            timeRecord = database.getItineraryDao().getAttendanceRecordById(attendanceId, false);
            overtimeRecord = database.getItineraryDao().getAttendanceRecordById(attendanceId, true);
        } else {
            timeRecord = database.getItineraryDao().getAttendanceRecordByStore(storeId, createdDate, false);
            overtimeRecord = database.getItineraryDao().getAttendanceRecordByStore(storeId, createdDate, true);
        }
        // The toast only warns; the screen still opens, and the regular section is hidden further
        // down.
        if (timeRecord == null && (fromItinerary == 0)) {
            AppUtilsKt.showShortToast(this, getString(R.string.unable_view_attendance_details));
        }
        // Every view field is bound here because onResume dereferences them without null checks.
        startDateView = (DetailView) findViewById(R.id.viewItineraryStartDate);
        cancelReasonView = (DetailView) findViewById(R.id.viewCancelReason);
        cancelStatusView = (DetailView) findViewById(R.id.viewCancelStatus);
        cancelRemarksView = (DetailView) findViewById(R.id.viewItineraryCancelRemarks);
        storeView = (DetailView) findViewById(R.id.viewItineraryStore);
        agendaView = (DetailView) findViewById(R.id.viewItineraryAgenda);
        remarksView = (DetailView) findViewById(R.id.viewItineraryRemarks);
        timeOutRemarksView = (DetailView) findViewById(R.id.viewTimeOutRemarks);
        timeInRemarksView = (DetailView) findViewById(R.id.viewTimeInRemarks);
        editButton = (Button) findViewById(R.id.bEditItinerary);
        cancelButton = (Button) findViewById(R.id.bCancelItinerary);
        timeInView = (DetailView) findViewById(R.id.viewItineraryTimeIn);
        timeOutView = (DetailView) findViewById(R.id.viewItineraryTimeOut);
        durationView = (DetailView) findViewById(R.id.viewItineraryDuration);
        TextView timeInLabel = (TextView) findViewById(R.id.tvTimeInDetailsLabel);
        timeOutLabel = (TextView) findViewById(R.id.tvTimeOutDetailsLabel);
        attendanceDetailsLayout = (LinearLayout) findViewById(R.id.llAttendanceDetails);
        overtimeInRemarksView = (DetailView) findViewById(R.id.viewOvertimeInRemarks);
        overtimeOutRemarksView = (DetailView) findViewById(R.id.viewOvertimeOutRemarks);
        overtimeInView = (DetailView) findViewById(R.id.viewOvertimeIn);
        overtimeOutView = (DetailView) findViewById(R.id.viewOvertimeOut);
        overtimeDurationView = (DetailView) findViewById(R.id.viewOvertimeDuration);
        overtimeInLabel = (TextView) findViewById(R.id.tvOvertimeInDetailsLabel);
        overtimeOutLabel = (TextView) findViewById(R.id.tvOvertimeOutDetailsLabel);
        overtimeDetailsLayout = (LinearLayout) findViewById(R.id.llOvertimeDetails);
        timeInDateView = (DetailView) findViewById(R.id.viewTimeInDate);
        timeOutDateView = (DetailView) findViewById(R.id.viewTimeOutDate);
        overtimeInDateView = (DetailView) findViewById(R.id.viewOverTimeInDate);
        overtimeOutDateView = (DetailView) findViewById(R.id.viewOverTimeOutDate);
        attendanceDateView = (DetailView) findViewById(R.id.viewAttendanceDate);
        timeInLocationView = (DetailView) findViewById(R.id.viewTimeInLocation);
        timeOutLocationView = (DetailView) findViewById(R.id.viewTimeOutLocation);
        overtimeInLocationView = (DetailView) findViewById(R.id.viewOverTimeInLocation);
        overtimeOutLocationView = (DetailView) findViewById(R.id.viewOverTimeOutLocation);
        timeInPurposeView = (DetailView) findViewById(R.id.viewTimeInPurpose);
        timeOutPurposeView = (DetailView) findViewById(R.id.viewTimeOutPurpose);
        timeInDeviationView = (DetailView) findViewById(R.id.viewTimeInDeviationReason);
        timeInStatusView = (DetailView) findViewById(R.id.viewTimeInStatus);
        timeOutStatusView = (DetailView) findViewById(R.id.viewTimeOutStatus);
        overtimeInStatusView = (DetailView) findViewById(R.id.viewOverTimeInStatus);
        overtimeOutStatusView = (DetailView) findViewById(R.id.viewOverTimeOutStatus);


        // The toolbar becomes the action bar, and its up button shows the cancel icon instead of
        // the default arrow.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarItinerary);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel);
        }

        setTitle(R.string.itinerary_details);
        editButton.setOnClickListener(new EditItineraryClickListener(this));
        cancelButton.setOnClickListener(new CancelItineraryClickListener(this));
        // Edit is offered only when the user matrix enables "device_itinerary"; onResume can hide
        // it later but never shows it again.
        if (database.userMatrixDao().isEnabled("device_itinerary")) {
            editButton.setVisibility(Button.VISIBLE);
        } else {
            editButton.setVisibility(Button.GONE);
        }
        // Neither layout is made visible again anywhere in this class, so a missing record keeps
        // its section hidden for the life of the activity.
        if (timeRecord == null) {
            attendanceDetailsLayout.setVisibility(LinearLayout.GONE);
        }
        if (overtimeRecord == null) {
            overtimeDetailsLayout.setVisibility(LinearLayout.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A positive itinerary id shows a planned itinerary; otherwise the screen describes a
        // store visit built from storeId and the regular record.
        if (itineraryId > 0) {
            itinerary = database.getItineraryDao().getItineraryById(itineraryId);
            if (itinerary != null) {

                Store store;

                // The start date is stored as an ISO-style timestamp with a literal Z; it is shown
                // as "MMM dd, yyyy", or as the raw string when parsing fails.
                String createdDate = itinerary.getStartDate();
                Date startDate = app.util.AppUtilsKt.toDate(createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                startDateView.setText(startDate != null ? app.util.AppUtilsKt.formatTo(startDate, "MMM dd, yyyy") : createdDate);
                store = database.getStoreDao().getStoreById(itinerary.getStoreId());
                // A store missing from the database leaves the store text null rather than
                // stopping the screen.
                storeView.setText(store != null ? store.getName() : null);

                // Remarks are shown only when non-null and not blank after trimming; otherwise the
                // whole view is hidden.
                if (itinerary.getRemarks() != null && itinerary.getRemarks().trim().length() != 0) {
                    remarksView.setText(itinerary.getRemarks());
                    remarksView.setVisibility(DetailView.VISIBLE);
                } else {
                    remarksView.setVisibility(DetailView.GONE);
                }

                // Blank agenda text hides its view; otherwise the agenda is shown as stored,
                // untrimmed.
                if (itinerary.getAgenda().trim().length() == 0) {
                    agendaView.setVisibility(DetailView.GONE);
                } else {
                    agendaView.setText(itinerary.getAgenda());
                    agendaView.setVisibility(DetailView.VISIBLE);
                }

                // Both sides are reduced to yyyy-MM-dd strings so that plain string equality
                // compares calendar days: today and the itinerary's day (its start date).
                String currentDate = clock.getFirst().format("yyyy-MM-dd");
                // If the start date does not parse, createdDay keeps the raw timestamp, which
                // never equals the yyyy-MM-dd form of today, so only the isDateAfter check can
                // then hide the buttons.
                String createdDay = itinerary.getStartDate();
                Date createdDayDate = app.util.AppUtilsKt.toDate(createdDay, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                if (createdDayDate != null) {
                    createdDay = app.util.AppUtilsKt.formatTo(createdDayDate, "yyyy-MM-dd");
                }
                // When isDateAfter, given today first and the itinerary's day second, returns
                // true, edit and cancel are both hidden.
                if (AppUtilsKt.isDateAfter("yyyy-MM-dd", currentDate, createdDay)) {
                    editButton.setVisibility(Button.GONE);
                    cancelButton.setVisibility(Button.GONE);
                }

                // Edit is hidden on the itinerary's day itself, while cancel is still allowed then.
                if (currentDate.equals(createdDay)) {
                    editButton.setVisibility(Button.GONE);
                }

                // Any status other than 1 hides both buttons, so only status 1 can keep them on
                // screen.
                if (itinerary.getStatus() == 5 || itinerary.getStatus() != 1) {
                    editButton.setVisibility(Button.GONE);
                    cancelButton.setVisibility(Button.GONE);
                }

                // The cancellation block appears for status 5, or for status 2 when non-blank
                // cancel remarks exist.
                boolean isCancelled = itinerary.getStatus() == 5;
                boolean truxCancelledWithCancelRemarks = itinerary.getStatus() == 2 && itinerary.getCancelRemarks() != null && itinerary.getCancelRemarks().trim().length() > 0;
                // Status 3 hides the agenda even when it was filled above, because this check runs
                // after the agenda step.
                if (itinerary.getStatus() == 3) {
                    agendaView.setVisibility(DetailView.GONE);
                }

                if (isCancelled || truxCancelledWithCancelRemarks) {
                    cancelReasonView.setVisibility(DetailView.VISIBLE);
                    // The reason text is looked up by the itinerary's cancel reason id with
                    // category 7; a null id or a missing text hides the reason view.
                    if (itinerary.getCancelReasonId() != null) {
                        String cancelReasonText = database.getAttendanceDao().getCancelReasonText(itinerary.getCancelReasonId(), 7);
                        if (cancelReasonText != null) {
                            cancelReasonView.setText(cancelReasonText);
                        } else {
                            cancelReasonView.setVisibility(DetailView.GONE);
                        }
                    } else {
                        cancelReasonView.setVisibility(DetailView.GONE);
                    }
                    // Only visibility is set for the status view; its text is left as the layout
                    // supplies it.
                    cancelStatusView.setVisibility(DetailView.VISIBLE);
                    if (itinerary.getCancelRemarks() != null && itinerary.getCancelRemarks().trim().length() != 0) {
                        cancelRemarksView.setVisibility(DetailView.VISIBLE);
                        cancelRemarksView.setText(itinerary.getCancelRemarks());
                    } else {
                        cancelRemarksView.setVisibility(DetailView.GONE);
                    }
                } else {
                    cancelStatusView.setVisibility(DetailView.GONE);
                }
            } else {
                // With no itinerary row the views keep their layout defaults, and the attendance
                // sections below are still filled from the records loaded in onCreate.
                AppUtilsKt.showShortToast(this, getString(R.string.unable_view_itinerary));
            }
        } else {
            // Store-visit mode needs both the store row and the regular record; the date shown is
            // the record's time-in, formatted like an itinerary start date.
            Store store = database.getStoreDao().getStoreById(storeId);
            if (store != null && timeRecord != null) {
                storeView.setText(store.getName());
                String dateValue = timeRecord.getTimeIn();
                Date visitDate = app.util.AppUtilsKt.toDate(dateValue, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                startDateView.setText(visitDate != null ? app.util.AppUtilsKt.formatTo(visitDate, "MMM dd, yyyy") : dateValue);
                // A fixed string replaces remarks, and all itinerary-only views and both buttons
                // are hidden, since there is no itinerary to edit or cancel.
                remarksView.setText(getString(R.string.store_visited_without_itinerary));
                editButton.setVisibility(Button.GONE);
                agendaView.setVisibility(DetailView.GONE);
                cancelRemarksView.setVisibility(DetailView.GONE);
                cancelButton.setVisibility(Button.GONE);
            } else {
                AppUtilsKt.showShortToast(this, getString(R.string.something_went_wrong_please_try_again));
                finish();
            }
        }

        // The in entry is found by the regular record's time-in string; a record without a
        // matching in entry hides its section and both buttons.
        AttendanceIn regularIn = timeRecord != null ? database.getAttendanceDao().getAttendanceInByDate(timeRecord.getTimeIn()) : null;
        if (timeRecord != null && regularIn == null) {
            attendanceDetailsLayout.setVisibility(LinearLayout.GONE);
            editButton.setVisibility(Button.GONE);
            cancelButton.setVisibility(Button.GONE);
        }
        // A non-null regularIn implies timeRecord is non-null, which the timeRecord calls in this
        // block rely on.
        if (regularIn != null) {
            AttendanceIn attendanceIn = regularIn;
            // Only an exactly empty date hides the attendance date; an unparseable one is shown
            // raw.
            if (!"".equals(attendanceIn.getDate())) {
                String date = attendanceIn.getDate();
                Date parsedAttendanceDate = app.util.AppUtilsKt.toDate(date, "yyyy-MM-dd");
                attendanceDateView.setText(parsedAttendanceDate != null ? app.util.AppUtilsKt.formatTo(parsedAttendanceDate, "MMM dd, yyyy") : date);
            } else {
                attendanceDateView.setVisibility(DetailView.GONE);
            }
            // Times are shown on a 12-hour clock with seconds and an AM/PM marker, falling back to
            // the raw string when parsing fails.
            if (timeRecord.getTimeIn() != null) {
                String timeIn = timeRecord.getTimeIn();
                Date parsedTimeIn = app.util.AppUtilsKt.toDate(timeIn, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                timeInView.setText(parsedTimeIn != null ? app.util.AppUtilsKt.formatTo(parsedTimeIn, "hh:mm:ss aa") : timeIn);
            } else {
                timeInView.setText(null);
            }
            // The out entry is found by the in entry's id; null hides the time-out remarks here
            // and the whole time-out part further down.
            AttendanceOut attendanceOut = database.getAttendanceDao().getAttendanceOutByInId(attendanceIn.getId());
            if (attendanceIn.getRemarks() == null || attendanceIn.getRemarks().isEmpty()) {
                timeInRemarksView.setVisibility(DetailView.GONE);
            } else {
                timeInRemarksView.setText(attendanceIn.getRemarks());
            }
            if (attendanceOut != null) {
                if (attendanceOut.getRemarks() == null || attendanceOut.getRemarks().isEmpty()) {
                    timeOutRemarksView.setVisibility(DetailView.GONE);
                } else {
                    timeOutRemarksView.setText(attendanceOut.getRemarks());
                }
            } else {
                timeOutRemarksView.setVisibility(DetailView.GONE);
            }
            // Purpose and deviation reason are looked up from the same reason id with categories 1
            // and 6; each view is shown only when its lookup returns text.
            String timeInPurpose = database.getAttendanceDao().getReasonText(attendanceIn.getReason(), 1);
            timeInLocationView.setText(attendanceIn.getLocation());
            if (timeInPurpose != null) {
                timeInPurposeView.setVisibility(DetailView.VISIBLE);
                timeInPurposeView.setText(timeInPurpose);
            } else {
                timeInPurposeView.setVisibility(DetailView.GONE);
            }
            String deviationReason = database.getAttendanceDao().getReasonText(attendanceIn.getReason(), 6);
            if (deviationReason != null) {
                timeInDeviationView.setVisibility(DetailView.VISIBLE);
                timeInDeviationView.setText(deviationReason);
            } else {
                timeInDeviationView.setVisibility(DetailView.GONE);
            }
            // getStatusLabel returns the empty literal for codes it does not know, which hides the
            // status view.
            String status = getStatusLabel(attendanceIn.getStatus());
            if (status != "") {
                timeInStatusView.setVisibility(DetailView.VISIBLE);
                timeInStatusView.setText(status);
            } else {
                timeInStatusView.setVisibility(DetailView.GONE);
            }
            // Set Time-in Details
            String dateText = attendanceIn.getDate();
            // Formatted the same way as the attendance date: "MMM dd, yyyy" on success, raw text
            // otherwise, and hidden when empty.
            Date parsedDate = app.util.AppUtilsKt.toDate(dateText, "yyyy-MM-dd");
            if (parsedDate != null) {
                dateText = app.util.AppUtilsKt.formatTo(parsedDate, "MMM dd, yyyy");
            }
            if (!"".equals(dateText)) {
                timeInDateView.setText(dateText);
            } else {
                timeInDateView.setVisibility(DetailView.GONE);
            }
            // The time-out section needs both ends of the record and its out entry. Otherwise every
            // time-out widget and the duration are hidden.
            if (timeRecord.getTimeIn() != null && timeRecord.getTimeOut() != null && attendanceOut != null) {
                String timeOut = timeRecord.getTimeOut();
                Date parsedTimeOut = app.util.AppUtilsKt.toDate(timeOut, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                timeOutView.setText(parsedTimeOut != null ? app.util.AppUtilsKt.formatTo(parsedTimeOut, "hh:mm:ss aa") : timeOut);
                // Duration is the time between the record's time-in and time-out in milliseconds;
                // only values above 60000 are formatted. For example 90000 ms is formatted, while
                // exactly 60000 ms shows the less-than-a-minute text.
                long duration = AppUtilsKt.timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timeRecord.getTimeIn(), timeRecord.getTimeOut());
                if (duration > 60000) {
                    durationView.setText(AppUtilsKt.formatDuration(duration));
                } else {
                    durationView.setText(getString(R.string.less_than_a_minute));
                }
                // Access 0 replaces the time-out with the restricted label and clears the
                // duration; location, purpose, status and date are still filled below.
                if (timeRecord.getAccess() == 0) {
                    timeOutView.setText(R.string.restricted);
                    durationView.setText(null);
                    timeOutView.setTextColor(R.color.textError);
                }
                // Set Time-out Details
                String timeOutPurpose = database.getAttendanceDao().getReasonText(attendanceOut.getReason(), 2);
                timeOutLocationView.setText(attendanceOut.getLocation());
                // The time-out purpose uses the out entry's reason id with category 2, and is
                // hidden when no text is found.
                if (timeOutPurpose != null) {
                    timeOutPurposeView.setVisibility(DetailView.VISIBLE);
                    timeOutPurposeView.setText(timeOutPurpose);
                } else {
                    timeOutPurposeView.setVisibility(DetailView.GONE);
                }
                String statusOut = getStatusLabel(attendanceOut.getStatus());
                if (statusOut != "") {
                    timeOutStatusView.setVisibility(DetailView.VISIBLE);
                    timeOutStatusView.setText(statusOut);
                } else {
                    timeOutStatusView.setVisibility(DetailView.GONE);
                }
                // The out date follows the same rule as the in date: formatted when it parses, raw
                // otherwise, hidden when empty.
                String date = attendanceOut.getDate();
                Date parsedOutDate = app.util.AppUtilsKt.toDate(date, "yyyy-MM-dd");
                if (parsedOutDate != null) {
                    date = app.util.AppUtilsKt.formatTo(parsedOutDate, "MMM dd, yyyy");
                }
                if (!"".equals(date)) {
                    timeOutDateView.setText(date);
                } else {
                    timeOutDateView.setVisibility(DetailView.GONE);
                }
            } else {
                // Without a complete time-out, its label, time, location, purpose, date and the
                // duration are all hidden, leaving only time-in details.
                timeOutView.setTextColor(android.R.color.black);
                timeOutLocationView.setVisibility(DetailView.GONE);
                timeOutPurposeView.setVisibility(DetailView.GONE);
                timeOutView.setVisibility(DetailView.GONE);
                durationView.setVisibility(DetailView.GONE);
                timeOutDateView.setVisibility(DetailView.GONE);
                timeOutLabel.setVisibility(DetailView.GONE);
            }
            // Any displayed regular attendance hides edit and cancel, overriding the visibility
            // chosen in the itinerary checks above.
            editButton.setVisibility(Button.GONE);
            cancelButton.setVisibility(Button.GONE);
        }
        // The overtime section is filled independently of the regular one, with its in entry found
        // by the overtime record's time-in string.
        if (overtimeRecord != null) {
            AttendanceOut attendanceOut = null;
            AttendanceIn attendanceIn = database.getAttendanceDao().getAttendanceInByDate(overtimeRecord.getTimeIn());
            // The overtime time-in text is set before the in entry is checked; if no in entry
            // exists it is hidden just below.
            if (overtimeRecord.getTimeIn() != null) {
                String overtimeInValue = overtimeRecord.getTimeIn();
                Date parsedOvertimeIn = app.util.AppUtilsKt.toDate(overtimeInValue, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String overTimeIn = parsedOvertimeIn != null ? app.util.AppUtilsKt.formatTo(parsedOvertimeIn, "hh:mm:ss aa") : overtimeInValue;
                overtimeInView.setText(overTimeIn);
            } else {
                overtimeInView.setText(null);
            }
            if (attendanceIn != null) {
                // The out entry is looked up only when an in entry exists; otherwise it stays
                // null, which hides the overtime-out part below.
                attendanceOut = database.getAttendanceDao().getAttendanceOutByInId(attendanceIn.getId());
                if (attendanceIn.getRemarks() == null || attendanceIn.getRemarks().isEmpty()) {
                    overtimeInRemarksView.setVisibility(DetailView.GONE);
                } else {
                    overtimeInRemarksView.setText(attendanceIn.getRemarks());
                }
                if (attendanceOut != null) {
                    if (attendanceOut.getRemarks() == null || attendanceOut.getRemarks().isEmpty()) {
                        overtimeOutRemarksView.setVisibility(DetailView.GONE);
                    } else {
                        overtimeOutRemarksView.setText(attendanceOut.getRemarks());
                    }
                } else {
                    overtimeOutRemarksView.setVisibility(DetailView.GONE);
                }
                overtimeInLocationView.setText(attendanceIn.getLocation());
                String status = getStatusLabel(attendanceIn.getStatus());
                if (status != "") {
                    overtimeInStatusView.setVisibility(DetailView.VISIBLE);
                    overtimeInStatusView.setText(status);
                } else {
                    overtimeInStatusView.setVisibility(DetailView.GONE);
                }
                // Set date
                String dateText = attendanceIn.getDate();
                Date parsedDate = app.util.AppUtilsKt.toDate(dateText, "yyyy-MM-dd");
                if (parsedDate != null) {
                    dateText = app.util.AppUtilsKt.formatTo(parsedDate, "MMM dd, yyyy");
                }
                if (!"".equals(dateText)) {
                    overtimeInDateView.setText(dateText);
                } else {
                    overtimeInDateView.setVisibility(DetailView.GONE);
                }
            } else {
                // Without an in entry every overtime-in widget is hidden, and attendanceOut stays
                // null.
                overtimeInRemarksView.setVisibility(DetailView.GONE);
                overtimeInLocationView.setVisibility(DetailView.GONE);
                overtimeInView.setVisibility(DetailView.GONE);
                overtimeInLabel.setVisibility(DetailView.GONE);
                overtimeInRemarksView.setVisibility(DetailView.GONE);
                overtimeInDateView.setVisibility(DetailView.GONE);
            }

            // The overtime-out section likewise needs both ends of the overtime record and a
            // matching in entry with its out entry.
            if (overtimeRecord.getTimeIn() != null && overtimeRecord.getTimeOut() != null && attendanceIn != null && attendanceOut != null) {
                String overtimeOutValue = overtimeRecord.getTimeOut();
                Date parsedOvertimeOut = app.util.AppUtilsKt.toDate(overtimeOutValue, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String overTimeOut = parsedOvertimeOut != null ? app.util.AppUtilsKt.formatTo(parsedOvertimeOut, "hh:mm:ss aa") : overtimeOutValue;
                overtimeOutView.setText(overTimeOut);
                String overtimeStart = overtimeRecord.getTimeIn();
                String overtimeEnd = overtimeRecord.getTimeOut();
                // Here the duration is computed directly with the device's default locale; parse
                // failures or null dates count as 0, which shows the less-than-a-minute text.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                long duration;
                // Unparseable timestamps count as no duration
                try {
                    Date startDate = format.parse(overtimeStart);
                    if (startDate != null) {
                        Date endDate = format.parse(overtimeEnd);
                        if (endDate != null) {
                            duration = startDate.getTime() - endDate.getTime();
                        } else {
                            duration = 0;
                        }
                    } else {
                        duration = 0;
                    }
                } catch (ParseException e) {
                    duration = 0;
                }
                // Taking the absolute value makes the result independent of subtraction order: an
                // in time of 09:00:00.000 and an out time of 11:30:00.000 give -9000000, which
                // becomes 9000000 ms.
                duration = Math.abs(duration);
                if (duration > 60000) {
                    overtimeDurationView.setText(AppUtilsKt.formatDuration(duration));
                } else {
                    overtimeDurationView.setText(getString(R.string.less_than_a_minute));
                }
                // Restricted access hides the overtime-out time and duration the same way as for
                // regular time-out.
                if (overtimeRecord.getAccess() == 0) {
                    overtimeOutView.setText(R.string.restricted);
                    overtimeDurationView.setText(null);
                    overtimeOutView.setTextColor(R.color.textError);
                }

                // Location, status and date for overtime-out are filled even under restricted
                // access, as for the regular time-out.
                overtimeOutLocationView.setText(attendanceOut.getLocation());
                String statusOut = getStatusLabel(attendanceOut.getStatus());
                if (statusOut != "") {
                    overtimeOutStatusView.setVisibility(DetailView.VISIBLE);
                    overtimeOutStatusView.setText(statusOut);
                } else {
                    overtimeOutStatusView.setVisibility(DetailView.GONE);
                }
                String dateText = attendanceOut.getDate();
                Date parsedOutDate = app.util.AppUtilsKt.toDate(dateText, "yyyy-MM-dd");
                if (parsedOutDate != null) {
                    dateText = app.util.AppUtilsKt.formatTo(parsedOutDate, "MMM dd, yyyy");
                }
                if (!"".equals(dateText)) {
                    overtimeOutDateView.setText(dateText);
                } else {
                    overtimeOutDateView.setVisibility(DetailView.GONE);
                }
            } else {
                // Any missing piece hides the overtime-out remarks, time, location, duration, date
                // and label together.
                overtimeOutRemarksView.setVisibility(DetailView.GONE);
                overtimeOutView.setTextColor(android.R.color.black);
                overtimeOutLocationView.setVisibility(DetailView.GONE);
                overtimeOutView.setVisibility(DetailView.GONE);
                overtimeDurationView.setVisibility(DetailView.GONE);
                overtimeOutDateView.setVisibility(DetailView.GONE);
                overtimeOutLabel.setVisibility(DetailView.GONE);
            }

            // An overtime record hides both buttons even when no matching in entry was found for
            // it.
            editButton.setVisibility(Button.GONE);
            cancelButton.setVisibility(Button.GONE);

        }
    }

    /**
     * Maps status codes 0 to 4 to fixed English labels, with 4 giving "Attendance OverTime", and
     * every other code to the empty literal; it is used for both in and out entries of both
     * sections.
     */
    public final String getStatusLabel(int status) {
        String statusText;
        switch (status) {
            case 0:
                statusText = "Inactive";
                break;
            case 1:
                statusText = "Active";
                break;
            case 2:
                statusText = "For Posting";
                break;
            case 3:
                statusText = "Posted";
                break;
            case 4:
                statusText = "" + "Attendance OverTime";
                break;
            default:
                statusText = "";
        }
        return statusText;
    }
}
