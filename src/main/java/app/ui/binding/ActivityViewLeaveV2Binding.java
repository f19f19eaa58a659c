/*
 * Resolves the leave details screen's toolbar, eight text fields and cancel button by id, once, in
 * the constructor. They are exposed as final fields for the screen to fill in and wire up. Nothing
 * is bound from data: every binding hook is empty and no variable is accepted.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/**
 * Views of activity_view_leave_v2 (the leave details screen), bound once; the layout has no
 * variables.
 */
public class ActivityViewLeaveV2Binding extends ViewDataBinding {
    public final Toolbar toolbar;
    /**
     * The eight detail text fields are declared together; each is null if the layout lacks its id.
     */
    public final TextView tvLeaveType, tvLeaveStart, tvLeaveEnd, tvLeaveReason, tvLeaveRemarks, tvLeaveStatus, tvLeaveApprover, tvLeaveApprovalRemarks;
    public final Button bCancelLeave;

    public ActivityViewLeaveV2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout id here is toolbarViewLeave, so the field name and its id differ.
        toolbar = root.findViewById(R.id.toolbarViewLeave);
        tvLeaveType = root.findViewById(R.id.tvLeaveType);
        tvLeaveStart = root.findViewById(R.id.tvLeaveStart);
        tvLeaveEnd = root.findViewById(R.id.tvLeaveEnd);
        tvLeaveReason = root.findViewById(R.id.tvLeaveReason);
        tvLeaveRemarks = root.findViewById(R.id.tvLeaveRemarks);
        tvLeaveStatus = root.findViewById(R.id.tvLeaveStatus);
        tvLeaveApprover = root.findViewById(R.id.tvLeaveApprover);
        tvLeaveApprovalRemarks = root.findViewById(R.id.tvLeaveApprovalRemarks);
        // Assigning to a Button throws ClassCastException if the view under bCancelLeave is
        // another type.
        bCancelLeave = root.findViewById(R.id.bCancelLeave);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the base class's pending-binding pass finds nothing to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
