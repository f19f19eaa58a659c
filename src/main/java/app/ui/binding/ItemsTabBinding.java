/*
 * Base binding for a card with a store label, a title, a description, an item list and a tab
 * layout over a pager, plus one bindable variable, the store name. Subclasses resolve the views
 * and implement setStoreName, which turns a change of name into a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ItemsTabBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout itemsLayout;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final TextView storeText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ViewPager2 viewPager;
   /**
    * Read by the subclass's binding pass. Set it through setStoreName, because in
    * ItemsTabBindingImpl2 only that setter marks the binding dirty.
    */
   @Bindable
   public String storeName;
   /** The names the dashboard's activities card reads: the subtitle, the item rows, the no-data text. */
   @NonNull
   public final TextView tvSubtitle;
   @NonNull
   public final LinearLayout llItems;
   @NonNull
   public final TextView tvNoData;

   /**
    * The three aliases set below point at the same views as titleText, itemsLayout and
    * descriptionText, so changing either name changes the same widget.
    */
   public ItemsTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemsLayout, TabLayout tabLayout, TextView descriptionText, TextView storeText, TextView titleText, ViewPager2 viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.itemsLayout = itemsLayout;
      this.tabLayout = tabLayout;
      this.descriptionText = descriptionText;
      this.storeText = storeText;
      this.titleText = titleText;
      this.viewPager = viewPager;
      this.tvSubtitle = titleText;
      this.llItems = itemsLayout;
      this.tvNoData = descriptionText;
   }

   public abstract void setStoreName(@Nullable String storeName);
}
