/*
 * Uses mapBindings to fill nine slots of the GPS tagging layout by id, then passes the eight child
 * views to StoreGpsTaggingBinding in slot order. A single dirty bit tracks pending work. The
 * constructor calls invalidateAll, which sets the bit and requests a rebind, and executeBindings
 * only clears it. No variables are accepted and no fields are observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

import pplus.app.core.binding.StoreGpsTaggingBinding;

/**
 * Binds fragment_gps_tagging by id; nothing is bound to data.
 */
public class FragmentGpsTaggingBinding extends StoreGpsTaggingBinding {

    /**
     * Maps each view id to its slot number from 1 to 8; slot 0 holds the view that is later
     * untagged. The count of 9 passed to mapBindings must cover the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStoreName, 1);
        sViewsWithIds.put(R.id.spStoreArea, 2);
        sViewsWithIds.put(R.id.tvLocation, 3);
        sViewsWithIds.put(R.id.pbLocation, 4);
        sViewsWithIds.put(R.id.bRefreshLocation, 5);
        sViewsWithIds.put(R.id.ivPhoto, 6);
        sViewsWithIds.put(R.id.etRemarks, 7);
        sViewsWithIds.put(R.id.bSave, 8);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings. Reads and writes go through this object's monitor.
     */
    public long dirtyFlags = -1L;

    public FragmentGpsTaggingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentGpsTaggingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order and must match the real view types, otherwise construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (Spinner) bindings[2], (TextView) bindings[3],
                (ProgressBar) bindings[4], (Button) bindings[5], (ImageView) bindings[6], (TextView) bindings[7],
                (Button) bindings[8]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because there is only one flag to keep.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written here. Clearing the flag is the only effect, after which
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
