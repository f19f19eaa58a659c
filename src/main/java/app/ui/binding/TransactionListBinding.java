/*
 * Data binding for a transaction list with a coordinator root, a container layout, a RecyclerView,
 * a floating action button and an included empty-state layout. The constructor maps five views,
 * clears the tags of the two tagged layouts, links the included binding and invalidates. This
 * binding has no expressions, so a pass only clears its flags and runs the included binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TransactionListBinding extends TransactionListBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at slot 1, the container, and goes to slot 2; the root
        // at slot 0 has none.
        sIncludes.setIncludes(1, new String[]{"content_empty_state"}, new int[]{2}, new int[]{R.layout.content_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview_transaction_list, 3);
        sViewsWithIds.put(R.id.mFab, 4);
    }
    /**
     * Bit 1 marks a change from the empty state and bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public TransactionListBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // The view tree is mapped once so the included binding is created only once.
    private TransactionListBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1, (CoordinatorLayout) bindings[0], (LinearLayout) bindings[1], (ListItemBinding) bindings[2], (FloatingActionButton) bindings[4], (RecyclerView) bindings[3]);
        this.coordinator.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.emptyState);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work directly, after this binding's flags are
        // cleared.
        this.emptyState.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating the included binding too makes it rebind in the same pass.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the empty state, is tracked; change id 0 sets bit 1.
        if (i != 0) {
            return false;
        }
        return onChangeEmptyState((ListItemBinding) obj, i2);
    }

    private boolean onChangeEmptyState(ListItemBinding listItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
