/*
 * Holds one compliance row's root layout and three child views, all passed in already found and
 * marked non-null. There is no inflate or bind method, so the caller must look up the views and
 * supply them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one store row of the inventory compliance list (item_dashboard_inventory_compliance_item):
 * its status icon, transaction date and store name.
 */
public final class ItemDashboardInventoryComplianceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvStore;

    public ItemDashboardInventoryComplianceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
                                                   @NonNull TextView tvDate, @NonNull TextView tvStore) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDate = tvDate;
        this.tvStore = tvStore;
    }

    /**
     * Returns the RelativeLayout given to the constructor, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
