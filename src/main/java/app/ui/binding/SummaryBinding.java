/*
 * Base binding for a summary card of four texts (label, amount, value and total), each fed by its
 * own bindable String. Subclasses resolve the four views and implement the four setters. In
 * SummaryBindingImpl only the setters mark a field dirty, so writing a field directly is not
 * picked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
   public static final int defaultValue = 0;
   @NonNull
   public final TextView labelView;
   @NonNull
   public final TextView amountView;
   @NonNull
   public final TextView valueView;
   @NonNull
   public final TextView totalView;
   @Bindable
   public String label;
   @Bindable
   public String value;
   @Bindable
   public String amount;
   @Bindable
   public String total;

   /**
    * The views arrive as label, amount, value and total; SummaryBindingImpl passes slots 1, 3, 2
    * and 4 in that order.
    */
   public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, TextView amountView, TextView valueView, TextView totalView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.labelView = labelView;
      this.amountView = amountView;
      this.valueView = valueView;
      this.totalView = totalView;
   }

   public abstract void setAmount(@Nullable String amount);

   public abstract void setValue(@Nullable String value);

   public abstract void setTotal(@Nullable String total);

   public abstract void setLabel(@Nullable String label);
}
