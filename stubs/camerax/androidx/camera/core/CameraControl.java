// Stand-in for CameraX (androidx.camera), which needs a camera device: zoom and focus requests of a bound camera, answered at once (a zoom outside 0..1 fails, as in CameraX).
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {

    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        if (linearZoom < 0f || linearZoom > 1f)
            return Futures.immediateFailedFuture(new IllegalArgumentException("linearZoom out of range: " + linearZoom));
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        return Futures.immediateFuture(null);
    }
}
