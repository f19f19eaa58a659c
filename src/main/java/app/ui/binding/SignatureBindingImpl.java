/*
 * Concrete binding for the signature layout. The public constructor resolves the toolbar, both
 * buttons and the pad by id into a five-slot array, with the root at slot 0, and passes them to
 * SignatureBinding. No variables or expressions are bound, so the flag methods only record whether
 * a pass was requested, and executeBindings just clears that record.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SignatureBindingImpl extends SignatureBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout rootLayout;

   static {
      // Slot numbers must match the casts in the private constructor: 1 is the toolbar, 2 the
      // clear button, 3 the save button and 4 the pad.
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.signatureToolbar, 1);
      viewIdMap.put(R.id.fabClear, 2);
      viewIdMap.put(R.id.fabSave, 3);
      viewIdMap.put(R.id.signaturePad, 4);
   }

   public SignatureBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private SignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FloatingActionButton)bindings[2], (FloatingActionButton)bindings[3], (SignaturePad)bindings[4], (Toolbar)bindings[1]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootView = (ConstraintLayout)bindings[0];
      this.rootLayout = rootView;
      rootView.setTag(null);
      // Registers this binding on the root under the dataBinding key so it can be retrieved from
      // the view.
      root.setTag(R.id.dataBinding, this);
      // Sets the flags to 1 and requests the first pass; until that pass runs, hasPendingBindings
      // returns true.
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
