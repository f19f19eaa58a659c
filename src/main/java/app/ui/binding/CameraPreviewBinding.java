/*
 * Resolves the camera preview layout into its views and passes them to the camera base binding. It
 * tracks a single pending-rebind flag, which the constructor sets and each executeBindings() pass
 * clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/**
 * Binds the camera preview layout. All seven views are found by id and none is bound to data, so
 * onFieldChange() always answers false.
 */
public class CameraPreviewBinding extends CameraBaseBinding {

    /**
     * Maps view ids to array slots 1 to 7. Slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFinder, 1);
        sViewsWithIds.put(R.id.gridOverlayView, 2);
        sViewsWithIds.put(R.id.validSpace, 3);
        sViewsWithIds.put(R.id.seekbarCamera, 4);
        sViewsWithIds.put(R.id.ivFlash, 5);
        sViewsWithIds.put(R.id.ivTakePhoto, 6);
        sViewsWithIds.put(R.id.ivChangeCamera, 7);
    }

    public CameraPreviewBinding(DataBindingComponent component, View root) {
        // The array size of 8 covers the root slot plus the seven id slots.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private CameraPreviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 (the grid overlay)
        // comes first and slot 1 (the preview) last. Slot 3 fills the validSpace parameter.
        super(component, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[7], (ImageView) bindings[5],
                (ImageView) bindings[6], (SeekBar) bindings[4], (View) bindings[3], (PreviewView) bindings[1]);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        mboundView0 = layout;
        layout.setTag(null);
        // Tags the root with this binding so it can be found from the view, then schedules the
        // first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expression reads data, so a pass only clears the flag.
            mDirtyFlags = 0L;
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
            // Sets the flag to 1, so hasPendingBindings() answers true until the scheduled pass
            // runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
