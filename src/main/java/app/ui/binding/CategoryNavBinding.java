/*
 * Data binding for a toolbar screen with category previous and next buttons, a list, a progress
 * bar and an included empty-state layout. The constructor maps the 12 views once, links the
 * included binding and marks everything dirty. This binding has no expressions of its own, so
 * executeBindings only clears its flags and then runs the included binding. hasPendingBindings and
 * invalidateAll both reach into the included binding, so it rebinds together with this one.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public class CategoryNavBinding extends ToolbarListBindingBase {

    /**
     * Index 0, the root, holds one include: the content_empty_state layout goes to slot 1 of the
     * mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"content_empty_state"}, new int[]{1}, new int[]{R.layout.content_empty_state});
        // Ids of views without binding tags, mapped to their slot in the array; the slots must
        // match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);

        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ll_near_expiry_controls, 4);
        sViewsWithIds.put(R.id.llCategoryControl, 5);
        sViewsWithIds.put(R.id.bPrevious, 6);
        sViewsWithIds.put(R.id.tvCategoryName, 7);
        sViewsWithIds.put(R.id.bNext, 8);
        sViewsWithIds.put(R.id.bSetZeroQuantity, 9);
        sViewsWithIds.put(R.id.recyclerSoS, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
    /**
     * Bit 1 marks a change reported by the included binding and bit 2 a full invalidate; -1L keeps
     * every bit set until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public CategoryNavBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // The view tree is mapped once so the included binding is created only once.
    private CategoryNavBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the local field count; field 0 is the empty state, as onFieldChange
        // expects.
        super(dataBindingComponent, root, 1, (AppBarLayout) bindings[2], (ImageButton) bindings[8], (ImageButton) bindings[6], (MaterialButton) bindings[9], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (ListItemBinding) bindings[1], (LinearLayout) bindings[4], (ProgressBar) bindings[11], (RecyclerView) bindings[10], (Toolbar) bindings[3],(TextView) bindings[7]);

        this.rootLayout.setTag(null);
        // Links the included binding so its rebind requests go through this binding.
        setContainedBinding(this.emptyState);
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
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the empty state, is tracked; other ids report no change.
        if (i != 0) {
            return false;
        }
        return onChangeEmptyState((ListItemBinding) obj, i2);
    }

    private boolean onChangeEmptyState(ListItemBinding listItemBinding, int i) {
        // Only change id 0 dirties this binding, setting bit 1 and returning true.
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
        // Declares no variables, so every id is rejected.
        return false;
    }
}
