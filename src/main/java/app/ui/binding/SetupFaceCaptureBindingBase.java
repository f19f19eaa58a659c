package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The face registration screen: its three steps are included layouts, shown one at a time (the
 * intro, the capture of each pose, and the registered faces).
 */
public abstract class SetupFaceCaptureBindingBase extends ViewDataBinding {
    public final IntroBindingBase introBinding;
    public final FaceCaptureBinding captureBinding;
    public final FaceRegisteredBinding successBinding;

    public SetupFaceCaptureBindingBase(Object bindingComponent, View root, int localFieldCount, IntroBindingBase introBinding, FaceCaptureBinding captureBinding, FaceRegisteredBinding successBinding) {
        super(bindingComponent, root, localFieldCount);
        this.introBinding = introBinding;
        this.captureBinding = captureBinding;
        this.successBinding = successBinding;
    }
}
