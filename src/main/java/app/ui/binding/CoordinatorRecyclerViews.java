/*
 * Groups a coordinator layout, an empty-state binding and a recycler view in one immutable holder.
 * The constructor stores the three references as given, with no checks.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorRecyclerViews {
    public final CoordinatorLayout coordinatorLayout;
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;

    public CoordinatorRecyclerViews(CoordinatorLayout coordinatorLayout, EmptyStateBinding emptyState, RecyclerView recyclerView) {
        this.coordinatorLayout = coordinatorLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }

}
