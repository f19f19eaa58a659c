/*
 * Keeps each OSA view as its own public final field while passing the same views up to
 * ToolbarFabBindingBase. The included empty-state layout arrives as a ListItemBinding and is
 * rewrapped as EmptyState, which finds its image and text inside that include's root.
 */
package app.main.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldato.pplus2.migrated.R;

import app.ui.binding.ListItemBinding;
import app.ui.binding.ToolbarFabBindingBase;

/**
 * The views of activity_osa under their view ids' names, as the OSA transaction screen reads them.
 * OsaListBindingImpl maps them from the layout.
 */
public abstract class ActivityOsaBinding extends ToolbarFabBindingBase {
  public final AppBarLayout ablOsaList;

  public final FloatingActionButton fabLockOsa;

  public final ImageButton ivMoveLeft;

  public final ImageButton ivMoveRight;

  /**
   * Built from the include's root rather than kept as the passed ListItemBinding, so callers reach
   * the empty-state image and text by name.
   */
  public final EmptyState llEmptyState;

  public final LinearLayout llOsaCategoryControl;

  public final LinearLayout llOsaControls;

  public final RecyclerView rvOsaList;

  public final TextView toolbarSubtitle;

  public final TextView toolbarTitle;

  public final LinearLayout toolbarTitleContainer;

  public final TextView tvCategoryName;

  /**
   * rootLayout, progressBar and toolbar go only to the base class; this class keeps no field of
   * its own for them.
   */
  public ActivityOsaBinding(Object bindingComponent, View root, int reuseBindingIndex
      , AppBarLayout ablOsaList, ConstraintLayout rootLayout, FloatingActionButton fabLockOsa
      , ImageButton ivMoveLeft, ImageButton ivMoveRight, ListItemBinding emptyState
      , LinearLayout llOsaCategoryControl, LinearLayout llOsaControls, ProgressBar progressBar
      , RecyclerView rvOsaList, Toolbar toolbar, TextView toolbarSubtitle
      , TextView toolbarTitle, LinearLayout toolbarTitleContainer, TextView tvCategoryName) {
    super(bindingComponent, root, reuseBindingIndex, ablOsaList, rootLayout, fabLockOsa, ivMoveLeft, ivMoveRight,
        emptyState, llOsaCategoryControl, llOsaControls, progressBar, rvOsaList, toolbar, toolbarSubtitle,
        toolbarTitle, toolbarTitleContainer, tvCategoryName);
    this.ablOsaList = ablOsaList;
    this.fabLockOsa = fabLockOsa;
    this.ivMoveLeft = ivMoveLeft;
    this.ivMoveRight = ivMoveRight;
    // emptyState must be non-null, since getRoot() is called on it here, and its root must be a
    // ConstraintLayout for EmptyState's cast to succeed.
    this.llEmptyState = new EmptyState(emptyState.getRoot());
    this.llOsaCategoryControl = llOsaCategoryControl;
    this.llOsaControls = llOsaControls;
    this.rvOsaList = rvOsaList;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleContainer = toolbarTitleContainer;
    this.tvCategoryName = tvCategoryName;
  }

  /** The included content_empty_state block. */
  public static final class EmptyState {
    public final ConstraintLayout constraintEmptyState;

    public final ImageView ivEmptyState;

    public final TextView tvEmptyState;

    EmptyState(View root) {
      // Throws ClassCastException if the include's root is any other view type.
      constraintEmptyState = (ConstraintLayout) root;
      // findViewById searches only this root, so each lookup gives null when the id is missing
      // from the include.
      ivEmptyState = root.findViewById(R.id.ivEmptyState);
      tvEmptyState = root.findViewById(R.id.tvEmptyState);
    }
  }
}
