/*
 * Inflates one store visit row and returns a holder for its root, icon and store name text. It
 * fails with a message naming the first required view that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldato.pplus2.migrated.R;

public final class ItemStoreVisitBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView ivIcon;
    public final TextView tvStore;

    public ItemStoreVisitBinding(ConstraintLayout layout, ImageView icon, TextView text) {
        rootLayout = layout;
        ivIcon = icon;
        tvStore = text;
    }

    public static ItemStoreVisitBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean inflateChildren) {
        // Passing the parent gives the row that parent's layout parameters, while attachToRoot
        // false returns the row itself rather than the parent.
        View root = inflater.inflate(R.layout.item_store_visit, viewGroup, false);
        if (inflateChildren) {
            // The row is added here, before the child lookups, so viewGroup must be non-null
            // whenever inflateChildren is true.
            viewGroup.addView(root);
        }
        // i tracks the id being looked up; if tvStore is missing, i equals R.id.tvStore and the
        // exception message names it.
        int i = R.id.ivIcon;
        ImageView icon = root.findViewById(i);
        if (icon != null) {
            i = R.id.tvStore;
            TextView text = root.findViewById(i);
            if (text != null) {
                // The root is cast to ConstraintLayout, so the row's top element must be one.
                return new ItemStoreVisitBinding((ConstraintLayout) root, icon, text);
            }
        }
        String message = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
