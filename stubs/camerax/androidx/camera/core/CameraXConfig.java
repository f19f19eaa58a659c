// Stand-in for CameraX (androidx.camera), which needs a camera device: the configuration an application hands to CameraX.
package androidx.camera.core;

public final class CameraXConfig {

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
