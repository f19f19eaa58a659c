/*
 * Two-way binding between a sell-out item's text field and an input field inside a card. setModel
 * registers the item as observed field 0, stores it, marks it dirty and schedules a rebind.
 * executeBindings then copies the item's field into the input when any of bits 0x1, 0x2 or 0x4 is
 * set, and attaches the text watcher only when 0x4 is set. Typed text flows back through
 * watcherListener into the model. Dirty bits are snapshotted and cleared under the object lock, so
 * a change arriving during execution stays set for the next pass.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.sellout.transactions.SelloutItem;

public class SellOutItemBinding extends SearchBindingBase {

    /**
     * Id table for slots 2 and 3. Slot 1, the input field, is not listed here.
     */
    public static final SparseIntArray s_sparseIds = new SparseIntArray();

    static {
        s_sparseIds.put(R.id.tvSellOutLayout, 2);
        s_sparseIds.put(R.id.ivIndicator, 3);
    }

    public final MaterialCardView cardView;

    public SellOutItemBinding(DataBindingComponent d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 4, null, s_sparseIds));
    }

    // Receives the views mapped once from the layout.
    private SellOutItemBinding(DataBindingComponent d, View view, Object[] bindings) {
        // One observed local field. bindings[1] becomes the input field, bindings[2] its
        // TextInputLayout and bindings[3] the indicator image.
        super(d, view, 1,
                (AppCompatImageView) bindings[3],
                (TextInputLayout) bindings[2],
                (TextInputEditText) bindings[1]);
        // All bits are set until invalidateAll, two lines below, narrows the word to 4.
        mDirtyFlags = -1L;

        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        inputField.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bits: 0x1 model set or changed as a whole, 0x2 model field id 6 changed, 0x4 full
     * invalidation. It is changed under the object lock after construction.
     */
    public long mDirtyFlags;

    @Override
    public void setModel(SelloutItem SelloutItem) {
        // Moves observation from any previous item to this one in local slot 0, so onFieldChange
        // hears only from the current model.
        updateRegistration(0, SelloutItem);
        this.model = SelloutItem;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 8 matches the variable id that setVariable accepts, so observers of this
        // binding learn the model changed.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SelloutItem model = this.model;
        // Example: after invalidateAll the word is 4, and 4 & 7 is nonzero, so a non-null model's
        // field is read. A null field becomes an empty string and clears the input, while a null
        // model yields null.
        String field = ((dirtyFlags & 0x7L) == 0L || model == null)
                ? null : (model.getField() != null ? model.getField() : "");

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, field);
        }
        // The watcher is attached only when bit 0x4 is set, which the constructor's invalidateAll
        // does, so a later setModel (0x1) does not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.watcherListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the word with 4 rather than OR-ing into it, which drops any pending 0x1 or
            // 0x2. Bit 4 alone still rewrites the text because the text check masks with 0x7.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((SelloutItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(SelloutItem model, int fieldId) {
        // Field 0 sets bit 0x1 and id 6 sets bit 0x2. Either one returns true so the framework
        // schedules a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model at the moment the text changes, so text typed while no model is set is not
     * stored anywhere.
     */
    public InverseBindingListener watcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The typed text goes back into the item's field.
            SelloutItem item = model;
            if (item != null) {
                item.setField(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField));
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8, the model variable, is accepted. Any other id returns false without side
        // effects.
        if (8 == variableId) {
            setModel((SelloutItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
