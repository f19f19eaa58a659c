/*
 * Shows one stored day-off change request, read-only. onCreate binds the views and loads the
 * request named by the "dayoffId" extra. onResume writes its fields each time the screen comes
 * forward and listens for the local "sync_complete" broadcast until onPause. When that broadcast
 * arrives, the screen finishes and relaunches itself with the same intent, so the new instance
 * reads the request from the database again. If no request was loaded, the fields are never filled
 * but the receiver is still registered.
 */
package com.peldato.pplus2.dayoff.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.attendance.model.DayOffRequest;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import java.util.Date;

import javax.inject.Inject;

import app.util.AppUtilsKt;

public class ViewDayoffActivity extends Hilt_ViewDayoffActivity {

    public TextView originalDayoffView;
    public TextView proposedDayoffView;
    public TextView reasonView;
    public TextView remarksView;
    public TextView postedDateView;
    public TextView statusView;
    public TextView approvedDateView;
    public TextView approverView;
    public TextView approvalRemarksView;
    public TextView createdDateView;
    @Inject
    public PplusDb db;


    public LinearLayout approvedDateLayout;
    public LinearLayout approverLayout;
    public LinearLayout approvalRemarksLayout;

    public DayOffRequest dayoff;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_dayoff);

        originalDayoffView = findViewById(R.id.tvOriginalDayoff);
        proposedDayoffView = findViewById(R.id.tvProposedDayoff);
        reasonView = findViewById(R.id.tvDayoffReason);
        remarksView = findViewById(R.id.tvDayoffRemarks);
        postedDateView = findViewById(R.id.tvDayoffPostedDate);
        statusView = findViewById(R.id.tvDayoffStatus);
        approvedDateView = findViewById(R.id.tvApprovedDate);
        approverView = findViewById(R.id.tvApprover);
        approvalRemarksView = findViewById(R.id.tvDayOffApprovalRemarks);


        approvedDateLayout = findViewById(R.id.llApprovedDate);
        approverLayout = findViewById(R.id.llApprover);
        approvalRemarksLayout = findViewById(R.id.llDayOffApprovalRemarks);
        LinearLayout postedDateLayout = findViewById(R.id.llPostedDate);
        LinearLayout createdDateLayout = findViewById(R.id.llCreatedDate);

        createdDateView = findViewById(R.id.tvDayoffCreatedDate);

        Toolbar toolbar = findViewById(R.id.tvViewDayoffDetails);
        setSupportActionBar(toolbar);

        // The action bar is checked for null before enabling the up arrow.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra defaults to 0. Any id of zero or below leaves dayoff null, and onResume
        // then skips filling every field.
        long dayoffId = getIntent().getLongExtra("dayoffId", 0);
        if(dayoffId > 0){
            dayoff = db.dayoffDao().getDayoff(dayoffId);
        }

        setTitle(getString(R.string.change_dayoff_permanently));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregister pairs with the register in onResume, so the receiver only fires while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    // Restarts this screen once a sync has completed
    public BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent that launched this screen is reused, so the dayoffId extra carries over
            // to the relaunched instance.
            Intent intent1 = getIntent();
            intent1.getComponent().getClassName();

            // Finishing and then starting the same intent replaces this instance with a fresh one,
            // whose onCreate loads the possibly updated request.
            finish();
            startActivity(intent1);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if(dayoff != null){
            originalDayoffView.setText(dayoff.getCurrentDayoff());
            proposedDayoffView.setText(dayoff.getProposedDayoff());
            // The stored reason is turned into display text by the reason DAO.
            reasonView.setText(db.reasonDao().getReason(dayoff.getReason(), 5));
            String postedDate = dayoff.getPostedDate();
            // Posted and created dates are parsed with an ISO-style pattern ending in a literal Z.
            // When parsing gives null, the raw stored string is shown instead of the month-name
            // format.
            Date posted = AppUtilsKt.toDate(postedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            postedDateView.setText(posted != null ? AppUtilsKt.formatTo(posted, "MMM dd, yyyy hh:mm:ss aa") : postedDate);
            String createdDate = dayoff.getCreatedDate();
            Date created = AppUtilsKt.toDate(createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            createdDateView.setText(created != null ? AppUtilsKt.formatTo(created, "MMM dd, yyyy hh:mm:ss aa") : createdDate);
            String remarks = "No remarks";
            // An empty remarks string shows the fixed text "No remarks" in place of a blank.
            if(dayoff.getRemarks().length() < 1){
                remarksView.setText(remarks);
            }else{
                remarksView.setText(dayoff.getRemarks());
            }

            // The status label defaults to "Active". Code 1, and any code outside 1 to 5, keep
            // that default, while codes 2 to 5 map to string resources.
            String status = "Active";

            switch (dayoff.getStatus()){
                case 1:
                    break;
                case 2:
                    status = getString(R.string.request_unsent);
                    break;
                case 3:
                    status = getString(R.string.request_pending);
                    break;
                case 4:
                    status = getString(R.string.request_approved);
                    break;
                case 5:
                    status = getString(R.string.request_disapproved);
                    break;
            }

            // The three approval rows are hidden unless both the modified date and the approver
            // are non-null and non-empty. When they are shown, the modified date is displayed as
            // the approval date and parsed with a different pattern (space separator, no
            // milliseconds) than the posted date.
            if(dayoff.getModifiedDate() == null || dayoff.getApprovedBy() == null || dayoff.getModifiedDate().length() < 1 || dayoff.getApprovedBy().length() < 1){
                approverLayout.setVisibility(View.GONE);
                approvalRemarksLayout.setVisibility(View.GONE);
                approvedDateLayout.setVisibility(View.GONE);
            }else{
                String approvedDate = dayoff.getModifiedDate();
                Date approved = AppUtilsKt.toDate(approvedDate, "yyyy-MM-dd HH:mm:ss");
                approvedDateView.setText(approved != null ? AppUtilsKt.formatTo(approved, "MMM dd, yyyy hh:mm:ss aa") : approvedDate);
            }

            // The approver and approval-remarks texts are set even when their rows were just
            // hidden.
            approverView.setText(dayoff.getApprovedBy());
            approvalRemarksView.setText(dayoff.getApprovalRemarks());
            statusView.setText(status);
            // Status 4 maps to the approved label, and for it the approval-remarks row is hidden
            // even when the approval rows were shown.
            if(dayoff.getStatus() == 4) {
                approvalRemarksLayout.setVisibility(View.GONE);
            }
        }

        // The receiver is registered again on every resume, balanced by the unregister in onPause.
        IntentFilter filter = new IntentFilter("sync_complete");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver,
                filter);
    }
}
