/*
 * Binds one ItemModel to a material card with title, subtitle and value text views; the concrete
 * subclass decides through setItem how the model reaches those three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.dashboard.model.ItemModel;

public abstract class ComplianceCardBinding extends ViewDataBinding {
  /**
   * Public and mutable, so code outside the class can read or overwrite it without going through
   * setItem.
   */
  public ItemModel item;

  public ComplianceCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialCardView card, @NonNull TextView title,
      @NonNull TextView subTitle, @NonNull TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.titleText = title;
    this.subtitleText = subTitle;
    this.valueText = value;
  }

  /**
   * Declared nullable, so a card can be cleared of its model.
   */
  public abstract void setItem(@Nullable ItemModel item);

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;
}
