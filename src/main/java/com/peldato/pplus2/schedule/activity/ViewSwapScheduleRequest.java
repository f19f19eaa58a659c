/*
 * Shows one schedule swap request as read-only text. After injection and toolbar setup, it reads
 * the swap row by its id extra. It then writes the from and to dates as "MMM dd, yyyy", the
 * remarks, and the status worded by the leave screen's helper.
 */
package com.peldato.pplus2.schedule.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.attendance.model.ScheduleSwapRequest;
import app.di.BaseActivity2;
import app.schedule.listener.SwapScheduleCallback;
import app.util.AppUtilsKt;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.leave.activity.ViewLeaveActivity;
import com.peldato.pplus2.migrated.R;

import javax.inject.Inject;

/**
 * Details of the schedule swap request whose id comes as the "paramID" extra.
 */
public class ViewSwapScheduleRequest extends BaseActivity2 {

    @Inject public PplusDb db;

    /**
     * Guards inject() so the component injects this activity only once.
     */
    public boolean injected = false;
    public ScheduleSwapRequest request;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((SwapScheduleCallback) generatedComponent()).openSwapSchedule(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so db is ready for the lookup below.
        inject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_swap_schedule_request);
        setSupportActionBar(findViewById(R.id.toolbarScheduleRequest));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.schedule_request_details);
        // A missing extra gives 0, which is looked up like any other id.
        request = db.getRequestDao().getSwapRequestById(getIntent().getLongExtra("paramID", 0L));
        // When no row matches, the screen closes before any field is written, so the setters below
        // never see a null request.
        if (request == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvRequestDate)).setText(AppUtilsKt.convertTimestampFormat(request.getFromDate(), "MMM dd, yyyy"));
        ((TextView) findViewById(R.id.tvRequestSwapDate)).setText(AppUtilsKt.convertTimestampFormat(request.getToDate(), "MMM dd, yyyy"));
        ((TextView) findViewById(R.id.tvRequestRemarks)).setText(request.getRemarks());
        ((TextView) findViewById(R.id.tvRequestStatus)).setText(ViewLeaveActivity.statusText(this, request.getStatus()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow closes the screen, as Back does.
        finish();
        return true;
    }
}
