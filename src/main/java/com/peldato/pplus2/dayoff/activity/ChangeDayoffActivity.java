/*
 * Builds the form for asking to change a permanent day off. On creation it fills three spinners
 * from the local database: current days off, the days not already off, and reasons. Each list
 * usually starts with a prompt entry. The submit button and the two day spinners are then handed
 * to listeners that are each built with this activity, and the views are kept in public fields.
 * The base class injects db and presenter before this onCreate body runs. Both back and up
 * navigation go through a confirmation dialog.
 */
package com.peldato.pplus2.dayoff.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.ui.AppUtilsKt;
import app.attendance.contract.PageController;
import app.dayoff.change.CurrentDayoffSelectedListener;
import app.dayoff.change.ProposedDayoffSelectedListener;
import app.dayoff.change.SubmitDayoffClickListener;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChangeDayoffActivity extends Hilt_ChangeDayoffActivity {

    public static final int DEFAULT_INDEX = 0;
    public boolean isActive = true;

    public Toolbar toolbar;
    @Inject
    public PplusDb db;
    @Inject public PageController presenter;

    public Spinner originalSpinner;
    public Spinner proposedSpinner;
    public Spinner reasonSpinner;

    public TextView originalDayoffError;
    public TextView proposedDayoffError;

    public TextInputEditText remarksInput;

    public Button changeButton;

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same confirmation as the back button, and
        // returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pressing back only shows a dialog, so leaving the form takes an explicit choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_dismiss_confirmation_title);
        builder.setMessage(R.string.alert_dismiss_confirmation_body);
        builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            // The dialog calls super rather than onBackPressed, because calling this override
            // again would just open the dialog a second time.
            super.onBackPressed();
        });
        // With no listener, cancel only dismisses the dialog and the form stays open with its
        // entries.
        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog create = builder.create();
        AppUtilsKt.showDialogSafely(this, create);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_dayoff);

        toolbar = findViewById(R.id.toolbarChangeDayoff);
        originalSpinner = findViewById(R.id.spOriginalDayoff);
        proposedSpinner = findViewById(R.id.spProposedDayoff);
        reasonSpinner = findViewById(R.id.spDayoffChangeReason);
        remarksInput = findViewById(R.id.tilDayoffChangeRemarks);
        originalDayoffError = findViewById(R.id.tvOriginalDayoffError);
        proposedDayoffError = findViewById(R.id.tvProposedDayoffError);
        changeButton = findViewById(R.id.bDayoffChange);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.dayoff_details));

        //FOR ORIGINAL DAYOFF SPINNER
        List<String> originalDayoffs = new ArrayList<String>();
        // The first spinner lists the request's current days off as the DAO returns them.
        List<String> dasFlags = db.dayoffDao().getCurrentDayoffs();
        // The prompt goes first only when the count is not exactly one. With a single day off,
        // that day is the only entry and is already selected at index 0. With zero, two or more,
        // index 0 is the prompt and the user must pick a day.
        if(!(dasFlags.size() == 1)){
            originalDayoffs.add(this.getResources().getString(R.string.current_dayoff));
        }
        originalDayoffs.addAll(dasFlags);


        ArrayAdapter<String> originalDayoffAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_default, originalDayoffs);

        originalDayoffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        originalSpinner.setAdapter(originalDayoffAdapter);


        //FOR PROPOSED DAYOFF SPINNER
        List<String> proposedDayoffs = new ArrayList<String>();
        // Unlike the first spinner, the proposed list always starts with its prompt, so real days
        // begin at index 1.
        proposedDayoffs.add(this.getResources().getString(R.string.proposed_dayoff));

        // Only offer days that are not already a current day off
        List<String> dasflag = db.dayoffDao().getCurrentDayoffs();
        ArrayList<String> availableDays = new ArrayList<>();
        // Each entry of the DAYS array is kept only if no current day off equals it exactly, using
        // case-sensitive String.equals. For example, if DAYS has seven entries and one matches a
        // current day off, six are offered after the prompt.
        for(String day : this.getResources().getStringArray(R.array.DAYS)){
            boolean found = false;
            // The inner loop keeps going after a match, and a duplicate in the current list only
            // sets found again, so duplicates do no harm.
            for(String flag : dasflag){
                if(day.equals(flag))
                    found = true;
            }
            if(!found){
                availableDays.add(day);
            }
        }
        proposedDayoffs.addAll(availableDays);


        ArrayAdapter<String> proposedDayoffAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_default, proposedDayoffs);

        proposedDayoffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        proposedSpinner.setAdapter(proposedDayoffAdapter);


        //FOR REASONS SPINNER
        List<String> reasons = new ArrayList<String>();
        reasons.add(this.getResources().getString(R.string.select_reason));
        // Reasons come from the reason DAO with the argument 5. ViewDayoffActivity passes the same
        // 5 when it looks up one reason's text.
        reasons.addAll(db.reasonDao().getReasons(5));


        ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_default, reasons);

        reasonsAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        reasonSpinner.setAdapter(reasonsAdapter);

        // Submitting, and reacting to the two day selections, are done by separate listener
        // objects that each receive this activity.
        changeButton.setOnClickListener(new SubmitDayoffClickListener(this));

        originalSpinner.setOnItemSelectedListener(new CurrentDayoffSelectedListener(this));
        proposedSpinner.setOnItemSelectedListener(new ProposedDayoffSelectedListener(this));
    }

}
