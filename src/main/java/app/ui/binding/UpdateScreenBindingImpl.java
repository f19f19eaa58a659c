/*
 * Binds the update screen layout, which has no expressions. It maps a toolbar, an update layout
 * and three buttons by id and tracks whether a binding pass is pending. The six-slot array from
 * mapBindings feeds five views to UpdateScreenBinding and keeps slot 0, the ConstraintLayout root,
 * here. dirtyFlags is read and written only under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;

public class UpdateScreenBindingImpl extends UpdateScreenBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots from this map: toolbar 1, llUpdate 2, bUpdateAvailable 3, bVideoTutorial 4,
        // bStandardTutorial 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.llUpdate, 2);
        sViewsWithIds.put(R.id.bUpdateAvailable, 3);
        sViewsWithIds.put(R.id.bVideoTutorial, 4);
        sViewsWithIds.put(R.id.bStandardTutorial, 5);
    }
    /**
     * Starting at -1L makes hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public UpdateScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private UpdateScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slot 5, bStandardTutorial, first and the toolbar last, and only
        // bUpdateAvailable is cast to MaterialButton; a change to this order that still
        // type-checks would swap buttons without any error.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (MaterialButton) bindings[3]
                , (Button) bindings[4]
                , (LinearLayout) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under R.id.dataBinding lets later lookups on the root return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough for hasPendingBindings to report a pending pass until
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int dirtyId, Object viewModel, int field) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views, so a pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
