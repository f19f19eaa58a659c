/*
 * Binds a layout whose root includes an empty-state item and also holds a toolbar and an
 * ExpandableListView. Construction maps four slots, passes the child binding and views to the
 * parent, registers the child and requests a first full bind. A change reported by the child sets
 * bit 0x1. executeBindings only clears the flags and runs the child's pending bindings, so no view
 * of this layout is set from data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class ExpandableListBindingImpl extends ExpandableListBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the included empty state at 1, the toolbar at 2 and the list
        // at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"content_empty_state"},
            new int[]{1}, new int[]{com.peldato.pplus2.migrated.R.layout.content_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.toolbar, 2);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.listView, 3);
    }
    // Dirty bits: 0x1 empty state, 0x2 invalidate all.
    public long mDirtyFlags;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExpandableListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExpandableListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included empty state at local id 0.
        super(bindingComponent, root, 1
            , (app.ui.binding.ListItemBinding) bindings[1]
            , (android.widget.ExpandableListView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // All bits are set until invalidateAll narrows the flags to 0x2.
        this.mDirtyFlags = -1L;
        if (this.emptyState != null) {
            setContainedBinding(this.emptyState);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // A full refresh reaches the child as well.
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
        // Pending work in the child counts as pending here.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((app.ui.binding.ListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(app.ui.binding.ListItemBinding emptyState, int fieldId) {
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
        // The flags are dropped without being read, because the child step below is the only work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
