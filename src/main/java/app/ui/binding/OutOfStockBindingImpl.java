/*
 * Binds a stock-state layout to ItemQuantityBinding. The layout has item navigation, with-stock
 * and out-of-stock choices, out-of-stock details, an error card, a list and an empty state.
 * VIEW_IDS places 19 views in slots 1 to 19, mapBindings builds a 20-slot array from the root, and
 * the private constructor passes the slots on and keeps slot 0 as the root ConstraintLayout. The
 * dirty flag only moves between set and cleared, since no variables or fields are observed.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public class OutOfStockBindingImpl extends ItemQuantityBinding {

    /**
     * -1 means every bit is set, so the binding is pending until the first executeBindings.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Slots 1 to 19 here, plus slot 0 for the root, give the 20 passed to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appBarLayout, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.tvTitle, 3);
        VIEW_IDS.put(R.id.pbLoading, 4);
        VIEW_IDS.put(R.id.llItemInfo, 5);
        VIEW_IDS.put(R.id.bPrevious, 6);
        VIEW_IDS.put(R.id.tvItemName, 7);
        VIEW_IDS.put(R.id.bNext, 8);
        VIEW_IDS.put(R.id.llStockState, 9);
        VIEW_IDS.put(R.id.tvWithStock, 10);
        VIEW_IDS.put(R.id.tvOutOfStock, 11);
        VIEW_IDS.put(R.id.cvOutOfStockDetails, 12);
        VIEW_IDS.put(R.id.tvReason, 13);
        VIEW_IDS.put(R.id.llDaysOutOfStock, 14);
        VIEW_IDS.put(R.id.tvDaysOutOfStock, 15);
        VIEW_IDS.put(R.id.cvErrorView, 16);
        VIEW_IDS.put(R.id.tvError, 17);
        VIEW_IDS.put(R.id.recyclerPsm, 18);
        VIEW_IDS.put(R.id.llEmptyState, 19);
    }

    public OutOfStockBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
    }

    private OutOfStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run alphabetically by id: appBarLayout (slot 1) first, then bNext (8) before
        // bPrevious (6), through tvWithStock (10) last. Both arrow buttons are cast to ImageButton
        // and both cards to MaterialCardView.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageButton) bindings[8], (ImageButton) bindings[6], (MaterialCardView) bindings[16], (MaterialCardView) bindings[12], (LinearLayout) bindings[14], (LinearLayout) bindings[19], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (ProgressBar) bindings[4], (RecyclerView) bindings[18], (Toolbar) bindings[2], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[10]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requests a rebind right away, so the first pass runs without waiting for a change.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        return false;
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
