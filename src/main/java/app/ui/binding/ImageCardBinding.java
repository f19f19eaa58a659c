/*
 * Base binding for a card layout with an image and a toolbar. Subclasses pass the resolved views
 * in, and the image view and toolbar are exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ImageCardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final Toolbar toolbar;

   public ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardFragment, ImageView imageView, Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.imageView = imageView;
      this.toolbar = toolbar;
   }
}
