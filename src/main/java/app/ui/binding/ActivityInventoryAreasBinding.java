/*
 * Binds activity_inventory_areas by looking up eight views through a static id table and handing
 * them, cast to their types, to the ToolbarRecyclerBinding constructor. Only the root layout is
 * kept as a field of its own. No view is fed from data: the binding hooks are empty, no binding is
 * ever reported as pending, and every variable is refused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import com.peldato.pplus2.migrated.R;

/** The binding of activity_inventory_areas: the toolbar with its header and the list of areas; no variables. */
public class ActivityInventoryAreasBinding extends ToolbarRecyclerBinding {

    /**
     * Gives each view id its slot in the array that mapBindings fills. Ids the layout lacks leave
     * their slot null, and that null is passed on as is.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.llContainer, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }

    public final LinearLayout rootLayout;

    public ActivityInventoryAreasBinding(DataBindingComponent bindingComponent, View root) {
        // Length 9 is the highest slot, 8 for tvTitle, plus one. Slot 0 is not in the table, and
        // the constructor reads it as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityInventoryAreasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 1 to 8, each cast to the type its id holds. Moving an id in
        // sViewsWithIds means moving its argument here too, or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (View) bindings[4], (ProgressBar) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[7], (TextView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's plain tag once its slot has been read.
        this.rootLayout.setTag(null);
        // Tags the root under the dataBinding id so code holding only the view can find this
        // binding.
        root.setTag(R.id.dataBinding, this);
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
