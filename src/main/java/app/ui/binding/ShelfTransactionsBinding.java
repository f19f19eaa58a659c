/*
 * Concrete binding for a transactions list screen: a RecyclerView, a floating action button and an
 * included empty-state layout with its own nested binding. mapBindings fills 4 slots and the
 * constructor passes slots 1 to 3 to BaseFabListBinding in that base's parameter order. The
 * binding has no variables, so its rebind cycle keeps one dirty word and forwards invalidation,
 * pending checks and execution to the nested empty-state binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ShelfTransactionsBinding extends BaseFabListBinding {

    public static final ViewDataBinding.IncludedLayouts includeBinding =
            new ViewDataBinding.IncludedLayouts(4);
    /**
     * Hides BaseFabListBinding's int constant of the same name, so inside this class sparseIds
     * refers to this table.
     */
    public static final SparseIntArray sparseIds;

    static {
        // Slot 0 includes content_empty_state, whose binding fills slot 1. The list and the button
        // are then mapped by id into slots 2 and 3.
        includeBinding.setIncludes(0, new String[]{"content_empty_state"},
                new int[]{1}, new int[]{R.layout.content_empty_state});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.recyclerShareOfShelfTransactions, 2);
        sparseIds.put(R.id.mFab, 3);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ShelfTransactionsBinding(DataBindingComponent d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 4, includeBinding, sparseIds));
    }

    // Receives the views mapped once from the layout.
    private ShelfTransactionsBinding(DataBindingComponent d, View view, Object[] bindings) {
        // One observed local field, the nested empty-state binding. The empty state comes first,
        // then the button (slot 3), then the list (slot 2), matching the base constructor.
        super(d, view, 1,
                (EmptyStateBaseBinding) bindings[1],
                (FloatingActionButton) bindings[3],
                (RecyclerView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // The base field is set by the super call, so it already holds the included binding here.
        // The null check guards a layout mapped without the include.
        ViewDataBinding emptyState = this.emptyState;
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-invalidation value 2. Bit 1 is kept for nested changes reported
            // through onFieldChange.
            mDirtyFlags = 2L;
        }
        // Invalidating the nested binding in the same call keeps both halves of the screen
        // refreshing together.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending for this one.
        return emptyState.hasPendingBindings();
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
                // Example: the empty-state binding reports field 0, the word becomes 1 (or 3 if 2
                // was still pending), and returning true schedules a rebind.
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

        // Nothing here binds to views directly, so a pass only runs the nested binding's pending
        // work.
        executeBindingsOn(emptyState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
