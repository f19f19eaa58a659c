/*
 * Holds a list screen's parts as final fields: an included empty-state binding, an add button, a
 * progress indicator, a recycler and a toolbar. They are set once after the component, root and
 * includeNumber go to ViewDataBinding. ListWithEmptyStateBinding fills this base and passes 1 as
 * includeNumber.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListBinding extends ViewDataBinding {

    public final EmptyStateBinding emptyState;
    public final FloatingActionButton fabAdd;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    public ListBinding(Object component, View root, int includeNumber, EmptyStateBinding emptyState, FloatingActionButton fabAdd, ProgressBar progress, RecyclerView recycler, Toolbar toolbar) {
        super(component, root, includeNumber);
        this.emptyState = emptyState;
        this.fabAdd = fabAdd;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

}
