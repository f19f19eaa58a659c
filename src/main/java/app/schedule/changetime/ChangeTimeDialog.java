/*
 * Shows a dialog for changing the work time on a range of schedule dates, taking the raw range
 * from the fragment arguments and listing it as formatted dates next to start and end time fields.
 * Clicks on the time rows and the submit button are handed to separate listener objects, and a
 * shared text watcher recomputes the work duration whenever the date or either time text changes.
 * Times run overnight: an end time earlier than the start time is put on the following day in both
 * the duration and the conflict check. The dialog closes through returnToSchedule, which hands
 * control back to the schedule fragment.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attendance.contract.PageController;
import app.cache.model.DaySummary;
import app.cloud.SimpleTextWatcher;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;
import app.util.DateUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment dialog whose views are bound in onViewCreated after onCreateView has inflated the
 * layout and set up the window, and whose width is fixed in onStart.
 */
public class ChangeTimeDialog extends HiltFragmentBaseC {
    public static final int DEFAULT_FLAG = 0;
    /**
     * startDate and endDate hold the raw yyyy-MM-dd strings from the arguments; both must be
     * non-null or the dialog closes at once.
     */
    public String startDate = null, endDate = null, selectedEndTime;
    /**
     * Set by TimeSetListener as a 24-hour "HH:mm:00" string, while the view shows the 12-hour
     * form.
     */
    public String selectedTime;
    public TextView dateFromLabel;
    public TextView startDateView, startTimeLabel, startTimeView, endTimeLabel, endTimeView;
    public TextView durationLabel, durationView;
    public ImageView closeButton;
    public EditText remarksEdit;
    public LinearLayout startTimeLayout, endTimeLayout, newScheduleLayout;
    public Button submitButton;
    /**
     * Captured from the inflated view in onCreateView, which runs before onViewCreated, so the
     * error toast there can use it.
     */
    public Context context;
    /**
     * returnToSchedule casts this to ScheduleFragment, so whatever is assigned here has to be that
     * fragment.
     */
    public ChangeTimeCallback callback;
    public PplusDb database;
    public PageController preferences;

    /**
     * Declares no methods; the value is only used through the cast in returnToSchedule.
     */
    public interface ChangeTimeCallback {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView selectedDateView = view.findViewById(R.id.tvSelectedDate);
        dateFromLabel = view.findViewById(R.id.tvStartDateLabel);
        startDateView = view.findViewById(R.id.tvStartDate);
        startTimeLabel = view.findViewById(R.id.tvStartTimeLabel);
        startTimeView = view.findViewById(R.id.tvStartTime);
        endTimeView = view.findViewById(R.id.tvEndTime);
        endTimeLabel = view.findViewById(R.id.tvEndTimeLabel);
        durationView = view.findViewById(R.id.tvWorkDuration);
        durationLabel = view.findViewById(R.id.tvWorkDurationLabel);
        closeButton = view.findViewById(R.id.ivCloseDialog);
        TextInputLayout textInputLayoutRemarks = view.findViewById(R.id.tilRemarks);
        newScheduleLayout = view.findViewById(R.id.llNewSchedule);
        endTimeLayout = view.findViewById(R.id.llEndTime);
        startTimeLayout = view.findViewById(R.id.llStartTime);
        LinearLayout linearLayoutStartDate = view.findViewById(R.id.llStartDate);
        remarksEdit = view.findViewById(R.id.etRemarks);
        submitButton = view.findViewById(R.id.bSubmit);
        closeButton.setOnClickListener(new CancelClickListener2(this));
        startTimeLayout.setOnClickListener(new StartTimeLayoutClickListener(this));
        endTimeLayout.setOnClickListener(new EndTimeLayoutClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        // One watcher serves all three fields, so editing any of them recomputes the duration from
        // the current text of all of them.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int flag = ChangeTimeDialog.DEFAULT_FLAG;
                updateWorkDuration();
            }
        };
        // Attached before the arguments are shown, so the setText calls in showSelectedTimes
        // already trigger recomputation.
        startDateView.addTextChangedListener(simpleTextWatcher);
        startTimeView.addTextChangedListener(simpleTextWatcher);
        endTimeView.addTextChangedListener(simpleTextWatcher);

        Bundle bundleArguments = getArguments();
        if (bundleArguments != null) {
            startDate = bundleArguments.getString("PARAM_START_DATE");
            endDate = bundleArguments.getString("PARAM_END_DATE");
        }
        // With either date missing the fields are never filled, and the code after this block
        // shows a toast and leaves through returnToSchedule(false).
        if (startDate != null && endDate != null) {
            String firstDate = startDate, lastDate = endDate;
            // When this reports true the range keeps its order; otherwise the two formatted dates
            // are swapped, so endDate is shown first and startDate last.
            boolean endAfterStart = AppUtilsKt.isDateAfter("yyyy-MM-dd", endDate, startDate);
            if (endAfterStart) {
                String str = startDate;
                // If parsing fails the raw yyyy-MM-dd string is shown unchanged instead of the
                // "MMM dd, yyyy" form.
                Date date = CommonHelpers.parseDateChecked(str, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", str, "yyyy-MM-dd");
                if (date != null) {
                    str = app.util.AppUtilsKt.formatTo(date, "MMM dd, yyyy");
                }
                firstDate = str;
                String str2 = endDate;
                Date date2 = CommonHelpers.parseDateChecked(str2, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", str2, "yyyy-MM-dd");
                if (date2 != null) {
                    str2 = app.util.AppUtilsKt.formatTo(date2, "MMM dd, yyyy");
                }
                lastDate = str2;
            } else {
                String str3 = startDate;
                Date date3 = CommonHelpers.parseDateChecked(str3, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", str3, "yyyy-MM-dd");
                if (date3 != null) {
                    str3 = app.util.AppUtilsKt.formatTo(date3, "MMM dd, yyyy");
                }
                lastDate = str3;
                String str4 = endDate;
                Date date4 = CommonHelpers.parseDateChecked(str4, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", str4, "yyyy-MM-dd");
                if (date4 != null) {
                    str4 = app.util.AppUtilsKt.formatTo(date4, "MMM dd, yyyy");
                }
                firstDate = str4;
            }
            String dateLabel = getString(R.string.date);
            String startTimeCaption = getString(R.string.start_time);
            String startTimePrompt = getString(R.string.select_start_time);
            getString(R.string.end_date);
            // The time views start out holding the "select start/end time" prompts rather than
            // times, until the user picks one.
            showSelectedTimes(dateLabel, firstDate, startTimeCaption, startTimePrompt, lastDate, getString(R.string.end_time), getString(R.string.select_end_time));
            return;
        }
        AppUtilsKt.showShortToast(context, "Something went wrong. Please select dates to change again");
        returnToSchedule(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with the container passed as its root.
        View viewInflate = inflater.inflate(R.layout.fragment_change_time_selected_time_request_dialog, viewGroup);
        context = viewInflate.getContext();
        Dialog dialog = getDialog();
        // no title, keyboard hidden, fullscreen
        Window window = dialog.getWindow();
        // FEATURE_NO_TITLE must be requested before content is added, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        Window window2 = dialog.getWindow();
        window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Touches outside the dialog don't dismiss it, so it closes only through its own controls.
        dialog.setCanceledOnTouchOutside(false);
        return viewInflate;
    }

    /**
     * Dismisses first and then, in both cases, restarts the schedule fragment; a submitted change
     * also puts it into mode 1 and resets the main activity title, while a failed open shows a
     * toast asking for a start date.
     */
    public final void returnToSchedule(boolean submitted) {
        dismiss();
        ScheduleFragment scheduleFragment = (ScheduleFragment) this.callback;
        if (submitted) {
            scheduleFragment.mode = 1;
            if (scheduleFragment.getActivity() != null && (scheduleFragment.getActivity() instanceof MainActivity)) {
                ((MainActivity) scheduleFragment.getActivity()).setModuleTitle(scheduleFragment.getString(R.string.schedule_module).toUpperCase(), scheduleFragment.getString(R.string.view_schedule));
            }
        } else {
            AppUtilsKt.showShortToast(scheduleFragment.context, "Please select start date");
        }
        scheduleFragment.restart();
    }

    /**
     * Returns true when the requested time window overlaps the stored shift of the date shifted by
     * dayOffset days. Rest days, days with leave and days without a summary row count as no
     * conflict.
     */
    public final boolean isTimeConflict(String date, int dayOffset) {
        // 5 = Calendar.DATE
        String shiftedDate = DateUtils.shiftTimestamp(date, "yyyy-MM-dd", "yyyy-MM-dd", 5, dayOffset);
        PplusDb pplusDb = this.database;
        if (pplusDb.restDayDao().existsForDate(shiftedDate)) {
            return false;
        }
        if (pplusDb.leaveDao().countForDate(shiftedDate) > 0) {
            return false;
        }
        // The summary supplies the shift start time and the shift id used to look up the shift
        // length.
        DaySummary daySummary = pplusDb.daySummaryDao().findByDate(shiftedDate);
        if (daySummary == null) {
            return false;
        }
        String requestStartDate = CommonHelpers.applyTextFilter(this.startDateView, "MMM dd, yyyy", "yyyy-MM-dd");
        String requestEndDate = CommonHelpers.applyTextFilter(this.startDateView, "MMM dd, yyyy", "yyyy-MM-dd");
        // Overnight request: for 10:00 PM to 02:00 AM the end moves to the next day, so the window
        // stays forward in time.
        if (AppUtilsKt.isDateAfter("hh:mm aa", this.startTimeView.getText().toString(), this.endTimeView.getText().toString())) {
            requestEndDate = AppUtilsKt.addToDateString(requestStartDate, "yyyy-MM-dd", "yyyy-MM-dd", 5, 1);
        }
        String requestStartTime = CommonHelpers.applyTextFilter(this.startTimeView, "hh:mm aa", "HH:mm:ss");
        String requestEndTime = CommonHelpers.applyTextFilter(this.endTimeView, "hh:mm aa", "HH:mm:ss");
        String requestStart = requestStartDate.concat(" ").concat(requestStartTime);
        String requestEnd = requestEndDate.concat(" ").concat(requestEndTime);
        // Shift window: stored start time on the shifted date, plus the shift length in seconds; a
        // 22:00:00 start with 28800 seconds ends at 06:00:00 on the next day.
        String scheduleStart = shiftedDate.concat(" ").concat(daySummary.getStartTime());
        // 13 = Calendar.SECOND
        String scheduleEnd = AppUtilsKt.addToDateString(scheduleStart, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", Calendar.SECOND, pplusDb.scheduleDao().getDurationSeconds(daySummary.getShiftId()));
        Date requestStartDateTime = DateUtils.parseDate(requestStart, "yyyy-MM-dd HH:mm:ss");
        Date requestEndDateTime = DateUtils.parseDate(requestEnd, "yyyy-MM-dd HH:mm:ss");
        Date scheduleStartDateTime = DateUtils.parseDate(scheduleStart, "yyyy-MM-dd HH:mm:ss");
        Date scheduleEndDateTime = DateUtils.parseDate(scheduleEnd, "yyyy-MM-dd HH:mm:ss");
        // A conflict is found only when the request start or the request end lies within the shift
        // window, as tested by isBetweenStrictExcludedExact; a request that fully encloses the
        // shift is not caught by these two tests.
        return app.util.AppUtilsKt.isBetweenStrictExcludedExact(requestStartDateTime, scheduleStartDateTime, scheduleEndDateTime) || app.util.AppUtilsKt.isBetweenStrictExcludedExact(requestEndDateTime, scheduleStartDateTime, scheduleEndDateTime);
    }

    /**
     * The two dates are joined as "first - last" in a single view, which updateWorkDuration later
     * reads back.
     */
    public final void showSelectedTimes(String dateLabel, String startDate, String startTimeCaption, String startTime, String endDate, String endTimeCaption, String endTime) {
        this.dateFromLabel.setText(dateLabel);
        this.startDateView.setText(startDate.concat(" - ").concat(endDate));
        this.startTimeLabel.setText(startTimeCaption);
        this.startTimeView.setText(startTime);
        this.endTimeLabel.setText(endTimeCaption);
        this.endTimeView.setText(endTime);
        updateWorkDuration();
    }

    /**
     * Builds full start and end timestamps from the date view and the two 12-hour time texts, then
     * shows the elapsed time between them.
     */
    public final void updateWorkDuration() {
        String startDay = CommonHelpers.validateTextNotNull(this.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date = app.util.AppUtilsKt.toDate(startDay, "MMM dd, yyyy");
        if (date != null) {
            startDay = app.util.AppUtilsKt.formatTo(date, "yyyy-MM-dd");
        }
        String endDay = CommonHelpers.validateTextNotNull(this.startDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
        Date date2 = app.util.AppUtilsKt.toDate(endDay, "MMM dd, yyyy");
        if (date2 != null) {
            endDay = app.util.AppUtilsKt.formatTo(date2, "yyyy-MM-dd");
        }
        // Example: start 10:00 PM and end 06:00 AM make the end day the start day plus one, so the
        // duration covers the night.
        if (AppUtilsKt.isDateAfter("hh:mm aa", this.startTimeView.getText().toString(), this.endTimeView.getText().toString())) {
            endDay = AppUtilsKt.addToDateString(startDay, "yyyy-MM-dd", "yyyy-MM-dd", 5, 1);
        }
        // Both timestamps are parsed with the pattern "yyyy-MM-dd hh:mm aa", matching the
        // yyyy-MM-dd day and the 12-hour text in the views.
        String duration = AppUtilsKt.formatElapsedTime("yyyy-MM-dd hh:mm aa", startDay.concat(" ").concat(this.startTimeView.getText().toString()), endDay.concat(" ").concat(this.endTimeView.getText().toString()));
        this.durationView.setText(duration);
        this.durationView.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The window is sized in onStart because the dialog window only exists by then; a null
        // dialog skips sizing.
        Display defaultDisplay = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Width is 90% of the display and height is -2, which is WRAP_CONTENT; a 1080-pixel-wide
        // display gives 972 pixels.
        dialog.getWindow().setLayout((int) (point.x * 0.9d), -2);
    }
}
