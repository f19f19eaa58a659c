/*
 * Binds the audit details layout, which has no variables or expressions; it only maps the toolbar
 * and five detail views by id and keeps the pending-binding state. Construction maps the view tree
 * into a seven-slot array, hands slots 1 to 6 to the superclass and keeps slot 0 as the root
 * layout. invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under the
 * instance lock, so a rebind request only sets and then clears a flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.DetailView;

public class AuditDetailsBindingImpl extends AuditDetailsBinding {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is not listed and holds the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.viewCreatedBy, 2);
        sViewsWithIds.put(R.id.viewCreatedDate, 3);
        sViewsWithIds.put(R.id.viewModifiedBy, 4);
        sViewsWithIds.put(R.id.viewModifiedDate, 5);
        sViewsWithIds.put(R.id.viewPostedDate, 6);
    }
    /**
     * Starts as -1L with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout llRoot;

    public AuditDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AuditDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (DetailView) bindings[2]
                , (DetailView) bindings[3]
                , (DetailView) bindings[4]
                , (DetailView) bindings[5]
                , (DetailView) bindings[6]
        );
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the tag the mapping step read, leaving the root's tag free once it has been
        // mapped.
        this.llRoot.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets a later lookup on the same
        // view return this instance instead of building another.
        root.setTag(R.id.dataBinding, this);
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
            // With nothing to bind, a pass only resets dirtyFlags, so hasPendingBindings returns
            // false until the next invalidateAll.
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
        // No variable id is accepted; every call returns false and leaves dirtyFlags unchanged.
        return false;
    }
}
