/*
 * Concrete binding for a list screen with sales and return buttons in a toggle group. The public
 * constructor maps the inflated layout once into an array, and the private one casts those views
 * into the ListBindingBase fields and keeps the root. It declares no variables and observes
 * nothing, so its rebind cycle tracks one dirty word: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class FailedSelloutBinding extends ListBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and mapBindings is
     * told there are 6 slots, so every index here must stay below 6.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        sparseIds.put(R.id.tbFailedSellout, 1);
        sparseIds.put(R.id.buttonGroup, 2);
        sparseIds.put(R.id.bSales, 3);
        sparseIds.put(R.id.bReturn, 4);
        sparseIds.put(R.id.rvList, 5);
    }

    public FailedSelloutBinding(DataBindingComponent d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 6, null, sparseIds));
    }

    // Receives the views mapped once from the layout.
    private FailedSelloutBinding(DataBindingComponent d, View view, Object[] bindings) {
        // Passes 0 observed fields. Slot 4 (return button) goes in before slot 3 (sales button),
        // so the base receives the return button first.
        super(d, view, 0,
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[3],
                (MaterialButtonToggleGroup) bindings[2],
                (RecyclerView) bindings[5],
                (Toolbar) bindings[1]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, leaving no layout marker on the view.
        rootLayout.setTag(null);
        // Storing this binding under the dataBinding key lets DataBindingUtil.getBinding find it
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int value) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so executing only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
