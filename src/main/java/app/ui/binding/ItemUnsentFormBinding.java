/*
 * View binding for one unsent-form row: a status label and value, and a timestamp label and value.
 * The views are found by id once, in bind, and are held in final fields for the row's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

/** View binding of item_unsent_form: one unsent form: its status and its time. */
public final class ItemUnsentFormBinding {

    private final LinearLayout rootView;
    public final TextView tvStatusLabel;
    public final TextView tvStatus;
    public final TextView tvTimestampLabel;
    public final TextView tvTimestamp;

    private ItemUnsentFormBinding(LinearLayout rootView, TextView tvStatusLabel, TextView tvStatus, TextView tvTimestampLabel, TextView tvTimestamp) {
        this.rootView = rootView;
        this.tvStatusLabel = tvStatusLabel;
        this.tvStatus = tvStatus;
        this.tvTimestampLabel = tvTimestampLabel;
        this.tvTimestamp = tvTimestamp;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUnsentFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the inflated row (not the
        // parent) always becomes the root. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_unsent_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUnsentFormBinding bind(View root) {
        // Throws ClassCastException unless the root is a LinearLayout. findViewById returns null
        // for an id the layout lacks, so that field would be null.
        return new ItemUnsentFormBinding((LinearLayout) root, root.findViewById(R.id.tvStatusLabel), root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvTimestampLabel), root.findViewById(R.id.tvTimestamp));
    }
}
