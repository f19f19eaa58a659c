/*
 * Concrete binding for a layout with two texts, a recycler list and two buttons in an action row.
 * It resolves the six views by id into a seven-slot array, with the root at slot 0, and passes
 * them to FaceRegisteredBinding. No variables are bound, so executeBindings only clears the
 * pending flag that construction and invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

public class FaceRegisteredBindingImpl extends FaceRegisteredBinding {
   /**
    * Layout view ids to slots. The private constructor casts slot 6 (btnFinalize) as the primary
    * button and slot 5 (btnRetryAll) as the secondary one, so changing a slot here means changing
    * that cast too.
    */
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.tvCongrats, 1);
      viewIdMap.put(R.id.tvMessage, 2);
      viewIdMap.put(R.id.rvFaceRegistered, 3);
      viewIdMap.put(R.id.llAction, 4);
      viewIdMap.put(R.id.btnRetryAll, 5);
      viewIdMap.put(R.id.btnFinalize, 6);
   }

   public FaceRegisteredBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
   }

   private FaceRegisteredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (Button)bindings[6], (Button)bindings[5], (LinearLayout)bindings[4], (RecyclerView)bindings[3], (ConstraintLayout)bindings[0], (TextView)bindings[1], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);
      // Registers this binding on the root view under the dataBinding key before the first pass is
      // scheduled, so lookups from the view find it.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      // Any nonzero value makes hasPendingBindings report true until the next executeBindings.
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
