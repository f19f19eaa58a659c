/*
 * Lists the stored day-off requests and starts the change flow. The list is rebuilt from the
 * database when the view is created and again on every resume. When the view is created, the
 * syncTrigger and syncStatus arguments decide what happens: trigger 4 opens ChangeDayoffActivity
 * at once, and a trigger equal to the nav_dayoff id with status 0 enables the change button.
 * Between onResume and onPause, a receiver for "sync_complete" rebuilds the view with trigger 4
 * when a sync finishes.
 */
package com.peldato.pplus2.dayoff.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.DayOffRequest;
import app.dayoff.list.DayoffListAdapter;
import app.dayoff.main.ChangeRequestClickListener;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.migrated.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for Dayoff
 * @deprecated This class is considered legacy code.
 */
@Deprecated
public class DayoffMainFragment extends Hilt_DayoffMainFragment implements DayoffListAdapter.DayoffItemListener{

    public RecyclerView dayoffList;
    public Button changeButton;
    /**
     * Both values hold -1 when the arguments lack them, and keep 0 when there are no arguments at
     * all.
     */
    public int syncTrigger;
    public int syncStatus;

    @Inject
    public PplusDb db;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dayoff,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        dayoffList = v.findViewById(R.id.rvDayoffList);
        changeButton = v.findViewById(R.id.bChangeDayoff);
         loadDayoffs();

        changeButton.setOnClickListener(new ChangeRequestClickListener(this));

        Bundle b = getArguments();

        if(b != null) {
            // For example, arguments of syncTrigger 4 and syncStatus 0 open the change activity
            // right away, before the user touches anything.
            syncTrigger = b.getInt("syncTrigger", -1);
            syncStatus = b.getInt("syncStatus", -1);

            if (syncTrigger == 4) {
                Intent intent = new Intent(getActivity(), ChangeDayoffActivity.class);
                getActivity().startActivity(intent);
            }else if(syncTrigger == R.id.nav_dayoff){
                if(syncStatus == 0){
                    changeButton.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a first show, both onViewCreated and onResume call loadDayoffs, so the list is built
        // twice.
        loadDayoffs();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(syncReceiver, new IntentFilter("sync_complete"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncReceiver);
    }

    // A completed sync that the change button started (syncTrigger 4) shows the list again with
    // that trigger as its argument, which opens the change screen; the trigger is then spent.
    public BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless the last change-button trigger is still pending.
            if (syncTrigger != 4) return;
            Bundle arguments = new Bundle();
            arguments.putInt("syncTrigger", syncTrigger);
            arguments.putInt("syncStatus", 0);
            setArguments(arguments);
            // Detaching and reattaching with commitNow rebuilds the view synchronously.
            // onViewCreated therefore reads the new arguments and starts ChangeDayoffActivity
            // before the next lines run.
            getParentFragmentManager().beginTransaction().detach(DayoffMainFragment.this).commitNow();
            getParentFragmentManager().beginTransaction().attach(DayoffMainFragment.this).commitNow();
            arguments.clear();
            // The reset must come after the attach, because onViewCreated has just set syncTrigger
            // back to 4 from the arguments. Without it, every later sync would reopen the change
            // screen.
            syncTrigger = -1;
        }
    };

    public final void loadDayoffs(){
        // Each call builds a new adapter and a new layout manager around a fresh DAO read, rather
        // than updating the existing ones.
        List<DayOffRequest> dayoffs  = db.dayoffDao().getAll();

        DayoffListAdapter adapter = new DayoffListAdapter(this);
        adapter.dayoffs = dayoffs;
        adapter.notifyDataSetChanged();

        dayoffList.setLayoutManager(new LinearLayoutManager(dayoffList.getContext()));
        dayoffList.setAdapter(adapter);
    }
}
