/*
 * Abstract binding that keeps an included empty-state binding, a progress bar, a recycler view and
 * a toolbar in final fields, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with an empty state include, a progress bar, a recycler view and a toolbar.
 */
public abstract class ProgressRecyclerBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view; the empty-state views are reached through it.
     */
    public final EmptyStateBaseBinding emptyState;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ProgressRecyclerBinding(Object _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   EmptyStateBaseBinding emptyState,
                                   ProgressBar progressBar,
                                   RecyclerView recyclerView,
                                   Toolbar toolbar) {
        // The local field count goes to ViewDataBinding; the four references are then stored
        // exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
