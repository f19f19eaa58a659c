/*
 * Maps the face recognition setup layout's toolbar, card and image into an array through a static
 * id table, and hands them to the ImageCardBinding constructor. The root layout is kept here. A
 * dirty flag tracks whether a rebind is pending: the constructor sets it through invalidateAll,
 * and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.peldato.pplus2.migrated.R;

/**
 * Binds the face recognition setup layout: a toolbar and one image card. Nothing is bound to data.
 */
public class ActivityFaceRecognitionSetupBinding extends ImageCardBinding {
   /**
    * Gives each view id its slot in the array that mapBindings returns; slot 0 is not listed, and
    * the constructor reads it as the root layout.
    */
   public static final SparseIntArray viewIdMap;
   /**
    * Holds 1 while a rebind is pending and 0 after executeBindings; it is read and written under
    * the instance lock.
    */
   public long dirtyFlags;
   public final LinearLayout rootLayout;

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.toolbar, 1);
      viewIdMap.put(R.id.cardFragment, 2);
      viewIdMap.put(R.id.imageView, 3);
   }

   public ActivityFaceRecognitionSetupBinding(DataBindingComponent bindingComponent, View root) {
      // Array length 4 is the highest slot in viewIdMap, 3 for imageView, plus one.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
   }

   private ActivityFaceRecognitionSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts follow viewIdMap's slots: 2 is the card, 3 the image and 1 the toolbar. A
      // different view type at one of those ids fails here with ClassCastException.
      super(bindingComponent, root, 0, (MaterialCardView) bindings[2], (ImageView) bindings[3], (Toolbar) bindings[1]);
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Marks the binding dirty, so hasPendingBindings reports true until the first
      // executeBindings.
      invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      // Runs after the lock is released; it asks the base class to schedule executeBindings.
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
