/*
 * Resolves the item detail layout into views for the scroll base binding: an app bar with a
 * toolbar, an item card with name and description, a scrolling field container and a progress bar.
 * No view is bound to data, so the dirty flag only records whether a scheduled pass has yet run.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public class ItemDetailBinding extends BaseScrollBinding {

    /**
     * Slots 1 to 8 hold the named views and slot 0 the root ConstraintLayout, so the array below
     * has 9 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.cvItem, 3);
        sViewsWithIds.put(R.id.tvItemName, 4);
        sViewsWithIds.put(R.id.tvItemDescription, 5);
        sViewsWithIds.put(R.id.svFields, 6);
        sViewsWithIds.put(R.id.llFieldContainer, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    public ItemDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The order follows the base constructor, not the slots: the description text (5) is
        // passed before the name text (4), and the toolbar (2) after the scroll view (6).
        // Reordering them would put each view in the wrong field.
        super(component, root, 0, (AppBarLayout) bindings[1], (MaterialCardView) bindings[3],
                (LinearLayout) bindings[7], (ProgressBar) bindings[8], (ScrollView) bindings[6],
                (Toolbar) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        mboundView0 = layout;
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there is nothing to write.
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
