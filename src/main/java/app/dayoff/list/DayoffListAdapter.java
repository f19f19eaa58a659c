/*
 * Shows day-off requests in a RecyclerView list. Each row displays the current and proposed day
 * labels plus a status text, and tapping a row opens its detail through DayoffItemClickListener.
 * Callers fill the public dayoffs list, and the row count and positions come straight from it. The
 * context used for status strings is captured when a holder is created, so it is set before any
 * bind.
 */
package app.dayoff.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.DayOffRequest;
import app.db.util.CommonHelpers;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

public class DayoffListAdapter extends RecyclerView.Adapter {

    /**
     * Set from the parent in onCreateViewHolder and used in onBindViewHolder to resolve the status
     * strings.
     */
    public Context context;
    public List<DayOffRequest> dayoffs = new ArrayList<>();
    /**
     * May be null, in which case row clicks are ignored.
     */
    public DayoffItemListener listener;

    public DayoffListAdapter(DayoffItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateLayout(parent, R.layout.item_dayoff_list, parent, false);
        context = parent.getContext();
        return new DayoffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayoffViewHolder viewHolder = (DayoffViewHolder) holder;
        DayOffRequest dayoff = dayoffs.get(position);
        // A null entry leaves the row's texts as they were from an earlier bind, though a click
        // listener is still attached to the row.
        if (dayoff != null) {
            // Day text is set only for labels longer than one character. Otherwise the view is
            // cleared.
            if (dayoff.getCurrentDayoff().length() > 1)
                viewHolder.currentDayoffView.setText(dayoff.getCurrentDayoff());
            else
                viewHolder.currentDayoffView.setText("");
            if (dayoff.getProposedDayoff().length() > 1)
                viewHolder.proposedDayoffView.setText(dayoff.getProposedDayoff());
            else
                viewHolder.proposedDayoffView.setText("");
            // Status codes 0 to 4 map to inactive, active, unsent, pending and approved. Any other
            // value, such as 5 or -1, shows disapproved.
            switch (dayoff.getStatus()) {
                case 0:
                    CommonHelpers.setTextFromContext(context, R.string.request_inactive, viewHolder.statusView);
                    break;
                case 1:
                    CommonHelpers.setTextFromContext(context, R.string.request_active, viewHolder.statusView);
                    break;
                case 2:
                    CommonHelpers.setTextFromContext(context, R.string.request_unsent, viewHolder.statusView);
                    break;
                case 3:
                    CommonHelpers.setTextFromContext(context, R.string.request_pending, viewHolder.statusView);
                    break;
                case 4:
                    CommonHelpers.setTextFromContext(context, R.string.request_approved, viewHolder.statusView);
                    break;
                default:
                    CommonHelpers.setTextFromContext(context, R.string.request_disapproved, viewHolder.statusView);
            }
        }
        // A new listener is made on each bind, so a recycled row opens the request that is now
        // bound to it.
        viewHolder.container.setOnClickListener(new DayoffItemClickListener(DayoffListAdapter.this, viewHolder, dayoff));
    }

    @Override
    public int getItemCount() {
        return dayoffs.size();
    }

    /**
     * Empty marker type. The click listener casts it to DayoffMainFragment to start the detail
     * screen.
     */
    public interface DayoffItemListener {
    }

    /**
     * Looks up the row's container and three text views once, when the holder is created, so binds
     * reuse them.
     */
    public class DayoffViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView currentDayoffView;
        public TextView proposedDayoffView;
        public TextView statusView;

        public DayoffViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llDayoffItemContainer);
            currentDayoffView = itemView.findViewById(R.id.tvCurrentDayoffDayValue);
            proposedDayoffView = itemView.findViewById(R.id.tvProposedDayoffDayValue);
            statusView = itemView.findViewById(R.id.tvDayoffStatusValue);
        }
    }
}
