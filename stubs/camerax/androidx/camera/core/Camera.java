// Stand-in for CameraX (androidx.camera), which needs a camera device: a bound camera.
package androidx.camera.core;

public final class Camera {

    private final CameraControl cameraControl = new CameraControl();
    private final CameraInfo cameraInfo;

    public Camera(CameraSelector selector) {
        this.cameraInfo = new CameraInfo(selector.getLensFacing());
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
