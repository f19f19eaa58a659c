// Stand-in for CameraX (androidx.camera), which needs a camera device: a request to focus on a point.
package androidx.camera.core;

public final class FocusMeteringAction {

    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    private FocusMeteringAction() {
    }

    public static final class Builder {
        public Builder(MeteringPoint point, int flags) {
        }

        public Builder disableAutoCancel() {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
