/*
 * Screen showing one attendance in pager tabs backed by AttendancePagerAdapter, with the store's
 * name as its title. The attendance id comes from the attendanceId extra. When the id is usable,
 * onResume loads the attendance in record, the out record and the observed breaks into
 * AttendanceDetailsViewModel, then registers a data observer that onPause unregisters.
 * ActivityListFragment reads this activity's public attendanceId field.
 */
package com.peldato.pplus2.attendance.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.attendance.handler.ViewAttendanceRestartFunction;
import app.ui.list.AttendancePagerAdapter;
import app.sync.inventory.AttendanceDataObserver;
import app.attendance.model.AttendanceBreak;
import app.attendance.model.Store;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.details.AttendanceDetailsViewModel;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

public class ViewAttendanceActivity extends Hilt_ViewAttendanceActivity {

    @Inject
    public PplusDb database;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Indexed by tab position in onCreate, so the pager must supply at most four tabs or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public final int[] tabIcons = {R.drawable.ic_info, R.drawable.ic_break, R.drawable.ic_check_list, R.drawable.ic_reason};
    /**
     * Built with a restart function bound to this activity; it is registered on resume and
     * unregistered on pause.
     */
    public AttendanceDataObserver dataObserver = new AttendanceDataObserver(new ViewAttendanceRestartFunction(this));

    public AttendanceDetailsViewModel viewModel;


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attendance);
        Toolbar toolbar;
        AttendancePagerAdapter attendancePagerAdapter;
        Store store;
        long attendanceId;

        viewPager = findViewById(R.id.vpViewDetails);
        tabLayout = findViewById(R.id.tlViewDetails);

        toolbar = findViewById(R.id.tbViewDetails);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //CREATE VIEW PAGER
        attendancePagerAdapter = new AttendancePagerAdapter(getSupportFragmentManager(), database);
        viewPager.setAdapter(attendancePagerAdapter);

        //ASSIGN VIEWPAGER TO TABLAYOUT
        tabLayout.setupWithViewPager(viewPager);
        // The page extra picks the starting tab. The activities string opens index 2 and the forms
        // string opens index 3; a missing or other value leaves the first tab.
        if (getIntent().getStringExtra("page") != null) {
            if (getIntent().getStringExtra("page").equals(getString(R.string.activities))) {
                viewPager.setCurrentItem(2);
            }
        }
        if (getIntent().getStringExtra("page") != null) {
            if (getIntent().getStringExtra("page").equals(getString(R.string.forms))) {
                viewPager.setCurrentItem(3);
            }
        }

        //SET ICONS FOR TABLAYOUT
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
        }

        // -1 when the extra is missing. The store lookup still runs with that value, and the title
        // only changes when a store is found.
        attendanceId = getIntent().getLongExtra("attendanceId", -1L);
        store = database.storeDao().getStoreByAttendanceId(attendanceId);
        if (store != null) {
            setTitle(store.getName());
        }

        viewModel = new ViewModelProvider(this).get(AttendanceDetailsViewModel.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.dataObserver.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume. The values 0 and -1 are treated as absent and leave the view
        // model untouched.
        this.attendanceId = getIntent().getLongExtra("attendanceId", -1L);
        if (this.attendanceId != 0 && this.attendanceId != -1L) {
            AttendanceDetailsViewModel model = this.viewModel;
            model.attendanceId = this.attendanceId;
            // The in record is found by the id, the out record is found through that in id, and
            // the breaks are kept as LiveData so they update by themselves.
            model.attendanceIn = model.db.attendanceDao().findAttendanceIn(model.attendanceId);
            model.attendanceOut = model.db.attendanceDao().findAttendanceOutByIn(model.attendanceId);
            LiveData<List<AttendanceBreak>> breaks = model.db.attendanceDao().observeRecords(model.attendanceId);
            model.breaks = breaks;
        }
        // Registered on every resume, which pairs it with the unregister in onPause.
        this.dataObserver.register(this);
    }

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onResume from the intent and read by ActivityListFragment.
     */
    public long attendanceId;

}
