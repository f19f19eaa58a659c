/*
 * Shows a month calendar grid and a list of schedule entries, and turns tapped days into schedule
 * requests according to a mode picked from the options menu. onViewCreated binds the views, builds
 * the adapters, hides the bottom sheet and starts a background load. handleSelection reads the
 * shared mode and step fields (step 1 means a start day is chosen, step 2 an end day) and opens
 * the dialog that matches. Afterwards it advances or resets step, marks today and starts a refresh
 * thread. restart() clears the selection, sets step back to 0 and reloads; every menu choice ends
 * with it.
 */
package com.peldato.pplus2.schedule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.attendance.contract.PageController;
import app.cache.model.DaySummary;
import app.ui.AppUtilsKt;
import app.schedule.adapter.ScheduleCalendarAdapter;
import app.schedule.adapter.ScheduleEntryAdapter;
import app.schedule.changetime.ChangeTimeDialog;
import app.schedule.changetime.ChangeTimeDialogFragment;
import app.schedule.changetime.DayoffChangeDialogFragment;
import app.schedule.changetime.SwapScheduleRequestDialog;
import app.schedule.changetime.ScheduleChangeDialog;
import app.schedule.changetime.SchedulePermanentRequestDialog;
import app.client.ui.schedule.screen.BottomSheetToggleListener;
import app.client.ui.schedule.screen.DialogButtonListeners;
import app.client.ui.schedule.screen.DialogDismissListener;
import app.client.ui.schedule.screen.NextMonthListener;
import app.client.ui.schedule.screen.PreviousMonthListener;
import app.client.ui.schedule.screen.ScheduleDelayedRefresh;
import app.client.ui.schedule.screen.ScheduleLoadTask;
import app.client.ui.schedule.screen.ScheduleRefreshTask;
import app.core.ui.base.callback.CalendarCallback;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.activity.ViewScheduleRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.inject.Inject;

public class ScheduleFragment extends Hilt_ScheduleFragment implements
        CalendarCallback, ScheduleChangeDialog.Listener,
        SwapScheduleRequestDialog.Listener, ChangeTimeDialogFragment.Callback,
        ChangeTimeDialog.ChangeTimeCallback{
    // constants
    public static final int INITIAL_STEP = 0;

    /** Context **/
    public Context context;

    // Layout Components
    public LinearLayout calendarRoot;
    /**
     * The calendar grid uses seven columns, one for each weekday (see onViewCreated).
     */
    public RecyclerView calendarRecyclerView;
    public RecyclerView eventsRecyclerView;
    public TextView monthText;
    public TextView yearText;
    public ImageView previousButton;
    public ImageView nextButton;
    public LinearLayout headerLayout;
    public LinearLayout bottomSheetView;
    public ImageView bottomSheetToggle;
    /**
     * Obtained from bottomSheetView in onViewCreated, where it starts hidden.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public ProgressBar progressBar;

    // Layout Components > Empty State
    public ConstraintLayout emptyStateLayout;

    /** Callback Listeners **/
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * On any state change this callback forces the sheet back to collapsed.
     */
    public BottomSheetBehavior.BottomSheetCallback dismissCallback;

    // bottom sheet calendar
    public ScheduleCalendarAdapter calendarHolder;
    public ScheduleEntryAdapter eventAdapter;

    /**
     * Filled by inject() during onAttach in the base class, so it is ready before onViewCreated
     * passes it to eventAdapter.
     */
    @Inject public PplusDb database;
    @Inject public PageController userSession;

    // current calendar
    public Calendar calendar;
    public Handler handler;

    // refresh controls
    public boolean needsReset = true;
    /**
     * resetModeOnDone decides whether handleSelection drops back to mode 1 once a swap or
     * single-date change selection completes; a menu choice sets it to false.
     */
    public boolean loadingPending = false;
    public boolean resetModeOnDone = false;

    /**
     * 0 means nothing is selected, 1 means a start day is chosen and 2 means an end day is chosen;
     * restart() and handleSelection set it back to 0.
     */
    public int step = 0;
    // day offset applied when marking today
    public int dayOffset;
    // currently selected calendar day
    public int selectedDay = -1;
    // end of date range
    public int selectedEndDay = -1;

    // current mode
    public int mode = 1;
    public String startDate = null;
    public String endDate = null;

    public ScheduleFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This keeps the raw attach context; getContext() would return the Hilt wrapper instead.
        this.context = context;


    }

    @Override
    public void onStart() {
        super.onStart();

        // delayed refresh once the fragment starts
        handler.postDelayed(new ScheduleDelayedRefresh(this), 150L);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Setup Menu
        setHasOptionsMenu(true);

        /** Layout Components **/
        calendarRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerCalendarView);
        eventsRecyclerView  = (RecyclerView) view.findViewById(R.id.recyclerCalendarEvents);
        yearText = (TextView) view.findViewById(R.id.tvCalendarYear);
        monthText = (TextView) view.findViewById(R.id.tvCalendarMonth);
        previousButton = (ImageView) view.findViewById(R.id.ivCalendarPrevious);
        nextButton = (ImageView) view.findViewById(R.id.ivCalendarNext);
        headerLayout = (LinearLayout) view.findViewById(R.id.llCalendarHeader);
        bottomSheetToggle = (ImageView) view.findViewById(R.id.ivCalendarBottomSheetNav);
        calendarRoot = (LinearLayout) view.findViewById(R.id.llCalendarRoot);
        emptyStateLayout = (ConstraintLayout) view.findViewById(R.id.constraintEmptyState);
        bottomSheetView = (LinearLayout) view.findViewById(R.id.llCalendarViewBottomSheet);
        progressBar = (ProgressBar) view.findViewById(R.id.pbCalendar);

        /** Initializers **/
        handler = new Handler();
        // context and database are both set during onAttach, which runs before onViewCreated.
        eventAdapter = new ScheduleEntryAdapter(context, database);


        // Set the initial visibility to the right values
        // Empty state starts hidden
        emptyStateLayout.setVisibility(View.INVISIBLE);
        // start progressbars
        progressBar.setVisibility(View.VISIBLE);

        needsReset = true;
        // The current date in the default time zone; formatDate takes its year and month from this
        // calendar.
        calendar = new GregorianCalendar();

        // Set the correct layout managers to the recyclerviews
        calendarRecyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        eventsRecyclerView.setAdapter(eventAdapter);
        // previous and next arrows
        previousButton.setOnClickListener(new PreviousMonthListener(this));
        nextButton.setOnClickListener(new NextMonthListener(this));

        // Hide navigator first until when it is needed again
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        headerLayout.setVisibility(View.INVISIBLE);

        bottomSheetToggle.setOnClickListener( new BottomSheetToggleListener(this));

        // Set the appropriate callbacks
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Run vector animation on chevron icon when state changed.
                AnimatedVectorDrawableCompat d = null;

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    d = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_chevron_up_to_down);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    d = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_chevron_down_to_up);
                }

                if (d != null) {
                    bottomSheetToggle.setImageDrawable(d);
                    d.start();
                }
            }
            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        };


        dismissCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        };
        // Setup for bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // load schedule data
        loadSchedule();

        // needsReset was set to true above, so each new view starts with no selected days unless
        // the flag changes in between.
        if (needsReset) {
            clearSelection();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater menuInflater) {
        // Clearing first leaves only the items from schedule_menu in the menu.
        menu.clear();
        menuInflater.inflate(R.menu.schedule_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_schedule, viewGroup, false);

        return view;
    }

    /**
     * The first four items set mode and, when hosted in MainActivity, the toolbar subtitle. The
     * next three open a dialog or an activity without changing mode. Any item, known or not, then
     * resets the selection through restart(). Returning false leaves the event unconsumed for
     * other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // switch mode
        if (item.getItemId() == R.id.actoin_view) {
            mode = 1;

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                // toUpperCase uses the default locale.
                String toolbarString = getString(R.string.schedule_module).toUpperCase();
                ((MainActivity) getActivity()).setModuleTitle(toolbarString, getString(R.string.view_schedule));
            }

        } else if (item.getItemId() == R.id.action_swap) {
            mode = 2;

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                String toolbarString = getString(R.string.schedule_module).toUpperCase();
                ((MainActivity) getActivity()).setModuleTitle(toolbarString, getString(R.string.swap_schedule));
            }

        } else if (item.getItemId() == R.id.action_change_time_selected_date) {
            mode = 3;

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                String toolbarString = getString(R.string.schedule_module).toUpperCase();
                ((MainActivity) getActivity()).setModuleTitle(toolbarString, getString(R.string.change_time_selected_date));
            }

        } else if (item.getItemId() == R.id.action_change_time_date_range) {
            mode = 4;

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                String toolbarString = getString(R.string.schedule_module).toUpperCase();
                ((MainActivity) getActivity()).setModuleTitle(toolbarString, getString(R.string.change_time_date_range));
            }
            // A range needs two taps, so the user is prompted to pick the start day first.
            AppUtilsKt.showShortToast(context,
                    "Please select start date");

        } else if(item.getItemId() == R.id.action_change_day_off_permanently) {
            DayoffChangeDialogFragment dayoffChangeDialogFragment = new DayoffChangeDialogFragment();
            dayoffChangeDialogFragment.show(getParentFragmentManager(), "ChangeDayOffPermanentlyRequestDialog");

        } else if (item.getItemId() == R.id.action_schedule_permanently) {
            SchedulePermanentRequestDialog schedulePermanentRequestDialog = new SchedulePermanentRequestDialog();
            schedulePermanentRequestDialog.show(getParentFragmentManager(), "ChangeSchedulePermanentlyRequestDialog");

        } else if (item.getItemId() == R.id.action_view_schedule_requests) {
            startActivity(new Intent(getActivity(), ViewScheduleRequest.class));
        }

        // Keeps the newly chosen mode after the next completed selection instead of returning to
        // mode 1.
        resetModeOnDone = false;
        restart();
        return false;
    }


    // selection logic for this calendar
    public final void handleSelection() {
        // nothing to update without a view
        if (getView() == null) {
            // The selection is only handled while the view exists, because it updates
            // calendarHolder and shows dialogs.
            return;
        }

        if (step == 1) {
            // formatDate pads each part: year field Y, month field 0 and selectedDay 5 give
            // "Y-01-05", because MONTH counts from 0.
            calendarHolder.startDate = formatDate(selectedDay);
            calendarHolder.notifyDataSetChanged();

            // In modes 2 and 4 a start day alone opens nothing; they wait for step 2.
            if (mode == 1) {
                ScheduleChangeDialog scheduleChangeDialog = new ScheduleChangeDialog();
                Bundle arguments = new Bundle();
                arguments.putString("PARAM_START_DATE", startDate);
                scheduleChangeDialog.setArguments(arguments);
                scheduleChangeDialog.listener = this;
                scheduleChangeDialog.show(getParentFragmentManager(), "ViewScheduleDialog");

            } else if (mode == 3) {

                // a day off cannot have its time changed
                if (!database.scheduleDao().isDayOff(startDate)) {
                    ChangeTimeDialogFragment changeTimeDialogFragment = new ChangeTimeDialogFragment();
                    Bundle args = new Bundle();
                    // pass through start date
                    args.putString("PARAM_START_DATE", startDate);

                    changeTimeDialogFragment.setArguments(args);

                    changeTimeDialogFragment.callback = this;

                    changeTimeDialogFragment.show(getParentFragmentManager(), "ChangeTimeSelectedDialog");

                } else {
                    showErrorDialog(getString(R.string.cannot_change_time_day_off));
                }
            }

        } else if (step == 2) {
            // In modes 1 and 3 an end day opens nothing; only modes 2 and 4 use a second day.
            calendarHolder.endDate = formatDate(selectedEndDay);
            calendarHolder.notifyDataSetChanged();

            if (mode == 2) {
                // if daytype and starttime of end date matches those of startdate
                // show error
                DaySummary startDaySummary = database.scheduleDao().getDaySummary(startDate);
                DaySummary endDaySummary = database.scheduleDao().getDaySummary(endDate);

                // compare following values
                // day type, start of day and span
                boolean isDifferentSchedule = !(
                            startDaySummary != null &&
                        endDaySummary != null &&
                        startDaySummary.getDayType().equals(endDaySummary.getDayType()) &&
                        startDaySummary.getStartTime().equals(endDaySummary.getStartTime()) &&
                        startDaySummary.getSpan() == endDaySummary.getSpan());


                if (isDifferentSchedule) {
                    SwapScheduleRequestDialog swapScheduleDialogFragment = new SwapScheduleRequestDialog();
                    Bundle args = new Bundle();
                    args.putString("PARAM_START_DATE", startDate);
                    args.putString("PARAM_END_DATE", endDate);
                    swapScheduleDialogFragment.setArguments(args);

                    // set callback
                    swapScheduleDialogFragment.parentListener = this;
                    swapScheduleDialogFragment.show(getParentFragmentManager(), "SwapScheduleRequestDialog");

                } else {
                    showErrorDialog(getString(R.string.cannot_swap_same_schedule));
                }

            } else if (mode == 4) {
                ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog();

                Bundle args = new Bundle();

                // pass through start date
                args.putString("PARAM_START_DATE", startDate);
                // end date
                args.putString("PARAM_END_DATE", endDate);

                changeTimeDialog.setArguments(args);

                changeTimeDialog.callback = this;

                changeTimeDialog.show(getParentFragmentManager(), "ChangeTimeSelectedDialog");

            }
        }

        // After a selection: mode 2 keeps step 1 while it waits for the end day and resets to 0
        // after it, reverting to mode 1 only if resetModeOnDone is set. Mode 3 always returns to 0
        // because one date is enough. Mode 4 resets after the end day. Mode 1 leaves step
        // untouched here.
        switch (mode) {
            case 2:
                if (resetModeOnDone && step >= 2) {
                    mode = 1;
                }
                if (step > 1) {
                    step = 0;
                }
                break;
            case 3:
                if (resetModeOnDone) {
                    mode = 1;
                }
                step = 0;
                break;
            case 4:
                if (step > 1) {
                    step = 0;
                }
                break;
        }

        // reselect today
        calendarHolder.today = new GregorianCalendar().get(Calendar.DAY_OF_MONTH) + dayOffset - calendarHolder.firstDayOffset;
        calendarHolder.notifyDataSetChanged();

        // The refresh runs on a new thread after the adapter has been updated.
        new Thread(new ScheduleRefreshTask(this)).start();
    }

    public final void loadSchedule() {
        // async load of schedule
        new Thread(new ScheduleLoadTask(this)).start();
    }

    /** Utilities **/

    // clear all selections
    public final void clearSelection() {
        // step is left unchanged here; restart() resets it separately.
        selectedDay = -1;
        selectedEndDay = -1;
        startDate = endDate = null;
    }

    // restart interface
    public final void restart() {
        clearSelection();
        step = 0;
        loadSchedule();
    }

    // format date string
    public final String formatDate(int day) {
        // The day is inserted as given, and year and month come from the calendar field rather
        // than from the current date.
        return String.format(Locale.getDefault(), "%04d-%02d-%02d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day);
    }


    public final void showErrorDialog(String title) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(title);

        // The dialog is not cancelable, so only the OK button closes it, and DialogDismissListener
        // then runs for this fragment.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(android.R.string.ok,
                DialogButtonListeners.DISMISS);

        alertDialogBuilder.setOnDismissListener(new DialogDismissListener(this));

        // Shown through showDialogSafely with this fragment instead of a direct show().
        AppUtilsKt.showDialogSafely(this, alertDialogBuilder
                .create());
    }
}
