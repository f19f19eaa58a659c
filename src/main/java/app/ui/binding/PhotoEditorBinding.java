/*
 * Resolves the photo editor layout into the crop-image base binding. The layout has a control bar
 * with exit, revert and save, a crop image view with a loading overlay, and a tools row with ai,
 * enhance, rotate, flip, crop and retake. No view takes data from a variable, so the binding only
 * keeps a pending flag that the constructor sets and executeBindings() clears.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class PhotoEditorBinding extends BaseCropImageBinding {

    /**
     * Slots 1 to 13 hold the views and slot 0 the root LinearLayout, hence the 14 slots below.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoEditorControl, 1);
        sViewsWithIds.put(R.id.exit, 2);
        sViewsWithIds.put(R.id.revert, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.photoEditorToolsLayout, 7);
        sViewsWithIds.put(R.id.ai, 8);
        sViewsWithIds.put(R.id.enhance, 9);
        sViewsWithIds.put(R.id.rotate, 10);
        sViewsWithIds.put(R.id.flip, 11);
        sViewsWithIds.put(R.id.crop, 12);
        sViewsWithIds.put(R.id.retake, 13);
    }

    public PhotoEditorBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private PhotoEditorBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, which is not slot order: the tool icons
        // start the list, and the crop view comes from slot 5. Revert (slot 3) and save (slot 4)
        // are cast as TextView, while the other controls are ImageView. If the layout changes any
        // of these view types, the matching cast throws ClassCastException.
        super(component, root, 0, (ImageView) bindings[8], (ImageView) bindings[12], (ImageView) bindings[9],
                (ImageView) bindings[2], (ImageView) bindings[11], (CropImageView) bindings[5],
                (FrameLayout) bindings[6], (RelativeLayout) bindings[1], (LinearLayout) bindings[7],
                (ImageView) bindings[13], (TextView) bindings[3], (ImageView) bindings[10], (TextView) bindings[4]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        mboundView0 = linearLayout;
        linearLayout.setTag(null);
        // Tags the root with this binding, then schedules the first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
