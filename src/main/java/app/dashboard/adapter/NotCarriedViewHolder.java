/*
 * Holds the label and carried switch of one not-carried row, looked up once when the view is
 * inflated.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class NotCarriedViewHolder extends RecyclerView.ViewHolder {

    public TextView labelText;
    public Switch carriedSwitch;

    public NotCarriedViewHolder(View view) {
        super(view);
        CheckBox chkSelectType = view.findViewById(R.id.cbMultiSelect);

        carriedSwitch = view.findViewById(R.id.carriedToggle);
        labelText = view.findViewById(R.id.tvItemLabel);
    }
}
