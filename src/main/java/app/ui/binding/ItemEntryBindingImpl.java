/*
 * Binds the entry row layout to AttendanceFormBinding by mapping a name text and three images by
 * id; it has no variables or expressions. The root LinearLayout is kept in llRoot, while the other
 * four views go to the superclass. dirtyFlags, guarded by the instance lock, tracks whether a
 * binding pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

public class ItemEntryBindingImpl extends AttendanceFormBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot assignment from this map: tvName 1, ivStatus 2, ivFinalize 3, ivDelete 4; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.ivStatus, 2);
        sViewsWithIds.put(R.id.ivFinalize, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout llRoot;

    public ItemEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in reverse slot order, so ivDelete in slot 4 is its
        // first view argument and tvName in slot 1 its last; changing either order swaps images or
        // breaks a cast.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.llRoot = (LinearLayout) bindings[0];
        // The root is read from slot 0 after super returns and its mapping tag is cleared.
        this.llRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requested last so the first rebind sees every field assigned.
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
            // The row has nothing to bind, so a pass only clears the pending flag.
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
        // No variable is accepted, so every id returns false.
        return false;
    }
}
