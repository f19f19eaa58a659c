/*
 * Toggles an activity card's details area between collapsed and expanded when its expander is
 * clicked. The state is kept as a string tag on the expander, which ActivityListAdapter sets to
 * "up" on bind.
 */
package app.activities.attendance.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public final class ExpandToggleListener implements View.OnClickListener {
    public final ActivityListAdapter.ActivityViewHolder holder;

    public ExpandToggleListener(ActivityListAdapter.ActivityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup.LayoutParams layoutParams;
        ActivityListAdapter.ActivityViewHolder holder = this.holder;
        // A holder no longer bound to a position, such as one being removed, ignores the click.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The expander's tag holds its state: "up" when expanded, "down" when collapsed.
            String state = holder.expander.getTag().toString();
            layoutParams = holder.detailsLayout.getLayoutParams();
            if (state.equals("down")) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.expander.setTag("up");
                holder.expanderIcon.setImageResource(R.drawable.ic_chevron_up);
            } else if (state.equals("up")) {
                // A height of 0 collapses the area while keeping its child views.
                layoutParams.height = 0;
                holder.expander.setTag("down");
                holder.expanderIcon.setImageResource(R.drawable.ic_chevron_down);
            }
            // Writing the params back is what makes the changed height take effect. A tag other
            // than "up" or "down" leaves the height unchanged.
            holder.detailsLayout.setLayoutParams(layoutParams);
            holder.detailsLayout.invalidate();
        }
    }
}
