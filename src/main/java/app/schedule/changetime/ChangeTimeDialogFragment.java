/*
 * Dialog for requesting a new start and end time on one date, taken from the PARAM_START_DATE
 * argument. onViewCreated looks up that date's DaySummary and fills the date, the start time and
 * the end time, which is the start plus the schedule's duration in seconds. It hooks one text
 * watcher to all three views, so updateWorkDuration recomputes the shown duration on every change.
 * isTimeConflicting compares the entered times with the stored schedule of a day offset from the
 * start date. database must be set before onViewCreated runs, and callback must be a
 * ScheduleFragment by the time the dialog is dismissed.
 */
package app.schedule.changetime;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache.model.DaySummary;
import app.attendance.contract.PageController;
import app.cloud.SimpleTextWatcher;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;
import app.util.DateUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

public class ChangeTimeDialogFragment extends ReturnFormBase {
    public ImageView closeButton;
    public Button submitButton;
    public TextView startDateLabel;
    public TextView startDate;
    public TextView startTimeLabel;
    public TextView startTime;
    public TextView endTimeLabel;
    public TextView endTime;
    public TextView workDurationLabel;
    public TextView workDuration;
    public EditText remarks;
    public LinearLayout newScheduleLayout;
    public LinearLayout endTimeLayout;
    public LinearLayout startTimeLayout;
    public Context context;
    /**
     * Stays null until onViewCreated reads the argument; if the argument is missing, onViewCreated
     * dismisses the dialog.
     */
    public String startDateArg = null;

    public String selectedDate;
    public String selectedTime;
    public Callback callback;
    public PageController nextSchedule;
    public PplusDb database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_time_selected_time_request_dialog, container);
        context = view.getContext();
        Dialog dialog = getDialog();
        // requestFeature must run before the dialog's content is added, which is why the window is
        // configured here in onCreateView rather than later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Outside touches are ignored, so a stray tap does not discard the entered times.
        dialog.setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Returns true only when one endpoint of the entered range falls within the stored schedule of
     * the date `day` days from startDateArg. Day-off dates, dates with leave and dates without a
     * DaySummary return false, so they never block.
     */
    public final boolean isTimeConflicting(int day) {
        String date = DateUtils.shiftTimestamp(startDateArg,
                "yyyy-MM-dd",
                "yyyy-MM-dd",
                Calendar.DATE,
                (day));
        if (database.dayOffDao().isDayOff(date)) {
            return false;
        }
        if (database.leaveDao().countByDate(date) > 0) {
            return false;
        }
        DaySummary summary = database.daySummaryDao().findByDate(date);
        if (summary == null) return false;
        // convert time
        String start = (CommonHelpers.applyTextFilter(startDate, "MMM dd, yyyy", "yyyy-MM-dd"));
        String endDateTime = (CommonHelpers.applyTextFilter(startDate, "MMM dd, yyyy", "yyyy-MM-dd"));
        // A start time after the end time means the shift crosses midnight, so the end moves to
        // the day after startDateArg; for example, 10:00 PM to 06:00 AM ends on the next day.
        if (AppUtilsKt.isDateAfter("hh:mm aa", startTime.getText().toString(), endTime.getText().toString())) {
            endDateTime = (AppUtilsKt.addToDateString(startDateArg, "yyyy-MM-dd", "yyyy-MM-dd", Calendar.DATE, 1));
        }
        String startTimeString = CommonHelpers.applyTextFilter(startTime, "hh:mm aa", "HH:mm:ss");
        String endTimeString = CommonHelpers.applyTextFilter(endTime, "hh:mm aa", "HH:mm:ss");
        String startDateString = start.concat(" ").concat(startTimeString);
        String endDateString = endDateTime.concat(" ").concat(endTimeString);
        // The other day's window starts at its summary start time and lasts the schedule's
        // duration in seconds; for example, 08:00:00 plus 32400 s ends at 17:00:00 the same day.
        String endStartDate = date.concat(" ").concat(summary.getStartTime());
        String endEndDate = (AppUtilsKt.addToDateString(endStartDate,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                Calendar.SECOND,
                database.scheduleRequestDao().getDurationSeconds(summary.getScheduleId())));
        Date startDatev = DateUtils.parseDate(startDateString, "yyyy-MM-dd HH:mm:ss");
        Date endDatev = DateUtils.parseDate(endDateString, "yyyy-MM-dd HH:mm:ss");
        Date endStartDatev = DateUtils.parseDate(endStartDate, "yyyy-MM-dd HH:mm:ss");
        Date endEndDatev = DateUtils.parseDate(endEndDate, "yyyy-MM-dd HH:mm:ss");
        // Only the two entered endpoints are tested against that window, so an entered range that
        // surrounds the window with neither endpoint inside it is not reported.
        return app.util.AppUtilsKt.isBetween(startDatev, endStartDatev, endEndDatev) || app.util.AppUtilsKt.isBetween(endDatev, endStartDatev, endEndDatev);
    }

    /**
     * Recomputes the duration text from the shown date, start time and end time. It runs from the
     * text watchers, so it also runs for each intermediate setText in onViewCreated.
     */
    public final void updateWorkDuration() {
        // Both the start and end dates are read from the single startDate view; when the text does
        // not parse as MMM dd, yyyy, the returned string is kept as it is.
        String start = CommonHelpers.validateTextNotNull(startDate, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date startDate1 = app.util.AppUtilsKt.toDate(start, "MMM dd, yyyy");
        if (startDate1 != null) {
            start = app.util.AppUtilsKt.formatTo(startDate1, "yyyy-MM-dd");
        }
        String endDate = CommonHelpers.validateTextNotNull(startDate, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date endDate1 = app.util.AppUtilsKt.toDate(endDate, "MMM dd, yyyy");
        if (endDate1 != null) {
            endDate = app.util.AppUtilsKt.formatTo(endDate1, "yyyy-MM-dd");
        }
        // Overnight times push the end date one day past the start, so 10:00 PM to 06:00 AM is
        // measured as eight hours instead of within the same date.
        if (AppUtilsKt.isDateAfter("hh:mm aa", startTime.getText().toString(), endTime.getText().toString())) {
            endDate = (AppUtilsKt.addToDateString(start, "yyyy-MM-dd", "yyyy-MM-dd", Calendar.DATE, 1));
        }
        String difference = AppUtilsKt.formatElapsedTime("yyyy-MM-dd hh:mm aa",
                start.concat(" ").concat(startTime.getText().toString()),
                endDate.concat(" ").concat(endTime.getText().toString()));
        workDuration.setText(difference);
        workDuration.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((ScheduleFragment) callback).restart();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResume() {
        super.onResume();

        // getDialog() is null when the fragment is not shown as a dialog, and in that case there
        // is no window to size.
        if (getDialog() == null) {
            return;
        }

        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Set the width of the dialog proportional to 90% of the screen width
        int width = (int) (size.x * 0.90);

        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView selectedDate = view.findViewById(R.id.tvSelectedDate);
        startDateLabel = view.findViewById(R.id.tvStartDateLabel);
        startDate = view.findViewById(R.id.tvStartDate);
        startTimeLabel = view.findViewById(R.id.tvStartTimeLabel);
        startTime = view.findViewById(R.id.tvStartTime);
        endTime = view.findViewById(R.id.tvEndTime);
        endTimeLabel = view.findViewById(R.id.tvEndTimeLabel);
        workDuration = view.findViewById(R.id.tvWorkDuration);
        workDurationLabel = view.findViewById(R.id.tvWorkDurationLabel);

        closeButton = view.findViewById(R.id.ivCloseDialog);
        TextInputLayout remarksField = view.findViewById(R.id.tilRemarks);
        newScheduleLayout = view.findViewById(R.id.llNewSchedule);
        endTimeLayout = view.findViewById(R.id.llEndTime);
        startTimeLayout = view.findViewById(R.id.llStartTime);
        LinearLayout llStartDate = view.findViewById(R.id.llStartDate);
        remarks = view.findViewById(R.id.etRemarks);

        // The start and end time rows each get their own listener; these and the submit listener
        // all receive this fragment so they can read its views.
        closeButton.setOnClickListener(new CancelDialogListener(this));
        startTimeLayout.setOnClickListener(new TimePickerClickListener(this));
        endTimeLayout.setOnClickListener(new TimeSetClickListener(this));

        submitButton = view.findViewById(R.id.bSubmit);
        submitButton.setOnClickListener(new SubmitRequestClickListener(this));
        // One watcher is shared by the date view and both time views, so any edit to them
        // refreshes the work duration.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateWorkDuration();
            }
        };
        // The watchers are attached before the texts are filled below, so each setText there
        // already triggers updateWorkDuration.
        startDate.addTextChangedListener(simpleTextWatcher);
        startTime.addTextChangedListener(simpleTextWatcher);
        endTime.addTextChangedListener(simpleTextWatcher);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.startDateArg = arguments.getString("PARAM_START_DATE");
        }
        // Without a start date nothing can be looked up, so the user is told to pick dates again
        // and the dialog closes.
        if (this.startDateArg == null) {
            AppUtilsKt.showShortToast(context, "Something went wrong. Please select dates to change again");
            dismiss();
        } else {
            DaySummary summary = database.daySummaryDao().findByDate(startDateArg);
            // With no summary for that date, the fields keep their layout defaults.
            if (summary != null) {
                // The stored HH:mm:ss start time is shown in 12-hour form, so 08:00:00 becomes
                // 08:00 AM; text that does not parse is kept unchanged.
                String start = CommonHelpers.getCheckedData(summary, "time", "HH:mm:ss", "from", "hh:mm aa", "to");
                Date startTime1 = app.util.AppUtilsKt.toDate(start, "HH:mm:ss");
                if (startTime1 != null) {
                    start = app.util.AppUtilsKt.formatTo(startTime1, "hh:mm aa");
                }
                // The end time is the start plus the schedule's duration in seconds, kept in hh:mm
                // aa so it wraps past midnight: 10:00 PM plus 28800 s gives 06:00 AM.
                String end = (AppUtilsKt.addToDateString(start,
                        "hh:mm aa",
                        "hh:mm aa",
                        Calendar.SECOND,
                        database.scheduleRequestDao().getDurationSeconds(summary.getScheduleId())));
                // The date is shown as MMM dd, yyyy, falling back to the raw yyyy-MM-dd argument
                // when it does not parse.
                Date startDate = CommonHelpers.parseDateChecked(startDateArg, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", startDateArg, "yyyy-MM-dd");
                String startDate1 = startDateArg;
                if (startDate != null) {
                    startDate1 = app.util.AppUtilsKt.formatTo(startDate, "MMM dd, yyyy");
                }
                Date endDate = CommonHelpers.parseDateChecked(startDateArg, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", startDateArg, "yyyy-MM-dd");
                String endDate1 = startDateArg;
                if (endDate != null) {
                    endDate1 = app.util.AppUtilsKt.formatTo(endDate, "MMM dd, yyyy");
                }

                startDateLabel.setText(R.string.date);
                this.startDate.setText(startDate1);
                startTimeLabel.setText(R.string.start_time);
                this.startTime.setText(start);
                endTimeLabel.setText(R.string.end_time);
                this.endTime.setText(end);
                // Called again once all three fields hold their final values, so the duration
                // reflects the complete set.
                updateWorkDuration();
            }
        }
    }

    /**
     * Declares no methods; onDismiss relies on the instance being a ScheduleFragment rather than
     * on this type.
     */
    public interface Callback {

    }
}
