/*
 * Binds the attendance screen layout. A static table maps 23 view ids to array slots, and the
 * constructor resolves those slots from the inflated root and hands the views to the base class.
 * No view here takes data from a variable, so the dirty-flag methods only track whether a rebind
 * is pending. After construction, hasPendingBindings() answers true until the scheduled
 * executeBindings() pass clears the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;

public class AttendanceBinding extends BaseSurveyBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * layout, so the largest slot, 23, gives the array size of 24 used below.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 1 before
     * any rebind runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSchedule, 1);
        sViewsWithIds.put(R.id.llNormalSchedule, 2);
        sViewsWithIds.put(R.id.tvCurrentDate, 3);
        sViewsWithIds.put(R.id.tvSchedule, 4);
        sViewsWithIds.put(R.id.llGraveyardSchedule, 5);
        sViewsWithIds.put(R.id.tvGraveyardCurrentDateLabel, 6);
        sViewsWithIds.put(R.id.tvGraveyardCurrentDate, 7);
        sViewsWithIds.put(R.id.tvGraveyardScheduleLabel, 8);
        sViewsWithIds.put(R.id.tvGraveyardSchedule, 9);
        sViewsWithIds.put(R.id.llAttendanceDetails, 10);
        sViewsWithIds.put(R.id.llTimeInDetails, 11);
        sViewsWithIds.put(R.id.tvTimeInLabel, 12);
        sViewsWithIds.put(R.id.tvTimeInLog, 13);
        sViewsWithIds.put(R.id.tvTimeOutLabel, 14);
        sViewsWithIds.put(R.id.tvTimeOutLog, 15);
        sViewsWithIds.put(R.id.tvBreakLabel, 16);
        sViewsWithIds.put(R.id.tvBreaks, 17);
        sViewsWithIds.put(R.id.cvDueActivityForm, 18);
        sViewsWithIds.put(R.id.tvDueNotification, 19);
        sViewsWithIds.put(R.id.bLogAttendance, 20);
        sViewsWithIds.put(R.id.bLogBreak, 21);
        sViewsWithIds.put(R.id.recycler, 22);
        sViewsWithIds.put(R.id.tvDayOff, 23);
    }

    public AttendanceBinding(DataBindingComponent component, View root) {
        // Sizes the array at 24: one slot for the root plus slots 1 to 23. No included layouts are
        // passed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 24, null, sViewsWithIds));
    }

    private AttendanceBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Hands the views over in the order the base constructor's parameters expect, which is not
        // slot order: the buttons from slots 20 and 21 come first. A change to either the id table
        // or that order must be matched here, or a cast fails or a field gets the wrong view.
        super(component, root, 0, (Button) bindings[20], (Button) bindings[21], (MaterialCardView) bindings[18],
                (LinearLayout) bindings[10], (LinearLayout) bindings[5], (LinearLayout) bindings[2],
                (FrameLayout) bindings[1], (LinearLayout) bindings[11], (RecyclerView) bindings[22],
                (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[23],
                (TextView) bindings[19], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[14], (TextView) bindings[15]);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        mboundView0 = layout;
        // Clears the root layout's tag, then tags the inflated root with this binding so the
        // binding can be looked up from the view.
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to data, so a pass only clears the pending flag.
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
            // Marks a rebind pending. requestRebind() then schedules a pass that ends in
            // executeBindings().
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is refused.
        return false;
    }
}
