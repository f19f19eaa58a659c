/*
 * Data binding for a dialog with a title bar, a RecyclerView and cancel and apply buttons. The
 * constructor maps seven views, six by id and the root at slot 0. It passes six of them to the
 * base and keeps the root itself in rootLayout. There are no binding expressions, so
 * executeBindings only clears the flags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;

public class ListDialogBinding extends ButtonListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot table; the slots must agree with the casts in the constructor, such as the
        // RelativeLayout at slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.actionLayout, 4);
        sViewsWithIds.put(R.id.bCancel, 5);
        sViewsWithIds.put(R.id.bApply, 6);
    }
    /**
     * invalidateAll sets bit 1; -1L marks everything dirty until then.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ListDialogBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, null, sViewsWithIds));
    }

    // The view tree is mapped once and the found views are handed to the base binding.
    private ListDialogBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (RelativeLayout) bindings[4], (MaterialButton) bindings[6], (MaterialButton) bindings[5], (RecyclerView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag that mapBindings used to find it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Observes no fields, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is rejected.
        return false;
    }
}
