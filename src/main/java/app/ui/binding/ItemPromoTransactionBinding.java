/*
 * Keeps the root layout and five child views of one promo transaction row exactly as the caller
 * found and passed them; it has no inflate or lookup logic.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of item_promo_transaction: a promo transaction's state icon, dates and summary. */
public final class ItemPromoTransactionBinding {

    private final RelativeLayout rootView;
    public final ImageView ivStatus;
    public final TextView lblDateCreated;
    public final TextView tvDate;
    public final TextView tvDateCreated;
    public final TextView tvSummary;

    public ItemPromoTransactionBinding(RelativeLayout rootView, ImageView ivStatus, TextView lblDateCreated,
                                       TextView tvDate, TextView tvDateCreated, TextView tvSummary) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.lblDateCreated = lblDateCreated;
        this.tvDate = tvDate;
        this.tvDateCreated = tvDateCreated;
        this.tvSummary = tvSummary;
    }

    /**
     * The root field is private, so this accessor is how callers reach the RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
