/*
 * Holds the name and item-count text views of one inventory area row, looked up once when the row
 * view is created so InventoryAreaAdapter can rebind them without searching again.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class InventoryAreaViewHolder extends RecyclerView.ViewHolder {
    public TextView countView;
    public TextView nameView;

    public InventoryAreaViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.tvAreaName);
        this.countView = (TextView) itemView.findViewById(R.id.tvItemCount);
    }
}
