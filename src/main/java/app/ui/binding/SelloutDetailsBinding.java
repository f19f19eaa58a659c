/*
 * Plain holder for a details layout's views: a root container, positive and negative buttons, an
 * icon, four nested containers, and five text views for title, subtitle, date, status and value.
 * The constructor takes every view already resolved and stores each in a final field, in parameter
 * order. Nothing is inflated, looked up or changed here.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SelloutDetailsBinding {
   @NonNull
   public final LinearLayout rootContainer;
   @NonNull
   public final Button positiveButton;
   @NonNull
   public final Button negativeButton;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final LinearLayout sectionContainer;
   @NonNull
   public final LinearLayout rowContainer;
   @NonNull
   public final LinearLayout footerContainer;
   @NonNull
   public final LinearLayout headerContainer;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView dateView;
   @NonNull
   public final TextView statusView;
   @NonNull
   public final TextView valueView;

   /**
    * Arguments are positional and many share a type, so swapping two LinearLayout or two TextView
    * arguments still compiles but binds the wrong view.
    */
   public SelloutDetailsBinding(@NonNull LinearLayout rootContainer, @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull ImageView iconView, @NonNull LinearLayout sectionContainer, @NonNull LinearLayout rowContainer, @NonNull LinearLayout footerContainer, @NonNull LinearLayout headerContainer, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView statusView, @NonNull TextView valueView) {
      this.rootContainer = rootContainer;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.iconView = iconView;
      this.sectionContainer = sectionContainer;
      this.rowContainer = rowContainer;
      this.footerContainer = footerContainer;
      this.headerContainer = headerContainer;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.dateView = dateView;
      this.statusView = statusView;
      this.valueView = valueView;
   }
}
