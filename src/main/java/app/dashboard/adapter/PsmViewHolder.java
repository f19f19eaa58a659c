/*
 * Looks up the divider, label, error text and quantity container of an item_psm row once, so that
 * PsmAdapter can rebind recycled rows without searching the views again.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class PsmViewHolder extends RecyclerView.ViewHolder {

    public View divider;
    public TextView label;
    public TextView errorText;
    /**
     * PsmAdapter empties this container and fills it again with one quantity input per record on
     * every bind.
     */
    public LinearLayout quantityLayout;

    public PsmViewHolder(@NonNull View itemView) {
        super(itemView);

        this.divider = itemView.findViewById(R.id.vDivider);
        this.label = itemView.findViewById(R.id.tvItemLabel);
        this.errorText = itemView.findViewById(R.id.tvDetailError);
        this.quantityLayout = itemView.findViewById(R.id.llUomQuantity);
    }

}
