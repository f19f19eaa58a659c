/*
 * Binds a list screen whose layout includes an empty-state layout as a nested binding. The
 * constructor maps the views and the included binding, then registers the included one as
 * contained. From then on, invalidateAll(), hasPendingBindings() and executeBindings() each deal
 * with this binding's flags first and then pass on to the included binding, so a rebind here also
 * refreshes the empty state.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListWithEmptyStateBinding extends ListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // Six slots in all. The include is declared under slot 0, the root, so the empty-state
        // binding lands in slot 1 and the ids take slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"content_empty_state"}, new int[]{1}, new int[]{R.layout.content_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.fabAdd, 5);
    }

    public ListWithEmptyStateBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ListWithEmptyStateBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Passes 1 where the other bindings here pass 0. This matches the one included binding,
        // which onFieldChange() handles as local field 0.
        super(component, view, 1, (EmptyStateBinding) bindings[1], (FloatingActionButton) bindings[5],
                (ProgressBar) bindings[4], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        // link the included empty-state layout back to this binding
        ViewDataBinding includedBinding = this.emptyState;
        if (includedBinding != null) {
            // Makes the included binding contained in this one, so its rebind requests go through
            // this binding.
            setContainedBinding(includedBinding);
        }
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        mboundView0 = layout;
        layout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Clears this binding's flags first, then runs the included binding's pending pass.
        executeBindingsOn(emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Answers true at once if this binding's own flags are set. Otherwise the empty state's
        // pending state decides.
        return emptyState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll() sets bit 2, while a change reported by the empty state sets bit 1.
            // The included binding is invalidated too before the rebind is scheduled.
            mDirtyFlags = 2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the empty state, is handled. Any other id returns false without
        // touching the flags.
        return localFieldId == 0 && onChangeEmptyState((EmptyStateBinding) object, fieldId);
    }

    private boolean onChangeEmptyState(EmptyStateBinding viewModel, int status) {
        // Only a fieldId of 0 sets bit 1 and returns true. For example, a fieldId of 5 returns
        // false and leaves the flags unchanged.
        if (status == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
