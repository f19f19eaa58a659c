/*
 * Base binding for a row with title, subtitle and value texts tied to one ItemModel. Subclasses
 * resolve the views and implement setItem for the bindable item field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.model.ItemModel;

public abstract class LabelBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final AppCompatTextView valueView;
   @Bindable
   public ItemModel item;

   /**
    * Views are stored in the order given, so subclasses must pass title, subtitle and value in
    * that order.
    */
   public LabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, AppCompatTextView valueView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
   }

   public abstract void setItem(@Nullable ItemModel item);
}
