package com.peldato.pplus2.schedule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.BaseActivity2;
import app.schedule.adapter.ScheduleEntryAdapter;
import app.schedule.listener.ScheduleListObserver;
import app.schedule.listener.ScheduleRequestCallback;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import javax.inject.Inject;

/**
 * All schedule requests (time changes, swaps and day-off changes): the request DAO gives the
 * items dated on or after its argument, so "" gives every one, kept current as the table changes.
 * A row opens its details. ScheduleListObserver fills the list.
 */
public class ViewScheduleRequest extends BaseActivity2 {

    @Inject public PplusDb db;

    public boolean injected = false;
    public ScheduleEntryAdapter adapter;
    public RecyclerView listView;
    public View emptyView;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((ScheduleRequestCallback) generatedComponent()).openScheduleRequest(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_schedule_request);
        setSupportActionBar(findViewById(R.id.toolbarScheduleRequests));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.schedule_requests);
        listView = findViewById(R.id.rvScheduleRequests);
        emptyView = findViewById(R.id.tvScheduleRequestsEmpty);
        adapter = new ScheduleEntryAdapter(this, db);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        db.getRequestDao().observeItemsByDate("").observe(this, new ScheduleListObserver(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
