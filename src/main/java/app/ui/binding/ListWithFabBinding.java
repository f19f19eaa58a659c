/*
 * Data binding for a list screen with a toolbar, a RecyclerView, a floating action button and an
 * included empty-state layout. The constructor maps five views once, links the included binding
 * and invalidates both. executeBindings clears this binding's flags and then runs the included
 * one, and hasPendingBindings reports true if either has work.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListWithFabBinding extends ListScreenBinding {

    /**
     * Index 0, the root, holds the content_empty_state include, placed at slot 1 of the five
     * mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"content_empty_state"}, new int[]{1}, new int[]{R.layout.content_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }
    /**
     * Bit 1 marks a change from the empty state and bit 2 a full invalidate; -1L keeps all bits
     * set until invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ListWithFabBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // The view tree is mapped once so the included binding is created only once.
    private ListWithFabBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1, (ListItemBinding) bindings[1], (FloatingActionButton) bindings[4], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        // Links the included binding so its rebind requests go through this binding.
        setContainedBinding(this.emptyState);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.emptyState);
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
        // The included binding is invalidated as well, so it rebinds in the same pass.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the empty state, is tracked.
        if (i != 0) {
            return false;
        }
        return onChangeEmptyState((ListItemBinding) obj, i2);
    }

    private boolean onChangeEmptyState(ListItemBinding listItemBinding, int i) {
        // Only change id 0 marks this binding dirty.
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
