/*
 * Holds direct references to the views of activity_inventory_search, found by id in the
 * constructor, and exposes the root as a FrameLayout. inflate builds the layout with no parent and
 * wraps it, passing a null binding component. No view is driven by data: the binding hooks do
 * nothing and every variable is refused.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldato.pplus2.migrated.R;

/**
 * Views of activity_inventory_search. The layout has no variables, so there is nothing to bind.
 */
public class ActivityInventorySearchBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final ImageView backButton;
    public final SearchView searchView;
    public final LinearLayout summaryLayout;
    public final LinearLayout namedCodeView;
    public final TextView namedCodeText;
    public final LinearLayout freshnessCodeView;
    public final TextView freshnessCodeText;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final FloatingActionButton filterButton;

    /**
     * The component is typed Object and goes straight to the base constructor; inflate passes
     * null.
     */
    public ActivityInventorySearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requires the layout's root element to be a FrameLayout; otherwise construction throws
        // ClassCastException.
        rootLayout = (FrameLayout) root;
        // Each lookup searches the root's subtree and yields null when the layout has no view with
        // that id.
        backButton = root.findViewById(R.id.backButton);
        searchView = root.findViewById(R.id.searchView);
        summaryLayout = root.findViewById(R.id.summaryLayout);
        namedCodeView = root.findViewById(R.id.namedCodeView);
        namedCodeText = root.findViewById(R.id.namedCodeText);
        freshnessCodeView = root.findViewById(R.id.freshnessCodeView);
        freshnessCodeText = root.findViewById(R.id.freshnessCodeText);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        filterButton = root.findViewById(R.id.filterButton);
    }

    public static ActivityInventorySearchBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // container or set it as content itself.
        return new ActivityInventorySearchBinding(null, inflater.inflate(R.layout.activity_inventory_search, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        // Narrows the return type so callers get the FrameLayout without casting; it is the same
        // object that was passed as root.
        return rootLayout;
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
