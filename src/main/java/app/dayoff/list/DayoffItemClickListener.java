/*
 * Opens the detail screen for one day-off row. On a click it passes the bound request's id to
 * ViewDayoffActivity under the extra key dayoffId, starting the activity from the adapter's
 * listener fragment.
 */
package app.dayoff.list;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.attendance.model.DayOffRequest;

import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity;
import com.peldato.pplus2.dayoff.fragment.DayoffMainFragment;

public class DayoffItemClickListener implements View.OnClickListener {

    public final DayoffListAdapter adapter;
    public final DayoffListAdapter.DayoffViewHolder holder;
    public final DayOffRequest dayoff;

    public DayoffItemClickListener(DayoffListAdapter adapter, DayoffListAdapter.DayoffViewHolder holder, DayOffRequest dayoff) {
        this.adapter = adapter;
        this.holder = holder;
        this.dayoff = dayoff;
    }

    @Override
    public void onClick(View v) {
        // -1 is RecyclerView's no-position value, meaning the holder is no longer bound to a row,
        // so the click is ignored.
        if (holder.getAdapterPosition() != -1) {
            DayoffListAdapter.DayoffItemListener listener = adapter.listener;
            if (listener != null) {
                long id = dayoff.getId();
                // The listener must be a DayoffMainFragment, or this cast throws. If the listener
                // is null, the click does nothing.
                Fragment fragment = (DayoffMainFragment) listener;
                Intent intent = new Intent(fragment.getContext(), ViewDayoffActivity.class);
                intent.putExtra("dayoffId", id);
                fragment.startActivity(intent);
            }
        }
    }
}
