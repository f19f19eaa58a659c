// Stand-in for CameraX (androidx.camera), which needs a camera device: makes focus points from positions on a surface of the given size.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory {

    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(x / width, y / height, size);
    }
}
