/*
 * Binds a camera layout: a CameraX preview, two animations, loading and error panels, a retry
 * button, a hint, a preview checkbox and a scrolling log text. The public constructor resolves the
 * views from the inflated root through the static id table into a 15-slot array and hands the
 * typed entries to the base class. No layout variables or expressions are bound here, so the
 * dirty-flag methods only track whether a rebind was requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.peldato.pplus2.migrated.R;

public class CameraBindingImpl extends CameraIntroBindingBase {
   /**
    * Maps each layout view id to its slot in the bindings array. Slot 0 holds the root, which is
    * cast below. Slots 1 to 14 must stay unique and below the 15 passed to mapBindings.
    */
   public static final SparseIntArray viewIdMap;
   /**
    * A nonzero value means a pass is pending: -1 at construction, 1 after invalidateAll and 0
    * after executeBindings.
    */
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout rootLayout;

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.tvResult, 1);
      viewIdMap.put(R.id.cvDetectorLayout, 2);
      viewIdMap.put(R.id.tvDescription, 3);
      viewIdMap.put(R.id.llLoading, 4);
      viewIdMap.put(R.id.previewLayout, 5);
      viewIdMap.put(R.id.viewFinder, 6);
      viewIdMap.put(R.id.animate_scanning, 7);
      viewIdMap.put(R.id.animate_success, 8);
      viewIdMap.put(R.id.cbPreview, 9);
      viewIdMap.put(R.id.tvHint, 10);
      viewIdMap.put(R.id.lLError, 11);
      viewIdMap.put(R.id.btnRetry, 12);
      viewIdMap.put(R.id.svLogs, 13);
      viewIdMap.put(R.id.tvLogs, 14);
   }

   public CameraBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
   }

   private CameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LottieAnimationView)bindings[7], (LottieAnimationView)bindings[8], (Button)bindings[12], (CheckBox)bindings[9], (CardView)bindings[2], (LinearLayout)bindings[11], (LinearLayout)bindings[4], (FrameLayout)bindings[5], (ScrollView)bindings[13], (TextView)bindings[3], (TextView)bindings[10], (TextView)bindings[14], (TextView)bindings[1], (PreviewView)bindings[6]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootView = (ConstraintLayout)bindings[0];
      this.rootLayout = rootView;
      rootView.setTag(null);
      // Stores this binding on the root under the dataBinding key, which is where the data binding
      // library looks when it retrieves a view's binding.
      root.setTag(R.id.dataBinding, this);
      // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
      // until that pass runs.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      // Nothing is bound, so a pass only resets the flags. The lock pairs with the one in
      // hasPendingBindings and invalidateAll.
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
