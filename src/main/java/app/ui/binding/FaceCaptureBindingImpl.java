/*
 * Concrete binding for the capture layout. It maps thirteen slots by view id, with slot 0 as the
 * root, passes them to the parent and forces a first bind. It observes no fields and stores no
 * variables, so the dirty flag only records whether a bind is pending, and executeBindings just
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

public class FaceCaptureBindingImpl extends FaceCaptureBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Every view other than the root is found by id, and slots 1 to 12 follow the order of
        // these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.cvViewFinder, 1);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.viewFinder, 2);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.hitBox, 3);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.animationView, 4);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.cvErrorNotification, 5);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvErrorNotification, 6);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvCompletionPercentage, 7);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.progressCompletion, 8);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvCurrentFaceCapturing, 9);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tvHelp, 10);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.btnCapture, 11);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.btnReset, 12);
    }
    public long mDirtyFlags;

    public FaceCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no include table, so null is passed; 13 covers the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FaceCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots are passed in the parent's parameter order: slot 4 becomes
        // the animation container, 11 the capture image, 0 the main layout and 2 the preview.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.camera.view.PreviewView) bindings[2]
            );
        // All bits are set until invalidateAll replaces them with 1.
        this.mDirtyFlags = -1L;
        // mScreenMain is the root at slot 0; its marker tag is cleared.
        this.mScreenMain.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single full-refresh bit; nothing in executeBindings() reads it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while the flag set by invalidateAll has not yet been cleared by
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind, and it makes hasPendingBindings false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
