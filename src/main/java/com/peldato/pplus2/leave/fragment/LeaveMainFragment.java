package com.peldato.pplus2.leave.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.LeaveItem;
import app.leave.picker.LeaveListAdapter;
import app.leave.picker.LeaveRequestInjector;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.leave.activity.LeaveRequestActivity;
import com.peldato.pplus2.leave.activity.ViewLeaveActivity;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import javax.inject.Inject;

/**
 * The leave module of the main drawer: the stored leave requests, newest first, and a button to
 * request one. The list is read again on every resume, so new and cancelled requests show.
 */
public class LeaveMainFragment extends Fragment {

    @Inject public PplusDb db;

    public boolean injected = false;
    public RecyclerView leaveList;
    public TextView emptyView;
    public Button requestButton;
    public LeaveListAdapter adapter = new LeaveListAdapter();

    public LeaveMainFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((LeaveRequestInjector) new FragmentComponentManager(this).generatedComponent()).injectLeaveMainFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leave, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        leaveList = view.findViewById(R.id.rvLeaveList);
        emptyView = view.findViewById(R.id.tvLeaveEmpty);
        requestButton = view.findViewById(R.id.bRequestLeave);
        leaveList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        leaveList.setAdapter(adapter);
        requestButton.setOnClickListener(v -> startActivity(new Intent(getContext(), LeaveRequestActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLeaves();
    }

    public final void loadLeaves() {
        adapter.leaves = db.leaveDao().loadAll();
        adapter.typeNames.clear();
        adapter.statusNames.clear();
        for (LeaveItem leave : adapter.leaves) {
            adapter.typeNames.add(db.leaveDao().getNameOf(leave.getLeaveType()));
            adapter.statusNames.add(ViewLeaveActivity.statusText(requireContext(), leave.getStatus()));
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.leaves.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
