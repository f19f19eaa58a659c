/*
 * Holds a list screen's views, an empty-state binding, a recycler list and a toolbar, stored from
 * the constructor for direct access.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBinding extends ViewDataBinding {
  /**
   * The list argument is stored in recyclerView; views are kept as given, with no checks.
   */
  public ListScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ListItemBinding emptyState,
      @NonNull FloatingActionButton sfb, @NonNull RecyclerView list,
      @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = list;
    this.toolbar = toolbar;
  }

  @NonNull
  public final ListItemBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;
}
