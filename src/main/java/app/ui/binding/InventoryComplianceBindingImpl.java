/*
 * Binds a dashboard card that nests five copies of the same compliance widget layout as included
 * bindings. The static INCLUDES table tells mapBindings which included layouts sit inside slots 1
 * and 2 and where their bindings go, VIEW_IDS places three more views, and the private constructor
 * passes the results to StatusCardBinding. Each include is registered as contained and observed as
 * a local field, so dirtyFlags holds one bit per include plus one bit for a full invalidation.
 * Pending checks, invalidation and execution all fan out to the five children.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;

public class InventoryComplianceBindingImpl extends StatusCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 0 to 4 record a change in the include observed as local field 0 to 4, and bit 5 (value
     * 32) is set by invalidateAll. The starting value -1 sets every bit.
     */
    public long dirtyFlags = -1L;
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;

    static {
        // Sized to 11 to match the slot count given to mapBindings. The view in slot 1 holds four
        // includes of the widget layout whose bindings land in slots 3, 5, 6 and 7; the view in
        // slot 2 holds one more, which lands in slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[]{"card_dashboard_inventory_compliance_widget", "card_dashboard_inventory_compliance_widget", "card_dashboard_inventory_compliance_widget", "card_dashboard_inventory_compliance_widget"}, new int[]{3, 5, 6, 7}, new int[]{R.layout.card_dashboard_inventory_compliance_widget, R.layout.card_dashboard_inventory_compliance_widget, R.layout.card_dashboard_inventory_compliance_widget, R.layout.card_dashboard_inventory_compliance_widget});
        INCLUDES.setIncludes(2, new String[]{"card_dashboard_inventory_compliance_widget"}, new int[]{4}, new int[]{R.layout.card_dashboard_inventory_compliance_widget});
        // The three views found by id take slots 8 to 10. Slot 0 is read as the scroll view and
        // slot 1 as the constraint layout that contains four of the includes.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cardInventoryLayout, 8);
        VIEW_IDS.put(R.id.tvInventoryTitle, 9);
        VIEW_IDS.put(R.id.layoutInventoryCompliance, 10);
    }

    public InventoryComplianceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private InventoryComplianceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per include; onFieldChange switches on the same
        // indices 0 to 4. Slot 4, the include inside the frame layout in slot 2, is the first
        // widget argument.
        super(bindingComponent, root, 5, (ComplianceWidgetBinding) bindings[4], (MaterialCardView) bindings[8], (ComplianceWidgetBinding) bindings[5], (ComplianceWidgetBinding) bindings[3], (ComplianceWidgetBinding) bindings[7], (ComplianceWidgetBinding) bindings[6], (FrameLayout) bindings[2], (LinearLayout) bindings[10], (TextView) bindings[9]);

        // Each include is registered as contained in this binding, so its rebinds go through this
        // one. The null checks skip an include that the layout did not produce.
        ViewDataBinding viewDataBinding = this.headerInclude;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.leftInclude;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.centerInclude;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.rightInclude;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.footerInclude;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // Clears the tags that mapBindings read on the frame layout, the scroll view and the
        // constraint layout.
        this.flContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the lock before the children run, so a change raised during
        // a child pass sets a fresh bit instead of being wiped.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // executeBindingsOn runs each include's pending bindings. This binding has no variables of
        // its own, so there is nothing else to apply.
        executeBindingsOn(this.centerInclude);
        executeBindingsOn(this.headerInclude);
        executeBindingsOn(this.leftInclude);
        executeBindingsOn(this.footerInclude);
        executeBindingsOn(this.rightInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are read under the lock; the children are then asked outside it,
        // and the first one with pending work makes the answer true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.centerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.leftInclude.hasPendingBindings()) {
            return true;
        }
        if (this.footerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.rightInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them, so any earlier include bits are
            // dropped and only bit 5 remains. The children are then invalidated one by one before
            // a single rebind is requested.
            this.dirtyFlags = 32L;
        }
        this.centerInclude.invalidateAll();
        this.headerInclude.invalidateAll();
        this.leftInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        this.rightInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        // Local field index n sets bit 1 << n, so index 3 sets 8. Only fieldId 0 counts: index 2
        // with fieldId 0 ORs in 4 and returns true, while any other fieldId returns false and
        // leaves the flags unchanged.
        switch (localFieldId) {
            case 0: {
                ComplianceWidgetBinding complianceWidgetBinding = (ComplianceWidgetBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                ComplianceWidgetBinding complianceWidgetBinding = (ComplianceWidgetBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                ComplianceWidgetBinding complianceWidgetBinding = (ComplianceWidgetBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                ComplianceWidgetBinding complianceWidgetBinding = (ComplianceWidgetBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            // Works like the other cases; z is never changed, so a fieldId other than 0 also
            // returns false here.
            case 4: {
                ComplianceWidgetBinding complianceWidgetBinding = (ComplianceWidgetBinding) object;
                if (fieldId != 0) {
                    return z;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            // Indices above 4 have no include behind them.
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
