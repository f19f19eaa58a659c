/*
 * Binds a list screen with a toolbar title and subtitle, category arrows, a progress bar, a
 * recycler list, a floating button and an included empty-state layout. The included layout is
 * inflated through the includes table and kept as a child binding, observed as local field 0.
 * executeBindings runs the child's pending work, invalidateAll invalidates it and
 * hasPendingBindings checks it, so the child refreshes with this binding. This binding defines no
 * variables of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OsaListBindingImpl extends app.main.core.databinding.ActivityOsaBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts includes;
   @Nullable
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      // The root at slot 0 gets one included layout, content_empty_state, placed in slot 1 of the
      // 15-slot array. The other slots come from the id table.
      includes = new ViewDataBinding.IncludedLayouts(15);
      includes.setIncludes(0, new String[]{"content_empty_state"}, new int[]{1}, new int[]{R.layout.content_empty_state});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.abl_osa_list, 2);
      viewIdMap.put(R.id.toolbar, 3);
      viewIdMap.put(R.id.toolbarTitleContainer, 4);
      viewIdMap.put(R.id.toolbarTitle, 5);
      viewIdMap.put(R.id.toolbarSubtitle, 6);
      viewIdMap.put(R.id.ll_osa_controls, 7);
      viewIdMap.put(R.id.ll_osa_category_control, 8);
      viewIdMap.put(R.id.iv_move_left, 9);
      viewIdMap.put(R.id.tv_category_name, 10);
      viewIdMap.put(R.id.iv_move_right, 11);
      viewIdMap.put(R.id.progressBar, 12);
      viewIdMap.put(R.id.rv_osa_list, 13);
      viewIdMap.put(R.id.fab_lock_osa, 14);
   }

   public OsaListBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIdMap));
   }

   private OsaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The local field count of 1 reserves field 0 for the included empty-state binding, which
      // onFieldChange handles.
      super(bindingComponent, root, 1, (AppBarLayout)bindings[2], (ConstraintLayout)bindings[0], (FloatingActionButton)bindings[14], (ImageButton)bindings[9], (ImageButton)bindings[11], (EmptyStateBaseBinding)bindings[1], (LinearLayout)bindings[8], (LinearLayout)bindings[7], (ProgressBar)bindings[12], (RecyclerView)bindings[13], (Toolbar)bindings[3], (TextView)bindings[6], (TextView)bindings[5], (LinearLayout)bindings[4], (TextView)bindings[10]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);
      ViewDataBinding containedBinding = this.emptyState;
      // Registers the included binding as a child so it is tied to this one. This is skipped when
      // the include was not mapped.
      if (containedBinding != null) {
         setContainedBinding(containedBinding);
      }

      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      // Runs the child's pending bindings after this binding's flags are cleared, since there is
      // nothing else to bind here.
      executeBindingsOn(this.emptyState);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // A pending rebind in the included layout counts as pending for this binding too.
      if (this.emptyState.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      // Invalidation is passed down to the child so both are refreshed by the same pass.
      this.emptyState.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the empty-state binding, is watched. A fieldId of 0 from it sets dirty
      // bit 1 and returns true; any other fieldId is ignored and returns false.
      if (localFieldId != 0) {
         return false;
      }
      EmptyStateBaseBinding emptyStateBinding = (EmptyStateBaseBinding)object;
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are defined, so every id is rejected.
      return false;
   }
}
