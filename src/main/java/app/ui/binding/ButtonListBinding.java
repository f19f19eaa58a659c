/*
 * Holds direct references to a layout's two material buttons, its list and its status text, so
 * callers can reach these views without looking them up. The ViewDataBinding base receives the
 * binding component, root view and observed-field count unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding extends ViewDataBinding {
  /**
   * Each view argument is declared non-null and is stored as given, so these fields stay fixed for
   * the binding's lifetime.
   */
  public ButtonListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RelativeLayout buttonRow,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;
}
