/*
 * Holds direct references to the views of a list screen: a three-button toggle group, two floating
 * action buttons, a progress bar, a recycler list and an included empty-state layout, so callers
 * reach them without lookups. The constructor takes every view already resolved and stores each in
 * a final field. Nothing here inflates, finds or updates views, and no field changes after
 * construction.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActionListBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final MaterialButton primaryButton;
   @NonNull
   public final MaterialButton secondaryButton;
   @NonNull
   public final MaterialButton tertiaryButton;
   @NonNull
   public final MaterialButtonToggleGroup buttonGroup;
   /**
    * The empty-state area is held as its own binding object, not a view, so its inner views are
    * reached through that nested binding.
    */
   @NonNull
   public final EmptyStateBaseBinding emptyState;
   @NonNull
   public final FloatingActionButton fabPrimary;
   @NonNull
   public final FloatingActionButton fabSecondary;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Arguments are positional and several share a type, so swapping the three MaterialButton or
    * two FloatingActionButton arguments still compiles but binds the wrong view.
    */
   public ActionListBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton tertiaryButton, @NonNull MaterialButtonToggleGroup buttonGroup, @NonNull EmptyStateBaseBinding emptyState, @NonNull FloatingActionButton fabPrimary, @NonNull FloatingActionButton fabSecondary, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.tertiaryButton = tertiaryButton;
      this.buttonGroup = buttonGroup;
      this.emptyState = emptyState;
      this.fabPrimary = fabPrimary;
      this.fabSecondary = fabSecondary;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
   }
}
