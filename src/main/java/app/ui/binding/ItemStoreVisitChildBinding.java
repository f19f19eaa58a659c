/*
 * inflate creates one store-visit child row, attaches it if asked, and checks the icon, agenda and
 * store views one by one before building the holder. The public constructor instead takes views
 * the caller has already found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldato.pplus2.migrated.R;

/**
 * View binding for the store visit child item layout.
 */
public final class ItemStoreVisitChildBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvAgenda;
    public final TextView tvStore;

    public ItemStoreVisitChildBinding(
            ConstraintLayout rootView,
            ImageView ivIcon,
            TextView tvAgenda,
            TextView tvStore
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAgenda = tvAgenda;
        this.tvStore = tvStore;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemStoreVisitChildBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_store_visit_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Id of the first required view that could not be found
        int missingViewId = R.id.ivIcon;
        ImageView ivIcon = root.findViewById(R.id.ivIcon);
        // Each nested check advances missingViewId before its lookup, so on failure it names the
        // first view not found: with ivIcon present but tvAgenda absent, it stays R.id.tvAgenda
        // and tvStore is never looked up.
        if (ivIcon != null) {
            missingViewId = R.id.tvAgenda;
            TextView tvAgenda = root.findViewById(R.id.tvAgenda);
            if (tvAgenda != null) {
                missingViewId = R.id.tvStore;
                TextView tvStore = root.findViewById(R.id.tvStore);
                if (tvStore != null) {
                    return new ItemStoreVisitChildBinding(
                            (ConstraintLayout) root,
                            ivIcon,
                            tvAgenda,
                            tvStore
                    );
                }
            }
        }
        // getResourceName turns the id into its full resource name for the exception message; when
        // attachToParent was true, the root is already attached by this point.
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
