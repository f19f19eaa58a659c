// Stand-in for CameraX (androidx.camera), which needs a camera device: a point to focus on, in 0..1 of the surface.
package androidx.camera.core;

public class MeteringPoint {

    private final float x;
    private final float y;
    private final float size;

    MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }
}
