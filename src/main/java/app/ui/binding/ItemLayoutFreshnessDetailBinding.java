/*
 * Only inflate can build an instance: it inflates one freshness row, finds the icon, title,
 * subtitle and quantity container by id, and hands them with the root to the private constructor.
 * Callers then work through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldato.pplus2.migrated.R;

/**
 * View binding of one freshness row (item_layout_freshness_detail): the new/item icon, the title
 * and optional subtitle, and the row that holds one quantity field per unit.
 */
public final class ItemLayoutFreshnessDetailBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final LinearLayout llUomQuantity;

    private ItemLayoutFreshnessDetailBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull LinearLayout llUomQuantity) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.llUomQuantity = llUomQuantity;
    }

    public static ItemLayoutFreshnessDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean isAddToParent) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; the row is added by hand only when isAddToParent is true, which then needs a
        // non-null parent.
        View root = layoutInflater.inflate(R.layout.item_layout_freshness_detail, parent, false);
        if (isAddToParent) {
            parent.addView(root);
        }
        // The cast requires the root to be a LinearLayout; absent ids come back as null.
        return new ItemLayoutFreshnessDetailBinding((LinearLayout) root,
                root.findViewById(R.id.ivIcon),
                root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.tvSubtitle),
                root.findViewById(R.id.llUomQuantity));
    }
}
