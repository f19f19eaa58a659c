/*
 * View binding for one unsent-inventory row: a LinearLayout root holding a single text view. Views
 * are found by id once, in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

/** View binding of item_unsent_inventory: one unsent inventory transaction. */
public final class ItemUnsentInventoryBinding {

    private final LinearLayout rootView;
    public final TextView tvText;

    private ItemUnsentInventoryBinding(LinearLayout rootView, TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUnsentInventoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the row itself; it is added to parent
        // only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_unsent_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUnsentInventoryBinding bind(View root) {
        // The root must be a LinearLayout. tvText is null if the layout has no R.id.tvText.
        return new ItemUnsentInventoryBinding((LinearLayout) root, root.findViewById(R.id.tvText));
    }
}
