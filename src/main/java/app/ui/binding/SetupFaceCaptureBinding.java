/*
 * Parent binding for a ConstraintLayout root that includes three layouts, an intro, a capture step
 * and a success view, each with its own binding. The include table puts them in slots 1 to 3, and
 * the constructor registers each as contained. onFieldChange turns a whole change in one child
 * into that child's dirty bit. executeBindings clears the flags and runs all three children on
 * each pass, and hasPendingBindings is true if this binding or any child has pending work.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class SetupFaceCaptureBinding extends SetupFaceCaptureBindingBase {
    /**
     * Four slots: the includes sit in slots 1 to 3 under root slot 0, matched by position to the
     * three layout names and layout ids.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bit 1 is the capture child, 2 the intro child, 4 the success child and 8 a full rebind; it
     * is guarded by this object's lock.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[] { "layout_setup_face_capture_intro", "layout_setup_face_capture", "layout_setup_face_capture_success" }, new int[] { 1, 2, 3 }, new int[] { R.layout.layout_setup_face_capture_intro, R.layout.layout_setup_face_capture, R.layout.layout_setup_face_capture_success });
    }

    public SetupFaceCaptureBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, SetupFaceCaptureBinding.sIncludes, null));
    }

    private SetupFaceCaptureBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The 3 matches the three child indices, 0 to 2, handled in onFieldChange().
        super(bindingComponent, root, 3, (IntroBindingBase)array[1], (FaceCaptureBinding)array[2], (FaceRegisteredBinding)array[3]);
        this.mDirtyFlags = -1L;
        // Registers each child as contained in this binding; this runs after super() so the child
        // fields are already set.
        this.setContainedBinding(this.introBinding);
        this.setContainedBinding(this.captureBinding);
        this.setContainedBinding(this.successBinding);
        this.mboundView0 = (ConstraintLayout)array[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // All three children run on every pass, whatever bits were set; the flags are cleared
        // first so a change during a child's pass is kept.
        executeBindingsOn(this.captureBinding);
        executeBindingsOn(this.introBinding);
        executeBindingsOn(this.successBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own bits are checked first; otherwise any child with pending work makes this true.
        return this.captureBinding.hasPendingBindings() || this.introBinding.hasPendingBindings() || this.successBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full rebind, and invalidateAll() is then passed on to every child.
            this.mDirtyFlags = 8L;
        }
        this.captureBinding.invalidateAll();
        this.introBinding.invalidateAll();
        this.successBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // each included layout marks its own dirty bit
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final FaceRegisteredBinding faceCaptureSuccessBinding = (FaceRegisteredBinding)o;
                // Field id 0 means the whole child changed; any other id breaks out to return
                // false and marks nothing.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                break;
            }
            case 1: {
                final IntroBindingBase faceCaptureIntroBinding = (IntroBindingBase)o;
                // Example: the intro child, index 1, reports id 0, so bit 2 is ORed in and
                // hasPendingBindings returns true until the next executeBindings.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
            }
            case 0: {
                final FaceCaptureBinding faceCaptureBinding = (FaceCaptureBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
