/*
 * Inflates the breaks layout, attaches a BreakListAdapter built with the database, and observes
 * the breaks LiveData of the view model it shares with its host activity. Each update replaces the
 * adapter's items and shows the empty label when there are no breaks.
 */
package com.peldato.pplus2.attendance.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import app.ui.list.BreakListAdapter;

/**
 * The breaks tab of one attendance: lists the breaks that the activity's view model observes.
 */
public class BreakListFragment extends Hilt_BreakListFragment {
    public PplusDb db;
    public BreakListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_break_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.rvBreaks);
        View empty = view.findViewById(R.id.tvNoBreaks);
        adapter = new BreakListAdapter(db);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);

        // Scoped to requireActivity, so this tab reads the same attendance the activity selected.
        AttendanceDetailsViewModel viewModel = new ViewModelProvider(requireActivity()).get(AttendanceDetailsViewModel.class);
        // breaks stays null until an attendance is chosen; in that case nothing is observed and
        // the list stays blank.
        if (viewModel.breaks != null) {
            // Observing with the view lifecycle removes the observer when the view is destroyed,
            // even if the fragment itself remains.
            viewModel.breaks.observe(getViewLifecycleOwner(), breaks -> {
                adapter.items = breaks;
                // The whole item list has been swapped, so the entire adapter is refreshed.
                adapter.notifyDataSetChanged();
                empty.setVisibility(breaks.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }
    }
}
