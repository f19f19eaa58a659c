/*
 * Binds the store card. When the store name changes or everything is invalidated, it writes a
 * store label and a description message into two text views. setStoreName stores the name, sets
 * dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and
 * clears the flags under the lock and touches the views only if either bit was set. The other
 * views are resolved by id and exposed through ItemsTabBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public class ItemsTabBindingImpl2 extends ItemsTabBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;
   @NonNull
   public final MaterialCardView cardView;

   static {
      // Only slots 3 to 6 have ids here. Slot 0 (the root) and slots 1 and 2 (the store and
      // description texts) are filled by mapBindings without this table.
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.tvSubtitle, 3);
      viewIdMap.put(R.id.llItems, 4);
      viewIdMap.put(R.id.viewPager, 5);
      viewIdMap.put(R.id.tabLayout, 6);
   }

   public ItemsTabBindingImpl2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
   }

   private ItemsTabBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[4], (TabLayout)bindings[6], (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[3], (ViewPager2)bindings[5]);
      this.dirtyFlags = -1L;
      MaterialCardView rootView = (MaterialCardView)bindings[0];
      this.cardView = rootView;
      rootView.setTag(null);
      this.descriptionText.setTag(null);
      this.storeText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized (this) {
         // Copying and resetting under the lock means a setStoreName call that lands during the
         // pass sets a fresh bit and triggers another pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String storeName = this.storeName;
      // Bit 1 is a new store name and bit 2 is invalidateAll. With neither set, both views are
      // left untouched.
      long changed = flags & 3L;
      String storeLabel = null;
      boolean hasStore = false;
      String description;
      if (changed != 0L) {
         boolean noStore = storeName == null;
         if (storeName != null) {
            hasStore = true;
         }

         if (changed != 0L) {
            flags |= noStore ? 8L : 4L;
         }

         if ((flags & 3L) != 0L) {
            flags |= hasStore ? 32L : 16L;
         }

         // A null name picks the select-store-first message and any other name picks the
         // no-scheduled-activities message. For example, a name of Main yields the latter.
         description = this.descriptionText.getResources().getString(noStore ? R.string.select_store_first : R.string.you_have_no_scheduled_activities);
      } else {
         description = null;
      }

      long changedAfterFlags = flags & 3L;
      if (changedAfterFlags != 0L) {
         // With no store, the label is the no-store-selected string; otherwise it is the name
         // itself. So Main shows as Main beside the no-activities description.
         storeLabel = !hasStore ? this.storeText.getResources().getString(R.string.no_store_selected) : storeName;
      }

      if (changedAfterFlags != 0L) {
         TextViewBindingAdapter.setText(this.descriptionText, description);
         TextViewBindingAdapter.setText(this.storeText, storeLabel);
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setStoreName(@Nullable String storeName) {
      this.storeName = storeName;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      // Reports property id 16 to this binding's listeners before scheduling the rebind.
      this.notifyPropertyChanged(16);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Id 16 is the only variable accepted, and any other id returns false. The value is cast to
      // String, so a value of another type throws ClassCastException.
      if (16 == variableId) {
         setStoreName((String) variable);
      } else {
         return false;
      }
      return true;
   }
}
