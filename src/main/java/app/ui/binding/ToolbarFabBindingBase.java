/*
 * Abstract data-binding base holding a toolbar list screen's root layout, back and menu buttons,
 * included empty-state binding, controls layout, progress bar, RecyclerView and title. A subclass
 * constructor passes all the views once, and the fields are final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ToolbarFabBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageButton backButton;

  public final ImageButton menuButton;

  /**
   * Typed as ListItemBinding, the same type the other list screens here use for their
   * content_empty_state include.
   */
  public final ListItemBinding emptyState;

  public final LinearLayout controlsLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recycler;

  public final Toolbar toolbar;

  public final TextView title;

  /**
   * The title field is filled from the last parameter, title, and not from titles, so arguments
   * must be ordered with that in mind.
   */
  public ToolbarFabBindingBase(Object bindingComponent, View root, int reuseBindingIndex
      , AppBarLayout appBarLayout, ConstraintLayout rootLayout, FloatingActionButton fab
      , ImageButton backButton, ImageButton menuButton, ListItemBinding emptyState
      , LinearLayout controlsLayout, LinearLayout llFilter, ProgressBar progressBar
      , RecyclerView recycler, Toolbar toolbar, TextView titles, TextView
      filter, LinearLayout control , TextView title) {
    super(bindingComponent, root, reuseBindingIndex);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.emptyState = emptyState;
    this.controlsLayout = controlsLayout;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.title = title;
  }
}
