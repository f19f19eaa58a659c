/*
 * Data binding for a visit filter screen with a toolbar, a three-button toggle group, two included
 * performance cards, an expandable list, a RecyclerView, a progress bar and an included empty
 * state. The constructor maps 13 views, links the three included bindings and invalidates them
 * all. Each pass clears this binding's flags and then runs the cards and the empty state in turn.
 * Each included binding has its own dirty bit, and hasPendingBindings and invalidateAll reach all
 * three.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class VisitFilterBinding extends ExpandableScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 holds the content_empty_state include at slot 4.
        sIncludes.setIncludes(0, new String[]{"content_empty_state"}, new int[]{4}, new int[]{R.layout.content_empty_state});
        // The container at slot 1 holds two includes of the same card layout, placed at slots 2
        // and 3 and passed as firstCard and secondCard.
        sIncludes.setIncludes(1, new String[]{"card_dashboard_performance_widget", "card_dashboard_performance_widget"}, new int[]{2, 3}, new int[]{R.layout.card_dashboard_performance_widget, R.layout.card_dashboard_performance_widget});
        // Id-to-slot table for views without binding tags; the slots must match the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.buttonGroup, 6);
        sViewsWithIds.put(R.id.bAll, 7);
        sViewsWithIds.put(R.id.bVisited, 8);
        sViewsWithIds.put(R.id.bNotVisited, 9);
        sViewsWithIds.put(R.id.listView, 10);
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(R.id.progress, 12);
    }
    /**
     * Bits: 1 is the first card, 2 the second card, 4 the empty state and 8 a full invalidate; -1L
     * keeps all bits set until invalidateAll sets 8.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public VisitFilterBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // The view tree is mapped once so the included bindings are created only once.
    private VisitFilterBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the local field count, matching the three ids onFieldChange routes.
        super(dataBindingComponent, root, 3, (MaterialButton) bindings[7], (MaterialButton) bindings[9], (MaterialButton) bindings[8], (MaterialButtonToggleGroup) bindings[6], (ComplianceCardBinding) bindings[2], (ComplianceCardBinding) bindings[3], (LinearLayout) bindings[1], (ListItemBinding) bindings[4], (ExpandableListView) bindings[10], (ProgressBar) bindings[12], (RecyclerView) bindings[11], (Toolbar) bindings[5]);
        setContainedBinding(this.firstCard);
        setContainedBinding(this.secondCard);
        this.container.setTag(null);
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
        // The order follows the includes: the two cards, then the empty state.
        executeBindingsOn(this.firstCard);
        executeBindingsOn(this.secondCard);
        executeBindingsOn(this.emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked in the same order as executeBindings; the first child with work ends the check.
        if (this.firstCard.hasPendingBindings()) {
            return true;
        }
        if (this.secondCard.hasPendingBindings()) {
            return true;
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.firstCard.invalidateAll();
        this.secondCard.invalidateAll();
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Example: a change from local field 1 with change id 0 sets bit 2, so flags of 8 become
        // 10 until the next pass clears them.
        if (i == 0) {
            return onChangeFirstCard((ComplianceCardBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeSecondCard((ComplianceCardBinding) obj, i2);
        }
        // Ids other than 0, 1 and 2 report no change.
        if (i != 2) {
            return false;
        }
        return onChangeEmptyState((ListItemBinding) obj, i2);
    }

    private boolean onChangeFirstCard(ComplianceCardBinding complianceCardBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeSecondCard(ComplianceCardBinding complianceCardBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeEmptyState(ListItemBinding listItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is rejected.
        return false;
    }
}
