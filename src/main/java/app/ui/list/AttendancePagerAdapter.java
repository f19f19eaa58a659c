/*
 * Supplies the pages of the attendance pager from a fragment list built once in the constructor.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;
import com.peldato.pplus2.attendance.details.BreakListFragment;
import com.peldato.pplus2.attendance.forms.AttendanceFormsFragment;
import com.peldato.pplus2.attendance.fragment.AttendanceDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AttendancePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public AttendancePagerAdapter(FragmentManager childFragmentManager, PplusDb db) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page reaches the resumed state.
        super(childFragmentManager, 1);

        // Details and breaks always take positions 0 and 1, and the optional pages follow, so
        // their positions shift: with the activity module off and forms enabled, forms sit at
        // position 2. The setting and feature flag are read only here.
        fragments = new ArrayList<>();
        fragments.add(new AttendanceDetailsFragment());
        fragments.add(new BreakListFragment());
        if (db.settings().getInt("ACTIVITY_MODULE", 0) == 1) {
            fragments.add(new ActivityListFragment());
        }
        if (db.features().isEnabled("device_attendance_forms")) {
            fragments.add(new AttendanceFormsFragment());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
