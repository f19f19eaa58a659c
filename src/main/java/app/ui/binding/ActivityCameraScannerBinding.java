/*
 * Holds the views of the camera scanner layout: the root, the preview and the scan area. inflate
 * builds the layout, and the constructor finds the two inner views by id. Every binding method
 * reports nothing to do, so no rebind ever changes these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/**
 * Views of activity_camera_scanner: the camera preview and the area inside it that is scanned.
 * The layout has no variables, so there is nothing to bind.
 */
public class ActivityCameraScannerBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final PreviewView viewFinder;
    public final View scanArea;

    public ActivityCameraScannerBinding(Object bindingComponent, View root) {
        // Zero observable fields, since the layout has no data to watch.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) root;
        this.viewFinder = root.findViewById(R.id.viewFinder);
        this.scanArea = root.findViewById(R.id.scanArea);
    }

    public static ActivityCameraScannerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root has no parent layout params until it is attached.
        // The root must be a FrameLayout for the constructor's cast to succeed.
        return new ActivityCameraScannerBinding(null, inflater.inflate(R.layout.activity_camera_scanner, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
