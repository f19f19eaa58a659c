package app.ui.binding;

import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.sellout.transactions.SelloutItem;

public class SellOutItemBinding extends SearchBindingBase {

    /**
     * Only slots 2 and 3 are mapped by id. Slot 0 is the card root, and slot 1 is the input field,
     * whose tag is cleared below.
     */
    public static final SparseIntArray s_sparseIds = new SparseIntArray();

    static {
        s_sparseIds.put(R.id.tvSellOutLayout, 2);
        s_sparseIds.put(R.id.ivIndicator, 3);
    }

    public final MaterialCardView cardView;

    public SellOutItemBinding(r1.n.d d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 4, null, s_sparseIds));
    }

    // Receives the views mapped once from the layout.
    private SellOutItemBinding(r1.n.d d, View view, Object[] bindings) {
        super(d, view, 1,
                (AppCompatImageView) bindings[3],
                (TextInputLayout) bindings[2],
                (TextInputEditText) bindings[1]);
        // Set after super returns; the field has no initializer, so this value stands until
        // invalidateAll narrows it to 4.
        mDirtyFlags = -1L;

        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        inputField.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long mDirtyFlags;

    @Override
    public void setModel(SelloutItem SelloutItem) {
        ViewDataBinding.d listenerCreator = ViewDataBinding.o;
        if (SelloutItem == null) {
            ViewDataBinding.g listener = this.e_3[0];
            if (listener != null) {
                listener.a();
            }
        } else {
            ViewDataBinding.g[] observers = this.e_3;
            ViewDataBinding.g listener = observers[0];
            if (listener == null) {
                p(0, SelloutItem, listenerCreator);
            } else if (listener.c != SelloutItem) {
                ViewDataBinding.g current = observers[0];
                if (current != null) {
                    current.a();
                }
                p(0, SelloutItem, listenerCreator);
            }
        }
        this.model = SelloutItem;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Mask 0x7 covers bits 0 to 2, so setting the item, field id 6, or a full rebind all
        // recompute the text. A null item gives null, and an item with a null field shows empty
        // text.
        String field = ((dirtyFlags & 0x7L) == 0L || model == null)
                ? null : (model.field != null ? model.field : "");

        // Example: flags 0x2 refresh only the text, while 0x4 from invalidateAll refreshes both
        // the text and the watcher.
        if ((dirtyFlags & 0x7L) != 0) {
            r1.k.b.e.P(this.inputField, field);
        }
        // Only a full rebind (bit 2) replaces the watcher. Changes to the item keep the current
        // one.
        if ((dirtyFlags & 0x4L) != 0) {
            TextInputEditText inputField = this.inputField;
            r1.n.f listener = this.watcherListener;
            r1.n.j.b watcher = null;
            // With a null listener no watcher is built, but the old one is still removed below.
            if (listener != null) {
                watcher = new r1.n.j.b(null, null, listener, null);
            }
            SparseArray sparseArray = r1.n.j.a.a;
            // Swap the previously attached watcher for the new one.
            Object tag = inputField.getTag(R.id.textWatcher);
            inputField.setTag(R.id.textWatcher, watcher);
            TextWatcher oldWatcher = (TextWatcher) tag;
            // The tag holds the watcher attached last time, so each rebind removes exactly that
            // one before adding its replacement.
            if (oldWatcher != null) {
                inputField.removeTextChangedListener(oldWatcher);
            }
            if (watcher != null) {
                inputField.addTextChangedListener(watcher);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 0 sets bit 0 and id 6 sets bit 1. Both fall inside the 0x7 mask, so either refreshes
        // the text. Other ids are ignored.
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
     * Non-null by default, so a full rebind always builds a watcher unless this field is cleared
     * before executeBindings.
     */
    public r1.n.f watcherListener = new r1.n.f() {};
}
