/*
 * Shows one scheduled day in a dialog and lets the user choose what to do with it next. The date
 * arrives as the PARAM_START_DATE argument. onViewCreated loads its day summary and fills the
 * detail rows, hiding rows and buttons by day type and for past dates. setChangeType stores a
 * choice and dismisses, and onDismiss then tells the owning ScheduleFragment to end the selection,
 * wait for a second swap date, or open the time change. database and clock are assigned from
 * outside and must be set before the view is created.
 */
package app.schedule.changetime;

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
import android.widget.ImageView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;
import com.peldato.pplus2.view.DetailView;

import app.attendance.contract.PageController;
import app.cache.model.DaySummary;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Optional;

public class ScheduleChangeDialog extends BaseScheduleDialog {
    public interface Listener {
    }

    /**
     * It is read in onViewCreated without a null check, so it must be set before the view is
     * created.
     */
    public PplusDb database;
    /**
     * Expected as "yyyy-MM-dd", which the date parsing below assumes.
     */
    public String startDate = null;
    public Listener listener;
    /**
     * Starts at 1, so a dismiss without setChangeType, including the missing-date path, ends the
     * selection.
     */
    public int changeType = 1;
    public Context context;
    public DetailView typeView, startView, endView, workHoursView, modifiedDateView, approverView;
    public Button swapButton, changeTimeButton;
    public ImageView closeImage;

    /**
     * Supplies today's date for the past-date check. Like database, it must be set before
     * onViewCreated.
     */
    public PageController clock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_schedule, container);
        context = view.getContext();
        // The title feature has to be requested before the dialog content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Outside touches no longer close it, but other ways of dismissing still reach onDismiss.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Stores the choice that onDismiss reads, then closes the dialog so that handling runs.
     */
    public final void setChangeType(int changeType) {
        this.changeType = changeType;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is cast to ScheduleFragment, so any other Listener implementation throws
        // ClassCastException here. Type 1 ends the selection; 2 turns the picked date into the
        // first of a swap; 3 opens the time change for it. Either leads back to view mode after.
        if (listener != null) {
            ScheduleFragment fragment = (ScheduleFragment) listener;
            fragment.resetModeOnDone = true;
            switch (changeType) {
                case 1:
                    fragment.step = 0;
                    break;
                case 2:
                    fragment.mode = 2;
                    AppUtilsKt.showShortToast(fragment.context, "Please select another date to swap");
                    break;
                case 3:
                    fragment.mode = 3;
                    fragment.handleSelection();
                    break;
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The width is 90% of the display, so a display 1080 px wide gives 972. The height wraps
        // the content.
        int width = (int) (size.x * 0.9);

        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        typeView = view.findViewById(R.id.viewScheduleType);
        startView = view.findViewById(R.id.viewScheduleStart);
        endView = view.findViewById(R.id.viewScheduleEnd);
        workHoursView = view.findViewById(R.id.viewScheduleWorkHours);
        modifiedDateView = view.findViewById(R.id.viewScheduleModifiedDate);
        approverView = view.findViewById(R.id.viewScheduleApprover);

        swapButton = view.findViewById(R.id.bSwapSchedule);
        changeTimeButton = view.findViewById(R.id.bChangeTime);

        closeImage = view.findViewById(R.id.ivCloseDialog);

        closeImage.setOnClickListener(new BackClickListener(this));
        changeTimeButton.setOnClickListener(new NextStepClickListener(this));
        swapButton.setOnClickListener(new PreviousStepClickListener(this));


        // Without arguments or the key, startDate stays null and the dialog closes at once.
        if (getArguments() != null)
            startDate = getArguments().getString("PARAM_START_DATE");

        if (startDate == null) {
            AppUtilsKt.showShortToast(context, "Something went wrong. Please select dates to change again");
            // This dismissal runs onDismiss with changeType still at its default of 1, so an
            // attached owner resets its step.
            dismiss();
            return;
        }

        // With no stored summary, every row keeps its layout default and all buttons stay visible.
        DaySummary daySummary = database.getDaySummaryDao().findByDate(startDate);
        if (daySummary != null) {
            // A dayType outside 0-2 matches no case and fills only the hours and approver rows
            // below.
            switch (daySummary.getDayType()) {
                case 0: //Regular
                {
                    typeView.setText(getString(R.string.regular));
                    // The scheduled start is stored as "HH:mm:ss" and shown as "hh:mm aa", so
                    // "08:00:00" becomes "08:00 AM". Unparseable text is shown unchanged.
                    String scheduleTime = CommonHelpers.getCheckedData(daySummary, "time", "HH:mm:ss", "from", "hh:mm aa", "to");
                    String convertedTime = Optional.ofNullable(app.util.AppUtilsKt.toDate(scheduleTime, "HH:mm:ss")).map(x -> app.util.AppUtilsKt.formatTo(x, "hh:mm aa")).orElse(scheduleTime);
                    // The start row reads like "Mar 05, 2024 (08:00 AM)", which the end
                    // computation below parses back.
                    startView.setText(Optional.ofNullable(CommonHelpers.parseDateChecked(startDate, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", startDate, "yyyy-MM-dd")).map(date -> app.util.AppUtilsKt.formatTo(date, "MMM dd, yyyy")).orElse(startDate) + " (" + convertedTime + ")");
                    String time = daySummary.getTime();
                    // getTime holds the scheduled length as "HH:mm:ss", so "09:30:00" gives "09"
                    // and "30".
                    String schedHr = Optional.ofNullable(CommonHelpers.parseDateChecked(time, "time", "HH:mm:ss", "from", "HH", "to", time, "HH:mm:ss")).map(date -> app.util.AppUtilsKt.formatTo(date, "HH")).orElse(time);
                    time = daySummary.getTime();
                    String schedMins = Optional.ofNullable(app.util.AppUtilsKt.toDate(time, "HH:mm:ss")).map(date -> app.util.AppUtilsKt.formatTo(date, "mm")).orElse(time);

                    // End = start plus the scheduled hours and minutes
                    String text = startView.getText();
                    // If either piece fell back to non-numeric text, parseInt throws
                    // NumberFormatException, which nothing here catches.
                    int hours = Integer.parseInt(schedHr);
                    int minutes = Integer.parseInt(schedMins);
                    // This pattern must match the start row built above. For example, "Mar 05,
                    // 2024 (08:00 AM)" plus 9 h 30 min gives "Mar 05, 2024 (05:30 PM)", and a sum
                    // past midnight rolls to the next date.
                    SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy (hh:mm aa)", Locale.getDefault());
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(format.parse(text));
                        calendar.add(Calendar.HOUR_OF_DAY, hours);
                        calendar.add(Calendar.MINUTE, minutes);
                        text = format.format(calendar.getTime());
                    } catch (ParseException e) {
                        // unparseable start text is shown unchanged
                    }
                    endView.setText(text);

                    String modifiedDate = daySummary.getModifiedDate();
                    // Modified dates are stored as "yyyy-MM-dd HH:mm:ss" and shown as "MMM dd,
                    // yyyy hh:mm aa", or raw when parsing fails.
                    modifiedDateView.setText(Optional.ofNullable(app.util.AppUtilsKt.toDate(modifiedDate, "yyyy-MM-dd HH:mm:ss")).map(x -> app.util.AppUtilsKt.formatTo(x, "MMM dd, yyyy hh:mm aa")).orElse(modifiedDate));

                    break;
                }
                case 1: //Day Off
                {
                    typeView.setText(getString(R.string.day_off));
                    // A day off has no end time or hours and cannot have its time changed, though
                    // it can still be swapped.
                    endView.setVisibility(View.GONE);
                    workHoursView.setVisibility(View.GONE);
                    changeTimeButton.setVisibility(View.GONE);

                    startView.setTitle(getString(R.string.date));
                    startView.setText(Optional.ofNullable(CommonHelpers.parseDateChecked(startDate, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", startDate, "yyyy-MM-dd")).map(date -> app.util.AppUtilsKt.formatTo(date, "MMM dd, yyyy")).orElse(startDate));

                    String modifiedDate = daySummary.getModifiedDate();
                    modifiedDateView.setText(Optional.ofNullable(app.util.AppUtilsKt.toDate(modifiedDate, "yyyy-MM-dd HH:mm:ss")).map(x -> app.util.AppUtilsKt.formatTo(x, "MMM dd, yyyy hh:mm aa")).orElse(modifiedDate));

                    break;
                }
                case 2: //On Leave
                {
                    typeView.setText(getString(R.string.leave));
                    endView.setVisibility(View.GONE);
                    startView.setTitle(getString(R.string.date));
                    startView.setText(Optional.ofNullable(CommonHelpers.parseDateChecked(startDate, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", startDate, "yyyy-MM-dd")).map(date -> app.util.AppUtilsKt.formatTo(date, "MMM dd, yyyy")).orElse(startDate));

                    workHoursView.setVisibility(View.GONE);

                    changeTimeButton.setVisibility(View.GONE);
                    // Leave hides both actions, so neither a swap nor a time change is offered.
                    swapButton.setVisibility(View.GONE);

                    // The leave record's modified date is preferred. The summary's date is the
                    // fallback when the leave DAO returns null.
                    String modifiedDate = database.getLeaveDao().findModifiedDate(startDate);
                    if (modifiedDate == null)
                        modifiedDate = daySummary.getModifiedDate();
                    modifiedDateView.setText(app.util.AppUtilsKt.convertTimestampTo(modifiedDate, "MMM dd, yyyy hh:mm aa"));

                    break;
                }
            }
            // These run for every day type, including when the hours row is hidden.
            workHoursView.setText(AppUtilsKt.formatHoursMinutes("HH:mm:ss", daySummary.getTime()));
            approverView.setText(daySummary.getApprover());

            //Hide buttons if the selected schedule is a past date
            if (AppUtilsKt.isDateAfter("yyyy-MM-dd",
                    clock.getFirst().format("yyyy-MM-dd"),
                    startDate)
                ) {
                changeTimeButton.setVisibility(View.GONE);
                swapButton.setVisibility(View.GONE);
            }
        }

    }
}
