/*
 * Holds a list screen's parts as final fields: an included state binding, an add button, a
 * progress bar, a recycler view and a toolbar. The constructor sets them once after forwarding the
 * component, root and includeNumber to ViewDataBinding. The included state is another binding
 * rather than a view, so its own views are reached through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final ImageTextBinding includeState;
    public final FloatingActionButton addButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListBaseBinding(Object component, View root, int includeNumber, ImageTextBinding includeState, FloatingActionButton addButton, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        super(component, root, includeNumber);
        this.includeState = includeState;
        this.addButton = addButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
