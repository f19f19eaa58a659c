/*
 * Binds four strings to four text views on a card and updates only the views whose value changed.
 * Each setter stores its string, sets its own dirty bit, reports its property id and requests a
 * rebind, while invalidateAll sets bit 16, which covers every field. executeBindings copies and
 * clears the flags under the lock, then tests each view's bit together with bit 16. setVariable
 * routes by id to the matching setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;

public class SummaryBindingImpl extends SummaryBinding {
   public long dirtyFlags;
   @NonNull
   public final MaterialCardView cardView;

   public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
      // No id table is passed, so all five slots are filled by mapBindings without view ids, with
      // the card at slot 0 and the text views at slots 1 to 4.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
   }

   private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      MaterialCardView rootView = (MaterialCardView)bindings[0];
      this.cardView = rootView;
      rootView.setTag(null);
      this.labelView.setTag(null);
      this.amountView.setTag(null);
      this.valueView.setTag(null);
      this.totalView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String label = this.label;
      String value = this.value;
      String amount = this.amount;
      String total = this.total;
      // Each mask pairs a field's bit with bit 16: label is 1, value 2, amount 4 and total 8,
      // giving masks 17, 18, 20 and 24. After setValue and setTotal the flags are 10, so only the
      // value and total views change. After invalidateAll the flags are 16 and all four views are
      // written.
      long valueChanged = flags & 18L;
      long amountChanged = flags & 20L;
      long totalChanged = flags & 24L;
      if ((flags & 17L) != 0L) {
         TextViewBindingAdapter.setText(this.labelView, label);
      }

      if (amountChanged != 0L) {
         TextViewBindingAdapter.setText(this.amountView, amount);
      }

      if (valueChanged != 0L) {
         TextViewBindingAdapter.setText(this.valueView, value);
      }

      if (totalChanged != 0L) {
         TextViewBindingAdapter.setText(this.totalView, total);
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
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setAmount(@Nullable String amount) {
      this.amount = amount;
      synchronized (this) {
         this.dirtyFlags |= 4L;
      }

      // The property ids the setters notify (1, 3, 13 and 16) are the same ids setVariable accepts
      // for each field.
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public void setValue(@Nullable String value) {
      this.value = value;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public void setTotal(@Nullable String total) {
      this.total = total;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(13);
      this.requestRebind();
   }

   @Override
   public void setLabel(@Nullable String label) {
      this.label = label;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(16);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // A known id whose value is not a String throws ClassCastException. Null is stored as is,
      // and an unknown id returns false.
      if (1 == variableId) {
         setAmount((String) variable);
      } else if (3 == variableId) {
         setValue((String) variable);
      } else if (13 == variableId) {
         setTotal((String) variable);
      } else if (16 == variableId) {
         setLabel((String) variable);
      } else {
         return false;
      }
      return true;
   }
}
