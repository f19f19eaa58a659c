/*
 * Gathers the views of an inventory detail screen. These are two MaterialButtons and their toggle
 * group, a nested ComplianceWidgetBinding, a ListItemBinding used as the empty state, a progress
 * bar, the recycler list and the toolbar. Included layouts arrive as their own binding objects, so
 * callers reach the views inside them through those bindings. A subclass supplies every reference
 * once through the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views of activity_dashboard_inventory_detail that ComplianceScreenBindingImpl passes up. */
public abstract class ComplianceScreenBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton bNoTransaction;
    public final com.google.android.material.button.MaterialButton bWithTransaction;
    public final com.google.android.material.button.MaterialButtonToggleGroup buttonGroup;
    /**
     * This is a child binding, not a View; calling its setItem fills the card's text and cut-off
     * button.
     */
    public final app.ui.binding.ComplianceWidgetBinding complianceWidget;
    public final app.ui.binding.ListItemBinding emptyState;
    public final android.widget.ProgressBar progress;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ComplianceScreenBinding(Object bindingComponent, View root, int localFieldCount,
            com.google.android.material.button.MaterialButton bNoTransaction,
            com.google.android.material.button.MaterialButton bWithTransaction,
            com.google.android.material.button.MaterialButtonToggleGroup buttonGroup,
            app.ui.binding.ComplianceWidgetBinding complianceWidget,
            app.ui.binding.ListItemBinding emptyState,
            android.widget.ProgressBar progress,
            androidx.recyclerview.widget.RecyclerView recycler,
            androidx.appcompat.widget.Toolbar toolbar) {
        // The base constructor runs before the eight references are stored.
        super(bindingComponent, root, localFieldCount);
        this.bNoTransaction = bNoTransaction;
        this.bWithTransaction = bWithTransaction;
        this.buttonGroup = buttonGroup;
        this.complianceWidget = complianceWidget;
        this.emptyState = emptyState;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}

