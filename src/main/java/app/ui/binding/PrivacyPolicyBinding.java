/*
 * Resolves the privacy policy layout's toolbar and policy text into the toolbar base binding.
 * Nothing is bound to data, so after the constructor schedules the first pass, each
 * executeBindings() only clears the pending flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class PrivacyPolicyBinding extends BaseToolbarBinding {

    /**
     * Two id slots plus slot 0 for the root ConstraintLayout, so mapBindings below gets 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvPolicy, 2);
    }

    public PrivacyPolicyBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private PrivacyPolicyBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes the toolbar from slot 1 and the policy text from slot 2, in the base
        // constructor's order.
        super(component, root, 0, (Toolbar) bindings[1], (TextView) bindings[2]);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        mboundView0 = layout;
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks a rebind pending and schedules it. hasPendingBindings() answers true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            result = mDirtyFlags != 0;
        }
        return result;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is refused.
        return false;
    }
}
