package com.peldato.pplus2.timesheet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.model.DaySegment;
import app.timesheet.legend.ColourLegendOpener;
import app.timesheet.legend.TimeSheetBinder;
import app.timesheet.rows.TimeSheetAdapter;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The timesheet module: one row a day of the shown month (regular, overtime, night differential
 * and actual hours), computed from the attendance records by the attendance DAO. Tapping a row
 * with overtime opens its overtime reason dialog.
 */
public class TimeSheetMainFragment extends Fragment implements TimeSheetAdapter.RowActionListener {

    @Inject public PplusDb db;

    public boolean injected = false;
    public Calendar month = Calendar.getInstance();
    public TextView periodView, emptyView;
    public RecyclerView rowList;
    public TimeSheetAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((TimeSheetBinder) new FragmentComponentManager(this).generatedComponent()).bindFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timesheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        periodView = view.findViewById(R.id.tvTimeSheetPeriod);
        emptyView = view.findViewById(R.id.tvTimeSheetEmpty);
        rowList = view.findViewById(R.id.rvTimeSheet);
        ImageView previous = view.findViewById(R.id.ivTimeSheetPrevious);
        ImageView next = view.findViewById(R.id.ivTimeSheetNext);
        adapter = new TimeSheetAdapter(view.getContext(), this);
        rowList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rowList.setAdapter(adapter);
        previous.setOnClickListener(v -> showMonth(-1));
        next.setOnClickListener(v -> showMonth(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRows();
    }

    public final void showMonth(int step) {
        month.add(Calendar.MONTH, step);
        loadRows();
    }

    /** Rows from the first of the shown month up to, not including, the first of the next. */
    public final void loadRows() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar from = (Calendar) month.clone();
        from.set(Calendar.DAY_OF_MONTH, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        // The day segments are built by the attendance DAO that Room exposes under getPromoDetailDao.
        List<DaySegment> rows = db.getPromoDetailDao().buildDaySegments(dayFormat.format(from.getTime()), dayFormat.format(to.getTime()));
        periodView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(from.getTime()));
        adapter.submitList(rows);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Called by the row click listeners with the row's date and its overtime. */
    public final void onRowClicked(String date, long overtimeSeconds, Long adjustedOvertimeSeconds) {
        showColourLegend(date, overtimeSeconds, adjustedOvertimeSeconds);
    }

    @Override
    public void showColourLegend(String date, long totalReportedMinutes, Long decimalHours) {
        new ColourLegendOpener(this).showColourLegend(date, totalReportedMinutes, decimalHours);
    }
}
