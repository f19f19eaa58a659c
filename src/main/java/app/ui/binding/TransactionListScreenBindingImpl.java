/*
 * Binds a CoordinatorLayout screen whose container includes an empty-state item, with a list and a
 * floating action button found by id. The constructor maps five slots, registers the empty state
 * as a child and forces a full bind. A change reported by the child sets bit 0x1. Each bind clears
 * all flags and then runs the child's pending bindings directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class TransactionListScreenBindingImpl extends TransactionListScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. The include is declared on slot 1, the container rather than the root, and
        // fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"content_empty_state"},
            new int[]{2}, new int[]{com.peldato.pplus2.migrated.R.layout.content_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.recyclerview_transaction_list, 3);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.mFab, 4);
    }
    // Dirty bits: 0x1 empty state, 0x2 invalidate all.
    public long mDirtyFlags;

    public TransactionListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransactionListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the empty state; the root coordinator is slot 0.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (app.ui.binding.ListItemBinding) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        // The root and the container were found by binding tag, and clearing the tags removes
        // those markers.
        this.coordinator.setTag(null);
        this.container.setTag(null);
        if (this.emptyState != null) {
            setContainedBinding(this.emptyState);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Invalidating the child as well makes the first bind refresh it even if it had nothing
        // pending.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the empty state; any other id returns false.
            case 0 :
                return onChangeEmptyState((app.ui.binding.ListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(app.ui.binding.ListItemBinding emptyState, int fieldId) {
        // Only field id 0 of the child marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are cleared unread, because the child step below is the only work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings at once, whether or not its bit was set.
        emptyState.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
