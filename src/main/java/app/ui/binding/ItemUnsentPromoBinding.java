/*
 * View binding for one unsent-promo row, which shows a transaction date inside a LinearLayout
 * root. inflate builds the row and hands it to bind, which looks the view up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

/** View binding of item_unsent_promo: one unsent promo transaction: its date. */
public final class ItemUnsentPromoBinding {

    private final LinearLayout rootView;
    public final TextView tvTransactionDate;

    private ItemUnsentPromoBinding(LinearLayout rootView, TextView tvTransactionDate) {
        this.rootView = rootView;
        this.tvTransactionDate = tvTransactionDate;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUnsentPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the row view is what bind receives; with attachToParent
        // true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_unsent_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUnsentPromoBinding bind(View root) {
        // A non-LinearLayout root throws here; a missing R.id.tvTransactionDate leaves the field
        // null.
        return new ItemUnsentPromoBinding((LinearLayout) root, root.findViewById(R.id.tvTransactionDate));
    }
}
