/*
 * Resolves a layout with a timer text, a message text and a snooze button into the button base
 * binding. No view is bound to data, so the binding only tracks whether its scheduled pass has
 * run.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;

public class TimerSnoozeBinding extends BaseButtonBinding {

    /**
     * The ids take slots 1 to 3 and the root ConstraintLayout takes slot 0, giving the 4 slots
     * below.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTimer, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.bSnooze, 3);
    }

    public TimerSnoozeBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private TimerSnoozeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes the slots in reverse to fit the base constructor's order: button (3), message
        // (2), timer (1). Putting slot 1 first would hand the timer view to the button parameter.
        super(component, root, 0, (MaterialButton) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        mboundView0 = layout;
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Sets the flag to 1, so the binding reports pending until the scheduled
            // executeBindings() clears it.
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
        return false;
    }
}
