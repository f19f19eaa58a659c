/*
 * Binding for a ConstraintLayout root with a toolbar, a two-button toggle group, a list and a
 * floating button, and no bound variables. The id table places each view in a slot of the mapped
 * array, and the constructor hands those slots to SelloutBindingBase. executeBindings only clears
 * the dirty bit that invalidateAll sets, so nothing is pushed into the views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SelloutBinding extends SelloutBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    static {
        // Values are slots 1 to 6 in the seven-slot array from mapBindings, and slot 0 is the
        // root. Editing an entry changes which view the constructor's cast at that slot receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbSellout, 1);
        sViewsWithIds.put(R.id.buttonGroup, 2);
        sViewsWithIds.put(R.id.bSales, 3);
        sViewsWithIds.put(R.id.bReturn, 4);
        sViewsWithIds.put(R.id.rvItems, 5);
        sViewsWithIds.put(R.id.mFab, 6);
    }

    public SelloutBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, SelloutBinding.sViewsWithIds));
    }

    private SelloutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slots are passed as 4, 3, 2, 6, 5, 1 to match the base constructor's order; a view of
        // the wrong type at a slot throws ClassCastException.
        super(bindingComponent, root, 0, (MaterialButton)array[4], (MaterialButton)array[3], (MaterialButtonToggleGroup)array[2], (FloatingActionButton)array[6], (RecyclerView)array[5], (Toolbar)array[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)array[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are defined, so every id is refused.
        return false;
    }
}
