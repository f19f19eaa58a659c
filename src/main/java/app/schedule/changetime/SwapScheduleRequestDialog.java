/*
 * Shows a read-only summary of a schedule swap between two dates, taken from the PARAM_START_DATE
 * and PARAM_END_DATE arguments. onCreateView inflates the layout and sets the window to untitled,
 * full screen and not closed by an outside touch. onStart sizes the window, and onViewCreated
 * binds every view, wires the submit and close buttons, then looks up a DaySummary for each date
 * and fills the matching From or To section. The database and parentListener fields are read but
 * never assigned in this class, so the code that creates the dialog has to set them. The listener
 * is told to restart whenever the dialog is dismissed.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

import java.util.Calendar;
import java.util.Date;

import app.attendance.contract.PageController;
import app.cache.model.DaySummary;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

public class SwapScheduleRequestDialog extends BaseDialogFragment {
    public TextView dateToLabel;
    public TextView fromEndTime;
    public TextView fromEndTimeLabel;
    public TextView toStartTime;
    public TextView dateFromLabel;
    public ImageView closeButton;
    public TextView start_date;
    public TextView fromStartTimeLabel;
    public TextView to_date;
    public TextView to_title;
    public TextView to_title_label;
    public TextView from_title;
    public TextView fromStartTime;
    public TextView from_title_label;
    public TextView toEndTime;
    public TextView toEndTimeLabel;
    public TextView toStartTimeLabel;
    public EditText remarkEditText;
    public Button submitButton;
    /**
     * Both stay null unless the arguments bundle supplies them; onViewCreated dismisses the dialog
     * if either is missing.
     */
    public String startDateStr = null;
    public String endDateStr = null;
    /**
     * Taken from the inflated view in onCreateView, before onViewCreated uses it for toasts and
     * string lookups.
     */
    public Context context;
    /**
     * Cast to ScheduleFragment in onDismiss, so any non-null value set here must be one.
     */
    public Listener parentListener;
    public PplusDb database;
    public PageController syncHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swap_schedule_request_dialog, container);
        context = view.getContext();

        final Dialog dialog = getDialog();
        // Window features have to be requested before content is set on the window, which
        // DialogFragment does after onCreateView returns, so this call must stay here.
        dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check lets a dialog shown without a listener dismiss without any restart.
        Listener listener = parentListener;
        if (listener != null) {
            ((ScheduleFragment) listener).restart();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        //safety check
        if (dialog == null) {
            return;
        }
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The dialog takes 90% of the display width, so a display 1080 px wide gives 972 px; the
        // height follows the content.
        int width = (int) (size.x * 0.9);

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        closeButton = view.findViewById(R.id.ivCloseDialog);
        submitButton = view.findViewById(R.id.bSubmit);
        dateFromLabel = view.findViewById(R.id.tvDateFromLabel);
        start_date = view.findViewById(R.id.tvDateFrom);
        from_title_label = view.findViewById(R.id.tvFromScheduleTitleLabel);
        from_title = view.findViewById(R.id.tvFromScheduleTitle);
        fromStartTimeLabel = view.findViewById(R.id.tvFromStartTimeLabel);
        fromStartTime = view.findViewById(R.id.tvFromStartTime);
        fromEndTimeLabel = view.findViewById(R.id.tvFromEndTimeLabel);
        fromEndTime = view.findViewById(R.id.tvFromEndTime);
        dateToLabel = view.findViewById(R.id.tvDateToLabel);
        to_date = view.findViewById(R.id.tvDateTo);
        to_title_label = view.findViewById(R.id.tvToScheduleTitleLabel);
        to_title = view.findViewById(R.id.tvToScheduleTitle);
        toStartTimeLabel = view.findViewById(R.id.tvToStartTimeLabel);
        toStartTime = view.findViewById(R.id.tvToStartTime);
        toEndTimeLabel = view.findViewById(R.id.tvToEndTimeLabel);
        toEndTime = view.findViewById(R.id.tvToEndTime);
        remarkEditText = view.findViewById(R.id.etRemarks);
        ScrollView scrollView = view.findViewById(R.id.scrollView);

        // The listeners are attached before the arguments are checked, so they are in place even
        // on the path that dismisses at once.
        submitButton.setOnClickListener(new SubmitRemarksClickListener(this));
        closeButton.setOnClickListener(new CancelClickListener(this));

        Bundle bundle = getArguments();
        if (bundle != null) {
            startDateStr = bundle.getString("PARAM_START_DATE");
            endDateStr = bundle.getString("PARAM_END_DATE");
        }

        // Without both dates nothing can be looked up, so the user is told and the dialog is
        // closed, which also triggers the listener restart in onDismiss.
        if (startDateStr == null || endDateStr == null) {
            AppUtilsKt.showShortToast(context, "Something went wrong. Please select dates to change again");
            dismiss();
        } else {

            // database must be set by this point; a null DaySummary leaves the From section as the
            // layout defines it.
            DaySummary startDaySummary = database.getDaySummaryDao().getDaySummary(startDateStr);

            // The argument comes in yyyy-MM-dd and is shown as MMM dd, yyyy; if parsing yields
            // null, the raw argument is displayed instead.
            Date startDateAll = CommonHelpers.parseDateChecked(startDateStr, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", startDateStr, "yyyy-MM-dd");
            String startDate = startDateAll != null ? app.util.AppUtilsKt.formatTo(startDateAll, "MMM dd, yyyy") : startDateStr;

            if (startDaySummary != null) {
                // The summary's time is parsed as HH:mm:ss and shown as hh:mm aa, so 14:05:00
                // becomes 02:05 PM; a failed parse falls back to CommonHelpers.getCheckedData.
                Date startTimeAll = app.util.AppUtilsKt.toDate(CommonHelpers.validateSummaryTimeNotNull(startDaySummary, "time", "HH:mm:ss", "from", "hh:mm aa", "to"), "HH:mm:ss");
                String startTime = startTimeAll != null ? app.util.AppUtilsKt.formatTo(startTimeAll, "hh:mm aa") : CommonHelpers.getCheckedData(startDaySummary, "time", "HH:mm:ss", "from", "hh:mm aa", "to");

                // The end time is derived from the shown start time by adding the value
                // getOffsetMinutes returns for the summary's end time, with Calendar.SECOND as the
                // field, and formatting the result back to hh:mm aa.
                String endTime = AppUtilsKt.addToDateString(startTime, "hh:mm aa", "hh:mm aa", Calendar.SECOND, database.getSyncableDao().getOffsetMinutes(startDaySummary.getEndTime()));

                // Type 0 shows the date and both times and hides the title row. Type 1 shows the
                // date with a day-off label and hides the title value and every time row. Any
                // other type changes none of these views.
                switch (startDaySummary.getType()) {
                    case 0: //work
                        CommonHelpers.setTextFromContext(context, R.string.date_from, dateFromLabel);
                        start_date.setText(startDate);
                        from_title_label.setVisibility(TextView.GONE);
                        from_title.setVisibility(TextView.GONE);
                        CommonHelpers.setTextFromContext(context, R.string.start_time, fromStartTimeLabel);
                        fromStartTime.setText(startTime);
                        CommonHelpers.setTextFromContext(context, R.string.end_time, fromEndTimeLabel);
                        fromEndTime.setText(endTime);
                        break;
                    case 1: //dayoff
                        CommonHelpers.setTextFromContext(context, R.string.date_from, dateFromLabel);
                        start_date.setText(startDate);
                        CommonHelpers.setTextFromContext(context, R.string.day_off, from_title_label);
                        from_title.setVisibility(TextView.GONE);
                        fromStartTimeLabel.setVisibility(TextView.GONE);
                        fromStartTime.setVisibility(TextView.GONE);
                        fromEndTimeLabel.setVisibility(TextView.GONE);
                        fromEndTime.setVisibility(TextView.GONE);
                        break;
                }
            }

            // The To section repeats the same lookup, conversion and type switch for the end date,
            // writing to the to_ and to* views.
            DaySummary endDaySummary = database.getDaySummaryDao().getDaySummary(endDateStr);

            Date endDateAll = CommonHelpers.parseDateChecked(endDateStr, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", endDateStr, "yyyy-MM-dd");
            String endDate = endDateAll != null ? app.util.AppUtilsKt.formatTo(endDateAll, "MMM dd, yyyy") : endDateStr;

            if (endDaySummary != null) {
                Date endTimeAll = app.util.AppUtilsKt.toDate(CommonHelpers.validateSummaryTimeNotNull(endDaySummary, "time", "HH:mm:ss", "from", "hh:mm aa", "to"), "HH:mm:ss");
                // Although named startTime, this holds the end date's summary time in hh:mm aa and
                // is shown as the To start time.
                String startTime = endTimeAll != null ? app.util.AppUtilsKt.formatTo(endTimeAll, "hh:mm aa") : CommonHelpers.getCheckedData(endDaySummary, "time", "HH:mm:ss", "from", "hh:mm aa", "to");

                String endTime = AppUtilsKt.addToDateString(startTime, "hh:mm aa", "hh:mm aa", Calendar.SECOND, database.getSyncableDao().getOffsetMinutes(endDaySummary.getEndTime()));

                switch (endDaySummary.getType()) {
                    case 0: //work
                        CommonHelpers.setTextFromContext(context, R.string.date_to, dateToLabel);
                        to_date.setText(endDate);
                        to_title_label.setVisibility(TextView.GONE);
                        to_title.setVisibility(TextView.GONE);
                        CommonHelpers.setTextFromContext(context, R.string.start_time, toStartTimeLabel);
                        toStartTime.setText(startTime);
                        CommonHelpers.setTextFromContext(context, R.string.end_time, toEndTimeLabel);
                        toEndTime.setText(endTime);
                        break;
                    case 1: //dayoff
                        CommonHelpers.setTextFromContext(context, R.string.date_to, dateToLabel);
                        to_date.setText(endDate);
                        CommonHelpers.setTextFromContext(context, R.string.day_off, to_title_label);
                        to_title.setVisibility(TextView.GONE);
                        toStartTimeLabel.setVisibility(TextView.GONE);
                        toStartTime.setVisibility(TextView.GONE);
                        toEndTimeLabel.setVisibility(TextView.GONE);
                        toEndTime.setVisibility(TextView.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Has no methods; it serves only as the type of parentListener.
     */
    public interface Listener {
    }
}
