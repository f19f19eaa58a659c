/*
 * Shows a title string and a subtitle string in two text views of a card. Each setter stores its
 * string, sets its own dirty bit, notifies listeners and requests a rebind. executeBindings() then
 * copies only the strings whose bits are set. invalidateAll() sets a bit that makes the next pass
 * write both.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;

public class CardDetailBinding extends BaseTextBinding {

    public final MaterialCardView mboundView0;
    /**
     * Starts at -1, but the constructor's invalidateAll() sets it to 4, so the first pass writes
     * both views.
     */
    public long mDirtyFlags = -1L;

    public CardDetailBinding(DataBindingComponent component, View root) {
        // Uses three slots: the card root at 0 and the title and subtitle views at 1 and 2. With
        // no id table, these views are located by their tags, which the constructor clears below
        // once they are mapped.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private CardDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        MaterialCardView cardView = (MaterialCardView) bindings[0];
        mboundView0 = cardView;
        cardView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        String title;
        String subtitle;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter that runs during the pass then
            // marks a fresh rebind instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        title = this.titleText;
        subtitle = this.subtitleText;

        // bit 1 = title changed, bit 2 = subtitle changed, bit 4 = full rebind
        boolean hasTitle = (flags & 5L) != 0;
        // Example: after only setTitleText, flags is 1, so 1&5 is nonzero and 1&6 is zero, and
        // only the title view is written. After invalidateAll, the value 4 hits both masks.
        boolean hasSubtitle = (flags & 6L) != 0;

        if (hasTitle) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (hasSubtitle) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            result = mDirtyFlags != 0;
        }
        return result;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitleText(String title) {
        // Stores the string before marking bit 1, so the next pass reads the new value. 18 is the
        // id that setVariable maps to this setter.
        this.titleText = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setSubtitleText(String subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts the value to String, so a non-String for id 18 or 19 throws ClassCastException.
        // Any other id returns false and changes nothing.
        if (18 == variableId) {
            setTitleText((String) variable);
        } else if (19 == variableId) {
            setSubtitleText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
