/*
 * Binds one ItemModel to a card with three text views. setItem stores the model and sets dirty bit
 * 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then
 * copies three strings from the item to the views when either bit is set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.model.ItemModel;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;

public class CardItemBinding extends ComplianceCardBinding {

  /**
   * Bit 1 means a new item and bit 2 a full rebind; the constructor sets -1L, and invalidateAll
   * then replaces it with 2.
   */
  public long mDirtyFlags;

  public CardItemBinding(DataBindingComponent bindableComponent, View root) {
    this(bindableComponent, root, ViewDataBinding.mapBindings(bindableComponent, root, 4, null, null));
  }

  // The view tree is mapped once and the found views are handed to the base binding.
  private CardItemBinding(DataBindingComponent bindableComponent, View root, Object[] bindings) {
    super(bindableComponent, root, 0, (MaterialCardView) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    this.mDirtyFlags = -1L;

    // Clears the tags mapBindings used to find these views.
    this.card.setTag((Object) null);
    this.titleText.setTag((Object) null);
    this.subtitleText.setTag((Object) null);
    this.valueText.setTag((Object) null);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;

    // Reading and resetting under the lock keeps a bit set by setItem on another thread for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ItemModel item = this.item;
    String subTitle = null;
    String title = null;
    String value = null;
    // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, so every view is bound; a null
    // item binds three null strings and hides the title.
    long itemBit = dirtyFlags & 3L;
    int visibiity = 0;
    if (itemBit != 0L) {
      if (item != null) {
        title = item.getTitle();
        value = item.getSubtitle();
        subTitle = item.details;
      }

      // The title view is hidden (GONE) when the item has no title.
      boolean missing = title == null;
      if (itemBit != 0) {
        if (missing) {
          dirtyFlags |= 8L;
        } else {
          dirtyFlags |= 4L;
        }
      }

      if (missing) {
        // Otherwise visibility stays 0, View.VISIBLE, so a title that comes back is shown again.
        visibiity = 8;
      }
    }

    if ((dirtyFlags & 3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
      this.titleText.setVisibility(visibiity);

      // subtitleText shows item.details and valueText shows getSubtitle().
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);

    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
    return false;
  }

  @Override
  public void setItem(ItemModel item) {
    this.item = item;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(11);
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (11 == variableId) {
      setItem((ItemModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
