/*
 * Builds the binding for one schedule row: inflate goes through DataBindingUtil. The public
 * constructor has mapBindings collect the root and three text views into an array, which the
 * private constructor unpacks into fields. Every binding hook is empty because the layout declares
 * no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/** The binding of item_schedule_entry: a request's title, its kind and its state; no variables. */
public class ItemScheduleEntryBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 must line up with the indices read in the private constructor; slot 0 is
        // the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCalendarEntryTitle, 1);
        sViewsWithIds.put(R.id.tvCalendarEntrySubtitle, 2);
        sViewsWithIds.put(R.id.tvCalendarEntrySubSubtitle, 3);
    }

    public final LinearLayout rootLayout;
    public final TextView tvCalendarEntryTitle;
    public final TextView tvCalendarEntrySubtitle;
    public final TextView tvCalendarEntrySubSubtitle;

    public ItemScheduleEntryBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array: the root plus the three mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemScheduleEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.tvCalendarEntryTitle = (TextView) bindings[1];
        this.tvCalendarEntrySubtitle = (TextView) bindings[2];
        this.tvCalendarEntrySubSubtitle = (TextView) bindings[3];
        // With the plain root tag cleared, the binding is stored under the dataBinding key so it
        // can be fetched from the view later.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    public static ItemScheduleEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_schedule_entry, parent, attachToParent);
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

    /**
     * Returning false tells the caller that no variable id is handled.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
