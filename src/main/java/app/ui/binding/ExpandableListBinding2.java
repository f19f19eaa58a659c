package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views of activity_select_item_expandable that ExpandableListBindingImpl passes up. */
public abstract class ExpandableListBinding2 extends ViewDataBinding {
    public final app.ui.binding.EmptyStateBaseBinding emptyState;
    public final android.widget.ExpandableListView expandableList;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ExpandableListBinding2(Object bindingComponent, View root, int localFieldCount,
            app.ui.binding.ListItemBinding emptyState,
            android.widget.ExpandableListView expandableList,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        // content_empty_state's binding (EmptyStateBinding), passed up under its base type.
        this.emptyState = (app.ui.binding.EmptyStateBaseBinding) emptyState;
        this.expandableList = expandableList;
        this.toolbar = toolbar;
    }

    /** The activity picker's name for the list. */
    public android.widget.ExpandableListView getExpandableListView() {
        return expandableList;
    }
}

