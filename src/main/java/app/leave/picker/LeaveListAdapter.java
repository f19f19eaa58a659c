/*
 * Binds each leave to a row from three parallel lists: leaves gives the dates and id, while
 * typeNames and statusNames give the labels at the same position. Nothing here fills or refreshes
 * the public lists, and the item count follows leaves alone.
 */
package app.leave.picker;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.LeaveItem;
import app.util.AppUtilsKt;

import com.peldato.pplus2.leave.activity.ViewLeaveActivity;
import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists leave requests with their type, dates and status; tapping a row opens ViewLeaveActivity.
 */
public class LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.LeaveViewHolder> {

    /**
     * typeNames and statusNames must hold at least as many entries as leaves, in the same order,
     * or binding throws IndexOutOfBoundsException.
     */
    public List<LeaveItem> leaves = new ArrayList<>();
    public List<String> typeNames = new ArrayList<>();
    public List<String> statusNames = new ArrayList<>();

    @Override
    public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_list, parent, false));
    }

    @Override
    public void onBindViewHolder(LeaveViewHolder holder, int position) {
        LeaveItem leave = leaves.get(position);
        holder.typeView.setText(typeNames.get(position));
        // Start and end timestamps are each reformatted to MMM dd, yyyy and joined with " - ".
        holder.datesView.setText(AppUtilsKt.convertTimestampFormat(leave.getLeaveStart(), "MMM dd, yyyy") + " - " + AppUtilsKt.convertTimestampFormat(leave.getLeaveEnd(), "MMM dd, yyyy"));
        holder.statusView.setText(statusNames.get(position));
        // The listener captures this bind's leave, so a recycled row opens the leave it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ViewLeaveActivity.class);
            // ViewLeaveActivity gets the leave's id under the leaveId extra.
            intent.putExtra("leaveId", leave.getId());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    public static class LeaveViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeView, datesView, statusView;

        public LeaveViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.tvLeaveItemType);
            datesView = view.findViewById(R.id.tvLeaveItemDates);
            statusView = view.findViewById(R.id.tvLeaveItemStatus);
        }
    }
}
