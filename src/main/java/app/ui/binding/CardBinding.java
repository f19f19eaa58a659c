/*
 * Binds a SalesMetricModel to a card with three text views. setCardData, or setVariable with id
 * 10, stores the model and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes
 * and clears the bits under the lock and, when either is set, copies the three strings into the
 * views. The tertiary view is hidden whenever its text is null.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;

import app.sellout.summary.SalesMetricModel;

public class CardBinding extends CardBindingBase {
    public final MaterialCardView mboundView0;
    /**
     * Bit 1 means the card data changed and bit 2 means a full rebind; it is read and written only
     * under this object's lock.
     */
    public long mDirtyFlags;
    public CardBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills four slots: 0 is the card root, and 1 to 3 are the texts cast in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (TextView)array[3], (TextView)array[1], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (MaterialCardView)array[0]).setTag(null);
        this.tertiaryText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Registers this binding on the root view so the library can find it from that view later.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a change made while this pass runs
            // sets a bit again and gets its own pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so every getter below is called on the same model.
        final SalesMetricModel data = this.cardData;
        String primary = null;
        boolean hideTertiary = false;
        String secondary = null;
        int visibility = View.VISIBLE;
        String tertiary = null;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // A null model leaves all three strings null, so the texts are cleared and the
            // tertiary view is hidden.
            if (data != null) {
                primary = data.getPrimary();
                secondary = data.getSecondary();
                tertiary = data.getTertiary();
            }
            // Example: getTertiary returns null, so hideTertiary is true, visibility becomes GONE,
            // and the tertiary view is emptied and hidden. Any non-null value, even an empty
            // string, keeps it VISIBLE.
            hideTertiary = (tertiary == null);
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                long mDirtyFlags2;
                if (hideTertiary) {
                    mDirtyFlags2 = 8L;
                }
                else {
                    mDirtyFlags2 = 4L;
                }
                mDirtyFlags |= mDirtyFlags2;
            }
            if (hideTertiary) {
                visibility = View.GONE;
            }
        }
        // Views are written only when bit 1 or 2 was set; a pass with no pending bits leaves them
        // untouched.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, tertiary);
            this.tertiaryText.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, primary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, secondary);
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
            // Assigns rather than ORs, replacing a pending bit 1; bit 2 alone still passes the 0x3
            // test in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setCardData(final SalesMetricModel cardData) {
        this.cardData = cardData;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Uses the same id 10 that setVariable accepts.
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value that isn't a SalesMetricModel throws
        // ClassCastException.
        if (10 == variableId) {
            setCardData((SalesMetricModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
