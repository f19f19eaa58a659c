/*
 * Binds activity_reference_number by looking up six views through a static id table and passing
 * them, cast to their types, to the ListToolbarBinding constructor. Only the root layout is kept
 * as its own field. No data reaches any view: every hook is empty, nothing is ever pending, and
 * all variables are refused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import com.peldato.pplus2.migrated.R;

/** The binding of activity_reference_number: the toolbar with its header and the list of reference numbers; no variables. */
public class ActivityReferenceNumberBinding extends ListToolbarBinding {

    /**
     * Gives each view id its slot in the mapBindings array; an id missing from the layout leaves
     * its slot null.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.llContainer, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.textView, 6);
    }

    public final LinearLayout rootLayout;

    public ActivityReferenceNumberBinding(DataBindingComponent bindingComponent, View root) {
        // Length 7 is the highest slot, 6 for textView, plus one. Slot 0 is not in the table, and
        // the constructor reads it as the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityReferenceNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slots 1 to 6 in order, each cast to its view type. A mismatch between
        // sViewsWithIds and the layout throws ClassCastException here.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4], (Toolbar) bindings[5], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root layout's plain tag after its slot has been read.
        this.rootLayout.setTag(null);
        // Lets code holding the root view find this binding through the dataBinding id key.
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
