/*
 * Concrete binding for a layout with an expandable list, a floating action button and an included
 * empty-state layout whose own binding is nested inside this one. mapBindings fills a 4-slot
 * array, and the constructor hands slots 1 to 3 to ExpandableBindingBase and links the nested
 * binding as contained. Invalidation, pending checks and execution each cascade to the nested
 * binding once this binding's own dirty word is handled.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListEmptyStateBinding extends ExpandableBindingBase {

    /**
     * Sized to the same 4 slots that the constructor passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includeBinding =
            new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sparseIds;

    static {
        // Declares that root slot 0 includes content_empty_state, whose binding lands in slot 1.
        // The list and the button are then found by id into slots 2 and 3.
        includeBinding.setIncludes(0, new String[]{"content_empty_state"},
                new int[]{1}, new int[]{R.layout.content_empty_state});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.listView, 2);
        sparseIds.put(R.id.fabFinalize, 3);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ListEmptyStateBinding(DataBindingComponent d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 4, includeBinding, sparseIds));
    }

    // Receives the views mapped once from the layout.
    private ListEmptyStateBinding(DataBindingComponent d, View view, Object[] bindings) {
        // Reserves one observed local field, which onFieldChange treats as the nested empty-state
        // binding.
        super(d, view, 1,
                (FloatingActionButton) bindings[3],
                (ExpandableListView) bindings[2],
                (EmptyStateBaseBinding) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Linking the nested binding as contained lets its changes reach this binding and be
        // executed with it.
        ViewDataBinding emptyState = this.headerBinding;
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full invalidation, separate from bit 1, which a nested change
            // sets. The nested binding is invalidated as well so its views refresh in the same
            // pass.
            mDirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding has no pending work, the answer comes from the nested binding.
        return headerBinding.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((EmptyStateBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyState(EmptyStateBaseBinding emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records that the empty-state binding reported a change on field 0.
                // Returning true makes the framework schedule a rebind.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Runs the nested binding's pending work inside this pass, so a parent rebind also
        // refreshes the empty state.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
