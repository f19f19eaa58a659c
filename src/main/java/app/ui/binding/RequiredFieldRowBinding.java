/*
 * Resolves a field row layout into the field row base binding, using the row's own LinearLayout
 * root as rootLayout. It keeps only a pending flag, since no view takes data.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class RequiredFieldRowBinding extends FieldRowBinding {

    /**
     * Filled by the static block below. Static initialization runs before any constructor, so the
     * block's place after the private constructor does not matter.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    private RequiredFieldRowBinding(DataBindingComponent component, View root, Object[] binds) {
        // Slot 0 is the root and is passed as rootLayout rather than kept in a separate field.
        // Slots 1 to 4 follow the id table and are passed in the base constructor's order.
        super(component, root, 0, (ImageView) binds[2], (LinearLayout) binds[0], (LinearLayout) binds[3], (TextView) binds[4], (TextView) binds[1]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivRequired, 2);
        sViewsWithIds.put(R.id.llSubtitle, 3);
        sViewsWithIds.put(R.id.tvSubtitle, 4);
    }

    public RequiredFieldRowBinding(DataBindingComponent component, View root) {
        // Five slots: the root plus four ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        return false;
    }
}
