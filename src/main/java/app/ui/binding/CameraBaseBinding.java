/*
 * Holds the camera screen's views as public final fields, set once in the constructor after the
 * component, root and includeNumber are passed on to ViewDataBinding. A subclass resolves the
 * views from a layout and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBaseBinding extends ViewDataBinding {

    public final FrameLayout gridOverlay;
    public final ImageView changeCameraButton;
    public final ImageView flashButton;
    public final ImageView takePhotoButton;
    public final SeekBar zoomSeekBar;
    public final PreviewView viewFinder;

    /**
     * Each view argument is stored as given, with no null checks.
     */
    public CameraBaseBinding(Object component, View root, int includeNumber, FrameLayout gridOverlay, ImageView changeCameraButton, ImageView flashButton, ImageView takePhotoButton, SeekBar zoomSeekBar, View validSpace, PreviewView viewFinder) {
        super(component, root, includeNumber);
        this.gridOverlay = gridOverlay;
        this.changeCameraButton = changeCameraButton;
        this.flashButton = flashButton;
        this.takePhotoButton = takePhotoButton;
        this.zoomSeekBar = zoomSeekBar;
        this.viewFinder = viewFinder;
    }

}
