/*
 * Keeps the two text views of a location header row, which HeaderAdapter fills with the location
 * name and its code in parentheses.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class MovementHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView refNoView;
    public TextView uomView;

    public MovementHeaderViewHolder(View itemView) {
        super(itemView);
        this.refNoView = (TextView) itemView.findViewById(R.id.text_refno);
        this.uomView = (TextView) itemView.findViewById(R.id.text_uom);
    }
}
