/*
 * Holds the views of a list screen inside a CoordinatorLayout: a container, an included
 * empty-state binding, a floating action button and a recycler list, each stored unchanged from
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TransactionListScreenBinding extends ViewDataBinding {
  /**
   * Arguments are stored one to one into the fields of the same name, after the base receives the
   * component, root and observed-field count.
   */
  public TransactionListScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout container, @NonNull ListItemBinding emptyState,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.container = container;
    this.emptyState = emptyState;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }

  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListItemBinding emptyState;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;
}
