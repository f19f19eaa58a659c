/*
 * Concrete binding for the empty-state layout, with no variables or expressions to evaluate. It
 * maps the root, image and text views into a three-slot array and passes them to
 * EmptyStateBaseBinding. dirtyFlags is shared by invalidateAll, executeBindings and
 * hasPendingBindings under the instance lock: invalidateAll marks a pass as pending and
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

public class EmptyStateBinding extends EmptyStateBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The image and text are found by id into slots 1 and 2; slot 0, the ConstraintLayout
        // root, is not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEmptyState, 1);
        sViewsWithIds.put(R.id.tvEmptyState, 2);
    }
    public long dirtyFlags = -1L;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores slot 0 as rootLayout, which is why its tag can only be cleared
        // after super returns.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // No view receives a value, so a pass just marks the binding as up to date.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every call returns false and leaves dirtyFlags
        // untouched.
        return false;
    }
}
