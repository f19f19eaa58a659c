/*
 * Binds a ConstraintLayout screen of twelve views found by id: a toolbar, time, date, store and
 * location texts, a progress bar, a photo placeholder and a result image, a retake button, a
 * comments field with its layout, and a log button. It observes no fields and has no variables. A
 * bind only clears the pending flag, so this class sets no view content.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

public class LocationOvertimeBindingImpl extends LocationOvertimeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve ids fill slots 1 to 12 and the root takes slot 0, so the array size is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.toolbar, 1);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvTime, 2);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvDate, 3);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvStore, 4);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvLocation, 5);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.prgLocationRefresh, 6);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.llPhotoPlaceHolder, 7);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.ivPhotoResult, 8);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.bRetakePhoto, 9);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tilComments, 10);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.etComments, 11);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.bLogOvertime, 12);
    }
    public long mDirtyFlags;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LocationOvertimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private LocationOvertimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's order, not by index: 12 and 9 are the two buttons, 11
        // the text input, 8 the image, 7 the placeholder, 6 the progress bar, 10 the input layout,
        // 1 the toolbar, then the texts from 3, 5, 4 and 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // All bits are set briefly until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the binding on the root so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only until executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The bind has no view work; clearing the flag is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
