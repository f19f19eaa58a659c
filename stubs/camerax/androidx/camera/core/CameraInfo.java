// Stand-in for CameraX (androidx.camera), which needs a camera device: what a bound camera tells about itself.
package androidx.camera.core;

public final class CameraInfo {

    private final int lensFacing;

    CameraInfo(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public boolean hasFlashUnit() {
        return lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
