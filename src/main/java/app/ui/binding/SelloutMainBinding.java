/*
 * Base binding for a screen with a floating action button, an included footer binding, a container
 * and a title view. It declares two bindable variables, the hosting SelloutMainFragment and a
 * SelloutSummary model. Subclasses supply the views and implement setModel and setFragment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.sellout.fragments.SelloutMainFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sellout.summary.SelloutSummary;

public abstract class SelloutMainBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   @NonNull
   public final FloatingActionButton actionButton;
   /**
    * The footer is a nested binding for an included layout, not a view, so its views are reached
    * through it.
    */
   @NonNull
   public final SelloutFooterBinding footer;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final TextView titleView;
   @Bindable
   public SelloutMainFragment fragment;
   @Bindable
   public SelloutSummary model;

   public SelloutMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton actionButton, MaterialButton actionClearButton, SelloutFooterBinding footer, LinearLayout container, TextView titleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.footer = footer;
      this.container = container;
      this.titleView = titleView;
   }

   public abstract void setModel(@Nullable SelloutSummary model);

   public abstract void setFragment(@Nullable SelloutMainFragment fragment);
}
