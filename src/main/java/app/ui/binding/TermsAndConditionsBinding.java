/*
 * Binds a dialog layout inside a NestedScrollView: two texts and a button row with decline and
 * accept buttons. The public constructor resolves these views by id into a six-slot array, with
 * the root at slot 0, and passes them to DialogButtonsBindingBase. No variables are bound, so
 * setVariable rejects every id and executeBindings only clears the flag set at construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class TermsAndConditionsBinding extends DialogButtonsBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;
   @NonNull
   public final NestedScrollView scrollView;

   static {
      // The casts in the private constructor must track these slots: accept at 5 and decline at 4
      // go first, then the row at 3 and the texts at 2 and 1.
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.tvTermsAndConditions, 1);
      viewIdMap.put(R.id.tvPolicy, 2);
      viewIdMap.put(R.id.llButtons, 3);
      viewIdMap.put(R.id.bDecline, 4);
      viewIdMap.put(R.id.bAccept, 5);
   }

   public TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
   }

   private TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (Button)bindings[5], (Button)bindings[4], (LinearLayout)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      NestedScrollView rootView = (NestedScrollView)bindings[0];
      this.scrollView = rootView;
      rootView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Sets the flags to 1 and requests the first pass, which only resets them.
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
         // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
