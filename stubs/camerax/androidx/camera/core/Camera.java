// Stand-in for CameraX (androidx.camera), which needs a camera device: a bound camera.
package androidx.camera.core;

public final class Camera {

    private final CameraControl cameraControl = new CameraControl();

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
