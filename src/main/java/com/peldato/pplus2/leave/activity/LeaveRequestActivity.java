package com.peldato.pplus2.leave.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.attendance.contract.PageController;
import app.di.BaseActivity2;
import app.leave.picker.EndDateListener;
import app.leave.picker.EndDatePickerListener;
import app.leave.picker.EndTimeClickListener;
import app.leave.picker.LeaveRequestInjector;
import app.leave.picker.NoOpDialogClickListener;
import app.leave.picker.StartDateClickListener;
import app.leave.picker.StartTimeClickListener;
import app.leave.picker.SubmitLeaveRequestListener;
import app.leave.picker.TimeVisibilityListener;
import app.ui.AppUtilsKt;
import app.ui.widget.CompatDatePickerDialog;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Form for a leave request: type, reason, start and end (whole day or from a time), remarks. The
 * listeners in app.leave.picker keep the picked values in the public fields below and
 * SubmitLeaveRequestListener stores the request.
 */
public class LeaveRequestActivity extends BaseActivity2 {

    @Inject public PplusDb database;
    @Inject public PplusDb db;
    @Inject public PageController dateTimeProvider;
    @Inject public PageController timeProvider;

    public boolean injected = false;

    /** "yyyy-MM-dd" and "HH:mm:ss" as picked; null until picked. */
    public String startDate, endDate, startTime, endTime;

    public TextView startDateText, endDateText, startTimeText, endTimeText;
    public CheckBox startWholeDayCheck, endWholeDayCheck;
    public View timeLayout;
    public Spinner leaveTypeSpinner, leaveReasonSpinner;
    public EditText remarksInput;
    public Button submitButton;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LeaveRequestInjector) generatedComponent()).injectLeaveRequestActivity(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        setSupportActionBar(findViewById(R.id.toolbarLeaveRequest));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.leave_request);

        startDateText = findViewById(R.id.tvLeaveStartDate);
        endDateText = findViewById(R.id.tvLeaveEndDate);
        startTimeText = findViewById(R.id.tvLeaveStartTime);
        endTimeText = findViewById(R.id.tvLeaveEndTime);
        startWholeDayCheck = findViewById(R.id.cbLeaveStartWholeDay);
        endWholeDayCheck = findViewById(R.id.cbLeaveEndWholeDay);
        timeLayout = findViewById(R.id.llLeaveTime);
        leaveTypeSpinner = findViewById(R.id.spLeaveType);
        leaveReasonSpinner = findViewById(R.id.spLeaveReason);
        remarksInput = findViewById(R.id.etLeaveRemarks);
        submitButton = findViewById(R.id.bLeaveSubmit);

        // Index 0 of both spinners is the prompt that SubmitLeaveRequestListener compares with.
        List<String> types = new ArrayList<>();
        types.add("Select leave type");
        types.addAll(database.leaveDao().getNames());
        setSpinnerItems(leaveTypeSpinner, types);
        List<String> reasons = new ArrayList<>();
        reasons.add("Select leave reason");
        reasons.addAll(database.reasonDao().getReasons(4));
        setSpinnerItems(leaveReasonSpinner, reasons);

        startDateText.setOnClickListener(new StartDateClickListener(this));
        endDateText.setOnClickListener(v -> openEndDatePicker());
        startTimeText.setOnClickListener(new StartTimeClickListener(this));
        endTimeText.setOnClickListener(new EndTimeClickListener(this));
        startWholeDayCheck.setOnCheckedChangeListener(new TimeVisibilityListener(this));
        submitButton.setOnClickListener(v -> confirmSubmit());
    }

    public final void setSpinnerItems(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_default, items);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner.setAdapter(adapter);
    }

    /** Opens at the picked end date, else at the start date, else today. */
    public final void openEndDatePicker() {
        String date = endDate != null ? endDate : startDate != null ? startDate
                : dateTimeProvider.now().format("yyyy-MM-dd");
        CompatDatePickerDialog.create(this,
                endDate == null ? new EndDatePickerListener(this, endDateText) : new EndDateListener(this, endDateText),
                Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8, 10))).show();
    }

    /** Asks before saving; the dates and the times that are not whole day must be set (no type saves type 0). */
    public final void confirmSubmit() {
        if (startDate == null || endDate == null) {
            AppUtilsKt.showShortToast(this, "Please select the start and end dates");
            return;
        }
        if ((!startWholeDayCheck.isChecked() && startTime == null) || (!endWholeDayCheck.isChecked() && endTime == null)) {
            AppUtilsKt.showShortToast(this, "Please select the start and end times");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.leave_request);
        builder.setMessage(R.string.are_you_sure_you_want_to_submit_this_request);
        builder.setPositiveButton(getString(R.string.yes), new SubmitLeaveRequestListener(this));
        builder.setNegativeButton(getString(R.string.cancel), NoOpDialogClickListener.INSTANCE);
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
