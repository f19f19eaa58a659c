// Stand-in for CameraX (androidx.camera), which needs a camera device: the error for a camera whose details can't be read.
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {

    public CameraInfoUnavailableException(String message) {
        super(message);
    }
}
