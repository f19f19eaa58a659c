/*
 * Base binding for a layout with two buttons, a recycler list of faces and a root
 * ConstraintLayout, all exposed as final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FaceRegisteredBinding extends ViewDataBinding {
   @NonNull
   public final Button primaryButton;
   @NonNull
   public final Button secondaryButton;
   @NonNull
   public final RecyclerView facesList;
   @NonNull
   public final ConstraintLayout rootLayout;

   /**
    * Buttons are taken by position. FaceRegisteredBindingImpl passes its slot 6 button as
    * primaryButton and its slot 5 button as secondaryButton.
    */
   public FaceRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, Button secondaryButton, LinearLayout actionLayout, RecyclerView facesList, ConstraintLayout rootLayout, TextView congratsView, TextView messageView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.facesList = facesList;
      this.rootLayout = rootLayout;
   }
}
