/*
 * Shows one month of itinerary: a horizontal strip of days that have visits and a list of the
 * chosen day's visits, both filled from ItineraryViewModel LiveData observed in onViewCreated. Two
 * pieces of state drive the loads: month, which showMonth shifts and updateCalendar reads, and
 * selectedDay, which selectDay sets from a tapped yyyy-MM-dd string. refresh reloads both, at
 * start and whenever an activity started with REQUEST_CODE returns. The class also hands Hilt its
 * component and view model factory.
 */
package app.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StoreVisit;

import com.peldato.pplus2.itinerary.ItineraryViewModel;
import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The itinerary module: the days of the shown month that have visits, and the visits of the
 * chosen day. A visit opens its details; the add button opens the add screen, after which the
 * month is read again.
 */
public class ItineraryFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Request code for the visit details screen; onActivityResult refreshes on any return under
     * it, whatever the result code.
     */
    public static final int REQUEST_CODE = 2009;
    public static int defaultCode = REQUEST_CODE;

    public ItineraryViewModel viewModel;
    /**
     * Final and changed in place: showMonth adds to it, and updateCalendar formats and loads from
     * it.
     */
    public final Calendar month = Calendar.getInstance();
    /**
     * Kept apart from month, so stepping months leaves the visit list on the old day until a date
     * row is tapped; refresh formats it back to yyyy-MM-dd and selects it again.
     */
    public Date selectedDay = new Date();
    public TextView monthView, dayView, emptyState;
    /**
     * Both adapters are built with the fragment and get their onClick in onViewCreated; a row's
     * tap handler calls onClick directly, so it must be set before rows are tapped.
     */
    public final RowAdapter<String> dateAdapter = new RowAdapter<>();
    public final RowAdapter<StoreVisit> visitAdapter = new RowAdapter<>();

    /** The visit list's sheet under the calendar (CalendarSheetAction(0) lays it out); this layout has none, so it stays null. */
    public com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.LinearLayout> bottomSheetBehavior;

    public final FragmentComponentManager componentManager = new FragmentComponentManager(this);

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, so the ViewModelProvider call in onViewCreated can
        // build an injected ItineraryViewModel.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ItineraryViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_itinerary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ItineraryViewModel.class);
        monthView = view.findViewById(R.id.tvCalendarMonth);
        dayView = view.findViewById(R.id.tvItineraryDate);
        emptyState = view.findViewById(R.id.emptyState);
        RecyclerView dates = view.findViewById(R.id.rvItineraryDates);
        RecyclerView visits = view.findViewById(R.id.rvItinerary);
        dates.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        dates.setAdapter(dateAdapter);
        visits.setLayoutManager(new LinearLayoutManager(view.getContext()));
        visits.setAdapter(visitAdapter);
        // Date rows are day strings handed to selectDay, which parses them as yyyy-MM-dd; visit
        // rows are StoreVisit objects handed to openVisit.
        dateAdapter.onClick = this::selectDay;
        visitAdapter.onClick = this::openVisit;
        ImageView previous = view.findViewById(R.id.ivCalendarPrevious);
        ImageView next = view.findViewById(R.id.ivCalendarNext);
        previous.setOnClickListener(new unnamed.CalendarNavClickListener(1, this));
        next.setOnClickListener(new unnamed.CalendarNavClickListener(0, this));
        view.findViewById(R.id.bAddItinerary).setOnClickListener(v -> new unnamed.CalendarSheetAction(1, this).invoke());
        // The view model's list may name a day more than once; repeats are dropped, keeping
        // first-seen order, so [A, A, B] shows two rows, A then B.
        viewModel.itineraryDates.observe(getViewLifecycleOwner(), days -> {
            List<String> distinct = new ArrayList<>();
            for (String day : days) {
                if (!distinct.contains(day)) {
                    distinct.add(day);
                }
            }
            dateAdapter.show(distinct);
        });
        viewModel.itineraries.observe(getViewLifecycleOwner(), list -> {
            visitAdapter.show(list);
            emptyState.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Starts on the date provider's current date, and selectedDay copies it so the first
        // refresh loads that day's visits along with its month.
        month.setTime(viewModel.dateProvider.currentDate());
        selectedDay = month.getTime();
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull android.view.Menu menu, @NonNull android.view.MenuInflater inflater) {
        inflater.inflate(R.menu.att_itinerary_status, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_itinerary_status) {
            showStatusFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The status filter: the statuses ticked when OK is pressed replace the filter's (ItineraryStatusClickListener). */
    public final void showStatusFilter() {
        // A copy of the filter's status codes, so ticks and unticks change only this set until OK
        // hands it on; Cancel leaves the filter as it was.
        java.util.Set<Integer> selected = new java.util.TreeSet<>(viewModel.filter.getStatuses());
        String[] names = getResources().getStringArray(R.array.att_itinerary_statuses);
        boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            // Status codes start at 1 while the name array starts at 0: a filter of {2} ticks the
            // second name, and ticking index 0 adds code 1.
            checked[i] = selected.contains(i + 1);
        }
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.att_itinerary_status)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        selected.add(which + 1);
                    } else {
                        selected.remove(which + 1);
                    }
                })
                .setPositiveButton(android.R.string.ok, new unnamed.ItineraryStatusClickListener(0, selected, this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not read; returning under REQUEST_CODE is enough to reload.
        if (requestCode == REQUEST_CODE) {
            refresh();
        }
    }

    public final void showMonth(int step) {
        // Calendar.add carries across years and clamps the day: a 31st with step 1 lands on the
        // last day of a shorter next month, and step -1 from the first month gives the twelfth
        // month of the year before.
        month.add(Calendar.MONTH, step);
        updateCalendar();
    }

    /** Reads the month's days with visits again. */
    public final void updateCalendar() {
        monthView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        // Only the day strip is reloaded here; the visit list keeps whatever day was last
        // selected.
        viewModel.loadDates(month.getTime());
    }

    /** Reads the month and the chosen day again, as after a change of filter. */
    public final void refresh() {
        updateCalendar();
        // Formats selectedDay back into the string form a date row carries, so a refresh takes the
        // same path as a tap.
        selectDay(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedDay));
    }

    public final void selectDay(String day) {
        Date date = app.util.AppUtilsKt.toDate(day, "yyyy-MM-dd");
        // A string that does not parse leaves selectedDay, the day title and the visit list as
        // they were.
        if (date == null) {
            return;
        }
        selectedDay = date;
        dayView.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date));
        viewModel.loadItineraries(date);
    }

    public final void openVisit(StoreVisit visit) {
        Context context = requireContext();
        // Started for a result with REQUEST_CODE, so coming back from the details screen reloads
        // the month and the day.
        startActivityForResult(ViewItineraryActivity.newIntent(context, visit.getId(), visit.getTimestamp(), true,
                visit.getStoreId(), visit.getAttendanceId()), REQUEST_CODE);
    }

    /** One line a row: a day of the month, or a visit's store and agenda; a tap hands the row on. */
    public static final class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<T> rows = new ArrayList<>();
        public java.util.function.Consumer<T> onClick;

        public void show(List<T> items) {
            rows.clear();
            rows.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // 12 dp turned into pixels: at density 2.0 each side gets 24 px.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(text) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A StoreVisit row shows its store name over its agenda; any other row, such as a day
            // string, shows String.valueOf of itself.
            T row = rows.get(position);
            ((TextView) holder.itemView).setText(row instanceof StoreVisit
                    ? ((StoreVisit) row).getStoreName() + "\n" + ((StoreVisit) row).getAgenda()
                    : String.valueOf(row));
            // Set on every bind so the listener carries the row now in this holder rather than one
            // it showed before.
            holder.itemView.setOnClickListener(v -> onClick.accept(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
