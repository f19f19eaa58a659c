/*
 * Shows one schedule change request as read-only text. onCreate injects the database, sets up the
 * toolbar, reads the request row by its id extra and, when a row comes back, fills the layout's
 * text views. The dates are shown as "MMM dd, yyyy", and the start time goes from 24-hour
 * "HH:mm:ss" to 12-hour with AM/PM. The status wording comes from the leave screen's shared
 * helper.
 */
package com.peldato.pplus2.schedule.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.attendance.model.ScheduleRequest;
import app.di.BaseActivity2;
import app.schedule.listener.ChangeScheduleCallback;
import app.util.DateUtils;
import app.util.AppUtilsKt;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.leave.activity.ViewLeaveActivity;
import com.peldato.pplus2.migrated.R;

import javax.inject.Inject;

/**
 * Details of the schedule change request whose id comes as the "paramID" extra.
 */
public class ViewChangeScheduleRequest extends BaseActivity2 {

    @Inject public PplusDb db;

    /**
     * Set inside inject(), so the component injects this activity only once even if inject() is
     * called again.
     */
    public boolean injected = false;
    public ScheduleRequest request;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((ChangeScheduleCallback) generatedComponent()).openChangeSchedule(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that db is already set when the lookup below
        // reads it.
        inject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_change_schedule_request);
        setSupportActionBar(findViewById(R.id.toolbarScheduleRequest));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.schedule_request_details);
        // A missing extra gives 0, which is then looked up like any other id.
        request = db.getRequestDao().getRequestById(getIntent().getLongExtra("paramID", 0L));
        // When no row matches, the screen closes before any view is filled, so the setters below
        // never get a null request.
        if (request == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvRequestDate)).setText(AppUtilsKt.convertTimestampFormat(request.getStartDate(), "MMM dd, yyyy"));
        ((TextView) findViewById(R.id.tvRequestEndDate)).setText(AppUtilsKt.convertTimestampFormat(request.getEndDate(), "MMM dd, yyyy"));
        ((TextView) findViewById(R.id.tvRequestStartTime)).setText(DateUtils.convertTimestamp(request.getStartTime(), "HH:mm:ss", "hh:mm aa"));
        ((TextView) findViewById(R.id.tvRequestWorkHours)).setText(app.ui.AppUtilsKt.formatHoursMinutes("HH:mm:ss", request.getWorkHours()));
        ((TextView) findViewById(R.id.tvRequestRemarks)).setText(request.getRemarks());
        ((TextView) findViewById(R.id.tvRequestStatus)).setText(ViewLeaveActivity.statusText(this, request.getStatus()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing here makes the toolbar's up arrow act like Back instead of opening a parent
        // screen.
        finish();
        return true;
    }
}
