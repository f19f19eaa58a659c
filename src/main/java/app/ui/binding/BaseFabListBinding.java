/*
 * Abstract binding base for a list screen that pairs a RecyclerView with a floating action button
 * and an included empty-state binding, all set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseFabListBinding extends ViewDataBinding {

    /**
     * ShelfTransactionsBinding declares its own static sparseIds table, which hides this zero
     * constant inside that subclass.
     */
    public static final int sparseIds = 0;

    /**
     * Binding of the included empty-state layout. ShelfTransactionsBinding forwards invalidation
     * and execution to it.
     */
    public final EmptyStateBaseBinding emptyState;
    public final FloatingActionButton fabMenu;
    public final RecyclerView recyclerView;

    public BaseFabListBinding(
            Object object,
            View view,
            int value,
            EmptyStateBaseBinding emptyState,
            FloatingActionButton fabMenu,
            RecyclerView recyclerView) {

        super(object, view, value);
        this.emptyState = emptyState;
        this.fabMenu = fabMenu;
        this.recyclerView = recyclerView;
    }
}
