/*
 * inflate builds one OCR result row, looks up its twelve child views by id and passes them with
 * the root to the private constructor, so inflate is the only way to get an instance. The result
 * is a plain holder: it keeps no state beyond these final references and does no binding. Callers
 * read and change the views through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldato.pplus2.migrated.R;

/**
 * View binding of one OCR result row: the item's code and name, its error line, the quantity
 * fields of its UOMs, the out-of-stock reason and days, and the conflict action buttons.
 */
public final class ItemInventoryAreaOcrItemBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvItemLabel;
    @NonNull
    public final TextView tvItemSubLabel;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final LinearLayout llUomQuantity;
    @NonNull
    public final LinearLayout llReason;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final LinearLayout llDaysOOS;
    @NonNull
    public final TextView tvDaysOutOfStock;
    @NonNull
    public final LinearLayout llConflictActionButton;
    @NonNull
    public final Button btnWS;
    @NonNull
    public final Button btnOOS;

    /**
     * The parameter order must match the argument order in inflate; two parameters of the same
     * type, such as btnWS and btnOOS, could be swapped without a compile error, binding each field
     * to the other view.
     */
    private ItemInventoryAreaOcrItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon,
            @NonNull TextView tvItemLabel, @NonNull TextView tvItemSubLabel, @NonNull TextView tvError,
            @NonNull LinearLayout llUomQuantity, @NonNull LinearLayout llReason, @NonNull TextView tvReason,
            @NonNull LinearLayout llDaysOOS, @NonNull TextView tvDaysOutOfStock,
            @NonNull LinearLayout llConflictActionButton, @NonNull Button btnWS, @NonNull Button btnOOS) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvItemLabel = tvItemLabel;
        this.tvItemSubLabel = tvItemSubLabel;
        this.tvError = tvError;
        this.llUomQuantity = llUomQuantity;
        this.llReason = llReason;
        this.tvReason = tvReason;
        this.llDaysOOS = llDaysOOS;
        this.tvDaysOutOfStock = tvDaysOutOfStock;
        this.llConflictActionButton = llConflictActionButton;
        this.btnWS = btnWS;
        this.btnOOS = btnOOS;
    }

    public static ItemInventoryAreaOcrItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean isAddToParent) {
        // parent gives the row its layout params without attaching it; the row is added by hand
        // only when isAddToParent is true, and then parent must be non-null.
        View root = layoutInflater.inflate(R.layout.item_inventory_area_ocr_item, parent, false);
        if (isAddToParent) {
            parent.addView(root);
        }
        // findViewById returns null for any id the layout lacks, and that null reaches the
        // @NonNull field as is; a root that is not a LinearLayout throws ClassCastException.
        return new ItemInventoryAreaOcrItemBinding((LinearLayout) root,
                root.findViewById(R.id.ivIcon),
                root.findViewById(R.id.tvItemLabel),
                root.findViewById(R.id.tvItemSubLabel),
                root.findViewById(R.id.tvError),
                root.findViewById(R.id.llUomQuantity),
                root.findViewById(R.id.llReason),
                root.findViewById(R.id.tvReason),
                root.findViewById(R.id.llDaysOOS),
                root.findViewById(R.id.tvDaysOutOfStock),
                root.findViewById(R.id.llConflictActionButton),
                root.findViewById(R.id.btnWS),
                root.findViewById(R.id.btnOOS));
    }
}
