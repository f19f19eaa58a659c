/*
 * Concrete binding for a list screen with a toolbar, a category stepper (move-left and move-right
 * buttons around a category name), a progress bar, a RecyclerView and an included empty-state
 * layout. mapBindings fills 14 slots: slot 0 is the root, slot 1 the nested empty-state binding,
 * and slots 2 to 13 the views listed in sparseIds. The constructor casts these into
 * ToolbarBindingBase and keeps the root. The rebind cycle keeps one dirty word and forwards
 * invalidation, pending checks and execution to the nested binding.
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

public class ToolbarListBinding extends ToolbarBindingBase {

    /**
     * Sized to the same 14 slots that the constructor passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includeBinding =
            new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sparseIds;

    static {
        // Slot 0 includes content_empty_state, whose binding fills slot 1.
        includeBinding.setIncludes(0, new String[]{"content_empty_state"},
                new int[]{1}, new int[]{R.layout.content_empty_state});
        sparseIds = new SparseIntArray();
        // These slot numbers are what the constructor casts by, so changing an entry means
        // changing the matching cast.
        sparseIds.put(R.id.appBarLayout, 2);
        sparseIds.put(R.id.toolbar, 3);
        sparseIds.put(R.id.toolbarContainer, 4);
        sparseIds.put(R.id.title, 5);
        sparseIds.put(R.id.subtitle, 6);
        sparseIds.put(R.id.llControl, 7);
        sparseIds.put(R.id.llCategoryControl, 8);
        sparseIds.put(R.id.ivMoveLeft, 9);
        sparseIds.put(R.id.tvCategoryName, 10);
        sparseIds.put(R.id.ivMoveRight, 11);
        sparseIds.put(R.id.progressBar, 12);
        sparseIds.put(R.id.rvList, 13);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ToolbarListBinding(DataBindingComponent d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 14, includeBinding, sparseIds));
    }

    // Receives the views mapped once from the layout.
    private ToolbarListBinding(DataBindingComponent d, View view, Object[] bindings) {
        // One observed local field, the nested empty-state binding. The casts follow the base
        // parameter order rather than slot order: the move buttons (slots 9 and 11) come before
        // their containers (8, then 7), and the subtitle (6) comes before the title (5).
        super(d, view, 1,
                (AppBarLayout) bindings[2],
                (ImageButton) bindings[9],
                (ImageButton) bindings[11],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[7],
                (EmptyStateBaseBinding) bindings[1],
                (ProgressBar) bindings[12],
                (RecyclerView) bindings[13],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (Toolbar) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[10]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        rootLayout.setTag(null);

        // The base constructor has already stored slot 1 in llEmptyState. The null check skips the
        // contained link when the include was not mapped.
        ViewDataBinding emptyState = this.llEmptyState;
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation value 2 is kept apart from bit 1, which nested changes set.
            mDirtyFlags = 2L;
        }
        // The nested binding is invalidated in the same call, so the empty state refreshes with
        // the list.
        llEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding keeps this binding pending as well.
        return llEmptyState.hasPendingBindings();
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
                // Example: a nested report on field 0 turns the word from 0 to 1, and returning
                // true schedules the rebind.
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

        // The only work in a pass is the nested binding's, run here inside the parent's pass.
        executeBindingsOn(llEmptyState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }
}
