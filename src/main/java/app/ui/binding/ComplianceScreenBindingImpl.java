/*
 * Binds a screen whose root includes two child bindings, a compliance widget and an empty-state
 * item, alongside a toolbar, a toggle-button group, a list and a progress bar. The constructor
 * maps the view tree into nine slots, passes them to the parent, registers both children and
 * forces a first full bind. A change reported by either child sets a dirty bit. executeBindings
 * takes all bits at once, clears the toolbar title on a full refresh and then lets each child run
 * its own pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class ComplianceScreenBindingImpl extends ComplianceScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total; the root at slot 0 includes the widget layout into slot 2 and the
        // empty-state layout into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"card_dashboard_inventory_compliance_widget", "content_empty_state"},
            new int[]{2, 3}, new int[]{com.peldato.pplus2.migrated.R.layout.card_dashboard_inventory_compliance_widget,
                com.peldato.pplus2.migrated.R.layout.content_empty_state});
        // Views found by id rather than by binding tag, each keyed to its slot in the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.buttonGroup, 4);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.bWithTransaction, 5);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.bNoTransaction, 6);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.recycler, 7);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.progress, 8);
    }
    // Dirty bits: 0x1 compliance widget, 0x2 empty state, 0x8 invalidate all.
    public long mDirtyFlags;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComplianceScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor casts from by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ComplianceScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange;
        // views are passed in the parent's parameter order, not in slot order.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[4]
            , (app.ui.binding.ComplianceWidgetBinding) bindings[2]
            , (app.ui.binding.ListItemBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Every bit is set until invalidateAll below replaces the flags with the full-refresh bit.
        this.mDirtyFlags = -1L;
        // setContainedBinding makes the child send its rebind requests through this binding.
        if (this.complianceWidget != null) {
            setContainedBinding(this.complianceWidget);
        }
        if (this.emptyState != null) {
            setContainedBinding(this.emptyState);
        }
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        // Lets the binding be recovered later from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        // The children are invalidated too, so a full refresh also rebinds the widget and the
        // empty state.
        complianceWidget.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or either child has work, so a caller can tell whether
            // executePendingBindings would do anything.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (complianceWidget.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the widget and 1 the empty state; any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeComplianceWidget((app.ui.binding.ComplianceWidgetBinding) object, fieldId);
            case 1 :
                return onChangeEmptyState((app.ui.binding.ListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComplianceWidget(app.ui.binding.ComplianceWidgetBinding ComplianceWidget, int fieldId) {
        // Only field id 0 of the child marks this binding dirty; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(app.ui.binding.ListItemBinding emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change flagged during the bind
            // lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0xc covers bits 0x4 and 0x8: after invalidateAll the flags are 8 and 8 & 0xc = 8,
        // so the title is cleared; after only a widget change they are 1 and 1 & 0xc = 0, so the
        // toolbar is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbar.setTitle(null);
        }
        // The children run after the toolbar step whatever bits were set.
        executeBindingsOn(complianceWidget);
        executeBindingsOn(emptyState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
