/*
 * Holds the views of a screen with three buttons, a toggle group, two ComplianceCardBinding cards,
 * a container, an empty-state binding, an expandable list, a recycler list, a progress bar and a
 * toolbar. The base receives the component, root and observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ExpandableScreenBinding extends ViewDataBinding {
  /**
   * The card parameter named btnSync becomes firstCard and the one named card becomes secondCard,
   * so callers must pass the two cards in that order.
   */
  public ExpandableScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialButton btnOne, @NonNull MaterialButton btnTwo,
      @NonNull MaterialButton btnThree, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull ComplianceCardBinding btnSync, @NonNull ComplianceCardBinding card,
      @NonNull LinearLayout container, @NonNull ListItemBinding emptyState,
      @NonNull ExpandableListView listView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleGroup = toggleGroup;
    this.firstCard = btnSync;
    this.secondCard = card;
    this.container = container;
    this.emptyState = emptyState;
    this.listView = listView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * A nested card binding; its card and text views are reached through it.
   */
  @NonNull
  public final ComplianceCardBinding firstCard;

  @NonNull
  public final ComplianceCardBinding secondCard;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested empty-state binding rather than a view.
   */
  @NonNull
  public final ListItemBinding emptyState;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;
}
