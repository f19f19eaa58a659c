// Stand-in for CameraX (androidx.camera), which needs a camera device: zoom and torch of a bound camera, which the stand-in keeps as plain values.
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {

    private float linearZoom;
    private boolean torch;
    private FocusMeteringAction focusMeteringAction;

    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        if (linearZoom < 0f || linearZoom > 1f)
            return Futures.immediateFailedFuture(new IllegalArgumentException("linearZoom out of range: " + linearZoom));
        this.linearZoom = linearZoom;
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        this.torch = torch;
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        this.focusMeteringAction = action;
        return Futures.immediateFuture(null);
    }

    public FocusMeteringAction getFocusMeteringAction() {
        return focusMeteringAction;
    }

    public float getLinearZoom() {
        return linearZoom;
    }

    public boolean isTorchOn() {
        return torch;
    }
}
