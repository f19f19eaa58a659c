/*
 * Wraps one expandable-list child row. The constructor resolves the row's title, subtitle
 * container, subtitle and required marker into the nested Item holder, then registers itself on
 * the root view. With no variables, every binding hook is a no-op.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/** The binding of item_expandable_child: its root view, with no variables. */
public class ItemExpandableChildBinding extends ViewDataBinding {

    /** The activity row's views (the included item layout). */
    public final Item item;

    /**
     * Each field is found by id under the given root and is null when the layout lacks that id.
     */
    public static final class Item {
        public final TextView tvTitle;
        public final LinearLayout llSubtitle;
        public final TextView tvSubtitle;
        public final ImageView ivRequired;

        Item(View root) {
            tvTitle = root.findViewById(R.id.tvTitle);
            llSubtitle = root.findViewById(R.id.llSubtitle);
            tvSubtitle = root.findViewById(R.id.tvSubtitle);
            ivRequired = root.findViewById(R.id.ivRequired);
        }
    }

    public ItemExpandableChildBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        item = new Item(root);
        // Clearing the plain tag first, then storing this under the dataBinding key, lets the
        // binding be recovered from the root view.
        root.setTag(null);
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
