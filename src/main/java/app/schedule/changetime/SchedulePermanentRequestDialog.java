/*
 * Dialog fragment for requesting a permanent change of work schedule: an effectivity date, start
 * and end times, and remarks. onViewCreated wires the date, start-time and end-time rows to picker
 * listeners; the date and start-time listeners write the chosen values back into this fragment's
 * public fields and text views. A shared text watcher recomputes the work duration whenever the
 * date or either time text changes. Submission goes through SubmitScheduleClickListener, which
 * validates the same views before asking for confirmation. onStart widens the window to 90% of the
 * screen width.
 */
package app.schedule.changetime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attendance.contract.PageController;
import app.cloud.SimpleTextWatcher;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

public class SchedulePermanentRequestDialog extends SchedulePermanentRequestDialogBase {
    public static final int UNSET = 0;

    /**
     * Read by the picker listeners for the current time, so it must be set before those pickers
     * are opened.
     */
    public PageController session;
    /**
     * Queried by SubmitScheduleClickListener for leave and pending-change counts on the chosen
     * date.
     */
    public PplusDb database;

    // ui components
    public TextView workDurationView;
    public EditText remarksInput;
    public Button submitButton;
    public ImageView closeImage;
    public LinearLayout endTimeLayout;
    public LinearLayout startDateLayout;
    public LinearLayout startTimeLayout;
    /**
     * Holds the date in "MMM dd, yyyy" form once a date is picked; both the watcher and the submit
     * listener parse it back to yyyy-MM-dd.
     */
    public TextView startDateView;
    /**
     * Holds times in "hh:mm aa" form, which the duration calculation parses.
     */
    public TextView startTimeView;
    public TextView endTimeView;

    public TextView selectedDateView;
    public Context context;

    // selected effectivity date (yyyy-MM-dd) and start time (HH:mm:ss)
    public String effectivityDate;
    /**
     * Left null until the time picker is first opened or a time is set; the picker seeds from it
     * by substring.
     */
    public String startTime;
    public String endTime;

    public SchedulePermanentRequestDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_schedule_permanent_request_dialog, container);
    }

    @Override
    public void onStart() {
        // Resizes only after super.onStart, once the dialog window exists.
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
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }

        // The view's context is what the picker and toast listeners use through the public context
        // field.
        context = view.getContext();
        selectedDateView = view.findViewById(R.id.tvSelectedDate);
        TextView startDateLabel = view.findViewById(R.id.tvStartDateLabel);
        startDateView = view.findViewById(R.id.tvStartDate);
        TextView startTimeLabel = view.findViewById(R.id.tvStartTimeLabel);
        startTimeView = view.findViewById(R.id.tvStartTime);
        endTimeView = view.findViewById(R.id.tvEndTime);
        TextView endTimeLabel = view.findViewById(R.id.tvEndTimeLabel);
        workDurationView = view.findViewById(R.id.tvWorkDuration);
        TextView workDurationLabel = view.findViewById(R.id.tvWorkDurationLabel);
        closeImage = view.findViewById(R.id.ivCloseDialog);
        TextInputLayout remarksLayout = view.findViewById(R.id.tilRemarks);
        LinearLayout newScheduleLayout = view.findViewById(R.id.llNewSchedule);
        endTimeLayout = view.findViewById(R.id.llEndTime);
        startTimeLayout = view.findViewById(R.id.llStartTime);
        startDateLayout = view.findViewById(R.id.llStartDate);

        // The whole date row is clickable, not just the text view.
        startDateLayout.setOnClickListener(new OpenDatePickerClickListener(this));

        submitButton = view.findViewById(R.id.bSubmit);
        remarksInput = view.findViewById(R.id.etRemarks);
        submitButton.setOnClickListener(new SubmitScheduleClickListener(this));

        closeImage.setOnClickListener(new CloseClickListener(this));

        startTimeLayout.setOnClickListener(new OpenTimePickerClickListener(this));
        endTimeLayout.setOnClickListener(new OpenEndTimePickerClickListener(this));

        // The header always reads "change schedule permanently", whatever date is picked.
        selectedDateView.setText(getString(R.string.change_schedule_permanently));

        // recomputes the work duration; an end time before the start time rolls over to the next day
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

                String startDate = CommonHelpers.validateTextNotNull(startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
                Date date = app.util.AppUtilsKt.toDate(startDate, "MMM dd, yyyy");
                // Display text such as "Jan 05, …" becomes the yyyy-MM-dd form of the same day;
                // text that does not parse is kept as it is.
                startDate = date != null ? app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd") : startDate;
                // The end date starts as the same day as the start date, since both are read from
                // the start date view.
                String endDate = CommonHelpers.validateTextNotNull(startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
                date = app.util.AppUtilsKt.toDate(endDate, "MMM dd, yyyy");
                endDate = date != null ? app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd") : endDate;

                if (AppUtilsKt.isDateAfter("hh:mm aa", startTimeView.getText().toString(), endTimeView.getText().toString())) {
                    // For example, a start of 10:00 PM and an end of 06:00 AM put the end on the
                    // following day, so the duration comes out as 8 hours instead of a negative
                    // span.
                    endDate = AppUtilsKt.addToDateString(startDate, "yyyy-MM-dd", "yyyy-MM-dd", Calendar.DATE, 1);
                }

                String workDurationText = AppUtilsKt.formatElapsedTime("yyyy-MM-dd hh:mm aa", startDate + " " + startTimeView.getText().toString(), endDate + " " + endTimeView.getText().toString());

                workDurationView.setText(workDurationText);
                workDurationView.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
            }
        };

        // Attached to all three views, so a change to any of them recomputes the duration.
        startDateView.addTextChangedListener(textWatcher);
        startTimeView.addTextChangedListener(textWatcher);
        endTimeView.addTextChangedListener(textWatcher);
    }
}
