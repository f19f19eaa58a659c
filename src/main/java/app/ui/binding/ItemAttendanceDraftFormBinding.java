/*
 * Builds the binding for one draft-form row: inflate defers to DataBindingUtil. The public
 * constructor has mapBindings gather the root and two child views into an array, and the private
 * constructor unpacks that array into fields. Every binding hook is empty because the layout has
 * no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/** The binding of item_attendance_draft_form: a form's name and its finalize icon; no variables. */
public class ItemAttendanceDraftFormBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array mapBindings returns; slots 1 and 2 must match the
        // indices read in the private constructor, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.ivFinalizeActivity, 2);
    }

    public final LinearLayout rootLayout;
    public final TextView tvName;
    public final ImageView ivFinalizeActivity;

    public ItemAttendanceDraftFormBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array: one slot for the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemAttendanceDraftFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.tvName = (TextView) bindings[1];
        this.ivFinalizeActivity = (ImageView) bindings[2];
        // Clears the root's plain tag, then stores this binding under the dataBinding key so it
        // can be looked up from the view again.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    public static ItemAttendanceDraftFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_attendance_draft_form, parent, attachToParent);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
