/*
 * Binds a PopInfoItem to a return form. setItem stores the item and sets dirty bit 1, and j sets
 * bit 2. e takes and clears the bits under the lock. When either bit is set, it enables or
 * disables the inputs and buttons from the item's isEditable flag and writes three of the item's
 * strings into three text views. h reports whether any bit is pending, and n accepts no field
 * changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.promo.info.PopInfoItem;

public class ReturnFormBinding extends PopInfoBindingBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new item and bit 2 a full rebind; it is read and written only under this object's
     * lock.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextInputLayout mboundView4;
    public ReturnFormBinding(final r1.n.d bindingComponent, final View root) {
        // Thirty slots: the table below fixes slots 12 to 29, and the constructor reads every slot
        // by position. A view of the wrong type at any slot throws ClassCastException during
        // construction.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 30, null, ReturnFormBinding.sViewsWithIds));
    }

    private ReturnFormBinding(final r1.n.d bindingComponent, final View root, final Object[] array) {
        // Slots go to the base constructor in its parameter order, not in slot order; slot 5 comes
        // first, and slots 0 and 4 are kept in this class instead.
        super(bindingComponent, root, 0, (MaterialAutoCompleteTextView)array[5], (Button)array[11], (Button)array[8], (Button)array[10], (TextView)array[22], (LinearLayout)array[21], (LinearLayout)array[27], (LinearLayout)array[19], (LinearLayout)array[25], (LinearLayout)array[15], (LinearLayout)array[23], (LinearLayout)array[14], (RecyclerView)array[29], (TextInputEditText)array[7], (TextInputEditText)array[6], (TextInputEditText)array[9], (TextInputLayout)array[20], (TextInputLayout)array[18], (TextInputLayout)array[24], (Toolbar)array[12], (TextView)array[3], (TextView)array[2], (TextView)array[1], (TextView)array[28], (TextView)array[13], (TextView)array[26], (TextView)array[16], (TextView)array[17]);
        this.mDirtyFlags = -1L;
        this.addCard.setTag(null);
        this.btnCancel.setTag(null);
        this.btnCheck.setTag(null);
        this.deleteButton.setTag(null);
        (this.mboundView0 = (LinearLayout)array[0]).setTag(null);
        (this.mboundView4 = (TextInputLayout)array[4]).setTag(null);
        this.quantity.setTag(null);
        this.reference.setTag(null);
        this.remarks.setTag(null);
        this.tvDate.setTag(null);
        this.tvPhoto.setTag(null);
        this.tvReason.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so the first rebind sees every field set; it replaces the -1 flags with 2.
        this.j();
    }

    @Override
    public void e() {
        long mDirtyFlags;
        synchronized (this) {
            // Copy and clear in one locked step, so a setItem during this pass sets bit 1 again
            // for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PopInfoItem item = this.item;
        String allocation = null;
        int visibility = 0;
        boolean isEditable = false;
        String promo = null;
        String material = null;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // With a null item, isEditable stays false and the strings stay null. Every control is
            // then disabled, the cancel button gets visibility 8 and the three text views receive
            // null.
            if (item != null) {
                isEditable = item.isEditable;
                promo = item.promo;
                material = item.material;
                allocation = item.allocation;
            }
            if (isEditable) {
                mDirtyFlags = mDirtyFlags | 0x8L | 0x20L;
            }
            else {
                mDirtyFlags = mDirtyFlags | 0x4L | 0x10L;
            }
            // the cancel button is hidden while the item can't be edited
            if (!isEditable) {
                visibility = 8;
            }
        }
        // Example: an item with isEditable true enables seven controls and leaves btnCancel at
        // visibility 0. It also passes allocation with tvDate, material with tvPhoto and promo
        // with tvReason.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.addCard.setEnabled(isEditable);
            this.btnCancel.setVisibility(visibility);
            this.btnCheck.setEnabled(isEditable);
            this.deleteButton.setEnabled(isEditable);
            this.mboundView4.setEnabled(isEditable);
            this.quantity.setEnabled(isEditable);
            this.reference.setEnabled(isEditable);
            this.remarks.setEnabled(isEditable);
            r1.k.b.e.P(this.tvDate, allocation);
            r1.k.b.e.P(this.tvPhoto, material);
            r1.k.b.e.P(this.tvReason, promo);
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void j() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced, though bit 2 alone still
            // passes the 0x3 test in e.
            this.mDirtyFlags = 2L;
        }
        this.q();
    }

    @Override
    public void setItem(final PopInfoItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 makes the next e pass, which tests mask 0x3, reapply the item.
            this.mDirtyFlags |= 0x1L;
        }
        this.c(12);
        this.q();
    }

    @Override
    public boolean n(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }

    static {
        // Each view id is paired with its array slot; only the id and slot pairs matter, not the
        // order of the put calls.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.tvPromoLabel, 13);
        sViewsWithIds.put(R.id.llType, 14);
        sViewsWithIds.put(R.id.llReference, 15);
        sViewsWithIds.put(R.id.tvReference, 16);
        sViewsWithIds.put(R.id.tvReferenceRequired, 17);
        sViewsWithIds.put(R.id.tilReference, 18);
        sViewsWithIds.put(R.id.llQuantity, 19);
        sViewsWithIds.put(R.id.tilQuantity, 20);
        sViewsWithIds.put(R.id.llDate, 21);
        sViewsWithIds.put(R.id.lblDate, 22);
        sViewsWithIds.put(R.id.llRemarks, 23);
        sViewsWithIds.put(R.id.tilRemarks, 24);
        sViewsWithIds.put(R.id.llReasonView, 25);
        sViewsWithIds.put(R.id.tvReasonRequired, 26);
        sViewsWithIds.put(R.id.llPhoto, 27);
        sViewsWithIds.put(R.id.tvPhotoRequired, 28);
        sViewsWithIds.put(R.id.rvPhoto, 29);
    }
}
