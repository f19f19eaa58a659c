/*
 * Abstract data-binding base keeping a transaction list's coordinator root, container, included
 * empty-state binding, floating action button and RecyclerView as final fields. DEFAULT_VALUE is
 * the constant 0, set in the static block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TransactionListBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CoordinatorLayout coordinator;
    public final FloatingActionButton fab;
    public final ListItemBinding emptyState;
    public final LinearLayout container;
    public final RecyclerView recycler;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments come in the order coordinator, container, emptyState, fab, recycler, which
     * TransactionListBinding follows with slots 0, 1, 2, 4 and 3.
     */
    public TransactionListBindingBase(Object bindingComponent, View view, int reuseBindingIndex, CoordinatorLayout coordinator, LinearLayout container, ListItemBinding emptyState, FloatingActionButton fab, RecyclerView recycler) {
        super(bindingComponent, view, reuseBindingIndex);
        this.coordinator = coordinator;
        this.container = container;
        this.emptyState = emptyState;
        this.fab = fab;
        this.recycler = recycler;
    }
}
