/*
 * Dialog fragment for asking to move a permanent day off to another weekday. In onViewCreated it
 * looks up its views and fills three spinners from the database: current day offs, weekdays that
 * are not already a day off, and reason names. Two selection listeners check each pick against
 * pending requests and show or clear an inline error; the result for the proposed day is kept in
 * proposedValid. Taps on the close image, the effectivity date view and the submit button go to
 * separate listener classes that receive this fragment. onStart then widens the dialog window to
 * 90% of the screen width.
 */
package app.schedule.changetime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.attendance.contract.PageController;
import app.db.util.CommonHelpers;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class DayoffChangeDialogFragment extends DayoffChangeDialogFragmentBase {
    public static final int UNSET = 0;

    /**
     * Must be assigned before onViewCreated runs, because every spinner list and both selection
     * checks read from the database.
     */
    public PageController session;
    public PplusDb database;

    public Context context;

    // ui components
    public ImageView closeImage;
    public TextView proposedDayoffError;
    public TextView originalDayoffError;
    public Spinner originalDayoffSpinner;
    public Spinner reasonSpinner;
    public Spinner proposedDayoffSpinner;
    public TextView effectivityDateView;
    public TextInputEditText remarksInput;
    public Button submitButton;

    public String selectedDayoff;
    /**
     * Starts true and is recomputed on every proposed-day selection; it is false when the pick
     * clashes with a pending request.
     */
    public boolean proposedValid = true;


    public DayoffChangeDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_dayoff_permanently_request_dialog, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Dialog width is 90% of the display width, e.g. 1080 px gives 972; the height wraps the
        // content.
        int width = (int) (size.x * 0.90);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touches outside the dialog do not dismiss it, so the close image becomes the way
            // out.
            dialog.setCanceledOnTouchOutside(false);
        }

        // Taken from the base class and used as the context for all three spinner adapters.
        context = componentContext;

        originalDayoffSpinner = view.findViewById(R.id.spOriginalDayoff);
        proposedDayoffSpinner = view.findViewById(R.id.spProposedDayoff);
        reasonSpinner = view.findViewById(R.id.spDayoffChangeReason);
        remarksInput = view.findViewById(R.id.tilDayoffChangeRemarks);
        originalDayoffError = view.findViewById(R.id.tvOriginalDayoffError);
        proposedDayoffError = view.findViewById(R.id.tvProposedDayoffError);
        effectivityDateView = view.findViewById(R.id.tvEffectivityDate);
        submitButton = view.findViewById(R.id.bSubmit);
        closeImage = view.findViewById(R.id.ivCloseDialog);
        closeImage.setOnClickListener(new DismissClickListener(this));

        effectivityDateView.setOnClickListener(new DatePickerClickListener(this));

        // set choices for original day off
        List<String> selectablePeriods = new ArrayList<>();
        List<String> currentDayoffs = database.getDayoffDao().getCurrentDayoffs();
        // The "current day off" placeholder heads the list unless there is exactly one current day
        // off; then that day is preselected directly. Two current day offs give three entries,
        // placeholder first.
        if (currentDayoffs.size() != 1) {
            selectablePeriods.add(getResources().getString(R.string.current_dayoff));
        }
        selectablePeriods.addAll(currentDayoffs);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<> (context, R.layout.spinner_default, selectablePeriods);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        originalDayoffSpinner.setAdapter(arrayAdapter);


        // set choices for proposed day off
        List<String> proposedSelectablePeriods = new ArrayList<>();
        proposedSelectablePeriods.add(getResources().getString(R.string.proposed_dayoff));

        // Queried again for the proposed list, so both spinners reflect the same DAO call.
        List<String> existingDayoffs = database.getDayoffDao().getCurrentDayoffs();

        List<String> dayoffChoices = new ArrayList<>();
        // Keeps each weekday from the DAYS array that matches no existing day off; seven days with
        // two existing day offs leave five choices behind the placeholder.
        for (String choice :
                getResources().getStringArray(R.array.DAYS)) {
            boolean removable = false;
            for (String existing :
                    existingDayoffs) {
                if (choice.equals(existing)) {
                    removable = true;
                }
            }

            if (!removable) {
                dayoffChoices.add(choice);
            }
        }

        proposedSelectablePeriods.addAll(dayoffChoices);
        ArrayAdapter<String> aaProposed = new ArrayAdapter<> (context, R.layout.spinner_default,
                proposedSelectablePeriods);
        aaProposed.setDropDownViewResource(R.layout.spinner_dropdown);
        proposedDayoffSpinner.setAdapter(aaProposed);

        // set choices for spinner
        List<String> selectableReasons = new ArrayList<>();
        selectableReasons.add(getResources().getString(R.string.select_reason));
        // The reason list always starts with the "select reason" placeholder, followed by the
        // names the DAO returns.
        selectableReasons.addAll(database.reasonDao().getReasonNames(5));

        ArrayAdapter<String> adapter = new ArrayAdapter<> (context, R.layout.spinner_default,
                selectableReasons);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        reasonSpinner.setAdapter(adapter);

        submitButton.setOnClickListener(new DayOffSubmitListener(this));

        originalDayoffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stays true unless the current selection equals one of the pending original day
                // offs.
                boolean proceed = true;
                //pending original dayoff change
                List<String> originalDayoffPendingChange = database.getDayoffDao().getPendingOriginalDayoffs();
                //original day off request
                for (String compare: originalDayoffPendingChange) {
                    // The loop does not stop at the first match; further matches only set the same
                    // error text again.
                    if (CommonHelpers.isSpinnerSelection(originalDayoffSpinner, compare)) {
                        originalDayoffError.setVisibility(View.VISIBLE);
                        originalDayoffError.setText(getString(R.string.selection_pending_error));
                        proceed = false;
                    }
                }

                // Clearing here removes an error left by an earlier invalid pick once a valid item
                // is chosen.
                if (proceed) {
                    originalDayoffError.setVisibility(View.GONE);
                    originalDayoffError.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        proposedDayoffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //pending proposed dayoff change
                List<String> proposedDayoffPendingChange = database.getDayoffDao().getPendingProposedDayoffs();
                // Reset before the checks so that a clash from the previous selection does not
                // carry over.
                proposedValid = true;
                //proposed day off request
                for (String compare: proposedDayoffPendingChange) {
                    if (CommonHelpers.isSpinnerSelection(proposedDayoffSpinner, compare)) {
                        proposedDayoffError.setVisibility(View.VISIBLE);
                        proposedDayoffError.setText(getString(R.string.selection_error));
                        proposedValid = false;
                    }
                }

                // Besides the pending-change list, the selection is also compared with the single
                // pending day off; a match there is shown with the same error.
                if (proposedDayoffSpinner.getSelectedItem().toString().equals(database.getDayoffDao().getPendingDayoff())) {
                    proposedDayoffError.setVisibility(View.VISIBLE);
                    proposedDayoffError.setText(getString(R.string.selection_error));
                    proposedValid = false;
                }

                // The error is hidden only when neither check found a clash.
                if (proposedValid) {
                    proposedDayoffError.setVisibility(View.GONE);
                    proposedDayoffError.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
